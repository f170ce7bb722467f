package whatsapp.statusdownlood.storysaver.asaver.adapters;

import android.content.Context;
import android.support.v4.b.p;
import android.support.v4.b.u;
import android.support.v4.b.y;

import whatsapp.statusdownlood.storysaver.asaver.fragments.SavedImagesFragment2;
import whatsapp.statusdownlood.storysaver.asaver.fragments.SavedVideosFragment;

/**
 * Two fixed tabs. Position 0 holds saved images (SavedImagesFragment2); every other position holds
 * saved videos.
 */
public class SavedPagerAdapter extends y {

    Context context;
    String tabTitles[] = new String[] {"Images", "Videos"};

    public SavedPagerAdapter(u manager, Context context) {
        super(manager);
        this.context=context;
    }

    @Override
    public p a(int position) {
      // Any index other than 0 gets the videos fragment.
      if (position==0){
          return SavedImagesFragment2.newInstance(position);
      }else {
          return SavedVideosFragment.newInstance(position);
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
