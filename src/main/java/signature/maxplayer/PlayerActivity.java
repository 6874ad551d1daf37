/*
 * Plays one video full screen: at creation it picks the video from the sent list, points a new
 * VideoView at its file path and starts playback at once. A MediaController gives play, pause and
 * seek.
 */
package signature.maxplayer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.ArrayList;

import signature.maxplayer.adapter.Video;

/**
 * Plays the video at the "position" extra of the "ARRAYLIST" list in the "BUNDLE" extra.
 */
public class PlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing BUNDLE extra throws NullPointerException here. The position indexes this sent
        // list, not a folder's list.
        ArrayList<Video> videos = (ArrayList<Video>) getIntent().getBundleExtra("BUNDLE")
                .getSerializable("ARRAYLIST");
        Video video = videos.get(getIntent().getIntExtra("position", 0));

        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(video.getPath());
        videoView.start();
    }
}
