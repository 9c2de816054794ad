/*
 * RecyclerView adapter that shows items, each with a type, level, quality and heals value, in rows
 * built from the studio_item layout. setItems appends to the adapter's own list and redraws
 * everything. onCreateViewHolder saves the parent's context, which bind then uses for strings.
 * bind picks a name and icon from the item's type, a label and colour from its quality, and fills
 * the level text and a progress bar from the heals values.
 */
package com.selredor.rapstar.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selredor.rapstar.Classes.Items;
import com.selredor.rapstar.R;

import java.util.ArrayList;
import java.util.List;

public class AddItemAdapter extends RecyclerView.Adapter<AddItemAdapter.ViewHolder> {
    /**
     * Set only in onCreateViewHolder; RecyclerView always creates a holder before binding one, so
     * bind can use it.
     */
    private Context context;
    /**
     * Starts empty, so getItemCount is 0 until setItems is called.
     */
    private ArrayList<Items> itemsList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(itemsList.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.studio_item, parent, false);
        return new ViewHolder(view);

    }

    public void setItems(List<Items> items) {
        // Appends instead of replacing, so calling setItems twice with the same list shows each
        // item twice.
        itemsList.addAll(items);
        // Redraws every row, since the change is not reported per position.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView itemName, itemQuality, itemLevel, nullItemText, itemQualityText;
        ImageView itemIcon;
        ProgressBar healsItem;
        public ViewHolder(View view){
            super(view);
            itemName = view.findViewById(R.id.studioItemName);
            itemQuality = view.findViewById(R.id.studioQuality);
            itemLevel = view.findViewById(R.id.studioItemLVL);
            itemIcon = view.findViewById(R.id.studioItemIcon);
            healsItem = view.findViewById(R.id.itemHealsBar);
            nullItemText = view.findViewById(R.id.nullItemText);
            itemQualityText = view.findViewById(R.id.itemQualityText);
        }
        /**
         * The type checks are separate ifs with no fallback: for a type that matches none of them,
         * this recycled holder keeps the name and icon of the item it showed last.
         */
        void bind(Items items){
            if (items.getType() == Items.MICROPHONE) {
                itemName.setText(context.getString(R.string.micro_name));
                itemIcon.setImageResource(R.drawable.studio_micro);
            }
            if(items.getType() == Items.SOUND_CARD) {
                itemName.setText(context.getString(R.string.item_sound_card));
                // Level 4 and below gets the first sound-card icon and level 5 and up the second,
                // e.g. level 4 gets the first and level 5 the second.
                if (items.getLevel() <= 4)
                    itemIcon.setImageResource(R.drawable.studio_sound_card_bad);
                else
                    itemIcon.setImageResource(R.drawable.studio_sound_card_good);

            }
            if(items.getType() == Items.PREAMP) {
                itemName.setText(context.getString(R.string.item_microPreamp));
                itemIcon.setImageResource(R.drawable.studio_preump);
            }
            if(items.getType() == Items.MONITORS){
                itemName.setText(context.getString(R.string.item_market_monitors));
                itemIcon.setImageResource(R.drawable.studio_monitors);
            }
            if(items.getType() == Items.HEADPHONES){
                itemName.setText(context.getString(R.string.item_market_headphones));
                itemIcon.setImageResource(R.drawable.studio_headphones);
            }
            if(items.getType() == Items.MIXER){
                itemName.setText(context.getString(R.string.item_market_mixer));
                itemIcon.setImageResource(R.drawable.studio_mixer);
            }
            if(items.getType() == Items.MIDI_KEYBOARD){
                // Below level 6 uses the keyboards name, and level 6 and up the synthesizers name;
                // both use the same icon.
                if(items.getLevel() < 6){
                    itemName.setText(context.getString(R.string.item_keyboards));
                    itemIcon.setImageResource(R.drawable.studio_keyboards);

                } else {
                    itemName.setText(context.getString(R.string.item_synthesizers));
                    itemIcon.setImageResource(R.drawable.studio_keyboards);
                }
            }
            if(items.getType() == Items.COMPRESSOR){
                itemName.setText(context.getString(R.string.item_compressors));
                itemIcon.setImageResource(R.drawable.studio_compressor);
            }
            if(items.getType() == Items.ISOLATION){
                itemName.setText(context.getString(R.string.item_soundproofing));
                itemIcon.setImageResource(R.drawable.studio_soundproofing);
            }
            if(items.getType() == Items.PADS){
                itemName.setText(context.getString(R.string.item_controller));
                itemIcon.setImageResource(R.drawable.studio_pads);
            }
            // Quality 1 is red, 2 yellow, 3 green; any other value leaves the label and colour
            // from the last bound item.
            if (items.getQuality() == 1) {
                itemQuality.setText(context.getString(R.string.quality_bad));
                itemQuality.setTextColor(Color.RED);
            }
            if(items.getQuality() == 2) {
                itemQuality.setText(context.getString(R.string.quality_middle));
                itemQuality.setTextColor(Color.YELLOW);
            }
            if(items.getQuality() == 3) {
                itemQuality.setText(context.getString(R.string.quality_good));
                itemQuality.setTextColor(Color.GREEN);
            }
            itemLevel.setText(context.getString(R.string.skill_lvl, items.getLevel()));
            // Max is set before progress because ProgressBar clamps progress to the current max;
            // in the other order, a heals of 80 against an old max of 50 would show 50.
            healsItem.setMax(items.maxHeals);
            healsItem.setProgress(items.getHeals());
        }
    }
}
