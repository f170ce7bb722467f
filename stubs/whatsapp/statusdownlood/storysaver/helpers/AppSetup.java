/*
 * Stand-in: the app calls this at start-up, but nothing shows what it does and no job rests on it,
 * so it is not rebuilt. It does nothing.
 */
package whatsapp.statusdownlood.storysaver.helpers;

import android.app.Activity;
import android.content.Context;

public final class AppSetup {
    private AppSetup() {
    }

    public static void setup(Context context, Activity target) {
    }
}
