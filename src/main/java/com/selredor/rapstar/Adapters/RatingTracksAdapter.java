/*
 * Renders ranked NpcTracks in rating_list_item_2 rows in one of two modes. Rating mode shows a
 * visible star and the score; sales mode hides the star and abbreviates the count. setItems sets
 * the mode together with the items. Each row shows its 1-based position, the track, player and
 * album name, with "-" when the track belongs to no album. Tracks by the current save's actor get
 * a yellow name and that actor's portrait.
 */
package com.selredor.rapstar.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Classes.NpcTracks;
import com.selredor.rapstar.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RatingTracksAdapter extends RecyclerView.Adapter<RatingTracksAdapter.ViewHolder> {

    List<NpcTracks> trackList = new ArrayList<>();
    Context context;
    /**
     * A single mode applied to every row; setItems overwrites it on each call.
     */
    boolean salesRating;

    @Override
    public int getItemCount() {
        return trackList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final NpcTracks track = trackList.get(i);
        // Passes a 1-based rank, so list order alone decides the numbers shown.
        viewHolder.bind(track, i + 1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.rating_list_item_2, viewGroup, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView trackName;
        TextView positionNumber;
        ImageView persIcon;
        ImageView ratingStar;
        TextView countRating;
        TextView playerName;
        TextView albumName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            trackName = itemView.findViewById(R.id.trackAlbumName);
            positionNumber = itemView.findViewById(R.id.numberRatingItem);
            persIcon = itemView.findViewById(R.id.persIconRating);
            ratingStar = itemView.findViewById(R.id.ratingStarImage);
            countRating = itemView.findViewById(R.id.trackRating2Point);
            playerName = itemView.findViewById(R.id.trackAlbumPlayer);
            // The view that holds the track count in the album list carries the album name in this
            // list.
            albumName = itemView.findViewById(R.id.albumTrackNameCount);
        }

        void bind(NpcTracks track, final int position) {
            trackName.setText(track.getName());
            positionNumber.setText(position + ".");
            playerName.setText(track.playerName);

            // A track with no album shows "-" instead of an empty field.
            if (track.albumName == null) {
                albumName.setText("-");
            } else {
                albumName.setText(track.albumName);
            }

            if (!salesRating) {
                ratingStar.setVisibility(View.VISIBLE);
                // The pattern "#.#" gives at most one decimal: a rating of 6.0 shows as 6, and
                // 6.66 shows as 6.7.
                DecimalFormat decimalFormat = new DecimalFormat("#.#");
                String rating = decimalFormat.format(track.getRating());
                countRating.setText(rating);

            } else {
                DecimalFormat decimalFormat = new DecimalFormat("#.#");
                String salesText = track.countSales + "";
                // The second check overwrites the first for large values. For example, 999 stays
                // "999", 15,300 becomes 15.3 with the thousands suffix, and 3,000,000 ends as 3
                // with the millions suffix.
                if (track.countSales >= 1000) {
                    salesText = decimalFormat.format((double) track.countSales / 1000d) + "\u041a";
                }
                if (track.countSales >= 1_000_000) {
                    salesText = decimalFormat.format((double) track.countSales / 1_000_000d) + "\u041c";
                }
                // INVISIBLE keeps the star's space in the row while hiding it in sales mode.
                ratingStar.setVisibility(View.INVISIBLE);
                countRating.setText(salesText);
            }

            // Both branches reset the colour and the icon, so recycled holders show the correct
            // highlight for their new track.
            if (track.playerName.equals(MainActivity.save.getActor().getName())) {
                trackName.setTextColor(Color.YELLOW);
                persIcon.setImageResource(MainActivity.save.getActor().getImagePers());
            } else {
                trackName.setTextColor(Color.WHITE);
                persIcon.setImageResource(R.drawable.main_profile_icon);
            }
        }
    }

    /**
     * Items accumulate across calls, while the mode flag is replaced and applies to all rows, old
     * and new.
     */
    public void setItems(List<NpcTracks> list, boolean salesRating) {
        trackList.addAll(list);
        this.salesRating = salesRating;
        notifyDataSetChanged();
    }
}
