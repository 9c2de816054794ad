/*
 * Lists NPC players in rank order using rating_list_item rows that show position, name, fan count
 * and a portrait. setItems appends entries and redraws the list. onCreateViewHolder inflates each
 * row. bind highlights the row whose name matches the current save's actor with yellow text and
 * that actor's portrait.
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
import com.selredor.rapstar.Classes.NPC;
import com.selredor.rapstar.R;

import java.util.ArrayList;
import java.util.List;

public class RatingPlayerAdapter extends RecyclerView.Adapter<RatingPlayerAdapter.ViewHolder> {

    Context context;
    List<NPC> playerList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return playerList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final NPC player = playerList.get(i);
        // Adding 1 gives a 1-based rank, so the order of the list passed to setItems is the
        // ranking shown.
        viewHolder.bind(player, i + 1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.rating_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView playerName;
        TextView positionNumber;
        TextView fans;
        ImageView persIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            playerName = itemView.findViewById(R.id.trackAlbumPlayer);
            positionNumber = itemView.findViewById(R.id.numberRatingItem);
            fans = itemView.findViewById(R.id.salesFansItem);
            persIcon = itemView.findViewById(R.id.persIconRating);
        }

        void bind(NPC player, final int position) {
            playerName.setText(player.getName());
            positionNumber.setText(position + ".");
            // The fan count is shown as a plain number, without the thousands or millions
            // abbreviation used by the track and album rating lists.
            fans.setText(player.fans + "");

            // Both branches set the colour and the icon, so a recycled row never keeps the
            // highlight from a different player.
            if (player.getName().equals(MainActivity.save.getActor().getName())) {
                playerName.setTextColor(Color.YELLOW);
                persIcon.setImageResource(MainActivity.save.getActor().getImagePers());
            } else {
                playerName.setTextColor(Color.WHITE);
                persIcon.setImageResource(R.drawable.main_profile_icon);
            }
        }
    }

    /**
     * Appends to the current players rather than replacing them; repeated calls show the same
     * players again further down the list.
     */
    public void setItems(List<NPC> list) {
        playerList.addAll(list);
        notifyDataSetChanged();
    }
}
