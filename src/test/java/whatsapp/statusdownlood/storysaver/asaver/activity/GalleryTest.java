/*
 * Checks both image galleries on Robolectric against real files on external storage: which slide
 * opens for a given position, what download, share, repost and delete do to files and to the
 * gallery's list, and what an empty folder shows. Each test writes its own files through Statuses
 * and opens the gallery with an intent from at().
 */
package whatsapp.statusdownlood.storysaver.asaver.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import whatsapp.statusdownlood.storysaver.R;
import whatsapp.statusdownlood.storysaver.asaver.models.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Names the gallery class as a string inside the app's package and adds the position to open
     * at as "filePosition".
     */
    private static Intent at(Class<?> gallery, int position) {
        return new Intent().setClassName("whatsapp.statusdownlood.storysaver", gallery.getName()).putExtra("filePosition", position);
    }

    /**
     * Maps the slider's current position to its savedItems entry, so the result is the file the
     * user is looking at.
     */
    private static File shown(SavedImageGalleryActivity gallery) {
        return new File(gallery.savedItems.get(gallery.slider.getCurrentPosition()).getPath());
    }

    @Test
    public void downloadCopiesTheShownImageOverASameNamedOne() throws Exception {
        // Each file that Statuses writes contains its own name. The saved copies are then
        // overwritten with "old", so a successful download shows up as a change in content.
        Statuses.write("a.jpg", "b.png");
        File saved = Statuses.writeInto("statussaver/Images");
        for (String name : new String[] {"a.jpg", "b.png"}) {
            Files.write(new File(saved, name).toPath(), "old".getBytes());
        }
        RecentImageGalleryActivity gallery = Robolectric.buildActivity(RecentImageGalleryActivity.class, at(RecentImageGalleryActivity.class, 1)).setup().get();
        MediaItem shown = gallery.mediaItems.get(gallery.slider.getCurrentPosition());
        // Opening at position 1 must show the second list entry, not the first.
        assertEquals(shown, gallery.mediaItems.get(1));
        gallery.findViewById(R.id.action_downloads).performClick();
        assertEquals("Successfully downloaded", ShadowToast.getTextOfLatestToast());
        // The saved file now holds the source's bytes, which are its name, in place of "old".
        assertArrayEquals(shown.getName().getBytes(), Files.readAllBytes(new File(saved, shown.getName()).toPath()));

        // Once the source is gone, pressing download again must fail and show the failure toast
        // instead of success.
        new File(shown.getPath()).delete();
        gallery.findViewById(R.id.action_downloads).performClick();
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleriesOverEmptyFoldersShowTheEmptyView() throws Exception {
        // The statuses folder holds only a video, so the recent image gallery finds no images.
        Statuses.write("clip.mp4");
        RecentImageGalleryActivity recent = Robolectric.buildActivity(RecentImageGalleryActivity.class).setup().get();
        assertEquals(View.GONE, recent.slider.getVisibility());
        assertEquals(View.VISIBLE, recent.emptyView.getVisibility());
        // Nothing is written to the saved images folder in this test, so the saved gallery is
        // empty too.
        SavedImageGalleryActivity saved = Robolectric.buildActivity(SavedImageGalleryActivity.class).setup().get();
        assertEquals(View.VISIBLE, saved.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void shareAndRepostSendTheShownImage() throws Exception {
        // Two saved images, opened at position 1, so the shared file is b.jpg rather than the
        // first one.
        Statuses.writeInto("statussaver/Images", "a.jpg", "b.jpg");
        SavedImageGalleryActivity gallery = Robolectric.buildActivity(SavedImageGalleryActivity.class, at(SavedImageGalleryActivity.class, 1)).setup().get();
        gallery.findViewById(R.id.action_share).performClick();
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share images...", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        // The shared stream is a file URI of the shown slide's file, and its type is image/jpeg.
        assertEquals(Uri.fromFile(shown(gallery)), share.getParcelableExtra(Intent.EXTRA_STREAM));

        gallery.findViewById(R.id.action_repost).performClick();
        Intent repost = shadowOf(gallery).getNextStartedActivity();
        // Repost goes straight to the messenger's package with the same file URI, not through a
        // chooser.
        assertEquals("com.whatsapp", repost.getPackage());
        assertEquals(Uri.fromFile(shown(gallery)), repost.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteAmongSeveralDropsTheShownFileItsSlideAndItsEntry() throws Exception {
        Statuses.writeInto("statussaver/Images", "a.jpg", "b.jpg", "c.jpg");
        SavedImageGalleryActivity gallery = Robolectric.buildActivity(SavedImageGalleryActivity.class, at(SavedImageGalleryActivity.class, 2)).setup().get();
        // Taken before the delete, because after the removal shown() reads a different entry.
        File deleted = shown(gallery);
        gallery.findViewById(R.id.action_delete).performClick();
        assertFalse(deleted.exists());
        // Three files minus the deleted one leaves two entries, and each must still exist on disk.
        assertEquals(2, gallery.savedItems.size());
        for (MediaItem item : gallery.savedItems) {
            assertTrue(new File(item.getPath()).exists());
        }
        // The current slide's description must match the name of the list entry at the slider's
        // position, so slides and list did not drift apart.
        assertEquals(gallery.slider.getCurrentSlider().getDescription(), shown(gallery).getName());
        gallery.findViewById(R.id.action_share).performClick();
        Intent share = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Share after a delete must point at an existing file. A shifted index would point at the
        // deleted one.
        assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).exists());
    }

    @Test
    public void deletingTheLastSavedImageClosesTheGallery() throws Exception {
        // A single image: deleting it leaves nothing to show.
        File saved = Statuses.writeInto("statussaver/Images", "only.jpg");
        SavedImageGalleryActivity gallery = Robolectric.buildActivity(SavedImageGalleryActivity.class).setup().get();
        gallery.findViewById(R.id.action_delete).performClick();
        assertEquals("Successfully Deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(saved, "only.jpg").exists());
        // The gallery finishes itself rather than staying open on an empty slider.
        assertTrue(gallery.isFinishing());
    }
}
