/*
 * Shows the player's in-game inbox in a RecyclerView, one row per Messages entry, and turns a tap
 * on a row's open button into the matching dialog or screen. The adapter works on the list it is
 * given and edits it in place: opening marks an entry as read, deleting removes it, and several
 * handlers hand the same list to the actor held in MainActivity.save. Row handlers change shared
 * game state through static fields of MainActivity, MainPages, Marketing, StartPage and
 * ClipMarketingActivity, then call ratingBar on the host MainActivity. When the player has no
 * token, showTokenDialog offers a rewarded Appodeal video that adds one.
 */
package com.selredor.rapstar.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.sdk.AppLovinSdkUtils;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.selredor.rapstar.Activity.ClipMarketingActivity;
import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Activity.MainPages;
import com.selredor.rapstar.Activity.Marketing;
import com.selredor.rapstar.Activity.RatingActivity;
import com.selredor.rapstar.Activity.StartPage;
import com.selredor.rapstar.Classes.Albums;
import com.selredor.rapstar.Classes.BackgroundMusicService;
import com.selredor.rapstar.Classes.Clip;
import com.selredor.rapstar.Classes.Messages;
import com.selredor.rapstar.Classes.Tracks;
import com.selredor.rapstar.R;
import com.selredor.rapstar.TokenIntarface;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Binds each row according to its message ID. It implements TokenIntarface so that the diss dialog
 * can offer a token top-up through showTokenDialog. Every cast of context to MainActivity requires
 * the rows to be created inside a MainActivity. With any other host, the first tap that reaches
 * such a cast throws ClassCastException.
 */
public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.ViewHolder> implements TokenIntarface {

    /**
     * This is the caller's own list, not a copy. The setOpened and remove calls made here change
     * the same list and objects that the caller holds, and getItemCount reads its current size
     * each time.
     */
    private List<Messages> messagesList;

    /**
     * Set from the constructor argument, then overwritten with the RecyclerView's own context the
     * first time a row is inflated. From then on, every dialog, toast, string lookup and Intent in
     * this adapter uses that context.
     */
    Context context;

    public MessagesAdapter( List<Messages> messagesList,  Context context){
        this.messagesList = messagesList;
        this.context = context;
    }

    /**
     * Installs the rewarded-video handlers through Appodeal's static API. It runs on each
     * yes-click in showTokenDialog, right before the video is shown, so the installed handlers use
     * this adapter's current context for their toasts and service calls.
     */
    private void appodealCalbacks(){
        Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
            @Override
            public void onRewardedVideoLoaded(boolean b) {

            }

            @Override
            public void onRewardedVideoFailedToLoad() {
                // A failed load only shows a toast. No token is added and the music service is
                // left as it was.
                Toast.makeText(context, R.string.error_reward_offline, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoShown() {
                // The background music service is stopped for the length of the video. It is
                // started again in onRewardedVideoClosed, and only if StartPage.musicOn is set.
                Objects.requireNonNull(context).stopService(new Intent(context, BackgroundMusicService.class));
            }

            @Override
            public void onRewardedVideoFinished(double v, String s) {
                // This is the reward. Each finished video adds exactly one reclameToken to the
                // actor, the same counter that the diss dialog's ignore button takes one from.
                Toast.makeText(context, R.string.token_reward_message, Toast.LENGTH_SHORT).show();
                MainActivity.save.getActor().reclameToken ++;
            }

            @Override
            public void onRewardedVideoClosed(boolean b) {
                // Music resumes only when the player has it switched on. With musicOn false, the
                // service stays stopped after the video closes.
                if (StartPage.musicOn == true) {
                    Objects.requireNonNull(context).startService(new Intent(context, BackgroundMusicService.class));
                }
            }

            @Override
            public void onRewardedVideoExpired() {

            }

            @Override
            public void onRewardedVideoClicked() {

            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the live size of the shared list. A row removed through the delete button
        // disappears at the next notifyDataSetChanged.
        return  messagesList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Passes the adapter position into bind. There the open listeners capture it and later
        // mark messagesList.get(position) as opened.
        holder.bind(messagesList.get(position),position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the stored context with the parent's context. All dialogs built later by any
        // holder use this one.
        this.context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // still passed so the row's layout parameters resolve against it.
        View view = layoutInflater.inflate(R.layout.message_item,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void showTokenDialog() {
        // Reached from the diss dialog's ignore button when the actor holds fewer than one
        // reclameToken. It asks whether to watch a rewarded video in exchange for a token.
        AlertDialog.Builder dialogBilder = new AlertDialog.Builder(context);
        dialogBilder.setTitle(R.string.worning_title);
        dialogBilder.setMessage(R.string.no_reclame_token_massage);
        dialogBilder.setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The callbacks are installed before the show call, so the reward and music
                // handling apply to this video.
                appodealCalbacks();
                // The video is shown only if Appodeal already has one loaded; otherwise a toast
                // says none is available. The token is not added here. It arrives later in
                // onRewardedVideoFinished, after ratingBar has already been called on the host.
                if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                    Appodeal.show(Objects.requireNonNull((Activity)context), Appodeal.REWARDED_VIDEO);
                    ((MainActivity) Objects.requireNonNull((Activity)context)).ratingBar();
                } else {
                    Toast.makeText(context, R.string.no_load_reclame, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Cancel only closes the dialog. No video is shown and the token count is unchanged.
        dialogBilder.setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alertDialog = dialogBilder.create();
        alertDialog.show();
    }


    /**
     * Holds one row's views plus a Timer for the count-up of a track rating. It is an inner
     * (non-static) class, so every dialog built here uses the adapter's context and edits the
     * adapter's messagesList.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView messageText;
        TextView name;
        TextView date;
        ImageView messageIcon;
        ImageView buttonOpen;
        ImageView buttonDelete;
        /**
         * updateTime replaces this Timer for each new count, and the rating dialogs' close buttons
         * cancel it. It starts as a fresh, unscheduled Timer from the constructor.
         */
        Timer timer;
        /**
         * Every animation this holder runs shares this value. It returns to 0 when a count reaches
         * its target and when the next count starts.
         */
        double timerTime = 0;

        public ViewHolder(View itemView) {
            super(itemView);
            // Starting with a Timer means the first updateTime call can cancel it without a null
            // check before creating its own.
            timer = new Timer();
            messageText = itemView.findViewById(R.id.messageText);
            name = itemView.findViewById(R.id.trackAlbumMessageName);
            date = itemView.findViewById(R.id.dateMessage);
            messageIcon= itemView.findViewById(R.id.messageIcon);
            buttonOpen = itemView.findViewById(R.id.messageOpenButton);
            buttonDelete = itemView.findViewById(R.id.mesageDeleteButton);
        }

        /**
         * Shows a released clip's ratings in a custom layout. It fills in the name, the overall
         * rating, the four part ratings through formatted strings, and the prestige change, and
         * the close icon dismisses the dialog.
         */
        private void clipDialogRating(final Clip clip){
            AlertDialog.Builder dialogBilder = new AlertDialog.Builder(context);
            View viev = LayoutInflater.from(context).inflate(R.layout.rating_clip,null);
            dialogBilder.setView(viev);

            final AlertDialog alertDialog = dialogBilder.create();
            // show() comes before the findViewById calls because the dialog's views can be found
            // only once its layout is installed. Looked up earlier, they would be null and the
            // setText calls below would fail.
            alertDialog.show();
            TextView clipNameDialog = alertDialog.findViewById(R.id.clipNameDialog);
            TextView clipRatingDialog = alertDialog.findViewById(R.id.clipRating);
            TextView locationRating = alertDialog.findViewById(R.id.locationRating);
            TextView scenaryRating = alertDialog.findViewById(R.id.scenaryRating);
            TextView decorationRating = alertDialog.findViewById(R.id.decorationRating);
            TextView extrasRating = alertDialog.findViewById(R.id.extrasRating);
            TextView prestegeContRating = alertDialog.findViewById(R.id.prestegeConutRatingClip);
            ImageView closeDialog = alertDialog.findViewById(R.id.closeDialogButton);

            clipNameDialog.setText(clip.clipName);
            clipRatingDialog.setText(clip.rating + "");
            locationRating.setText(context.getString(R.string.location_rating,clip.locationRating));
            scenaryRating.setText(context.getString(R.string.story_rating,clip.scenaryRating));
            decorationRating.setText(context.getString(R.string.decoration_rating,clip.decorationRating));
            extrasRating.setText(context.getString(R.string.extras_rating,clip.extrasRating));

            // A positive prestige value gets an explicit plus sign, so 3 shows as "+3". Zero and
            // negative values print as they are, so 0 shows as "0" and -2 as "-2".
            if (clip.prestegeCount > 0){
                prestegeContRating.setText("+" + clip.prestegeCount);
            } else {
                prestegeContRating.setText(clip.prestegeCount+"");
            }

            closeDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }

        /**
         * feat true picks the positive reply text and false the negative one. Both strings take
         * the actor's name as their only format argument.
         */
        private void dialogFeatReaction(boolean feat){
            AlertDialog.Builder dialogFeatReaction = new AlertDialog.Builder(context);

            dialogFeatReaction.setTitle(R.string.sms_title);
            if (feat){
                dialogFeatReaction.setMessage(context.getString(R.string.message_feat_positive, MainActivity.save.getActor().getName()));
            } else {
                dialogFeatReaction.setMessage(context.getString(R.string.message_feat_negative,MainActivity.save.getActor().getName()));
            }
            dialogFeatReaction.setPositiveButton(R.string.positive_batton_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog alertDialog = dialogFeatReaction.create();
            alertDialog.show();

        }

        /**
         * A plain notice with an OK button. Opening it changes nothing else.
         */
        private void dialogNoRelease(){
            AlertDialog.Builder dialogNoRelease = new AlertDialog.Builder(context);

            dialogNoRelease.setMessage(R.string.no_release_dialog_message);
            dialogNoRelease.setPositiveButton(R.string.positive_batton_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog alertDialog = dialogNoRelease.create();
            alertDialog.show();
        }

        /**
         * Shows one track's rating breakdown. Message rows call it, and so does the album dialog's
         * track list for each tapped track, so this dialog can open on top of the album dialog.
         */
        private void dialogRating(Tracks track){
            final AlertDialog.Builder dialogBilder = new AlertDialog.Builder(context);
            View design = LayoutInflater.from(context).inflate(R.layout.rating_track_activity, null);
            dialogBilder.setView(design);

            final AlertDialog alertDialog = dialogBilder.create();
            alertDialog.show();

            //Получаем TextViews и прочее

            TextView trackRating = alertDialog.findViewById(R.id.trackRating);
            TextView flowRating = alertDialog.findViewById(R.id.flowRating);
            TextView textRating = alertDialog.findViewById(R.id.textRating);
            TextView musicRating = alertDialog.findViewById(R.id.musicRating);
            TextView itemsRecordingPoint = alertDialog.findViewById(R.id.itemsRecordingPoint);
            TextView itemsMusicPoint = alertDialog.findViewById(R.id.itemsMusicPoint);
            TextView repeatCount = alertDialog.findViewById(R.id.repeatCount);
            TextView trackNameRating = alertDialog.findViewById(R.id.trackNameDialog);
            TextView commentRating1 = alertDialog.findViewById(R.id.commentsRating1);
            TextView commentRating2 = alertDialog.findViewById(R.id.commentsRating2);
            TextView commentRating3 = alertDialog.findViewById(R.id.commentsRating3);
            TextView actorFeatRatingView = alertDialog.findViewById(R.id.actorFeatRating);
            TextView npcFeatRatingView = alertDialog.findViewById(R.id.npcFeatRating);
            TextView prestegeContRatingView = alertDialog.findViewById(R.id.prestegeContRating);
            ImageView closeDialog = alertDialog.findViewById(R.id.closeDialogButton);

            // Same sign rule as in the clip dialog: 4 shows as "+4" and -1 as "-1".
            if (track.prestegeCount > 0){
                prestegeContRatingView.setText("+" + track.prestegeCount);
            } else {
                prestegeContRatingView.setText(track.prestegeCount + "");
            }

            // The two feat lines are revealed only for a track whose featFans is not zero. The
            // pattern "##0.0" keeps at least one digit before the point and exactly one after it,
            // so 0.34 shows as "0.3" and 12.06 as "12.1".
            if (track.featFans != 0){
                DecimalFormat df = new DecimalFormat("##0.0");
                String actorFeatRating = df.format(track.playerRating);
                String npcFeatRating = df.format(track.featRating);
                actorFeatRatingView.setVisibility(View.VISIBLE);
                npcFeatRatingView.setVisibility(View.VISIBLE);
                actorFeatRatingView.setText(MainActivity.save.getActor().getName() + ": " + actorFeatRating);
                npcFeatRatingView.setText(track.featName + ": " + npcFeatRating);
            }
            // Closing also cancels the holder's Timer, so the rating count stops writing into the
            // hidden dialog's TextView.
            closeDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    timer.cancel();
                }
            });

            int  itemsRec,
                    itemMujic;

            itemsRec = track.getItemsRecCount();
            itemMujic = track.getItemMusicCount();

            trackNameRating.setText(track.getTrackname());
            // The overall rating is not set directly. updateTime animates it upward from zero and
            // finishes on the exact getPointer value.
            updateTime(trackRating, track.getPointer());
            // Part ratings are shown as whole numbers. Math.round returns a long, and the int cast
            // turns it into the format argument, so 6.5 shows as 7 and 6.49 as 6.
            flowRating.setText(context.getString(R.string.rating_flow,(int) Math.round(track.getFlowRating())));
            textRating.setText(context.getString(R.string.text_rating,(int) Math.round(track.getTextRating())));
            musicRating.setText(context.getString(R.string.misic_rating,(int) Math.round(track.getMusicRating())));
            itemsRecordingPoint.setText(context.getString(R.string.text_item_sound ,itemsRec));
            itemsMusicPoint.setText(context.getString(R.string.text_item_music,itemMujic));
            // A track with a repeatCount above zero shows the penalty line. Otherwise the line is
            // made INVISIBLE, which hides it but keeps its space in the layout.
            if (track.repeatCount > 0) {
                repeatCount.setText("Повтор: -" + track.repeatCount + " - " + context.getString(R.string.repeat_track_alert));
                repeatCount.setVisibility(View.VISIBLE);
            } else {
                repeatCount.setVisibility(View.INVISIBLE);
            }
            // comments must hold at least three entries. With fewer, get throws
            // IndexOutOfBoundsException here, after the dialog is already on screen.
            commentRating1.setText(track.comments.get(0));
            commentRating2.setText(track.comments.get(1));
            commentRating3.setText(track.comments.get(2));

        }

        /**
         * Shows an album's breakdown in the same layout as a track. The album's rating is set at
         * once instead of animated, and the track list icon is revealed; tapping it opens a list
         * of the album's tracks.
         */
        private void releaseAlbum(final Albums album){
            final AlertDialog.Builder dialogBilder = new AlertDialog.Builder(context);
            View design = LayoutInflater.from(context).inflate(R.layout.rating_track_activity, null);
            dialogBilder.setView(design);

            final AlertDialog alertDialog = dialogBilder.create();
            alertDialog.show();
            int itemsRecCount, itemMusicCount;
            //Получаем TextViews и прочее

            TextView trackRating = alertDialog.findViewById(R.id.trackRating);
            TextView flowRating = alertDialog.findViewById(R.id.flowRating);
            TextView textRating = alertDialog.findViewById(R.id.textRating);
            TextView musicRating = alertDialog.findViewById(R.id.musicRating);
            TextView itemsRecordingPoint = alertDialog.findViewById(R.id.itemsRecordingPoint);
            TextView itemsMusicPoint = alertDialog.findViewById(R.id.itemsMusicPoint);
            TextView repeatCount = alertDialog.findViewById(R.id.repeatCount);
            TextView trackNameRating = alertDialog.findViewById(R.id.trackNameDialog);
            TextView trackListRating = alertDialog.findViewById(R.id.trackListRatinText);
            ImageView trackListRatingIcon = alertDialog.findViewById(R.id.trackListRatingIcon);
            TextView commentRating1 = alertDialog.findViewById(R.id.commentsRating1);
            TextView commentRating2 = alertDialog.findViewById(R.id.commentsRating2);
            TextView commentRating3 = alertDialog.findViewById(R.id.commentsRating3);
            TextView prestegeContRating = alertDialog.findViewById(R.id.prestegeContRating);
            ImageView closeDialog = alertDialog.findViewById(R.id.closeDialogButton);

            if (album.prestegeCount > 0){
                prestegeContRating.setText("+" + album.prestegeCount);
            } else {
                prestegeContRating.setText(album.prestegeCount + "");
            }

            // The album dialog starts no count of its own, but a track opened from its list does,
            // on the same holder Timer. Closing the album therefore cancels that count too, and
            // calling cancel on an already cancelled Timer has no effect.
            closeDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    timer.cancel();
                }
            });

            itemsRecCount = album.itemsRecCount;
            itemMusicCount = album.itemMusicCount ;

            trackNameRating.setText(album.getAlbumName());
            // The album's rating goes straight through the track_rating format with no count-up.
            trackRating.setText(context.getString(R.string.track_rating,album.getRating()));
            flowRating.setText(context.getString(R.string.rating_flow,(int) Math.round(album.getFlowRating())));
            textRating.setText(context.getString(R.string.text_rating,(int) Math.round(album.getTextRating())));
            musicRating.setText(context.getString(R.string.misic_rating,(int) Math.round(album.getMusicRating())));
            itemsRecordingPoint.setText(context.getString(R.string.text_item_sound ,itemsRecCount));
            itemsMusicPoint.setText(context.getString(R.string.text_item_music,itemMusicCount));
            // Same penalty rule as for tracks, except that the text is also colored red here.
            if (album.repeatCount > 0) {
                repeatCount.setText("Повтор: -" + album.repeatCount + " - " + context.getString(R.string.repeat_album_alert));
                repeatCount.setTextColor(Color.RED);
                repeatCount.setVisibility(View.VISIBLE);
            } else {
                repeatCount.setVisibility(View.INVISIBLE);
            }

            // Only this album path makes these two views visible; dialogRating never touches them.
            trackListRating.setVisibility(View.VISIBLE);
            trackListRatingIcon.setVisibility(View.VISIBLE);
            // Same rule as for tracks: comments needs at least three entries or get throws.
            commentRating1.setText(album.comments.get(0));
            commentRating2.setText(album.comments.get(1));
            commentRating3.setText(album.comments.get(2));

            // Opens a second dialog that lists album.getTracks() through TrackToAlbumAdapter.
            // Tapping an item opens dialogRating for the track at that position, which stacks on
            // top of both dialogs and starts a count on the holder's Timer.
            trackListRatingIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alertDialogList = new AlertDialog.Builder(context);
                    View view = LayoutInflater.from(context).inflate(R.layout.list_dialog, null);
                    alertDialogList.setTitle(album.getAlbumName()).setView(view);
                    alertDialogList.setPositiveButton(R.string.positive_batton_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });


                    AlertDialog dialog = alertDialogList.create();
                    dialog.show();

                    TrackToAlbumAdapter trackRatingToAlbumAdapter = new TrackToAlbumAdapter(context,R.layout.track_to_album_item, album.getTracks());
                    // Looked up after show(), for the same reason as in the other dialogs.
                    ListView dialogList = dialog.findViewById(R.id.dialogList);
                    dialogList.setAdapter(trackRatingToAlbumAdapter);
                    dialogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            dialogRating(album.getTracks().get(position));
                        }
                    });

                }
            });
        }

        /**
         * Reports how the NPC answered the player's diss. dissReaction false selects the text
         * saying the NPC ignored it, and true selects the text saying the NPC wrote a reply. Both
         * strings take the NPC's name.
         */
        private void dissReaction(Messages message){
            RatingActivity.ratingPlayersPage();
            RatingActivity.ratingPlayersPage();

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.reaction_diss_title));
            if (!message.dissReaction){
                builder.setMessage(context.getString(R.string.npc_ignore_diss,message.getNpc().getName()));
            } else {
                builder.setMessage(context.getString(R.string.npc_write_diss,message.getNpc().getName()));
            }
            builder.setPositiveButton(context.getString(R.string.positive_batton_yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The button only closes the dialog. The answer itself was already decided in
                    // message.dissReaction.
                    dialogInterface.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();

        }

        /**
         * Reports the end of a label contract. contractComleated true picks the payout text with
         * contractMoney, and false picks the penalty text with fineMoney. Both texts take the
         * actor's name, the amount and the label's name, in that order.
         */
        private void  labelDialog(Messages message){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.sms_title);
            if (message.contractComleated){
                builder.setMessage(context.getString(R.string.message_label_positive, MainActivity.save.getActor().getName(),message.getLabel().contractMoney,message.getLabel().getName()));
            } else {
                builder.setMessage(context.getString(R.string.message_label_negative, MainActivity.save.getActor().getName(),message.getLabel().fineMoney,message.getLabel().getName()));
            }

            builder.setPositiveButton(R.string.positive_batton_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        }

        /**
         * Shows the outcome of a diss, comparing the player's track with the first track in the
         * NPC's trackList. That list must not be empty, since get(0) is read several times below.
         */
        void resultDiss(Tracks tracks, Messages message){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(LayoutInflater.from(context).inflate(R.layout.dialog_diss_total,null));
            AlertDialog dialog = builder.create();
            dialog.show();
            TextView titleTotalDiss = dialog.findViewById(R.id.titleTotalDiss);
            TextView actorTrackNameTotalDiss = dialog.findViewById(R.id.actorTrackNameTotalDiss);
            TextView actorNameTotalDiss = dialog.findViewById(R.id.actorNameTotalDiss);
            TextView npcNameTotalDiss = dialog.findViewById(R.id.npcNameTotalDiss);
            TextView npcTrackNameTotalDiss = dialog.findViewById(R.id.npcTrackNameTotalDiss);
            TextView actorTrackRatingTotalDiss = dialog.findViewById(R.id.actorTrackRatingTotalDiss);
            TextView npcTrackRatingTotalDiscc = dialog.findViewById(R.id.npcTrackRatingTotalDiss);
            TextView operatorTotalDiss = dialog.findViewById(R.id.operatorTotalDiss);
            TextView massageTotalDiss = dialog.findViewById(R.id.massageTotalDiss);

            actorNameTotalDiss.setText(MainActivity.save.getActor().getName());
            npcNameTotalDiss.setText(message.getNpc().getName());
            actorTrackNameTotalDiss.setText(tracks.getTrackname());
            npcTrackNameTotalDiss.setText(message.getNpc().trackList.get(0).getName());
            // The displayed values come from getStringRating on both sides. The comparison below,
            // however, uses the player track's getPointer against the NPC track's getRating.
            actorTrackRatingTotalDiss.setText(tracks.getStringRating());
            npcTrackRatingTotalDiscc.setText(message.getNpc().trackList.get(0).getStringRating());


            // The higher value wins. For example, 8.2 against 7.9 shows ">" with the
            // congratulation title and the win message.
            if (tracks.getPointer() > message.getNpc().trackList.get(0).getRating()){
                titleTotalDiss.setText(R.string.congratulations_title);
                operatorTotalDiss.setText(">");
                massageTotalDiss.setText(R.string.total_diss_win_massage);
            }
            // A lower value loses and shows "<" with the lose texts. Equal values pass neither
            // test, so the title, operator and message keep whatever the layout defines.
            if (tracks.getPointer() < message.getNpc().trackList.get(0).getRating()){
                titleTotalDiss.setText(R.string.lose_title);
                operatorTotalDiss.setText("<");
                massageTotalDiss.setText(R.string.total_diss_lose_massage);
            }
        }

        /**
         * Shown in place of the diss dialog when the challenge no longer matches the active diss,
         * as bind decides.
         */
        void dissDialogCanceled(){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.dialog_cancaled);
            builder.setPositiveButton(R.string.positive_batton_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }

        /**
         * Offers three answers to an NPC's diss, showing the NPC's name, track and rating.
         */
        void dissDialog(final Messages message){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_diss_alert,null);
            builder.setView(view);
            final   AlertDialog dialog = builder.create();
            // Touches outside the dialog do not close it. In the shown code it is dismissed by
            // yes, by no, or by an ignore that has a token to spend.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            final TextView dissPlayerName = dialog.findViewById(R.id.dissPlayerName);
            final TextView dissMassage = dialog.findViewById(R.id.dissMassage);
            final TextView dissRating = dialog.findViewById(R.id.dissRating);
            final ConstraintLayout dissYesButton = dialog.findViewById(R.id.dissYesButton);
            final ConstraintLayout dissNoButton = dialog.findViewById(R.id.dissNoButton);
            final ConstraintLayout dissIgnoreButton = dialog.findViewById(R.id.dissIgnoreButton);
            final TextView dissIgnoreReclameCount = dialog.findViewById(R.id.dissIgnoreReclameCount);

            // The token count turns red when the actor has no token for the ignore button. The
            // check runs once, when the dialog opens, and is not repeated after a rewarded video.
            if (MainActivity.save.getActor().reclameToken < 1){
                dissIgnoreReclameCount.setTextColor(Color.RED);
            }

            // Reads the NPC's first track, so its trackList must not be empty.
            dissPlayerName.setText(message.getNpc().getName() + " - " + message.getNpc().trackList.get(0).getName());
            dissMassage.setText(R.string.diss_massage);
            dissRating.setText(message.getNpc().trackList.get(0).getStringRating());


            // Accepting marks the diss as active and calls setDissReactDays. It then sets the
            // static recordingPage and nextActivityFlag before starting MainPages, and closes this
            // dialog last.
            dissYesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.save.setDissStatus(true);
                    MainActivity.save.setDissReactDays();
                    MainPages.recordingPage = true;
                    StartPage.nextActivityFlag = true;
                    Intent intent = new Intent(context,MainPages.class);
                    context.startActivity(intent);
                    dialog.dismiss();
                }
            });

            // Refusing clears the diss status and costs 20% of reputation, truncated toward zero.
            // For example, 1234 × 0.2 = 246.8 becomes 246, leaving 988. A reputation of 4 loses
            // nothing, because 0.8 truncates to 0.
            dissNoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.save.setDissStatus(false);
                    double reputationDown = MainActivity.save.getActor().getReputation();
                    reputationDown *= 0.2;
                    MainActivity.save.getActor().setReputation(MainActivity.save.getActor().getReputation() - (int)reputationDown);
                    Toast.makeText(context, R.string.diss_no_fans_dawn, Toast.LENGTH_SHORT).show();
                    ((MainActivity) context).ratingBar();
                    dialog.dismiss();
                }
            });

            // Ignoring spends one reclameToken when the actor has at least one, and then closes
            // the dialog. Without a token, the dialog stays open and the token offer appears
            // instead, so after a rewarded video the player can press ignore again.
            dissIgnoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MainActivity.save.getActor().reclameToken >= 1){
                        MainActivity.save.setDissStatus(false);
                        MainActivity.save.getActor().reclameToken -= 1;
                        ((MainActivity) context).ratingBar();
                        dialog.dismiss();
                    } else {
                        showTokenDialog();
                    }
                }
            });
        }

        /**
         * Animates the rating text upward from 0 by 0.1 every 100 ms. The ticks come from a
         * background Timer thread, and each is posted to the UI thread, which counts and updates
         * the text. For a rating of 7.5 the count takes about 75 ticks, roughly 7.5 seconds. When
         * timerTime reaches rating, the exact value is shown, timerTime goes back to 0 and the
         * timer is cancelled. A rating of 0 or below shows its final value on the first tick.
         */
        void updateTime(final TextView view, final double rating){
            // A cancelled Timer cannot schedule again, so each animation gets a fresh Timer. The
            // close buttons cancel whichever Timer this field holds at that moment. A count still
            // running, from a dialog closed some other way, is stopped first, and the new count
            // starts from 0.
            timer.cancel();
            timerTime = 0;
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // Counted, read and reset on the UI thread only. Repeated 0.1 additions are
                    // not exact in double arithmetic, and the final text prints rating itself,
                    // not timerTime.
                    AppLovinSdkUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timerTime += 0.1;
                            if (timerTime < rating){
                                view.setText(context.getString(R.string.track_rating,timerTime));
                            } else {
                                timerTime = 0;
                                timer.cancel();
                                view.setText(context.getString(R.string.track_rating,rating));
                            }
                        }
                    });
                }
            };
            // With a delay of 0, the first tick runs at once. Because the rate is fixed, a late
            // tick is followed by the missed ones in quick succession, which keeps the whole count
            // close to 100 ms per 0.1 step.
            timer.scheduleAtFixedRate(task,0,100);
        }

        /**
         * Rows are recycled, so each matching block below sets the text, typeface, icon, name and
         * open listener for its message kind, replacing whatever the holder showed before.
         * Unopened messages are bold with a "new" icon and opened ones are normal with an "old"
         * icon. The marketing and sales kinds use graph icons instead, and the contract and feat
         * kinds use SMS icons.
         */
        public void bind(final Messages message, int position) {
            // The font is loaded from assets on every bind call. The path must exist in the app's
            // assets, or createFromAsset throws.
            final Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/guerilla_normal_eng.otf");
            // Only the no-release message hides the name, so every other one shows it again.
            name.setVisibility(View.VISIBLE);

            // The ID is checked against each kind in turn with separate if statements. A row takes
            // the settings of the block whose constant it equals.
            if (message.getID() == Messages.MESSAGE_RELEASE_TRACK) {
                messageText.setText(R.string.release_track_messages);
                if (message.isOpened()){
                    messageText.setTypeface(tf, Typeface.NORMAL);
                    messageIcon.setImageResource(R.drawable.info_message_old);
                } else {
                    messageText.setTypeface(tf, Typeface.BOLD);
                    messageIcon.setImageResource(R.drawable.info_message_new);
                }
                name.setText(message.getTrack().getTrackname());
                // Every open listener marks the entry as opened through the position captured at
                // bind time. notifyDataSetChanged then rebinds all rows, so this row switches to
                // the opened style.
                buttonOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogRating(message.getTrack());
                        messagesList.get(position).setOpened(true);
                        // Hands the same list object to the actor in the save, so the opened flag
                        // can be seen there as well.
                        MainActivity.save.getActor().messagesList = messagesList;
                        notifyDataSetChanged();
                        ((MainActivity) context).ratingBar();
                    }
                });
            }
            if (message.getID() == Messages.MESSAGE_RELEASE_ALBUM) {
                messageText.setText(R.string.release_album_messages);
                if (message.isOpened()){
                    messageText.setTypeface(tf, Typeface.NORMAL);
                    messageIcon.setImageResource(R.drawable.info_message_old);
                } else {
                    messageText.setTypeface(tf, Typeface.BOLD);
                    messageIcon.setImageResource(R.drawable.info_message_new);
                }
                name.setText(message.getAlbum().getAlbumName());
                // The album release follows the same steps as the track release, with releaseAlbum
                // in place of dialogRating.
                buttonOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        releaseAlbum(message.getAlbum());
                        messagesList.get(position).setOpened(true);
                        MainActivity.save.getActor().messagesList = messagesList;
                        notifyDataSetChanged();
                        ((MainActivity) context).ratingBar();
                    }
                });
            }
            if (message.getID() == Messages.MESSAGE_DISS){
                if (message.isOpened()){
                    messageText.setTypeface(tf, Typeface.NORMAL);
                    messageIcon.setImageResource(R.drawable.info_message_old);
                } else {
                    messageText.setTypeface(tf, Typeface.BOLD);
                    messageIcon.setImageResource(R.drawable.info_message_new);
                }
                messageText.setText(R.string.message_diss_text);
                name.setText(message.getNpc().getName());
                // ratingPlayersPage runs before the check reads playerList and dissPlayerPosition.
                // The diss dialog opens only while a diss is active and the player at that
                // position has the same name as the message's NPC; otherwise the canceled notice
                // appears. Either way, the message is marked as opened.
                buttonOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messagesList.get(position).setOpened(true);
                        MainActivity.save.getActor().messagesList = messagesList;
                        RatingActivity.ratingPlayersPage();
                        if (MainActivity.save.isDissStatus() && MainActivity.save.playerList.get(MainActivity.save.dissPlayerPosition).getName().equals(message.getNpc().getName())){
                            dissDialog(message);
                        } else {
                            dissDialogCanceled();
                        }
                        notifyDataSetChanged();
                        ((MainActivity) context).ratingBar();
                    }
                });
            }
            // The diss result uses the track stored on the message as the player's entry in the
            // comparison.
            if (message.getID() == Messages.MESSAGE_DISS_RESULT){
                if (message.isOpened()){
                    messageText.setTypeface(tf, Typeface.NORMAL);
                    messageIcon.setImageResource(R.drawable.info_message_old);
                } else {
                    messageText.setTypeface(tf, Typeface.BOLD);
                    messageIcon.setImageResource(R.drawable.info_message_new);
                }
                messageText.setText(R.string.diss_result_message);
                name.setText(message.getNpc().getName());
                buttonOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messagesList.get(position).setOpened(true);
                        MainActivity.save.getActor().messagesList = messagesList;
                        resultDiss(message.getTrack(),message);
                        ((MainActivity) context).ratingBar();
                        notifyDataSetChanged();
                    }
                });

            }
            // The diss reaction is marked as opened and the host is refreshed before the NPC's
            // response dialog is shown.
            if (message.getID() == Messages.MESSAGE_DISS_REACTION){
                if (message.isOpened()){
                    messageText.setTypeface(tf, Typeface.NORMAL);
                    messageIcon.setImageResource(R.drawable.info_message_old);
                } else {
                    messageText.setTypeface(tf, Typeface.BOLD);
                    messageIcon.setImageResource(R.drawable.info_message_new);
                }
                messageText.setText(R.string.diss_reaction_messages);
                name.setText(message.getNpc().getName());
                buttonOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        messagesList.get(position).setOpened(true);
                        MainActivity.save.getActor().messagesList = messagesList;
                        ((MainActivity) context).ratingBar();
                        dissReaction(message);
                        notifyDataSetChanged();
                    }
                });
            }
            // When a track's sales end, the open button sends the player to the marketing page for
            // that track. albumMarketing false selects the track path.
            if (message.getID() == Messages.MESSAGE_SALES_TRACk) {
                if (message.isOpened()){
                    messageText.setTypeface(tf, Typeface.NORMAL);
                    messageIcon.setImageResource(R.drawable.info_graph_off);
                } else {
                    messageText.setTypeface(tf, Typeface.BOLD);
                    messageIcon.setImageResource(R.drawable.info_graph_on);
                }
                messageText.setText(R.string.end_sales_track);
                name.setText(message.getTrack().getTrackname());
                buttonOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        messagesList.get(position).setOpened(true);
                        // The page flag, albumMarketing and the chosen track are all stored in
                        // static fields before the Intent is fired. The Intent itself carries no
                        // extras.
                        MainPages.marketingPage = true;
                        Marketing.albumMarketing = false;
                        Marketing.track = message.getTrack();
                        StartPage.nextActivityFlag = true;
                        ((MainActivity) context).ratingBar();
                        notifyDataSetChanged();
                        Intent intent = new Intent(context, MainPages.class);
                        context.startActivity(intent);
                    }
                });
            }
            // The album sales variant: albumMarketing true, with the album stored in
            // Marketing.album instead of a track.
            if (message.getID() == Messages.MESSAGE_SALES_ALBUM) {
                if (message.isOpened()){
                    messageText.setTypeface(tf, Typeface.NORMAL);
                    messageIcon.setImageResource(R.drawable.info_graph_off);
                } else {
                    messageText.setTypeface(tf, Typeface.BOLD);
                    messageIcon.setImageResource(R.drawable.info_graph_on);
                }
                messageText.setText(R.string.end_sales_album);
                name.setText(message.getAlbum().getAlbumName());
                buttonOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        messagesList.get(position).setOpened(true);
                        MainPages.marketingPage = true;
                        Marketing.albumMarketing = true;
                        Marketing.album = message.getAlbum();
                        StartPage.nextActivityFlag = true;
                        ((MainActivity) context).ratingBar();
                        notifyDataSetChanged();
                        Intent intent = new Intent(context, MainPages.class);
                        context.startActivity(intent);
                    }
                });
            }
            // A no-release notice has no name, so the name view is hidden. The reset at the top of
            // bind makes it visible again for the next message this holder shows.
            if (message.getID() == Messages.MESSAGE_NO_RELEASE){
                if (message.isOpened()){
                    messageText.setTypeface(tf, Typeface.NORMAL);
                    messageIcon.setImageResource(R.drawable.info_message_old);
                } else {
                    messageText.setTypeface(tf, Typeface.BOLD);
                    messageIcon.setImageResource(R.drawable.info_message_new);
                }
                messageText.setText(R.string.no_release_text);
                name.setVisibility(View.INVISIBLE);
                buttonOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogNoRelease();
                        messagesList.get(position).setOpened(true);
                        ((MainActivity) context).ratingBar();
                        notifyDataSetChanged();
                    }
                });
            }
            // Uses the same track hand-off to the marketing page as MESSAGE_SALES_TRACk, with its
            // own row text.
            if (message.getID() == Messages.ANONS_TRACK_END){
                if (message.isOpened()){
                    messageText.setTypeface(tf, Typeface.NORMAL);
                    messageIcon.setImageResource(R.drawable.info_graph_off);
                } else {
                    messageText.setTypeface(tf, Typeface.BOLD);
                    messageIcon.setImageResource(R.drawable.info_graph_on);
                }
                messageText.setText(R.string.anons_track_end);
                name.setText(message.getTrack().getTrackname());
                buttonOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messagesList.get(position).setOpened(true);
                        MainPages.marketingPage = true;
                        Marketing.albumMarketing = false;
                        Marketing.track = message.getTrack();
                        StartPage.nextActivityFlag = true;
                        ((MainActivity) context).ratingBar();
                        notifyDataSetChanged();
                        Intent intent = new Intent(context,MainPages.class);
                        context.startActivity(intent);
                    }
                });
            }
            // Uses the same album hand-off to the marketing page as MESSAGE_SALES_ALBUM, with its
            // own row text.
            if (message.getID() == Messages.ANONS_ALBUM_END){
                if (message.isOpened()){
                    messageText.setTypeface(tf, Typeface.NORMAL);
                    messageIcon.setImageResource(R.drawable.info_graph_off);
                } else {
                    messageText.setTypeface(tf, Typeface.BOLD);
                    messageIcon.setImageResource(R.drawable.info_graph_on);
                }
                messageText.setText(R.string.anons_album_end);
                name.setText(message.getAlbum().getAlbumName());
                buttonOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messagesList.get(position).setOpened(true);
                        MainPages.marketingPage = true;
                        Marketing.albumMarketing = true;
                        Marketing.album = message.getAlbum();
                        StartPage.nextActivityFlag = true;
                        ((MainActivity) context).ratingBar();
                        notifyDataSetChanged();
                        Intent intent = new Intent(context,MainPages.class);
                        context.startActivity(intent);
                    }
                });
            }
            // Another track hand-off to the marketing page, identical in its steps to the sales
            // and ANONS_TRACK_END rows.
            if (message.getID() == Messages.RECLAME_TRACK_END){
                if (message.isOpened()){
                    messageText.setTypeface(tf, Typeface.NORMAL);
                    messageIcon.setImageResource(R.drawable.info_graph_off);
                } else {
                    messageText.setTypeface(tf, Typeface.BOLD);
                    messageIcon.setImageResource(R.drawable.info_graph_on);
                }
                messageText.setText(R.string.reclame_track_end);
                name.setText(message.getTrack().getTrackname());
                buttonOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messagesList.get(position).setOpened(true);
                        MainPages.marketingPage = true;
                        Marketing.albumMarketing = false;
                        Marketing.track = message.getTrack();
                        StartPage.nextActivityFlag = true;
                        ((MainActivity) context).ratingBar();
                        notifyDataSetChanged();
                        Intent intent = new Intent(context,MainPages.class);
                        context.startActivity(intent);
                    }
                });
            }
            // Another album hand-off, identical in its steps to the album sales and
            // ANONS_ALBUM_END rows.
            if (message.getID() == Messages.RECLAME_ALBUM_END){
                if (message.isOpened()){
                    messageText.setTypeface(tf, Typeface.NORMAL);
                    messageIcon.setImageResource(R.drawable.info_graph_off);
                } else {
                    messageText.setTypeface(tf, Typeface.BOLD);
                    messageIcon.setImageResource(R.drawable.info_graph_on);
                }
                messageText.setText(R.string.reclame_album_end);
                name.setText(message.getAlbum().getAlbumName());
                buttonOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messagesList.get(position).setOpened(true);
                        MainPages.marketingPage = true;
                        Marketing.albumMarketing = true;
                        Marketing.album = message.getAlbum();
                        StartPage.nextActivityFlag = true;
                        ((MainActivity) context).ratingBar();
                        notifyDataSetChanged();
                        Intent intent = new Intent(context,MainPages.class);
                        context.startActivity(intent);
                    }
                });
            }
            // The row names the label. The entry is marked as opened and refreshed before
            // labelDialog runs, so the restyle does not wait on the dialog.
            if (message.getID() == Messages.CONTRACT_END){
                if (message.isOpened()){
                    messageText.setTypeface(tf, Typeface.NORMAL);
                    messageIcon.setImageResource(R.drawable.sms_opened);
                } else {
                    messageText.setTypeface(tf, Typeface.BOLD);
                    messageIcon.setImageResource(R.drawable.sms_close);
                }
                messageText.setText(R.string.new_sms_label);
                name.setText(message.getLabel().getName());
                buttonOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messagesList.get(position).setOpened(true);
                        ((MainActivity) context).ratingBar();
                        notifyDataSetChanged();
                        labelDialog(message);
                    }
                });
            }
            // Opening a finished clip sets MainPages.clipsRecordingPage and the next-activity
            // flag, then starts MainPages. No clip is handed over in a static field.
            if (message.getID() == Messages.CLIP_FINISHED){
                if (message.isOpened()){
                    messageText.setTypeface(tf, Typeface.NORMAL);
                    messageIcon.setImageResource(R.drawable.info_message_old);
                } else {
                    messageText.setTypeface(tf, Typeface.BOLD);
                    messageIcon.setImageResource(R.drawable.info_message_new);
                }
                messageText.setText(R.string.clip_finished_message);
                name.setText(message.clip.clipName);
                buttonOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messagesList.get(position).setOpened(true);
                        ((MainActivity) context).ratingBar();
                        notifyDataSetChanged();
                        MainPages.clipsRecordingPage = true;
                        StartPage.nextActivityFlag = true;
                        ((MainActivity) context).ratingBar();
                        notifyDataSetChanged();
                        Intent intent = new Intent(context,MainPages.class);
                        context.startActivity(intent);
                    }
                });
            }
            // A released clip opens clipDialogRating for message.clip, then marks the entry and
            // hands the list to the actor, as the track release does.
            if (message.getID() == Messages.CLIP_RELESED){
                messageText.setText(R.string.release_clip_messages);
                if (message.isOpened()){
                    messageText.setTypeface(tf, Typeface.NORMAL);
                    messageIcon.setImageResource(R.drawable.info_message_old);
                } else {
                    messageText.setTypeface(tf, Typeface.BOLD);
                    messageIcon.setImageResource(R.drawable.info_message_new);
                }
                name.setText(message.clip.clipName);
                buttonOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clipDialogRating(message.clip);
                        messagesList.get(position).setOpened(true);
                        MainActivity.save.getActor().messagesList = messagesList;
                        notifyDataSetChanged();
                        ((MainActivity) context).ratingBar();
                    }
                });
            }
            // When a clip's sales end, the clip is stored in ClipMarketingActivity.clip and
            // clipsMarketingPage is set before MainPages starts.
            if (message.getID() == Messages.CLIP_SALES){
                if (message.isOpened()){
                    messageText.setTypeface(tf, Typeface.NORMAL);
                    messageIcon.setImageResource(R.drawable.info_graph_off);
                } else {
                    messageText.setTypeface(tf, Typeface.BOLD);
                    messageIcon.setImageResource(R.drawable.info_graph_on);
                }
                messageText.setText(R.string.clip_sales_end);
                name.setText(message.clip.clipName);
                buttonOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messagesList.get(position).setOpened(true);
                        MainPages.clipsMarketingPage = true;
                        StartPage.nextActivityFlag = true;
                        ClipMarketingActivity.clip = message.clip;
                        ((MainActivity) context).ratingBar();
                        notifyDataSetChanged();
                        Intent intent = new Intent(context,MainPages.class);
                        context.startActivity(intent);
                    }
                });

            }
            // The feat row shows the npcName field rather than an NPC object, and featReaction
            // chooses which reply text the dialog shows.
            if (message.getID() == Messages.MESSAGE_FEAT) {
                if (message.isOpened()){
                    messageText.setTypeface(tf, Typeface.NORMAL);
              messageIcon.setImageResource(R.drawable.sms_opened);
                } else {
                    messageText.setTypeface(tf, Typeface.BOLD);
             messageIcon.setImageResource(R.drawable.sms_close);
                }
                messageText.setText(R.string.feat_message_name);
                name.setText(message.npcName);
                buttonOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messagesList.get(position).setOpened(true);
                        dialogFeatReaction(message.featReaction);
                        notifyDataSetChanged();
                        ((MainActivity) context).ratingBar();
                    }
                });
            }
            // Deletion asks for confirmation first. Cancel leaves the list untouched.
            buttonDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder deleteMessaegDialog = new AlertDialog.Builder(context);
                    deleteMessaegDialog.setMessage(R.string.delete_message_one);
                    deleteMessaegDialog.setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // remove(Object) drops the first entry equal to message, not
                            // necessarily the one at the captured position. The refresh that
                            // follows rebinds every row, so the positions captured by the open
                            // listeners are renewed.
                            messagesList.remove(message);
                            MainActivity.save.getActor().messagesList = messagesList;
                            ((MainActivity) context).ratingBar();
                            notifyDataSetChanged();
                        }
                    });
                    deleteMessaegDialog.setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    AlertDialog delete = deleteMessaegDialog.create();
                    delete.show();
                }
            });
            // The date is set for every message kind after the kind-specific blocks, through the
            // messages_date format.
            date.setText(context.getString(R.string.messages_date, message.getDate()));
        }
    }
}
