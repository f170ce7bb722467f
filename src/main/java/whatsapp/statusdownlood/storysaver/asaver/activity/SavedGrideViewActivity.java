/*
 * Shows saved files in a tabbed pager: SavedPagerAdapter supplies the pages and the TabLayout
 * mirrors them. Leaving with back resets two selection flags in the "PrefData" preferences so the
 * next visit starts with nothing selected.
 */
package whatsapp.statusdownlood.storysaver.asaver.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import whatsapp.statusdownlood.storysaver.R;
import whatsapp.statusdownlood.storysaver.asaver.adapters.SavedPagerAdapter;
import whatsapp.statusdownlood.storysaver.helpers.BaseActivity;
import whatsapp.statusdownlood.storysaver.helpers.ServiceStarter;

public class SavedGrideViewActivity extends BaseActivity{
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
        setContentView(R.layout.activity_image_gride_view);
        initActivity();

        ServiceStarter.start(getApplicationContext());
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new SavedPagerAdapter(this.getSupportFragmentManager(), SavedGrideViewActivity.this));
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        viewPager.setOffscreenPageLimit(2);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSmoothScrollingEnabled(true);
    }
}
