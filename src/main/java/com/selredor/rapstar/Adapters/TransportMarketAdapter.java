/*
 * Fills each row of a transport shop list with one level, 1 to 5, of a single transport kind
 * chosen by the id given at construction, and lets the player buy that level with the money on the
 * shared MainActivity.save actor. getView picks the kind's icon, gates the buy button on the
 * actor's home level, writes name, prestige and price, and marks the row purchased when the
 * actor's stored level for that kind equals the row's level. Each button's listener re-checks
 * money and current level, deducts the price, stores the new level, then calls resetList.
 * resetList refreshes the hosting MainPages screen and redraws every row from the updated save, so
 * the hosting context has to be a MainPages.
 */
package com.selredor.rapstar.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Activity.MainPages;
import com.selredor.rapstar.Activity.TransportMarketActivity;
import com.selredor.rapstar.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Row values are bare level numbers; price, prestige, gating and ownership come from the category
 * id and the shared save, not from the item, so the same list of 1 to 5 serves all six category
 * branches in getView.
 */
public class TransportMarketAdapter extends ArrayAdapter<Integer> {

    /**
     * Used for strings and toasts, and cast to MainPages in resetList; a context of another type
     * makes that cast throw a ClassCastException right after a successful purchase, once the money
     * and level are already changed.
     */
    Context context;
    /**
     * Row layout, inflated only when the list has no view to recycle; it must contain the four ids
     * that ViewHolder looks up, or the matching holder field stays null and the first setter on it
     * throws.
     */
    int resource;
    /**
     * Compared against the TransportPageFragment constants in separate if blocks; only the branch
     * whose constant equals it draws the row, and a value equal to none leaves a recycled row's
     * icon, text and listener as they were, with only the enabled reset applied.
     */
    int id;
    /**
     * Level numbers that getView indexes by position; resetList replaces this field with a fresh
     * list of 1 to 5, while ArrayAdapter keeps counting rows from the list passed to its
     * constructor.
     */
    ArrayList<Integer> items;
    /**
     * Built once from the context and reused for every row inflation instead of being fetched per
     * row.
     */
    LayoutInflater inflater;

    /**
     * The same list goes to the superclass, which sizes the list view from it, and to the field,
     * which getView reads; the two agree as long as resetList has not swapped the field for a list
     * of a different size.
     */
    public TransportMarketAdapter(Context context, int resource, ArrayList<Integer> items, int id) {
        // ArrayAdapter keeps this list for getCount and getItem; getView does not call the
        // superclass and draws every row itself.
        super(context, resource, items);
        this.context = context;
        this.resource = resource;
        this.id = id;
        // Starts out as the same list object handed to the superclass above.
        this.items = items;
        // Created after the fields are set, from the same context the strings and toasts use.
        inflater = LayoutInflater.from(context);
    }

    /**
     * Binds row i in a fixed order: icon, home-level gate, then for the matching level its name,
     * prestige, price text, ownership override and click listener. Later steps overwrite earlier
     * ones, so an owned level shows the purchased label even when the home gate would also apply,
     * because the ownership check runs last.
     */
    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        // Unboxes the Integer at position i, so a null entry would throw here; the value is final
        // so each click listener created below captures the level of its own row.
        final int item = items.get(i);
        // Either a newly inflated row or the recycled convertView; both paths end with a holder
        // attached as the view's tag.
        View v;
        ViewHolder viewHolder;

        // Standard recycling: a new row is inflated and its child views found once, then the
        // holder travels with the view as its tag so later reuse skips the lookups.
        if (convertView == null) {
            // attachToRoot is false because the list adds the returned view itself; passing parent
            // still lets the layout's own size parameters apply.
            v = inflater.inflate(resource, parent, false);
            viewHolder = new ViewHolder(v);
            // The tag is what the else branch reads back, so every view this method returns must
            // have gone through this line once.
            v.setTag(viewHolder);
        } else {
            v = convertView;
            // A recycled row still carries the previous row's name, prestige, price, icon, enabled
            // state and listener, so each branch below has to set all of them again.
            viewHolder = (ViewHolder) v.getTag();
        }
        // A recycled row may have been disabled for an owned or gated level.
        viewHolder.transportBuyButton.setEnabled(true);

        // Bikes unlock at home level 2; the five levels cost 150, 300, 700, 1200 and 3000.
        if(id == TransportPageFragment.TRANSPORT_BIKE_ID){

            // Set for every bike row, so a recycled row from another category gets the right icon.
            viewHolder.transportIcon.setImageResource(R.drawable.bike_icon);

            // The gate runs before the level branches so they can replace its needs_big_home text
            // with a price only when the home level is high enough; with homeLvl 1 every bike row
            // stays disabled with that text unless it is the owned level.
            if(MainActivity.save.getActor().homeLvl < 2){
                viewHolder.transportBuyButton.setText(R.string.needs_big_home);
                viewHolder.transportBuyButton.setEnabled(false);
            }

            // Every level branch repeats one pattern, and each price is written out three times:
            // button text, money check and subtraction. Changing a price means changing all three
            // together, or the shown price and the charged price drift apart.
            if( item == 1){

                // The level suffix is concatenated after the localized title rather than formatted
                // from a resource, so its wording is the same in every language.
                viewHolder.transportName.setText(context.getString(R.string.bikes_title) + "(LVL: 1)");
                // The prestige constant from TransportMarketActivity only fills this label through
                // the prestige_count format; the purchase itself does not touch prestige.
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_BIKE_PRESTIGE_1));
                // The price text appears only when the gate above passed, so a disabled gated row
                // keeps the needs_big_home label; the threshold here must match the gate's, or a
                // price could show on a disabled button or the gate text on an enabled one.
                if(MainActivity.save.getActor().homeLvl >= 2) viewHolder.transportBuyButton.setText("150$");
                // Only the exact owned level is marked: with bikeLvl 3, rows 1 and 2 still show
                // 150$ and 300$ and stay enabled, and tapping one of them with enough money gives
                // the low-level message.
                if(MainActivity.save.getActor().bikeLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                // A new listener replaces whatever a recycled row carried, so the tap always buys
                // this row's level at this row's price; disabled buttons keep the listener but do
                // not deliver taps.
                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Money must reach the price, as in the other markets. With 149 nothing
                        // happens and no message is shown. With 200 the purchase goes through and
                        // leaves 50.
                        if (MainActivity.save.getActor().getMoney() >= 150) {
                            // Level 1 can be bought only while bikeLvl is below 1; once any bike
                            // level is owned, a tap here with enough money shows the low-level
                            // message instead.
                            if (MainActivity.save.getActor().bikeLvl < item) {
                                // Money is deducted before the level is stored and before
                                // resetList, so the refreshed bar and the redrawn rows already see
                                // both changes.
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 150);
                                // Stores the row's level directly, replacing the previous bike
                                // level rather than adding to it.
                                MainActivity.save.getActor().bikeLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                // Redraws every row: this row turns into purchased, and the
                                // previously owned row, re-enabled by the reset near the top of
                                // getView, shows its price again.
                                resetList();
                            } else {
                                // Reached only when money is enough; with too little money no
                                // message appears at all, whether or not the level is already
                                // owned.
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

            }
            if( item == 2){

                // Same construction as level 1, only the suffix number and the prestige constant
                // differ.
                viewHolder.transportName.setText(context.getString(R.string.bikes_title) + "(LVL: 2)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_BIKE_PRESTIGE_2));
                // With homeLvl 2 or more and bikeLvl other than 2, this row ends up enabled
                // showing 300$.
                if(MainActivity.save.getActor().homeLvl >= 2) viewHolder.transportBuyButton.setText("300$");
                if(MainActivity.save.getActor().bikeLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: with 450 money and bikeLvl 1, 450 is at least 300 and 1 is
                        // below 2, so money drops to 150 and bikeLvl becomes 2.
                        if (MainActivity.save.getActor().getMoney() >= 300) {
                            if (MainActivity.save.getActor().bikeLvl < item) {
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 300);
                                MainActivity.save.getActor().bikeLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
            // Bike level 3 costs 700. Money of exactly 700 is enough.
            if( item == 3){

                viewHolder.transportName.setText(context.getString(R.string.bikes_title) + "(LVL: 3)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_BIKE_PRESTIGE_3));
                if(MainActivity.save.getActor().homeLvl >= 2) viewHolder.transportBuyButton.setText("700$");
                // With bikeLvl 3 this override replaces the 700$ text and disables the button,
                // whatever the home level.
                if(MainActivity.save.getActor().bikeLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainActivity.save.getActor().getMoney() >= 700) {
                            // With bikeLvl 2 and 700 money the buy succeeds, leaves 0 and sets
                            // bikeLvl to 3.
                            if (MainActivity.save.getActor().bikeLvl < item) {
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 700);
                                MainActivity.save.getActor().bikeLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
            if( item == 4){

                // Level 4 row; like every level branch, it runs only when the row's item equals 4.
                viewHolder.transportName.setText(context.getString(R.string.bikes_title) + "(LVL: 4)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_BIKE_PRESTIGE_4));
                if(MainActivity.save.getActor().homeLvl >= 2) viewHolder.transportBuyButton.setText("1200$");
                if(MainActivity.save.getActor().bikeLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainActivity.save.getActor().getMoney() >= 1200) {
                            // Levels can be skipped: with bikeLvl 1 and 1500 money this sets
                            // bikeLvl straight to 4 and leaves 300, without paying for levels 2
                            // and 3.
                            if (MainActivity.save.getActor().bikeLvl < item) {
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 1200);
                                MainActivity.save.getActor().bikeLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
            if( item == 5){

                // Top bike level; the list holds nothing above 5, so once bikeLvl is 5 this row
                // only shows purchased and every lower row shows the low-level message on a tap
                // with enough money.
                viewHolder.transportName.setText(context.getString(R.string.bikes_title) + "(LVL: 5)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_BIKE_PRESTIGE_5));
                if(MainActivity.save.getActor().homeLvl >= 2) viewHolder.transportBuyButton.setText("3000$");
                if(MainActivity.save.getActor().bikeLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: with 3100 money and bikeLvl 4 the purchase leaves 100 and sets
                        // bikeLvl to 5.
                        if (MainActivity.save.getActor().getMoney() >= 3000) {
                            if (MainActivity.save.getActor().bikeLvl < item) {
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 3000);
                                MainActivity.save.getActor().bikeLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        }

        // Motorbikes unlock at home level 3; the five levels cost 700, 4000, 9000, 17000 and
        // 28000.
        if(id == TransportPageFragment.TRANSPORT_MOTOBIKE_ID){

            viewHolder.transportIcon.setImageResource(R.drawable.motobike_icon);

            // With homeLvl 2 bikes are buyable but motorbikes are not: 2 is below 3, so every
            // motorbike row other than the owned level is disabled with the needs_big_home text.
            if(MainActivity.save.getActor().homeLvl < 3){
                viewHolder.transportBuyButton.setText(R.string.needs_big_home);
                viewHolder.transportBuyButton.setEnabled(false);
            }

            if( item == 1){

                viewHolder.transportName.setText(context.getString(R.string.motobikes_title) + "(LVL: 1)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_MOTORBIKE_PRESTIGE_1));
                // The threshold 3 must match the gate above, for the same reason as in the bike
                // branch.
                if(MainActivity.save.getActor().homeLvl >= 3) viewHolder.transportBuyButton.setText("700$");
                // Ownership here reads motobikeLvl, which is separate from bikeLvl, so owned bike
                // levels do not affect these rows.
                if(MainActivity.save.getActor().motobikeLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainActivity.save.getActor().getMoney() >= 700) {
                            // Motorbike level 1 is buyable only while motobikeLvl is below 1.
                            if (MainActivity.save.getActor().motobikeLvl < item) {
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 700);
                                MainActivity.save.getActor().motobikeLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

            }
            if( item == 2){

                viewHolder.transportName.setText(context.getString(R.string.motobikes_title) + "(LVL: 2)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_MOTORBIKE_PRESTIGE_2));
                if(MainActivity.save.getActor().homeLvl >= 3) viewHolder.transportBuyButton.setText("4000$");
                if(MainActivity.save.getActor().motobikeLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainActivity.save.getActor().getMoney() >= 4000) {
                            // Example: with motobikeLvl 1 and 5000 money, 5000 is at least 4000
                            // and 1 is below 2, so money becomes 1000 and motobikeLvl 2.
                            if (MainActivity.save.getActor().motobikeLvl < item) {
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 4000);
                                MainActivity.save.getActor().motobikeLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
            if( item == 3){

                viewHolder.transportName.setText(context.getString(R.string.motobikes_title) + "(LVL: 3)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_MOTORBIKE_PRESTIGE_3));
                if(MainActivity.save.getActor().homeLvl >= 3) viewHolder.transportBuyButton.setText("9000$");
                if(MainActivity.save.getActor().motobikeLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With 8999 money the check fails and the tap does nothing; the row keeps
                        // showing 9000$.
                        if (MainActivity.save.getActor().getMoney() >= 9000) {
                            if (MainActivity.save.getActor().motobikeLvl < item) {
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 9000);
                                MainActivity.save.getActor().motobikeLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
            if( item == 4){

                viewHolder.transportName.setText(context.getString(R.string.motobikes_title) + "(LVL: 4)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_MOTORBIKE_PRESTIGE_4));
                if(MainActivity.save.getActor().homeLvl >= 3) viewHolder.transportBuyButton.setText("17000$");
                if(MainActivity.save.getActor().motobikeLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainActivity.save.getActor().getMoney() >= 17000) {
                            // With motobikeLvl 5, tapping this level 4 row with at least 17000
                            // shows the low-level message, because 5 is not below 4, and no money
                            // is taken.
                            if (MainActivity.save.getActor().motobikeLvl < item) {
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 17000);
                                MainActivity.save.getActor().motobikeLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
            // Motorbike level 5 costs 28000. Money of exactly 28000 is enough.
            if( item == 5){

                viewHolder.transportName.setText(context.getString(R.string.motobikes_title) + "(LVL: 5)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_MOTORBIKE_PRESTIGE_5));
                if(MainActivity.save.getActor().homeLvl >= 3) viewHolder.transportBuyButton.setText("28000$");
                if(MainActivity.save.getActor().motobikeLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainActivity.save.getActor().getMoney() >= 28000) {
                            if (MainActivity.save.getActor().motobikeLvl < item) {
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 28000);
                                MainActivity.save.getActor().motobikeLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        }

        // Cars unlock at home level 4; the five levels cost 1500, 8000, 30000, 90000 and 240000.
        if(id == TransportPageFragment.TRANSPORT_AUTO_ID){

            viewHolder.transportIcon.setImageResource(R.drawable.auto_icon);

            // With homeLvl 3 motorbikes are buyable but these rows stay disabled, since 3 is below
            // 4.
            if(MainActivity.save.getActor().homeLvl < 4){
                viewHolder.transportBuyButton.setText(R.string.needs_big_home);
                viewHolder.transportBuyButton.setEnabled(false);
            }

            if( item == 1){

                viewHolder.transportName.setText(context.getString(R.string.auto_title) + "(LVL: 1)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_AUTO_PRESTIGE_1));
                if(MainActivity.save.getActor().homeLvl >= 4) viewHolder.transportBuyButton.setText("1500$");
                // Ownership reads autoLvl, independent of the bike and motorbike levels.
                if(MainActivity.save.getActor().autoLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainActivity.save.getActor().getMoney() >= 1500) {
                            if (MainActivity.save.getActor().autoLvl < item) {
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 1500);
                                MainActivity.save.getActor().autoLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

            }
            if( item == 2){

                viewHolder.transportName.setText(context.getString(R.string.auto_title) + "(LVL: 2)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_AUTO_PRESTIGE_2));
                if(MainActivity.save.getActor().homeLvl >= 4) viewHolder.transportBuyButton.setText("8000$");
                if(MainActivity.save.getActor().autoLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainActivity.save.getActor().getMoney() >= 8000) {
                            if (MainActivity.save.getActor().autoLvl < item) {
                                // With autoLvl 0 and 9000 money level 2 can be bought directly:
                                // money drops to 1000 and autoLvl jumps to 2 without level 1 ever
                                // being owned.
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 8000);
                                MainActivity.save.getActor().autoLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
            if( item == 3){

                viewHolder.transportName.setText(context.getString(R.string.auto_title) + "(LVL: 3)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_AUTO_PRESTIGE_3));
                if(MainActivity.save.getActor().homeLvl >= 4) viewHolder.transportBuyButton.setText("30000$");
                if(MainActivity.save.getActor().autoLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainActivity.save.getActor().getMoney() >= 30000) {
                            if (MainActivity.save.getActor().autoLvl < item) {
                                // With 30000 money exactly the purchase succeeds and leaves 0,
                                // since the check uses at least rather than more than.
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 30000);
                                MainActivity.save.getActor().autoLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
            if( item == 4){

                viewHolder.transportName.setText(context.getString(R.string.auto_title) + "(LVL: 4)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_AUTO_PRESTIGE_4));
                if(MainActivity.save.getActor().homeLvl >= 4) viewHolder.transportBuyButton.setText("90000$");
                if(MainActivity.save.getActor().autoLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainActivity.save.getActor().getMoney() >= 90000) {
                            if (MainActivity.save.getActor().autoLvl < item) {
                                // Deducts the same literal the check compared against; 100000
                                // money leaves 10000.
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 90000);
                                MainActivity.save.getActor().autoLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
            if( item == 5){

                viewHolder.transportName.setText(context.getString(R.string.auto_title) + "(LVL: 5)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_AUTO_PRESTIGE_5));
                if(MainActivity.save.getActor().homeLvl >= 4) viewHolder.transportBuyButton.setText("240000$");
                if(MainActivity.save.getActor().autoLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: 250000 money and autoLvl 4 give 10000 left and autoLvl 5.
                        if (MainActivity.save.getActor().getMoney() >= 240000) {
                            if (MainActivity.save.getActor().autoLvl < item) {
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 240000);
                                MainActivity.save.getActor().autoLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        }

        // Jeeps unlock at home level 5; the five levels cost 2300, 9500, 36000, 94000 and 257000.
        if(id == TransportPageFragment.TRANSPORT_JEEP_ID){

            viewHolder.transportIcon.setImageResource(R.drawable.jeep_icon);

            // With homeLvl 4 cars are buyable but every non-owned jeep row is disabled, since 4 is
            // below 5.
            if(MainActivity.save.getActor().homeLvl < 5){
                viewHolder.transportBuyButton.setText(R.string.needs_big_home);
                viewHolder.transportBuyButton.setEnabled(false);
            }

            if( item == 1){

                viewHolder.transportName.setText(context.getString(R.string.jeep_title) + "(LVL: 1)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_JEEP_PRESTIGE_1));
                if(MainActivity.save.getActor().homeLvl >= 5) viewHolder.transportBuyButton.setText("2300$");
                // Ownership reads jeepLvl, independent of the other transport levels.
                if(MainActivity.save.getActor().jeepLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainActivity.save.getActor().getMoney() >= 2300) {
                            if (MainActivity.save.getActor().jeepLvl < item) {
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 2300);
                                MainActivity.save.getActor().jeepLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

            }
            if( item == 2){

                viewHolder.transportName.setText(context.getString(R.string.jeep_title) + "(LVL: 2)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_JEEP_PRESTIGE_2));
                if(MainActivity.save.getActor().homeLvl >= 5) viewHolder.transportBuyButton.setText("9500$");
                if(MainActivity.save.getActor().jeepLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainActivity.save.getActor().getMoney() >= 9500) {
                            // Example: with jeepLvl 1 and 10000 money, the buy leaves 500 and sets
                            // jeepLvl to 2.
                            if (MainActivity.save.getActor().jeepLvl < item) {
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 9500);
                                MainActivity.save.getActor().jeepLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
            if( item == 3){

                viewHolder.transportName.setText(context.getString(R.string.jeep_title) + "(LVL: 3)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_JEEP_PRESTIGE_3));
                if(MainActivity.save.getActor().homeLvl >= 5) viewHolder.transportBuyButton.setText("36000$");
                if(MainActivity.save.getActor().jeepLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainActivity.save.getActor().getMoney() >= 36000) {
                            // With jeepLvl 3 already, this row is drawn as purchased and disabled,
                            // so a tap cannot reach this check; after a buy elsewhere the redraw
                            // may re-enable it.
                            if (MainActivity.save.getActor().jeepLvl < item) {
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 36000);
                                MainActivity.save.getActor().jeepLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
            if( item == 4){

                viewHolder.transportName.setText(context.getString(R.string.jeep_title) + "(LVL: 4)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_JEEP_PRESTIGE_4));
                if(MainActivity.save.getActor().homeLvl >= 5) viewHolder.transportBuyButton.setText("94000$");
                if(MainActivity.save.getActor().jeepLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainActivity.save.getActor().getMoney() >= 94000) {
                            if (MainActivity.save.getActor().jeepLvl < item) {
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 94000);
                                MainActivity.save.getActor().jeepLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
            if( item == 5){

                viewHolder.transportName.setText(context.getString(R.string.jeep_title) + "(LVL: 5)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_JEEP_PRESTIGE_5));
                if(MainActivity.save.getActor().homeLvl >= 5) viewHolder.transportBuyButton.setText("257000$");
                if(MainActivity.save.getActor().jeepLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainActivity.save.getActor().getMoney() >= 257000) {
                            if (MainActivity.save.getActor().jeepLvl < item) {
                                // With 257000 money exactly the purchase leaves 0; 256999 does
                                // nothing and shows no message.
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 257000);
                                MainActivity.save.getActor().jeepLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        }

        // Yachts unlock at home level 6; the five levels cost 100000, 450000, 900000, 1500000 and
        // 2500000.
        if(id == TransportPageFragment.TRANSPORT_YACH_ID){

            viewHolder.transportIcon.setImageResource(R.drawable.yacht_icon);

            // With homeLvl 5 jeeps are buyable but every non-owned yacht row is disabled, since 5
            // is below 6.
            if(MainActivity.save.getActor().homeLvl < 6){
                viewHolder.transportBuyButton.setText(R.string.needs_big_home);
                viewHolder.transportBuyButton.setEnabled(false);
            }

            if( item == 1){

                viewHolder.transportName.setText(context.getString(R.string.yacht_title) + "(LVL: 1)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_YACHT_PRESTIGE_1));
                if(MainActivity.save.getActor().homeLvl >= 6) viewHolder.transportBuyButton.setText("100000$");
                // Ownership reads yachtLvl, independent of the other transport levels.
                if(MainActivity.save.getActor().yachtLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainActivity.save.getActor().getMoney() >= 100000) {
                            // Example: with yachtLvl 0 and 120000 money, level 1 is bought and
                            // 20000 remains.
                            if (MainActivity.save.getActor().yachtLvl < item) {
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 100000);
                                MainActivity.save.getActor().yachtLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

            }
            if( item == 2){

                viewHolder.transportName.setText(context.getString(R.string.yacht_title) + "(LVL: 2)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_YACHT_PRESTIGE_2));
                if(MainActivity.save.getActor().homeLvl >= 6) viewHolder.transportBuyButton.setText("450000$");
                if(MainActivity.save.getActor().yachtLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainActivity.save.getActor().getMoney() >= 450000) {
                            if (MainActivity.save.getActor().yachtLvl < item) {
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 450000);
                                MainActivity.save.getActor().yachtLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
            if( item == 3){

                viewHolder.transportName.setText(context.getString(R.string.yacht_title) + "(LVL: 3)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_YACHT_PRESTIGE_3));
                if(MainActivity.save.getActor().homeLvl >= 6) viewHolder.transportBuyButton.setText("900000$");
                if(MainActivity.save.getActor().yachtLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainActivity.save.getActor().getMoney() >= 900000) {
                            if (MainActivity.save.getActor().yachtLvl < item) {
                                // With yachtLvl 2 and 1000000 money the buy leaves 100000 and sets
                                // yachtLvl to 3.
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 900000);
                                MainActivity.save.getActor().yachtLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
            if( item == 4){

                viewHolder.transportName.setText(context.getString(R.string.yacht_title) + "(LVL: 4)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_YACHT_PRESTIGE_4));
                if(MainActivity.save.getActor().homeLvl >= 6) viewHolder.transportBuyButton.setText("1500000$");
                if(MainActivity.save.getActor().yachtLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainActivity.save.getActor().getMoney() >= 1500000) {
                            if (MainActivity.save.getActor().yachtLvl < item) {
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 1500000);
                                MainActivity.save.getActor().yachtLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
            if( item == 5){

                viewHolder.transportName.setText(context.getString(R.string.yacht_title) + "(LVL: 5)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_YACHT_PRESTIGE_5));
                if(MainActivity.save.getActor().homeLvl >= 6) viewHolder.transportBuyButton.setText("2500000$");
                if(MainActivity.save.getActor().yachtLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainActivity.save.getActor().getMoney() >= 2500000) {
                            // Skipping applies here too: with yachtLvl 1 and 2500000 money this
                            // sets yachtLvl to 5 and leaves 0.
                            if (MainActivity.save.getActor().yachtLvl < item) {
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 2500000);
                                MainActivity.save.getActor().yachtLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        }

        // Airplanes unlock at home level 7, the highest gate in this adapter; the five levels cost
        // 500000, 900000, 2000000, 5000000 and 15000000.
        if(id == TransportPageFragment.TRANSPORT_AIRPLANE_ID){

            viewHolder.transportIcon.setImageResource(R.drawable.airplane2_icon);

            // With homeLvl 6 yachts are buyable but every non-owned airplane row is disabled,
            // since 6 is below 7.
            if(MainActivity.save.getActor().homeLvl < 7){
                viewHolder.transportBuyButton.setText(R.string.needs_big_home);
                viewHolder.transportBuyButton.setEnabled(false);
            }

            if( item == 1){

                viewHolder.transportName.setText(context.getString(R.string.airplane_title) + "(LVL: 1)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_AIRPLANE_PRESTIGE_1));
                if(MainActivity.save.getActor().homeLvl >= 7) viewHolder.transportBuyButton.setText("500000$");
                // Ownership reads airplaneLvl, independent of the other transport levels.
                if(MainActivity.save.getActor().airplaneLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainActivity.save.getActor().getMoney() >= 500000) {
                            if (MainActivity.save.getActor().airplaneLvl < item) {
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 500000);
                                MainActivity.save.getActor().airplaneLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

            }
            if( item == 2){

                viewHolder.transportName.setText(context.getString(R.string.airplane_title) + "(LVL: 2)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_AIRPLANE_PRESTIGE_2));
                if(MainActivity.save.getActor().homeLvl >= 7) viewHolder.transportBuyButton.setText("900000$");
                if(MainActivity.save.getActor().airplaneLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainActivity.save.getActor().getMoney() >= 900000) {
                            // Example: with airplaneLvl 1 and 1000000 money the buy leaves 100000
                            // and sets airplaneLvl to 2.
                            if (MainActivity.save.getActor().airplaneLvl < item) {
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 900000);
                                MainActivity.save.getActor().airplaneLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
            if( item == 3){

                viewHolder.transportName.setText(context.getString(R.string.airplane_title) + "(LVL: 3)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_AIRPLANE_PRESTIGE_3));
                if(MainActivity.save.getActor().homeLvl >= 7) viewHolder.transportBuyButton.setText("2000000$");
                if(MainActivity.save.getActor().airplaneLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainActivity.save.getActor().getMoney() >= 2000000) {
                            if (MainActivity.save.getActor().airplaneLvl < item) {
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 2000000);
                                MainActivity.save.getActor().airplaneLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
            if( item == 4){

                viewHolder.transportName.setText(context.getString(R.string.airplane_title) + "(LVL: 4)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_AIRPLANE_PRESTIGE_4));
                if(MainActivity.save.getActor().homeLvl >= 7) viewHolder.transportBuyButton.setText("5000000$");
                if(MainActivity.save.getActor().airplaneLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainActivity.save.getActor().getMoney() >= 5000000) {
                            // With airplaneLvl 5, tapping this level 4 row with at least 5000000
                            // shows the low-level message and no money is taken.
                            if (MainActivity.save.getActor().airplaneLvl < item) {
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 5000000);
                                MainActivity.save.getActor().airplaneLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
            if( item == 5){

                viewHolder.transportName.setText(context.getString(R.string.airplane_title) + "(LVL: 5)");
                viewHolder.transportPrestege.setText(context.getString(R.string.prestige_count, TransportMarketActivity.TRANSPORT_AIRPLANE_PRESTIGE_5));
                if(MainActivity.save.getActor().homeLvl >= 7) viewHolder.transportBuyButton.setText("15000000$");
                if(MainActivity.save.getActor().airplaneLvl == item){
                    viewHolder.transportBuyButton.setText(R.string.purchased);
                    viewHolder.transportBuyButton.setEnabled(false);
                }

                viewHolder.transportBuyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The highest price in the adapter; with exactly 15000000 money and
                        // airplaneLvl below 5 the buy succeeds and leaves 0.
                        if (MainActivity.save.getActor().getMoney() >= 15000000) {
                            if (MainActivity.save.getActor().airplaneLvl < item) {
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - 15000000);
                                MainActivity.save.getActor().airplaneLvl = item;
                                Toast.makeText(context, R.string.transport_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            } else {
                                Toast.makeText(context, R.string.low_lvl_transport_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        }

        // The same view object is returned on both the new and the recycled path; its tag keeps
        // the holder for the next reuse.
        return v;
    }


    /**
     * Holds the four child views of one row so that recycling avoids repeated lookups; created
     * only on the inflate path of getView.
     */
    private class ViewHolder{

        TextView transportName;
        ImageView transportIcon;
        TextView transportPrestege;
        Button transportBuyButton;

        public ViewHolder(View v) {
            // Each lookup searches the row view passed in, so these fields belong to that single
            // row for as long as the view is recycled.
            transportName = v.findViewById(R.id.transportName);
            transportIcon = v.findViewById(R.id.transportIcon);
            transportPrestege = v.findViewById(R.id.prestigeTransportCount);
            // The button is the only view whose enabled state and listener change per row, which
            // is why getView resets its enabled state before each bind.
            transportBuyButton = v.findViewById(R.id.transportBuyButton);
        }
    }

    /**
     * Called after every successful purchase. It rebuilds the level list as 1 to 5, asks the
     * hosting MainPages to reset its main bar, and notifies the list so every visible row is drawn
     * again from the updated save.
     */
    public void resetList(){
        // getView indexes this new list while ArrayAdapter counts rows from the constructor's
        // list, so the two agree only when the constructor list also holds five entries.
        items = new ArrayList<>();
        items.add(1);
        items.add(2);
        items.add(3);
        items.add(4);
        items.add(5);
        ((MainPages) Objects.requireNonNull(context)).resetMainBar();
        // Comes after the save and the bar are updated, so the rows redrawn by this notification
        // show the new level as purchased and the new money already applied.
        notifyDataSetChanged();
    }
}
