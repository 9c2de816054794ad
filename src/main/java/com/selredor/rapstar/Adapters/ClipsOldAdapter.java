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

/**
 * Rows for past clips, each showing name and rating with fixed clip and star icons.
 */
public class ClipsOldAdapter extends ArrayAdapter<ClipsOld> {

    private List<ClipsOld> trackList;

    private Context context;
    int resource;

    public ClipsOldAdapter(Context context, int resource, List<ClipsOld> objects) {
        super(context, resource, objects);
        this.context = context;
        this.trackList = objects;
        this.resource = resource;

    }


    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClipsOld track = trackList.get(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is not reused.
        View view = inflater.inflate(resource, null);

        // Despite the variable names, price shows the clip name and energy the rating text.
        TextView price = view.findViewById(R.id.trackToAlbumName);
        TextView energy = view.findViewById(R.id.trackToAlbumRating);
        ImageView microphone = view.findViewById(R.id.trackToAlbumImage);
        ImageView rating = view.findViewById(R.id.trackToAlbumRatingStar);

        price.setTextColor(Color.WHITE);
        price.setText(track.name);
        energy.setText(context.getString(R.string.track_rating, track.rating));
        microphone.setImageResource(R.drawable.clip_icon);
        rating.setImageResource(R.drawable.rating_star);

        return view;
    }
}
