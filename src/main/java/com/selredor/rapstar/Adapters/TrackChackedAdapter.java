/*
 * Lists tracks with a check box each and keeps which positions are ticked. Checked state lives in
 * a position-keyed SparseBooleanArray that is filled with false for every track at construction.
 * toggleChecked flips one entry and refreshes the list, and getView copies each entry into its
 * row's check box. The two getters read the ticked positions or tracks back in ascending order.
 * Keys are list indexes, so the map matches the tracks only while the list keeps its order.
 */
package com.selredor.rapstar.Adapters;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selredor.rapstar.Classes.Tracks;
import com.selredor.rapstar.R;

import java.util.ArrayList;
import java.util.List;

public class TrackChackedAdapter extends ArrayAdapter<Tracks> {
    Context context;

    private SparseBooleanArray mCheckedMap = new SparseBooleanArray();
    private ArrayList<Tracks> trackList;

    public TrackChackedAdapter(Context context, int res, int txtViewRes, ArrayList<Tracks> trackList) {
        super(context, res, txtViewRes, trackList);

        // Every position starts unticked, so keys run from 0 to size-1 and the getters' loop index
        // is also the key.
        for (int i = 0; i < trackList.size(); i++)
            mCheckedMap.put(i, false);
        this.trackList = trackList;
        this.context = context;
    }

    public List<Integer> getCheckedItemPositions() {
        List<Integer> checkedItemPositions = new ArrayList<>();

        // A key that was never stored reads as false, so those positions are skipped.
        for (int i = 0; i < mCheckedMap.size(); i++) {
            if (mCheckedMap.get(i)) {
                checkedItemPositions.add(i);
            }
        }

        return checkedItemPositions;
    }

    public List<Tracks> getCheckedItems() {

        List<Tracks> checkedTracks = new ArrayList<>();

        for (int i = 0; i < mCheckedMap.size(); i++) {
            if (mCheckedMap.get(i)) {
                // Each ticked key is also an index into trackList, which gives the tracks in list
                // order.
                checkedTracks.add(trackList.get(i));
            }
        }

        return checkedTracks;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Tracks track = trackList.get(position);

        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.list_track_choice, parent, false);
        }
        CheckBox checkBox = convertView.findViewById(R.id.trackCheckBox);

        TextView trackCheckedName = convertView.findViewById(R.id.trackCheckName);
        TextView trackCheckedStyle = convertView.findViewById(R.id.trackChackedStyle);

        String style;
        // Style names longer than six characters are cut to six; for example, "Hardcore" shows as
        // "Hardco/" followed by the topic.
        if (track.stringStyle.length() > 6) style = track.stringStyle.substring(0, 6);
        else style = track.stringStyle;


        trackCheckedName.setText(track.trackName);
        trackCheckedStyle.setText(style + "/" + track.topic);



        // The check box is set on every bind so a recycled row shows the state of its current
        // position rather than that of the previous one.
        Boolean checked = mCheckedMap.get(position);
        if (checked != null) {
            checkBox.setChecked(checked);
        }
        return convertView;
    }

    public void toggleChecked(int position) {
        // A position never stored reads as false, so the first toggle of any position ticks it.
        if (mCheckedMap.get(position)) {
            mCheckedMap.put(position, false);
        } else {
            mCheckedMap.put(position, true);
        }

        // Triggers a rebind so the visible check boxes reflect the new state.
        notifyDataSetChanged();
    }
}
