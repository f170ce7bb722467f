package whatsapp.statusdownlood.storysaver.asaver.models;

import java.io.File;

/**
 * One row of the image and video grids: the file's path and whether the row is selected.
 */
public class ImageItem {
    String filePath;
    boolean selected;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The name of the file at filePath, or null while no path is set.
     */
    public String getFileName() {
        return filePath == null ? null : new File(filePath).getName();
    }
}
