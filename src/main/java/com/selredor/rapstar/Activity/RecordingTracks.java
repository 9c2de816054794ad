/*
 * Shows the actor's track list, opens a per-track menu to record, market, add to an unreleased
 * album or delete, and disables the new-track button when too many tracks are unfinished. Choosing
 * an item (long press or tap) fills track, positionTrack and trackIndex, which
 * onContextItemSelected and the album dialog then read, so the menu must be built before any
 * action runs. resetList rebuilds the adapter from MainActivity.save whenever the data may have
 * changed, including on resume. Static fields on Marketing and RecordingProgressActivity carry the
 * chosen track to the other pages.
 */
package com.selredor.rapstar.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.selredor.rapstar.Adapters.AlbumsArrayAdapter;
import com.selredor.rapstar.Adapters.TracksRecordingAdapter;
import com.selredor.rapstar.Classes.Albums;
import com.selredor.rapstar.Classes.Tracks;
import com.selredor.rapstar.R;

import java.util.ArrayList;

public class RecordingTracks extends Fragment {
    TracksRecordingAdapter adapter;
    ListView list;
    Tracks track;
    int positionTrack;
    /**
     * Index of the chosen track in the actor's full track list, found by object lookup; delete and
     * the album dialog use it rather than positionTrack.
     */
    int trackIndex;
    FrameLayout backButton;
    ConstraintLayout newTrack;
    ImageView helpButton;

    //ContextMenu
    final int MENU_RECORD = 1;
    /**
     * Item ids that onContextItemSelected switches on; each is added with order 0.
     */
    final int MENU_MARKETING = 2;
    final int MENU_TO_ALBUM = 3;
    final int MENU_DELETE = 4;


    /**
     * Every branch acts on the track captured when the menu was created. Delete and to-album call
     * resetList so the new-track button state is recomputed.
     */
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_RECORD:
                ((MainPages) getActivity()).recordingProgressPage();
                break;
            case MENU_MARKETING:
                Marketing.track = track;
                Marketing.albumMarketing = false;
                ((MainPages) getActivity()).marketingPage();
                break;
            case MENU_TO_ALBUM:
                // The dialog is non-blocking, so resetList runs before an album is picked; the
                // dialog's own notifyDataSetChanged then hits the adapter resetList just created.
                toAlbumTrack();
                resetList();
                break;
            case MENU_DELETE:
                // Removes by trackIndex, the index in the full list, not the list row.
                MainActivity.save.getActor().getTrackList().remove(trackIndex);
                resetList();
        }
        return true;
    }

    /**
     * Released tracks get only the marketing entry; an unreleased track not yet in an album gets
     * all four.
     */
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        ListView lv = (ListView) v;
        AdapterView.AdapterContextMenuInfo acmi = (AdapterView.AdapterContextMenuInfo) menuInfo;
        track = (Tracks) lv.getItemAtPosition(acmi.position);
        positionTrack = acmi.position;
        trackIndex = MainActivity.save.getActor().getIndexTrackList(track);
        // Set here, before the menu shows, so the index is already stored when MENU_RECORD opens
        // the recording progress page.
        RecordingProgressActivity.position = trackIndex;
        if (!track.isRelease()) {
            menu.add(0, MENU_RECORD, 0, getString(R.string.menu_item_record));
        }
        menu.add(0, MENU_MARKETING, 0, getString(R.string.menu_album_marketing));
        if (!track.isRelease() && !track.isInAlbum()) {
            menu.add(0, MENU_TO_ALBUM, 0, getString(R.string.menu_to_album));
        }
        if (!track.isRelease()) {
            menu.add(0, MENU_DELETE, 0, getString(R.string.menu_album_delete));
        }

    }

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_recording_tracks, container, false);

        backButton = view.findViewById(R.id.backButtonTrackList);

        helpButton = view.findViewById(R.id.helpRecordingTracklist);

        // Sets StartHelp's static fields before launching it.
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartHelp.helpMain = false;
                StartHelp.count = 8;
                Intent startHelp = new Intent(getActivity(), StartHelp.class);

                startActivity(startHelp);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainPages) getActivity()).onBackPressed();
            }
        });

        list = view.findViewById(R.id.trackRecordingList);
        newTrack = view.findViewById(R.id.newTrackButton);
        // Needs list and newTrack assigned first, since resetList uses both.
        resetList();
        registerForContextMenu(list);
        // A tap opens the same context menu. get(position) matches the row because the adapter is
        // built on this same track list.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                positionTrack = position;
                track = MainActivity.save.getActor().getTrackList().get(position);
                trackIndex = MainActivity.save.getActor().getIndexTrackList(track);
                RecordingProgressActivity.position = trackIndex;
                v.showContextMenu();

            }
        });

        newTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainPages) getActivity()).recordingTrackPage();

            }
        });

        return view;
    }

    /**
     * Reloads on return because other pages may have changed the saved tracks.
     */
    @Override
    public void onResume() {
        super.onResume();
        resetList();
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a new adapter over the live track list on every call, then counts unfinished tracks
     * to gate the new-track button.
     */
    void resetList() {
        adapter = new TracksRecordingAdapter(getActivity(), R.layout.track_recording_item, MainActivity.save.getActor().getTrackList());
        list.setAdapter(adapter);
        // Count unreleased tracks that are still in progress; more than 4 blocks a new track
        int count = 0;
        for (Tracks mTrack : MainActivity.save.getActor().getTrackList()) {
            if (!mTrack.isRelease()) {

                // Each stage becomes an integer percent, e.g. textProgress 30 of textProgressMAX
                // 60 gives 3000 / 60 = 50.
                int textPercent = mTrack.textProgress * 100 / mTrack.textProgressMAX;
                int instrumentPercent = mTrack.instrumentalProgress * 100 / mTrack.instrumentalProgressMAX;
                int recordingPercent = mTrack.flowProgress * 100 / mTrack.flowProgressMAX;
                int masteringPercent = mTrack.masteringProgress1 * 100 / mTrack.masteringProgress1MAX;
                int masteringPercent2 = mTrack.getMasteringProgress2() * 100 / mTrack.masteringProgress2MAX;
                // Plain average of the five stages. For example, 100, 100, 100, 100 and 90 give
                // 490 / 5 = 98, so the track still counts as unfinished.
                int visualPercent = (textPercent + instrumentPercent + recordingPercent + masteringPercent + masteringPercent2) / 5;
                if (visualPercent < 100) {
                    count++;
                }
            }
        }
        // Five or more unfinished, unreleased tracks disable the button. Four or fewer restore it
        // with its drawable.
        if (count > 4) {
            newTrack.setEnabled(false);
            newTrack.setBackgroundColor(Color.GRAY);
        }else{
            newTrack.setEnabled(true);
            newTrack.setBackground(getResources().getDrawable(R.drawable.button2));
        }


    }

    /**
     * Lets the player attach the selected track to an unreleased album or mixtape.
     */
    public void toAlbumTrack() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.add_tracks_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v);
        builder.setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        final AlertDialog dialog = builder.create();
        // The dialog is shown before findViewById, because an AlertDialog's content view is only
        // installed once it is created.
        dialog.show();
        ListView listView = dialog.findViewById(R.id.addTracksDialogList);
        // Only unreleased albums are offered, so the click position indexes this filtered list,
        // not getAlbumsList.
        ArrayList<Albums> noReleaseAlbums = new ArrayList<>();
        for (Albums album : MainActivity.save.getActor().getAlbumsList()) {
            if (!album.isRelease()) {
                noReleaseAlbums.add(album);
            }
        }
        AlbumsArrayAdapter arrayAdapter = new AlbumsArrayAdapter(getActivity(), 0, noReleaseAlbums);
        listView.setAdapter(arrayAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Instrumental-mix tracks only go to mixtapes, other tracks only to albums
                if (MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalMix && noReleaseAlbums.get(position).mixtape) {
                    // Marks the track as in an album and records the album id. The context menu
                    // then stops offering MENU_TO_ALBUM for this track.
                    MainActivity.save.getActor().getTrackList().get(trackIndex).setInAlbum(true);
                    MainActivity.save.getActor().getTrackList().get(trackIndex).albumID = noReleaseAlbums.get(position).id;
                    dialog.dismiss();
                    adapter.notifyDataSetChanged();
                }else if(!MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalMix && !noReleaseAlbums.get(position).mixtape) {
                        MainActivity.save.getActor().getTrackList().get(trackIndex).setInAlbum(true);
                        MainActivity.save.getActor().getTrackList().get(trackIndex).albumID = noReleaseAlbums.get(position).id;
                        dialog.dismiss();
                        adapter.notifyDataSetChanged();
                } else {
                    // On a type mismatch the dialog stays open and the toast names the conflict,
                    // so the player can choose another entry.
                    if (MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalMix)
                        Toast.makeText(getActivity(), R.string.album_track_album_conflict_message, Toast.LENGTH_SHORT).show();
                    else Toast.makeText(getActivity(), R.string.album_track_mixtape_conflict_message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
