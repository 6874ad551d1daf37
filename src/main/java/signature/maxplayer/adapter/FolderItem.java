/*
 * Holds one folder's display name and the list of videos that MainActivity appends to while
 * scanning.
 */
package signature.maxplayer.adapter;

import java.util.ArrayList;

/**
 * One folder of videos, named by the folder's own name.
 */
public class FolderItem {

    private String name;
    public ArrayList<Video> videoList = new ArrayList<>();

    public FolderItem(String name) {
        this.name = name;
    }

    public String getname() {
        return name;
    }
}
