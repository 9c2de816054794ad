/*
 * Builds list rows for ClipsOld items, each showing the clip name in white, its rating through the
 * track_rating string, a clip icon and a rating star.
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

import androidx.annotation.NonNull;

import com.selredor.rapstar.Classes.ClipsOld;
import com.selredor.rapstar.R;

import java.util.List;

public class ClipsOldAdapter extends ArrayAdapter<ClipsOld> {

    private List<ClipsOld> clipsList;

    private Context context;
    int resource;

    public ClipsOldAdapter(Context context, int resource, List<ClipsOld> objects) {
        super(context, resource, objects);
        this.context = context;
        // Keeps the same list handed to ArrayAdapter, so getView's positions index the same items
        // the adapter counts.
        this.clipsList = objects;
        this.resource = resource;

    }


    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClipsOld clip = clipsList.get(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call with no parent, so convertView is never reused and
        // the layout root's params are not applied.
        View view = inflater.inflate(resource, null);

        // name shows the clip name and rating the rating text.
        TextView name = view.findViewById(R.id.trackToAlbumName);
        TextView rating = view.findViewById(R.id.trackToAlbumRating);
        ImageView clipImage = view.findViewById(R.id.trackToAlbumImage);
        ImageView ratingImage = view.findViewById(R.id.trackToAlbumRatingStar);

        name.setTextColor(Color.WHITE);
        name.setText(clip.name);
        rating.setText(context.getString(R.string.track_rating, clip.rating));
        clipImage.setImageResource(R.drawable.clip_icon);
        ratingImage.setImageResource(R.drawable.rating_star);

        return view;
    }
}
