/*
 * Pins the shared grid to the saved videos folder with type 387 and the single ending .mp4.
 */
package whatsapp.statusdownlood.storysaver.asaver.fragments;

/**
 * Saved screen, tab "Videos": the saved videos.
 */
public class SavedVideosFragment extends GridFragment {

    public SavedVideosFragment() {
        super("/statussaver/Videos/", 387, true, ".mp4");
    }

    /**
     * position is ignored; each call returns a new tab.
     */
    public static SavedVideosFragment newInstance(int position) {
        return new SavedVideosFragment();
    }
}
