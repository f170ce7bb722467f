package whatsapp.statusdownlood.storysaver.asaver.fragments;

/**
 * Recent screen, tab "Images": the statuses folder's images, filtered and ordered as the recent gallery lists them.
 */
public class SavedImagesFragment extends GridFragment {

    public SavedImagesFragment() {
        super("/Whatsapp/Media/.Statuses/", 72, false, ".jpg", ".png", ".gif");
    }

    public static SavedImagesFragment newInstance(int position) {
        return new SavedImagesFragment();
    }
}
