/*
 * ArrayAdapter that lists albums, showing the name, a track count, a rating and a disc image.
 * Every row is inflated from the albums_list layout on each getView call; the constructor's layout
 * id is passed only to the superclass. The rating appears only once the album has more than one
 * sale-calendar entry. The disc image moves up from release through gold, platinum and diamond.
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

import java.text.DecimalFormat;
import java.util.List;

public class AlbumsArrayAdapter extends ArrayAdapter<Albums> {

    private Context context;
    private List<Albums> albumsList;
    int resource;

    public AlbumsArrayAdapter(Context context, int layoutResourceId, List<Albums> objects) {
        super(context, layoutResourceId, objects);
        this.context = context;
        this.albumsList = objects;
        this.resource = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Albums albums = albumsList.get(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myView = inflater.inflate(R.layout.albums_list, null);
        TextView albumName = myView.findViewById(R.id.albumListName);
        ImageView albumImage = myView.findViewById(R.id.discAlbumImage);
        TextView countTracks = myView.findViewById(R.id.countTracksListAlbum);
        TextView pointsAlbum = myView.findViewById(R.id.pointListAlbum);
        albumName.setText(albums.getAlbumName());
        // The count is the size of the album's track list, put into the profile_tracks format
        // string.
        countTracks.setText(context.getString(R.string.profile_tracks, albums.getTracks().size()));

        // With zero or one sale-calendar entries, the points text keeps the layout's default. The
        // "#.#" format shows at most one decimal place, e.g. 4.27 shows as "4.3" and 5.0 as "5".
        if(albums.calendarSaleList.size() > 1) {
            DecimalFormat f = new DecimalFormat("#.#");
            pointsAlbum.setText(f.format(albums.getRating()));
        }

        // Each later matching flag overwrites the image, so the highest set flag wins; an
        // unreleased album with no award flags keeps the layout's image.
        if(albums.isRelease()){
            albumImage.setImageResource(R.drawable.album_disc);
        }
        if(albums.gold){
            albumImage.setImageResource(R.drawable.album_disc_gold);
        }
        if(albums.platinum){
            albumImage.setImageResource(R.drawable.album_disc_platinum);
        }
        if(albums.diamond){
            albumImage.setImageResource(R.drawable.album_disc_almaz);
        }
        return myView;
    }
}
