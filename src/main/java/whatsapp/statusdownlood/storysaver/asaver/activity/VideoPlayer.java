/*
 * Sets up a VideoView with the platform MediaController and starts playback before the type check,
 * so every video plays. Only the recent case (type 72) gets a click listener; the copy and both
 * toasts happen inside it, each time the button is pressed.
 */
package whatsapp.statusdownlood.storysaver.asaver.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.File;
import java.io.IOException;

import whatsapp.statusdownlood.storysaver.R;
import whatsapp.statusdownlood.storysaver.helpers.BaseActivity;

/**
 * Plays the video in the "Vplay" extra. For a recent video ("type" 72) the download button copies
 * it into savedDir under its own name; for a saved one the button is hidden.
 */
public class VideoPlayer extends BaseActivity {
    /**
     * Built once per activity from the external storage root. Each download writes this folder
     * plus the video's own file name, so downloading the same video twice targets the same file.
     */
    File savedDir = new File(Environment.getExternalStorageDirectory() + "/statussaver/Videos/");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        initActivity();
        // A missing "Vplay" extra gives null, and new File(null) throws NullPointerException, so
        // callers must always pass the path.
        final File video = new File(getIntent().getStringExtra("Vplay"));
        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(video.getPath());
        videoView.start();
        Button downloadButton = (Button) findViewById(R.id.action_download);
        // A missing "type" reads as 0, which hides the button just like 387 or any other value
        // except 72.
        if (getIntent().getIntExtra("type", 0) != 72) {
            downloadButton.setVisibility(View.GONE);
            // Returning here means a saved video never gets a listener on its hidden button.
            return;
        }
        downloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // The listener uses the final video captured from onCreate. For example,
                    // .../.Statuses/clip.mp4 is copied to savedDir/clip.mp4.
                    RecentImageGalleryActivity.copyFiles(video, new File(savedDir, video.getName()));
                    Toast.makeText(getApplicationContext(), "Successfully downloaded", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    // Only an IOException from the copy reaches this toast; playback is not
                    // affected.
                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
    }
}
