/*
 * ArrayAdapter that lists albums, showing each album's name, a formatted rating, a star, and a
 * disc image picked from its gold, platinum and diamond flags. Each getView call inflates a fresh
 * row from the layout id passed to the constructor and does not reuse convertView.
 */
package com.selredor.rapstar.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selredor.rapstar.Classes.Albums;
import com.selredor.rapstar.R;

import java.util.List;

public class AlbumAwardsAdapter extends ArrayAdapter<Albums> {

    private Context context;
    private List<Albums> albumsList;
    int resource;

    public AlbumAwardsAdapter(Context context, int layoutResourceId, List<Albums> objects) {
        super(context, layoutResourceId, objects);
        this.context = context;
        this.albumsList = objects;
        this.resource = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Albums albums = albumsList.get(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, even when a recycled convertView is offered.
        View myView = inflater.inflate(resource, null);
        TextView name = myView.findViewById(R.id.trackToAlbumName);
        TextView rating = myView.findViewById(R.id.trackToAlbumRating);
        ImageView discImage = myView.findViewById(R.id.trackToAlbumImage);
        ImageView ratingImage = myView.findViewById(R.id.trackToAlbumRatingStar);
        name.setText(albums.getAlbumName());
        rating.setText(context.getString(R.string.track_rating, albums.getRating()));
        // The flags are checked in order, and each later match overwrites the image, so an album
        // with both gold and diamond set shows the diamond disc. With no flag set, the layout's
        // own image stays.
        if(albums.gold){
            discImage.setImageResource(R.drawable.album_disc_gold);
        }
        if(albums.platinum){
            discImage.setImageResource(R.drawable.album_disc_platinum);
        }
        if(albums.diamond){
            discImage.setImageResource(R.drawable.album_disc_almaz);
        }

        ratingImage.setImageResource(R.drawable.rating_star);

        return myView;
    }
}
