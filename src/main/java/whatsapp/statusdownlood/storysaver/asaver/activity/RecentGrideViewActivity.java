/*
 * Shows recent statuses in a tabbed pager: RecentPagerAdapter supplies the pages and the TabLayout
 * mirrors them. Leaving with back resets two selection flags in the "PrefData" preferences so the
 * next visit starts with nothing selected.
 */
package whatsapp.statusdownlood.storysaver.asaver.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import whatsapp.statusdownlood.storysaver.R;
import whatsapp.statusdownlood.storysaver.asaver.adapters.RecentPagerAdapter;
import whatsapp.statusdownlood.storysaver.helpers.AppSetup;
import whatsapp.statusdownlood.storysaver.helpers.BaseActivity;
import whatsapp.statusdownlood.storysaver.helpers.ServiceStarter;

public class RecentGrideViewActivity extends BaseActivity{

    @Override
    public void onBackPressed() {
        // Both flags are written false before finish; apply updates the in-memory values at once
        // and writes to disk in the background.
        SharedPreferences preferences = getSharedPreferences("PrefData", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("checkBox", false);
        editor.putBoolean("longClickState", false);
        editor.apply();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_image_gride_view);
        initActivity();

        AppSetup.setup(getApplicationContext(), setupTarget);
        ServiceStarter.start(getApplicationContext());
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new RecentPagerAdapter(this.getSupportFragmentManager(), RecentGrideViewActivity.this));
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        viewPager.setOffscreenPageLimit(2);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        // Builds the tabs from the adapter's page titles and keeps tab and page selection in step.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSmoothScrollingEnabled(true);
    }
}
