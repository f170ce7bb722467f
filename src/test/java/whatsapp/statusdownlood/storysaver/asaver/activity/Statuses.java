/*
 * Test helper that creates files under external storage, each holding its own name's bytes, so a
 * copy can be checked by content.
 */
package whatsapp.statusdownlood.storysaver.asaver.activity;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes small files into the messenger's statuses folder or another folder on external storage. */
public final class Statuses {
    public static final String FOLDER = "Whatsapp/Media/.Statuses";

    public static File write(String... names) throws IOException {
        return writeInto(FOLDER, names);
    }

    public static File writeInto(String folder, String... names) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        // mkdirs also makes missing parents, and its result is ignored, so an existing folder is
        // fine.
        dir.mkdirs();
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(name.getBytes());
            }
        }
        // Returns the folder even when names is empty; tests use that just to create a folder and
        // get its File.
        return dir;
    }
}
