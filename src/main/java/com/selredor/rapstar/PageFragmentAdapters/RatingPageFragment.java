/*
 * Shows one of six ranking tables and lets a floating button jump to the next row belonging to the
 * player's actor. The page index chooses both the list to show and a set of flags: page 0 lists
 * players, pages 1 to 3 list tracks (month, year, sales), and pages 4 and 5 list albums (year,
 * sales). onCreateView reads the flags to pick the adapter, passes the sales flag on to the track
 * and album adapters, and collects the actor's row indexes. The lists are static fields on
 * RatingActivity, so they must be filled before a page is created.
 */
package com.selredor.rapstar.PageFragmentAdapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Activity.RatingActivity;
import com.selredor.rapstar.Adapters.RatingAlbumsAdapter;
import com.selredor.rapstar.Adapters.RatingPlayerAdapter;
import com.selredor.rapstar.Adapters.RatingTracksAdapter;
import com.selredor.rapstar.Classes.NPC;
import com.selredor.rapstar.Classes.NpcAlbums;
import com.selredor.rapstar.Classes.NpcTracks;
import com.selredor.rapstar.Classes.SpacesItemDecorator;
import com.selredor.rapstar.R;

import java.util.ArrayList;
import java.util.Objects;

public class RatingPageFragment extends Fragment {
    static final String ARGUMENT_PAGE_NUMBER = "arg_page_number";
    static final String ARGUMENT_TRACK_BOOLEAN = "arg_track_boolean";

    int scrollPosition, pageNumber;
    /**
     * For pages 0 to 5 exactly one of playerRating, trackRating and albumRating ends up true;
     * salesRating is true only on pages 3 and 5.
     */
    boolean playerRating = false, trackRating = false, albumRating = false, salesRating = false;
    /**
     * Rebuilt inside whichever adapter block runs; the indexes are ascending because rows are
     * scanned from the top.
     */
    ArrayList<Integer> actorPositions;
    ArrayList<NPC> playerList;
    ArrayList<NpcTracks> mTrackList;
    ArrayList<NpcAlbums> mAlbumList;

    public RatingPageFragment() {
        // Required empty public constructor
    }

    public static RatingPageFragment newInstance(int position) {
        RatingPageFragment pageFragment = new RatingPageFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARGUMENT_PAGE_NUMBER, position);
        pageFragment.setArguments(arguments);
        return pageFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);

        // Depends on the arguments written by newInstance; the track flag key above is never read
        // here.
        pageNumber = getArguments().getInt(ARGUMENT_PAGE_NUMBER);

        // Every branch sets all four flags explicitly, so the outcome does not depend on the field
        // initializers; an index outside 0 to 5 leaves all flags false, and no adapter is
        // attached.
        if (pageNumber == 0) {
            playerList = RatingActivity.playersList;
            playerRating = true;
            trackRating = false;
            albumRating = false;
            salesRating = false;
            scrollPosition = 0;
        }
        if (pageNumber == 1) {
            mTrackList = RatingActivity.playersRatingTracksMonth;
            salesRating = false;
            trackRating = true;
            playerRating = false;
            albumRating = false;
            scrollPosition = 0;
        }
        if (pageNumber == 2) {
            mTrackList = RatingActivity.playersRatingTracksYear;
            salesRating = false;
            trackRating = true;
            playerRating = false;
            albumRating = false;
            scrollPosition = 0;
        }
        // Sales table of tracks: both trackRating and salesRating are true, so RatingTracksAdapter
        // is used and receives true as its second argument.
        if (pageNumber == 3) {
            mTrackList = RatingActivity.playersSalesTrack;
            salesRating = true;
            trackRating = true;
            playerRating = false;
            albumRating = false;
            scrollPosition = 0;
        }
        if (pageNumber == 4) {
            mAlbumList = RatingActivity.playersRatingAlbumYear;
            salesRating = false;
            trackRating = false;
            playerRating = false;
            albumRating = true;
            scrollPosition = 0;
        }
        // Sales table of albums: albumRating and salesRating are true, so RatingAlbumsAdapter
        // receives true as its second argument.
        if (pageNumber == 5) {
            mAlbumList = RatingActivity.playersSalesAlbum;
            salesRating = true;
            trackRating = false;
            playerRating = false;
            albumRating = true;
            scrollPosition = 0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view, null);

        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final FloatingActionButton fab = view.findViewById(R.id.scrollActorItemButton);

        // Because the flags are exclusive, at most one of the three blocks below runs and attaches
        // an adapter.
        if (playerRating) {
            actorPositions = new ArrayList<>();

            RatingPlayerAdapter adapter = new RatingPlayerAdapter();
            adapter.setItems(playerList);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new SpacesItemDecorator(10));

            // A player row counts as the actor's when its getName() equals the actor's name
            // exactly.
            for (int i = 0; i < playerList.size(); i++) {
                if (playerList.get(i).getName().equals(MainActivity.save.getActor().getName())) {
                    actorPositions.add(i);
                }
            }
        }

        if (trackRating) {
            actorPositions = new ArrayList<>();

            RatingTracksAdapter adapter = new RatingTracksAdapter();
            // The same adapter type serves month, year and sales track tables; only the list and
            // the salesRating flag differ.
            adapter.setItems(mTrackList, salesRating);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new SpacesItemDecorator(10));

            for (int i = 0; i < mTrackList.size(); i++) {
                // Track rows expose the owner through the public playerName field rather than a
                // getter.
                if (mTrackList.get(i).playerName.equals(MainActivity.save.getActor().getName())) {
                    actorPositions.add(i);
                }
            }
        }

        if (albumRating) {
            actorPositions = new ArrayList<>();

            RatingAlbumsAdapter adapter = new RatingAlbumsAdapter();
            adapter.setItems(mAlbumList, salesRating);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new SpacesItemDecorator(10));

            for (int i = 0; i < mAlbumList.size(); i++) {
                // Album rows are matched through getPlayerName(), the same rule as the news page.
                if (mAlbumList.get(i).getPlayerName().equals(MainActivity.save.getActor().getName())) {
                    actorPositions.add(i);
                }
            }
        }

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The layout manager was set above, so requireNonNull does not throw; the result
                // is -1 when no row is fully visible.
                scrollPosition = ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).findLastCompletelyVisibleItemPosition();
                // Example: with actorPositions [0, 4, 9] and row 4 the last fully visible, the
                // list jumps to row 9; if row 9 or later is already fully visible, nothing
                // happens.
                for (int scroll : actorPositions) {
                    if (scroll > scrollPosition) {
                        recyclerView.scrollToPosition(scroll);
                        break;
                    }
                }
            }
        });
        return view;
    }
}
