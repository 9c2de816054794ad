/*
 * Shows a list screen of one kind, either tracks, albums or clips, chosen by the int given to the
 * one-argument constructor. The kind is stored in the fragment arguments, and onCreate turns it
 * into one of three flags. onCreateView builds a list whose head is the released entries of the
 * actor's current list, converted to the old-item types, followed by the whole matching old list.
 * That list is then bound through the matching adapter. A kind that matches no code sets no flag,
 * so the list gets no adapter and the title keeps its layout text.
 */
package com.selredor.rapstar.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selredor.rapstar.Adapters.AlbumsOldAdapter;
import com.selredor.rapstar.Adapters.ClipsOldAdapter;
import com.selredor.rapstar.Adapters.TracksOldAdapter;
import com.selredor.rapstar.Classes.Albums;
import com.selredor.rapstar.Classes.AlbumsOld;
import com.selredor.rapstar.Classes.Clip;
import com.selredor.rapstar.Classes.ClipsOld;
import com.selredor.rapstar.Classes.Tracks;
import com.selredor.rapstar.Classes.TracksOld;
import com.selredor.rapstar.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ProfileeListActivity extends Fragment {

    /**
     * Kind codes passed by Profile's helpers and compared in onCreate.
     */
    public static int PROFILE_TRACK = 1;
    public static int PROFILE_ALBUM = 2;
    public static int PROFILE_CLIP = 3;
    ListView list;
    TextView title;
    FrameLayout backButton;
    /**
     * At most one flag is set, because onCreate compares the kind with three distinct codes.
     */
    boolean albums = false, tracks = false, clips = false;

    /**
     * The system re-creates the fragment through this constructor and hands the arguments back.
     */
    public ProfileeListActivity() {
    }

    /**
     * The type is kept in the arguments, which onCreate reads.
     */
    public ProfileeListActivity( int type) {
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull throws when no arguments were set, as with the no-argument constructor
        // used directly. A missing key reads as 0, which matches no kind.
        int type = Objects.requireNonNull(getArguments()).getInt("type");
        if (type == PROFILE_TRACK){
            tracks = true;
        }
        if (type == PROFILE_ALBUM){
            albums = true;
        }
        if (type == PROFILE_CLIP){
            clips = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters on the XML root are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.activity_recording_progress, null);

        list = view.findViewById(R.id.progressList);
        title = view.findViewById(R.id.trackNameProgress);
        backButton = view.findViewById(R.id.backButtonBusiness);

        if (tracks){
            List<TracksOld> tracksOlds = new ArrayList<>();

            for (Tracks track : MainActivity.save.getActor().getTrackList()){

                if (track.isRelease()){
                    // Inserting at index 0 reverses the order. Released tracks A then B end up as
                    // B, A, so the last released entry of the current list comes first.
                    tracksOlds.add(0, new TracksOld(track.getTrackname(), track.getPointer()));
                }
            }

            // Old entries follow the released ones in their stored order.
            tracksOlds.addAll(MainActivity.save.getActor().tracksOld);

            TracksOldAdapter adapter = new TracksOldAdapter(getContext(), R.layout.track_to_album_item, tracksOlds);

            list.setAdapter(adapter);
            title.setText(R.string.recording_title);
        }

        // Same assembly as for tracks, using each album's name and rating.
        if (albums){

            List<AlbumsOld> albumsOlds = new ArrayList<>();

            for (Albums album : MainActivity.save.getActor().getAlbumsList()){

                if (album.isRelease()){
                    albumsOlds.add(0, new AlbumsOld(album.getAlbumName(), album.getRating()));
                }
            }

            albumsOlds.addAll(MainActivity.save.getActor().albumsOld);

            AlbumsOldAdapter adapter = new AlbumsOldAdapter(getContext(), R.layout.track_to_album_item, albumsOlds);

            list.setAdapter(adapter);
            title.setText(R.string.albums_main_button);
        }

        // Same assembly again, using each clip's name and rating fields.
        if (clips){

            List<ClipsOld> clipsOlds = new ArrayList<>();

            for (Clip clip : MainActivity.save.getActor().clipsList){

                if (clip.release){
                    clipsOlds.add(0, new ClipsOld(clip.clipName, clip.rating));
                }
            }

            clipsOlds.addAll(MainActivity.save.getActor().clipsOld);

            ClipsOldAdapter adapter = new ClipsOldAdapter(getContext(), R.layout.track_to_album_item, clipsOlds);

            list.setAdapter(adapter);
            title.setText(R.string.clips_activity_title);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Throws if the host is not a MainPages or the fragment is detached.
                Objects.requireNonNull((MainPages) getActivity()).onBackPressed();
            }
        });

        return view;
    }
}
