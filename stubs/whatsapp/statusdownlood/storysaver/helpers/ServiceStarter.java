/*
 * Stand-in: the app calls this at start-up, but nothing shows what it does and no job rests on it,
 * so it is not rebuilt. It does nothing.
 */
package whatsapp.statusdownlood.storysaver.helpers;

import android.content.Context;

public final class ServiceStarter {
    private ServiceStarter() {
    }

    public static void start(Context context) {
    }
}
