/*
 * Lists the actor's clips and lets the player open a clip's marketing page, delete a clip, start a
 * new clip or open help. Context menu items carry the clip's index. Item 1 opens marketing through
 * `ClipMarketingActivity.clip`. Item 2 deletes after confirmation, freeing the track, refunding
 * half the clip's costs and updating the adapter. A new clip can be started only when no clip is
 * still in progress.
 */
package com.selredor.rapstar.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selredor.rapstar.Adapters.ClipsAdapters;
import com.selredor.rapstar.Classes.Clip;
import com.selredor.rapstar.Classes.SpacesItemDecorator;
import com.selredor.rapstar.Classes.Tracks;
import com.selredor.rapstar.R;

public class ClipsActivity extends Fragment {
    RecyclerView clipsList;
    ClipsAdapters adapter;
    TextView title;
    FrameLayout backButton;
    ImageView heplButton;
    ConstraintLayout nextButton;
    int itemPosition = 0;
    boolean clipRecording = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View recordingClips = LayoutInflater.from(getContext()).inflate(R.layout.activity_recording_clips, null);
        clipsList = recordingClips.findViewById(R.id.clipsList);
        nextButton = recordingClips.findViewById(R.id.newTrackButton);
        title = recordingClips.findViewById(R.id.RecordingTitle);
        backButton = recordingClips.findViewById(R.id.backButtonTrackList);
        // This later assignment overwrites `clipsList`, so the RecyclerView used is the one with
        // id `trackRecordingList`.
        clipsList = recordingClips.findViewById(R.id.trackRecordingList);
        heplButton = recordingClips.findViewById(R.id.helpRecordingTracklist);

        title.setText(R.string.clips_activity_title);

        adapter = new ClipsAdapters();
        // The adapter holds a copy of the actor's list; removeItems() reads it again.
        adapter.setItems(MainActivity.save.getActor().clipsList);
        clipsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        clipsList.setAdapter(adapter);
        registerForContextMenu(clipsList);

        clipsList.addItemDecoration(new SpacesItemDecorator(10));

        heplButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The help screen reads these static fields when it starts, so they must be set
                // before `startActivity`.
                StartHelp.helpMain = false;
                StartHelp.count = 10;
                Intent startHelp = new Intent(getActivity(), StartHelp.class);
                startActivity(startHelp);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any clip not yet at 100 progress blocks starting a new one. This is checked on
                // each tap, so a deleted clip no longer blocks.
                clipRecording = false;
                for(Clip clip: MainActivity.save.getActor().clipsList){
                    if(clip.progress != 100){
                        clipRecording = true;
                    }
                }
                if(clipRecording){
                    Toast.makeText(getContext(), R.string.recording_clip_message, Toast.LENGTH_SHORT).show();
                }else {
                    ((MainPages) getActivity()).recordingClipPage();
                }
            }
        });
        
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainPages) getActivity()).onBackPressed();
            }
        });

        return recordingClips;
    }
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // the item order carries the clip's position in the list
        itemPosition = item.getOrder();
        int id = item.getItemId();
        switch (id){
            case 1:
                // Hands the chosen list element to the marketing page through its static field
                // before that page is opened.
                ClipMarketingActivity.clip = MainActivity.save.getActor().clipsList.get(itemPosition);
                ((MainPages)getActivity()).clipMarketingPage();
                break;
            case 2:
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.delete_clip_alert)
                        .setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clears the `clip` mark on every track whose name equals the
                                // clip's name, so that track can get a clip again.
                                for(Tracks track: MainActivity.save.getActor().getTrackList()) {
                                    if(track.getTrackname().equals(MainActivity.save.getActor().clipsList.get(itemPosition).clipName)) {
                                        track.clip = false;
                                    }
                                }
                                // Refunds half the clip's costs, for example 400 for costs of 800.
                                // This must read the clip before the `remove` below.
                                MainActivity.save.getActor().setMoney((MainActivity.save.getActor().getMoney() + MainActivity.save.getActor().clipsList.get(itemPosition).costs/2));
                                // The adapter's copy is updated only through the next call, so
                                // both steps are needed to keep the list on screen in step.
                                MainActivity.save.getActor().clipsList.remove(itemPosition);
                                adapter.removeItems();
                            }
                        })
                        .show();
                break;
        }
        return super.onContextItemSelected(item);
    }
}
