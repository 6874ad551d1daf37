/*
 * Answers media-store queries from two in-memory lists filled by add. Query serves the external
 * list when the URI's first path segment is "external" and the internal list for any other.
 * Selection, arguments and sort order are ignored, and the write methods change nothing.
 */
package signature.maxplayer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;

/** A media store whose two volumes answer apart, as a device's do, each with the rows added to it. */
public class TestMediaStore extends ContentProvider {

    public final ArrayList<Object[]> external = new ArrayList<>();
    public final ArrayList<Object[]> internal = new ArrayList<>();

    public void add(ArrayList<Object[]> volume, String path, String title, Integer duration) {
        // The id is one more than the number of rows held across both volumes, so ids start at 1
        // and stay unique; the screens test's four rows get 1 to 4.
        volume.add(new Object[]{external.size() + internal.size() + 1, null, path, title, null, duration});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // MatrixCursor matches each row array to the projection by index and rejects a row whose
        // length differs from the column count. The query's projection must therefore name six
        // columns in the order add stores them.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] row : uri.getPathSegments().get(0).equals("external") ? external : internal) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
