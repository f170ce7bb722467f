/*
 * Builds the home screen: it lists the image files in the statuses directory on external storage
 * into a horizontal strip, wires two buttons that open the recent and saved grid screens, sizes
 * and animates the app icon, and creates the two save folders. The options menu offers a rating
 * dialog and a share chooser. The back key needs two presses within two seconds to close the task.
 * loadStatuses must run after setContentView, because it looks up the recycler view in the
 * inflated layout.
 */
package whatsapp.statusdownlood.storysaver.asaver.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import whatsapp.statusdownlood.storysaver.R;
import whatsapp.statusdownlood.storysaver.asaver.adapters.ProfileAdapter;
import whatsapp.statusdownlood.storysaver.asaver.models.MediaItem;
import whatsapp.statusdownlood.storysaver.helpers.AppSetup;
import whatsapp.statusdownlood.storysaver.helpers.BaseActivity;
import whatsapp.statusdownlood.storysaver.helpers.ConfigLoader;
import whatsapp.statusdownlood.storysaver.helpers.ServiceStarter;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created anew each time the rate item is picked; the dialog's own listeners reach it through
     * this field to colour its buttons and to dismiss it.
     */
    AlertDialog rateDialog;
    Button recentButton;
    Button savedButton;
    TextView recyclerText;
    /**
     * Stays null when external storage is not mounted, which makes loadStatuses skip the listing
     * and show an empty strip.
     */
    File statusFolder;
    File[] statusFiles;
    String tag;
    /**
     * Set by the first back press and cleared by a delayed task two seconds later; while it is
     * true, the next back press closes the task.
     */
    boolean backPressedOnce = false;
    /**
     * Built once from the external storage root when the activity object is constructed.
     */
    File statusesDir = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/.Statuses/");

    /**
     * Lists the statuses directory and hands the images to a ProfileAdapter in a horizontal
     * RecyclerView; the adapter gets an empty list when storage is missing or the folder does not
     * exist.
     */
    private void loadStatuses() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            statusFolder = new File(statusesDir + File.separator);
            Log.e("file location", statusFolder.toString());
        } else {
            Toast.makeText(MainActivity.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        }
         ArrayList<MediaItem> mediaItems = new ArrayList<>();
        if (statusFolder != null && statusFolder.isDirectory()) {
            statusFiles = statusFolder.listFiles();
            Log.e("file length", statusFiles.length + "");
            for (int i = 0; i < statusFiles.length; i++) {
                String path = statusFiles[i].getAbsolutePath();
                String name = statusFiles[i].getName();
                // The suffix test is case-sensitive, so "a.JPG" and any video file are skipped;
                // items keep the order listFiles returns.
                if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".gif")) {
                    MediaItem mediaItemModel = new MediaItem();
                    mediaItemModel.setName(name);
                    mediaItemModel.setPath(path);
                    mediaItems.add(mediaItemModel);
                }
            }
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.imgRecyclerView);
        // false keeps the normal left-to-right order instead of reversing the items.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        ProfileAdapter profileAdapter = new ProfileAdapter(MainActivity.this, mediaItems);
        recyclerView.setAdapter(profileAdapter);
    }

    /**
     * Offers a chooser of every activity that accepts a plain-text ACTION_SEND, each given the
     * same subject and a text holding the share message and a store link built from this app's
     * package name.
     */
    public void shareApp() {
        Resources resources = getResources();
        Intent whatsIntent;
        Intent emailIntent = new Intent();
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "statussaver");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "\n" + resources.getString(R.string.share_subject) + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + " \n\n");
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The chooser wraps emailIntent, which has no action; the resolved send targets are added
        // below as initial intents so they appear as choices.
        Intent openInChooser = Intent.createChooser(emailIntent, resources
                .getString(R.string.share_chooser_text));
        PackageManager packageManager = getPackageManager();
        // The query uses sendIntent, which has an action, so this result is what fills the
        // chooser.
        List<ResolveInfo> resolvedInfoList = packageManager.queryIntentActivities(sendIntent, 0);

        List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
        for (int i = 0; i < resolvedInfoList.size(); i++) {
            ResolveInfo resolveInfo = resolvedInfoList.get(i);
            String packageName = resolveInfo.activityInfo.packageName;
            whatsIntent = new Intent();
            whatsIntent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
            whatsIntent.setAction(Intent.ACTION_SEND);
            whatsIntent.setType("text/plain");
            whatsIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "statussaver");
            whatsIntent.putExtra(android.content.Intent.EXTRA_TEXT, "\n" + resources.getString(R.string.share_subject) + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
            // LabeledIntent carries each target's own label and icon into the chooser, with its
            // package as the source the icon is loaded from.
            intentList.add(new LabeledIntent(whatsIntent, packageName, resolveInfo.loadLabel(packageManager), resolveInfo.icon));
        }
        LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList
                .size()]);
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        startActivity(openInChooser);
    }

    /**
     * Example: a press at 0 s sets the flag and shows a toast; a second press at 1.5 s calls
     * finishAffinity; a press at 2.5 s only starts the cycle again, since the delayed task has
     * already cleared the flag.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            finishAffinity();
        } else {
            backPressedOnce = true;
            Toast.makeText(MainActivity.this, "Please press again to exit", Toast.LENGTH_LONG).show();
            // The Handler is created on the UI thread here, so the reset runs on the same thread
            // that reads the flag.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two story buttons register this listener; any other id falls through with no
        // action.
        switch (v.getId()) {
            case R.id.btn_Recent_Stories:
                startActivity(new Intent(MainActivity.this, RecentGrideViewActivity.class));
                break;
            case R.id.btn_Saved_Stories:
                startActivity(new Intent(MainActivity.this, SavedGrideViewActivity.class));
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs the base-class init and the setup, config and service helpers after the layout is
        // set and before the view lookups below.
        initActivity();
        AppSetup.setup(getApplicationContext(), setupTarget);
        ConfigLoader.load(getApplicationContext(), setupTarget);
	    ServiceStarter.start(getApplicationContext());
        tag = "MainActivity";
        loadStatuses();
        recyclerText = (TextView) findViewById(R.id.txtRecyclerView);
        recentButton = (Button) findViewById(R.id.btn_Recent_Stories);
        savedButton = (Button) findViewById(R.id.btn_Saved_Stories);
        recentButton.setOnClickListener(this);
        savedButton.setOnClickListener(this);
        // Screen size drives the icon size: on a 1080 x 1920 display the icon becomes 540 wide and
        // 320 tall.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        LayoutParams params;
        ImageView appIcon = (ImageView) findViewById(R.id.Icon_main);
        // The params object is changed in place without setLayoutParams; the new size applies at
        // the view's first layout pass, which comes after onCreate.
        params = appIcon.getLayoutParams();
        params.height = height / 6;
        params.width = width / 2;
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        appIcon.setAnimation(anim);
        // The repeat count is set on the same Animation object the view holds, so the zoom repeats
        // indefinitely.
        anim.setRepeatCount(Animation.INFINITE);
        // mkdirs creates missing parents and returns false without error when the folders already
        // exist, so running this on every launch is harmless.
        new File(Environment.getExternalStorageDirectory() + "/statussaver/Images").mkdirs();
        new File(Environment.getExternalStorageDirectory() + "/statussaver/Videos").mkdirs();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_rate_us:
                rateDialog = new AlertDialog.Builder(MainActivity.this).create();
                rateDialog.setTitle("Rate us ?");
                rateDialog.setCancelable(true);
                // A listener is used because the buttons are created when the dialog is shown.
                rateDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        // The buttons only exist once the dialog is shown, which is why the
                        // colours are set in an OnShowListener.
                        rateDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                        rateDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                });

                rateDialog.setButton(AlertDialog.BUTTON_POSITIVE, "I Like to", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        try {
                            // The market: scheme opens a store app; when no activity handles it,
                            // the catch opens the same listing as a web URL.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                        }
                        rateDialog.dismiss();
                    }
                });
                rateDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "I will later", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        rateDialog.dismiss();
                    }
                });
                rateDialog.show();
                // Centres the dialog window after show, on top of the default placement.
                rateDialog.getWindow().setGravity(Gravity.CENTER);
                return super.onOptionsItemSelected(item);
            case R.id.action_share_this_app:
                shareApp();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
