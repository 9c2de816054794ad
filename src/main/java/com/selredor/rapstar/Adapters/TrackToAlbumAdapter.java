/*
 * Renders each track as a row with its name in white, its rating, and fixed track and star icons.
 * Every call to getView inflates a fresh row from the given layout and fills it from the track at
 * that position. That layout must contain the trackToAlbum name, rating and two image views.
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

import com.selredor.rapstar.Classes.Tracks;
import com.selredor.rapstar.R;

import java.util.List;

public class TrackToAlbumAdapter extends ArrayAdapter<Tracks> {

    private List<Tracks> trackList;
    int resource;
    private Context context;

    public TrackToAlbumAdapter( Context context, int resource, List<Tracks> trackList) {
        super(context, resource, trackList);
        this.context = context;
        this.trackList = trackList;
        this.resource = resource;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Tracks track = trackList.get(position);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The row is always inflated anew rather than reusing convertView, so nothing carries over
        // from a previous track.
        convertView = inflater.inflate(resource, null);

        TextView trackName = convertView.findViewById(R.id.trackToAlbumName);
        TextView trackRating = convertView.findViewById(R.id.trackToAlbumRating);
        ImageView trackImage = convertView.findViewById(R.id.trackToAlbumImage);
        ImageView ratingImage = convertView.findViewById(R.id.trackToAlbumRatingStar);

        trackName.setTextColor(Color.WHITE);
        trackName.setText(track.getTrackname());
        // track_rating is a format string filled with the track's getPointer value.
        trackRating.setText(context.getString(R.string.track_rating, track.getPointer()));
        trackImage.setImageResource(R.drawable.track_icon);
        ratingImage.setImageResource(R.drawable.rating_star);

        return convertView;
    }
}
