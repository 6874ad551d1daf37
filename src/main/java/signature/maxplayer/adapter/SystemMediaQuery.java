/*
 * Builds a flat list of videos by querying the platform media store, first the external volume and
 * then the internal one, appending each row in cursor order. For every row it reads the title,
 * file path, id and duration as strings. It derives the parent folder path and name from the file
 * path with the two helpers below. Each cursor is closed in a finally block, so a failing column
 * lookup or helper still releases it before the exception propagates.
 */
package signature.maxplayer.adapter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

public class SystemMediaQuery {

    /**
     * Returns an empty list when both queries give null cursors or no rows. A video found on both
     * volumes is added twice.
     */
    public static ArrayList<Video> getVideoList(Context c) {
        String[] projection;
        ArrayList<Video> videoList = new ArrayList<>();
        // Shared by both queries, so both cursors expose the same columns.
        projection = new String[]{MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.TITLE,
                MediaStore.Video.VideoColumns.MINI_THUMB_MAGIC,
                MediaStore.Video.VideoColumns.DURATION};

        Cursor cursor = null;

        try {
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            cursor = c.getContentResolver().query(uri, projection, null, null, null + " ASC");
            if (cursor != null) {
                // On an empty cursor, moveToFirst leaves it after the last row, so the loop body
                // does not run.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    Video video = new Video();
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE);
                    // A null title leaves the Video's existing title in place; the internal loop
                    // below sets the title without this check.
                    if (cursor.getString(column_index) != null) {
                        video.setTitle(cursor.getString(column_index));
                    }

                    column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                    // The path must contain a separator and have a parent, or the two helpers
                    // below throw.
                    video.setPath(cursor.getString(column_index));
                    video.setParentPath(getParentDirPath(video.getPath()));
                    video.setParentFolder(getParentDir(video.getPath()));

                    column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
                    video.setId(cursor.getString(column_index));

                    column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION);
                    // Duration stays a string here; AdapterList parses it as a long when binding
                    // the row.
                    video.setDuration(cursor.getString(column_index));
                    videoList.add(video);

                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        Cursor cursorInternal = null;
        try {
            Uri uri = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
            cursorInternal = c.getContentResolver().query(uri, projection, null, null, null + " ASC");
            if (cursorInternal != null) {
                cursorInternal.moveToFirst();
                while (!cursorInternal.isAfterLast()) {
                    Video video = new Video();

                    int column_index = cursorInternal.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE);
                    video.setTitle(cursorInternal.getString(column_index));

                    column_index = cursorInternal.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    video.setPath(cursorInternal.getString(column_index));
                    video.setParentPath(getParentDirPath(video.getPath()));
                    video.setParentFolder(getParentDir(video.getPath()));

                    column_index = cursorInternal.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
                    video.setId(cursorInternal.getString(column_index));

                    column_index = cursorInternal.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION);
                    video.setDuration(cursorInternal.getString(column_index));
                    videoList.add(video);

                    cursorInternal.moveToNext();
                }
            }
        } finally {
            if (cursorInternal != null) {
                cursorInternal.close();
            }
        }
        return videoList;
    }

    /**
     * Drops the last path component by cutting at the last separator before the final character,
     * so one trailing separator is ignored. For "/sdcard/Movies/a.mp4" the cut falls at index 14,
     * giving "/sdcard/Movies". For "/sdcard/Movies/" the search starts at index 13 and gives
     * "/sdcard". A path with no separator makes lastIndexOf return -1, and substring then throws.
     */
    public static String getParentDirPath(String fileOrDirPath) {
        boolean endsWithSlash = fileOrDirPath.endsWith(File.separator);
        return fileOrDirPath.substring(0, fileOrDirPath.lastIndexOf(File.separatorChar,
                endsWithSlash ? fileOrDirPath.length() - 2 : fileOrDirPath.length() - 1));
    }

    /**
     * Returns only the name of the immediate parent, e.g. "Movies" for "/sdcard/Movies/a.mp4".
     * getParentFile returns null for a path with no parent, which makes this call throw.
     */
    public static String getParentDir(String path) {
        File file = new File(path);
        return file.getParentFile().getName();
    }
}
