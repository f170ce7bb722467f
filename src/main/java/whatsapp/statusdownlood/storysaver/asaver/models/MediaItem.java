package whatsapp.statusdownlood.storysaver.asaver.models;

/**
 * One status file on the home strip and in the galleries: its file name and absolute path.
 */
public class MediaItem {
    String name;
    String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
