package whatsapp.statusdownlood.storysaver.asaver.adapters;

import android.content.Context;
import android.support.v4.b.p;
import android.support.v4.b.u;
import android.support.v4.b.y;

import whatsapp.statusdownlood.storysaver.asaver.fragments.RecentVideosFragment;
import whatsapp.statusdownlood.storysaver.asaver.fragments.SavedImagesFragment;

/**
 * Two fixed tabs. Position 0 holds saved images; every other position holds recent videos.
 */
public class RecentPagerAdapter extends y {

    Context context;
    String tabTitles[] = new String[] {"Images", "Videos"};

    public RecentPagerAdapter(u manager,Context context) {
        super(manager);
        this.context=context;
    }

    @Override
    public p a(int position) {
      // Only position 0 gets the images fragment. Any other index, even out of range, gets the
      // videos fragment.
      if (position==0){
          return SavedImagesFragment.newInstance(position);
      }else {
          return RecentVideosFragment.newInstance(position);
      }
    }

    @Override
    public int b() {
        // Must match the length of tabTitles, or c() throws ArrayIndexOutOfBoundsException.
        return 2;
    }

    @Override
    public CharSequence c(int position) {
        return tabTitles[position];
    }
}
