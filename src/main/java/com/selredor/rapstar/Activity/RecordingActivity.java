/*
 * Lets the player design a new track for the current actor: a name, a style, an optional featured
 * NPC, and a split of seven extra points over flow, text and music, where each counter starts at
 * 1. onCreateView reads the shared save in MainActivity and wires every widget. Each point or name
 * change goes through buttonStatus, which enables the record button only when the name is
 * non-empty and no points remain. Pressing record rejects a name the actor already uses; otherwise
 * it builds a Tracks from the chosen values, hands it to the actor and pops this fragment off the
 * back stack. The point counters and the style number are static, so every instance shares them,
 * and onCreateView sets them anew.
 */
package com.selredor.rapstar.Activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.selredor.rapstar.Adapters.FeatsAdapter;
import com.selredor.rapstar.Classes.NPC;
import com.selredor.rapstar.Classes.RecordingStudio;
import com.selredor.rapstar.Classes.Tracks;
import com.selredor.rapstar.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class RecordingActivity extends Fragment {
    Spinner spinner, featSpinner;
    ImageView addFlow, addText, addMusik;
    TextView flow, text, musik, setPointsText, featText;
    ImageView delFlow, delText, delMusik, helpButton, informationIcon , featHelp;
    FrameLayout backButton;
    /**
     * 1-based number of the selected style inside save.arrayStyles; record looks up the style name
     * as arrayStyles[style - 1].
     */
    private static int style = 1;
    /**
     * Points for each track quality. No counter drops below 1, because each remove button stops at
     * 1.
     */
    static int flowPoint, textPoint, musicPoint;
    static RecordingStudio studio;
    List<String> allStyles;
    private String[] stylesName;
    FrameLayout record;
    EditText trackNameEdit;
    String trackName, featName;
    /**
     * Index of the selected entry in stylesName, set by the style spinner and read by the
     * information dialog to pick its message.
     */
    int position = 0;
    /**
     * Points still to hand out. Each add button moves one point from here to a counter, and each
     * remove button moves one back. Starting from 1, 1, 1 and 7, the three counters plus count
     * stay at 10; record is only enabled once count is 0.
     */
    int count = 7;

    //set save button status in dependence of remaining track points and track name
    private void buttonStatus() {
        // Refreshed on every status check, so the record handler, which reads trackName, uses the
        // text as of the last add, remove or key event.
        trackName = trackNameEdit.getText().toString();
        // Both conditions must hold to record. A blank name or any unspent point greys out and
        // disables the button.
        if (trackNameEdit.getText().toString().equals("") || count != 0) {
            record.setEnabled(false);
            record.setBackgroundColor(Color.GRAY);
        }
        else {
            record.setEnabled(true);
            record.setBackground(getResources().getDrawable(R.drawable.button2));
        }
        // Keeps the remaining-points label in step with count after every change.
        setPointsText.setText(getString(R.string.set_start_points, count));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_recordimg, container, false);

        studio = MainActivity.save.getStudio();
        // The counters are static and outlive this view, so they are put back to 1 here each time
        // the screen is built.
        flowPoint = 1;
        textPoint = 1;
        musicPoint = 1;
        // Full ordered style list: a style's index here plus 1 gives its style number.
        // stylesNames, used below, holds only the names offered in the spinner.
        allStyles = Arrays.asList(MainActivity.save.arrayStyles);

        flow = view.findViewById(R.id.flowPoint);
        flow.setText(flowPoint + "");
        text = view.findViewById(R.id.textPoint);
        text.setText(textPoint + "");
        musik = view.findViewById(R.id.musikPoint);
        musik.setText(musicPoint + "");
        addFlow = view.findViewById(R.id.addFlow);
        addText = view.findViewById(R.id.addText);
        addMusik = view.findViewById(R.id.addMusik);
        record = view.findViewById(R.id.record);
        spinner = view.findViewById(R.id.spinnerSelectStyle);
        delFlow = view.findViewById(R.id.delFlow);
        delText = view.findViewById(R.id.delText);
        delMusik = view.findViewById(R.id.delMusik);
        setPointsText = view.findViewById(R.id.setPoints);
        setPointsText.setText(getString(R.string.set_start_points, count));
        helpButton = view.findViewById(R.id.trackRecordingHelp);
        informationIcon = view.findViewById(R.id.informationIcon);
        backButton = view.findViewById(R.id.backButtonTrack);
        featText = view.findViewById(R.id.featRecordingText);
        featSpinner = view.findViewById(R.id.featSpinnerRecording);
        featHelp = view.findViewById(R.id.featHelpButton);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainPages) getActivity()).onBackPressed();
            }
        });

        //set feat spinner
        featName = getString(R.string.instrumental_out);
        final ArrayList<String> npcNames = new ArrayList<>();
        // Entry 0 is the no-feat choice, so spinner position p maps to npcNames.get(p), with the
        // NPC names from index 1 on.
        npcNames.add(getString(R.string.instrumental_out));
        //add all npc names to list
        for(NPC npc : MainActivity.save.playerList) {
            npcNames.add(npc.getName());
        }
        final FeatsAdapter adapter = new FeatsAdapter(getContext(), R.layout.feat_item, npcNames);
        featSpinner.setAdapter(adapter);
        //set feat actor after every items selection
        featSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //get selected actor name
                featName = npcNames.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //get all known styles names
        stylesName = MainActivity.save.stylesNames.toArray(new String[MainActivity.save.stylesNames.size()]);
        trackNameEdit = view.findViewById(R.id.trackname);
        // Run once before any input, so the button starts disabled while points are unspent and
        // the label shows the starting count.
        buttonStatus();
        //get track name after every key event
        trackNameEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // An Enter press is consumed by returning true; it only stores the name and skips
                // the status check. Every other key event updates the name, rechecks the button
                // and returns false, so the field still handles the key itself.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)){
                    trackName = trackNameEdit.getText().toString();
                    return true;
                }
                trackName = trackNameEdit.getText().toString();
                buttonStatus();
                return false;
            }
        });

        //feat help
        featHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.help_tittle);
                builder.setMessage(R.string.help_feat_recording_message);
                builder.setPositiveButton(R.string.positive_batton_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.create().show();
            }
        });


        //set up dropdown menu
        ArrayAdapter<String> adapterStyles = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, stylesName);
        adapterStyles.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapterStyles);
        // The first style is preselected, and style is set to match it before any selection event
        // arrives, so record has a style even if the listener never fires.
        spinner.setSelection(0);
        // Example: if stylesNames.get(0) sits at index 2 of arrayStyles, style becomes 3.
        style = allStyles.indexOf(MainActivity.save.stylesNames.get(0)) + 1;
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the spinner position through the style name to its place in the full list.
                // The listener parameter shadows the field, hence the qualified assignment on the
                // next line.
                style = allStyles.indexOf(MainActivity.save.stylesNames.get(position)) + 1;
                RecordingActivity.this.position = position;
                // The information icon becomes visible only after a style selection has been
                // reported, since its dialog reads position.
                informationIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        //Flow icon click
        addFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once count reaches 0 no point is added, but buttonStatus still runs to refresh
                // the button and label.
                if (count != 0) {
                    flowPoint++;
                    flow.setText(flowPoint + "");
                    count--;
                }
                buttonStatus();
            }
        });

        //Text click
        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count != 0) {
                    textPoint++;
                    text.setText(textPoint + "");
                    count--;
                }
                buttonStatus();
            }
        });

        //Music click
        addMusik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count != 0) {
                    musicPoint++;
                    musik.setText(musicPoint + "");
                    count--;
                }
                buttonStatus();
            }
        });

        //remove button for flow element
        delFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A counter stays at 1 or more; the freed point returns to count, which disables
                // record again until it is spent.
                if (flowPoint > 1) {
                    flowPoint--;
                    flow.setText(flowPoint + "");
                    count++;
                }
                buttonStatus();
            }
        });

        //remove button for text element
        delText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textPoint > 1) {
                    textPoint--;
                    text.setText(textPoint + "");
                    count++;
                }
                buttonStatus();
            }
        });

        //remove button for music element
        delMusik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (musicPoint > 1) {
                    musicPoint--;
                    musik.setText(musicPoint + "");
                    count++;
                }
                buttonStatus();
            }
        });

        //help button activation
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The four help lines are shown as a list; tapping a line or the button only
                // closes the dialog.
                ArrayList<String> stringArray = new ArrayList<>();
                stringArray.add(getString(R.string.help_recording_message1));
                stringArray.add(getString(R.string.help_recording_message2));
                stringArray.add(getString(R.string.help_recording_message3));
                stringArray.add(getString(R.string.help_recording_message4));
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(),
                        android.R.layout.simple_list_item_1, stringArray);

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.help_tittle);
                builder.setPositiveButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.create().show();
            }
        });

        //record button
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean contains = false;

                //check if track name is a duplicate
                for (Tracks track: MainActivity.save.getActor().getTrackList()) {
                    if (track.trackName.equals(trackName)) {
                        contains = true;
                    }
                }
                //if not a duplicate the track will be generated
                if (!contains) {
                    // The style name is taken from the 1-based style number, and the actor's
                    // current respect is passed in with the chosen points.
                    Tracks newTrack = new Tracks(trackName, style, flowPoint, textPoint, musicPoint,
                            MainActivity.save.arrayStyles[style - 1], MainActivity.save.getActor().getRespect());
                    //set feat npc if selected
                    if (!featName.equals(getString(R.string.instrumental_out))) {
                        newTrack.featName = featName;
                    }
                    MainActivity.save.getActor().setTracks(newTrack);
                    // Leaves this screen only after the track has been stored; a duplicate name
                    // keeps the player here with a toast instead.
                    Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
                }
                //else a Toast will send off and tell, that that name is already taken
                else {
                    Toast.makeText(getContext(), R.string.track_name_replay_message,
                            Toast.LENGTH_SHORT).show();
                }

            }
        });

        //information icon on click listener
        informationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
                builder.setTitle(R.string.informationTitle);
                String message = "";
                // The selected name is compared with each style's localized string, and the
                // message of a matching one is kept. If none matches, the dialog shows an empty
                // message.
                if (stylesName[position].equals(getString(R.string.style_alternative))) {
                    message = getString(R.string.alternative_style_info);
                }
                if (stylesName[position].equals(getString(R.string.style_cloud))) {
                    message = getString(R.string.cloud_style_info);
                }
                if (stylesName[position].equals(getString(R.string.style_lyrics))) {
                    message = getString(R.string.lyrics_style_info);
                }
                if (stylesName[position].equals(getString(R.string.style_OldSchool))) {
                    message = getString(R.string.old_school_style_info);
                }
                if (stylesName[position].equals(getString(R.string.style_club))) {
                    message = getString(R.string.club_style_info);
                }
                if (stylesName[position].equals(getString(R.string.style_trap))) {
                    message = getString(R.string.trap_style_info);
                }
                if (stylesName[position].equals(getString(R.string.style_gangsta))) {
                    message = getString(R.string.gansta_style_info);
                }
                if (stylesName[position].equals(getString(R.string.style_crunk))) {
                    message = getString(R.string.crunk_style_info);
                }
                if (stylesName[position].equals(getString(R.string.style_horrorcore))) {
                    message = getString(R.string.horror_style_info);
                }
                if (stylesName[position].equals(getString(R.string.style_grime))) {
                    message = getString(R.string.grime_style_info);
                }
                if (stylesName[position].equals(getString(R.string.style_fank))) {
                    message = getString(R.string.fank_style_info);
                }
                if (stylesName[position].equals(getString(R.string.style_mumble))) {
                    message = getString(R.string.mumble_style_info);
                }
                if (stylesName[position].equals(getString(R.string.style_reggiton))) {
                    message = getString(R.string.reggiton_style_info);
                }

                builder.setMessage(message);
                builder.setPositiveButton(R.string.positive_batton_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();
            }
        });

        return view;

    }
}
