/*
 * Scans the media store on each creation, groups the videos into folders and shows them in a list
 * that narrows as the user types. A toolbar button opens the drawer. Grouping keys on each video's
 * parent path but names the folder by its last segment. Two folders with the same name in
 * different places therefore stay separate rows. The result replaces the static folderList, which
 * ListActivity indexes with the clicked row's position.
 */
package signature.maxplayer;

import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import signature.maxplayer.adapter.AdapterFolder;
import signature.maxplayer.adapter.FolderItem;
import signature.maxplayer.adapter.SystemMediaQuery;
import signature.maxplayer.adapter.Video;
import signature.maxplayer.utils.ToolbarUtils;

/**
 * The start: the media store's videos grouped by folder, with a search field and a drawer.
 */
public class MainActivity extends AppCompatActivity {

    /** The shown folders. AdapterFolder filters this list in place; ListActivity reads it by index. */
    public static ArrayList<FolderItem> folderList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // LinkedHashMap keeps folders in the order their first video comes from the scan. With the
        // screens test's store, Holiday precedes Camera because beach.mp4 is scanned first.
        LinkedHashMap<String, FolderItem> folders = new LinkedHashMap<>();
        for (Video video : SystemMediaQuery.getVideoList(this)) {
            FolderItem folder = folders.get(video.getParentPath());
            // The first video of a path creates its folder, and later ones with the same path join
            // it.
            if (folder == null) {
                folder = new FolderItem(video.getParentFolder());
                folders.put(video.getParentPath(), folder);
            }
            folder.videoList.add(video);
        }
        // A fresh list is assigned rather than the old one cleared. The adapter below and
        // ListActivity therefore both work on this new instance.
        folderList = new ArrayList<>(folders.values());

        final AdapterFolder adapter = new AdapterFolder(this, folderList);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        ((EditText) findViewById(R.id.etSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the whole field text on every change, including an empty string when the
                // field is cleared.
                adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // START is the layout-direction-aware edge: left in left-to-right layouts, right
                // in right-to-left ones.
                drawer.openDrawer(GravityCompat.START);
            }
        });
        ToolbarUtils.setToolbar(this, toolbar, drawer, getString(R.string.app_name));
    }
}
