/*
 * Lists studio equipment in a ListView-style ArrayAdapter and sells each item once for in-game
 * money. getView reuses recycled rows through a tagged ViewHolder and sets the item's name and
 * icon by type and level, plus its quality and level text. buttonSetText then formats the price
 * and marks the item purchased if it is already in the studio. A tap with enough money opens a
 * confirmation dialog. Confirming adds the item to the save studio's list, subtracts its sell
 * price from the actor, updates that row in place and refreshes the host's main bar.
 */
package com.selredor.rapstar.Adapters;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selredor.rapstar.Activity.MainPages;
import com.selredor.rapstar.Classes.Items;
import com.selredor.rapstar.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import static com.selredor.rapstar.Activity.MainActivity.save;

public class ItemsAdapter extends ArrayAdapter<Items> {
    LayoutInflater inflater;
    Context context;
    /**
     * The same list passed to the ArrayAdapter constructor; getView reads positions from it
     * directly.
     */
    ArrayList<Items> itemsList;

    public ItemsAdapter(@NonNull Context context, int resource, ArrayList<Items> list) {
        super(context, resource, list);
        this.itemsList = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stored as the row's tag so recycled rows skip the findViewById lookups.
     */
    private class ViewHolder {
        TextView itemName, itemLvl, itemQuality;
        ImageView itemIcon;
        Button itemSale;

        public ViewHolder(View view) {
            itemName = view.findViewById(R.id.itemName);
            itemLvl = view.findViewById(R.id.marketItemLVL);
            itemQuality = view.findViewById(R.id.itemQuality);
            itemIcon = view.findViewById(R.id.itemImage);
            itemSale = view.findViewById(R.id.itemSaleButton);
        }
    }

    /**
     * Every path through here sets the enabled state and the text colour, because a recycled row
     * keeps whatever the previous item left.
     */
    private void buttonSetText(Items item, ViewHolder viewHolder) {
        // The pattern shows up to six decimal places and drops trailing zeros.
        DecimalFormat decimalFormat = new DecimalFormat("#.######");

        // a recycled row may still be disabled from a purchased item
        viewHolder.itemSale.setEnabled(true);

        // Strictly greater, so 1000 shows as "$ 1000". 1500 gives "$ 1.5K" and 2345 gives "$
        // 2.345K".
        if (item.getSell() > 1000)
            viewHolder.itemSale.setText("$ " + decimalFormat.format((double) item.getSell() / 1000) + "K");
        else
            viewHolder.itemSale.setText("$ " + String.valueOf(item.getSell()));


            // Red marks a price the actor cannot afford. Black is set explicitly so a recycled row
            // loses an earlier red.
            if (save.getActor().getMoney() < item.getSell()) {
                viewHolder.itemSale.setTextColor(Color.RED);
            }
            else {
                viewHolder.itemSale.setTextColor(Color.BLACK);
            }

            // These ownership loops run after the price text so they can overwrite it. Items are
            // matched with equals.
            for (Items it : save.getStudio().getItemsList()) {
                if (it.equals(item)) {
                    viewHolder.itemSale.setText(context.getString(R.string.purchased));
                    viewHolder.itemSale.setEnabled(false);
                }
            }

            // Studio slots can be null; those entries are skipped.
            for (Items it : save.getStudio().getStudioItem()) {
                if (it != null) {
                    if (it.equals(item)) {
                        viewHolder.itemSale.setText(context.getString(R.string.purchased));
                        viewHolder.itemSale.setEnabled(false);
                    }
                }
            }

    }

    /**
     * Only opened after the tap handler has found enough money. The positive button performs the
     * purchase.
     */
    private void saleDialog(Items item, ViewHolder viewHolder) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(R.string.sale_item_dialog_title)
                .setMessage(R.string.sale_item_alert_massage)
                .setPositiveButton(R.string.sale_positive_button_buy, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A second dialog, opened by a quick double tap, finds the item bought.
                        if (save.getStudio().getItemsList().contains(item)) return;
                        // The item is recorded before money is deducted. The row is updated in
                        // place rather than through a list refresh.
                        save.getStudio().getItemsList().add(item);
                        save.getActor().setMoney(save.getActor().getMoney() - item.getSell());
                        viewHolder.itemSale.setText(R.string.purchased);
                        viewHolder.itemSale.setEnabled(false);
                        ((MainPages)context).resetMainBar();
                    }
                })
                .setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        // The builder uses the adapter's context, which the later MainPages cast also needs.
        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }

    @SuppressLint("ResourceAsColor")
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final Items item = itemsList.get(position);
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered; the holder travels with it
        // as a tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.market_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Microphones and sound cards at level 4 or below get the basic icon, and level 5 and up
        // get the better one.
        if (item.getType() == Items.MICROPHONE) {
            viewHolder.itemName.setText(context.getString(R.string.micro_name));
            if (item.getLevel() <= 4) {
                viewHolder.itemIcon.setImageResource(R.drawable.studio_micro);
            } else viewHolder.itemIcon.setImageResource(R.drawable.micro_good_icon);
        }

        if (item.getType() == Items.SOUND_CARD) {
            viewHolder.itemName.setText(context.getString(R.string.item_sound_card));
            if (item.getLevel() <= 4) {
                viewHolder.itemIcon.setImageResource(R.drawable.studio_sound_card_bad);
            } else viewHolder.itemIcon.setImageResource(R.drawable.studio_sound_card_good);
        }

        if (item.getType() == Items.PREAMP) {
            viewHolder.itemName.setText(context.getString(R.string.item_microPreamp));
            viewHolder.itemIcon.setImageResource(R.drawable.studio_preump);
        }

        if (item.getType() == Items.MONITORS) {
            viewHolder.itemName.setText(context.getString(R.string.item_market_monitors));
            viewHolder.itemIcon.setImageResource(R.drawable.studio_monitors);
        }

        if (item.getType() == Items.HEADPHONES) {
            viewHolder.itemName.setText(context.getString(R.string.item_market_headphones));
            viewHolder.itemIcon.setImageResource(R.drawable.studio_headphones);
        }

        if (item.getType() == Items.MIXER) {
            viewHolder.itemName.setText(context.getString(R.string.item_market_mixer));
            viewHolder.itemIcon.setImageResource(R.drawable.studio_mixer);
        }

        // Below level 6 the item is named a keyboard and from 6 up a synthesizer. Both use the
        // same icon.
        if (item.getType() == Items.MIDI_KEYBOARD) {
            if (item.getLevel() < 6) {
                viewHolder.itemName.setText(context.getString(R.string.item_keyboards));
                viewHolder.itemIcon.setImageResource(R.drawable.studio_keyboards);
            } else {
                viewHolder.itemName.setText(context.getString(R.string.item_synthesizers));
                viewHolder.itemIcon.setImageResource(R.drawable.studio_keyboards);
            }
        }

        if (item.getType() == Items.COMPRESSOR) {
            viewHolder.itemName.setText(context.getString(R.string.item_compressors));
            viewHolder.itemIcon.setImageResource(R.drawable.studio_compressor);
        }

        if (item.getType() == Items.ISOLATION) {
            viewHolder.itemName.setText(context.getString(R.string.item_soundproofing));
            viewHolder.itemIcon.setImageResource(R.drawable.studio_soundproofing);
        }

        if (item.getType() == Items.PADS) {
            viewHolder.itemName.setText(context.getString(R.string.item_controller));
            viewHolder.itemIcon.setImageResource(R.drawable.studio_pads);
        }

        // Quality 1, 2 and 3 map to bad in red, middle in yellow and good in green.
        if (item.getQuality() == 1) {
            viewHolder.itemQuality.setText(context.getString(R.string.quality_bad));
            viewHolder.itemQuality.setTextColor(Color.RED);
        }

        if (item.getQuality() == 2) {
            viewHolder.itemQuality.setText(context.getString(R.string.quality_middle));
            viewHolder.itemQuality.setTextColor(Color.YELLOW);
        }

        if (item.getQuality() == 3) {
            viewHolder.itemQuality.setText(context.getString(R.string.quality_good));
            viewHolder.itemQuality.setTextColor(Color.GREEN);
        }

        // Fills the skill_lvl format string with the item's level.
        viewHolder.itemLvl.setText(context.getString(R.string.skill_lvl,item.getLevel()));

        buttonSetText(item, viewHolder);
        // The anonymous listener needs an effectively final reference, and viewHolder is assigned
        // in two branches.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.itemSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Funds are checked at tap time; without enough money no dialog opens and only a
                // toast appears.
                if (save.getActor().getMoney() >= item.getSell()) {
                    saleDialog(item, finalViewHolder);
                }
                else
                    Toast.makeText(context, R.string.enough_money_massage, Toast.LENGTH_SHORT).show();
            }
        });

        return convertView;
    }


}
