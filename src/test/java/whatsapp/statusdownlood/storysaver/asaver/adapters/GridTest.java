/*
 * Covers the recent and saved grid screens on Robolectric: which files each tab lists, long-press
 * selection mode, the selection flags in the adapters' items, select-all and clear, what taps
 * open, and what back does to the stored flags. Helpers find a tab's RecyclerView by fragment
 * class through the fragment manager and reach a row's image and checkbox through its view holder.
 * They also render the items' selection as a string, so a whole selection is compared in one
 * assertion.
 */
package whatsapp.statusdownlood.storysaver.asaver.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import whatsapp.statusdownlood.storysaver.R;
import whatsapp.statusdownlood.storysaver.asaver.activity.RecentGrideViewActivity;
import whatsapp.statusdownlood.storysaver.asaver.activity.RecentImageGalleryActivity;
import whatsapp.statusdownlood.storysaver.asaver.activity.SavedGrideViewActivity;
import whatsapp.statusdownlood.storysaver.asaver.activity.SavedImageGalleryActivity;
import whatsapp.statusdownlood.storysaver.asaver.activity.Statuses;
import whatsapp.statusdownlood.storysaver.asaver.activity.VideoPlayer;
import whatsapp.statusdownlood.storysaver.asaver.fragments.RecentVideosFragment;
import whatsapp.statusdownlood.storysaver.asaver.fragments.SavedImagesFragment;
import whatsapp.statusdownlood.storysaver.asaver.fragments.SavedImagesFragment2;
import whatsapp.statusdownlood.storysaver.asaver.fragments.SavedVideosFragment;
import whatsapp.statusdownlood.storysaver.asaver.models.ImageItem;

@RunWith(RobolectricTestRunner.class)
public class GridTest {

    /**
     * Matches the exact class, since every tab is a GridFragment subclass. The fragment's root
     * view is the RecyclerView that GridFragment inflates.
     */
    private static RecyclerView grid(AppCompatActivity activity, Class<? extends Fragment> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == tab) {
                return (RecyclerView) fragment.getView();
            }
        }
        // Reaching this means the screen did not add that tab.
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /**
     * The row must already be laid out; otherwise findViewHolderForAdapterPosition returns null
     * and this throws NullPointerException.
     */
    private static View image(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img);
    }

    private static CheckBox checkBox(RecyclerView grid, int position) {
        return (CheckBox) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.chkbox);
    }

    /**
     * One char per item in list order: 'x' if selected, '-' if not. For example, first and third
     * of three selected gives "x-x".
     */
    private static String flags(ArrayList<ImageItem> items) {
        StringBuilder flags = new StringBuilder();
        for (ImageItem item : items) {
            flags.append(item.getSelected() ? 'x' : '-');
        }
        return flags.toString();
    }

    /**
     * Advances the main looper by 100 ms so that posted UI work runs before rows are read.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Both flags are stored true first. Because getBoolean's default here is also true, the false
     * reads prove back wrote false and did not just remove the keys.
     */
    private static void assertBackClearsFlagsAndCloses(AppCompatActivity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("PrefData", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("checkBox", true).putBoolean("longClickState", true).commit();
        activity.onBackPressed();
        assertFalse(prefs.getBoolean("checkBox", true));
        assertFalse(prefs.getBoolean("longClickState", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recentTabsListTheStatusesImagesAndVideos() throws Exception {
        // Five files: the three images count for the images tab, the mp4 for videos, and note.txt
        // for neither.
        Statuses.write("a.jpg", "b.png", "c.gif", "clip.mp4", "note.txt");
        RecentGrideViewActivity activity = Robolectric.buildActivity(RecentGrideViewActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tablayout);
        assertEquals("Images", tabs.getTabAt(0).getText().toString());
        assertEquals("Videos", tabs.getTabAt(1).getText().toString());
        // The recent screen's images tab is SavedImagesFragment, which lists the statuses folder.
        assertEquals(3, grid(activity, SavedImagesFragment.class).getAdapter().getItemCount());
        assertEquals(1, grid(activity, RecentVideosFragment.class).getAdapter().getItemCount());
        assertBackClearsFlagsAndCloses(activity);
    }

    @Test
    public void savedTabsListTheSavedFoldersAndAMissingOneIsEmpty() throws Exception {
        // note.txt sits among the saved images and must be filtered out, leaving 1.
        Statuses.writeInto("statussaver/Images", "saved.jpg", "note.txt");
        SavedGrideViewActivity activity = Robolectric.buildActivity(SavedGrideViewActivity.class).setup().get();
        assertEquals(1, grid(activity, SavedImagesFragment2.class).getAdapter().getItemCount());
        // No video is written for the saved screen, so its videos tab has no items.
        assertEquals(0, grid(activity, SavedVideosFragment.class).getAdapter().getItemCount());
        assertBackClearsFlagsAndCloses(activity);
    }

    @Test
    public void longPressShowsCheckboxesAndTapsThenFlipOneItem() throws Exception {
        Statuses.write("a.jpg", "b.png", "c.gif");
        RecentGrideViewActivity activity = Robolectric.buildActivity(RecentGrideViewActivity.class).setup().get();
        RecyclerView grid = grid(activity, SavedImagesFragment.class);
        ImageAdapter adapter = (ImageAdapter) grid.getAdapter();
        // A long press enters selection mode and selects the pressed row itself.
        image(grid, 0).performLongClick();
        settle();
        for (int i = 0; i < 3; i++) {
            // After a settle, every row's checkbox is shown, not only the pressed one.
            assertEquals(View.VISIBLE, checkBox(grid, i).getVisibility());
        }
        assertTrue(checkBox(grid, 0).isChecked());
        assertEquals("x--", flags(adapter.items));
        // In selection mode a tap toggles the row instead of opening anything; the null check at
        // the end confirms nothing was started.
        image(grid, 2).performClick();
        assertTrue(checkBox(grid, 2).isChecked());
        assertEquals("x-x", flags(adapter.items));
        // Tapping the first row again clears its flag, leaving only the third.
        image(grid, 0).performClick();
        assertEquals("--x", flags(adapter.items));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rebindingARecycledRowLeavesThePreviousRowsSelection() throws Exception {
        Statuses.write("a.jpg", "b.png", "one.mp4", "two.mp4");
        RecentGrideViewActivity activity = Robolectric.buildActivity(RecentGrideViewActivity.class).setup().get();
        RecyclerView images = grid(activity, SavedImagesFragment.class);
        RecyclerView videos = grid(activity, RecentVideosFragment.class);
        for (RecyclerView grid : new RecyclerView[] {images, videos}) {
            image(grid, 0).performLongClick();
            settle();
            // Binds item 1 into the holder that showed item 0, as recycling would.
            // SmoothCheckBox's listener fires on setChecked too, so the test checks that item 0
            // keeps its flag and item 1 stays unselected after the rebind.
            grid.getAdapter().bindViewHolder(grid.findViewHolderForAdapterPosition(0), 1);
        }
        assertEquals("x-", flags(((ImageAdapter) images.getAdapter()).items));
        assertEquals("x-", flags(((VideoAdapter) videos.getAdapter()).items));
    }

    @Test
    public void toggleSelectAllSelectsAllUnlessAllAreSelectedAndClearSelectionLeavesTheMode() throws Exception {
        Statuses.write("a.jpg", "b.png", "one.mp4", "two.mp4");
        RecentGrideViewActivity activity = Robolectric.buildActivity(RecentGrideViewActivity.class).setup().get();
        ImageAdapter images = (ImageAdapter) grid(activity, SavedImagesFragment.class).getAdapter();
        images.enterSelectionMode(1, View.VISIBLE);
        // With two items not all selected, the first toggle selects both.
        images.toggleSelectAll();
        assertEquals("xx", flags(images.items));
        // With all selected, the second toggle clears all.
        images.toggleSelectAll();
        assertEquals("--", flags(images.items));
        images.enterSelectionMode(0, View.VISIBLE);
        images.clearSelection();
        // clearSelection hides the checkboxes and also unselects every item.
        assertEquals(View.GONE, images.checkboxVisibility);
        assertEquals("--", flags(images.items));

        // The video adapter must follow the same rules, here entered through the other position.
        VideoAdapter videos = (VideoAdapter) grid(activity, RecentVideosFragment.class).getAdapter();
        videos.enterSelectionMode(0, View.VISIBLE);
        videos.toggleSelectAll();
        assertEquals("xx", flags(videos.items));
        videos.toggleSelectAll();
        assertEquals("--", flags(videos.items));
        videos.enterSelectionMode(1, View.VISIBLE);
        videos.clearSelection();
        assertEquals(View.GONE, videos.checkboxVisibility);
        assertEquals("--", flags(videos.items));
    }

    @Test
    public void tapOpensTheGalleryAtThatImageOrPlaysTheVideo() throws Exception {
        File statuses = Statuses.write("a.jpg", "b.png", "clip.mp4");
        RecentGrideViewActivity recent = Robolectric.buildActivity(RecentGrideViewActivity.class).setup().get();
        // Taps the second image. The gallery intent must carry position 1, and the gallery built
        // from it must show the slide whose description is the "fileName" extra.
        image(grid(recent, SavedImagesFragment.class), 1).performClick();
        Intent opened = shadowOf(recent).getNextStartedActivity();
        assertEquals(RecentImageGalleryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("filePosition", -1));
        RecentImageGalleryActivity gallery = Robolectric.buildActivity(RecentImageGalleryActivity.class, opened).setup().get();
        assertEquals(opened.getStringExtra("fileName"), ((SliderLayout) gallery.findViewById(R.id.slider)).getCurrentSlider().getDescription());

        // A video tap starts the player with the file's absolute path and the recent type 72, the
        // extras VideoPlayer reads.
        image(grid(recent, RecentVideosFragment.class), 0).performClick();
        Intent played = shadowOf(recent).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), played.getComponent().getClassName());
        assertEquals(new File(statuses, "clip.mp4").getAbsolutePath(), played.getStringExtra("Vplay"));
        assertEquals(72, played.getIntExtra("type", 0));

        // Saved images open the saved gallery. With one file the position is 0 and "fileName" is
        // its name.
        Statuses.writeInto("statussaver/Images", "saved.jpg");
        SavedGrideViewActivity saved = Robolectric.buildActivity(SavedGrideViewActivity.class).setup().get();
        image(grid(saved, SavedImagesFragment2.class), 0).performClick();
        opened = shadowOf(saved).getNextStartedActivity();
        assertEquals(SavedImageGalleryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(0, opened.getIntExtra("filePosition", -1));
        assertEquals("saved.jpg", opened.getStringExtra("fileName"));
    }
}
