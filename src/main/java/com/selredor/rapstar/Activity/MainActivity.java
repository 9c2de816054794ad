/*
 * The main game screen. It shows four swipeable pages tied to a tab strip and keeps the top status
 * bar (reputation, money, energy, tokens, unread messages) in step with the shared static save.
 * That save must be set before this screen opens. On creation the screen fills in any lists the
 * save lacks and builds the award entries. It then either restores the actor image for a loaded
 * game, or attaches style, topic and track-name arrays and inserts a new save record; after that
 * it recounts disc awards and selects the second tab. time() moves tracks and albums flagged for
 * release into the static release lists, posts release messages and settles label contracts, while
 * StartPage.nextActivityFlag decides whether leaving the screen stops the background music.
 */
package com.selredor.rapstar.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.selredor.rapstar.Classes.Albums;
import com.selredor.rapstar.Classes.BackgroundMusicService;
import com.selredor.rapstar.Classes.Clip;
import com.selredor.rapstar.Classes.Messages;
import com.selredor.rapstar.Classes.RecordingStudio;
import com.selredor.rapstar.Classes.Tracks;
import com.selredor.rapstar.MainMenu.FragmentUpdater;
import com.selredor.rapstar.MainMenu.MainFragment;
import com.selredor.rapstar.MainMenu.PagerAdapter;
import com.selredor.rapstar.MainMenu.RecordFragment;
import com.selredor.rapstar.MainMenu.WorkFragment;
import com.selredor.rapstar.R;
import com.selredor.rapstar.SavesDB.Awards;
import com.selredor.rapstar.SavesDB.SaveInsert;
import com.selredor.rapstar.SavesDB.Save;
import com.selredor.rapstar.SavesDB.SaveUpdate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Game state sits in static fields so static code such as saveUpdate can reach it without an
 * instance of this screen; if save or its actor is null, onCreate finishes the screen at once.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Every method here reads the game through this object, but only onCreate, createSave and
     * saveUpdate guard against it being null.
     */
    public static Save save;
    public static int saveID;

    PagerAdapter adapter;
    ViewPager pager;
    TabLayout tabLayout;
    TabItem mainItem, recordItem, workItem, messageItem;

    TextView energyCount, tokenCount, fansMain, moneyMain, messageCount;
    ProgressBar energyBar;
    ImageView messageOval;

    public ArrayList<String> trackNames;
    public String[] stylesArray;

    /**
     * Read only in onCreate here: true takes the load branch, false (the start value) builds the
     * arrays and inserts a new save.
     */
    static boolean loading = false;
    /**
     * When true, the next selection of the record tab calls updateFragment on that page once and
     * then clears the flag.
     */
    public static boolean nextMonth = false;
    public static int countTrack = 0;

    public static boolean showedAds = false;

    /**
     * Both lists are replaced by new ones on each time() call, so they hold only what that call
     * released.
     */
    public static ArrayList<Tracks> releaseTracks = new ArrayList<>();
    public static ArrayList<Albums> releaseAlbums = new ArrayList<>();

    @Override
    public void onBackPressed() {

        // Only the positive button closes the screen. The flag is set after finish() but still
        // before onPause runs, because the lifecycle callbacks come after this click handler
        // returns, so onPause leaves the music service running.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Add the buttons
        builder.setMessage(R.string.back_on_start_page);
        builder.setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User clicked OK button
                finish();
                StartPage.nextActivityFlag = true;
            }
        });
        // No action is needed here, because an AlertDialog button dismisses the dialog by itself.
        builder.setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
            }
        });

        // Create the AlertDialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared on entry so that, unless something sets it again, leaving this screen stops the
        // music in onPause.
        StartPage.nextActivityFlag = false;
        setContentView(R.layout.activity_main);

        pager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabLayout);
        // setupViewPager uses the pager and tabLayout fields, so both must be found first;
        // setupWithViewPager then builds one tab per adapter page, giving the four tabs used
        // below.
        setupViewPager(pager);
        tabLayout.setupWithViewPager(pager);

        mainItem = findViewById(R.id.tabItem);
        recordItem = findViewById(R.id.tabItem2);
        workItem = findViewById(R.id.tabItem3);
        messageItem = findViewById(R.id.tabItem4);

        energyCount = findViewById(R.id.mainEnergyCount);
        energyBar = findViewById(R.id.mainEnergyProgressBar);
        tokenCount = findViewById(R.id.reclameTokenCount);
        fansMain = findViewById(R.id.fansRatingBar);
        messageOval = findViewById(R.id.messageOval);
        messageCount = findViewById(R.id.messageCount);
        moneyMain = findViewById(R.id.moneyRatingBar);


        // Positions 0 to 3 follow the page order in setupViewPager; requireNonNull throws if fewer
        // tabs exist. Tab 1 starts with its active icon because it is selected at the end of
        // onCreate.
        Objects.requireNonNull(tabLayout.getTabAt(0)).setIcon(R.drawable.home_icon_grey);
        Objects.requireNonNull(tabLayout.getTabAt(1)).setIcon(R.drawable.microphone_icon);
        Objects.requireNonNull(tabLayout.getTabAt(2)).setIcon(R.drawable.work_icon_black);
        Objects.requireNonNull(tabLayout.getTabAt(3)).setIcon(R.drawable.message_icon_black);

        //Проверка на загрузку главного актёра
        try {
            if (save.getActor() == null) {
                finish();
                return;
            }
        } catch (NullPointerException e) {
            finish();
            return;
        }

        //Сброс некорректного количества рекламных токенов
        if(save.getActor().reclameToken > 10000){
            save.getActor().reclameToken = 0;
        }

        // A save read without these lists gets empty ones, so the clip loop below and the message
        // count in ratingBar do not fail.
        if (save.getActor().clipsList == null) {
            save.getActor().clipsList = new ArrayList<>();
        }
        //Сброс клипов
        for (Clip currentClip : save.getActor().clipsList)
            currentClip.resetClips();

        if (save.getActor().messagesList == null) {
            save.getActor().messagesList = new ArrayList<>();
        }

        // Only tracksOld is tested, so albumsOld and clipsOld are created as a group with it and
        // replace whatever they held.
        if (save.getActor().tracksOld == null) {
            save.getActor().tracksOld = new ArrayList<>();
            save.getActor().albumsOld = new ArrayList<>();
            save.getActor().clipsOld = new ArrayList<>();
        }

        // The order matters: resetAwards writes counts by index, with 0 for gold, 1 for platinum
        // and 2 for diamond.
        if(save.awardsList == null || save.awardsList.size() == 0) {
            // A null list is logged as size 0.
            Log.i("awardsList1", "Size: " + (save.awardsList == null ? 0 : save.awardsList.size()));
            save.awardsList = new ArrayList<>();
            save.awardsList.add(new Awards(getString(R.string.award_golden_disc_name), R.drawable.album_disc_gold, Awards.ALBUM_GOLD));
            save.awardsList.add(new Awards(getString(R.string.award_platinum_disc_name), R.drawable.album_disc_platinum, Awards.ALBUM_PLATINUM));
            save.awardsList.add(new Awards(getString(R.string.awawrd_almaz_disc_name), R.drawable.album_disc_almaz, Awards.ALBUM_ALMAZ));
            save.awardsList.add(new Awards(getString(R.string.awawrd_track_month), R.drawable.award_month_track, Awards.TRACK_MONTH));
            save.awardsList.add(new Awards(getString(R.string.awawrd_track_year), R.drawable.award_year_tracks, Awards.TRACK_YEAR));
            save.awardsList.add(new Awards(getString(R.string.awawrd_album_year), R.drawable.award_year_disc, Awards.ALBUM_YEAR));
        }
        Log.i("awardsList2", "Size: " + save.awardsList.size());
        if (loading) {
            load();
        } else {
            // getString follows the current locale, so on each fresh start these arrays are
            // rebuilt in the device language.
            stylesArray = new String[]{
                    getString(R.string.style_lyrics),
                    getString(R.string.style_OldSchool),
                    getString(R.string.style_gangsta),
                    getString(R.string.style_mumble),
                    getString(R.string.style_trap),
                    getString(R.string.style_grime),
                    getString(R.string.style_club),
                    getString(R.string.style_crunk),
                    getString(R.string.style_alternative),
                    getString(R.string.style_fank),
                    getString(R.string.style_cloud),
                    getString(R.string.style_horrorcore),
                    getString(R.string.style_reggiton)};


            save.AllTopicTracks = new String[]{getString(R.string.topic_life),
                    getString(R.string.topic_love),
                    getString(R.string.topic_drugs),
                    getString(R.string.topic_friends),
                    getString(R.string.topic_zog),
                    getString(R.string.topic_sex),
                    getString(R.string.topic_war),
                    getString(R.string.topic_matherland),
                    getString(R.string.topic_criminal),
                    getString(R.string.topic_dissrespect),
                    getString(R.string.topic_money),
                    getString(R.string.topic_success),
                    getString(R.string.topic_political)};

            save.arrayStyles = stylesArray;


            // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList that can
            // grow.
            trackNames = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.trackNames)));
            save.allTrackNames = trackNames;
            // Runs only in the new-game branch, after the arrays are attached to save, so a loaded
            // game is not inserted again.
            createSave();

        }

        if (save.getStudio() == null) {
            save.setStudio(new RecordingStudio());
        }

        // Must come after the null fixes above, since it iterates messagesList.
        ratingBar();

        // Four starting styles and five starting topics; topicNames is only created together with
        // stylesNames.
        if (save.stylesNames == null) {
            save.stylesNames = new ArrayList<>();
            save.stylesNames.add(getString(R.string.style_OldSchool));
            save.stylesNames.add(getString(R.string.style_lyrics));
            save.stylesNames.add(getString(R.string.style_mumble));
            save.stylesNames.add(getString(R.string.style_gangsta));

            save.topicNames = new ArrayList<>();
            save.topicNames.add(getString(R.string.topic_love));
            save.topicNames.add(getString(R.string.topic_drugs));
            save.topicNames.add(getString(R.string.topic_money));
            save.topicNames.add(getString(R.string.topic_life));
            save.topicNames.add(getString(R.string.topic_dissrespect));
        }

        // Selecting tab 1 fires onTabSelected, which moves the pager, sets the microphone icon and
        // refreshes the record page when nextMonth is set.
        final TabLayout.Tab tab = tabLayout.getTabAt(1);
        resetAwards();
        tab.select();
    }

    /**
     * Unlike the new-game branch, this leaves styles, topics and track names as they are and only
     * restores the player image.
     */
    private void load() {
        save.getActor().playerImage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Music stops whenever the screen is left, unless the back dialog's positive button set
        // the flag first.
        if (!StartPage.nextActivityFlag)
            stopService(new Intent(this, BackgroundMusicService.class));
    }

    @Override
    protected void onResume() {
        // Called after onCreate too, so on first display the bar is refreshed twice.
        super.onResume();

        ratingBar();
        StartPage.nextActivityFlag = false;
        if (StartPage.musicOn)
            startService(new Intent(this, BackgroundMusicService.class));
    }

    @Override
    protected void onStop() {
        super.onStop();


    }

    private void createSave() {
        // Without this guard the insert would get a null save or a save without an actor.
        if (save != null && save.getActor() != null) {
            new SaveInsert().execute(save);
        }
    }

    /**
     * The order of addFragment fixes the positions 0 to 3 that the tab listener checks.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new PagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new MainFragment());
        adapter.addFragment(new RecordFragment());
        adapter.addFragment(new WorkFragment());
        adapter.addFragment(new MessagesActivity());
        pager.setAdapter(adapter);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                pager.setCurrentItem(tab.getPosition());
                // The selected tab gets its light or coloured icon, and onTabUnselected swaps it
                // back to the grey or black one.
                if (tab.getPosition() == 0)
                    tabLayout.getTabAt(0).setIcon(R.drawable.home_icon_white);
                if (tab.getPosition() == 1) {
                    tabLayout.getTabAt(1).setIcon(R.drawable.microphone_icon);

                    // Only the page at position 1 is cast to FragmentUpdater, and the flag is
                    // consumed so the refresh happens once per set.
                    if (nextMonth) {
                        ((FragmentUpdater) adapter.getItem(tab.getPosition())).updateFragment();
                        nextMonth = false;
                    }
                }
                if (tab.getPosition() == 2)
                    tabLayout.getTabAt(2).setIcon(R.drawable.work_icon);
                if (tab.getPosition() == 3)
                    tabLayout.getTabAt(3).setIcon(R.drawable.message_icon);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                if (tab.getPosition() == 0)
                    tabLayout.getTabAt(0).setIcon(R.drawable.home_icon_grey);
                if (tab.getPosition() == 1)
                    tabLayout.getTabAt(1).setIcon(R.drawable.microphone_icon_black);
                if (tab.getPosition() == 2)
                    tabLayout.getTabAt(2).setIcon(R.drawable.work_icon_black);
                if (tab.getPosition() == 3)
                    tabLayout.getTabAt(3).setIcon(R.drawable.message_icon_black);
            }


            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Keeps the tab selection following swipes, so swiping also triggers the icon and refresh
        // logic above.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    /**
     * Only called when there is an actor to write and the game is not over (its save is deleted).
     * It runs the update as a task rather than blocking the caller.
     */
    public static void saveUpdate() {
        if (save != null && save.getActor() != null && !save.gameOverFlag) {
            new SaveUpdate().execute(save);
        }
    }


    /**
     * Each flag is counted on its own, so an album marked both gold and platinum counts in both.
     * For example, one album with gold and platinum plus one with gold only gives gold 2, platinum
     * 1, diamond 0.
     */
    private void resetAwards() {
        int countGold = 0, countPlatinum = 0, countDiamond = 0;

        for (Albums currentAlbumse : save.getActor().getAlbumsList()) {
            if (currentAlbumse.gold) {
                countGold += 1;
            }
            if (currentAlbumse.platinum) {
                countPlatinum += 1;
            }
            if (currentAlbumse.diamond) {
                countDiamond += 1;
            }
        }
        save.awardsList.get(0).setCount(countGold);
        save.awardsList.get(1).setCount(countPlatinum);
        save.awardsList.get(2).setCount(countDiamond);
    }

    public void ratingBar() {

        // Prestige maximum is recalculated before the values are shown.
        save.getActor().calculatePrestigeMAX();
        fansMain.setText("" + save.getActor().getReputation());
        moneyMain.setText(save.getActor().getMoney() + "$");
        energyCount.setText(getString(R.string.energy_main_page_count, save.getActor().energyCount, save.getActor().energyMax));
        energyBar.setMax(save.getActor().energyMax);
        energyBar.setProgress(save.getActor().energyCount);
        tokenCount.setText(save.getActor().reclameToken + "");
        // Only unopened messages count. For example, five messages with two opened show 3; with
        // zero, both the oval and the number are hidden.
        int countMessages = 0;
        for (Messages currentMessage : save.getActor().messagesList)
            if (!currentMessage.isOpened())
                countMessages++;
        if (countMessages > 0) {
            messageOval.setVisibility(View.VISIBLE);
            messageCount.setVisibility(View.VISIBLE);
            messageCount.setText(countMessages + "");
        } else {
            messageOval.setVisibility(View.INVISIBLE);
            messageCount.setVisibility(View.INVISIBLE);
        }
    }

    public void time() {
        // Fresh lists are made here instead of cleared, so any earlier reference to the old lists
        // keeps its contents.
        releaseTracks = new ArrayList<>();
        releaseAlbums = new ArrayList<>();

        for (int i = 0; i < save.getActor().getTrackList().size(); i++) {
            Tracks tracks = save.getActor().getTrackList().get(i);
            if (tracks.startRelease) {
                releaseTracks.add(tracks);
                // Clearing the flag as each item is collected means each release is reported only
                // once, even when time() runs again.
                save.getActor().getTrackList().get(i).startRelease = false;
            }
        }

        for (int i = 0; i < save.getActor().getAlbumsList().size(); i++) {
            Albums albums = save.getActor().getAlbumsList().get(i);
            if (albums.startRelease) {
                releaseAlbums.add(albums);
                save.getActor().getAlbumsList().get(i).startRelease = false;
            }
        }

        if (!releaseTracks.isEmpty()) {
            //Сообщения о выпуске треков
            for (Tracks currentTracks : releaseTracks) {
                // Inserting at index 0 puts newer messages on top; releasing tracks A then B
                // leaves B above A.
                save.getActor().messagesList.add(0, new Messages(Messages.MESSAGE_RELEASE_TRACK, currentTracks, getApplicationContext()));
            }
        }

        if (!releaseAlbums.isEmpty()) {

            //Сообщения о выпуске альбомов
            for (Albums currentAlbum : releaseAlbums) {
                save.getActor().messagesList.add(0, new Messages(Messages.MESSAGE_RELEASE_ALBUM, currentAlbum, getApplicationContext()));

            }

            // For each contract album, every label with startContract set is settled. A rating
            // strictly above contractMinPoint uses up one album from the contract, while an equal
            // or lower rating ends the contract with a failure message and removes the contract
            // albums.
            for (Albums currentAlbums : releaseAlbums) {
                if (currentAlbums.isContract) {
                    for (int i = 0; i < save.getLabelsList().size(); i++) {
                        if (save.getLabelsList().get(i).startContract) {
                            if (currentAlbums.getRating() > save.getLabelsList().get(i).contractMinPoint) {
                                save.getLabelsList().get(i).contractAlbumCount--;
                            } else {
                                save.getActor().messagesList.add(0, new Messages(Messages.CONTRACT_END, save.getLabelsList().get(i), false, getApplicationContext()));
                                save.getLabelsList().get(i).contractIsFalse();
                                LabelsActivity.deleteContractAlbums();
                            }
                            // Checked after the decrement, so a contract with one album left and a
                            // rating of 50 against a minimum of 40 drops to 0 and ends with a
                            // success message.
                            if (save.getLabelsList().get(i).contractAlbumCount == 0) {
                                save.getActor().messagesList.add(0, new Messages(Messages.CONTRACT_END, save.getLabelsList().get(i), true, getApplicationContext()));
                                save.getLabelsList().get(i).contractIsFinish();
                            }
                            // The status bar is refreshed after each label is settled, so the
                            // shown values reflect the contract changes.
                            ratingBar();
                        }
                    }
                }
            }
        }
    }


}
