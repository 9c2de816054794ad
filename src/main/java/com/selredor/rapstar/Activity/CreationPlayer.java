/*
 * Runs the new-player screen: the user types a name, picks a sex and one of ten portraits for it,
 * and spends two free points across three skills that each start at 1. Each point, portrait or
 * name change re-runs buttonStatus, so Next unlocks only once a name is typed and every point is
 * spent. Pressing Next builds the rival NPC list, the player's six skills, the Player and the
 * award list, stores them in MainActivity.save, and opens StartHelp. StartPage.nextActivityFlag is
 * shared with onPause: it is false while the user stays here and true when leaving through Back or
 * Next, so only other exits stop the background music service.
 */
package com.selredor.rapstar.Activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selredor.rapstar.Classes.BackgroundMusicService;
import com.selredor.rapstar.Classes.NPC;
import com.selredor.rapstar.Classes.Player;
import com.selredor.rapstar.Classes.Skills;
import com.selredor.rapstar.R;
import com.selredor.rapstar.SavesDB.Awards;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CreationPlayer  extends AppCompatActivity {
    TextView flowPointsStart, textPointsStart, musicPointsStart;
    /**
     * Portrait number passed to Player; after imagePersSelected it is countImage + 1, so 1 to 10.
     */
    int image  = 1;
    /**
     * Static, so the created Player stays reachable after this activity ends; it stays null until
     * Next is pressed.
     */
    static Player actor;
    /**
     * True selects the man icon set and false the woman set; the same flag is passed to Player.
     */
    boolean sex = true;
    private ImageView persImage;
    ImageView prevImage, nextImage;
    TextView selectedPoints;
    EditText enterName;
    String name;
    Button nextBut;
    RadioGroup sexGroup;
    RadioButton buttonFemale, buttonMale;
    Button backButton;

    /**
     * Zero-based index into the current icon set; the arrow listeners keep it in 0 to 9.
     */
    int countImage = 0;
    /**
     * Free points still to spend; together with flow, text and music the total stays at 5.
     */
    int pointCount = 2;

    List<NPC> playerList = new ArrayList<>();
    /**
     * The set drops any NPC equal to one already added, by NPC's own equals, before the entries
     * are copied into playerList.
     */
    Set<NPC> players = new HashSet<>();

    private void addOtherPlayers(){
        // Built anew on every press of Next.
        players.clear();
        playerList = new ArrayList<>();

        players.add(new NPC("Oxymoron",true));
        players.add(new NPC("Bazta",true));
        players.add(new NPC("Lil Kick",true));
        players.add(new NPC("Grod",true));
        players.add(new NPC("25/16",true));
        players.add(new NPC("Kick Star",true));
        players.add(new NPC("Ramsez",true));
        players.add(new NPC("Trigada",true));
        players.add(new NPC("Banzai",true));
        players.add(new NPC("Eniman",true));
        players.add(new NPC("Smoky Moky",true));
        players.add(new NPC("Ananondaz",true));
        players.add(new NPC("GO-PAC",true));
        players.add(new NPC("Grand Master Beat",true));
        players.add(new NPC("Gruff",true));
        players.add(new NPC("Good Dog",true));
        players.add(new NPC("Dr.Drel",true));
        players.add(new NPC("Hardy-E",true));
        players.add(new NPC("Notarius B.O.G.",true));
        players.add(new NPC("Basta Rams",true));
        players.add(new NPC("T-Paint",true));
        players.add(new NPC("Rocky-F",true));
        players.add(new NPC("Day-Z",true));
        players.add(new NPC("Fezruk",true));
        players.add(new NPC("Log Doc",true));
        players.add(new NPC("Maks Borsh",true));
        players.add(new NPC("Rem Giga",true));
        players.add(new NPC("ParadoxXx DS",true));

        players.add(new NPC("Gudroponka",false));
        players.add(new NPC("MC Anuta",false));
        players.add(new NPC("Nofame",false));
        players.add(new NPC("Marmeladova",false));
        players.add(new NPC("Feergie",false));
        players.add(new NPC("Awira",false));
        players.add(new NPC("Bryanna",false));
        players.add(new NPC("Gung Banks",false));
        players.add(new NPC("Old M.A.",false));
        players.add(new NPC("Forestpussy",false));
        players.add(new NPC("Kilo Fish",false));
        players.add(new NPC("Monster Boo",false));

        // The list takes the HashSet's iteration order, so which NPC lands at which index, and so
        // in which tier, does not follow the order the names are written above.
        playerList.addAll(players);

        // Tiers go by index: 0 to 6 get type 1, 7 to 14 type 2, 15 to 24 type 3, 25 to 34 type 4,
        // and the rest type 5; with all 40 names distinct that is 7, 8, 10, 10 and 5 NPCs.
        for(int i = 0; i  < playerList.size(); i++){
            if(i < 7){
                playerList.get(i).playerType = 1;
            }else if(i < 15){
                playerList.get(i).playerType = 2;
            }else if(i < 25){
                playerList.get(i).playerType = 3;
            }else if(i < 35){
                playerList.get(i).playerType = 4;
            }else{
                playerList.get(i).playerType = 5;
            }
            playerList.get(i).randomFans();
        }

        // Replaces any earlier list in the save, so pressing Next again overwrites the previous
        // rivals.
        MainActivity.save.playerList = playerList;
    }


    /**
     * Each skill starts at 1 and can only rise by taking a point from pointCount, so flow + text +
     * music + pointCount is always 5.
     */
    int flow=1, text = 1, music = 1;
    /**
     * Shared click handler for the three plus buttons, picked by view id. For example, from text 1
     * and 2 free points, two taps on the text plus button give text 3 and 0 points left, and Next
     * unlocks if a name is set.
     */
    public void addButton(View view){
        switch ((view.getId())){
            case (R.id.addTextStart):
                if(pointCount!=0){
                    text++;
                    textPointsStart.setText(""+text);
                    pointCount--;
                    buttonStatus();
                    resetPointsText();
                }else if (pointCount == 0) {
                    buttonStatus();
                    resetPointsText();
                }
                break;
            case (R.id.addFlowStart):
                if(pointCount != 0){
                    flow++;
                    flowPointsStart.setText(""+flow);
                    pointCount--;
                    buttonStatus();
                    resetPointsText();
                }else if (pointCount == 0) {
                    buttonStatus();
                    resetPointsText();
                }
                break;
            case (R.id.addMusicStart):
                if(pointCount!=0){
                    music++;
                    musicPointsStart.setText(""+music);
                    pointCount--;
                    buttonStatus();
                    resetPointsText();
                }else if (pointCount == 0) {
                    buttonStatus();
                    resetPointsText();
                }
                break;
        }
        resetPointsText();
    }

    /**
     * Shared click handler for the three minus buttons: it returns one point to the pool but never
     * lowers a skill below its starting value of 1, so the pool can never exceed 2.
     */
    public void delButton(View view){
        switch ((view.getId())){
            case (R.id.delTextStart):
                if(text>1){
                    text--;
                    textPointsStart.setText(""+text);
                    pointCount++;
                }
                buttonStatus();
                resetPointsText();
                break;
            case (R.id.delFlowStart):
                if(flow>1){
                    flow--;
                    flowPointsStart.setText(""+flow);
                    pointCount++;
                }
                buttonStatus();
                resetPointsText();
                break;
            case (R.id.delMusicStart):
                if(music>1){
                    music--;
                    musicPointsStart.setText(""+music);
                    pointCount++;
                }
                buttonStatus();
                resetPointsText();
                break;
        }

    }


    /**
     * Next is enabled only with a non-empty name and zero points left. The shown name is copied
     * here every time; the key listener also copies it.
     */
    private void buttonStatus(){
        name=enterName.getText().toString();
        if (!enterName.getText().toString().equals("") && pointCount == 0){
            nextBut.setEnabled(true);
        }else {
            nextBut.setEnabled(false);
        }
    }

         /**
          * Maps countImage 0 to 9 to the matching icon of the set chosen by sex and sets image to
          * countImage + 1, so index 4 shows icon 5 and stores 5; an index outside 0 to 9 leaves
          * both unchanged.
          */
         void imagePersSelected(){
        if(sex == true) {
            if (countImage == 0) {
                persImage.setImageResource(R.drawable.man_icon1);
                image = 1;
            }
            if (countImage == 1) {
                persImage.setImageResource(R.drawable.man_icon2);
                image = 2;
            }
            if (countImage == 2) {
                persImage.setImageResource(R.drawable.man_icon3);
                image = 3;
            }
            if (countImage == 3) {
                persImage.setImageResource(R.drawable.man_icon4);
                image = 4;
            }
            if (countImage == 4) {
                persImage.setImageResource(R.drawable.man_icon5);
                image = 5;
            }
            if (countImage == 5) {
                persImage.setImageResource(R.drawable.man_icon6);
                image = 6;
            }
            if (countImage == 6) {
                persImage.setImageResource(R.drawable.man_icon7);
                image = 7;
            }
            if (countImage == 7) {
                persImage.setImageResource(R.drawable.man_icon8);
                image = 8;
            }
            if (countImage == 8) {
                persImage.setImageResource(R.drawable.man_icon9);
                image = 9;
            }
            if (countImage == 9) {
                persImage.setImageResource(R.drawable.man_icon10);
                image = 10;
            }
        }
        else {
            if (countImage == 0) {
                persImage.setImageResource(R.drawable.woman_icon1);
                image = 1;
            }
            if (countImage == 1) {
                persImage.setImageResource(R.drawable.woman_icon2);
                image = 2;
            }
            if (countImage == 2) {
                persImage.setImageResource(R.drawable.woman_icon3);
                image = 3;
            }
            if (countImage == 3) {
                persImage.setImageResource(R.drawable.woman_icon4);
                image = 4;
            }
            if (countImage == 4) {
                persImage.setImageResource(R.drawable.woman_icon5);
                image = 5;
            }
            if (countImage == 5) {
                persImage.setImageResource(R.drawable.woman_icon6);
                image = 6;
            }
            if (countImage == 6) {
                persImage.setImageResource(R.drawable.woman_icon7);
                image = 7;
            }
            if (countImage == 7) {
                persImage.setImageResource(R.drawable.woman_icon8);
                image = 8;
            }
            if (countImage == 8) {
                persImage.setImageResource(R.drawable.woman_icon9);
                image = 9;
            }
            if (countImage == 9) {
                persImage.setImageResource(R.drawable.woman_icon10);
                image = 10;
            }
        }
    }
    ArrayList<Drawable> listMan = new ArrayList<>();
    ArrayList<Drawable> listWoman = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creation_player);
        // Cleared on entry so that leaving this screen by any path other than Back or Next stops
        // the music in onPause.
        StartPage.nextActivityFlag = false;

        flowPointsStart = findViewById(R.id.flowPointStart);
        textPointsStart = findViewById(R.id.textPointStart);
        musicPointsStart = findViewById(R.id.musicPointStart);
        selectedPoints = findViewById(R.id.pointsTextView);
        persImage = findViewById(R.id.playerImage);
        // This resource id is only a first picture; imagePersSelected below replaces image with
        // the portrait number 1.
        image = R.drawable.man_icon1;
        persImage.setImageResource(image);
        prevImage = findViewById(R.id.prewImageButton);
        nextImage = findViewById(R.id.nextImageButton);
        enterName = findViewById(R.id.enterNamePlayer);
        nextBut = findViewById(R.id.nextButt);
        buttonFemale = findViewById(R.id.radioButtonFamale);
        buttonMale = findViewById(R.id.radioButtonMale2);
        sexGroup = findViewById(R.id.sexRadioGroupe);
        selectedPoints = findViewById(R.id.pointsTextView);

        listMan.add(getResources().getDrawable(R.drawable.man_icon1));
        listMan.add(getResources().getDrawable(R.drawable.man_icon2));

        listWoman.add(getResources().getDrawable(R.drawable.woman_icon1));
        listWoman.add(getResources().getDrawable(R.drawable.woman_icon2));

        backButton = findViewById(R.id.prewButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onPause runs after this handler returns, so it already sees the flag as true and
                // leaves the music playing.
                finish();
                StartPage.nextActivityFlag = true;
            }
        });
        imagePersSelected();
        buttonStatus();
        resetPointsText();

        nextImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last icon instead of wrapping round; the previous arrow stops at 0
                // the same way.
                if (countImage != 9) {
                    countImage++;
                }
                imagePersSelected();
            }
        });

        prevImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countImage != 0) {
                    countImage--;
                }
                imagePersSelected();
            }
        });

        // Keeps name in step with the field and re-checks Next after key events.
        enterName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //If the keyevent is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    name = enterName.getText().toString();
                    return true;
                }
                // Returning false lets the EditText still process the key itself.
                name = enterName.getText().toString();
                buttonStatus();
                return false;
            }
        });


        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching sex goes back to icon 1 of the new set; imagePersSelected then resets
                // image to 1 as well.
                switch (checkedId) {
                    case R.id.radioButtonFamale:
                        persImage.setImageResource(R.drawable.woman_icon1);
                        sex = false;
                        countImage = 0;
                        imagePersSelected();
                        break;
                    case R.id.radioButtonMale2:
                        persImage.setImageResource(R.drawable.man_icon1);
                        sex = true;
                        countImage = 0;
                        imagePersSelected();
                        break;
                }
            }
        });

        nextBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The NPC list is built first, so it is in the save before the player is set.
                addOtherPlayers();
                // The fourth argument is the skill level times 400; for example, flow 3 gives
                // 1200. The three untrained skills below use level 1 and 400.
                Skills skillFlow = new Skills(getString(R.string.flow_start), flow, 0, flow * 400, Skills.FLOW_ID);
                Skills skillText = new Skills(getString(R.string.text_start), text, 0, text * 400, Skills.TEXT_ID);
                Skills skillRec = new Skills(getString(R.string.rec_music), music, 0, music * 400, Skills.MUSIC_ID);
                Skills skillMastering = new Skills(getString(R.string.skill_mastering), 1, 0, 400, Skills.MASTERING_ID);
                Skills skillInstrum = new Skills(getString(R.string.progress_mastering2), 1, 0, 400, Skills.INSTRUMENTAL_ID);
                Skills energySkills = new Skills(getString(R.string.energy_skill), 1, 0, 400, Skills.ENERGY_ID);

                // name and image hold the values last copied from the field and the portrait
                // picker.
                actor = new Player(name, sex, skillFlow, skillText, skillRec, skillMastering, skillInstrum,energySkills, image);

                MainActivity.save.setActor(actor);

                // A fresh list of the six awards, each with its display name, icon and Awards type
                // constant, replaces any earlier list in the save.
                List<Awards> awardList = new ArrayList<>();
                awardList.add(new Awards(getString(R.string.award_golden_disc_name),R.drawable.album_disc_gold,Awards.ALBUM_GOLD));
                awardList.add(new Awards(getString(R.string.award_platinum_disc_name),R.drawable.album_disc_platinum,Awards.ALBUM_PLATINUM));
                awardList.add(new Awards(getString(R.string.awawrd_almaz_disc_name),R.drawable.album_disc_almaz,Awards.ALBUM_ALMAZ));
                awardList.add(new Awards(getString(R.string.awawrd_track_month),R.drawable.award_month_track,Awards.TRACK_MONTH));
                awardList.add(new Awards(getString(R.string.awawrd_track_year),R.drawable.award_year_tracks,Awards.TRACK_YEAR));
                awardList.add(new Awards(getString(R.string.awawrd_album_year),R.drawable.award_year_disc,Awards.ALBUM_YEAR));
                MainActivity.save.awardsList = awardList;

                //                  Открыть главное меню
                StartPage.nextActivityFlag = true;
                // The StartHelp statics are set before the intent starts, so the new activity can
                // read them when it is created.
                StartHelp.helpMain = true;
                StartHelp.count = 1;
                Intent intent = new Intent(CreationPlayer.this, StartHelp.class);
                startActivity(intent);
            }
        });
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The music stops only when the flag is still false, that is when the user left without
        // using Back or Next.
        if (!StartPage.nextActivityFlag) {
            stopService(new Intent(CreationPlayer.this, BackgroundMusicService.class));//Stops the service
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The service is started on every resume while music is switched on in StartPage.
        if (StartPage.musicOn){
            startService(new Intent(CreationPlayer.this, BackgroundMusicService.class));
        }
    }

    /**
     * Formats the count of points still free into the counter text.
     */
    void resetPointsText(){
        selectedPoints.setText(getString(R.string.set_start_points,pointCount));
    }
}
