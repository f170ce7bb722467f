/*
 * Supplies a two-tab pager titled Images and Videos. Position 0 builds a SavedImagesFragment and
 * any other position builds a RecentVideosFragment, and each gets its position.
 * FragmentPagerAdapter calls getItem only when it has no fragment for a position yet, and then
 * reuses that fragment.
 */
package whatsapp.statusdownlood.storysaver.asaver.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import whatsapp.statusdownlood.storysaver.asaver.fragments.RecentVideosFragment;
import whatsapp.statusdownlood.storysaver.asaver.fragments.SavedImagesFragment;

public class RecentPagerAdapter extends FragmentPagerAdapter {

    Context context;
    /**
     * Indexed by tab position, so its order must match the branches in getItem.
     */
    String tabTitles[] = new String[] {"Images", "Videos"};

    public RecentPagerAdapter(FragmentManager manager,Context context) {
        super(manager);
        this.context=context;
    }

    @Override
    public Fragment getItem(int position) {
      // Any position other than 0 falls through to the videos tab.
      if (position==0){
          return SavedImagesFragment.newInstance(position);
      }else {
          return RecentVideosFragment.newInstance(position);
      }
    }

    @Override
    public int getCount() {
        // Must match the length of tabTitles, or getPageTitle() throws ArrayIndexOutOfBoundsException.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
