/*
 * Renders a ranked list of NpcAlbums in rating_list_item_2 rows, in one of two modes chosen by
 * setItems. Rating mode shows a star and the album score; sales mode hides the star and shows an
 * abbreviated sales count. The rank printed is the adapter index plus one, so the list order
 * passed in decides the ranking. Albums whose player name equals the current save's actor get a
 * yellow title and that actor's portrait; all others get a white title and the generic profile
 * icon.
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
import com.selredor.rapstar.Classes.NpcAlbums;
import com.selredor.rapstar.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RatingAlbumsAdapter extends RecyclerView.Adapter<RatingAlbumsAdapter.ViewHolder> {

    Context context;
    List<NpcAlbums> albumsList = new ArrayList<>();
    /**
     * One mode for every row, set together with the items in setItems and read during each bind.
     */
    boolean salesRating;

    @Override
    public int getItemCount() {
        return albumsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final NpcAlbums album = albumsList.get(i);
        // The rank is 1-based: index 0 is displayed as "1.".
        viewHolder.bind(album, i + 1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.rating_list_item_2, viewGroup, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView albumName;
        TextView positionNumber;
        ImageView mainIcon;
        ImageView ratingStar;
        TextView countRating;
        TextView tracksCount;
        ImageView tracksIcon;
        ImageView playerIcon;
        TextView playerName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            albumName = itemView.findViewById(R.id.trackAlbumName);
            positionNumber = itemView.findViewById(R.id.numberRatingItem);
            mainIcon = itemView.findViewById(R.id.maintRatingTrackAlbumIcon);
            ratingStar = itemView.findViewById(R.id.ratingStarImage);
            countRating = itemView.findViewById(R.id.trackRating2Point);
            tracksCount = itemView.findViewById(R.id.albumTrackNameCount);
            tracksIcon = itemView.findViewById(R.id.trackAlbumSecondIcon);
            playerIcon = itemView.findViewById(R.id.persIconRating);
            playerName = itemView.findViewById(R.id.trackAlbumPlayer);

        }

        void bind(NpcAlbums album, final int position) {
            albumName.setText(album.getName());
            positionNumber.setText(position + ".");
            tracksIcon.setImageResource(R.drawable.skill_music);
            // Shows how many tracks the album holds, taken from the size of its trackList.
            tracksCount.setText(album.trackList.size() + "");
            playerName.setText(album.getPlayerName());

            if (!salesRating) {
                ratingStar.setVisibility(View.VISIBLE);
                // The pattern "#.#" keeps at most one decimal and drops a zero fraction, so 7.46
                // shows as 7.5 and 8.0 shows as 8.
                DecimalFormat decimalFormat = new DecimalFormat("#.#");
                String rating = decimalFormat.format(album.getRating());
                countRating.setText(rating);
            } else {
                // INVISIBLE, unlike GONE, keeps the space the star occupies in the row.
                ratingStar.setVisibility(View.INVISIBLE);
                String salesText;
                DecimalFormat decimalFormat = new DecimalFormat("#.#");
                salesText = album.getCountSales() + "";
                // The two checks run in order and the second overwrites the first. For example,
                // 1,234 becomes 1.2 with the thousands suffix, while 2,500,000 first becomes 2500
                // and is then replaced by 2.5 with the millions suffix. Values under 1,000 keep
                // the raw number.
                if (album.getCountSales() >= 1000) {
                    salesText = decimalFormat.format((double) album.getCountSales() / 1000d) + "\u041a";
                }
                if (album.getCountSales() >= 1_000_000) {
                    salesText = decimalFormat.format((double) album.getCountSales() / 1_000_000d) + "\u041c";
                }

                countRating.setText(salesText);
            }

            // Both branches set the colour and both icons because recycled holders would otherwise
            // keep the previous album's values.
            if (album.getPlayerName().equals(MainActivity.save.getActor().getName())) {
                albumName.setTextColor(Color.YELLOW);
                mainIcon.setImageResource(R.drawable.album_disc);
                playerIcon.setImageResource(MainActivity.save.getActor().getImagePers());
            } else {
                albumName.setTextColor(Color.WHITE);
                mainIcon.setImageResource(R.drawable.album_disc);
                playerIcon.setImageResource(R.drawable.main_profile_icon);
            }
        }
    }

    /**
     * Items accumulate across calls, but salesRating replaces the previous mode for every row,
     * including rows added by earlier calls.
     */
    public void setItems(List<NpcAlbums> list, boolean salesRating) {
        albumsList.addAll(list);
        this.salesRating = salesRating;
        notifyDataSetChanged();
    }
}
