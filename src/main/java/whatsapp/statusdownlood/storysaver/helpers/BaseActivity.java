package whatsapp.statusdownlood.storysaver.helpers;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

/**
 * The app's base activity. initActivity() records the screen that the start-up helpers set up.
 */
public class BaseActivity extends AppCompatActivity {
    protected Activity setupTarget;

    protected void initActivity() {
        setupTarget = this;
    }
}
