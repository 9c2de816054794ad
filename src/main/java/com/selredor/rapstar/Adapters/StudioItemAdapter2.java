/*
 * Shows the studio's equipment slots in a RecyclerView, one card per entry of an Items list in
 * which null, or an item at level 0, is drawn as an empty slot. Each card names its item by type,
 * tints the quality text and fills a wear bar from the item's heals. Clicking a card shows a toast
 * when the slot is empty and nothing can be placed in it, then opens a context menu whose entries
 * depend on the slot position, on whether the studio holds spare items, and on the wear bar the
 * card currently shows. The holder reads the adapter's context, which onCreateViewHolder sets
 * before any holder exists.
 */
package com.selredor.rapstar.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Classes.Items;
import com.selredor.rapstar.Classes.RecordingStudio;
import com.selredor.rapstar.R;

import java.util.ArrayList;

public class StudioItemAdapter2 extends RecyclerView.Adapter<StudioItemAdapter2.ViewHolder> {

    /**
     * The list starts empty and entries are only appended through setItems.
     */
    ArrayList<Items> itemsList = new ArrayList<>();
    Context context;

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(itemsList.get(position));
        // Records the first position this holder was bound at and keeps it when the holder is
        // later rebound to another position.
        if (holder.position < 0) holder.position = position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is stored for the holders, whose bind and menu code read it; it is set here
        // before any holder is created or bound.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.studio_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Appends rather than replaces, so two calls show both lists one after the other, and then
     * redraws all rows.
     */
    public void setItems(ArrayList<Items> items){
        itemsList.addAll(items);
        notifyDataSetChanged();
    }



class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnCreateContextMenuListener {
    /**
     * Stays -1 until the holder is first bound; see onBindViewHolder.
     */
    public int position = -1;
    TextView itemName;
    TextView itemQuality;
    TextView itemLevel;
    ImageView itemIcon;
    ProgressBar healsItem;
    TextView nullItemText;
    TextView itemQualityText;
    ConstraintLayout constrain;
    /**
     * A snapshot taken from the save when the holder is built. onClick refreshes it before opening
     * the menu, while a long press, which also raises the context menu, uses the last stored
     * value.
     */
    RecordingStudio studio;

    public ViewHolder(@NonNull View itemView) {
        super(itemView);

        itemName = itemView.findViewById(R.id.studioItemName);
        itemQuality = itemView.findViewById(R.id.studioQuality);
        itemLevel = itemView.findViewById(R.id.studioItemLVL);
        itemIcon = itemView.findViewById(R.id.studioItemIcon);
        healsItem = itemView.findViewById(R.id.itemHealsBar);
        nullItemText = itemView.findViewById(R.id.nullItemText);
        itemQualityText = itemView.findViewById(R.id.itemQualityText);
        constrain =itemView.findViewById(R.id.studioItemConstrain);

        itemView.setOnClickListener(this);
        itemView.setOnCreateContextMenuListener(this);
        studio = MainActivity.save.getStudio();
    }
    /**
     * A null item hides every detail and shows the empty-slot text. A non-null item takes its name
     * and icon from its type, and the level check at the end decides whether the details or the
     * empty-slot text show.
     */
    public void bind(Items item){
        if (item == null) {
            itemName.setVisibility(View.INVISIBLE);
            itemLevel.setVisibility(View.INVISIBLE);
            itemQuality.setVisibility(View.INVISIBLE);
            healsItem.setVisibility(View.INVISIBLE);
            itemQualityText.setVisibility(View.INVISIBLE);
            nullItemText.setVisibility(View.VISIBLE);
        }else {
            itemName.setVisibility(View.VISIBLE);
            if (item.getType() == Items.MICROPHONE) {
                itemName.setText(context.getString(R.string.micro_name));
                itemIcon.setImageResource(R.drawable.studio_micro);
            }
            if (item.getType() == Items.SOUND_CARD) {
                itemName.setText(context.getString(R.string.item_sound_card));
                // Sound cards up to level 4 use the plain icon, and level 5 and up use the better
                // one.
                if (item.getLevel() <= 4) {
                    itemIcon.setImageResource(R.drawable.studio_sound_card_bad);
                } else {
                    itemIcon.setImageResource(R.drawable.studio_sound_card_good);
                }
            }
            if (item.getType() == Items.PREAMP) {
                itemName.setText(context.getString(R.string.item_microPreamp));
                itemIcon.setImageResource(R.drawable.studio_preump);
            }
            if (item.getType() == Items.MONITORS) {
                itemName.setText(context.getString(R.string.item_market_monitors));
                itemIcon.setImageResource(R.drawable.studio_monitors);
            }
            if (item.getType() == Items.HEADPHONES) {
                itemName.setText(context.getString(R.string.item_market_headphones));
                itemIcon.setImageResource(R.drawable.studio_headphones);
            }
            if (item.getType() == Items.MIXER) {
                itemName.setText(context.getString(R.string.item_market_mixer));
                itemIcon.setImageResource(R.drawable.studio_mixer);
            }
            if (item.getType() == Items.MIDI_KEYBOARD) {
                // Below level 6 the item is named as keyboards and from 6 up as synthesizers; both
                // use the same icon.
                if (item.getLevel() < 6) {
                    itemName.setText(context.getString(R.string.item_keyboards));
                    itemIcon.setImageResource(R.drawable.studio_keyboards);
                }else {
                    itemName.setText(context.getString(R.string.item_synthesizers));
                    itemIcon.setImageResource(R.drawable.studio_keyboards);
                }
            }
            if (item.getType() == Items.COMPRESSOR) {
                itemIcon.setImageResource(R.drawable.studio_compressor);
                itemName.setText(context.getString(R.string.item_compressors));
            }
            if (item.getType() == Items.ISOLATION) {
                itemIcon.setImageResource(R.drawable.studio_soundproofing);
                itemName.setText(context.getString(R.string.item_soundproofing));
            }
            if (item.getType() == Items.PADS) {
                itemIcon.setImageResource(R.drawable.studio_pads);
                itemName.setText(context.getString(R.string.item_controller));
            }
            // Quality 1, 2 and 3 map to red, yellow and green text; any other value leaves the
            // text from the holder's previous bind.
            if (item.getQuality() ==1){
                itemQuality.setText(context.getString(R.string.quality_bad));
                itemQuality.setTextColor(Color.RED);
            }
            if (item.getQuality() ==2){
                itemQuality.setText(context.getString(R.string.quality_middle));
                itemQuality.setTextColor(Color.YELLOW);
            }
            if (item.getQuality() ==3){
                itemQuality.setText(context.getString(R.string.quality_good));
                itemQuality.setTextColor(Color.GREEN);
            }
            // Level 0 is drawn like an empty slot, with the placeholder text in red. A real item
            // shows its details again, as the holder may have shown an empty slot before.
            if (item.getLevel() > 0) {
                itemLevel.setText(context.getString(R.string.skill_lvl, item.getLevel()));
                // The bar's maximum is the item's maxHeals, so an item with 40 of 80 heals fills
                // half the bar.
                healsItem.setMax(item.maxHeals);
                healsItem.setProgress(item.getHeals());
                itemLevel.setVisibility(View.VISIBLE);
                itemQuality.setVisibility(View.VISIBLE);
                healsItem.setVisibility(View.VISIBLE);
                itemQualityText.setVisibility(View.VISIBLE);
                nullItemText.setVisibility(View.INVISIBLE);
            }else {
                itemLevel.setVisibility(View.INVISIBLE);
                itemQuality.setVisibility(View.INVISIBLE);
                healsItem.setVisibility(View.INVISIBLE);
                itemQualityText.setVisibility(View.INVISIBLE);
                nullItemText.setVisibility(View.VISIBLE);
                nullItemText.setTextColor(Color.RED);
            }
        }

    }

    /**
     * Reloads the studio first, so the check and the menu see the current save. The toast appears
     * only when the slot is empty and there is nothing to put in it, and the menu opens either
     * way.
     */
    @Override
    public void onClick(View v) {
        studio = MainActivity.save.getStudio();
        if (studio.getItemsList().isEmpty()&&(studio.getStudioItem().get(getAdapterPosition()) == null||studio.getStudioItem().get(getAdapterPosition()).getLevel() == 0)) {
            Toast.makeText(context,R.string.massage_no_items_to_studio, Toast.LENGTH_SHORT).show();
        }
        v.showContextMenu();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Add is offered only when spare items exist and the slot is empty, meaning null or level
        // 0. Entries use item ids 0 to 3 for add, replace, fix and delete, with the adapter
        // position as the order value.
        if (!studio.getItemsList().isEmpty()&&(studio.getStudioItem().get(getAdapterPosition()) == null||studio.getStudioItem().get(getAdapterPosition()).getLevel() == 0)) {
            menu.add(0, 0, getAdapterPosition(), context.getString(R.string.add_item_studio));
        }
        // Slots past index 2 are checked only for null, so a level-0 item there still offers
        // replace and delete.
        if(getAdapterPosition()>2) {
            if (studio.getStudioItem().get(getAdapterPosition())!=null) {
                menu.add(0, 1, getAdapterPosition(), context.getString(R.string.replace_item_studio));
                // Fix is decided from the bar's displayed value, which bind set: 12 of 100 adds
                // it, while 16 does not.
                if (healsItem.getProgress() <=15){
                    menu.add(0, 2, getAdapterPosition(), context.getString(R.string.fix_item_studio));
                }
                menu.add(0, 3, getAdapterPosition(), context.getString(R.string.del_item_to_studio));
            }
        }
        else if (studio.getStudioItem().get(getAdapterPosition()).getLevel() > 0) {
            // Slots 0 to 2 are read without a null check, so the studio list must hold an item at
            // those positions; they get these entries only when that item is above level 0.
            menu.add(0, 1, getAdapterPosition(), context.getString(R.string.replace_item_studio));
            if (healsItem.getProgress() <=15){
                menu.add(0, 2, getAdapterPosition(), context.getString(R.string.fix_item_studio));
            }
            menu.add(0, 3, getAdapterPosition(), context.getString(R.string.del_item_to_studio));
        }
    }

}
}
