/*
 * Runs the real activities under Robolectric over TestMediaStore. It covers the start screen's
 * grouping, search and row click, and the list screen's rows, thumbnail, search and click into the
 * player. It also checks the player's video view and each toolbar's navigation button. Main-looper
 * idling lets posted work run before views are read.
 */
package signature.maxplayer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import signature.maxplayer.adapter.Video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The three screens as the app joins them, over a media store with videos in two folders. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void addVideos() {
        // Registered under the media authority so the app's scan reads these rows: three in
        // Holiday and one in Camera, all on the external volume.
        TestMediaStore media = Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
        media.add(media.external, "/sdcard/Movies/Holiday/beach.mp4", "Beach", 61000);
        media.add(media.external, "/sdcard/Movies/Holiday/hills.mp4", "Hills", 3723000);
        // A null duration checks how a missing time is shown.
        media.add(media.external, "/sdcard/Movies/Holiday/dog.mp4", "Dog", null);
        media.add(media.external, "/sdcard/DCIM/Camera/cat.mp4", "Cat", 5000);
    }

    /** Lets layout and the adapters' posted binding run, then reads each row's two texts. */
    static String rows(RecyclerView list) {
        // One second of looper time runs queued layout and posted binding before the rows are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            shown.append(row.<TextView>findViewById(R.id.tvVideoTitle).getText()).append(' ')
                    .append(row.<TextView>findViewById(R.id.tvVideoTime).getText()).append(';');
        }
        return shown.toString();
    }

    /** Clicks the toolbar's navigation button, its first child. */
    static void clickNavigation(Toolbar toolbar) {
        toolbar.getChildAt(0).performClick();
        // Runs the click's effects, such as a drawer opening or a finish, before the caller checks
        // them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void start() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView folders = main.findViewById(R.id.recyclerView);
        EditText search = main.findViewById(R.id.etSearch);

        String shown = rows(folders);
        System.out.println("Folders shown: " + shown);
        // Holiday comes first because its video was scanned first; each count is that folder's
        // number of videos.
        assertEquals("Holiday Videos: 3;Camera Videos: 1;", shown);
        // The upper-case query still matches Camera, so the folder filter ignores case.
        search.setText("CAM");
        assertEquals("Camera Videos: 1;", rows(folders));
        // Emptying the field brings every folder back.
        search.setText("");
        assertEquals("Holiday Videos: 3;Camera Videos: 1;", rows(folders));

        folders.getChildAt(1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), next.getComponent().getClassName());
        // The position sent is the clicked row's index in the shown list.
        assertEquals(1, next.getIntExtra("position", -1));
    }

    @Test
    public void list() throws InterruptedException {
        Bitmap stub = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        stub.eraseColor(Color.RED);
        // Every thumbnail request now returns this red 96 by 96 bitmap.
        ShadowMediaStore.setStubBitmapForThumbnails(stub);
        // Fills MainActivity.folderList, which ListActivity reads; without it, position 0 would
        // find no folder.
        Robolectric.setupActivity(MainActivity.class);
        ListActivity list = Robolectric.buildActivity(ListActivity.class,
                new Intent().putExtra("position", 0)).setup().get();
        RecyclerView videos = list.findViewById(R.id.recyclerView);

        // 61000 ms gives 1:01, 3723000 ms gives 1:02:03, and Dog's null duration shows as 0:00.
        assertEquals("Beach 1:01;Hills 1:02:03;Dog 0:00;", rows(videos));
        // The thumbnail comes from another thread, scaled to 50 pixels.
        ImageView image = videos.getChildAt(0).findViewById(R.id.lvVideoImage);
        // Polls up to 200 times 10 ms, about two seconds, so the worker thread can load and idle
        // can run its post.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(50, shown.getWidth());
        // The centre pixel shows the stub's red survived scaling.
        assertEquals(Color.RED, shown.getPixel(25, 25));
        // Lower-case "hill" matching Hills shows the video filter also ignores case.
        list.<EditText>findViewById(R.id.etSearch).setText("hill");
        assertEquals("Hills 1:02:03;", rows(videos));

        videos.getChildAt(0).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        ArrayList<Video> sent = (ArrayList<Video>) play.getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");
        // The position indexes the sent list, so it must select Hills there.
        assertEquals("Hills", sent.get(play.getIntExtra("position", -1)).getTitle());
    }

    @Test
    public void player() {
        Video video = new Video();
        video.setPath("/sdcard/b.mp4");
        Bundle args = new Bundle();
        // The blank first video shows that position 1 picks the second entry.
        args.putSerializable("ARRAYLIST", new ArrayList<>(Arrays.asList(new Video(), video)));
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class,
                new Intent().putExtra("position", 1).putExtra("BUNDLE", args)).setup().get();

        ViewGroup content = player.findViewById(android.R.id.content);
        // PlayerActivity's content view is the VideoView alone, so it is child 0.
        ShadowVideoView view = shadowOf((VideoView) content.getChildAt(0));
        assertEquals("/sdcard/b.mp4", view.getVideoPath());
        // The START state shows that start() was called after the path was set.
        assertEquals(ShadowVideoView.START, view.getCurrentVideoState());
    }

    @Test
    public void toolbar() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        clickNavigation(main.findViewById(R.id.toolbar));
        // Robolectric draws no frames: run the drawer's slide to its end as a frame would.
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        // The main screen's navigation button opens the start-edge drawer.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        ListActivity list = Robolectric.buildActivity(ListActivity.class,
                new Intent().putExtra("position", 0)).setup().get();
        clickNavigation(list.findViewById(R.id.toolbar));
        // The list screen's navigation button finishes the screen instead of opening a drawer.
        assertTrue(list.isFinishing());
    }
}
