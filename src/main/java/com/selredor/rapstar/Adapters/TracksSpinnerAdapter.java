/*
 * Backs a spinner of track names, drawing both the closed view and each drop-down row as a full
 * track row with name, rating and icons. For each position, getCustomView maps the name back to a
 * Tracks object in the global MainActivity.save actor's track list and fills the trackToAlbum
 * views from it. Both getView and getDropDownView delegate to it, so the closed spinner and its
 * list look alike.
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

import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Classes.Tracks;
import com.selredor.rapstar.R;

import java.util.ArrayList;

public class TracksSpinnerAdapter extends ArrayAdapter<String> {
    Context context;
    int resource;
    ArrayList<String> trackNames;

    public TracksSpinnerAdapter(Context context, int resource, ArrayList<String> trackNames) {
        super(context, resource, trackNames);
        this.context = context;
        this.trackNames = trackNames;
        this.resource = resource;
    }

    private View getCustomView(int position, View convertView, ViewGroup parent) {
        // Starts from the first track, so the actor's track list must not be empty; if no name
        // matches, that first track is drawn.
        Tracks track = MainActivity.save.getActor().getTrackList().get(0);
        for (Tracks tracks : MainActivity.save.getActor().getTrackList()) {
            // The loop does not stop at a match, so with duplicate names the last matching track
            // is used.
            if (tracks.trackName.equals(trackNames.get(position))) track = tracks;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on each call and convertView is not used.
        View row = inflater.inflate(resource, null);

        TextView trackName = row.findViewById(R.id.trackToAlbumName);
        TextView trackRating = row.findViewById(R.id.trackToAlbumRating);
        ImageView trackImage = row.findViewById(R.id.trackToAlbumImage);
        ImageView ratingImage = row.findViewById(R.id.trackToAlbumRatingStar);

        trackName.setTextColor(Color.WHITE);
        trackName.setText(track.getTrackname());
        trackRating.setText(context.getString(R.string.track_rating, track.getPointer()));
        trackImage.setImageResource(R.drawable.track_icon);
        ratingImage.setImageResource(R.drawable.rating_star);

        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }
}
