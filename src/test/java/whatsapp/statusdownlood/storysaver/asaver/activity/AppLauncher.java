package whatsapp.statusdownlood.storysaver.asaver.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import whatsapp.statusdownlood.storysaver.R;

/**
 * Starts the app in its host, Robolectric, as a device would: mounts external storage, copies
 * stubs/statuses into the messenger's statuses folder, starts the manifest's launcher activity,
 * saves a PNG of its window under target/ and prints the PNG's path and how many items the home
 * strip shows. It is not named like a test, so the suite leaves it out; the README's start command
 * runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        File statuses = ((MainActivity) controller.get()).statusesDir;
        statuses.mkdirs();
        for (File file : new File("stubs/statuses").listFiles()) {
            Files.copy(file.toPath(), new File(statuses, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Activity activity = controller.setup().get();
        // Glide loads the thumbnails on its own threads; give them time to reach the screen.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/home-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView strip = (RecyclerView) activity.findViewById(R.id.imgRecyclerView);
        System.out.println("Home screen saved to " + png);
        System.out.println("Home strip items: " + strip.getAdapter().getItemCount());
    }
}
