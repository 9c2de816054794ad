/*
 * BaseAdapter that lists awards. Rows use the holder pattern: a row is inflated only when no
 * recycled view is offered, and its view lookups are cached in the row's tag. Each bind sets the
 * name, picks an image from the award type, fills the count text, and hides the progress bar and
 * sub-count views.
 */
package com.selredor.rapstar.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selredor.rapstar.R;
import com.selredor.rapstar.SavesDB.Awards;

import java.util.List;

public class AwardsAdapter extends BaseAdapter {

    private Context context;
    private List<Awards> awardsList;
    private LayoutInflater inflater;

    public AwardsAdapter(Context context, List<Awards> list){
        this.context = context;
        this.awardsList = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return awardsList.size();
    }

    @Override
    public Object getItem(int position) {
        return awardsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list's order or contents
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in its tag from when it was first inflated, so
        // findViewById runs only once per row.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.award_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        Awards awards = awardsList.get(position);
        holder.name.setText(awards.getName());
        // The type checks are separate ifs with no fallback, so an award type that matches none
        // keeps the image this recycled row showed before.
        if(awards.getType() == Awards.ALBUM_GOLD)
            holder.image.setImageResource(R.drawable.album_disc_gold);
        if(awards.getType() == Awards.ALBUM_PLATINUM)
            holder.image.setImageResource(R.drawable.album_disc_platinum);
        if(awards.getType() == Awards.ALBUM_ALMAZ)
            holder.image.setImageResource(R.drawable.album_disc_almaz);
        if(awards.getType() == Awards.TRACK_MONTH)
            holder.image.setImageResource(R.drawable.award_month_track);
        if(awards.getType() == Awards.TRACK_YEAR)
            holder.image.setImageResource(R.drawable.award_year_tracks);
        if(awards.getType() == Awards.ALBUM_YEAR)
            holder.image.setImageResource(R.drawable.award_year_disc);
        // The count goes through the count_awards_text format string.
        holder.count.setText(context.getString(R.string.count_awards_text, awards.getCount()));
        // Both views are hidden on every bind, so a recycled row never shows them.
        holder.bar.setVisibility(View.GONE);
        holder.countItem.setVisibility(View.GONE);
        return convertView;
    }
    /**
     * Caches the row's view lookups; one holder is stored per inflated row through setTag.
     */
    private class ViewHolder{
        TextView name, count, countItem;
        ProgressBar bar;
        ImageView image;
        public ViewHolder(View view){
            name = view.findViewById(R.id.awardsNameItem);
            bar = view.findViewById(R.id.awardRatingBar);
            image = view.findViewById(R.id.awardsImageItem);
            count = view.findViewById(R.id.awardsCountItem);
            countItem = view.findViewById(R.id.awardsCountSubItems);
        }
    }
}
