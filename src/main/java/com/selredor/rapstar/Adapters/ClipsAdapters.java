/*
 * Shows the saved actor's clips in a RecyclerView, one clip_item row per clip. Released clips show
 * their rating, likes and dislikes, and unreleased clips show progress, energy and a delete
 * button. setItems loads the rows, and onCreateViewHolder stores the parent's Context, which bind
 * later uses for strings and dialogs. Deleting a clip edits MainActivity.save's actor (its clip
 * list, the matching tracks and its money), then removeItems rebuilds the rows from that actor
 * list. Tapping a row opens its context menu, whose items depend on the clip's release state.
 */
package com.selredor.rapstar.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Classes.Clip;
import com.selredor.rapstar.Classes.Tracks;
import com.selredor.rapstar.R;

import java.util.ArrayList;

public class ClipsAdapters extends RecyclerView.Adapter<ClipsAdapters.ViewHolder> {

    /**
     * The adapter's own row list: setItems appends to it, and removeItems swaps in a fresh copy of
     * the actor's clips, so the adapter never holds the actor's list itself.
     */
    ArrayList<Clip> clipsList  = new ArrayList<>();

    /**
     * Set on each onCreateViewHolder call; bind relies on it, which works because RecyclerView
     * always creates a holder before binding it.
     */
    Context context;

    @Override
    public int getItemCount() {
        return clipsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Clip clip = clipsList.get(position);
        holder.bind(clip);



            if(holder.position < 0)
                holder.position = position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context  =  parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = inflater.inflate(R.layout.clip_item, parent, false);

        return new ViewHolder(view);
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {

        ConstraintLayout layout;

        TextView trackName;
        TextView viewCount;
        TextView fansCount;
        TextView clipProgress;
        ImageView clipIcon;
        ImageView ratingIcon;
        ProgressBar progress;
        TextView clipLikes;
        ImageView energiIcon;
        ImageView deleteIcon;
        TextView energyCount;
        TextView energyDays;
        TextView clipDislikes;
        TextView clipRating;
        ImageView clipRatingImage;
        ImageView dislikeIcon;

        int position;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            trackName = itemView.findViewById(R.id.clipsTrackName);
            viewCount = itemView.findViewById(R.id.clipsViews);
            fansCount = itemView.findViewById(R.id.clipsFans);
            clipProgress = itemView.findViewById(R.id.clipsRatingProgress);
            clipIcon = itemView.findViewById(R.id.clipsIcon);
            ratingIcon = itemView.findViewById(R.id.ratingIconClip);
            progress = itemView.findViewById(R.id.clipProgressBar);
            clipLikes = itemView.findViewById(R.id.clipLikes);
            energiIcon = itemView.findViewById(R.id.imageClipEnergy);
            deleteIcon = itemView.findViewById(R.id.clipDelete);
            energyCount = itemView.findViewById(R.id.energyClipCount);
            energyDays = itemView.findViewById(R.id.energyClipDays);
            layout = itemView.findViewById(R.id.constrainLayoutClip);
            clipDislikes = itemView.findViewById(R.id.clipDislikes);
            clipRating = itemView.findViewById(R.id.clipRatingCount);
            clipRatingImage = itemView.findViewById(R.id.clipRatingStar);
            dislikeIcon = itemView.findViewById(R.id.clipDislikeIcon);


            // Registering the holder as listener routes long presses, and the showContextMenu call
            // in bind, to onCreateContextMenu.
            itemView.setOnCreateContextMenuListener(this);
        }

        public void bind(final Clip clip) {
            trackName.setText(clip.clipName);
            viewCount.setText(clip.views+"");
            fansCount.setText(clip.fans+"");

            // The bar runs from 0 to 100, and intValue drops the fraction of progressProcent, so
            // 57.9 draws as 57.
            progress.setMax(100);
            progress.setProgress(clip.progressProcent().intValue());

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A plain tap opens the same context menu that a long press would.
                    view.showContextMenu();
                }
            });

            // Both branches set the visibility of the same twelve state-dependent views, because a
            // recycled holder may still show the other state; INVISIBLE rather than GONE keeps the
            // hidden views' space reserved.
            if (clip.release) {
                clipIcon.setImageResource(R.drawable.clip_icon);
                clipProgress.setVisibility(View.INVISIBLE);
                progress.setVisibility(View.INVISIBLE);
                deleteIcon.setVisibility(View.INVISIBLE);
                energiIcon.setVisibility(View.INVISIBLE);
                energyCount.setVisibility(View.INVISIBLE);
                energyDays.setVisibility(View.INVISIBLE);
                clipLikes.setVisibility(View.VISIBLE);
                clipDislikes.setVisibility(View.VISIBLE);
                ratingIcon.setVisibility(View.VISIBLE);
                clipRating.setVisibility(View.VISIBLE);
                clipRatingImage.setVisibility(View.VISIBLE);
                dislikeIcon.setVisibility(View.VISIBLE);
                clipRating.setText(clip.rating+"");
                clipLikes.setText(clip.likes+"");
                clipDislikes.setText(clip.dislikes+"");

            } else {
                // Unreleased clips get the gray icon plus recording progress, energy and a delete
                // button.
                clipIcon.setImageResource(R.drawable.clip_icon_gray);
                clipProgress.setVisibility(View.VISIBLE);
                progress.setVisibility(View.VISIBLE);
                deleteIcon.setVisibility(View.VISIBLE);
                energiIcon.setVisibility(View.VISIBLE);
                energyCount.setVisibility(View.VISIBLE);
                energyDays.setVisibility(View.VISIBLE);
                clipRating.setVisibility(View.INVISIBLE);
                ratingIcon.setVisibility(View.INVISIBLE);
                dislikeIcon.setVisibility(View.INVISIBLE);
                clipDislikes.setVisibility(View.INVISIBLE);
                clipLikes.setVisibility(View.INVISIBLE);
                clipRatingImage.setVisibility(View.INVISIBLE);



                progress.setProgress(clip.progressProcent().intValue());
                // The text shows the raw progress field, while the bar uses progressProcent().
                clipProgress.setText(clip.progress + "%");
                energyCount.setText(context.getString(R.string.energy_clip_count, clip.energyRecording ));

                // A new listener is set on every bind, so the dialog acts on the clip bound now
                // and not on one from an earlier use of this holder.
                deleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AlertDialog.Builder(context)
                                .setMessage(R.string.delete_clip_alert)
                                .setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {}
                                })
                                .setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Finds the clip in the saved actor's list by equals and
                                        // undoes it: it unmarks tracks with the same name, refunds
                                        // half its costs and removes it.
                                        for(int i = 0; i < MainActivity.save.getActor().clipsList.size(); i++) {
                                            if(MainActivity.save.getActor().clipsList.get(i).equals(clip)) {
                                                for (Tracks tracks: MainActivity.save.getActor().getTrackList()) {
                                                    if(tracks.getTrackname().equals(MainActivity.save.getActor().clipsList.get(i).clipName)){
                                                        tracks.clip = false;
                                                    }
                                                }
                                                // The refund is half of costs, so costs of 300 adds
                                                // 150 to money.
                                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() + clip.costs / 2);

                                                MainActivity.save.getActor().clipsList.remove(i);
                                                // Rebuilds the rows from the actor's now shorter
                                                // list and redraws all of them.
                                                removeItems();
                                            }
                                        }

                                    }
                                })
                                .show();
                    }
                });
            }

        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            // The order argument is the adapter position; item 1 is offered for every clip, and
            // item 2 (delete) only for unreleased ones.
            menu.add(0, 1, getAdapterPosition(), R.string.menu_album_marketing); // groupId, itemId, order
            if (!clipsList.get(getAdapterPosition()).release) {
                menu.add(0, 2, getAdapterPosition(), R.string.menu_album_delete);
            }
        }
    }

    public void removeItems() {
        // A new list rather than a clear, so the rows stay separate from the actor's list they are
        // copied from.
        this.clipsList = new ArrayList<>();
        this.clipsList.addAll(MainActivity.save.getActor().clipsList);

        notifyDataSetChanged();
    }

    public void setItems(ArrayList<Clip> clip) {
        // Appends rather than replaces, so rows already present stay.
        this.clipsList.addAll(clip);
        notifyDataSetChanged();
    }
}
