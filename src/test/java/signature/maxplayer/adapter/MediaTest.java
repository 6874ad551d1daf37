/*
 * Calls SystemMediaQuery and Utilities directly. It covers a scan over Robolectric's
 * FakeMediaProvider, volume order over TestMediaStore, the parent-path helpers on sample paths,
 * and the timer text.
 */
package signature.maxplayer.adapter;

import android.content.ContentValues;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;

import java.util.ArrayList;

import signature.maxplayer.TestMediaStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

/** The media-store scan, its parent path rules and the row's time text. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    @Test
    public void scan() {
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "beach.mp4");
        // The provider builds the absolute path from its own root plus this relative path, so the
        // asserts below check only prefixes and suffixes.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Movies/Holiday/");
        values.put(MediaStore.MediaColumns.TITLE, "Beach");
        values.put(MediaStore.Video.VideoColumns.DURATION, 61000);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

        ArrayList<Video> videos = SystemMediaQuery.getVideoList(RuntimeEnvironment.getApplication());

        // Robolectric's media store answers both volumes from one table: the row comes twice.
        Video beach = videos.get(0);
        assertEquals("Beach", beach.getTitle());
        // The file path must be the parent path followed by a slash and the file name.
        assertTrue(beach.getPath(), beach.getPath().startsWith(beach.getParentPath() + "/beach"));
        assertTrue(beach.getParentPath(), beach.getParentPath().endsWith("/Movies/Holiday"));
        assertEquals("Holiday", beach.getParentFolder());
        // Duration stays raw milliseconds as text; the time format is applied elsewhere.
        assertEquals("61000", beach.getDuration());
        // The first insert gets row id 1.
        assertEquals("1", beach.getId());
    }

    @Test
    public void externalVideosComeBeforeInternalOnes() {
        TestMediaStore media = Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
        // The internal row is added first and gets id 1. The external video coming first therefore
        // shows that the volume queried first decides the order, not the id.
        media.add(media.internal, "/system/media/a.mp4", "internal", 1000);
        media.add(media.external, "/sdcard/Movies/b.mp4", "external", 1000);

        ArrayList<Video> videos = SystemMediaQuery.getVideoList(RuntimeEnvironment.getApplication());

        assertEquals(2, videos.size());
        assertEquals("external", videos.get(0).getTitle());
        assertEquals("internal", videos.get(1).getTitle());
    }

    @Test
    public void parentPaths() {
        assertEquals("/a/b", SystemMediaQuery.getParentDirPath("/a/b/c.mp4"));
        // With a trailing slash, the last segment is the one before it, so the parent of /a/b/ is
        // /a and its folder is a.
        assertEquals("/a", SystemMediaQuery.getParentDirPath("/a/b/"));
        assertEquals("b", SystemMediaQuery.getParentDir("/a/b/c.mp4"));
        assertEquals("a", SystemMediaQuery.getParentDir("/a/b/"));
        // A path with no slash has no parent: one helper throws StringIndexOutOfBoundsException
        // and the other NullPointerException.
        assertThrows(StringIndexOutOfBoundsException.class, () -> SystemMediaQuery.getParentDirPath("c.mp4"));
        assertThrows(NullPointerException.class, () -> SystemMediaQuery.getParentDir("c.mp4"));
    }

    @Test
    public void timer() {
        assertEquals("1:01", new Utilities().milliSecondsToTimer(61000));
        // 3723000 ms is 1 hour, 123000 ms left makes 2 minutes, and 3000 ms makes 3 seconds.
        assertEquals("1:02:03", new Utilities().milliSecondsToTimer(3723000));
    }
}
