package com.selredor.rapstar.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.selredor.rapstar.Adapters.TrackChackedAdapter;
import com.selredor.rapstar.Adapters.TracksRecordingAdapter;
import com.selredor.rapstar.Classes.Albums;
import com.selredor.rapstar.Classes.Labels;
import com.selredor.rapstar.Classes.Tracks;
import com.selredor.rapstar.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Fragment listing the tracks of the album at AlbumsActivity.itemPosition, with adding and
 * removing tracks.
 */
public class AlbumTracksActivity extends Fragment {

    ListView list;
    TracksRecordingAdapter adapter;
    ArrayList<Tracks> trackList;
    ArrayList<Tracks> noReleaseTracks;
    int index;
    /**
     * Menu.FIRST is 1, so it cannot clash with item id 2 used for recording.
     */
    static final int MENU_DELETE_TRACK = Menu.FIRST;
    int trackPosition;
    FrameLayout addTrackButton;
    FrameLayout backButton;

    //    (Dialog for add tracks)
    List<Tracks> selectedTracks;
    TrackChackedAdapter trackChackedAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_album_tracks, container, false);

        list = view.findViewById(R.id.albumTracksView);
        // Read once per view creation; every album lookup below goes through this index.
        index = AlbumsActivity.itemPosition;

        // list must be assigned first, and this also creates the adapter that onResume relies on.
        resetTracklist();

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Stored before opening the menu because onCreateContextMenu and
                // onContextItemSelected read it. The row's own menu hands the tapped position on,
                // as a long press does.
                AlbumTracksActivity.this.trackPosition = position;
                v.showContextMenu();
            }
        });

        addTrackButton = view.findViewById(R.id.addAlbumTrack);
        backButton = view.findViewById(R.id.backButtonAlbumTracks);
        // addTrackButton must be found first; visibility is only decided here, not after adding or
        // deleting.
        noAddTracks();

        addTrackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTracksAlbum();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainPages)Objects.requireNonNull(getActivity())).onBackPressed();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up changes to the shown Tracks objects made elsewhere, such as recording progress.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Stored for onContextItemSelected, which reads it.
        trackPosition = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
        Tracks trackItem = trackList.get(trackPosition);
        // Average of five stage percentages, each truncated by integer division; every MAX must be
        // non-zero. Example: text 30/60 gives 50 and four stages at 100, so 450 / 5 = 90.
        int trackTotalProgress = (trackItem.textProgress * 100 / trackItem.textProgressMAX + trackItem.instrumentalProgress * 100 / trackItem.instrumentalProgressMAX + trackItem.flowProgress * 100 / trackItem.flowProgressMAX + trackItem.masteringProgress1 * 100 / trackItem.masteringProgress1MAX + trackItem.getMasteringProgress2() * 100 / trackItem.masteringProgress2MAX) / 5;

        // Continue recording is offered only while the average stays below 100.
        if(trackTotalProgress < 100){
            // item id 2: continue recording
            menu.add(0, 2, 0, getString(R.string.menu_item_record));
        }

        menu.add(0, MENU_DELETE_TRACK, 0, getString(R.string.menu_item_delete));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 2:
                RecordingProgressActivity.position = MainActivity.save.getActor().getIndexTrackList(trackList.get(trackPosition));
                ((MainPages)Objects.requireNonNull(getActivity())).recordingProgressPage();
                break;

            case MENU_DELETE_TRACK:
                Tracks trackItem = trackList.get(trackPosition);
                // Changes the track in the actor's own list, then rebuilds this view from the
                // album.
                int trackItemPosition = MainActivity.save.getActor().getIndexTrackList(trackItem);
                MainActivity.save.getActor().getTrackList().get(trackItemPosition).setInAlbum(false);
                MainActivity.save.getActor().getTrackList().get(trackItemPosition).albumID = "";
                resetTracklist();
                break;
        }
        return true;
    }

    /**
     * Candidates are tracks that are neither in an album nor released.
     */
    private void addTracksAlbum() {
        noReleaseTracks = new ArrayList<>();
        for (int i = 0; i < MainActivity.save.getActor().getTrackList().size(); i++) {
            Tracks item = MainActivity.save.getActor().getTrackList().get(i);
            if (!item.isInAlbum() && !item.isRelease()) {
                noReleaseTracks.add(item);
            }
        }

        if (noReleaseTracks.size() > 0) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
            LayoutInflater inflater = getActivity().getLayoutInflater();
            alertDialogBuilder.setView(inflater.inflate(R.layout.add_tracks_dialog, null));

            alertDialogBuilder
                    .setPositiveButton(R.string.positive_batton_ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // The adapter is assigned below, before OK can be pressed, so
                                    // it is set when this runs.
                                    selectedTracks = trackChackedAdapter.getCheckedItems();
                                    for (Tracks track : selectedTracks) {
                                        for (int i = 0; i < MainActivity.save.getActor().getTrackList().size(); i++) {
                                            if (track.equals(MainActivity.save.getActor().getTrackList().get(i))) {
                                                MainActivity.save.getActor().getTrackList().get(i).setInAlbum(true);
                                                MainActivity.save.getActor().getTrackList().get(i).albumID = MainActivity.save.getActor().getAlbumsList().get(index).id;
                                                MainActivity.save.getActor().getAlbumsList().get(index).resetTrackList();
                                                resetTracklist();
                                            }
                                        }
                                    }
                                }
                            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

            // Built after show() because the dialog's views exist only once it is shown;
            // findViewById would return null earlier.
            trackChackedAdapter = new TrackChackedAdapter(getActivity(),
                    R.layout.list_track_choice, android.R.id.text1, noReleaseTracks);

            ListView listView = alertDialog.findViewById(R.id.addTracksDialogList);
            listView.setAdapter(trackChackedAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // In a contract album, each started label is checked: the track's style minus
                    // one must equal contractStyle.
                    if (MainActivity.save.getActor().getAlbumsList().get(index).isContract) {
                        for (Labels label : MainActivity.save.getLabelsList()) {
                            if (label.startContract) {
                                if (((noReleaseTracks.get(position).getStyle() - 1) == label.contractStyle)) {
                                    trackChackedAdapter.toggleChecked(position);

                                } else {
                                    Toast.makeText(getActivity(), R.string.album_track_lable_conflict_message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } else {

                        // Instrumental-mix tracks fit only mixtapes, other tracks only
                        // non-mixtapes; the toast names which side conflicts.
                        if (noReleaseTracks.get(position).instrumentalMix && MainActivity.save.getActor().getAlbumsList().get(index).mixtape || !noReleaseTracks.get(position).instrumentalMix && !MainActivity.save.getActor().getAlbumsList().get(index).mixtape) {
                            trackChackedAdapter.toggleChecked(position);

                        } else if (noReleaseTracks.get(position).instrumentalMix) {
                            Toast.makeText(getActivity(), R.string.album_track_album_conflict_message, Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(getActivity(), R.string.album_track_mixtape_conflict_message, Toast.LENGTH_SHORT).show();

                        }
                    }
                }
            });
        } else {
            // No track is free to add.
            Toast.makeText(getActivity(), R.string.no_enouth_track, Toast.LENGTH_SHORT).show();
        }
    }

    private void resetTracklist() {
        // Refreshes the album's own list before copying it, so removed or added tracks show.
        MainActivity.save.getActor().getAlbumsList().get(index).resetTrackList();
        trackList = new ArrayList<>();
        trackList.addAll(MainActivity.save.getActor().getAlbumsList().get(index).getTracks());

        adapter = new TracksRecordingAdapter(Objects.requireNonNull(getActivity()), R.layout.track_recording_item, trackList);
        list.setAdapter(adapter);

        registerForContextMenu(list);
    }

    private void noAddTracks() {
        // Adding is offered only below 20 tracks and while the album is unreleased.
        if (MainActivity.save.getActor().getAlbumsList().get(index).getTracks().size() < 20 && !MainActivity.save.getActor().getAlbumsList().get(index).isRelease()) {
            addTrackButton.setVisibility(View.VISIBLE);
        } else {
            addTrackButton.setVisibility(View.GONE);
        }
    }

}
