/*
 * ArrayAdapter that shows AlbumsOld entries by reading their public name and rating fields. Each
 * row is inflated fresh from the constructor's layout id and always gets the plain disc image and
 * the rating star, with no award variations.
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

import com.selredor.rapstar.Classes.AlbumsOld;
import com.selredor.rapstar.R;

import java.util.List;

public class AlbumsOldAdapter extends ArrayAdapter<AlbumsOld> {

    private Context context;
    private List<AlbumsOld> albumsList;
    int resource;

    public AlbumsOldAdapter(Context context, int layoutResourceId, List<AlbumsOld> objects) {
        super(context, layoutResourceId, objects);
        this.context = context;
        this.albumsList = objects;
        this.resource = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumsOld albums = albumsList.get(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is not reused, so a new row is built for every position shown.
        View myView = inflater.inflate(resource, null);
        TextView name = myView.findViewById(R.id.trackToAlbumName);
        TextView rating = myView.findViewById(R.id.trackToAlbumRating);
        ImageView discImage = myView.findViewById(R.id.trackToAlbumImage);
        ImageView ratingImage = myView.findViewById(R.id.trackToAlbumRatingStar);
        // The text colour is set in code here rather than coming from the layout.
        name.setTextColor(Color.WHITE);
        name.setText(albums.name);
        // The rating goes through the track_rating format string, the same one AlbumAwardsAdapter
        // uses for its rows.
        rating.setText(context.getString(R.string.track_rating, albums.rating));
        discImage.setImageResource(R.drawable.album_disc);
        ratingImage.setImageResource(R.drawable.rating_star);

        return myView;
    }
}
