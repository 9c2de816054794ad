/*
 * Binds a list of studio equipment items to rows, using a view holder kept in each row's tag so
 * recycled rows skip the view lookups. For each position, getView picks a name and icon from the
 * item's type, and for some types from its level as well. It sets a coloured quality label from
 * the quality value, and a level text plus a heals bar from the level and heals. A null entry, or
 * an item with level 0 or below, is drawn as an empty slot: its details are hidden and a
 * placeholder text is shown.
 */
package com.selredor.rapstar.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selredor.rapstar.Classes.Items;
import com.selredor.rapstar.R;

import java.util.ArrayList;

public class StudioItemsAdapter extends ArrayAdapter<Items> {


    private LayoutInflater inflater;
    /**
     * List passed in at construction; getView reads entries from it by position, and an entry may
     * be null to mark an empty slot.
     */
    private ArrayList<Items> itemsList;
    private Context context;
    /**
     * Layout inflated for new rows; it must contain every view id the holder looks up.
     */
    int resource;


    public StudioItemsAdapter(Context context, int resource, ArrayList<Items> listItems) {
        super(context, resource, listItems);
        this.itemsList = listItems;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.resource = resource;
    }

    /**
     * Caches the row's child views so each row is searched only once, when it is first inflated,
     * and recycled rows reuse the lookups through the view tag.
     */
    private class ViewHolder {
        TextView itemName;
        ImageView itemIcon;
        TextView itemQuality;
        TextView itemLevel;
        ProgressBar healsItem;
        TextView nullItemText;
        TextView itemQualityText;

        public ViewHolder(View view) {
            itemName = view.findViewById(R.id.studioItemName);
            itemQuality = view.findViewById(R.id.studioQuality);
            itemLevel = view.findViewById(R.id.studioItemLVL);
            itemIcon = view.findViewById(R.id.studioItemIcon);
            healsItem = view.findViewById(R.id.itemHealsBar);
            nullItemText = view.findViewById(R.id.nullItemText);
            itemQualityText = view.findViewById(R.id.itemQualityText);
        }


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A row is inflated only when there is none to recycle. The parent is passed with attach
        // set to false so the parent's layout params apply while the list attaches the row itself.
        if (convertView == null) {
            convertView = inflater.inflate(resource, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }



        Items items = itemsList.get(position);

        // A null entry marks an empty slot, so every detail view is hidden and only the
        // placeholder text is shown.
        if (items == null) {

            holder.itemName.setVisibility(View.INVISIBLE);
            holder.itemLevel.setVisibility(View.INVISIBLE);
            holder.itemQuality.setVisibility(View.INVISIBLE);
            holder.healsItem.setVisibility(View.INVISIBLE);
            holder.itemQualityText.setVisibility(View.INVISIBLE);
            holder.nullItemText.setVisibility(View.VISIBLE);

        } else {
            holder.itemName.setVisibility(View.VISIBLE);
            // Each type constant from Items maps to a fixed name string and drawable.
            if (items.getType() == Items.MICROPHONE) {
                holder.itemName.setText(context.getString(R.string.micro_name));
                holder.itemIcon.setImageResource(R.drawable.studio_micro);
            }

            if (items.getType() == Items.SOUND_CARD) {
                holder.itemName.setText(context.getString(R.string.item_sound_card));
                // Sound cards change icon by level: level 4 gets the bad-card icon and level 5
                // gets the good one.
                if (items.getLevel() <= 4) {
                    holder.itemIcon.setImageResource(R.drawable.studio_sound_card_bad);
                } else {
                    holder.itemIcon.setImageResource(R.drawable.studio_sound_card_good);
                }
            }

            if (items.getType() == Items.PREAMP) {
                holder.itemName.setText(context.getString(R.string.item_microPreamp));
                holder.itemIcon.setImageResource(R.drawable.studio_preump);
            }

            if (items.getType() == Items.MONITORS) {
                holder.itemName.setText(context.getString(R.string.item_market_monitors));
                holder.itemIcon.setImageResource(R.drawable.studio_monitors);
            }

            if (items.getType() == Items.HEADPHONES) {
                holder.itemName.setText(context.getString(R.string.item_market_headphones));
                holder.itemIcon.setImageResource(R.drawable.studio_headphones);
            }

            if (items.getType() == Items.MIXER) {
                holder.itemName.setText(context.getString(R.string.item_market_mixer));
                holder.itemIcon.setImageResource(R.drawable.studio_mixer);
            }

            if (items.getType() == Items.MIDI_KEYBOARD) {

                // MIDI keyboards keep one icon but change name at level 6: level 5 shows the
                // keyboards name and level 6 shows the synthesizers name.
                if (items.getLevel() < 6) {
                    holder.itemName.setText(context.getString(R.string.item_keyboards));
                    holder.itemIcon.setImageResource(R.drawable.studio_keyboards);
                } else {
                    holder.itemName.setText(context.getString(R.string.item_synthesizers));
                    holder.itemIcon.setImageResource(R.drawable.studio_keyboards);
                }
            }

            if (items.getType() == Items.COMPRESSOR) {
                holder.itemName.setText(context.getString(R.string.item_compressors));
                holder.itemIcon.setImageResource(R.drawable.studio_compressor);
            }

            if (items.getType() == Items.ISOLATION) {
                holder.itemName.setText(context.getString(R.string.item_soundproofing));
                holder.itemIcon.setImageResource(R.drawable.studio_soundproofing);
            }

            if (items.getType() == Items.PADS) {
                holder.itemName.setText(context.getString(R.string.item_controller));
                holder.itemIcon.setImageResource(R.drawable.studio_pads);
            }

            // Quality values 1, 2 and 3 map to a bad/red, middle/yellow and good/green label.
            if (items.getQuality() == 1) {
                holder.itemQuality.setText(context.getString(R.string.quality_bad));
                holder.itemQuality.setTextColor(Color.RED);
            }

            if (items.getQuality() == 2) {
                holder.itemQuality.setText(context.getString(R.string.quality_middle));
                holder.itemQuality.setTextColor(Color.YELLOW);
            }

            if (items.getQuality() == 3) {
                holder.itemQuality.setText(context.getString(R.string.quality_good));
                holder.itemQuality.setTextColor(Color.GREEN);
            }

            // A level of 0 or below is shown like an empty slot: details are hidden and the
            // placeholder is shown in red. A recycled row shows the details again for a real item.
            if (items.getLevel() > 0) {

                // skill_lvl is a format string filled with the level number.
                holder.itemLevel.setText(context.getString(R.string.skill_lvl, items.getLevel()));

                // The maximum is set before the progress because ProgressBar clamps progress to
                // its current max. For example, heals 30 with maxHeals 60 fills half the bar.
                holder.healsItem.setMax(items.maxHeals);
                holder.healsItem.setProgress(items.getHeals());
                holder.itemLevel.setVisibility(View.VISIBLE);
                holder.itemQuality.setVisibility(View.VISIBLE);
                holder.healsItem.setVisibility(View.VISIBLE);
                holder.itemQualityText.setVisibility(View.VISIBLE);
                holder.nullItemText.setVisibility(View.INVISIBLE);

            }else {
                holder.itemLevel.setVisibility(View.INVISIBLE);
                holder.itemQuality.setVisibility(View.INVISIBLE);
                holder.healsItem.setVisibility(View.INVISIBLE);
                holder.itemQualityText.setVisibility(View.INVISIBLE);
                holder.nullItemText.setVisibility(View.VISIBLE);
                // Only the level-0-or-below case colours the placeholder red.
                holder.nullItemText.setTextColor(Color.RED);
            }
        }

        return convertView;
    }
}
