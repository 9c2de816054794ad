/*
 * Supplies rows for a dropdown of feat partner names, using one custom layout for both the closed
 * view and the open list. Each row shows a name and, for every entry except the first, that NPC's
 * fan count looked up by name in MainActivity.save.playerList.
 */
package com.selredor.rapstar.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Classes.NPC;
import com.selredor.rapstar.R;

import java.util.ArrayList;

public class FeatsAdapter extends ArrayAdapter<String> {

    Context context;
    int resource;
    ArrayList<String> npcNames;

    public FeatsAdapter(@NonNull Context context, int resource, @NonNull ArrayList<String> objects) {
        super(context, resource, objects);
        this.context = context;
        this.npcNames = objects;
        this.resource = resource;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Inflates a new row on each call, ignoring convertView.
     */
    private View getCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(resource, null);

        TextView featName = view.findViewById(R.id.featName);
        TextView featFuns = view.findViewById(R.id.featFuns);

        // Position 0 gets no fan count, and GONE also frees its space in the row.
        if(position == 0) {
            featFuns.setVisibility(View.GONE);
        } else {
            // Matches by name: with no match the count keeps the layout's default text, and with
            // several matches the last one wins.
            for (NPC npc: MainActivity.save.playerList) {
                if(npc.getName().equals(npcNames.get(position))) {
                    featFuns.setText(npc.fans + "");
                }
            }
        }

        featName.setText(npcNames.get(position));

        return view;
    }
}
