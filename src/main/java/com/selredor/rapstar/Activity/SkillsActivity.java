/*
 * Shows the player's six skills in a list and turns a training click into level-ups, spending the
 * training power and energy held in MainActivity.save. onCreateView resets each skill's lvlPoint
 * and pointCount, records every skill level, and sets a SkillsAdapter over the actor's skill
 * objects and the two TextViews it is handed. Each click on the training button first spends
 * power, then offers any style or topic still owed from an earlier level-up, then calls levelUP on
 * all six skills and compares their levels with the recorded ones to pick which congratulation
 * dialogs to show. Flow and text level-ups set flags in the save that stay set until the player
 * picks a new style or topic in one of two picker dialogs, which share the topicStyledialog field.
 */
package com.selredor.rapstar.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.appodeal.ads.Appodeal;
import com.selredor.rapstar.Adapters.SkillsAdapter;
import com.selredor.rapstar.Adapters.StylesNameAdapter;
import com.selredor.rapstar.Classes.Skills;
import com.selredor.rapstar.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A Fragment despite its name; its host must be a MainPages, because the back button and the
 * training handler both cast getActivity() to that type.
 */
public class SkillsActivity extends Fragment {

    /**
     * Built in onCreateView over skillsList and refreshed after each successful training click so
     * the rows show the new levels.
     */
    SkillsAdapter adapter;
    /**
     * Holds the actor's own skill objects, not copies, so levelUP calls on the actor change what
     * the adapter draws.
     */
    private ArrayList<Skills> skillsList = new ArrayList<>();
    private TextView skillsPower;
    /**
     * Static and public, so it is not tied to one fragment instance; here it is zeroed on view
     * creation and read by the training handler as the number of selected points.
     */
    public static int pointCount;
    private TextView buttonText;
    private TextView point;

    private ConstraintLayout button;
    FrameLayout backButton;
    ListView list;
    private ImageView help;

    /**
     * Skill levels recorded before training; after levelUP a higher current level means that skill
     * went up, and each is moved forward once its dialog is shown so one level-up is not announced
     * twice.
     */
    private int lvlFlow;
    private int lvlText;
    private int lvlMusic;
    private int lvlMastering1;
    private int lvlMastering2;
    private int lvlEnergy;
    /**
     * Non-null while a style or topic picker is open; every caller checks it for null before
     * opening a picker, and the picker nulls it again on selection.
     */
    private AlertDialog topicStyledialog;

    /**
     * Opens the style picker over the given names, which callers build as styles not yet owned.
     */
    private void skillUpDialog(ArrayList<String> styleNameList) {
        topicStyledialog = RatingTrackFragment.getDialog(getActivity(), RatingTrackFragment.ADD_TOPIC_AND_STYLES);
        // Touches outside do not close it, so the picker is normally left by choosing an item,
        // which clears topicStyledialog.
        topicStyledialog.setCanceledOnTouchOutside(false);
        topicStyledialog.setTitle(R.string.new_style_title);
        // show() comes before findViewById because an AlertDialog builds its content views only
        // when it is created or shown.
        topicStyledialog.show();
        ListView listView = topicStyledialog.findViewById(R.id.addTracksDialogList);
        listView.setAdapter(new StylesNameAdapter(getActivity(), R.layout.styles_topic_item, styleNameList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adds the chosen style only if absent, so a duplicate never enters stylesNames;
                // flowUpFlag is cleared only when a style is really added, so an owed choice stays
                // owed otherwise.
                if (!MainActivity.save.stylesNames.contains(styleNameList.get(position))) {
                    MainActivity.save.stylesNames.add(styleNameList.get(position));
                    MainActivity.save.flowUpFlag = false;
                }
                topicStyledialog.dismiss();
                // Nulling the field lets later clicks open another picker.
                topicStyledialog = null;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_skills, container, false);

        help = view.findViewById(R.id.helpSkillsButton);
        skillsPower = view.findViewById(R.id.skillsPowerCount);
        // Training power is shown as a plain number built by string concatenation.
        skillsPower.setText(MainActivity.save.trainingPower + "");
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These StartHelp statics are set before the activity starts so it reads them on
                // launch.
                StartHelp.helpMain = false;
                StartHelp.count = 3;
                Intent intent = new Intent(getActivity(), StartHelp.class);
                startActivity(intent);
            }
        });
        // Zeroing every lvlPoint and pointCount each time the view is made means selections from
        // an earlier visit do not carry into this one.
        MainActivity.save.getActor().flow.lvlPoint = 0;
        MainActivity.save.getActor().text.lvlPoint = 0;
        MainActivity.save.getActor().music.lvlPoint = 0;
        MainActivity.save.getActor().mastering2.lvlPoint = 0;
        MainActivity.save.getActor().mastering.lvlPoint = 0;
        MainActivity.save.getActor().energy.lvlPoint = 0;
        pointCount = 0;
        // Levels are recorded after the reset and before any training, giving the baseline the
        // level-up checks compare against.
        lvlFlow = MainActivity.save.getActor().flow.getLevel();
        lvlText = MainActivity.save.getActor().text.getLevel();
        lvlMusic = MainActivity.save.getActor().music.getLevel();
        lvlMastering1 = MainActivity.save.getActor().mastering.getLevel();
        lvlMastering2 = MainActivity.save.getActor().mastering2.getLevel();
        lvlEnergy = MainActivity.save.getActor().energy.getLevel();

        backButton = view.findViewById(R.id.backButtonStudio);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainPages) getActivity()).onBackPressed();
            }
        });
        list = view.findViewById(R.id.skillsListView);
        button = view.findViewById(R.id.trainingButton);
        point = view.findViewById(R.id.selectTrainingPoint);
        buttonText = view.findViewById(R.id.trainingButtonText);

        // Adapter rows follow this order: flow, text, music, mastering2, mastering, energy, for
        // each view made.
        skillsList.clear();
        skillsList.add(MainActivity.save.getActor().flow);
        skillsList.add(MainActivity.save.getActor().text);
        skillsList.add(MainActivity.save.getActor().music);
        skillsList.add(MainActivity.save.getActor().mastering2);
        skillsList.add(MainActivity.save.getActor().mastering);
        skillsList.add(MainActivity.save.getActor().energy);
        // requireNonNull throws if the fragment is not attached to an activity when the view is
        // made.
        adapter = new SkillsAdapter(Objects.requireNonNull(getActivity()), R.layout.skills_list_item, skillsList);
        // The adapter gets the point label and button label so it can update them itself as rows
        // change.
        adapter.setActivityTextView(point);
        adapter.setButtonTextView(buttonText);
        list.setAdapter(adapter);
        if (MainActivity.save.trainingPower == 0) {
            button.setBackgroundColor(Color.GRAY);
        }
        // With no training power at start the button is grayed and disabled, so the click handler
        // cannot run.
        if (MainActivity.save.trainingPower == 0) {
            button.setBackgroundColor(Color.GRAY);
            button.setEnabled(false);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Training power is spent only when at least one point is selected and there is
                // energy to train it (three per point, checked below), and never below 0.
                if (pointCount != 0) {
                    // Each point costs three energy. Example: pointCount 2 needs energyCount at
                    // least 6; with energyCount 10 and trainingPower 3, power drops to 2 here, and
                    // the energy is taken later at the end of the handler.
                    if (MainActivity.save.trainingPower > 0 && MainActivity.save.getActor().energyCount >= (pointCount * 3)) {
                        MainActivity.save.trainingPower--;
                        skillsPower.setText(MainActivity.save.trainingPower + "");
                    }
                    // Disabling happens after the last power is spent, so the click that used it
                    // still finishes its level-up work below.
                    if (MainActivity.save.trainingPower == 0) {
                        Toast.makeText(getActivity(), R.string.no_skill_power, Toast.LENGTH_SHORT).show();
                        button.setEnabled(false);
                    }
                } else Toast.makeText(getActivity(), R.string.skill_training_error, Toast.LENGTH_SHORT).show();
                if (MainActivity.save.trainingPower == 0) {
                    button.setBackgroundColor(Color.GRAY);
                }

                // Before new level-ups are applied, a style owed from an earlier flow level-up is
                // offered again if no picker is open.
                if (MainActivity.save.flowUpFlag) {
                    if (topicStyledialog == null) {
                        ArrayList<String> styleNameList = new ArrayList<>();
                        // Set difference by nested loops: every entry of arrayStyles not found in
                        // stylesNames is kept. Example: arrayStyles [A, B, C] and stylesNames [B]
                        // give [A, C]; an empty result opens no dialog.
                        for (String style : MainActivity.save.arrayStyles) {
                            boolean styleExist = false;
                            for (String flowStyle : MainActivity.save.stylesNames) {
                                if (style.equals(flowStyle)) styleExist = true;
                            }
                            if (!styleExist) styleNameList.add(style);
                        }
                        if (styleNameList.size() != 0)
                            skillUpDialog(styleNameList);
                    }
                }
                // If the style picker was just opened above, topicStyledialog is no longer null,
                // so the topic picker waits for a later click.
                if (MainActivity.save.textUpFlag) {
                    if (topicStyledialog == null) {
                        ArrayList<String> topicNameList = new ArrayList<>();
                        for (String topic : MainActivity.save.AllTopicTracks) {
                            boolean topicExist = false;
                            for (String textTopic : MainActivity.save.topicNames) {
                                if (topic.equals(textTopic)) topicExist = true;
                            }
                            if (!topicExist) topicNameList.add(topic);
                        }
                        if (topicNameList.size() != 0)
                            skillUpDialogTopic(topicNameList);
                    }
                }

                // Checked again on its own, apart from the power check above, since this block
                // also runs when no power was spent on this click.
                if (MainActivity.save.getActor().energyCount >= (pointCount * 3)) {
                    // All six skills are asked to level up; which ones did is found by comparing
                    // with the recorded levels just below.
                    MainActivity.save.getActor().flow.levelUP();
                    MainActivity.save.getActor().text.levelUP();
                    MainActivity.save.getActor().music.levelUP();
                    MainActivity.save.getActor().mastering2.levelUP();
                    MainActivity.save.getActor().mastering.levelUP();
                    MainActivity.save.getActor().energy.levelUP();

                    //--------------------------- flow lvl up -------------------------
                    if (lvlFlow < MainActivity.save.getActor().flow.getLevel()) {
                        // The interstitial is shown only if Appodeal reports one loaded, so
                        // nothing waits on an ad.
                        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL))
                            Appodeal.show(Objects.requireNonNull(getActivity()), Appodeal.INTERSTITIAL);
                        // Marks a style as owed; it stays true until a style is picked in
                        // skillUpDialog.
                        MainActivity.save.flowUpFlag = true;
                        final AlertDialog dialog = RatingTrackFragment.getDialog(getActivity(), RatingTrackFragment.SKILLS_UP);
                        // Shown before its views are looked up so findViewById can find them.
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(false);
                        TextView text = dialog.findViewById(R.id.congratulationSkillText);
                        ImageView skillImage = dialog.findViewById(R.id.skillsUpImage);
                        TextView newStyleText = dialog.findViewById(R.id.openNewStyleText);
                        Button openStyleButton = dialog.findViewById(R.id.openStyleButton);
                        ImageView closeButton = dialog.findViewById(R.id.closeUpDialogButton);
                        closeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // Only the flow and text dialogs make the open-new controls visible; the
                        // other skill dialogs leave them as they are.
                        Objects.requireNonNull(newStyleText).setVisibility(View.VISIBLE);
                        Objects.requireNonNull(openStyleButton).setVisibility(View.VISIBLE);
                        String skill = getString(R.string.flow_start);
                        // The format string gets the skill's name and its new level.
                        text.setText(getString(R.string.skills_up_congratulations, skill, MainActivity.save.getActor().getFlow().getLevel()));
                        openStyleButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The open button does nothing while another picker is open.
                                if (topicStyledialog == null) {
                                    ArrayList<String> styleNameList = new ArrayList<>();
                                    for (String style : MainActivity.save.arrayStyles) {
                                        boolean styleExist = false;
                                        for (String flowStyle : MainActivity.save.stylesNames) {
                                            if (style.equals(flowStyle)) styleExist = true;
                                        }
                                        if (!styleExist) styleNameList.add(style);
                                    }
                                    // If there is a style to offer, the picker opens and this
                                    // dialog closes; if not, a toast is shown and this dialog
                                    // stays open.
                                    if (styleNameList.size() != 0) {
                                        skillUpDialog(styleNameList);
                                        dialog.dismiss();
                                    } else
                                        Toast.makeText(getActivity(), R.string.no_style_message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        // Moves the baseline up so the next click announces only a further level.
                        lvlFlow = MainActivity.save.getActor().getFlow().getLevel();
                    }
                    //--------------------------- text lvl up -------------------------
                    if (lvlText < MainActivity.save.getActor().getText().getLevel()) {
                        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL))
                            Appodeal.show(Objects.requireNonNull(getActivity()), Appodeal.INTERSTITIAL);
                        // Marks a topic as owed; skillUpDialogTopic clears it once a topic is
                        // added.
                        MainActivity.save.textUpFlag = true;
                        final AlertDialog dialog = RatingTrackFragment.getDialog(getActivity(), RatingTrackFragment.SKILLS_UP);
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(false);
                        TextView text = dialog.findViewById(R.id.congratulationSkillText);
                        TextView newStyleText = dialog.findViewById(R.id.openNewStyleText);
                        Button openStyleButton = dialog.findViewById(R.id.openStyleButton);
                        ImageView closeButton = dialog.findViewById(R.id.closeUpDialogButton);
                        closeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        String skill = getString(R.string.text_start);
                        text.setText(getString(R.string.skills_up_congratulations, skill, MainActivity.save.getActor().getText().getLevel()));
                        Objects.requireNonNull(newStyleText).setVisibility(View.VISIBLE);
                        Objects.requireNonNull(openStyleButton).setVisibility(View.VISIBLE);
                        openStyleButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (topicStyledialog == null) {
                                    ArrayList<String> topicNameList = new ArrayList<>();
                                    for (String topic : MainActivity.save.AllTopicTracks) {
                                        boolean topicExist = false;
                                        for (String textTopic : MainActivity.save.topicNames) {
                                            if (topic.equals(textTopic)) topicExist = true;
                                        }
                                        if (!topicExist) topicNameList.add(topic);
                                    }
                                    // Unlike the flow case, this dialog is dismissed in both
                                    // branches, even when no topic is left to offer.
                                    if (topicNameList.size() != 0) {
                                        skillUpDialogTopic(topicNameList);
                                        dialog.dismiss();
                                    } else {
                                        Toast.makeText(getActivity(), R.string.no_topic_message, Toast.LENGTH_SHORT).show();
                                        dialog.dismiss();
                                    }
                                }
                            }
                        });
                        lvlText = MainActivity.save.getActor().getText().getLevel();
                    }
                    //--------------------------- mastering lvl up -------------------------
                    if (lvlMastering1 < MainActivity.save.getActor().getMastering().getLevel()) {
                        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL))
                            Appodeal.show(getActivity(), Appodeal.INTERSTITIAL);
                        final AlertDialog dialog = RatingTrackFragment.getDialog(getActivity(), RatingTrackFragment.SKILLS_UP);
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(false);
                        TextView text = dialog.findViewById(R.id.congratulationSkillText);
                        ImageView closeButton = dialog.findViewById(R.id.closeUpDialogButton);
                        closeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        String skill = getString(R.string.skill_mastering);
                        text.setText(getString(R.string.skills_up_congratulations, skill, MainActivity.save.getActor().getMastering().getLevel()));
                        lvlMastering1 = MainActivity.save.getActor().getMastering().getLevel();
                    }
                    //--------------------------- music lvl up -------------------------
                    if (lvlMusic < MainActivity.save.getActor().getMusic().getLevel()) {
                        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL))
                            Appodeal.show(Objects.requireNonNull(getActivity()), Appodeal.INTERSTITIAL);
                        final AlertDialog dialog = RatingTrackFragment.getDialog(getActivity(), RatingTrackFragment.SKILLS_UP);
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(false);
                        TextView text = dialog.findViewById(R.id.congratulationSkillText);
                        ImageView closeButton = dialog.findViewById(R.id.closeUpDialogButton);
                        closeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        String skill = getString(R.string.skills_arrangement);
                        text.setText(getString(R.string.skills_up_congratulations, skill, MainActivity.save.getActor().getMusic().getLevel()));
                        lvlMusic = MainActivity.save.getActor().getMusic().getLevel();
                    }
                    //--------------------------- mastering2 lvl up -------------------------
                    if (lvlMastering2 < MainActivity.save.getActor().getMastering2().getLevel()) {
                        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL))
                            Appodeal.show(Objects.requireNonNull(getActivity()), Appodeal.INTERSTITIAL);
                        final AlertDialog dialog = RatingTrackFragment.getDialog(getActivity(), RatingTrackFragment.SKILLS_UP);
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(false);
                        TextView text = dialog.findViewById(R.id.congratulationSkillText);
                        ImageView closeButton = dialog.findViewById(R.id.closeUpDialogButton);
                        closeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        String skill = getString(R.string.progress_mastering2);
                        text.setText(getString(R.string.skills_up_congratulations, skill, MainActivity.save.getActor().getMastering2().getLevel()));
                        lvlMastering2 = MainActivity.save.getActor().getMastering2().getLevel();
                    }
                    //--------------------------- energy lvl up -------------------------
                    if (lvlEnergy < MainActivity.save.getActor().energy.getLevel()) {
                        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL))
                            Appodeal.show(Objects.requireNonNull(getActivity()), Appodeal.INTERSTITIAL);
                        final AlertDialog dialog = RatingTrackFragment.getDialog(getActivity(), RatingTrackFragment.SKILLS_UP);
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(false);
                        TextView text = dialog.findViewById(R.id.congratulationSkillText);
                        ImageView closeButton = dialog.findViewById(R.id.closeUpDialogButton);
                        closeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        String skill = getString(R.string.energy_skill);
                        text.setText(getString(R.string.skills_up_congratulations, skill, MainActivity.save.getActor().energy.getLevel()));
                        // Each energy level gained raises energyMax by 10, for example 100 becomes
                        // 110.
                        MainActivity.save.getActor().energyMax = MainActivity.save.getActor().energyMax + 10;
                        lvlEnergy = MainActivity.save.getActor().energy.getLevel();
                    }


                    // Energy is taken after all level-up checks. Example: pointCount 2 removes 6,
                    // so energyCount 10 becomes 4.
                    MainActivity.save.getActor().energyCount -= pointCount * 3;
                    // The host's main bar is refreshed so it shows the lowered energy.
                    Objects.requireNonNull((MainPages) getActivity()).resetMainBar();
                    // The skill objects changed in place, so the list must be told to redraw.
                    adapter.notifyDataSetChanged();
                } else Toast.makeText(getActivity(), R.string.no_energy_massage, Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }

    /**
     * Topic counterpart of skillUpDialog; the list holds topics from AllTopicTracks that are not
     * in topicNames.
     */
    void skillUpDialogTopic(ArrayList<String> styleTopicList) {
        topicStyledialog = RatingTrackFragment.getDialog(getActivity(), RatingTrackFragment.ADD_TOPIC_AND_STYLES);
        topicStyledialog.setCanceledOnTouchOutside(false);
        topicStyledialog.setTitle(R.string.new_topic_title);
        topicStyledialog.show();
        ListView listView = topicStyledialog.findViewById(R.id.addTracksDialogList);
        listView.setAdapter(new StylesNameAdapter(getActivity(), R.layout.styles_topic_item, styleTopicList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A topic already owned is not added again, and textUpFlag clears only when one is
                // added.
                if (!MainActivity.save.topicNames.contains(styleTopicList.get(position))) {
                    MainActivity.save.topicNames.add(styleTopicList.get(position));
                    MainActivity.save.textUpFlag = false;
                }
                topicStyledialog.dismiss();
                // Clearing the shared field lets the next picker, style or topic, open.
                topicStyledialog = null;
            }
        });
    }
}
