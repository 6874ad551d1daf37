/*
 * Builds the folder screen: a row list of one folder's videos, a search field that passes every
 * edit to the adapter's filter, and a toolbar titled with the folder's name. The folder comes from
 * MainActivity's static folderList, so that screen must have filled the list earlier in this
 * process.
 */
package signature.maxplayer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;

import signature.maxplayer.adapter.AdapterList;
import signature.maxplayer.adapter.FolderItem;
import signature.maxplayer.utils.ToolbarUtils;

/**
 * The videos of the folder at the "position" extra in MainActivity.folderList.
 */
public class ListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // An unfilled or empty folderList throws IndexOutOfBoundsException here. A missing extra
        // selects index 0, the first folder.
        FolderItem folder = MainActivity.folderList.get(getIntent().getIntExtra("position", 0));
        // AdapterList filters the list that it is given, so it gets a copy of the folder's.
        final AdapterList adapter = new AdapterList(this, new ArrayList<>(folder.videoList));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        ((EditText) findViewById(R.id.etSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Gets the field's whole current text on each change, so clearing the field passes
                // an empty string.
                adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is the folder's name, not the app's. The screens test expects this toolbar's
        // navigation button to finish the screen.
        ToolbarUtils.setInnerToolbar(this, toolbar, findViewById(R.id.drawer_layout),
                folder.getname());
    }
}
