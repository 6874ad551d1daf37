/*
 * Plain bean for one media-store video, with every field kept as a string. Duration is
 * milliseconds in text form, as the media test's "61000" shows. The id is the store's row id,
 * which ImageLoader parses into a long to fetch the thumbnail. Fields may be null; the screens
 * test shows a null duration as 0:00.
 */
package signature.maxplayer.adapter;

import java.io.Serializable;

/**
 * One video from the media store. Serializable, since the list screen hands a list of them to the
 * player in a Bundle.
 */
public class Video implements Serializable {

    /**
     * Nothing here validates values, so any field left unset stays null.
     */
    private String title, path, parentPath, parentFolder, id, duration;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public String getParentFolder() {
        return parentFolder;
    }

    public void setParentFolder(String parentFolder) {
        this.parentFolder = parentFolder;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
