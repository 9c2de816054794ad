/*
 * Lists the player's tracks with either their recording progress or their rating, plus feat, album
 * and status lines. getView averages five stage progress values into one percentage that drives
 * the progress bar, the button label and the status text. The open button stores the track's
 * index, then asks the hosting MainPages to show either the recording page or, for a finished
 * track, the marketing page, with the track passed through static fields. Album names and the
 * track index come from the global MainActivity.save actor, and the context must be a MainPages
 * because of the casts.
 */
package com.selredor.rapstar.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Activity.MainPages;
import com.selredor.rapstar.Activity.Marketing;
import com.selredor.rapstar.Activity.RecordingProgressActivity;
import com.selredor.rapstar.Classes.Albums;
import com.selredor.rapstar.Classes.Tracks;
import com.selredor.rapstar.R;

import java.text.DecimalFormat;
import java.util.List;

public class TracksRecordingAdapter extends ArrayAdapter<Tracks> {

    private LayoutInflater inflater;
    private List<Tracks> recordingTracksList;
    private Context context;
    Tracks mTrack;

    public TracksRecordingAdapter(Context context, int resource, List<Tracks> listItems) {
        super(context, resource, listItems);
        this.recordingTracksList = listItems;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * Holds the row's twelve child views, looked up once when the row is inflated and kept in its
     * tag.
     */
    private class ViewHolderTracks {
        TextView trackName;
        TextView trackProgress;
        TextView trackStyle;
        ProgressBar bar;
        ConstraintLayout openButtot;
        TextView albumTrack;
        TextView statusTrack;
        TextView trackRating;
        TextView progressTitle;
        ImageView ratingStar;
        TextView openButtonText;
        TextView featStatus;


        public ViewHolderTracks(View view) {
            trackName = view.findViewById(R.id.trackRecordingName);
            trackProgress = view.findViewById(R.id.trackRecordingProgress);
            trackStyle = view.findViewById(R.id.styleTrackRecording);
            bar = view.findViewById(R.id.trackRecordingBar);
            openButtot = view.findViewById(R.id.recordingOpenTrackButton);
            albumTrack = view.findViewById(R.id.albumTrackRecording);
            statusTrack = view.findViewById(R.id.statusTrackRecording);
            trackRating = view.findViewById(R.id.ratingTrackText);
            progressTitle = view.findViewById(R.id.trackProgressTitle);
            ratingStar = view.findViewById(R.id.ratingTrackStar);
            openButtonText = view.findViewById(R.id.openTrackButtonText);
            featStatus = view.findViewById(R.id.featStatusTrackRecording);

        }

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderTracks holder;

        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Always inflates track_recording_item rather than the resource given to the
            // constructor. The parent is passed with attach set to false so its layout params
            // apply.
            convertView = inflater.inflate(R.layout.track_recording_item, parent, false);
            holder = new ViewHolderTracks(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderTracks) convertView.getTag();
        }

        Tracks track = recordingTracksList.get(position);

        String style;
        // Style names over six characters are cut to six before the topic is appended.
        if (track.stringStyle.length() > 6) style = track.stringStyle.substring(0, 6);
        else style = track.stringStyle;

        holder.trackName.setText(track.getTrackname());
        holder.trackStyle.setText(style + " / " + track.topic);


        // Average completion percentage over the five recording stages
        final int progress =
                ((track.textProgress * 100) / track.textProgressMAX +
                        (track.instrumentalProgress * 100) / track.instrumentalProgressMAX +
                        (track.flowProgress * 100) / track.flowProgressMAX +
                        (track.masteringProgress1 * 100) / track.masteringProgress1MAX +
                        (track.getMasteringProgress2() * 100) / track.masteringProgress2MAX) / 5;


        // Each stage percentage is integer-divided before averaging, and each MAX must be
        // non-zero. For example, stages at 50/100, 100/100, 0/10, 3/3 and 1/2 give 50+100+0+100+50
        // = 300, so the progress is 60. Below 100 the button opens the editor; at 100 it leads to
        // marketing.
        if (progress < 100) holder.openButtonText.setText(R.string.track_redactor);
        else holder.openButtonText.setText(R.string.menu_album_marketing);

        holder.openButtot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The track's index in the actor's list is put in a static field whichever page
                // opens next.
                RecordingProgressActivity.position = MainActivity.save.getActor().getIndexTrackList(track);
                if (progress < 100) ((MainPages) context).recordingProgressPage();
                else {
                    ((MainPages) context).marketingPage();
                    // For a finished track, the marketing page receives the track through static
                    // fields, with albumMarketing set to false.
                    Marketing.track = track;
                    Marketing.albumMarketing = false;
                }
            }
        });
        // A non-zero featFans fills the feat line with featName; zero fills it with the
        // instrumental_out string instead.
        if(track.featFans != 0) holder.featStatus.setText(context.getString(R.string.feat_recording_text, track.featName));
        else holder.featStatus.setText(context.getString(R.string.feat_recording_text, context.getString(R.string.instrumental_out)));

        // A released track swaps the progress views for the star and a rating with one decimal;
        // for example, 12.34 shows as "12.3".
        if (track.isRelease()) {
            holder.ratingStar.setVisibility(View.VISIBLE);
            holder.trackProgress.setVisibility(View.INVISIBLE);
            holder.bar.setVisibility(View.INVISIBLE);
            holder.progressTitle.setVisibility(View.INVISIBLE);

            DecimalFormat df = new DecimalFormat("##0.0");
            holder.trackRating.setText(df.format(track.getPointer()));
        }

        // This check runs after the release block and overrides it: with at most one sale-calendar
        // entry, the row returns to the progress view even for a released track. With more than
        // one entry, the rating text is shown.
        if (track.calendarSaleList.size() > 1) {
            holder.trackRating.setVisibility(View.VISIBLE);
        } else {
            holder.ratingStar.setVisibility(View.INVISIBLE);
            holder.trackRating.setVisibility(View.INVISIBLE);
            holder.trackProgress.setVisibility(View.VISIBLE);
            holder.bar.setVisibility(View.VISIBLE);
            holder.progressTitle.setVisibility(View.VISIBLE);
            holder.trackProgress.setText(progress + "%");
            holder.bar.setProgress(progress);

        }

        // The album line uses the name of the actor's album whose id equals the track's albumID.
        if (track.isInAlbum()) {
            for (Albums alb : MainActivity.save.getActor().getAlbumsList()) {
                if (alb.id.equals(track.albumID)) {
                    holder.albumTrack.setText(context.getString(R.string.recording_track_album, alb.getAlbumName()));
                }
            }
        } else holder.albumTrack.setText(context.getString(R.string.recording_track_album, context.getString(R.string.instrumental_out)));


        // Status has four cases: released on sale, released, recording finished (progress of 100
        // or more) and recording unfinished.
        if (track.isRelease()){
            if (track.saleON) holder.statusTrack.setText(context.getString(R.string.recording_track_status, context.getString(R.string.status_track_release_sale)));
            else holder.statusTrack.setText(context.getString(R.string.recording_track_status, context.getString(R.string.status_track_release)));
        } else {
            if (progress >= 100) holder.statusTrack.setText(context.getString(R.string.recording_track_status, context.getString(R.string.status_track_recording_finish)));
            else holder.statusTrack.setText(context.getString(R.string.recording_track_status, context.getString(R.string.status_track_recording_nofinish)));
        }


        return convertView;
    }
}
