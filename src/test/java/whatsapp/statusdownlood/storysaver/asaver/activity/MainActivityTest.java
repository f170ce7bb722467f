/*
 * Drives the home screen on Robolectric: its buttons and menu, the saved folders made at start,
 * the strip of recent status images and its taps, the unmounted-storage case, the rate and share
 * menu items, and the double back press. Storage state, package manager answers, toasts and
 * started intents are set or read through Robolectric shadows. press() idles the main looper so a
 * dialog click takes effect before the next assertion.
 */
package whatsapp.statusdownlood.storysaver.asaver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.Button;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import whatsapp.statusdownlood.storysaver.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs create, start and resume, so whatever the activity does at start has already
     * happened when a test asserts.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startShowsHomeScreenAndCreatesSavedFolders() {
        MainActivity activity = start();
        assertEquals("Recent Stories", ((Button) activity.findViewById(R.id.btn_Recent_Stories)).getText().toString());
        assertEquals("Saved Stories", ((Button) activity.findViewById(R.id.btn_Saved_Stories)).getText().toString());
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals("Rate us", menu.findItem(R.id.action_rate_us).getTitle().toString());
        assertEquals("Share this app", menu.findItem(R.id.action_share_this_app).getTitle().toString());
        // Nothing in this test writes these folders, so their existence comes from starting the
        // activity alone.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "statussaver/Images").isDirectory());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "statussaver/Videos").isDirectory());
    }

    @Test
    public void stripListsImagesOnlyAndOpensTheGalleryAtTheTappedItem() throws Exception {
        // Storage is set to mounted explicitly; the next test shows that with removed storage the
        // strip stays empty.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Statuses.write("a.jpg", "b.png", "clip.mp4", "note.txt");
        MainActivity activity = start();
        RecyclerView strip = (RecyclerView) activity.findViewById(R.id.imgRecyclerView);
        // Of four files only a.jpg and b.png count, giving 2 items; the video and the text file
        // are left out.
        assertEquals(2, strip.getAdapter().getItemCount());
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecentImageGalleryActivity.class.getName(), opened.getComponent().getClassName());
        // The tapped row's adapter position is passed on unchanged as "filePosition".
        assertEquals(1, opened.getIntExtra("filePosition", -1));
        RecentImageGalleryActivity gallery = Robolectric.buildActivity(RecentImageGalleryActivity.class, opened).setup().get();
        // A gallery built from that very intent shows the file named in its "fileName" extra, so
        // position and name agree.
        assertEquals(opened.getStringExtra("fileName"), gallery.mediaItems.get(gallery.slider.getCurrentPosition()).getName());
    }

    @Test
    public void stripIsEmptyWithAToastWhenStorageIsNotMounted() throws Exception {
        // The file is written anyway, so the empty strip and the toast come from the storage state
        // and not from an empty folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Statuses.write("a.jpg");
        MainActivity activity = start();
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.imgRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void rateUsOpensTheStoreOrItsWebPageOrCloses() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.action_rate_us);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate us ?", shadowOf(dialog).getTitle().toString());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        // The positive button starts a market: URI for this package and dismisses the dialog.
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), shadowOf(activity).getNextStartedActivity().getData());
        assertFalse(dialog.isShowing());

        // Where nothing handles market:, the web page opens instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        // checkActivities(true) makes starting an intent with no handler fail, and only the web
        // URI is given a handler. So the market: attempt fails and the web page is started
        // instead.
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName());
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), sender("browser"));
        shadowOf(activity).clickMenuItem(R.id.action_rate_us);
        press((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());

        shadowOf(activity).clickMenuItem(R.id.action_rate_us);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only dismisses; the null check below shows nothing was started.
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareThisAppOffersEachPlainTextSenderWithItsLabel() {
        MainActivity activity = start();
        // Exactly one text/plain sender is registered, so the chooser's initial intents must hold
        // one entry, with the label and class from sender().
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sender("mail"));
        shadowOf(activity).clickMenuItem(R.id.action_share_this_app);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        LabeledIntent[] senders = (LabeledIntent[]) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, senders.length);
        assertEquals("mail app", senders[0].getNonLocalizedLabel().toString());
        assertEquals("com.example.mail.Send", senders[0].getComponent().getClassName());
        // The shared text must include the share_subject string.
        assertTrue(senders[0].getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.share_subject)));
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() {
        MainActivity activity = start();
        // The first press only warns.
        activity.onBackPressed();
        assertEquals("Please press again to exit", ShadowToast.getTextOfLatestToast());
        // Moves the clock 2001 ms, just past the two-second window, so the next press counts as a
        // new first press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        activity.onBackPressed();
        // That press warns again instead of closing.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // A third press right away falls inside the window and finishes the activity.
        assertTrue(activity.isFinishing());
    }

    private static void press(AlertDialog dialog, int button) {
        // Idling runs the work the click posts, such as dismissing the dialog and starting the
        // intent.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a fake resolve entry. For example, sender("mail") gives package com.example.mail,
     * activity com.example.mail.Send and label "mail app".
     */
    private static ResolveInfo sender(String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example." + name;
        info.activityInfo.name = "com.example." + name + ".Send";
        info.nonLocalizedLabel = name + " app";
        return info;
    }
}
