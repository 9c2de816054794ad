/*
 * Shows the player's award types in a grid backed by MainActivity.save.awardsList; tapping one
 * lists what earned it in a dialog. For each award type, the actor's current tracks or albums that
 * carry the matching flag are merged with archived TracksOld or AlbumsOld entries that carry their
 * own flag, current ones first. Current items are converted to the archived type on the fly, so
 * one adapter per kind can show both.
 */
package com.selredor.rapstar.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.selredor.rapstar.Adapters.AlbumsOldAdapter;
import com.selredor.rapstar.Adapters.AwardsAdapter;
import com.selredor.rapstar.Adapters.TracksOldAdapter;
import com.selredor.rapstar.Classes.Albums;
import com.selredor.rapstar.Classes.AlbumsOld;
import com.selredor.rapstar.Classes.Tracks;
import com.selredor.rapstar.Classes.TracksOld;
import com.selredor.rapstar.R;
import com.selredor.rapstar.SavesDB.Awards;

import java.util.ArrayList;
import java.util.Objects;

public class AwardsActivity extends Fragment {
    GridView awardsList;
    /**
     * Holds the AwardsAdapter; the click handler reads the tapped Awards back through the grid's
     * adapter.
     */
    BaseAdapter adapter;

    FrameLayout backButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_awards, container, false);
        awardsList = rootView.findViewById(R.id.awardsList);
        adapter = new AwardsAdapter(getActivity(), MainActivity.save.awardsList);
        awardsList.setAdapter(adapter);
        backButton = rootView.findViewById(R.id.backButtonAwards);
        // Back goes to the host's onBackPressed, which needs the fragment attached to a MainPages
        // activity.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainPages) Objects.requireNonNull(getActivity())).onBackPressed();
            }
        });
        awardsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes the grid's adapter returns Awards objects from getItem.
                Awards currentA = (Awards)parent.getAdapter().getItem(position);
                // A count of zero means there is nothing to list, so a toast replaces the dialog.
                if (currentA.getCount() != 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
                    // Inflated with no parent because the dialog hosts it through setView.
                    View listView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_list, null);
                    ListView list = listView.findViewById(R.id.listViewAwards);


                    // Month-track award: current tracks flagged awardMonth are wrapped as
                    // TracksOld from their name and pointer, then archived tracks flagged
                    // monthTrack are added as they are.
                    if (currentA.getType() == Awards.TRACK_MONTH) {
                        ArrayList<TracksOld> tracksOlds = new ArrayList<>();
                        for (Tracks t : MainActivity.save.getActor().getTrackList()) {
                            if (t.awardMonth) {
                                tracksOlds.add(new TracksOld(t.getTrackname(), t.pointer));
                            }
                        }
                        for (TracksOld t : MainActivity.save.getActor().tracksOld) {
                            if (t.monthTrack) {
                                tracksOlds.add(t);
                            }
                        }
                        TracksOldAdapter adapter = new TracksOldAdapter(getActivity(), R.layout.track_to_album_item, tracksOlds);
                        list.setAdapter(adapter);
                    }
                    else if (currentA.getType() == Awards.TRACK_YEAR) {
                        ArrayList<TracksOld> tracksOlds = new ArrayList<>();
                        for (Tracks t : MainActivity.save.getActor().getTrackList()) {
                            if (t.awardYear) {
                                tracksOlds.add(new TracksOld(t.getTrackname(), t.pointer));
                            }
                        }
                        for (TracksOld t : MainActivity.save.getActor().tracksOld) {
                            if (t.yearTrack) {
                                tracksOlds.add(t);
                            }
                        }
                        TracksOldAdapter adapter = new TracksOldAdapter(getActivity(), R.layout.track_to_album_item, tracksOlds);
                        list.setAdapter(adapter);
                    }
                    else if (currentA.getType() == Awards.ALBUM_GOLD) {
                        ArrayList<AlbumsOld> albumsOlds = new ArrayList<>();
                        for (Albums a : MainActivity.save.getActor().getAlbumsList()) {
                            if (a.gold) {
                                albumsOlds.add(new AlbumsOld(a.getAlbumName(), a.getRating()));
                            }
                        }
                        for (AlbumsOld a : MainActivity.save.getActor().albumsOld) {
                            if (a.golden) {
                                albumsOlds.add(a);
                            }
                        }
                        AlbumsOldAdapter adapter = new AlbumsOldAdapter(getActivity(), R.layout.track_to_album_item, albumsOlds);
                        list.setAdapter(adapter);
                    }
                    else if (currentA.getType() == Awards.ALBUM_PLATINUM) {
                        ArrayList<AlbumsOld> albumsOlds = new ArrayList<>();
                        for (Albums a : MainActivity.save.getActor().getAlbumsList()) {
                            if (a.platinum) {
                                albumsOlds.add(new AlbumsOld(a.getAlbumName(), a.getRating()));
                            }
                        }
                        for (AlbumsOld a : MainActivity.save.getActor().albumsOld) {
                            if (a.platinum) {
                                albumsOlds.add(a);
                            }
                        }
                        AlbumsOldAdapter adapter = new AlbumsOldAdapter(getActivity(), R.layout.track_to_album_item, albumsOlds);
                        list.setAdapter(adapter);
                    }
                    else if (currentA.getType() == Awards.ALBUM_ALMAZ) {
                        ArrayList<AlbumsOld> albumsOlds = new ArrayList<>();
                        for (Albums a : MainActivity.save.getActor().getAlbumsList()) {
                            if (a.diamond) {
                                albumsOlds.add(new AlbumsOld(a.getAlbumName(), a.getRating()));
                            }
                        }
                        for (AlbumsOld a : MainActivity.save.getActor().albumsOld) {
                            if (a.briliant) {
                                albumsOlds.add(a);
                            }
                        }
                        AlbumsOldAdapter adapter = new AlbumsOldAdapter(getActivity(), R.layout.track_to_album_item, albumsOlds);
                        list.setAdapter(adapter);
                    }
                    else if (currentA.getType() == Awards.ALBUM_YEAR) {
                        ArrayList<AlbumsOld> albumsOlds = new ArrayList<>();
                        for (Albums a : MainActivity.save.getActor().getAlbumsList()) {
                            if (a.awardYear) {
                                albumsOlds.add(new AlbumsOld(a.getAlbumName(), a.getRating()));
                            }
                        }
                        for (AlbumsOld a : MainActivity.save.getActor().albumsOld) {
                            if (a.yearAlbum) {
                                albumsOlds.add(a);
                            }
                        }
                        AlbumsOldAdapter adapter = new AlbumsOldAdapter(getActivity(), R.layout.track_to_album_item, albumsOlds);
                        list.setAdapter(adapter);
                    }
                    // If the type matches none of the branches, the list gets no adapter and the
                    // dialog opens empty, titled with the award's name.
                    builder.setView(listView);
                    builder.setTitle(currentA.getName());
                    // The handler is empty; AlertDialog buttons dismiss the dialog by default, so
                    // this button only closes it.
                    builder.setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                else {
                    Toast.makeText(getActivity(), R.string.no_awards_massage, Toast.LENGTH_LONG).show();
                }
            }
        });

        return rootView;
    }
}
