package whatsapp.statusdownlood.storysaver.asaver.fragments;

/**
 * Recent screen, tab "Videos": the statuses folder's videos.
 */
public class RecentVideosFragment extends GridFragment {

    public RecentVideosFragment() {
        super("/Whatsapp/Media/.Statuses/", 72, true, ".mp4");
    }

    public static RecentVideosFragment newInstance(int position) {
        return new RecentVideosFragment();
    }
}
