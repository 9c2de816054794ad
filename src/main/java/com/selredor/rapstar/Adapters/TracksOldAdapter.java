/*
 * Draws the same row as the album track list, but for TracksOld records. Their name and rating
 * fields fill the trackToAlbum views, and the two icons are fixed. Each getView call inflates a
 * new row from the layout passed in, so that layout must hold the four trackToAlbum ids.
 */
package com.selredor.rapstar.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selredor.rapstar.Classes.TracksOld;
import com.selredor.rapstar.R;

import java.util.List;

public class TracksOldAdapter extends ArrayAdapter<TracksOld> {

    private List<TracksOld> trackList;
    int resource;
    private Context context;

    public TracksOldAdapter(Context context, int resource, List<TracksOld> trackList) {
        super(context, resource, trackList);
        this.context = context;
        this.trackList = trackList;
        this.resource = resource;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TracksOld track = trackList.get(position);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is replaced on every call, so rows are never recycled.
        convertView = inflater.inflate(resource, null);

        TextView trackName = convertView.findViewById(R.id.trackToAlbumName);
        TextView trackRating = convertView.findViewById(R.id.trackToAlbumRating);
        ImageView trackImage = convertView.findViewById(R.id.trackToAlbumImage);
        ImageView ratingImage = convertView.findViewById(R.id.trackToAlbumRatingStar);

        trackName.setTextColor(Color.WHITE);
        trackName.setText(track.name);
        // The rating field is read directly and fills the track_rating format string.
        trackRating.setText(context.getString(R.string.track_rating, track.rating));
        trackImage.setImageResource(R.drawable.track_icon);
        ratingImage.setImageResource(R.drawable.rating_star);

        return convertView;
    }
}
