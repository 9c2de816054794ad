/*
 * Builds the profile screen: onCreateView inflates the layout, fills text from the static player
 * set through setPlayer and from the actor held by MainActivity.save, and draws three ten-star
 * bars from skill levels. Each shown count adds the released entries of one of the actor's current
 * lists to the size of the matching old list. Tapping a count or its list icon goes through one of
 * three helpers. Each helper sets StartPage.nextActivityFlag and asks the hosting MainPages
 * activity to open the list screen of the matching kind.
 */
package com.selredor.rapstar.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selredor.rapstar.Classes.Albums;
import com.selredor.rapstar.Classes.Clip;
import com.selredor.rapstar.Classes.Player;
import com.selredor.rapstar.Classes.Tracks;
import com.selredor.rapstar.R;

import java.util.Objects;

public class Profile extends Fragment {

    /**
     * Static, so one value is shared by every Profile instance and stays until setPlayer replaces
     * it.
     */
    public static Player player;

    TextView name, tracks, albums, respect, fans, lvl, clips;
    ImageView image, trackList, albumList, clipList;
    RatingBar flow, music, text;
    FrameLayout backButton;


    /**
     * Must be called before this fragment builds its view, because onCreateView reads player
     * directly.
     */
    public static void setPlayer(Player player){
        Profile.player = player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          View view = inflater.inflate(R.layout.activity_profile, container, false);


          backButton = view.findViewById(R.id.backButtonProfile);
          respect = view.findViewById(R.id.respectProfile);
          albums = view.findViewById(R.id.albumsProfile);
          tracks = view.findViewById(R.id.profileTracks);
          fans = view.findViewById(R.id.profileFans);
          lvl = view.findViewById(R.id.profileLVL);
          clips = view.findViewById(R.id.clipsProfile);

         // player must already be set here; a null player fails on this first access.
         respect.setText(getString(R.string.profile_faim, player.fameName));

          trackList = view.findViewById(R.id.trackListButton);
          albumList = view.findViewById(R.id.albumListButton);
          clipList = view.findViewById(R.id.clipListButton);

        // Counters of released entries in the current lists, with unreleased entries skipped.
        // Example: three tracks of which two are released give tr = 2.
        int tr = 0, al = 0, cl = 0;

        for (Tracks track : MainActivity.save.getActor().getTrackList()){
            if (track.isRelease()){
                tr++;
            }
        }

        for (Albums album: MainActivity.save.getActor().getAlbumsList()){
            if (album.isRelease()){
                al++;
            }
        }

        for (Clip clip : MainActivity.save.getActor().clipsList){
            if (clip.release){
                cl++;
            }
        }

        // The old lists are added by size with no release check. With tr = 2 and four entries in
        // tracksOld, the label shows 6.
        int musicTrack = tr + MainActivity.save.getActor().tracksOld.size();
        int musicAlbums = al + MainActivity.save.getActor().albumsOld.size();
        int musicClips = cl + MainActivity.save.getActor().clipsOld.size();

        albums.setText(getString(R.string.profile_albums, musicAlbums));
        tracks.setText(getString(R.string.profile_tracks, musicTrack));
        clips.setText(getString(R.string.profile_clips, musicClips));
        // The fans text comes from getReputation, while the level text below comes from
        // getRespect. The respect field above shows the player's fame name instead.
        fans.setText(getString(R.string.profile_fans, MainActivity.save.getActor().getReputation()));
        lvl.setText(getString(R.string.studio_lvl_text, MainActivity.save.getActor().getRespect()));


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

            name = view.findViewById(R.id.name);
            name.setText(player.getName());

            image = view.findViewById(R.id.imagepers);
        image.setImageResource(MainActivity.save.getActor().imagePers);

            flow = view.findViewById(R.id.flowBar);
            // Each bar gets ten stars before its rating is set, so a skill level of 7 fills seven
            // of the ten stars.
            flow.setNumStars(10);
            flow.setRating(player.getFlow().getLevel());

            text = view.findViewById(R.id.textBar);

            text.setNumStars(10);
            text.setRating(player.getText().getLevel());

            music = view.findViewById(R.id.technikbar);
            music.setNumStars(10);
            music.setRating(player.getMusic().getLevel());


            // The count text and the separate list icon open the same screen, so each of the three
            // kinds has two entry points.
            tracks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    trackListActivity();
                }
            });

            albums.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    albumListActivity();
                }
            });

            clips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clipListActivity();
                }
            });

            trackList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    trackListActivity();
                }
            });

            albumList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    albumListActivity();
                }
            });

            clipList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clipListActivity();
                }
            });

        return view;
    }


    /**
     * The flag is set before the host is asked to switch screens. The cast assumes the host is a
     * MainPages, and requireNonNull throws at once when the fragment has no activity.
     */
    public void trackListActivity(){
        MainPages myActivity = (MainPages) getActivity();
        StartPage.nextActivityFlag = true;
        Objects.requireNonNull(myActivity).startProfileList(ProfileeListActivity.PROFILE_TRACK);
    }

    /**
     * Same steps as trackListActivity, for the album kind.
     */
    public void albumListActivity(){
        MainPages myActivity = (MainPages) getActivity();
        StartPage.nextActivityFlag = true;
        Objects.requireNonNull(myActivity).startProfileList(ProfileeListActivity.PROFILE_ALBUM);
    }

    /**
     * Same steps as trackListActivity, for the clip kind.
     */
    public void clipListActivity(){
        MainPages myActivity = (MainPages) getActivity();
        StartPage.nextActivityFlag = true;
        Objects.requireNonNull(myActivity).startProfileList(ProfileeListActivity.PROFILE_CLIP);
    }
}
