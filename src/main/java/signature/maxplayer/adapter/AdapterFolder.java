/*
 * Shows one card per folder in a RecyclerView, with the folder's name and video count, and opens
 * ListActivity when a card is tapped. The constructor keeps the caller's list as the shown list
 * and copies its items into fullList. filter rebuilds the shown list from that copy and notifies
 * the view. Rows are bound in a posted runnable, so a filter can shrink the list before a queued
 * bind runs.
 */
package signature.maxplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import signature.maxplayer.ListActivity;
import signature.maxplayer.R;

public class AdapterFolder extends RecyclerView.Adapter<AdapterFolder.ViewHolder>  {

    /**
     * Shared by every row: each bind reassigns these to the views of the row it is filling.
     */
    private TextView tvTitle, tvTime;
    private LinearLayout cardView;
    private Utilities utils = new Utilities();
    /**
     * This is the list passed to the constructor itself, so filter clears and refills the caller's
     * list as well.
     */
    private ArrayList<FolderItem> shownList;
    /**
     * Snapshot taken at construction; later changes to the caller's list do not reach it.
     */
    ArrayList<FolderItem> fullList = new ArrayList<>();
    private Context context;

    public AdapterFolder(Context context, final ArrayList<FolderItem> result) {
        this.context = context;
        shownList = result;
        fullList.addAll(shownList);
    }

    @Override
    public AdapterFolder.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterFolder.ViewHolder holder, final int position) {
        // Binding is posted to this thread's looper, so the views are filled after this call
        // returns. A row that a later filter has dropped is skipped.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                cardView = holder.itemView.findViewById(R.id.cardView);
                tvTitle = holder.itemView.findViewById(R.id.tvVideoTitle);
                tvTime = holder.itemView.findViewById(R.id.tvVideoTime);
                if (position >= shownList.size()) return;
                FolderItem folder = shownList.get(position);

                tvTitle.setText(folder.getname());
                // The count is the size of the folder's videoList at the time the row is bound.
                tvTime.setText("Videos: " +folder.videoList.size());

                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ListActivity.class);
                        // This is the index in the shown list, which after a filter can differ
                        // from the folder's place in fullList.
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }
                });

            }
        });
    }

    @Override
    public int getItemCount() {
        return shownList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Matches by case-insensitive substring on the folder name, lower-casing both sides in the
     * default locale. An empty query restores every folder. For example, "mov" keeps "Movies" and
     * "My Movies". A null query throws.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        shownList.clear();
        if (charText.length() == 0) {
            shownList.addAll(fullList);
        } else {
            for (FolderItem folder : fullList) {
                if (folder.getname().toLowerCase(Locale.getDefault()).contains(charText)) {
                    shownList.add(folder);
                }
            }
        }
        // Uses a full refresh, since the shown list may have changed at any position.
        notifyDataSetChanged();
    }

}
