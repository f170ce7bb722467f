/*
 * Full-screen slideshow of the images in the app's saved Images folder, with share, repost and
 * delete buttons that act on the current slide. Slides and savedItems are built in the same order,
 * and delete removes one index from both, so positions keep matching. Deleting the last remaining
 * image closes the screen.
 */
package whatsapp.statusdownlood.storysaver.asaver.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.io.File;
import java.util.ArrayList;

import whatsapp.statusdownlood.storysaver.R;
import whatsapp.statusdownlood.storysaver.asaver.models.MediaItem;
import whatsapp.statusdownlood.storysaver.helpers.AppSetup;
import whatsapp.statusdownlood.storysaver.helpers.BaseActivity;
import whatsapp.statusdownlood.storysaver.helpers.ServiceStarter;

public class SavedImageGalleryActivity extends BaseActivity implements View.OnClickListener, ViewPagerEx.OnPageChangeListener,
        BaseSliderView.OnSliderClickListener {
    Button deleteButton;
    String fileName;
    /**
     * Start slide; stays 0 when the intent carries no extras.
     */
    int filePosition;
    File[] files;
    TextView emptyView;
    SliderLayout slider;
    Button repostButton;
    Button shareButton;
    File savedFolder;
    /**
     * Kept in step with the slides; every button reads it at slider.getCurrentPosition().
     */
    ArrayList<MediaItem> savedItems;
    File savedDir= new File(Environment.getExternalStorageDirectory() + "/statussaver/Images/");
    /**
     * The slider and page listener methods are empty; they exist because this activity is
     * registered as those listeners.
     */
    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    @Override
    public void onPageSelected(int position) {
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_share:
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("image/jpeg");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedItems.get(slider.getCurrentPosition()).getPath())));
                // The chooser lets the user pick any app that accepts an image send.
                startActivity(Intent.createChooser(sharingIntent, "Share images..."));
                return;
            case R.id.action_repost:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("image/jpeg");
                sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedItems.get(slider.getCurrentPosition()).getPath())));
                // setPackage limits the send to that one package, with no chooser.
                sendIntent.setPackage("com.whatsapp");
                startActivity(sendIntent);
                return;
            case R.id.action_delete:
                // The path is read from savedItems at the current slide before anything is
                // removed.
                File fdelete = new File(savedItems.get(slider.getCurrentPosition()).getPath());
               // With more than one item, the file is deleted whatever the result, then the slide
               // and the list entry at the current position are dropped. With the last item, the
               // list is cleared and the screen closes only if the delete succeeds. The position
               // is read once: after the slide goes, the slider gives another.
               if (savedItems.size()!=1) {
                   int position = slider.getCurrentPosition();
                   fdelete.delete();
                   slider.removeSliderAt(position);
                   // Example: with three items at position 1, slide 1 goes and savedItems keeps
                   // the items that were at 0 and 2.
                   savedItems.remove(position);
               } else if (fdelete.delete()) {
                    // Only the last-item path shows a toast.
                    Toast.makeText(getApplicationContext(), "Successfully Deleted", Toast.LENGTH_SHORT).show();
                    slider.removeAllSliders();
                    savedItems.clear();
                    finish();
                }
                return;
            default:
                return;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        initActivity();
        AppSetup.setup(getApplicationContext(), setupTarget);
        ServiceStarter.start(getApplicationContext());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fileName = (String) extras.get("fileName");
            // The value is cast and unboxed directly, so an Integer "filePosition" is needed
            // whenever any extras are present.
            filePosition = ((Integer) extras.get("filePosition")).intValue();
        }
        deleteButton = (Button) findViewById(R.id.action_delete);
        shareButton = (Button) findViewById(R.id.action_share);
        repostButton = (Button) findViewById(R.id.action_repost);
        deleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        repostButton.setOnClickListener(this);
        this.slider = (SliderLayout) findViewById(R.id.slider);
        emptyView = (TextView) findViewById(R.id.emptyView);
        savedFolder = new File(savedDir + File.separator);
        savedItems = new ArrayList();
        // A missing folder leaves savedItems empty, and the empty view is shown below.
        if (savedFolder.isDirectory()) {
            files = savedFolder.listFiles();
            Log.e("file length", files.length + "");
            for (int i = 0; i < files.length; i++) {
                String path = files[i].getAbsolutePath();
                String name = files[i].getName();
                if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".gif")) {
                    MediaItem mediaItemModel = new MediaItem();
                    mediaItemModel.setName(name);
                    mediaItemModel.setPath(path);
                    savedItems.add(mediaItemModel);
                }
            }
        }
        Log.e("filModelArrayLis Size 1", "" + savedItems.size());
        if (savedItems.size() != 0) {
            for (int j = 0; j < savedItems.size(); j++) {
                Log.e("filModelArrayList Size", "" + savedItems.size());
                TextSliderView textSliderView = new TextSliderView(SavedImageGalleryActivity.this);
                MediaItem mediaItemModel = savedItems.get(j);
                // Each slide shows the file name and loads the image from its File, scaled to fit
                // without cropping.
                textSliderView.description(mediaItemModel.getName()).image(new File(mediaItemModel.getPath())).setScaleType(BaseSliderView.ScaleType.CenterInside).setOnSliderClickListener(SavedImageGalleryActivity.this);
                textSliderView.bundle(new Bundle());
                textSliderView.getBundle().putString("extra", mediaItemModel.getName());
                slider.addSlider(textSliderView);
            }
            slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
            slider.setDuration(4000);
            slider.addOnPageChangeListener(SavedImageGalleryActivity.this);
            // Set after every slide is added; slides auto-advance every 4000 ms.
            slider.setCurrentPosition(filePosition);
            return;
        }
        // Reached only when no saved images were found.
        slider.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
    /**
     * Stops the auto-cycle so the slider does not keep advancing while the activity is hidden.
     */
    protected void onStop() {
        slider.stopAutoCycle();
        super.onStop();
    }
}
