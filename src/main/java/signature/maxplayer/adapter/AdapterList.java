/*
 * Lists videos in a RecyclerView with title, duration and thumbnail, and starts PlayerActivity for
 * the tapped video. The caller's list becomes the shown list, a copy of it is kept as fullList,
 * and filter rebuilds the shown list by title. Each bind runs in a runnable posted to the current
 * looper. It re-finds the row's views into shared fields, fills them from the video at its
 * position and attaches the click handler. A click hands the player the whole shown list plus the
 * index.
 */
package signature.maxplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import signature.maxplayer.PlayerActivity;
import signature.maxplayer.R;
import signature.maxplayer.lazy.ImageLoader;

public class AdapterList extends RecyclerView.Adapter<AdapterList.ViewHolder>  {

    /**
     * Shared across rows and overwritten by every bind, so these refer only to the row bound most
     * recently.
     */
    private TextView tvTitle, tvTime;
    private ImageView option_menu;
    private ImageView ivImage;
    private CardView cardView;
    private FloatingActionButton fabLike;
    private ArrayList<String> mDataset;
    private Utilities utils = new Utilities();
    /**
     * The constructor replaces this with its argument, so this initial empty list is not kept.
     */
    private ArrayList<Video> shownList = new ArrayList<>();
    /**
     * Filled once in the constructor; filter reads from it and never changes it.
     */
    private ArrayList<Video> fullList = new ArrayList<>();
    private Context context;
    ImageLoader imageLoader;

    public AdapterList(Context context, final ArrayList<Video> result) {
        this.context = context;
        shownList = result;
        // One loader serves the adapter and is shared by all rows.
        imageLoader = new ImageLoader(context,50,false);
        fullList.addAll(shownList);
    }

    @Override
    public AdapterList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterList.ViewHolder holder, final int position) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                cardView = holder.itemView.findViewById(R.id.cardView);
                tvTitle = holder.itemView.findViewById(R.id.tvVideoTitle);
                tvTime = holder.itemView.findViewById(R.id.tvVideoTime);
                fabLike = holder.itemView.findViewById(R.id.fabLike);
                ivImage = holder.itemView.findViewById(R.id.lvVideoImage);
                // This is set before the bounds check, so a row dropped by a filter still gets the
                // mini button.
                fabLike.setSize(FloatingActionButton.SIZE_MINI);
                // Guards against a filter that shrank the list after this runnable was queued.
                if (position >= shownList.size()) return;

                Video video = shownList.get(position);
                tvTitle.setText(video.getTitle());

                // A null duration shows as 0:00. Other text must be a whole number: parseLong
                // throws on it inside the posted runnable.
                long duration = video.getDuration() == null ? 0 : Long.parseLong(video.getDuration());

                tvTime.setText(utils.milliSecondsToTimer(duration));

                if (ivImage != null){
                    // Loads the thumbnail for the video's media id into the row's image. This is
                    // skipped when the layout has no such view.
                    imageLoader.DisplayImage(video.getId(),ivImage);
                }



                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PlayerActivity.class);
                        // The action names the source of the list for PlayerActivity.
                        intent.setAction("video_folder");
                        // sending video index to PlayerActivity
                        intent.putExtra("position", position);
                        Bundle args = new Bundle();
                        // This sends the shown list, which the position indexes. Every element
                        // must be serializable for the bundle to be written.
                        args.putSerializable("ARRAYLIST",shownList);
                        intent.putExtra("BUNDLE", args);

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
     * Uses the same matching as the folder filter, applied to video titles: both sides lower-cased
     * in the default locale, substring match, and an empty query shows every video.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        shownList.clear();
        if (charText.length() == 0) {
            shownList.addAll(fullList);
        } else {
            for (Video video : fullList) {
                if (video.getTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                    shownList.add(video);
                }
            }
        }
        // Rebinds all rows, which posts a new bind runnable for each.
        notifyDataSetChanged();
    }

}
