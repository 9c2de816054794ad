/*
 * Shows a list of style names, writing the string at each position into the row's styleTopicName
 * view.
 */
package com.selredor.rapstar.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selredor.rapstar.R;

import java.util.ArrayList;

public class StylesNameAdapter extends ArrayAdapter<String> {

    Context mContext;
    int resource;
    ArrayList<String> styleNames;
    public StylesNameAdapter(Context context, int resource, ArrayList<String> styleNames) {

        super(context, resource, styleNames);
        mContext = context;
       this.styleNames = styleNames;
       this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // A new row is inflated on every call and convertView is never reused, so each row starts
        // from the layout as defined.
        row = inflater.inflate(resource, null);
        TextView name = row.findViewById(R.id.styleTopicName);
        name.setText(styleNames.get(position));

        return row;
    }
}
