/*
 * Shows the seven home tiers as rows of a RecyclerView and lets the player buy a higher tier with
 * in-game money. The adapter holds the list of tier numbers 1 to 7, and its ViewHolder binds each
 * number to fixed text, an icon, feature colours and a buy button. Tier 1 is always shown as
 * purchased. The other tiers compare the shared save actor's homeLvl and money against that tier's
 * price constant. A successful purchase changes the actor's money and homeLvl, then calls
 * resetList. resetList rebuilds the list, refreshes the host's main bar and rebinds every row, so
 * every button reflects the new state.
 */
package com.selredor.rapstar.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selredor.rapstar.Activity.MainPages;
import com.selredor.rapstar.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import static com.selredor.rapstar.Activity.HomesActivity.COSTS_COUNT_1;
import static com.selredor.rapstar.Activity.HomesActivity.COSTS_COUNT_2;
import static com.selredor.rapstar.Activity.HomesActivity.COSTS_COUNT_3;
import static com.selredor.rapstar.Activity.HomesActivity.COSTS_COUNT_4;
import static com.selredor.rapstar.Activity.HomesActivity.COSTS_COUNT_5;
import static com.selredor.rapstar.Activity.HomesActivity.COSTS_COUNT_6;
import static com.selredor.rapstar.Activity.HomesActivity.COSTS_COUNT_7;
import static com.selredor.rapstar.Activity.HomesActivity.PRESTIGE_COUNT_1;
import static com.selredor.rapstar.Activity.HomesActivity.PRESTIGE_COUNT_2;
import static com.selredor.rapstar.Activity.HomesActivity.PRESTIGE_COUNT_3;
import static com.selredor.rapstar.Activity.HomesActivity.PRESTIGE_COUNT_4;
import static com.selredor.rapstar.Activity.HomesActivity.PRESTIGE_COUNT_5;
import static com.selredor.rapstar.Activity.HomesActivity.PRESTIGE_COUNT_6;
import static com.selredor.rapstar.Activity.HomesActivity.PRESTIGE_COUNT_7;
import static com.selredor.rapstar.Activity.HomesActivity.PRICE_COUNT_2;
import static com.selredor.rapstar.Activity.HomesActivity.PRICE_COUNT_3;
import static com.selredor.rapstar.Activity.HomesActivity.PRICE_COUNT_4;
import static com.selredor.rapstar.Activity.HomesActivity.PRICE_COUNT_5;
import static com.selredor.rapstar.Activity.HomesActivity.PRICE_COUNT_6;
import static com.selredor.rapstar.Activity.HomesActivity.PRICE_COUNT_7;
import static com.selredor.rapstar.Activity.MainActivity.save;

public class HomesAdapter extends RecyclerView.Adapter<HomesAdapter.ViewHolder> {
    /**
     * Holds only tier numbers, so position p binds tier p + 1. resetList replaces it as a whole
     * rather than editing it.
     */
    private List<Integer> homesList = new ArrayList<>();
    /**
     * Used for string formatting, toasts and the cast to MainPages in resetList, so it must be a
     * MainPages instance. onCreateViewHolder overwrites it with the RecyclerView's own context.
     */
    Context context;

    public HomesAdapter(Context context) {
        // This must run before resetList, because resetList casts this field and
        // Objects.requireNonNull would throw on a null value.
        this.context = context;
        resetList();
    }

    @Override
    public int getItemCount() {
        // After resetList this is always seven.
        return homesList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HomesAdapter.ViewHolder holder, int position) {
        // The row receives only the tier number; everything else it shows is derived from that
        // number and from save.
        holder.bind(homesList.get(position));
    }

    @NonNull
    @Override
    public HomesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Replaces the constructor's context, so later toasts and the MainPages cast in resetList
        // use the RecyclerView's context.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.home_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Called once from the constructor and again after every successful purchase. Rebinding all
     * rows is what moves the purchased label to the new tier and recolours the prices against the
     * reduced money.
     */
    public void resetList() {
        homesList = new ArrayList<>();
        homesList.add(1);
        homesList.add(2);
        homesList.add(3);
        homesList.add(4);
        homesList.add(5);
        homesList.add(6);
        homesList.add(7);
        // Throws ClassCastException if the context is not a MainPages, and NullPointerException if
        // it is null.
        Objects.requireNonNull(((MainPages)context)).resetMainBar();
        // Forces every visible row through bind again; an item-level notify would leave the other
        // rows' buttons stale.
        notifyDataSetChanged();
    }


    /**
     * This is an inner class, not a static one, so the click handlers can reach the adapter's
     * context and call resetList.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The six feature labels are coloured per tier: green where the tier has that feature, red
         * where it does not.
         */
        TextView costsHome, prestigeCount, homeName, bikeparkingHome, parkingHome, garageHome, pierHome, helipadHome, hangarHome;
        ImageView homeIcon;
        Button buyButtom;
        ColorStateList buyColors;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            costsHome = itemView.findViewById(R.id.costsHome);
            homeName = itemView.findViewById(R.id.homeName);
            homeIcon = itemView.findViewById(R.id.homeIcon);
            buyButtom = itemView.findViewById(R.id.homeBuyButton);
            bikeparkingHome = itemView.findViewById(R.id.BikeparkingHome);
            parkingHome = itemView.findViewById(R.id.ParkingHome);
            garageHome = itemView.findViewById(R.id.GarageHome);
            pierHome = itemView.findViewById(R.id.PierHome);
            helipadHome = itemView.findViewById(R.id.HelipadHome);
            hangarHome = itemView.findViewById(R.id.HangarHome);
            prestigeCount = itemView.findViewById(R.id.prestigeCountHome);
            // Captured once from the inflated layout, so bind can undo the red price colour set
            // for an earlier, unaffordable tier.
            buyColors = buyButtom.getTextColors();
        }

        @SuppressLint({"SetTextI18n"})
        void bind(final int homeLvl) {
            // The label texts are the same for every tier; only their colours change below.
            bikeparkingHome.setText(R.string.bikeparking_name);
            parkingHome.setText(R.string.parking_name);
            garageHome.setText(R.string.garage_name);
            pierHome.setText(R.string.pier_name);
            helipadHome.setText(R.string.big_garage_name);
            hangarHome.setText(R.string.hangar_name);
            // A recycled row may carry another tier's state, so each bind starts from the plain one.
            buyButtom.setEnabled(true);
            buyButtom.setTextColor(buyColors);

            // Tier 1, the rented room, is always owned: it shows purchased and takes no tap.
            if (homeLvl == 1) {

                homeName.setText(R.string.home_name_1);
                homeIcon.setImageResource(R.drawable.home_icon_grey);
                // Tier 1 has none of the six features, so all six are red.
                bikeparkingHome.setTextColor(Color.RED);
                parkingHome.setTextColor(Color.RED);
                garageHome.setTextColor(Color.RED);
                pierHome.setTextColor(Color.RED);
                helipadHome.setTextColor(Color.RED);
                hangarHome.setTextColor(Color.RED);
                // Prestige is shown as the tier's constant followed by " MAX".
                prestigeCount.setText(PRESTIGE_COUNT_1 + " MAX");
                buyButtom.setText(R.string.purchased);
                buyButtom.setEnabled(false);

                // The cost line fills the costs_home format string with this tier's COSTS_COUNT
                // value.
                costsHome.setText(context.getString(R.string.costs_home,COSTS_COUNT_1));
            }

            // Tier 2 adds only bike parking.
            if (homeLvl == 2) {
                homeName.setText(R.string.home_name_2);
                homeIcon.setImageResource(R.drawable.home2_icon);
                bikeparkingHome.setTextColor(Color.GREEN);
                parkingHome.setTextColor(Color.RED);
                garageHome.setTextColor(Color.RED);
                pierHome.setTextColor(Color.RED);
                helipadHome.setTextColor(Color.RED);
                hangarHome.setTextColor(Color.RED);
                costsHome.setText(context.getString(R.string.costs_home,COSTS_COUNT_2));
                // Plain price label; tiers 6 and 7 switch to millions.
                buyButtom.setText(PRICE_COUNT_2 + "$");
                prestigeCount.setText(PRESTIGE_COUNT_2 + " MAX");

                // Only the exact held tier is disabled. Lower tiers keep an enabled button, and
                // their tap is refused in the handler.
                if (save.getActor().homeLvl == 2) {
                    buyButtom.setText(R.string.purchased);
                    buyButtom.setEnabled(false);
                }

                // Unaffordable tiers are only coloured red, not disabled, so the tap still gives
                // the money toast.
                if (save.getActor().getMoney() < PRICE_COUNT_2) {
                    buyButtom.setTextColor(Color.RED);
                }

                buyButtom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Money is read at tap time, not at bind time, so the check sees any
                        // spending since the row was drawn.
                        long currentMoney = save.getActor().getMoney();
                        // Money is checked before level. A player holding tier 3 who taps tier 2
                        // with too little money gets the money toast, not the level one.
                        if (currentMoney >= PRICE_COUNT_2) {
                            // Strictly greater than the held tier, so tiers can be skipped, for
                            // example going from 1 straight to 4.
                            if (homeLvl > save.getActor().homeLvl) {
                                // Money and homeLvl live on the shared save actor, which the rest
                                // of the game reads.
                                save.getActor().setMoney(currentMoney - PRICE_COUNT_2);
                                save.getActor().homeLvl = 2;
                                Toast.makeText(context, R.string.new_house_buyed, Toast.LENGTH_SHORT).show();
                                // Rebuilds and rebinds all seven rows so the purchased label and
                                // price colours follow the new state.
                                resetList();
                            }
                            else {
                                Toast.makeText(context, R.string.low_lvl_home_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                        else
                            Toast.makeText(context, R.string.enough_money_massage, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // Tier 3 adds parking to bike parking.
            if (homeLvl == 3) {

                homeName.setText(R.string.home_name_3);
                homeIcon.setImageResource(R.drawable.home_icon3);
                bikeparkingHome.setTextColor(Color.GREEN);
                parkingHome.setTextColor(Color.GREEN);
                garageHome.setTextColor(Color.RED);
                pierHome.setTextColor(Color.RED);
                helipadHome.setTextColor(Color.RED);
                hangarHome.setTextColor(Color.RED);
                costsHome.setText(context.getString(R.string.costs_home,COSTS_COUNT_3));
                buyButtom.setText(PRICE_COUNT_3 + "$");
                prestigeCount.setText(PRESTIGE_COUNT_3 + " MAX");

                if (save.getActor().homeLvl == 3) {
                    buyButtom.setText(R.string.purchased);
                    buyButtom.setEnabled(false);
                }

                if (save.getActor().getMoney() < PRICE_COUNT_3) {
                    buyButtom.setTextColor(Color.RED);
                }

                buyButtom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long currentMoney = save.getActor().getMoney();
                        // Same rule as tier 2: enough money first, then a tier above the held one.
                        if (currentMoney >= PRICE_COUNT_3) {
                            if (homeLvl > save.getActor().homeLvl) {
                                save.getActor().setMoney(currentMoney -  PRICE_COUNT_3);
                                save.getActor().homeLvl = 3;
                                Toast.makeText(context, R.string.new_house_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            }
                            else {
                                Toast.makeText(context, R.string.low_lvl_home_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                        else
                            Toast.makeText(context, R.string.enough_money_massage, Toast.LENGTH_SHORT).show();
                    }
                });

            }

            // Tier 4 adds the garage.
            if (homeLvl == 4) {

                homeName.setText(R.string.home_name_4);
                homeIcon.setImageResource(R.drawable.home4_icon);
                bikeparkingHome.setTextColor(Color.GREEN);
                parkingHome.setTextColor(Color.GREEN);
                garageHome.setTextColor(Color.GREEN);
                pierHome.setTextColor(Color.RED);
                helipadHome.setTextColor(Color.RED);
                hangarHome.setTextColor(Color.RED);
                costsHome.setText(context.getString(R.string.costs_home,COSTS_COUNT_4));
                buyButtom.setText(PRICE_COUNT_4 + "$");
                prestigeCount.setText(PRESTIGE_COUNT_4 + " MAX");

                if (save.getActor().homeLvl == 4) {
                    buyButtom.setText(R.string.purchased);
                    buyButtom.setEnabled(false);
                }

                if (save.getActor().getMoney() < PRICE_COUNT_4) {
                    buyButtom.setTextColor(Color.RED);
                }

                buyButtom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long currentMoney = save.getActor().getMoney();
                        // Same purchase rule, priced at PRICE_COUNT_4.
                        if (currentMoney >= PRICE_COUNT_4) {
                            if (homeLvl > save.getActor().homeLvl) {
                                save.getActor().setMoney(currentMoney - PRICE_COUNT_4);
                                save.getActor().homeLvl = 4;
                                Toast.makeText(context, R.string.new_house_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            }
                            else {
                                Toast.makeText(context, R.string.low_lvl_home_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                        else
                            Toast.makeText(context, R.string.enough_money_massage, Toast.LENGTH_SHORT).show();
                    }
                });

            }

            // Tier 5 adds the helipad row while the pier stays red, so features are not strictly
            // cumulative in list order.
            if (homeLvl == 5) {
                homeName.setText(R.string.home_name_5);
                homeIcon.setImageResource(R.drawable.home_icon5);
                bikeparkingHome.setTextColor(Color.GREEN);
                parkingHome.setTextColor(Color.GREEN);
                garageHome.setTextColor(Color.GREEN);
                pierHome.setTextColor(Color.RED);
                helipadHome.setTextColor(Color.GREEN);
                hangarHome.setTextColor(Color.RED);
                costsHome.setText(context.getString(R.string.costs_home,COSTS_COUNT_5));
                buyButtom.setText(PRICE_COUNT_5 + "$");
                prestigeCount.setText(PRESTIGE_COUNT_5 + " MAX");

                if (save.getActor().homeLvl == 5) {
                    buyButtom.setText(R.string.purchased);
                    buyButtom.setEnabled(false);
                }

                if (save.getActor().getMoney() < PRICE_COUNT_5) {
                    buyButtom.setTextColor(Color.RED);
                }

                buyButtom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long currentMoney = save.getActor().getMoney();
                        // Same purchase rule, priced at PRICE_COUNT_5.
                        if (currentMoney >= PRICE_COUNT_5) {
                            if (homeLvl > save.getActor().homeLvl) {
                                save.getActor().setMoney(currentMoney - PRICE_COUNT_5);
                                save.getActor().homeLvl = 5;
                                Toast.makeText(context, R.string.new_house_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            }
                            else {
                                Toast.makeText(context, R.string.low_lvl_home_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                        else
                            Toast.makeText(context, R.string.enough_money_massage, Toast.LENGTH_SHORT).show();
                    }
                });


            }

            // Tier 6 has every feature except the hangar.
            if (homeLvl == 6) {

                homeName.setText(R.string.home_name_6);
                homeIcon.setImageResource(R.drawable.home6_icon);
                bikeparkingHome.setTextColor(Color.GREEN);
                parkingHome.setTextColor(Color.GREEN);
                garageHome.setTextColor(Color.GREEN);
                pierHome.setTextColor(Color.GREEN);
                helipadHome.setTextColor(Color.GREEN);
                hangarHome.setTextColor(Color.RED);
                costsHome.setText(context.getString(R.string.costs_home,COSTS_COUNT_6));
                prestigeCount.setText(PRESTIGE_COUNT_6 + " MAX");
                // The label divides the price by 1,000,000, so a price of 3,000,000 reads "3M $".
                // The owned check below runs afterwards and overwrites it.
                buyButtom.setText(PRICE_COUNT_6 / 1000000 + "M $");
                if (save.getActor().homeLvl == 6) {
                    buyButtom.setText(R.string.purchased);
                    buyButtom.setEnabled(false);
                }

                if (save.getActor().getMoney() < PRICE_COUNT_6) {
                    buyButtom.setTextColor(Color.RED);
                }

                buyButtom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long currentMoney = save.getActor().getMoney();
                        // Same purchase rule, priced at PRICE_COUNT_6.
                        if (currentMoney >= PRICE_COUNT_6) {
                            if (homeLvl > save.getActor().homeLvl) {
                                save.getActor().setMoney(currentMoney - PRICE_COUNT_6);
                                save.getActor().homeLvl = 6;
                                Toast.makeText(context, R.string.new_house_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            }
                            else {
                                Toast.makeText(context, R.string.low_lvl_home_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                        else
                            Toast.makeText(context, R.string.enough_money_massage, Toast.LENGTH_SHORT).show();
                    }
                });


            }

            // Tier 7, the top tier, shows every feature green.
            if (homeLvl == 7) {

                homeName.setText(R.string.home_name_7);
                homeIcon.setImageResource(R.drawable.home7_icon);
                bikeparkingHome.setTextColor(Color.GREEN);
                parkingHome.setTextColor(Color.GREEN);
                garageHome.setTextColor(Color.GREEN);
                pierHome.setTextColor(Color.GREEN);
                helipadHome.setTextColor(Color.GREEN);
                hangarHome.setTextColor(Color.GREEN);
                costsHome.setText(context.getString(R.string.costs_home,COSTS_COUNT_7));
                // Same millions label as tier 6.
                buyButtom.setText(PRICE_COUNT_7 / 1000000 + "M $");
                prestigeCount.setText(PRESTIGE_COUNT_7 + " MAX");

                if (save.getActor().homeLvl == 7) {
                    buyButtom.setText(R.string.purchased);
                    buyButtom.setEnabled(false);
                }

                if (save.getActor().getMoney() < PRICE_COUNT_7) {
                    buyButtom.setTextColor(Color.RED);
                }

                buyButtom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long currentMoney = save.getActor().getMoney();
                        // Same purchase rule, priced at PRICE_COUNT_7. No tier is above 7, so once
                        // held it can only show purchased.
                        if (currentMoney >= PRICE_COUNT_7) {
                            if (homeLvl > save.getActor().homeLvl) {
                                save.getActor().setMoney(currentMoney - PRICE_COUNT_7);
                                save.getActor().homeLvl = 7;
                                Toast.makeText(context, R.string.new_house_buyed, Toast.LENGTH_SHORT).show();
                                resetList();
                            }
                            else {
                                Toast.makeText(context, R.string.low_lvl_home_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                        else
                            Toast.makeText(context, R.string.enough_money_massage, Toast.LENGTH_SHORT).show();
                    }
                });


            }
        }
    }
}
