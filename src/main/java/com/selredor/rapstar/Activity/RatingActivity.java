/*
 * Builds the chart data for a paged rating screen and shows it. Three static builders read
 * MainActivity.save and fill public static lists. Albums and tracks are gathered for the current
 * month and the current year and ordered by rating from highest down. Sales lists are copies of
 * the yearly lists, sorted by their types' natural order. The player chart holds every NPC plus
 * one NPC made from the actor, in NPC's natural order. The actor's released albums and tracks are
 * turned into NpcAlbums and NpcTracks so they can share lists with NPC entries. onCreate runs the
 * builders and creates the pager adapter, and onCreateView binds that adapter.
 */
package com.selredor.rapstar.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selredor.rapstar.Adapters.RatingPagerAdapter;
import com.selredor.rapstar.Classes.Albums;
import com.selredor.rapstar.Classes.NPC;
import com.selredor.rapstar.Classes.NpcAlbums;
import com.selredor.rapstar.Classes.NpcTracks;
import com.selredor.rapstar.Classes.Tracks;
import com.selredor.rapstar.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RatingActivity extends Fragment {

    ViewPager pager;
    PagerAdapter pagerAdapter;
    FrameLayout backButton;
    /**
     * Each build assigns new lists instead of clearing the old ones, so any holder of an earlier
     * reference keeps the earlier contents.
     */
    public static ArrayList<NpcAlbums> playersSalesAlbum, playersRatingAlbumMonth, playersRatingAlbumYear;
    public static ArrayList<NpcTracks> playersSalesTrack, playersRatingTracksMonth, playersRatingTracksYear;
    public static ArrayList<NPC> playersList;

    RecyclerView list;

    /**
     * Copies the NPC list, so adding the actor's entry and sorting leave save.playerList
     * unchanged.
     */
    public static void ratingPlayersPage(){
        playersList = new ArrayList<>();

        playersList.addAll(MainActivity.save.playerList);

        NPC playerFirst = new NPC(MainActivity.save.getActor().getName(), MainActivity.save.getActor().getSex());
        // Only name, sex and fans are set on the actor's entry. The cast to int drops any fraction
        // of the reputation.
        playerFirst.fans = (int) MainActivity.save.getActor().getReputation();

        playersList.add(playerFirst);

        Collections.sort(playersList);
    }

    public static void sortAlbums(){

        // Release months are absolute indexes, month + year * 12. For month 3 of year 2 the target
        // is 27, so only albums released in exactly that month match.
        playersRatingAlbumMonth = new ArrayList<>();

        for (NPC player : MainActivity.save.playerList){

            for (NpcAlbums album : player.albumList){

                if (album.monthRelease == MainActivity.save.month + (MainActivity.save.year * 12)){
                    playersRatingAlbumMonth.add(album);
                }
            }
        }

        for (Albums albums : MainActivity.save.getActor().getAlbumsList()){

            // The actor's albums must also be released, while NPC albums are taken as they stand.
            if (albums.releaseMonth == MainActivity.save.month + (MainActivity.save.year * 12) && albums.isRelease()){

                NpcAlbums npcAlbum = new NpcAlbums(albums.releaseMonth);
                npcAlbum.setPlayerName(MainActivity.save.getActor().getName());
                npcAlbum.setName(albums.getAlbumName());
                npcAlbum.setRating(albums.getRating());
                npcAlbum.setCountSales((int) albums.getSellAlbums());

                // One null per track makes trackList's size equal the album's track count without
                // holding any track data.
                for (int i = 0; i < albums.getTracks().size(); i++ ){
                    npcAlbum.trackList.add(null);
                }

                playersRatingAlbumMonth.add(npcAlbum);
            }
        }

        // Comparing o2 with o1 gives descending order. Ratings 4.5, 7.0 and 6.2 sort to 7.0, 6.2,
        // 4.5.
        Collections.sort(playersRatingAlbumMonth, new Comparator<NpcAlbums>() {
            @Override
            public int compare(NpcAlbums o1, NpcAlbums o2) {
                return Double.valueOf(o2.rating).compareTo(o1.rating);
            }
        });

        playersRatingAlbumYear = new ArrayList<>();

        for (NPC player : MainActivity.save.playerList){

            for (NpcAlbums album : player.albumList){

                // The year is the absolute month divided by 12. Month 27 gives year 2, and so does
                // every month from 24 to 35.
                int yearOfAlbum = (int) Math.floor(album.monthRelease /12);

                if (yearOfAlbum == MainActivity.save.year){
                    playersRatingAlbumYear.add(album);
                }
            }
        }

        for (Albums albums : MainActivity.save.getActor().getAlbumsList()){

            int yearOfAlbum = (int) Math.floor(albums.releaseMonth /12);

            if (yearOfAlbum == MainActivity.save.year && albums.isRelease()){

                NpcAlbums npcAlbum = new NpcAlbums(albums.releaseMonth);
                npcAlbum.setPlayerName(MainActivity.save.getActor().getName());
                npcAlbum.setName(albums.getAlbumName());
                npcAlbum.setRating(albums.getRating());
                npcAlbum.setCountSales((int) albums.getSellAlbums());

                for (int i = 0; i < albums.getTracks().size(); i++ ){
                    npcAlbum.trackList.add(null);
                }

                playersRatingAlbumYear.add(npcAlbum);
            }
        }

        Collections.sort(playersRatingAlbumYear, new Comparator<NpcAlbums>() {
            @Override
            public int compare(NpcAlbums o1, NpcAlbums o2) {
                return Double.valueOf(o2.rating).compareTo(o1.rating);
            }
        });

        // The album sales chart covers only this year's albums, copied from the yearly list and
        // reordered by NpcAlbums' natural order.
        playersSalesAlbum = new ArrayList<>();
        playersSalesAlbum.addAll(playersRatingAlbumYear);

        Collections.sort(playersSalesAlbum);
    }

    /**
     * Same month and year windows as sortAlbums, applied to tracks.
     */
    public static void sortTracks(){

        playersRatingTracksMonth = new ArrayList<>();

        for (NPC player : MainActivity.save.playerList){

            for (NpcTracks tracks : player.trackList){

                if (tracks.monthRelease == MainActivity.save.month + (MainActivity.save.year * 12)){
                    playersRatingTracksMonth.add(tracks);
                }
            }
        }

        for (Tracks tracks : MainActivity.save.getActor().getTrackList()){

            if (tracks.releaseMonth == MainActivity.save.month + (MainActivity.save.year * 12) && tracks.isRelease()){

                // The sales count is cast to int, dropping any fraction.
                NpcTracks tracksNpc = new NpcTracks(tracks.getTrackname(), tracks.getPointer(), (int) tracks.getSalesCount(),
                        MainActivity.save.getActor().getName(), tracks.releaseMonth);

                // Looks up the album name by id across the actor's albums. When several share the
                // id, the last match wins. When none matches, albumName keeps the value the
                // constructor gave it.
                if (tracks.isInAlbum()){

                   for (Albums albums: MainActivity.save.getActor().getAlbumsList()){

                       if (albums.id.equals(tracks.albumID)){
                           tracksNpc.albumName = albums.getAlbumName();
                       }
                   }
                }

                playersRatingTracksMonth.add(tracksNpc);
            }
        }

        Collections.sort(playersRatingTracksMonth, new Comparator<NpcTracks>() {
            @Override
            public int compare(NpcTracks o1, NpcTracks o2) {
                return Double.valueOf(o2.rating).compareTo(o1.rating);
            }
        });

        playersRatingTracksYear = new ArrayList<>();

        for (NPC player : MainActivity.save.playerList){

            for (NpcTracks tracks : player.trackList){

                int yearOfTrack = (int) Math.floor(tracks.monthRelease /12);

                if (yearOfTrack == MainActivity.save.year){
                    playersRatingTracksYear.add(tracks);
                }
            }
        }

        for (Tracks track : MainActivity.save.getActor().getTrackList()){

            int yearOfTrack = (int) Math.floor(track.releaseMonth /12);

            if (yearOfTrack == MainActivity.save.year && track.isRelease()){

                NpcTracks tracksNpc = new NpcTracks(track.getTrackname(), track.getPointer(), (int) track.getSalesCount(), MainActivity.save.getActor().getName(), track.releaseMonth);

                // Same album-name lookup as in the monthly pass.
                if (track.isInAlbum()){

                    for (Albums albums: MainActivity.save.getActor().getAlbumsList()){

                        if (albums.id.equals(track.albumID)){
                            tracksNpc.albumName = albums.getAlbumName();
                        }
                    }
                }

                playersRatingTracksYear.add(tracksNpc);
            }
        }

        Collections.sort(playersRatingTracksYear, new Comparator<NpcTracks>() {
            @Override
            public int compare(NpcTracks o1, NpcTracks o2) {
                return Double.valueOf(o2.rating).compareTo(o1.rating);
            }
        });

        // The track sales chart holds only this year's tracks, reordered by NpcTracks' natural
        // order.
        playersSalesTrack = new ArrayList<>();
        playersSalesTrack.addAll(playersRatingTracksYear);

        Collections.sort(playersSalesTrack);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built with this fragment's own manager.
        pagerAdapter = new RatingPagerAdapter(getChildFragmentManager(), getActivity());

        // The builders run in onCreate, before any view exists, so the static lists are filled
        // before onCreateView binds the adapter.
        sortAlbums();
        sortTracks();
        ratingPlayersPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_rating, container, false);

        pager = view.findViewById(R.id.ratingPager);


        backButton = view.findViewById(R.id.backButtonRating);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainPages) getActivity()).onBackPressed();
            }
        });

        // The adapter is created once per fragment in onCreate and bound again each time the view
        // is rebuilt.
        pager.setAdapter(pagerAdapter);

        return view;
    }
}
