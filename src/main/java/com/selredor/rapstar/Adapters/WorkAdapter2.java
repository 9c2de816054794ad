/*
 * Shows a list of Work jobs in a RecyclerView, each row with name, pay, energy cost, a level icon
 * and a bar of up to 35 progress dots. setItems fills the adapter's own list, the holder
 * constructor looks up the row views once, and bind sets them from a Work. How many dots are
 * visible comes from the Work's getPoint(). How many are filled comes from the entry at the same
 * position in MainActivity.save.workList, which the row's button also changes. A click spends
 * energy to add a point or, once the bar is full, pays out and restarts; it then refreshes the
 * host's main bar and the row.
 */
package com.selredor.rapstar.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Activity.MainPages;
import com.selredor.rapstar.Classes.Work;
import com.selredor.rapstar.R;

import java.util.ArrayList;

public class WorkAdapter2 extends RecyclerView.Adapter<WorkAdapter2.ViewHolder>{

    /**
     * Rows shown by the adapter, changed only through setItems and clearItems. Its indexes must
     * line up with MainActivity.save.workList, since bind and the click handler read and write
     * that list by the same position.
     */
    private ArrayList<Work> workList = new ArrayList<>();
    /**
     * Set from the parent in onCreateViewHolder, so it is null until the first holder is made.
     * bind uses it for the pay string and the toast, and the click handler casts it to MainPages,
     * so the list must be shown inside a MainPages context.
     */
    Context context;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored here because onCreateViewHolder runs for a holder before any onBindViewHolder
        // that uses context.
        context = parent.getContext();
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params from the XML are kept.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.work_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The position is handed to bind and captured by the click listener, which uses it to
        // index MainActivity.save.workList.
        holder.bind(workList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return workList.size();
    }

    /**
     * Appends to the current rows rather than replacing them, so calling it twice with the same
     * list shows every job twice unless clearItems runs first. notifyDataSetChanged then rebinds
     * every row.
     */
    public void setItems(ArrayList<Work> list) {
        workList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Only the adapter's rows are emptied; the save data is untouched.
     */
    public void clearItems() {
        workList.clear();
        notifyDataSetChanged();
    }

    // ViewHolder для списка
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView workName;
        TextView workMoney;
        TextView buttonText;
        ImageView workIcon;
        ConstraintLayout workButton;

        /**
         * The 35 dots of the progress bar, in order. Dots 1–3 are never hidden by bind, so they
         * keep whatever visibility the layout gives them. Dots 4–35 are shown or hidden in groups
         * according to getPoint().
         */
        ImageView point1;
        ImageView point2;
        ImageView point3;
        ImageView point4;
        ImageView point5;
        ImageView point6;
        ImageView point7;
        ImageView point8;
        ImageView point9;
        ImageView point10;
        ImageView point11;
        ImageView point12;
        ImageView point13;
        ImageView point14;
        ImageView point15;
        ImageView point16;
        ImageView point17;
        ImageView point18;
        ImageView point19;
        ImageView point20;
        ImageView point21;
        ImageView point22;
        ImageView point23;
        ImageView point24;
        ImageView point25;
        ImageView point26;
        ImageView point27;
        ImageView point28;
        ImageView point29;
        ImageView point30;
        ImageView point31;
        ImageView point32;
        ImageView point33;
        ImageView point34;
        ImageView point35;

        /**
         * Every view is looked up once when the holder is made, so bind, which runs again on each
         * scroll, only sets values.
         */
        ViewHolder(View view) {
            super(view);
            workName = view.findViewById(R.id.workName);
            workMoney = view.findViewById(R.id.workMoney);
            workButton = view.findViewById(R.id.workButton);
            workIcon = view.findViewById(R.id.workImage);
            buttonText = view.findViewById(R.id.workButtonText);

            point1 = view.findViewById(R.id.pointLine1);
            point2 = view.findViewById(R.id.pointLine2);
            point3 = view.findViewById(R.id.pointLine3);

            point4 = view.findViewById(R.id.pointLine4);
            point5 = view.findViewById(R.id.pointLine5);

            point6  = view.findViewById(R.id.pointLine6);
            point7  = view.findViewById(R.id.pointLine7);

            point8  = view.findViewById(R.id.pointLine8);
            point9  = view.findViewById(R.id.pointLine9);
            point10  = view.findViewById(R.id.pointLine10);

            point11  = view.findViewById(R.id.pointLine11);
            point12  = view.findViewById(R.id.pointLine12);
            point13  = view.findViewById(R.id.pointLine13);
            point14  = view.findViewById(R.id.pointLine14);
            point15  = view.findViewById(R.id.pointLine15);

            point16  = view.findViewById(R.id.pointLine16);
            point17  = view.findViewById(R.id.pointLine17);
            point18  = view.findViewById(R.id.pointLine18);
            point19  = view.findViewById(R.id.pointLine19);
            point20  = view.findViewById(R.id.pointLine20);

            point21  = view.findViewById(R.id.pointLine21);
            point22  = view.findViewById(R.id.pointLine22);
            point23  = view.findViewById(R.id.pointLine23);
            point24  = view.findViewById(R.id.pointLine24);
            point25  = view.findViewById(R.id.pointLine25);

            point26  = view.findViewById(R.id.pointLine26);
            point27  = view.findViewById(R.id.pointLine27);
            point28  = view.findViewById(R.id.pointLine28);
            point29  = view.findViewById(R.id.pointLine29);
            point30  = view.findViewById(R.id.pointLine30);
            point31  = view.findViewById(R.id.pointLine31);
            point32  = view.findViewById(R.id.pointLine32);
            point33  = view.findViewById(R.id.pointLine33);
            point34  = view.findViewById(R.id.pointLine34);
            point35  = view.findViewById(R.id.pointLine35);
        }

        /**
         * work supplies the text, icon and visible dot count; position is the index used for the
         * save data and the click handler.
         */
        public void bind(final Work work, final int position) {

            workName.setText(work.getName());
            // work_money is a format string, and getMoney() fills its placeholder.
            workMoney.setText(context.getString(R.string.work_money, work.getMoney()));

            // Visible dots grow in groups: 4–5 when getPoint() is above 3, 6–7 above 5, 8–10 above
            // 7, 11–15 above 10, 16–20 above 15, 21–25 above 20 and 26–35 above 25. The bar thus
            // shows the end of the group the value falls in. For example, getPoint() 12 passes the
            // check above 10 but not the one above 15, so 15 dots show.
            if (work.getPoint() > 3) {
                point4.setVisibility(View.VISIBLE);
                point5.setVisibility(View.VISIBLE);
            } else {
                point4.setVisibility(View.GONE);
                point5.setVisibility(View.GONE);

                point6.setVisibility(View.GONE);
                point7.setVisibility(View.GONE);

                point8.setVisibility(View.GONE);
                point9.setVisibility(View.GONE);
                point10.setVisibility(View.GONE);

                point11.setVisibility(View.GONE);
                point12.setVisibility(View.GONE);
                point13.setVisibility(View.GONE);
                point14.setVisibility(View.GONE);
                point15.setVisibility(View.GONE);

                point16.setVisibility(View.GONE);
                point17.setVisibility(View.GONE);
                point18.setVisibility(View.GONE);
                point19.setVisibility(View.GONE);
                point20.setVisibility(View.GONE);

                point21.setVisibility(View.GONE);
                point22.setVisibility(View.GONE);
                point23.setVisibility(View.GONE);
                point24.setVisibility(View.GONE);
                point25.setVisibility(View.GONE);

                point26.setVisibility(View.GONE);
                point27.setVisibility(View.GONE);
                point28.setVisibility(View.GONE);
                point29.setVisibility(View.GONE);
                point30.setVisibility(View.GONE);
                point31.setVisibility(View.GONE);
                point32.setVisibility(View.GONE);
                point33.setVisibility(View.GONE);
                point34.setVisibility(View.GONE);
                point35.setVisibility(View.GONE);
            }

            // Each check below turns its group on, or off when the work needs fewer dots, so a
            // recycled row never keeps a longer bar.
            if (work.getPoint() > 5) {
                point6.setVisibility(View.VISIBLE);
                point7.setVisibility(View.VISIBLE);
            } else {
                point6.setVisibility(View.GONE);
                point7.setVisibility(View.GONE);
            }

            if (work.getPoint() > 7) {
                point8.setVisibility(View.VISIBLE);
                point9.setVisibility(View.VISIBLE);
                point10.setVisibility(View.VISIBLE);
            } else {
                point8.setVisibility(View.GONE);
                point9.setVisibility(View.GONE);
                point10.setVisibility(View.GONE);
            }

            if (work.getPoint() > 10) {
                point11.setVisibility(View.VISIBLE);
                point12.setVisibility(View.VISIBLE);
                point13.setVisibility(View.VISIBLE);
                point14.setVisibility(View.VISIBLE);
                point15.setVisibility(View.VISIBLE);
            } else {
                point11.setVisibility(View.GONE);
                point12.setVisibility(View.GONE);
                point13.setVisibility(View.GONE);
                point14.setVisibility(View.GONE);
                point15.setVisibility(View.GONE);
            }

            if (work.getPoint() > 15) {
                point16.setVisibility(View.VISIBLE);
                point17.setVisibility(View.VISIBLE);
                point18.setVisibility(View.VISIBLE);
                point19.setVisibility(View.VISIBLE);
                point20.setVisibility(View.VISIBLE);
            } else {
                point16.setVisibility(View.GONE);
                point17.setVisibility(View.GONE);
                point18.setVisibility(View.GONE);
                point19.setVisibility(View.GONE);
                point20.setVisibility(View.GONE);
            }

            if (work.getPoint() > 20) {
                point21.setVisibility(View.VISIBLE);
                point22.setVisibility(View.VISIBLE);
                point23.setVisibility(View.VISIBLE);
                point24.setVisibility(View.VISIBLE);
                point25.setVisibility(View.VISIBLE);
            } else {
                point21.setVisibility(View.GONE);
                point22.setVisibility(View.GONE);
                point23.setVisibility(View.GONE);
                point24.setVisibility(View.GONE);
                point25.setVisibility(View.GONE);
            }

            // This last group is ten dots wide, so any getPoint() from 26 up shows the full bar of
            // 35; a job of 30 points also shows 35 dots.
            if (work.getPoint() > 25) {
                point26.setVisibility(View.VISIBLE);
                point27.setVisibility(View.VISIBLE);
                point28.setVisibility(View.VISIBLE);
                point29.setVisibility(View.VISIBLE);
                point30.setVisibility(View.VISIBLE);
                point31.setVisibility(View.VISIBLE);
                point32.setVisibility(View.VISIBLE);
                point33.setVisibility(View.VISIBLE);
                point34.setVisibility(View.VISIBLE);
                point35.setVisibility(View.VISIBLE);
            } else {
                point26.setVisibility(View.GONE);
                point27.setVisibility(View.GONE);
                point28.setVisibility(View.GONE);
                point29.setVisibility(View.GONE);
                point30.setVisibility(View.GONE);
                point31.setVisibility(View.GONE);
                point32.setVisibility(View.GONE);
                point33.setVisibility(View.GONE);
                point34.setVisibility(View.GONE);
                point35.setVisibility(View.GONE);
            }
            // Отображаем прогресс. A recycled row may show more filled dots, so all are cleared
            // first.
            resetDisplay(0);
            // playerPoint is read from MainActivity.save.workList at this position, not from work,
            // so the bar shows the saved progress. Example: a holder that showed 20 filled dots
            // and is rebound to a job with 4 is first cleared to empty, then dots 1–4 are filled.
            resetDisplay(MainActivity.save.workList.get(position).getPlayerPoint());
            // Joining with an empty string makes a String. Passing the int itself would pick the
            // setText overload that takes a string resource id.
            buttonText.setText(""+work.getEnergy());

            // Only levels 1 to 7 set an icon. Any other level keeps the image the view already
            // had, which on a recycled row is the previous job's icon.
            if (work.getLvl()==1) workIcon.setImageResource(R.drawable.work1_icon);
            if (work.getLvl()==2) workIcon.setImageResource(R.drawable.work2_icon);
            if (work.getLvl()==3) workIcon.setImageResource(R.drawable.work3_icon);
            if (work.getLvl()==4) workIcon.setImageResource(R.drawable.work_corporate);
            if (work.getLvl()==5) workIcon.setImageResource(R.drawable.work5_icon);
            if (work.getLvl()==6) workIcon.setImageResource(R.drawable.work6_icon);
            if (work.getLvl()==7) workIcon.setImageResource(R.drawable.work7_icon);

            // A new listener is set on every bind and replaces the one from the row's previous
            // job, so the captured work and position belong to the row being shown.
            workButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the player's points are below the job's total, a click costs energy
                    // and adds one point. Once they reach it, the next click pays the job's money
                    // and starts over at 0. Example: getPoint() 5, playerPoint 2, energy 10 and
                    // cost 3 give playerPoint 3 and energy 7. A job of 5 points takes five paid
                    // clicks plus one more to collect.
                    if (work.getPoint() > work.getPlayerPoint()) {
                        if (MainActivity.save.getActor().energyCount >= MainActivity.save.workList.get(position).getEnergy()) {
                            MainActivity.save.workList.get(position).setPlayerPoint(work.getPlayerPoint()+1);
                            MainActivity.save.getActor().energyCount = MainActivity.save.getActor().energyCount - work.getEnergy();
                        } else {
                            // With too little energy only the toast appears and points and energy
                            // stay as they were; the main bar and the dots are still refreshed
                            // below.
                            Toast.makeText(context, R.string.no_energy_massage, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Paying out adds getMoney() to the actor's money, then clears the saved
                        // progress so the row restarts from an empty bar.
                        MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney()+work.getMoney());
                        MainActivity.save.workList.get(position).setPlayerPoint(0);
                    }
                    ((MainPages)context).resetMainBar();
                    // Visibility is not recomputed here, since getPoint() does not change on a
                    // click; only the dot images are repainted from the saved value.
                    resetDisplay(MainActivity.save.workList.get(position).getPlayerPoint());
                }
            });
        }

        /**
         * playerPoint is the number of filled dots. Zero repaints all 35 as empty. Above zero, only
         * dots 1 to playerPoint are filled and later dots keep their image. This fits the click flow,
         * where the count only rises by one or drops to 0. Values above 35 fill all 35.
         */
        void resetDisplay(int playerPoint) {
            // A negative playerPoint matches none of the branches and leaves every dot as it was.
            if (playerPoint == 0) {
                point1.setImageResource(R.drawable.shape_progress);
                point2.setImageResource(R.drawable.shape_progress);
                point3.setImageResource(R.drawable.shape_progress);
                point4.setImageResource(R.drawable.shape_progress);
                point5.setImageResource(R.drawable.shape_progress);
                point6.setImageResource(R.drawable.shape_progress);
                point7.setImageResource(R.drawable.shape_progress);
                point8.setImageResource(R.drawable.shape_progress);
                point9.setImageResource(R.drawable.shape_progress);
                point10.setImageResource(R.drawable.shape_progress);
                point11.setImageResource(R.drawable.shape_progress);
                point12.setImageResource(R.drawable.shape_progress);
                point13.setImageResource(R.drawable.shape_progress);
                point14.setImageResource(R.drawable.shape_progress);
                point15.setImageResource(R.drawable.shape_progress);
                point16.setImageResource(R.drawable.shape_progress);
                point17.setImageResource(R.drawable.shape_progress);
                point18.setImageResource(R.drawable.shape_progress);
                point19.setImageResource(R.drawable.shape_progress);
                point20.setImageResource(R.drawable.shape_progress);
                point21.setImageResource(R.drawable.shape_progress);
                point22.setImageResource(R.drawable.shape_progress);
                point23.setImageResource(R.drawable.shape_progress);
                point24.setImageResource(R.drawable.shape_progress);
                point25.setImageResource(R.drawable.shape_progress);
                point26.setImageResource(R.drawable.shape_progress);
                point27.setImageResource(R.drawable.shape_progress);
                point28.setImageResource(R.drawable.shape_progress);
                point29.setImageResource(R.drawable.shape_progress);
                point30.setImageResource(R.drawable.shape_progress);
                point31.setImageResource(R.drawable.shape_progress);
                point32.setImageResource(R.drawable.shape_progress);
                point33.setImageResource(R.drawable.shape_progress);
                point34.setImageResource(R.drawable.shape_progress);
                point35.setImageResource(R.drawable.shape_progress);
            }

            // With playerPoint 3, dots 1–3 are filled.
            if (playerPoint > 0) {
                point1.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 1) {
                point2.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 2) {
                point3.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 3) {
                point4.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 4) {
                point5.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 5) {
                point6.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 6) {
                point7.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 7) {
                point8.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 8) {
                point9.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 9) {
                point10.setImageResource(R.drawable.shape_3);
            }
            // Images are set whether or not bind has hidden the dot, so a count above the visible
            // number still fills hidden dots; they simply stay out of sight.
            if (playerPoint > 10) {
                point11.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 11) {
                point12.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 12) {
                point13.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 13) {
                point14.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 14) {
                point15.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 15) {
                point16.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 16) {
                point17.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 17) {
                point18.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 18) {
                point19.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 19) {
                point20.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 20) {
                point21.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 21) {
                point22.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 22) {
                point23.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 23) {
                point24.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 24) {
                point25.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 25) {
                point26.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 26) {
                point27.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 27) {
                point28.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 28) {
                point29.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 29) {
                point30.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 30) {
                point31.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 31) {
                point32.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 32) {
                point33.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 33) {
                point34.setImageResource(R.drawable.shape_3);
            }
            if (playerPoint > 34) {
                // point35, the last dot of the bar, is filled only when playerPoint is 35 or more.
                point35.setImageResource(R.drawable.shape_3);
            }
        }
    }
}
