/*
 * Runs the main game screen. It shows the actor's portrait, name, fame level, fan and influence
 * bars and the in-game date, and it advances the simulation by one day each time the sleep button
 * is tapped. All game state lives in the static MainActivity.save, so every helper here reads and
 * writes that shared object rather than passing values. The sleep handler calls the daily helpers
 * in a fixed order, shows a day-summary dialog and then calls resetDisplay. resetDisplay rolls day
 * 31 into a new month and month 13 into a new year, and runs the monthly and yearly award checks
 * and rival selection at those points. Ad callbacks are registered whenever the view is created,
 * and the save is written last.
 */
package com.selredor.rapstar.MainMenu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.selredor.rapstar.Activity.HomesActivity;
import com.selredor.rapstar.Activity.LabelsActivity;
import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Activity.MainPages;
import com.selredor.rapstar.Activity.Profile;
import com.selredor.rapstar.Activity.RatingActivity;
import com.selredor.rapstar.Activity.StartHelp;
import com.selredor.rapstar.Activity.StartPage;
import com.selredor.rapstar.Classes.Albums;
import com.selredor.rapstar.Classes.AlbumsOld;
import com.selredor.rapstar.Classes.BackgroundMusicService;
import com.selredor.rapstar.Classes.Clip;
import com.selredor.rapstar.Classes.ClipsOld;
import com.selredor.rapstar.Classes.Messages;
import com.selredor.rapstar.Classes.NPC;
import com.selredor.rapstar.Classes.Tracks;
import com.selredor.rapstar.Classes.TracksOld;
import com.selredor.rapstar.R;
import com.selredor.rapstar.SavesDB.Awards;
import com.selredor.rapstar.SavesDB.SaveDelete;
import com.selredor.rapstar.TokenIntarface;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Fragment hosted by MainActivity. Its handlers depend on getActivity() being a MainActivity,
 * because several steps cast to it to call time() and ratingBar(). It also acts as the
 * TokenIntarface that offers a rewarded video when the player has no reclame token.
 */
public class MainFragment extends Fragment implements View.OnClickListener,TokenIntarface{

    ImageView image;
    ProgressBar prestegeBar;
    TextView actorName;
    /**
     * The profile, skills and sleep frames are the click targets that onClick below tells apart by
     * view id.
     */
    FrameLayout profile,skills,sleep;
    TextView dayText,monthText,yearText;
    FrameLayout news;
    TextView fameName;
    ImageView helpButton;
    ImageView musicIcon;
    ProgressBar progressFans;
    TextView fansLvl;
    TextView prestegeCount;
    /**
     * Cached name of the current diss rival, read from save.playerList at save.dissPlayerPosition.
     * It is refreshed in onCreateView, dissUpdate and dissToPlayerControl, so it follows that
     * position whenever dissStatus is set.
     */
    String dissPlayerName;

    /**
     * Binds every view before anything reads them. resetProgressFans and resetDisplay below both
     * write into these fields, so the findViewById calls have to come first.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.main_fragment,container,false);
        profile = view.findViewById(R.id.profileButton);
        skills = view.findViewById(R.id.traningButton);
        prestegeBar = view.findViewById(R.id.mainPrestegeProgress);
        actorName = view.findViewById(R.id.actorNameMain);
        image = view.findViewById(R.id.mainPersImage);
        sleep = view.findViewById(R.id.sleepButton);
        dayText = view.findViewById(R.id.daysText);
        monthText = view.findViewById(R.id.monthText);
        yearText = view.findViewById(R.id.yaersText);
        news = view.findViewById(R.id.newsButton);
        fameName = view.findViewById(R.id.fameName);
        helpButton = view.findViewById(R.id.helpMainFragmentButton);
        musicIcon = view.findViewById(R.id.musicIconMain);
        progressFans = view.findViewById(R.id.mainFansProgress);
        fansLvl = view.findViewById(R.id.mainFansLvl);
        prestegeCount = view.findViewById(R.id.prestegeCountMain);

        // The portrait is a drawable resource id stored on the actor, so no decoding happens here.
        image.setImageResource(MainActivity.save.getActor().getImagePers());
        profile.setOnClickListener(this);
        skills.setOnClickListener(this);
        news.setOnClickListener(this);
        sleep.setOnClickListener(this);
        // Fills the fan and influence bars from the current reputation and influence; the same
        // call runs again after each day passes.
        resetProgressFans();
        musicIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the static StartPage.musicOn and starts or stops BackgroundMusicService to
                // match. The rewarded-video callbacks read the same flag to decide whether to
                // resume music after an ad.
                if (StartPage.musicOn){
                    StartPage.musicOn = false;
                    Objects.requireNonNull(getActivity()).stopService(new Intent(getActivity(), BackgroundMusicService.class));
                    // resetDisplay redraws the music icon from the new flag. It also runs the
                    // month and year rollover checks, which do nothing while day is 30 or less.
                    resetDisplay();
                }
                else{
                    StartPage.musicOn = true;
                    Objects.requireNonNull(getActivity()).startService(new Intent(getActivity(), BackgroundMusicService.class));
                    resetDisplay();
                }
            }
        });
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StartHelp reads these static fields on start: helpMain picks the main-screen
                // help set and count is the page it starts from.
                StartHelp.helpMain = true;
                StartHelp.count = 2;
                Intent intent = new Intent(getActivity(), StartHelp.class);
                startActivity(intent);
                // Every navigation out of this screen sets StartPage.nextActivityFlag right after
                // startActivity, so the flag marks that the app is moving to its own activity.
                StartPage.nextActivityFlag = true;
            }
        });
        actorName.setText(MainActivity.save.getActor().getName());
        // Runs after the name is set so that the date, fame title and music icon are all drawn on
        // first display.
        resetDisplay();
        // Restores the cached rival name when a diss was already under way in the loaded save;
        // playerList must hold an entry at dissPlayerPosition.
        if (MainActivity.save.isDissStatus()) {
            dissPlayerName = MainActivity.save.playerList.get(MainActivity.save.dissPlayerPosition).getName();
        }
        // Registers the ad callbacks each time the view is built, replacing any registered
        // earlier.
        appodealCalbacks();
        return view;
    }

    @Override
    public void onClick(View v) {
        // The profile, skills and news buttons set one static page flag on MainPages before
        // launching it, and MainPages uses that flag to choose what to show. The sleep button runs
        // one full in-game day.
        switch (v.getId()){
            case R.id.profileButton:
                // Profile is told which player to show before launch; here it is always the actor.
                Profile.setPlayer(MainActivity.save.getActor());
                MainPages.profilePage = true;
                startActivity(new Intent(getActivity(),MainPages.class));
                StartPage.nextActivityFlag = true;
                break;
            case R.id.traningButton:
                MainPages.skillPage = true;
                startActivity(new Intent(getActivity(),MainPages.class));
                StartPage.nextActivityFlag = true;
                break;
            case R.id.newsButton:
                MainPages.newsPage = true;
                startActivity(new Intent(getActivity(),MainPages.class));
                StartPage.nextActivityFlag = true;
                break;
            case R.id.sleepButton:
                // Disables the sleep button for 1500 ms so a double tap cannot run two days at
                // once. The timer's ticks do nothing and onFinish re-enables it.
                sleep.setEnabled(false);
                new CountDownTimer(1500,1000) {
                    @Override
                    public void onTick(long l) {

                    }
                    @Override
                    public void onFinish() {
                        sleep.setEnabled(true);
                    }
                }.start();
                // A new day refills energy to its maximum and resets trainingPower to 5.
                MainActivity.save.getActor().energyCount = MainActivity.save.getActor().energyMax;
                MainActivity.save.trainingPower = 5;
                // respectUP runs before trackAlbumInfluence, so a level-up is judged on the
                // reputation from before today's sales. Reputation earned today can only raise the
                // level on the next tap.
                respectUP();
                trackAlbumInfluence();

                // The day counter may reach 31 here. The rollover into the next month happens
                // later, in resetDisplay, after the summary dialog is shown.
                MainActivity.save.day++;
                upturnWorkers();
                MainActivity.countTrack = 0;
                // moneyDelete picks today's living cost from the home level, and the next line
                // charges it.
                moneyDelete();
                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney()-MainActivity.save.dayMoneyDelete);
                // The order matters. NPC releases come before the diss checks, and the diss checks
                // come before the business, clip, message and archive updates, so each step sees
                // the releases made this day.
                NPCcontroller();
                // dissUpdate counts down the rival's diss release, then dissControl handles NPC
                // reply countdowns, then dissReleaseControl reacts to the actor's released diss
                // tracks.
                dissUpdate();
                dissControl();
                dissReleaseControl();
                businessControl();
                // Redraws the bars after the sales, diss and business steps above have changed
                // reputation and influence.
                resetProgressFans();
                clipsControl();
                deleteMessages();
                oldControl();
                // Cleared each day so that the day-15 interstitial below can show;
                // onInterstitialClosed sets it again once an ad is closed.
                MainActivity.showedAds = false;

                if (MainActivity.save.startContract) {
                    // the last label checked decides whether a contract is still running
                    int contracts = 0;
                    // Each label under contract loses one contract day. A label whose days reach 0
                    // posts a CONTRACT_END message to the front of the inbox and calls
                    // contractIsFalse.
                    for (int i = 0; i<MainActivity.save.getLabelsList().size(); i++){
                        if (MainActivity.save.getLabelsList().get(i).startContract) {
                            if (MainActivity.save.getLabelsList().get(i).contractDays > 0) {
                                MainActivity.save.getLabelsList().get(i).contractDays--;
                                contracts = 1;
                            }
                            // This is checked after the decrement, so a label with 1 day left is
                            // ended on this same pass.
                            if (MainActivity.save.getLabelsList().get(i).contractDays <= 0)  {
                                MainActivity.save.getActor().messagesList.add(0, new Messages(Messages.CONTRACT_END, MainActivity.save.getLabelsList().get(i), false, getContext()));
                                MainActivity.save.getLabelsList().get(i).contractIsFalse();
                                contracts = 0;
                            }
                        }
                    }
                    if (contracts == 0)
                        MainActivity.save.startContract = false;
                }
                ((MainActivity)Objects.requireNonNull(getActivity())).time();
                ((MainActivity) getActivity()).ratingBar();

                // The gains are differences from the snapshot taken on the previous tap, and the
                // snapshot is then replaced. For example, lastDayMoney 1000 and money 1300 give
                // +300, and 1300 becomes the new base.
                long moneyResult = MainActivity.save.getActor().getMoney() - MainActivity.save.lastDayMoney;
                // Reputation is truncated to int both here and when stored, so fractional
                // reputation never shows up in the daily fan gain.
                long fansResult = (int)MainActivity.save.getActor().getReputation() - MainActivity.save.lastDayFans;
                MainActivity.save.lastDayMoney = MainActivity.save.getActor().getMoney();
                MainActivity.save.lastDayFans = (int)MainActivity.save.getActor().getReputation();

                // The summary dialog is shown before its text fields are filled. The views belong
                // to dayResultView, so they can be found and set after show().
                AlertDialog.Builder dayResultDialog = new AlertDialog.Builder(getActivity());
                LayoutInflater dayResultInflater = getLayoutInflater();
                View dayResultView = dayResultInflater.inflate(R.layout.result_sales_dialog, null);
                dayResultDialog.setView(dayResultView);
                dayResultDialog.setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog d = dayResultDialog.create();
                d.show();
                TextView fansDayResult = dayResultView.findViewById(R.id.fansDayResult);
                TextView moneyDayResult = dayResultView.findViewById(R.id.moneyDayResult);
                TextView delMoneyDayResult = dayResultView.findViewById(R.id.delMoneyDayResult);
                TextView loseAlertDayResult = dayResultView.findViewById(R.id.loseAlertDayResult);
                // The alert reads daysNoRelease as it stood before noReleaseDaysCount updates it
                // further down. A negative balance replaces the no-release text, and the alert is
                // hidden only when money is not negative and daysNoRelease is 30 or less.
                if (MainActivity.save.daysNoRelease > 30){
                    loseAlertDayResult.setVisibility(View.VISIBLE);
                    loseAlertDayResult.setText(R.string.no_release_massage);
                }
                if (MainActivity.save.getActor().getMoney() < 0) {
                    loseAlertDayResult.setVisibility(View.VISIBLE);
                    loseAlertDayResult.setText(R.string.lose_alert);
                }
                else if (MainActivity.save.daysNoRelease <= 30) loseAlertDayResult.setVisibility(View.GONE);
                fansDayResult.setText(getString(R.string.day_result_fans, fansResult));
                moneyDayResult.setText(getString(R.string.result_day_money, moneyResult));
                delMoneyDayResult.setText(getString(R.string.day_result_deleted_money,MainActivity.save.dayMoneyDelete));
                // Updates the no-release streak and handles feat reactions after the summary
                // values have been computed.
                noReleaseDaysCount();
                // If day passed 30 above, this is where the month rolls over. That rollover can
                // add award dialogs and a game-over dialog on top of the summary.
                resetDisplay();

                // Offers an interstitial once in each month, on day 15, only if one is loaded and
                // none has been closed since showedAds was cleared this tap.
                if (MainActivity.save.day == 15) {
                    if (Appodeal.isLoaded(Appodeal.INTERSTITIAL) && !MainActivity.showedAds)
                        Appodeal.show(Objects.requireNonNull(getActivity()), Appodeal.INTERSTITIAL);
                }
                ((MainActivity)getActivity()).ratingBar();
                // Persists the save only after every change of this day, including any rollover,
                // has been applied.
                MainActivity.saveUpdate();
                break;
        }
    }

    /**
     * Raises respect by at most one level per call, because each branch is an else-if. The
     * reputation thresholds are 500, 5000, 50000, 1000000, 15000000 and 250000000. A player who
     * jumps from 400 to 6000 reputation reaches level 2 today and level 3 on the next day.
     */
    void respectUP(){

        if (MainActivity.save.getActor().getRespect() == 1 && MainActivity.save.getActor().getReputation() >= 500) {
            MainActivity.save.getActor().setRespect(2);

            AlertDialog.Builder dialogSkills = new AlertDialog.Builder(getActivity());
            LayoutInflater inflaterSkills = LayoutInflater.from(getContext());
            View viewSkills = inflaterSkills.inflate(R.layout.skills_up_dialog, null);
            dialogSkills.setView(viewSkills);

            dialogSkills.setPositiveButton(R.string.positive_batton_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog d = dialogSkills.create();
            d.show();

            TextView skillText = viewSkills.findViewById(R.id.congratulationSkillText);
            Button styleButton = viewSkills.findViewById(R.id.openStyleButton);
            ImageView skillIcon = viewSkills.findViewById(R.id.skillsUpImage);
            // resetFame runs after setRespect, so the fameName put into the message is the title
            // of the new level.
            MainActivity.save.getActor().resetFame(getActivity());
            skillIcon.setImageResource(R.drawable.help_start_icon);
            skillText.setText(getString(R.string.up_reputation_message,MainActivity.save.getActor().getRespect(),MainActivity.save.getActor().fameName));
            // The skills_up_dialog layout is shared with skill upgrades; for a fame level-up its
            // style button is hidden.
            styleButton.setVisibility(View.GONE);
        }

        else if (MainActivity.save.getActor().getRespect() == 2 && MainActivity.save.getActor().getReputation() >= 5000) {
            // Same dialog as above; the only difference from the previous branch is the threshold,
            // 5000, and the level reached.
            MainActivity.save.getActor().setRespect(3);

            AlertDialog.Builder dialogSkills = new AlertDialog.Builder(getActivity());
            LayoutInflater inflaterSkills = LayoutInflater.from(getContext());
            View viewSkills = inflaterSkills.inflate(R.layout.skills_up_dialog, null);
            dialogSkills.setView(viewSkills);

            dialogSkills.setPositiveButton(R.string.positive_batton_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog d = dialogSkills.create();
            d.show();

            TextView skillText = viewSkills.findViewById(R.id.congratulationSkillText);
            Button styleButton = viewSkills.findViewById(R.id.openStyleButton);
            ImageView skillIcon = viewSkills.findViewById(R.id.skillsUpImage);
            MainActivity.save.getActor().resetFame(getActivity());
            skillIcon.setImageResource(R.drawable.help_start_icon);
            skillText.setText(getString(R.string.up_reputation_message,MainActivity.save.getActor().getRespect(),MainActivity.save.getActor().fameName));
            styleButton.setVisibility(View.GONE);
        }

        else if (MainActivity.save.getActor().getRespect() == 3 && MainActivity.save.getActor().getReputation() >= 50000) {
            // Level 4 needs 50000 reputation.
            MainActivity.save.getActor().setRespect(4);

            AlertDialog.Builder dialogSkills = new AlertDialog.Builder(getActivity());
            LayoutInflater inflaterSkills = LayoutInflater.from(getContext());
            View viewSkills = inflaterSkills.inflate(R.layout.skills_up_dialog, null);
            dialogSkills.setView(viewSkills);

            dialogSkills.setPositiveButton(R.string.positive_batton_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog d = dialogSkills.create();
            d.show();

            TextView skillText = viewSkills.findViewById(R.id.congratulationSkillText);
            Button styleButton = viewSkills.findViewById(R.id.openStyleButton);
            ImageView skillIcon = viewSkills.findViewById(R.id.skillsUpImage);
            MainActivity.save.getActor().resetFame(getActivity());
            skillIcon.setImageResource(R.drawable.help_start_icon);
            skillText.setText(getString(R.string.up_reputation_message,MainActivity.save.getActor().getRespect(),MainActivity.save.getActor().fameName));
            styleButton.setVisibility(View.GONE);
        }

        else if (MainActivity.save.getActor().getRespect() == 4 && MainActivity.save.getActor().getReputation() >= 1000000) {
            // Level 5 needs 1000000 reputation.
            MainActivity.save.getActor().setRespect(5);

            AlertDialog.Builder dialogSkills = new AlertDialog.Builder(getActivity());
            LayoutInflater inflaterSkills = LayoutInflater.from(getContext());
            View viewSkills = inflaterSkills.inflate(R.layout.skills_up_dialog, null);
            dialogSkills.setView(viewSkills);

            dialogSkills.setPositiveButton(R.string.positive_batton_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog d = dialogSkills.create();
            d.show();

            TextView skillText = viewSkills.findViewById(R.id.congratulationSkillText);
            Button styleButton = viewSkills.findViewById(R.id.openStyleButton);
            ImageView skillIcon = viewSkills.findViewById(R.id.skillsUpImage);
            MainActivity.save.getActor().resetFame(getActivity());
            skillIcon.setImageResource(R.drawable.help_start_icon);
            skillText.setText(getString(R.string.up_reputation_message,MainActivity.save.getActor().getRespect(),MainActivity.save.getActor().fameName));
            styleButton.setVisibility(View.GONE);
        }

        else if (MainActivity.save.getActor().getRespect() == 5 && MainActivity.save.getActor().getReputation() >= 15000000) {
            // Level 6 needs 15000000 reputation.
            MainActivity.save.getActor().setRespect(6);

            AlertDialog.Builder dialogSkills = new AlertDialog.Builder(getActivity());
            LayoutInflater inflaterSkills = LayoutInflater.from(getContext());
            View viewSkills = inflaterSkills.inflate(R.layout.skills_up_dialog, null);
            dialogSkills.setView(viewSkills);

            dialogSkills.setPositiveButton(R.string.positive_batton_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog d = dialogSkills.create();
            d.show();

            TextView skillText = viewSkills.findViewById(R.id.congratulationSkillText);
            Button styleButton = viewSkills.findViewById(R.id.openStyleButton);
            ImageView skillIcon = viewSkills.findViewById(R.id.skillsUpImage);
            MainActivity.save.getActor().resetFame(getActivity());
            skillIcon.setImageResource(R.drawable.help_start_icon);
            skillText.setText(getString(R.string.up_reputation_message,MainActivity.save.getActor().getRespect(),MainActivity.save.getActor().fameName));
            styleButton.setVisibility(View.GONE);
        }

        else if (MainActivity.save.getActor().getRespect() == 6 && MainActivity.save.getActor().getReputation() >= 250000000) {
            // Level 7 is the last one this method can grant; no branch checks respect 7 or above.
            MainActivity.save.getActor().setRespect(7);

            AlertDialog.Builder dialogSkills = new AlertDialog.Builder(getActivity());
            LayoutInflater inflaterSkills = LayoutInflater.from(getContext());
            View viewSkills = inflaterSkills.inflate(R.layout.skills_up_dialog, null);
            dialogSkills.setView(viewSkills);

            dialogSkills.setPositiveButton(R.string.positive_batton_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog d = dialogSkills.create();
            d.show();

            TextView skillText = viewSkills.findViewById(R.id.congratulationSkillText);
            Button styleButton = viewSkills.findViewById(R.id.openStyleButton);
            ImageView skillIcon = viewSkills.findViewById(R.id.skillsUpImage);
            MainActivity.save.getActor().resetFame(getActivity());
            skillIcon.setImageResource(R.drawable.help_start_icon);
            skillText.setText(getString(R.string.up_reputation_message,MainActivity.save.getActor().getRespect(),MainActivity.save.getActor().fameName));
            styleButton.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the date, fame title and music icon. It also performs calendar rollover, so any
     * caller that has pushed day past 30 triggers the monthly and possibly the yearly processing
     * here.
     */
    void resetDisplay(){
        if(StartPage.musicOn){
            musicIcon.setImageResource(R.drawable.music_on_icon);
        }
        else musicIcon.setImageResource(R.drawable.music_off_icon);
        // A month is 30 days: day 31 triggers the rollover and day restarts at 0.
        if (MainActivity.save.day > 30){

            // The monthly rankings and rival selection run before month is incremented, so they
            // judge the month that just ended.
            ratingControlMonth();
            dissToPlayerControl();


            MainActivity.save.month++;
            MainActivity.save.day=0;
            // Picks the new month's popular style as an integer from 0 to 11.
            MainActivity.save.actualStyle = (int)(0+Math.random()*(12-0));
            // Picks the new month's popular topic as an index from 0 to AllTopicTracks.length - 1.
            MainActivity.save.actualTopic = (int)(0+Math.random()*(MainActivity.save.AllTopicTracks.length-0));
            MainActivity.nextMonth = true;
            // LabelsActivity.resetContract is run once per month change.
            LabelsActivity.resetContract();
            // dissControl already ran earlier in this tap, so on a rollover day each NPC's reply
            // countdown moves by two.
            dissControl();
            // A negative balance at the end of a month ends the game. SaveDelete runs in the
            // background on the save, and the dialog cannot be dismissed except through its
            // button, which finishes the activity.
            if (MainActivity.save.getActor().getMoney()<0){
                SaveDelete saveDelete = new SaveDelete();
                MainActivity.save.gameOverFlag = true;

                saveDelete.execute(MainActivity.save);
                AlertDialog.Builder gameOverDialog = new AlertDialog.Builder(getActivity());
                gameOverDialog.setMessage(R.string.game_over);
                gameOverDialog.setPositiveButton(R.string.positive_batton_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Objects.requireNonNull(getActivity()).finish();
                    }
                });
                gameOverDialog.setCancelable(false);
                AlertDialog d = gameOverDialog.create();
                d.setCanceledOnTouchOutside(false);
                d.show();
            }
            // The month-change interstitial ignores showedAds and shows whenever one is loaded.
            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                Appodeal.show(Objects.requireNonNull(getActivity()), Appodeal.INTERSTITIAL);
                ((MainActivity) getActivity()).ratingBar();
            }

            // business1 is optional; changePrice is cleared at the start of each month.
            if (MainActivity.save.business1 != null)
                MainActivity.save.business1.changePrice = false;

        }

        // A year is 12 months: month 13 starts a new year at month 0. If this happens on the same
        // call as a month rollover, ratingControlYear runs after ratingControlMonth has already
        // sorted the lists.
        if (MainActivity.save.month > 12){
            ratingControlYear();
            MainActivity.save.year++;
            MainActivity.save.month = 0;

            // Clears every NPC's track and album lists and the news list, so the yearly rankings
            // start empty.
            for (int i = 0; i<MainActivity.save.playerList.size(); i++){
                MainActivity.save.playerList.get(i).trackList = new ArrayList<>();
                MainActivity.save.playerList.get(i).albumList = new ArrayList<>();
            }
            MainActivity.save.newsList = new ArrayList<>();
        }
        dayText.setText(getString(R.string.day_text,MainActivity.save.day));
        monthText.setText(getString(R.string.month_text,MainActivity.save.month));
        yearText.setText(getString(R.string.yers_text,MainActivity.save.year));

        // Recomputes the fame title each redraw so that the text matches the current respect
        // level.
        MainActivity.save.getActor().resetFame(getContext());
        fameName.setText(getString(R.string.fame_name_main,MainActivity.save.getActor().getRespect(),MainActivity.save.getActor().fameName));

        // Month 0 and year 0 are hidden, so a fresh game shows only the day.
        if (MainActivity.save.month == 0) monthText.setVisibility(View.GONE);
        else monthText.setVisibility(View.VISIBLE);
        if (MainActivity.save.year == 0) yearText.setVisibility(View.GONE);
        else yearText.setVisibility(View.VISIBLE);
    }

    /**
     * The fan bar's maximum is the reputation needed for the next level, matching respectUP's
     * thresholds. Respect 2 keeps the default of 5000, and respect 6 or any level not listed falls
     * to 250000000.
     */
    void resetProgressFans(){
        int max=5000;
        // Called first so that influenceMax is up to date before the prestige bar reads it below.
        MainActivity.save.getActor().calculatePrestigeMAX();
        if (MainActivity.save.getActor().getRespect() == 1) max = 500;
        else if (MainActivity.save.getActor().getRespect() == 2) progressFans.setMax(5000);
        else if (MainActivity.save.getActor().getRespect() == 3) max = 50000;
        else if (MainActivity.save.getActor().getRespect() == 4) max = 1000000;
        else if (MainActivity.save.getActor().getRespect() == 5) max = 15000000;
        else max = 250000000;
        progressFans.setMax(max);
        // The bar takes an int, so reputation is truncated.
        progressFans.setProgress((int)MainActivity.save.getActor().getReputation());
        // Once reputation reaches 250000000, the top threshold, the label shows MAX instead of a
        // fraction.
        if (MainActivity.save.getActor().getReputation() < 250000000) fansLvl.setText(MainActivity.save.getActor().getReputation() + " / " + max);
        else fansLvl.setText("MAX");

        prestegeBar.setMax(MainActivity.save.getActor().influenceMax);
        prestegeBar.setProgress(MainActivity.save.getActor().influenceCount);
        prestegeCount.setText(MainActivity.save.getActor().influenceCount + " / " + MainActivity.save.getActor().influenceMax);
    }

    /**
     * Maps homeLvl 1 to 7 onto the HomesActivity cost constants. Any other level leaves
     * dayMoneyDelete at its previous value, which is then charged again.
     */
    private void moneyDelete(){
        if (MainActivity.save.getActor().homeLvl == 1)  MainActivity.save.dayMoneyDelete = HomesActivity.COSTS_COUNT_1;
        if (MainActivity.save.getActor().homeLvl == 2)  MainActivity.save.dayMoneyDelete = HomesActivity.COSTS_COUNT_2;
        if (MainActivity.save.getActor().homeLvl == 3)  MainActivity.save.dayMoneyDelete = HomesActivity.COSTS_COUNT_3;
        if (MainActivity.save.getActor().homeLvl == 4)  MainActivity.save.dayMoneyDelete = HomesActivity.COSTS_COUNT_4;
        if (MainActivity.save.getActor().homeLvl == 5)  MainActivity.save.dayMoneyDelete = HomesActivity.COSTS_COUNT_5;
        if (MainActivity.save.getActor().homeLvl == 6)  MainActivity.save.dayMoneyDelete = HomesActivity.COSTS_COUNT_6;
        if (MainActivity.save.getActor().homeLvl == 7)  MainActivity.save.dayMoneyDelete = HomesActivity.COSTS_COUNT_7;
    }


    /**
     * Awards the monthly track prize when the first entry of the monthly ranking belongs to the
     * actor, matched by player name. The ranking lists must be non-empty, because entry 0 is read
     * for each award.
     */
    void ratingControlMonth(){
        // Sorting and ratingPlayersPage refresh the static ranking lists in RatingActivity that
        // are read below.
        RatingActivity.sortTracks();
        RatingActivity.sortAlbums();
        RatingActivity.ratingPlayersPage();
        // Every award entry of type TRACK_MONTH is counted and gets its own dialog, so duplicate
        // entries of that type would each fire.
        for (int i = 0; i < MainActivity.save.awardsList.size(); i++){
            if (RatingActivity.playersRatingTracksMonth.get(0).playerName.equals(MainActivity.save.getActor().getName()))
                if (MainActivity.save.awardsList.get(i).getType() == Awards.TRACK_MONTH) {
                    MainActivity.save.awardsList.get(i).setCount();
                    AlertDialog.Builder awardDialog = new AlertDialog.Builder(getActivity());
                    LayoutInflater inflaterAward = LayoutInflater.from(getActivity());
                    View viewAward = inflaterAward.inflate(R.layout.awards_massage, null);
                    awardDialog.setView(viewAward);
                    awardDialog.setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    AlertDialog d = awardDialog.create();
                    d.show();

                    // The dialog's views are looked up through the dialog after show(), because
                    // its content exists only once it is shown.
                    TextView massage = d.findViewById(R.id.awardsMassageDialog);
                    ImageView awardImage = d.findViewById(R.id.awardsIconDialog);
                    massage.setText(getString(R.string.awards_massage1_dialog, getString(R.string.track_name), RatingActivity.playersRatingTracksMonth.get(0).getName(), MainActivity.save.awardsList.get(i).getName()));
                    awardImage.setImageResource(R.drawable.award_month_track);
                    // Every actor track whose name equals the winning title is flagged awardMonth;
                    // oldControl later copies that flag onto the archived track.
                    for (int j = 0; j < MainActivity.save.getActor().getTrackList().size(); j++)
                        if (RatingActivity.playersRatingTracksMonth.get(0).getName().equals(MainActivity.save.getActor().getTrackList().get(j).trackName))
                            MainActivity.save.getActor().getTrackList().get(j).awardMonth = true;
                }
        }
    }

    /**
     * Yearly version of the track award plus an album-of-the-year award. It depends on the sort
     * calls here and on ratingPlayersPage having run earlier in the same rollover.
     */
    void ratingControlYear() {
        RatingActivity.sortTracks();
        RatingActivity.sortAlbums();
        for (int i = 0; i < MainActivity.save.awardsList.size(); i++) {

            // The year's top track must belong to the actor, and only TRACK_YEAR award entries are
            // counted.
            if (RatingActivity.playersRatingTracksYear.get(0).playerName.equals(MainActivity.save.getActor().getName()))
                if (MainActivity.save.awardsList.get(i).getType() == Awards.TRACK_YEAR) {
                    MainActivity.save.awardsList.get(i).setCount();
                    AlertDialog.Builder awardDialog = new AlertDialog.Builder(getActivity());
                    LayoutInflater inflaterAward = LayoutInflater.from(getActivity());
                    View viewAward = inflaterAward.inflate(R.layout.awards_massage, null);
                    awardDialog.setView(viewAward);
                    awardDialog.setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    AlertDialog d = awardDialog.create();
                    d.show();
                    TextView massage = d.findViewById(R.id.awardsMassageDialog);
                    ImageView awardImage = d.findViewById(R.id.awardsIconDialog);
                    massage.setText(getString(R.string.awards_massage1_dialog, getString(R.string.track_name), RatingActivity.playersRatingTracksYear.get(0).getName(), MainActivity.save.awardsList.get(i).getName()));
                    awardImage.setImageResource(R.drawable.award_year_tracks);

                    for (int j = 0; j < MainActivity.save.getActor().getTrackList().size(); j++)
                        if (RatingActivity.playersRatingTracksYear.get(0).getName().equals(MainActivity.save.getActor().getTrackList().get(j).trackName))
                            MainActivity.save.getActor().getTrackList().get(j).awardYear = true;
                }
            // Checked independently of the track award, so both prizes can be granted for the same
            // year.
            if (RatingActivity.playersRatingAlbumYear.get(0).getPlayerName().equals(MainActivity.save.getActor().getName()))
                if (MainActivity.save.awardsList.get(i).getType() == Awards.ALBUM_YEAR) {
                    MainActivity.save.awardsList.get(i).setCount();
                    AlertDialog.Builder awardDialog = new AlertDialog.Builder(getActivity());
                    LayoutInflater inflaterAward = LayoutInflater.from(getActivity());
                    View viewAward = inflaterAward.inflate(R.layout.awards_massage, null);
                    awardDialog.setView(viewAward);
                    awardDialog.setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    AlertDialog d = awardDialog.create();
                    d.show();
                    TextView massage = d.findViewById(R.id.awardsMassageDialog);
                    ImageView awardImage = d.findViewById(R.id.awardsIconDialog);
                    massage.setText(getString(R.string.awards_massage1_dialog, getString(R.string.album_name), RatingActivity.playersRatingAlbumYear.get(0).getName(), MainActivity.save.awardsList.get(i).getName()));
                    awardImage.setImageResource(R.drawable.award_year_disc);

                    // Flags the matching album by name; oldControl carries awardYear over into
                    // AlbumsOld.
                    for (int j = 0; j < MainActivity.save.getActor().getAlbumsList().size(); j++)
                        if (RatingActivity.playersRatingAlbumYear.get(0).getName().equals(MainActivity.save.getActor().getAlbumsList().get(j).getAlbumName()))
                            MainActivity.save.getActor().getAlbumsList().get(j).awardYear = true;
                }
        }
    }

    /**
     * Gives every NPC one chance per day to release an album and then tracks. The two false
     * arguments are the same plain daily release arguments used here each day.
     */
    void NPCcontroller(){
        for (int i = 0; i < MainActivity.save.playerList.size(); i++) {
            MainActivity.save.playerList.get(i).releaseAlbum();
            MainActivity.save.playerList.get(i).releaseTracks(false, false);
        }
    }

    /**
     * Moves tracks, albums and clips into their archive lists once they are more than 12 months
     * old. Age is measured on an absolute month count, month + year*12.
     */
    void oldControl(){
        for (int j = 0; j < MainActivity.save.getActor().getTrackList().size(); j++){
            Tracks track = MainActivity.save.getActor().getTrackList().get(j);
            // For example, releaseMonth 3 is archived when month + year*12 exceeds 15, such as
            // month 4 of year 1, which is 16. A releaseMonth of 0 is never archived.
            if(track.releaseMonth != 0 && track.releaseMonth + 12 < MainActivity.save.month + MainActivity.save.year*12) {
                TracksOld oldTrack = new TracksOld(track.getTrackname(), track.pointer);
                oldTrack.monthTrack = track.awardMonth;
                oldTrack.yearTrack = track.awardYear;
                MainActivity.save.getActor().tracksOld.add(0,oldTrack);
                // The index steps back after a removal so that the element shifted into slot j is
                // not skipped.
                MainActivity.save.getActor().getTrackList().remove(j); j--;
            }
        }
        for (int j = 0; j < MainActivity.save.getActor().getAlbumsList().size(); j++){
            Albums album = MainActivity.save.getActor().getAlbumsList().get(j);
            if(album.releaseMonth != 0 && album.releaseMonth + 12 < MainActivity.save.month + MainActivity.save.year*12) {
                // The archive copies the album's name, rating and award and certification flags;
                // the diamond flag is stored as briliant.
                AlbumsOld oldAlbum = new AlbumsOld(album.getAlbumName(), album.getRating());
                oldAlbum.yearAlbum = album.awardYear;
                oldAlbum.golden = album.gold;
                oldAlbum.platinum = album.platinum;
                oldAlbum.briliant = album.diamond;
                MainActivity.save.getActor().albumsOld.add(0,oldAlbum);
                MainActivity.save.getActor().getAlbumsList().remove(j); j--;
            }
        }
        // Clips use monthRelease and the same 12-month rule, keeping only name and rating.
        for (int j = 0; j < MainActivity.save.getActor().clipsList.size(); j++){
            Clip clip = MainActivity.save.getActor().clipsList.get(j);
            if(clip.monthRelease != 0 && clip.monthRelease + 12 < MainActivity.save.month + MainActivity.save.year*12) {
                ClipsOld clipOld = new ClipsOld(clip.clipName, clip.rating);
                MainActivity.save.getActor().clipsOld.add(0,clipOld);
                MainActivity.save.getActor().clipsList.remove(j); j--;
            }
        }

    }

    /**
     * Pays out the business's daily total and wears down its famePoint according to the margin.
     */
    void businessControl(){
        if (MainActivity.save.business1 != null) {
            // total() computes totalMoney, which is credited in the next line.
            MainActivity.save.business1.total();
            MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() + MainActivity.save.business1.totalMoney);

            if (MainActivity.save.business1.famePoint > 0) {
                // The margin is price minus costPrice: above 16 loses 0.05, above 13 loses 0.025
                // and above 10 loses 0.005. At 10 or less famePoint is kept. For example, price 30
                // and cost 15 give 15, which costs 0.025.
                if ((MainActivity.save.business1.price - MainActivity.save.business1.costPrice) > 16) {
                    MainActivity.save.business1.famePoint -= 0.05;
                } else if (MainActivity.save.business1.price - MainActivity.save.business1.costPrice > 13) {
                    MainActivity.save.business1.famePoint -= 0.025;
                } else if (MainActivity.save.business1.price - MainActivity.save.business1.costPrice > 10) {
                    MainActivity.save.business1.famePoint -= 0.005;
                }
            }
        }
    }

    /**
     * Advances each clip by one day: on-sale clips gain views, unfinished clips progress in
     * recording, and a newly released clip posts its release message.
     */
    private void clipsControl(){
        for (int i = 0; i < MainActivity.save.getActor().clipsList.size(); i++) {
            if(MainActivity.save.getActor().clipsList.get(i).saleON) {
                MainActivity.save.getActor().clipsList.get(i).dayViews();
                // A popularity of 0 after today's views ends the clip's sale and posts CLIP_SALES.
                if (MainActivity.save.getActor().clipsList.get(i).popularityRating == 0) {
                    MainActivity.save.getActor().messagesList.add(0, new Messages(Messages.CLIP_SALES, MainActivity.save.getActor().clipsList.get(i), getContext()));
                    MainActivity.save.getActor().clipsList.get(i).saleON = false;
                }
            }

            if(!MainActivity.save.getActor().clipsList.get(i).release) {
                MainActivity.save.getActor().clipsList.get(i).daysRecording();
                // finishMessage makes the recording-finished message appear once, even though
                // progress stays at 100 or more on later days.
                if (MainActivity.save.getActor().clipsList.get(i).progressProcent() >= 100 && !MainActivity.save.getActor().clipsList.get(i).finishMessage) {
                    MainActivity.save.getActor().messagesList.add(0, new Messages(Messages.CLIP_FINISHED, MainActivity.save.getActor().clipsList.get(i), getContext()));
                    MainActivity.save.getActor().clipsList.get(i).finishMessage = true;
                }
            } else if (!MainActivity.save.getActor().clipsList.get(i).releaseMessage){
                // releaseMessage is set first so that the prestige gain and release message happen
                // only on the first day the clip is seen as released.
                MainActivity.save.getActor().clipsList.get(i).releaseMessage = true;
                MainActivity.save.getActor().clipsList.get(i).prestegeCount();
                MainActivity.save.getActor().messagesList.add(0,new Messages(Messages.CLIP_RELESED,MainActivity.save.getActor().clipsList.get(i),getContext()));
            }
        }
    }

    /**
     * Drops messages older than 60 days. The date is measured on a 30-day month and a 360-day
     * year.
     */
    private void deleteMessages(){
        for (int i = 0; i<MainActivity.save.getActor().messagesList.size(); i++){
            // For example, day 10 of month 3 of year 1 gives 10 + 90 + 360 - 60 = 400, so every
            // message dated below 400 is removed.
            if(MainActivity.save.getActor().messagesList.get(i).getDate() < MainActivity.save.day + MainActivity.save.month*30 + MainActivity.save.year*12*30 - 60){
                // The index steps back after removal so that the next message, now at i, is still
                // checked.
                MainActivity.save.getActor().messagesList.remove(i); i--;
            }
        }
    }

    /**
     * At a month change, maybe picks a nearby ranked player as the rival who will diss the actor
     * and schedules the diss for a random day.
     */
    public void dissToPlayerControl(){

        // Refreshes RatingActivity.playersList, the ranked list used both for the random pick and
        // for the actor's position.
        RatingActivity.ratingPlayersPage();



        double random = Math.random();
        // random * (size - 1) truncated gives an index from 0 to size - 2, so the last-ranked
        // player is never chosen.
        random *= RatingActivity.playersList.size()-1;
        int diss = (int)random;
        int position = 0;
        for (int i = 0; i<RatingActivity.playersList.size(); i++)
            if (RatingActivity.playersList.get(i).getName().equals(MainActivity.save.getActor().getName())) position = i;
        Log.i("Positions","Actor position: "+position+"/n"+"Diss position: "+diss);
        // The rival must be within 7 ranks of the actor and not the actor. For example, with the
        // actor at 10, picks 3 to 17 start a diss and any other pick does nothing this month.
        if ((diss <= position+ 7) && (diss >= position- 7) && diss != position) {
            int dayRelease;                       // день релиза нового диса
            random = Math.random();
            random *= 29;
            // The release day is an integer from 1 to 29, used as the countdown that dissUpdate
            // decrements.
            dayRelease = (int) random + 1;
            MainActivity.save.setDissStatus(true);
            // The rival's index in the ranked list differs from its index in save.playerList, so
            // the position is found again by name.
            for (int i = 0; i < MainActivity.save.playerList.size(); i++)
                if (MainActivity.save.playerList.get(i).getName().equals(RatingActivity.playersList.get(diss).getName())){
                    MainActivity.save.dissPlayerPosition = i;
                }
            MainActivity.save.setDissDayRelease(dayRelease);
            dissPlayerName = MainActivity.save.playerList.get(MainActivity.save.dissPlayerPosition).getName();
        }
    }

    /**
     * Counts down the reply of every NPC that has decided to answer the actor's diss. When the
     * countdown is over, that NPC releases its reply track and the result is posted.
     */
    public void dissControl(){
            for (int i = 0; i<MainActivity.save.playerList.size(); i++){
                if (MainActivity.save.playerList.get(i).dissReactionFlag){
                    // The reply is released on the call after dissDays reaches 0.
                    if (MainActivity.save.playerList.get(i).dissDays > 0)   MainActivity.save.playerList.get(i).dissDays--;
                    else{
                        // releaseTracks(false, true) is the reply-track release.
                        MainActivity.save.playerList.get(i).releaseTracks(false,true);
                        MainActivity.save.playerList.get(i).dissReactionFlag = false;
                        for (Tracks track : MainActivity.save.getActor().getTrackList()) {
                            // A result is posted for each actor track aimed at this NPC that is
                            // not in MainActivity.releaseTracks. The null check comes first
                            // because tracks that are not disses have no dissPlayerName.
                            if (track.dissPlayerName != null && !MainActivity.releaseTracks.contains(track) && track.dissPlayerName.equals(MainActivity.save.playerList.get(i).getName())) {

                                NPC npc = MainActivity.save.playerList.get(i).getCopyNpc();
                                MainActivity.save.getActor().messagesList.add(0, new Messages(Messages.MESSAGE_DISS_RESULT, track, npc, getContext()));
                            }
                        }
                    }
                }
            }
    }

    /**
     * Reacts to each diss track the actor has released that has not yet had a reaction. The target
     * NPC either ignores it or starts a reply countdown.
     */
    private void dissReleaseControl(){
        RatingActivity.ratingPlayersPage();
        for (Tracks track : MainActivity.releaseTracks){
            if (track.diss && !track.dissReaction){
                for (int j = 0; j<MainActivity.save.playerList.size(); j++){
                    NPC npc = MainActivity.save.playerList.get(j);
                    if (npc.getName().equals(track.dissPlayerName) && !track.dissReaction){
                        // An NPC with more than four times the actor's reputation in fans ignores
                        // the diss. For example, an actor at 1000 is ignored by an NPC with 4001
                        // fans.
                        if (npc.fans > MainActivity.save.getActor().getReputation()*4) MainActivity.save.playerList.get(j).dissReactionFlag = false;
                        else {
                            MainActivity.save.playerList.get(j).dissReactionFlag = true;
                            // The reply comes in 10 to 29 days, counted down by dissControl.
                            MainActivity.save.playerList.get(j).dissDays = (int)(10 + Math.random()*(30-10));
                        }
                        // A reaction message is posted in both cases, carrying whether the NPC
                        // will reply.
                        MainActivity.save.getActor().messagesList.add(0, new Messages(Messages.MESSAGE_DISS_REACTION, npc, MainActivity.save.playerList.get(j).dissReactionFlag, getContext()));
                    }
                }
            }
        }
    }

    /**
     * Drives the diss started by the rival. It counts down to the rival's release day, then waits
     * for the actor's answer track, and applies a reputation win, loss or penalty.
     */
    public void dissUpdate(){
        if(MainActivity.save.isDissStatus()) {
            dissPlayerName = MainActivity.save.playerList.get(MainActivity.save.dissPlayerPosition).getName();
        }
        // While the countdown is positive it only decrements, so the rival's track comes out on
        // the day after the countdown reaches 0.
        if (MainActivity.save.getDissDayRelease() > 0){
            MainActivity.save.setDissDayRelease(MainActivity.save.getDissDayRelease()-1);
        }else{
            if (MainActivity.save.isDissStatus()) {
                // A react-days value of 30 marks the day the rival's diss is released;
                // releaseTracks(true, false) is that diss release.
                if (MainActivity.save.getDissReactDays() == 30) {
                    MainActivity.save.playerList.get(MainActivity.save.dissPlayerPosition).releaseTracks(true, false);
                    NPC npc = MainActivity.save.playerList.get(MainActivity.save.dissPlayerPosition).getCopyNpc();
                    MainActivity.save.setDissReactDays();
                    MainActivity.save.getActor().messagesList.add(0, new Messages(Messages.MESSAGE_DISS, npc, getContext()));
                }
                else {
                    // Looks for an actor track among MainActivity.releaseTracks with the
                    // disrespect topic that names the current rival. Finding one resolves the diss
                    // and clears dissStatus.
                    for (Tracks track : MainActivity.releaseTracks) {
                        if (track.topic.equals(getString(R.string.topic_dissrespect)) && track.dissPlayerName.equals(MainActivity.save.playerList.get(MainActivity.save.dissPlayerPosition).getName())) {
                            NPC rival = MainActivity.save.playerList.get(MainActivity.save.dissPlayerPosition);
                            NPC npc = rival.getCopyNpc();
                            MainActivity.save.getActor().messagesList.add(0, new Messages(Messages.MESSAGE_DISS_RESULT, track, npc, getContext()));
                            MainActivity.save.setDissStatus(false);
                            MainActivity.save.dissPlayerPosition = 0;
                            // Compares against the rival's first track, so rival.trackList must
                            // hold at least one entry here.
                            if (track.getPointer() >= rival.trackList.get(0).getRating()){
                                // Win: the actor gains 15% of the mean of both audiences. For
                                // example, 1000 reputation and 3000 rival fans give 2000, so +300.
                                double influence = (MainActivity.save.getActor().getReputation() + rival.fans)/2;
                                MainActivity.save.getActor().setReputation(MainActivity.save.getActor().getReputation() + (int)(influence*0.15));
                            }else{
                                // Loss: the actor loses 15% of their own reputation, for example
                                // 1000 becomes 850.
                                double influence = MainActivity.save.getActor().getReputation();
                                MainActivity.save.getActor().setReputation(MainActivity.save.getActor().getReputation() - (int)(influence*0.15));
                            }
                        }
                    }
                }
                // setDissReactDays() is called on every day after the release countdown reaches 0.
                // On the rival's release day it is called twice, in the branch above and here.
                MainActivity.save.setDissReactDays();

                // If react days run out while the diss is still open, the actor loses 25% of
                // reputation, for example 1000 becomes 750, and the diss ends.
                if (MainActivity.save.getDissReactDays() == 0) {
                    Toast.makeText(getContext(), R.string.no_diss_lose_massage, Toast.LENGTH_SHORT).show();
                    double reputation = MainActivity.save.getActor().getReputation();
                    MainActivity.save.getActor().setReputation(MainActivity.save.getActor().getReputation() - (int)(reputation*0.25));
                    MainActivity.save.setDissStatus(false);
                }

            }
        }
    }

    /**
     * noRelease stays true only if no track and no album is on sale. Each feat track also gets its
     * one-time NPC reaction here.
     */
    void noReleaseDaysCount(){
        boolean noRelease = true;
        for (Tracks track : MainActivity.save.getActor().getTrackList()) {
            if (track.saleON) {
                noRelease = false;
            }
            if (track.featName != null){
               // featControl sets reactionFeatFlag only when an NPC with the feat name exists, so
               // a track without a matching NPC is checked again every day.
               if (!track.reactionFeatFlag) featControl(track);
            }
        }
        for (Albums album : MainActivity.save.getActor().getAlbumsList()) {
            if (album.saleON) {
                noRelease = false;
            }
        }
        // The streak counts consecutive days without anything on sale and resets to 0 as soon as
        // something is.
        if(noRelease) MainActivity.save.daysNoRelease++;
        else    MainActivity.save.daysNoRelease = 0;
        // After 30 such days the actor loses 3% of reputation each day, for example 1000 becomes
        // 970.
        if (MainActivity.save.daysNoRelease > 30){
            MainActivity.save.getActor().setReputation(MainActivity.save.getActor().getReputation() - (int)(MainActivity.save.getActor().getReputation()*0.03));
            // The no-release warning is posted only while Messages.releaseFlag is false, and this
            // code sets it right after, so it is posted at most once while the flag stays set.
            if (!Messages.releaseFlag && MainActivity.save.getActor().getReputation() > 0){
                MainActivity.save.getActor().messagesList.add(0, new Messages(Messages.MESSAGE_NO_RELEASE, getContext()));
                Messages.releaseFlag = true;
            }
        }
    }

    /**
     * Asks every NPC whose name matches the feat for its answer and posts that answer. If the NPC
     * accepts, its feat rating and current fan count are stored on the track.
     */
    private void featControl(Tracks track){
        for (NPC npc: MainActivity.save.playerList){
            if (npc.getName().equals(track.featName)){
                npc.reactionsFeat();
                MainActivity.save.getActor().messagesList.add(0,new Messages(Messages.MESSAGE_FEAT,npc.getName(),npc.featFlag,getContext()));
                if (npc.featFlag){
                    track.featRating = npc.featRating();
                    track.featFans = npc.fans;
                }
                // Marks the track as answered so that noReleaseDaysCount skips it from now on.
                track.reactionFeatFlag = true;
            }
        }
    }

    /**
     * Charges the daily wage of each hired worker while work days remain. For example, a beatmaker
     * with 3 days is paid on 3 taps and loses the hired flag on the fourth.
     */
    void upturnWorkers(){
        if (MainActivity.save.isBetmaker() && MainActivity.save.beatmakerWorkDays > 0) {
            MainActivity.save.beatmakerWorkDays--;
            MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - MainActivity.save.beatmakerMoney);
        }else MainActivity.save.setBetmaker(false);

        // The sound engineer follows the same rule with its own days and wage.
        if (MainActivity.save.isSoundEngineer() && MainActivity.save.soundEngineerWorkDays > 0){
            MainActivity.save.soundEngineerWorkDays--;
            MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - MainActivity.save.soundEngineerMoney);
        }else MainActivity.save.setSoundEngineer(false);
    }

    /**
     * Music is stopped while a rewarded video plays and restarted on close only if
     * StartPage.musicOn is set. A finished video grants one reclame token, and a closed
     * interstitial sets MainActivity.showedAds, which the day-15 check reads.
     */
    private void appodealCalbacks(){
        Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
            @Override
            public void onRewardedVideoLoaded(boolean b) {

            }

            @Override
            public void onRewardedVideoFailedToLoad() {
                // The fragment may already be detached when the ad fails, so the toast is shown
                // only when an activity is present.
                if (getActivity() != null) Toast.makeText(getActivity(), R.string.error_reward_offline, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoShown() {
                Objects.requireNonNull(getActivity()).stopService(new Intent(getActivity(), BackgroundMusicService.class));
            }

            @Override
            public void onRewardedVideoFinished(double v, String s) {
                Toast.makeText(getActivity(), R.string.token_reward_message, Toast.LENGTH_SHORT).show();
                // One token per finished video; the reward amount and type reported by Appodeal
                // are not used.
                MainActivity.save.getActor().reclameToken++;
            }

            @Override
            public void onRewardedVideoClosed(boolean b) {
                if (StartPage.musicOn) Objects.requireNonNull(getActivity()).startService(new Intent(getActivity(), BackgroundMusicService.class));
            }

            @Override
            public void onRewardedVideoExpired() {

            }

            @Override
            public void onRewardedVideoClicked() {

            }
        });

        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
            @Override
            public void onInterstitialLoaded(boolean b) {

            }

            @Override
            public void onInterstitialFailedToLoad() {

            }

            @Override
            public void onInterstitialShown() {

            }

            @Override
            public void onInterstitialClosed() {
                // Blocks the day-15 interstitial until the next sleep tap clears the flag.
                MainActivity.showedAds = true;
            }

            @Override
            public void onInterstitialClicked() {

            }

            @Override
            public void onInterstitialExpired() {

            }
        });
    }

    /**
     * Asks whether to watch a rewarded video to earn a reclame token. If none is loaded, it says
     * so with a toast instead.
     */
    @Override
    public void showTokenDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
        builder.setTitle(R.string.worning_title);
        builder.setMessage(R.string.no_reclame_token_massage);
        builder.setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)){
                    Appodeal.show(Objects.requireNonNull(getActivity()), Appodeal.REWARDED_VIDEO);
                    ((MainActivity) getActivity()).ratingBar();
                }
                else {
                    Toast.makeText(getActivity(),R.string.no_load_reclame,Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        androidx.appcompat.app.AlertDialog no_reclameTokenDialog = builder.create();
        no_reclameTokenDialog.show();
    }

    /**
     * Applies one day of sales for the actor's releases. On-sale tracks and eligible albums add
     * money and reputation, advance promotion and announcement countdowns, grant album
     * certifications and post messages as each phase ends.
     */
    void trackAlbumInfluence(){
        // Counts the tracks on sale first, so the conflict check in the next loop knows whether
        // more than one is selling.
        int sales = 0;

        for (Tracks track : MainActivity.save.getActor().getTrackList())
            if (track.saleON) sales++;

        for (int i = 0; i<MainActivity.save.getActor().getTrackList().size(); i++){
            if (MainActivity.save.getActor().getTrackList().get(i).saleON) {
                // When several tracks sell at once, every on-sale track except the one at index 0
                // is marked saleConflict. For example, on-sale tracks at indices 0, 2 and 5 flag 2
                // and 5.
                if (sales > 1 && i != 0) MainActivity.save.getActor().getTrackList().get(i).saleConflict = true;
                // sellTrack() returns today's income, and influence() returns today's reputation
                // gain.
                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() + MainActivity.save.getActor().getTrackList().get(i).sellTrack());
                MainActivity.save.getActor().setReputation(MainActivity.save.getActor().getReputation() + MainActivity.save.getActor().getTrackList().get(i).influence());

                // A running promotion advances through promotionExpectations. When its days are
                // gone, startPromotion is cleared and a single end message is posted.
                if (MainActivity.save.getActor().getTrackList().get(i).promotionDays > 0)
                    MainActivity.save.getActor().getTrackList().get(i).promotionExpectations();
                else if (MainActivity.save.getActor().getTrackList().get(i).startPromotion) {
                    MainActivity.save.getActor().getTrackList().get(i).startPromotion = false;
                    MainActivity.save.getActor().messagesList.add(0, new Messages(Messages.RECLAME_TRACK_END, MainActivity.save.getActor().getTrackList().get(i), getContext()));
                }
                // saleON was true on entry to this branch, so false here means one of the calls
                // above ended the sale today, and the end-of-sales message is posted.
                if (!MainActivity.save.getActor().getTrackList().get(i).saleON) {
                    MainActivity.save.getActor().messagesList.add(0, new Messages(Messages.MESSAGE_SALES_TRACk, MainActivity.save.getActor().getTrackList().get(i), getContext()));
                }
            }
            // Unreleased tracks run their announcement countdown, then get one ANONS_TRACK_END
            // message when it ends.
            if (!MainActivity.save.getActor().getTrackList().get(i).isRelease() && MainActivity.save.getActor().getTrackList().get(i).anonsDays > 0){
                MainActivity.save.getActor().getTrackList().get(i).anonsExpectations();
            } else if (!MainActivity.save.getActor().getTrackList().get(i).isRelease() && MainActivity.save.getActor().getTrackList().get(i).anonsStart){
                MainActivity.save.getActor().getTrackList().get(i).anonsStart = false;
                MainActivity.save.getActor().messagesList.add(0,new Messages(Messages.ANONS_TRACK_END,MainActivity.save.getActor().getTrackList().get(i),getContext()));
            }
        }
        for (int i = 0; i<MainActivity.save.getActor().getAlbumsList().size(); i++){
            // A released album keeps selling while ratingExpectations is positive. Once that is no
            // longer true, the else-if below ends its sale.
            if (MainActivity.save.getActor().getAlbumsList().get(i).isRelease() && MainActivity.save.getActor().getAlbumsList().get(i).ratingExpectations > 0) {
                if (MainActivity.save.getActor().getAlbumsList().get(i).promotionDays > 0) {
                    MainActivity.save.getActor().getAlbumsList().get(i).promotionExpectations();
                }else if (MainActivity.save.getActor().getAlbumsList().get(i).startPromotion){
                    MainActivity.save.getActor().getAlbumsList().get(i).startPromotion = false;
                    MainActivity.save.getActor().messagesList.add(0, new Messages(Messages.RECLAME_ALBUM_END, MainActivity.save.getActor().getAlbumsList().get(i), getContext()));
                }
                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() + MainActivity.save.getActor().getAlbumsList().get(i).sellAlbum());
                MainActivity.save.getActor().setReputation(MainActivity.save.getActor().getReputation() + MainActivity.save.getActor().getAlbumsList().get(i).influenceAlbum());
                // Gold is awarded once, for sales from 500000 up to below 1000000, and counts
                // entry 0 of awardsList.
                if (MainActivity.save.getActor().getAlbumsList().get(i).getSellAlbums() >= 500000 && MainActivity.save.getActor().getAlbumsList().get(i).getSellAlbums() < 1000000 && !MainActivity.save.getActor().getAlbumsList().get(i).gold) {
                    MainActivity.save.getActor().getAlbumsList().get(i).gold = true;
                    MainActivity.save.awardsList.get(0).setCount();
                    AlertDialog.Builder awardDialog = new AlertDialog.Builder(getActivity());
                    LayoutInflater inflaterAward = LayoutInflater.from(getActivity());
                    View viewAward = inflaterAward.inflate(R.layout.awards_massage, null);
                    awardDialog.setView(viewAward);
                    awardDialog.setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    AlertDialog d = awardDialog.create();
                    d.show();

                    TextView massage = d.findViewById(R.id.awardsMassageDialog);
                    ImageView awardImage = d.findViewById(R.id.awardsIconDialog);
                    massage.setText(getString(R.string.awards_massage1_dialog, getString(R.string.album_name), MainActivity.save.getActor().getAlbumsList().get(i).getAlbumName(), MainActivity.save.awardsList.get(0).getName()));
                    awardImage.setImageResource(R.drawable.album_disc_gold);
                }
                 // Platinum covers 1000000 up to below 10000000, replaces gold and counts entry 1.
                 // An album that passes 1000000 in one day without gold gets only platinum.
                 if (MainActivity.save.getActor().getAlbumsList().get(i).getSellAlbums() >= 1000000 && MainActivity.save.getActor().getAlbumsList().get(i).getSellAlbums() < 10000000 && !MainActivity.save.getActor().getAlbumsList().get(i).platinum) {
                     MainActivity.save.getActor().getAlbumsList().get(i).platinum = true;
                     MainActivity.save.getActor().getAlbumsList().get(i).gold = false;
                     MainActivity.save.awardsList.get(1).setCount();
                     AlertDialog.Builder  awardDialog = new AlertDialog.Builder(getActivity());
                     LayoutInflater inflaterAward = LayoutInflater.from(getActivity());
                     View viewAward = inflaterAward.inflate(R.layout.awards_massage, null);
                     awardDialog.setView(viewAward);
                     awardDialog.setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {

                         }
                     });
                     AlertDialog d = awardDialog.create();
                     d.show();

                     TextView massage = d.findViewById(R.id.awardsMassageDialog);
                     ImageView awardImage = d.findViewById(R.id.awardsIconDialog);
                     massage.setText(getString(R.string.awards_massage1_dialog, getString(R.string.album_name), MainActivity.save.getActor().getAlbumsList().get(i).getAlbumName(), MainActivity.save.awardsList.get(1).getName()));
                     awardImage.setImageResource(R.drawable.album_disc_platinum);
                 }
                 // Diamond covers 10000000 and above, clears both lower flags and counts entry 2.
                 // The three checks are separate ifs, so the same day can move an album through
                 // them in order.
                 if (MainActivity.save.getActor().getAlbumsList().get(i).getSellAlbums() >= 10000000 && !MainActivity.save.getActor().getAlbumsList().get(i).diamond) {
                     MainActivity.save.getActor().getAlbumsList().get(i).diamond = true;
                     MainActivity.save.getActor().getAlbumsList().get(i).gold = false;
                     MainActivity.save.getActor().getAlbumsList().get(i).platinum = false;
                     MainActivity.save.awardsList.get(2).setCount();
                     AlertDialog.Builder  awardDialog = new AlertDialog.Builder(getActivity());
                     LayoutInflater inflaterAward = LayoutInflater.from(getActivity());
                     View viewAward = inflaterAward.inflate(R.layout.awards_massage, null);
                     awardDialog.setView(viewAward);
                     awardDialog.setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {

                         }
                     });
                     AlertDialog d = awardDialog.create();
                     d.show();

                     TextView massage = d.findViewById(R.id.awardsMassageDialog);
                     ImageView awardImage = d.findViewById(R.id.awardsIconDialog);
                     massage.setText(getString(R.string.awards_massage1_dialog, getString(R.string.album_name), MainActivity.save.getActor().getAlbumsList().get(i).getAlbumName(), MainActivity.save.awardsList.get(2).getName()));
                     awardImage.setImageResource(R.drawable.album_disc_almaz);
                 }//awards

            }else if (MainActivity.save.getActor().getAlbumsList().get(i).isRelease() && MainActivity.save.getActor().getAlbumsList().get(i).saleON) {
                // Ends the sale with one message. saleON is cleared here, so the message is not
                // repeated on later days.
                MainActivity.save.getActor().getAlbumsList().get(i).saleON = false;
                MainActivity.save.getActor().messagesList.add(0, new Messages(Messages.MESSAGE_SALES_ALBUM, MainActivity.save.getActor().getAlbumsList().get(i), getContext()));

            }
            // Unreleased albums run the same announcement countdown as tracks, ending with
            // ANONS_ALBUM_END.
            if (!MainActivity.save.getActor().getAlbumsList().get(i).isRelease() && MainActivity.save.getActor().getAlbumsList().get(i).anonsDays > 0){
                MainActivity.save.getActor().getAlbumsList().get(i).anonsExpectations();
            } else if (!MainActivity.save.getActor().getAlbumsList().get(i).isRelease() && MainActivity.save.getActor().getAlbumsList().get(i).anonsStart){
                MainActivity.save.getActor().getAlbumsList().get(i).anonsStart = false;
                MainActivity.save.getActor().messagesList.add(0,new Messages(Messages.ANONS_ALBUM_END,MainActivity.save.getActor().getAlbumsList().get(i),getContext()));
            }

        }
        // Reputation is clamped at 0 so that negative influence from a day's sales never leaves it
        // below zero.
        if (MainActivity.save.getActor().getReputation() < 0) MainActivity.save.getActor().setReputation(0);
    }

}
