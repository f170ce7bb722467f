package whatsapp.statusdownlood.storysaver.asaver.fragments;

/**
 * Saved screen, tab "Images": the saved images, filtered and ordered as the saved gallery lists them.
 */
public class SavedImagesFragment2 extends GridFragment {

    public SavedImagesFragment2() {
        super("/statussaver/Images/", 387, false, ".jpg", ".png", ".gif");
    }

    public static SavedImagesFragment2 newInstance(int position) {
        return new SavedImagesFragment2();
    }
}
