/*
 * Lets the player plan a video for one released track that has no clip yet, then charge for it and
 * save it. The fragment keeps a pool of 100 points that the add and remove buttons move, in steps
 * of 5, into four percentage counts; resetDisplay redraws those counts after every change. The
 * spinner picks the track, the seek bar picks an advertising level, and the edit field supplies a
 * budget. Recording reads and changes the shared game state in MainActivity.save. It builds a Clip
 * only once the budget fits the player's money, a track is selected and every point has been
 * spent.
 */
package com.selredor.rapstar.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.selredor.rapstar.Adapters.TracksSpinnerAdapter;
import com.selredor.rapstar.Classes.Clip;
import com.selredor.rapstar.Classes.Tracks;
import com.selredor.rapstar.R;

import java.util.ArrayList;
import java.util.Objects;

public class ClipsRecordActivity extends Fragment {

    /**
     * Each add or remove moves 5 between points and one count, so points plus the four counts
     * stays at 100 while the add buttons are only pressed when visible. The money fields hold each
     * part's share of moneyBudget and are filled in only when recording starts.
     */
    int countLocation = 0, countDecoration = 0, countStory = 0, countExtras = 0, countReclame = 0, points = 100,
            moneyLocation = 0, moneyDecoration  = 0, moneyStory = 0, moneyExtras = 0, moneyBudget = 0;

    TextView pointsText, countLocationsText, countStoryText, countDecorationsText, countExtraTexts, countReclameText,
            topic, reclameIncome;
    EditText budgetMoneyEdit;
    SeekBar reclameBar;
    Spinner trackSpinner;
    /**
     * Assigned only by the spinner's selection listener, so it stays null until that listener
     * runs; the record button checks it before building a Clip.
     */
    Tracks track;
    FrameLayout buttonStartRecording, buttonBack;
    ImageView addLocation, addDecoration, addStory, addExtras, delLocation, delDecoration, delStory, delExtras,
            helpButton;
    TracksSpinnerAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.activity_clips_record, null);

        pointsText = v.findViewById(R.id.clipsPointDistribute);

        countLocationsText = v.findViewById(R.id.locationCountClips);
        countStoryText = v.findViewById(R.id.countStory);
        countDecorationsText = v.findViewById(R.id.countDecoration);
        countExtraTexts = v.findViewById(R.id.countExtras);
        countReclameText = v.findViewById(R.id.raclameClipsCount);
        reclameIncome = v.findViewById(R.id.incomeClip);

        addLocation = v.findViewById(R.id.addLocations);
        addDecoration = v.findViewById(R.id.addDecorations);
        addStory = v.findViewById(R.id.addStory);
        addExtras = v.findViewById(R.id.addExtras);
        delLocation = v.findViewById(R.id.delLocations);
        delDecoration = v.findViewById(R.id.delDecorations);
        delStory = v.findViewById(R.id.delStory);
        delExtras = v.findViewById(R.id.delExtras);

        reclameBar = v.findViewById(R.id.seekBarReclameClips);

        buttonStartRecording = v.findViewById(R.id.recordClip);
        buttonBack = v.findViewById(R.id.backButtonClip);

        trackSpinner = v.findViewById(R.id.traclClipSpinner);
        budgetMoneyEdit = v.findViewById(R.id.budgetEdit);
        topic = v.findViewById(R.id.topicClip);

        helpButton = v.findViewById(R.id.clipREcordingHelpButton);


        // Sets the advertising labels to match seek bar level 0 before any progress event arrives.
        countReclameText.setText(R.string.no_reclame_clip);
        reclameIncome.setText(getString(R.string.income_clip, "0$"));


        // Must run after every view lookup above, because it writes into pointsText, the count
        // labels and the add buttons.
        resetDisplay();

        // Only released tracks that have no clip yet can be picked
        final ArrayList<String> trackNames = new ArrayList<>();
        for(Tracks sTrack : MainActivity.save.getActor().getTrackList()){
            if(!sTrack.clip && sTrack.isRelease())
            trackNames.add(sTrack.getTrackname());
        }

        // With no eligible track, the topic line shows the no-advertising string in place of a
        // topic.
        if(trackNames.size()==0) topic.setText(getString(R.string.actuality_topic_text,
                getString(R.string.no_reclame_clip)));
        adapter = new TracksSpinnerAdapter(Objects.requireNonNull(getActivity()),
                R.layout.track_to_album_item, trackNames);
        trackSpinner.setAdapter(adapter);

        // Matches the spinner's selected name against all tracks to set the first topic text; it
        // does not set track. With an empty list the selected item is null, so nothing matches.
        for(Tracks sTrack : MainActivity.save.getActor().getTrackList()){
            if(sTrack.trackName.equals(trackSpinner.getSelectedItem()))
                topic.setText(getString(R.string.actuality_topic_text, sTrack.topic));
        }
        trackSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                for(Tracks sTrack : MainActivity.save.getActor().getTrackList()){
                    // Position i indexes the same trackNames list that was given to the adapter.
                    // If two tracks share a name, the last match in the list wins.
                    if(sTrack.trackName.equals(trackNames.get(i))) {
                        track = sTrack;
                        topic.setText(getString(R.string.actuality_topic_text, track.topic));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {

            }
        });

        addLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding is refused when no points are left; resetDisplay also hides the add
                // buttons at that point.
                if(points!=0) {
                    countLocation += 5;
                    points -= 5;
                    resetDisplay();
                }
            }
        });

        addStory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(points!=0) {
                    countStory += 5;
                    points -= 5;
                    resetDisplay();
                }
            }
        });

        addDecoration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other add handlers, this one has no points check and relies on
                // resetDisplay hiding the button once points reach 0.
                countDecoration += 5;
                points -= 5;
                resetDisplay();
            }
        });

        addExtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(points!=0) {
                    countExtras += 5;
                    points -= 5;
                    resetDisplay();
                }
            }
        });

        delLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing is refused at 0, so a count never goes below zero and points never
                // exceed 100.
                if(countLocation!=0) {
                    countLocation -= 5;
                    points += 5;
                    resetDisplay();
                }
            }
        });

        delStory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(countStory!=0) {
                    countStory -= 5;
                    points += 5;
                    resetDisplay();
                }
            }
        });

        delDecoration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(countDecoration!=0) {
                    countDecoration -= 5;
                    points += 5;
                    resetDisplay();
                }
            }
        });

        delExtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(countExtras!=0) {
                    countExtras -= 5;
                    points += 5;
                    resetDisplay();
                }
            }
        });

        reclameBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress levels 0 to 3 map to four advertising labels and income texts.
                // countReclame keeps the raw level, which is later passed to Clip.
                if(i==0){
                    countReclameText.setText(R.string.no_reclame_clip);
                    reclameIncome.setText(getString(R.string.income_clip, "0$"));
                }
                if(i==1){
                    countReclameText.setText(R.string.few_reclame_clip);
                    reclameIncome.setText(getString(R.string.income_clip, "0.1$"));
                }
                if(i==2){
                    countReclameText.setText(R.string.middle_reclame_clip);
                    reclameIncome.setText(getString(R.string.income_clip, "0.2$"));
                }
                if(i==3){
                    countReclameText.setText(R.string.many_reclame_clip);
                    reclameIncome.setText(getString(R.string.income_clip, "0.3$"));
                }
                countReclame = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows a help dialog whose OK button only dismisses it.
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.help_tittle);
                builder.setMessage(R.string.help_clip_recording_message);
                builder.setPositiveButton(R.string.positive_batton_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

                builder.create().show();
            }
        });

        buttonStartRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field keeps the last parsed budget, which starts at 0. A number too
                // large to read counts as no budget.
                if (!budgetMoneyEdit.getText().toString().equals("")) {
                    try {
                        moneyBudget = Integer.parseInt(budgetMoneyEdit.getText().toString());
                    } catch (NumberFormatException e) {
                        moneyBudget = 0;
                    }
                }
                // The budget must not exceed the actor's current money; a budget of exactly 0,
                // including one from unreadable input, is then rejected with a toast.
                if(moneyBudget <= MainActivity.save.getActor().getMoney()) {
                    if(moneyBudget == 0){
                        Toast.makeText(getContext(),
                                R.string.budget_error, Toast.LENGTH_SHORT).show();
                    }
                    else {
                        if (track != null) {
                            // Split the budget by the percentage points given to each part
                            moneyLocation = (int) ((countLocation / 100.00) * moneyBudget);
                            moneyStory = (int) ((countStory / 100.00) * moneyBudget);
                            moneyDecoration = (int) ((countDecoration / 100.00) * moneyBudget);
                            moneyExtras = (int) ((countExtras / 100.00) * moneyBudget);

                            Log.i("BudgetClip:", moneyBudget + "");
                            Log.i("moneyLocation:", moneyLocation + "");
                            Log.i("moneyStory:", moneyStory + "");
                            Log.i("moneyDecor:", moneyDecoration + "");
                            Log.i("moneyExtras:", moneyExtras + "");
                            // The Clip is built only when every point has been spent. If points
                            // remain, this click just computes and logs the shares and saves
                            // nothing.
                            if (points == 0 && track != null) {
                                Clip newClip = new Clip(moneyLocation, moneyDecoration, moneyStory, moneyExtras,
                                        countReclame, track, moneyBudget);
                                // New clips go to the front of the list. The money is then
                                // deducted, this screen is popped, and track.clip is set so the
                                // track drops out of the spinner list the next time this fragment
                                // is built.
                                MainActivity.save.getActor().clipsList.add(0, newClip);
                                MainActivity.save.getActor()
                                        .setMoney(MainActivity.save.getActor().getMoney() - moneyBudget);
                                Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
                                track.clip = true;
                            }
                        } else
                            Toast.makeText(getActivity(), R.string.selected_track_error, Toast.LENGTH_SHORT).show();
                    }
                }else Toast.makeText(getActivity(), R.string.enough_money_massage, Toast.LENGTH_SHORT).show();
            }
        });
        budgetMoneyEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Pressing Enter in the budget field parses it with the same rules as the record
                // button, so an empty field leaves the previous value in place.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (!budgetMoneyEdit.getText().toString().equals("")) {
                        try {
                            moneyBudget = Integer.parseInt(budgetMoneyEdit.getText().toString());
                        } catch (NumberFormatException e) {
                            moneyBudget = 0;
                        }
                    }
                    // Returning true consumes the Enter press, so the field does not handle it
                    // further; all other keys fall through to default handling.
                    return true;
                }
                return false;
            }
        });
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainPages)getActivity()).onBackPressed();
            }
        });
        return v;
    }
    /**
     * Refreshes the points label and the four percentage labels from the fields, then shows or
     * hides the add buttons. It is called after every point change.
     */
    void resetDisplay(){
        pointsText.setText(getString(R.string.selected_budget, points));

        countLocationsText.setText(countLocation + "%");
        countStoryText.setText(countStory + "%");
        countDecorationsText.setText(countDecoration + "%");
        countExtraTexts.setText(countExtras + "%");

        // Hiding all four add buttons at zero points is what stops the decoration handler, which
        // has no guard of its own, from driving points negative.
        if(points == 0){
            addLocation.setVisibility(View.INVISIBLE);
            addStory.setVisibility(View.INVISIBLE);
            addDecoration.setVisibility(View.INVISIBLE);
            addExtras.setVisibility(View.INVISIBLE);
        }else {
            addLocation.setVisibility(View.VISIBLE);
            addStory.setVisibility(View.VISIBLE);
            addDecoration.setVisibility(View.VISIBLE);
            addExtras.setVisibility(View.VISIBLE);
        }

    }
}
