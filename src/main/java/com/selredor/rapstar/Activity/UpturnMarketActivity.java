/*
 * Runs an upgrade shop where the player spends money and advertising tokens held in the shared
 * save object. Three level upgrades (training points, points limit, experience) and two 30-day
 * hires (beatmaker, sound engineer) are offered. resetDisplay turns the current levels and respect
 * into prices, token costs and labels stored in fields; each click handler then checks those
 * fields against the actor's money and reclameToken and calls resetDisplay again after a change.
 * When tokens run short, showTokenDialog offers a rewarded video, and the callbacks registered in
 * appodealCalbacks grant one token per finished video and pause background music while it plays.
 */
package com.selredor.rapstar.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.selredor.rapstar.Classes.BackgroundMusicService;
import com.selredor.rapstar.R;
import com.selredor.rapstar.TokenIntarface;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Objects;

import static com.selredor.rapstar.Activity.MainActivity.save;
import static com.selredor.rapstar.Activity.StartPage.musicOn;

public class UpturnMarketActivity extends Fragment implements TokenIntarface {


    //-------------layout field----------
    ConstraintLayout pointButton,countButton,expButton,soundEngineerButton,beatmakerButton;
    /**
     * Label and token-count views are filled by resetDisplay, not in onCreateView.
     */
    TextView pointButtonText,countButtonText,expButtonText,SEbuttonText,beatmakerButtonText;
    FrameLayout backButton;
    TextView upturnToken1,upturnToken2,upturnToken3,upturnToken4,upturnToken5;
    ImageView helpButton;



    //-----------variables-------------
    int money1,money2,money3,token1,token2,token3,token4;
    /**
     * Suffix 1 is training points, 2 is points limit and 3 is experience; money, label and token
     * cost for each are recomputed together in resetDisplay, and token4 is the shared token cost
     * of both hires.
     */
    String moneyText1,moneyText2,moneyText3;
    /**
     * Salaries are chosen from the actor's respect in resetDisplay; a hire only checks money
     * against them and stores them in the save, without deducting money here.
     */
    int soundEngineerMoney,beatMakerMoney;



    /**
     * The int fields default to zero, so resetDisplay must run before the red-tint checks below,
     * or every comparison would be against a cost of 0 and never tint.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootview =  inflater.inflate(R.layout.activity_uptern_market, container, false);


        //-----buttons init------
        pointButton = rootview.findViewById(R.id.upturnButton1);
        countButton = rootview.findViewById(R.id.upturnButton2);
        expButton = rootview.findViewById(R.id.upturnButton3);
        soundEngineerButton = rootview.findViewById(R.id.upturnButton4);
        beatmakerButton = rootview.findViewById(R.id.upturnButton5);

        pointButtonText = rootview.findViewById(R.id.upturnTextButton1);
        countButtonText = rootview.findViewById(R.id.upturnTextButton2);
        expButtonText = rootview.findViewById(R.id.upturnTextButton3);
        SEbuttonText = rootview.findViewById(R.id.upturnTextButton4);
        beatmakerButtonText = rootview.findViewById(R.id.upturnTextButton5);

        upturnToken1 = rootview.findViewById(R.id.upturnTokenCount1);
        upturnToken2 = rootview.findViewById(R.id.upturnTokenCount2);
        upturnToken3 = rootview.findViewById(R.id.upturnTokenCount3);
        upturnToken4 = rootview.findViewById(R.id.upturnTokenCount4);
        upturnToken5 = rootview.findViewById(R.id.upturnTokenCount5);
        helpButton = rootview.findViewById(R.id.upturnHelpButton);

        backButton = rootview.findViewById(R.id.backButtonUptern);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainPages) getActivity()).onBackPressed();
            }
        });

        // Builds a list dialog from two help strings; both click handlers are empty, so choosing
        // an item or the button only closes the dialog.
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> helpList = new ArrayList<>();
                helpList.add(getString(R.string.help_uptern_message1));
                helpList.add(getString(R.string.help_uptern_message2));
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1,helpList );
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                builder.setTitle(R.string.help_tittle);
                builder.setPositiveButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });


                builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();
            }
        });


        // Loads token1 to token4 from the saved levels and respect before they are compared below.
        resetDisplay();

        // A token count turns red when the player holds fewer tokens than that upgrade costs, e.g.
        // 1 token against token1 = 2 at training level 1; the tint is set only here, when the view
        // is created.
        if(save.getActor().reclameToken<token1){

            upturnToken1.setTextColor(Color.RED);

        }
        if(save.getActor().reclameToken<token2){

            upturnToken2.setTextColor(Color.RED);

        }
        if(save.getActor().reclameToken<token3){

            upturnToken3.setTextColor(Color.RED);

        }
        // Both hire counters show the same cost, token4, so they share one check.
        if(save.getActor().reclameToken<token4){

            upturnToken4.setTextColor(Color.RED);
            upturnToken5.setTextColor(Color.RED);

        }

        // Money is checked before tokens, so a player short of both sees the money toast and not
        // the video offer; with 60000 money, 1 token and training level 1 (50000, 2 tokens) the
        // token dialog opens instead.
        pointButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (money1<=save.getActor().getMoney()) {

                    if (save.getActor().reclameToken >= token1) {
                        // The level change is made inside the save; resetDisplay then reads the
                        // new level to price the next step.
                        save.setTrainingPointsLVL();
                        save.getActor().setMoney(save.getActor().getMoney() - money1);
                        save.getActor().reclameToken = save.getActor().reclameToken - token1;
                        resetDisplay();
                    } else {

                        showTokenDialog();

                    }
                } else {
                    Toast.makeText(getActivity(), R.string.enough_money_massage, Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Same money-then-token sequence as the training button, applied to the points-limit level
        // and its money2/token2 costs.
        countButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                if (money2<=save.getActor().getMoney()) {
                    if(save.getActor().reclameToken>=token2) {
                        save.setPointsLimitLVL();
                        save.getActor().setMoney(save.getActor().getMoney() - money2);
                        save.getActor().reclameToken = save.getActor().reclameToken - token2;
                        resetDisplay();



                    }  else {

                        showTokenDialog();

                    }
                }else{

                    Toast.makeText(getActivity(), R.string.enough_money_massage, Toast.LENGTH_SHORT).show();

                }






            }
        });

        // Same sequence for the experience level, using money3 and token3.
        expButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (money3<=save.getActor().getMoney()) {
                    if(save.getActor().reclameToken>=token3) {

                        save.setExpLVL();
                        save.getActor().setMoney(save.getActor().getMoney() - money3);
                        save.getActor().reclameToken = save.getActor().reclameToken - token3;
                        resetDisplay();


                    }else{

                        showTokenDialog();

                    }
                }


                else{
                    Toast.makeText(getActivity(), R.string.enough_money_massage, Toast.LENGTH_SHORT).show();
                }





            }
        });

        // After both checks pass, the hire needs a confirmation; on yes only token4 tokens are
        // taken, while the salary is stored in the save for a 30-day contract.
        beatmakerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beatMakerMoney <= save.getActor().getMoney()) {
                    if (save.getActor().reclameToken >= token4) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(R.string.worning_title);
                        builder.setMessage(R.string.upturn_work_massage)
                                .setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        save.setBetmaker(true);
                                        save.beatmakerWorkDays = 30;
                                        save.beatmakerMoney = beatMakerMoney;
                                        save.getActor().reclameToken = save.getActor().reclameToken - token4;
                                        Toast.makeText(getActivity(), R.string.upturn_contract_massage, Toast.LENGTH_SHORT).show();
                                        dialog.dismiss();
                                        // With the hire flag now set, resetDisplay swaps the
                                        // salary label for remaining days and disables this
                                        // button.
                                        resetDisplay();

                                    }
                                });

                        builder.setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });


                        AlertDialog alertDialog = builder.create();

                        alertDialog.show();


                    } else {

                        showTokenDialog();

                    }
                } else {
                    Toast.makeText(getActivity(), R.string.enough_money_massage, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Mirrors the beatmaker hire, using soundEngineerMoney and the same token4 cost.
        soundEngineerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (soundEngineerMoney <= save.getActor().getMoney()) {
                    if (save.getActor().reclameToken >= token4) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(R.string.worning_title);
                        builder.setMessage(R.string.upturn_work_massage)
                                .setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        save.setSoundEngineer(true);
                                        save.soundEngineerWorkDays = 30;
                                        save.soundEngineerMoney = soundEngineerMoney;
                                        save.getActor().reclameToken = save.getActor().reclameToken - token4;
                                        Toast.makeText(getActivity(), R.string.upturn_contract_massage, Toast.LENGTH_SHORT).show();
                                        dialog.dismiss();
                                        resetDisplay();

                                    }
                                });

                        builder.setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });


                        AlertDialog alertDialog = builder.create();

                        alertDialog.show();


                    } else {

                        showTokenDialog();

                    }
                } else {
                    Toast.makeText(getActivity(), R.string.enough_money_massage, Toast.LENGTH_SHORT).show();
                }
            }
        });



        // Registers the reward callbacks before any video can be started from showTokenDialog.
        appodealCalbacks();



        resetDisplay();

        return rootview;


    }


    /**
     * Each level 0 to 4 maps to a fixed price, label and token cost, e.g. level 2 gives 500000, "$
     * 500K " and 3 tokens; level 5 shows "MAX", sets the token cost to 0 and disables the button.
     * Hire salaries come from respect, and the method ends by asking MainPages to refresh its main
     * bar so money and tokens there match.
     */
    void resetDisplay(){

        String currency = "$ ";





        if (save.getTrainingPointsLVL()==0)
        {
            money1=2000;


            moneyText1=currency + "2K ";
            token1 = 1;
        }

        if (save.getTrainingPointsLVL()==1)
        {
            money1=50000;
            moneyText1=currency+"50K ";
            token1 = 2;
        }

        if (save.getTrainingPointsLVL()==2)
        {
            money1=500000;
            moneyText1=currency +"500K ";
            token1 = 3;
        }

        if (save.getTrainingPointsLVL()==3)
        {
            money1=2000000;
            moneyText1=currency +"2M ";
            token1 = 5;
        }

        if (save.getTrainingPointsLVL()==4)
        {
            money1=5000000;
            moneyText1=currency +"5M ";
            token1 = 10;
        }

        // money1 keeps its earlier value at the top level, but the disabled button means no
        // handler reads it.
        if (save.getTrainingPointsLVL()==5)
        {

            moneyText1="MAX";
            pointButton.setEnabled(false);
            token1 = 0;
        }

        if (save.getPointsLimitLVL()==0)
        {
            money2=2000;


            moneyText2=currency + "2K ";
            token2 = 1;
        }

        if (save.getPointsLimitLVL()==1)
        {
            money2=50000;
            moneyText2=currency +"50K ";
            token2 = 2;
        }

        if (save.getPointsLimitLVL()==2)
        {
            money2=500000;
            moneyText2=currency +"500K ";
            token2 = 3;
        }

        if (save.getPointsLimitLVL()==3)
        {
            money2=2000000;
            moneyText2=currency +"2M ";
            token2 = 5;
        }
        if (save.getPointsLimitLVL()==4)
        {
            money2=5000000;
            moneyText2=currency +"5M ";
            token2 = 10;
        }

        if (save.getPointsLimitLVL()==5)
        {

            moneyText2="MAX";
            countButton.setEnabled(false);
            token2 = 0;

        }


        if (save.getExpLVL()==0)
        {
            money3=2000;


            moneyText3=currency +"2K ";
            token3 = 1;
        }

        if (save.getExpLVL()==1)
        {
            money3=50000;
            moneyText3=currency +"50K ";
            token3 = 2;
        }

        if (save.getExpLVL()==2)
        {
            money3=500000;
            moneyText3=currency +"500K ";
            token3 = 3;
        }

        if (save.getExpLVL()==3)
        {
            money3=2000000;
            moneyText3=currency +"2M ";
            token3 = 5;
        }
        if (save.getExpLVL()==4)
        {
            money3=5000000;
            moneyText3=currency +"5M ";
            token3 = 10;
        }

        if (save.getExpLVL()==5)
        {

            moneyText3="MAX";
            token3 = 0;
            expButton.setEnabled(false);

        }

        // Respect tiers: at most 3 gives 300/100 with 1 token, 4 gives 1000/500 with 1, 5 gives
        // 3000/1500 with 2, 6 gives 5000/3000 with 2, and anything higher gives 10000/5000 with 3
        // (sound engineer/beatmaker).
        if (save.getActor().getRespect()<=3){
            soundEngineerMoney = 300;
            beatMakerMoney = 100;
            token4 = 1;
        } else if (save.getActor().getRespect() == 4){
            soundEngineerMoney = 1000;
            beatMakerMoney = 500;
            token4 = 1;
        } else if (save.getActor().getRespect() == 5){
            soundEngineerMoney = 3000;
            beatMakerMoney = 1500;
            token4 = 2;
        } else if (save.getActor().getRespect() == 6) {
            beatMakerMoney = 3000;
            soundEngineerMoney = 5000;
            token4 = 2;
        } else {
            beatMakerMoney = 5000;
            soundEngineerMoney = 10000;
            token4 = 3;
        }



        pointButtonText.setText(moneyText1);
        countButtonText.setText(moneyText2);
        expButtonText.setText(moneyText3);
        // The pattern drops trailing zeros and keeps up to six decimals, so 1500 / 1000.0 prints
        // "1.5K" and 3000 / 1000.0 prints "3K"; exactly 1000 is not above the threshold and prints
        // as "1000".
        NumberFormat formatter = new DecimalFormat("#.######");

        // While a beatmaker is hired, the button shows the remaining work days from the save and
        // stays disabled.
        if (!save.isBetmaker()) {
            if (beatMakerMoney > 1000)
                beatmakerButtonText.setText(getString(R.string.upturn_salary, formatter.format(beatMakerMoney / 1000.0) + "K"));
            else
                beatmakerButtonText.setText(getString(R.string.upturn_salary, formatter.format(beatMakerMoney)));
        } else {
            beatmakerButtonText.setText(getString(R.string.upturn_fire_days_button, save.beatmakerWorkDays));
            beatmakerButton.setEnabled(false);
        }

        // Same as the beatmaker label, driven by the sound-engineer flag and day count.
        if (!save.isSoundEngineer()) {
            if (soundEngineerMoney > 1000)
                SEbuttonText.setText(getString(R.string.upturn_salary, formatter.format(soundEngineerMoney / 1000.0) + "K"));
            else
                SEbuttonText.setText(getString(R.string.upturn_salary, formatter.format(soundEngineerMoney)));
        } else {
            SEbuttonText.setText(getString(R.string.upturn_fire_days_button, save.soundEngineerWorkDays));
            soundEngineerButton.setEnabled(false);
        }

        // Counts are shown with a ": " prefix; upturnToken4 and upturnToken5 both show token4
        // because both hires share that cost.
        upturnToken1.setText(": " + token1);
        upturnToken2.setText(": " + token2);
        upturnToken3.setText(": " + token3);
        upturnToken4.setText(": " + token4);
        upturnToken5.setText(": " + token4);

        ((MainPages) getActivity()).resetMainBar();

    }



    /**
     * Offers a rewarded video only if one is already loaded; otherwise a toast reports that none
     * is available. The token itself is granted later by onRewardedVideoFinished, not here.
     */
    @Override
    public void showTokenDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.worning_title);
        builder.setMessage(R.string.no_reclame_token_massage)
                .setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {

                            // requireNonNull throws if the fragment has been detached by the time
                            // the user answers.
                            Appodeal.show(Objects.requireNonNull(getActivity()), Appodeal.REWARDED_VIDEO);

                        } else {

                            Toast.makeText(getActivity(), R.string.no_load_reclame, Toast.LENGTH_SHORT).show();

                        }
                    }
                });

        builder.setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }

    ///-----------reward -------------------------------------------------------------------------
    private void appodealCalbacks() {
        Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
            @Override
            public void onRewardedVideoLoaded(boolean isPrecache) {

            }

            @Override
            public void onRewardedVideoFailedToLoad() {
                // getContext() is null when the fragment is detached, so the toast is skipped in
                // that case.
                if (getContext() != null) Toast.makeText(getContext(), R.string.error_reward_offline, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onRewardedVideoShown() {

                // Background music is stopped while the video plays and restarted in
                // onRewardedVideoClosed.
                Objects.requireNonNull(getActivity()).stopService(new Intent(getActivity(), BackgroundMusicService.class));


            }

            @Override
            public void onRewardedVideoFinished(double amount, String name) {

                Toast.makeText(getActivity(), R.string.token_reward_message, Toast.LENGTH_SHORT).show();
                // One token for each finished video; resetDisplay redraws the counters and the bar.
                save.getActor().reclameToken++;
                resetDisplay();



            }

            @Override
            public void onRewardedVideoClosed(boolean finished) {

                // Music restarts only if the player has it turned on, whether or not the video was
                // watched to the end.
                if(musicOn){Objects.requireNonNull(getActivity()).startService(new Intent(getActivity(),BackgroundMusicService.class));}


            }

            @Override
            public void onRewardedVideoExpired() {

            }

            @Override
            public void onRewardedVideoClicked() {

            }


        }

        );
    }


}
