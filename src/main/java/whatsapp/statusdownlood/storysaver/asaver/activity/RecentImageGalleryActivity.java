/*
 * Full-screen slideshow of the images in the statuses directory, opened at the slide given by the
 * "filePosition" extra. The download button puts the current slide's file name into the static
 * selectedNames list and then calls copyFiles on the whole statuses directory, which copies only
 * the listed names into the saved images folder. Slides and mediaItems are built in the same loop
 * order, so a slider position indexes mediaItems directly.
 */
package whatsapp.statusdownlood.storysaver.asaver.activity;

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
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import whatsapp.statusdownlood.storysaver.R;
import whatsapp.statusdownlood.storysaver.asaver.models.MediaItem;
import whatsapp.statusdownlood.storysaver.helpers.AppSetup;
import whatsapp.statusdownlood.storysaver.helpers.BaseActivity;
import whatsapp.statusdownlood.storysaver.helpers.ServiceStarter;

public class RecentImageGalleryActivity extends BaseActivity implements ViewPagerEx.OnPageChangeListener, BaseSliderView.OnSliderClickListener {
    Button downloadButton;
    String fileName;
    /**
     * Start slide; stays 0 when the intent carries no extras.
     */
    int filePosition;
    File[] files;
    TextView emptyView;
    /**
     * Same order as the slides, so slider.getCurrentPosition() picks the matching item.
     */
    ArrayList<MediaItem> mediaItems;
    SliderLayout slider;
    File statusDir;
    File statusesDir = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/.Statuses/");

    File savedDir = new File(Environment.getExternalStorageDirectory() + "/statussaver/Images/");
    /**
     * Static, so every instance shares it; it is the filter copyFiles applies to a directory, and
     * the download handler clears it before each use.
     */
    static ArrayList<String> selectedNames = new ArrayList();
    /**
     * The listener methods are empty; they exist because this activity is registered as the
     * slider's click and page-change listener.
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

    // Copies a single file, or for a directory only the entries listed in selectedNames.
    public static void copyFiles(File source, File dest) throws IOException {
        // A plain file is copied in 1024-byte chunks until read returns -1 at end of file; an
        // existing dest is overwritten.
        if (!source.isDirectory()) {
            // Both streams are closed on the error paths too.
            try (InputStream in = new FileInputStream(source);
                 OutputStream out = new FileOutputStream(dest)) {
                byte[] buf = new byte[1024];
                while (true) {
                    int len = in.read(buf);
                    if (len <= 0) {
                        break;
                    }
                    out.write(buf, 0, len);
                }
            }
            return;
        }
        // For a directory the destination is created first so each child copy has a parent.
        if (!dest.exists()) {
            dest.mkdirs();
        }
        for (int i = 0; i<selectedNames.size();i++) {
            // Example: source is the statuses folder and selectedNames is ["x.jpg"], so only
            // statuses/x.jpg is copied, to Images/x.jpg.
            copyFiles(new File(source, selectedNames.get(i)), new File(dest, selectedNames.get(i)));
        }

        }
        @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recent_activity_image_gallery);
        initActivity();
        AppSetup.setup(getApplicationContext(), setupTarget);
	    ServiceStarter.start(getApplicationContext());
        // Sticky immersive mode lets a swipe show the navigation bar briefly before it hides
        // again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fileName = (String) extras.get("fileName");
            // The value is cast and unboxed directly, so an Integer "filePosition" is needed
            // whenever any extras are present.
            filePosition = ((Integer) extras.get("filePosition")).intValue();
        }
        downloadButton = (Button) findViewById(R.id.action_downloads);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RecentImageGalleryActivity.selectedNames.clear();
                // Keeps the text after the last "/" of the current item's path:
                // ".../.Statuses/abc.jpg" gives "abc.jpg".
                RecentImageGalleryActivity.selectedNames.add(mediaItems.get( slider.getCurrentPosition()).getPath().substring(mediaItems.get( slider.getCurrentPosition()).getPath().lastIndexOf("/") + 1));
                try {
                    // The whole statuses directory is passed, so the one-name filter above decides
                    // what is copied.
                    copyFiles(statusesDir, savedDir);
                    Toast.makeText(getApplicationContext(), "Successfully downloaded", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
        this.slider = (SliderLayout) findViewById(R.id.slider);
        emptyView = (TextView) findViewById(R.id.emptyView);
        statusDir = new File(statusesDir + File.separator);
        mediaItems = new ArrayList();
        // A missing folder leaves mediaItems empty, and the empty view is shown below.
        if (statusDir.isDirectory()) {
            files = statusDir.listFiles();

            Log.e("file length", files.length + "");
            for (int i = 0; i < files.length; i++) {
                String path = files[i].getAbsolutePath();
                String name = files[i].getName();
                if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".gif")) {
                    MediaItem mediaItemModel = new MediaItem();
                    mediaItemModel.setName(name);
                    mediaItemModel.setPath(path);
                    mediaItems.add(mediaItemModel);
                }
            }
        }
        Log.e("filModelArrayLis Size 1", "" + mediaItems.size());
        if (mediaItems.size() != 0) {
            for (int j = 0; j < mediaItems.size(); j++) {
                Log.e("filModelArrayList Size", "" + mediaItems.size());
                TextSliderView textSliderView = new TextSliderView(RecentImageGalleryActivity.this);
                MediaItem mediaItemModel = mediaItems.get(j);
                // Each slide shows the file name and loads the image from its File, scaled to fit
                // without cropping.
                textSliderView.description(mediaItemModel.getName()).image(new File(mediaItemModel.getPath())).setScaleType(BaseSliderView.ScaleType.CenterInside).setOnSliderClickListener(RecentImageGalleryActivity.this);
                textSliderView.bundle(new Bundle());
                textSliderView.getBundle().putString("extra", mediaItemModel.getName());
                slider.addSlider(textSliderView);
            }
            slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
            slider.setDuration(4000);
            slider.addOnPageChangeListener(RecentImageGalleryActivity.this);
            // Set after every slide is added, so the position can fall within the slide count;
            // slides auto-advance every 4000 ms.
            slider.setCurrentPosition(filePosition);
            return;
        }
        // Reached only when no images were found.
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
