/*
 * Checks the video player on both paths: a recent video (type 72) starts playing and its download
 * copies it byte for byte into the saved videos folder, while a saved one (type 387) hides the
 * button.
 */
package whatsapp.statusdownlood.storysaver.asaver.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import whatsapp.statusdownlood.storysaver.R;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    /**
     * Passes the two extras VideoPlayer reads in onCreate: the absolute path as "Vplay" and the
     * type.
     */
    private static VideoPlayer play(File video, int type) {
        Intent intent = new Intent().putExtra("Vplay", video.getAbsolutePath()).putExtra("type", type);
        return Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();
    }

    @Test
    public void recentVideoPlaysAndDownloadsACopyWhileASavedOneCannot() throws Exception {
        File video = new File(Statuses.write("clip.mp4"), "clip.mp4");
        // Called with no names, only to create the saved videos folder and get it, so the copy has
        // a folder to land in.
        File saved = Statuses.writeInto("statussaver/Videos");
        VideoPlayer player = play(video, 72);
        ShadowVideoView videoView = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals(video.getAbsolutePath(), videoView.getVideoPath());
        // START shows that videoView.start() ran during onCreate, with no user action.
        assertEquals(ShadowVideoView.START, videoView.getCurrentVideoState());
        player.findViewById(R.id.action_download).performClick();
        assertEquals("Successfully downloaded", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(new File(saved, "clip.mp4").toPath()));

        // The saved copy is itself played as type 387, and its download button must be gone.
        assertEquals(View.GONE, play(new File(saved, "clip.mp4"), 387).findViewById(R.id.action_download).getVisibility());
    }
}
