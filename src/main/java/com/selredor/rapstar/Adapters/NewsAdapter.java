/*
 * Shows News entries in a RecyclerView, one news_item row per entry. setItems appends to the
 * backing list and triggers a redraw. onCreateViewHolder inflates a row and records the parent's
 * Context, which bind then uses to fill localized format strings. A row whose player name equals
 * the current save's actor has its day line drawn in yellow.
 */
package com.selredor.rapstar.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Classes.News;
import com.selredor.rapstar.R;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    /**
     * Backing list that only grows through setItems; nothing here removes entries.
     */
    List<News> newsList = new ArrayList<>();
    /**
     * Assigned in onCreateViewHolder and read in bind, which works because RecyclerView always
     * creates a holder before binding it.
     */
    Context context;

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final News news = newsList.get(i);
        viewHolder.bind(news);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.news_item, viewGroup, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView day;
        TextView playerName;
        TextView albumOrTrackText;
        TextView albumTrackName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.newsDay);
            playerName = itemView.findViewById(R.id.playerNameNews);
            albumOrTrackText = itemView.findViewById(R.id.trackOrAlbumTextNews);
            albumTrackName = itemView.findViewById(R.id.trackOrAlbumNameNews);
        }

        void bind(News news) {

            // The day count from the news item is passed as the format argument of the day_text
            // resource.
            day.setText(context.getString(R.string.day_text, news.getDays()));

            // Marks news about the player's own character by matching names with the actor in
            // MainActivity.save. The else branch must reset the colour, or a recycled row would
            // keep yellow from its earlier item.
            if (news.getPlayerName().equals(MainActivity.save.getActor().getName())) {
                day.setTextColor(Color.YELLOW);
            } else {
                day.setTextColor(Color.WHITE);
            }

            playerName.setText(news.getPlayerName());

            // s picks the gendered release wording and t picks track or album; both are then
            // inserted as the two arguments of track_or_album_text_news.
            String s = news.isPlayerSex() ? context.getString(R.string.release_male_text) : context.getString(R.string.release_famale_text);
            String t = news.isTrack() ? context.getString(R.string.track_name) : context.getString(R.string.album_name);

            albumOrTrackText.setText(context.getString(R.string.track_or_album_text_news, s, t));
            albumTrackName.setText(news.getTrackAlbumName());

        }

    }

    /**
     * Appends rather than replaces, so passing the same list twice shows each entry twice;
     * notifyDataSetChanged redraws every row.
     */
    public void setItems(List<News> list) {
        newsList.addAll(list);
        notifyDataSetChanged();
    }
}
