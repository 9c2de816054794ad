/*
 * Binds each row of a track's recording screen to one production stage and drives that track's
 * progress in the shared save held by MainActivity. The stages are 1 instrumental, 2 text, 3 flow,
 * and 4 and 5 the two mastering passes, and each row takes its stage from the integer list.
 * getView sizes the stage with itemPointsCount and paints its ten points with resetDisplay. It
 * then installs click handlers that spend energy, money or reward tokens to raise the stage
 * counter, wear studio items and call resetMainBar on the MainPages context. Flow needs text and
 * instrumental at their maxima, mastering 1 needs flow done and mastering 2 needs mastering 1
 * done. The instrumental range is kept in adapter fields shared by all rows: musicItemCount or a
 * purchase option writes it, and randomInstrumentalRating draws a rating from it.
 */
package com.selredor.rapstar.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Activity.MainPages;
import com.selredor.rapstar.Activity.RecordingProgressActivity;
import com.selredor.rapstar.Activity.StartPage;
import com.selredor.rapstar.Classes.BackgroundMusicService;
import com.selredor.rapstar.Classes.Items;
import com.selredor.rapstar.Classes.NPC;
import com.selredor.rapstar.R;
import com.selredor.rapstar.TokenIntarface;

import java.util.ArrayList;
import java.util.Objects;

public class RecordingProgressAdapter extends ArrayAdapter<Integer> implements TokenIntarface {

    /**
     * Built once from the constructor's context; inflates both the row layouts and the
     * instrumental choice dialog.
     */
    private LayoutInflater inflater;
    /**
     * Host screen; its resetList is called only after a reset confirmed from the percentage label.
     */
    RecordingProgressActivity fragment;
    /**
     * Also cast to Activity to show rewarded video and to MainPages to call resetMainBar, so it
     * must be a MainPages activity or those clicks throw ClassCastException.
     */
    Context context;
    /**
     * Stage number for each row; getView chooses what to draw by the value at the position, not by
     * the position. Only the values 1 to 5 are handled.
     */
    private ArrayList<Integer> indexProgress;
    /**
     * Layout id inflated for new rows; recycled rows reuse their inflated view and cached holder.
     */
    private int resource;
    /**
     * Index into the actor's track list; every progress read and write in this adapter goes
     * through that one entry.
     */
    private int trackIndex;
    /**
     * Energy cost of one progress step in every stage; a step is refused with a toast when
     * energyCount is below it.
     */
    private int energy = 10;
    /**
     * Current instrumental rating range, shared by all rows. musicItemCount, the beatmaker path
     * and each purchase option overwrite it, and randomInstrumentalRating reads whatever was
     * written last.
     */
    private int minInstrPoint = 0;
    private int maxInstrPoint = 0;
    /**
     * Reward tokens the download option needs; compared with reclameToken and subtracted from it
     * on success.
     */
    int tokenCount = 1;
    /**
     * Last rating drawn by randomInstrumentalRating; it stays 0 until the first draw in this
     * adapter.
     */
    private int instrumentalPoint;
    /**
     * Weighted item score from 0 to 100 that musicItemCount turns into the write-it-yourself
     * range.
     */
    private int instrumentalRating;
    /**
     * Price taken by the last purchase; set just before it is subtracted from money.
     */
    private int instrumentalMoney;
    /**
     * Prices of the three purchase tiers, set in getView for respect 1 to 7; for any other respect
     * they keep earlier values, or 0 before the first set.
     */
    private int buyInstrumentalMin;
    private int buyInstrumentalMiddle;
    private int buyInstrumentalMax;

    /**
     * The list becomes the ArrayAdapter's backing data, so the row count follows indexProgress and
     * getView reads the same list.
     */
    public RecordingProgressAdapter(Context context, int resource, ArrayList<Integer> indexProgress, int trackIndex, RecordingProgressActivity fragment) {
        super(context, resource, indexProgress);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.indexProgress = indexProgress;
        this.resource = resource;
        this.trackIndex = trackIndex;
        this.fragment = fragment;
    }

    /**
     * Registers rewarded-video callbacks on the global Appodeal instance, replacing any earlier
     * set; getView calls it on every bind. A finished video grants one token. Background music
     * stops while the ad shows and restarts on close only when the start page's music flag is on.
     */
    private void appodealCalbacks() {
        Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
            @Override
            public void onRewardedVideoLoaded(boolean b) {
            }

            @Override
            public void onRewardedVideoFailedToLoad() {
                // A failed load only shows a toast; no token is granted and showTokenDialog shows
                // nothing further.
                Toast.makeText(getContext(), R.string.error_reward_offline, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoShown() {
                // Stops the background music service so it does not play over the ad.
                Objects.requireNonNull(context).stopService(new Intent(context, BackgroundMusicService.class));
            }

            @Override
            public void onRewardedVideoFinished(double v, String s) {
                // The token goes straight onto the saved actor, where the download option compares
                // reclameToken with tokenCount.
                Toast.makeText(context, R.string.token_reward_message, Toast.LENGTH_SHORT).show();
                MainActivity.save.getActor().reclameToken++;
            }

            @Override
            public void onRewardedVideoClosed(boolean b) {
                // Music is restarted only when it was switched on, so closing the ad does not turn
                // it on against the user's setting.
                if (StartPage.musicOn) {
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

    /**
     * True once a stage counter has reached its maximum, and used as the gate to the next stage. A
     * counter above its maximum, e.g. 7 of 5 after a change lowered the step count, still counts
     * as done.
     */
    private boolean buttonStatus(int progress, int max) {
        if (progress >= max) {
            return true;
        }
        return false;
    }

    // Number of steps for a stage: the lower the skill level compared to respect, the more steps.
    private int itemPointsCount(int itemlvl, ViewHolder holder) {
        // The step count is 4, 5, 7, 9 or 10, and a later check overrides an earlier one. For
        // example, with respect 3, skill level 5 gives 4 steps, 4 gives 5, 3 gives 7, 2 gives 9,
        // and 1 or lower gives 10. Points 5–10 are hidden first, so a recycled row or a row
        // bound after a level rise shows only the points of its stage.
        int steps = 4;
        // Respect is read on every call, so the step count follows the actor's current respect
        // rather than its value when the track began.
        int respect = MainActivity.save.getActor().getRespect();
        holder.line5.setVisibility(View.GONE);
        holder.line6.setVisibility(View.GONE);
        holder.line7.setVisibility(View.GONE);
        holder.line8.setVisibility(View.GONE);
        holder.line9.setVisibility(View.GONE);
        holder.line10.setVisibility(View.GONE);
        if (itemlvl <= respect + 1) {
            holder.line5.setVisibility(View.VISIBLE);
            steps = 5;
        }
        if (itemlvl <= respect) {
            holder.line6.setVisibility(View.VISIBLE);
            holder.line7.setVisibility(View.VISIBLE);
            steps = 7;
        }
        if (itemlvl <= respect - 1) {
            holder.line8.setVisibility(View.VISIBLE);
            holder.line9.setVisibility(View.VISIBLE);
            steps = 9;
        }
        if (itemlvl < respect - 1) {
            holder.line10.setVisibility(View.VISIBLE);
            steps = 10;
        }
        return steps;
    }

    /**
     * Works out the write-it-yourself instrumental range from the studio. It takes the level of
     * each sound card, headphones, monitors, pads and MIDI keyboard whose heals is above zero.
     * When two items share a type the later one in the list wins, and a type with no working item
     * counts as level 0. It weighs the levels into instrumentalRating and then sets minInstrPoint
     * and maxInstrPoint from the music level compared with respect.
     */
    private void musicItemCount() {
        int soundCard = 0;
        int monitors = 0;
        int headphones = 0;
        int midiKeyboard = 0;
        int pads = 0;
        // Null slots in the studio list are skipped, so empty positions do not throw.
        for (Items ii : MainActivity.save.getStudio().getStudioItem()) {
            if (ii != null) {
                if (ii.getType() == Items.SOUND_CARD && ii.getHeals() > 0) {
                    soundCard = ii.getLevel();
                }
                if (ii.getType() == Items.HEADPHONES && ii.getHeals() > 0) {
                    headphones = ii.getLevel();
                }
                if (ii.getType() == Items.MONITORS && ii.getHeals() > 0) {
                    monitors = ii.getLevel();
                }
                if (ii.getType() == Items.PADS && ii.getHeals() > 0) {
                    pads = ii.getLevel();
                }
                if (ii.getType() == Items.MIDI_KEYBOARD && ii.getHeals() > 0) {
                    midiKeyboard = ii.getLevel();
                }
            }
        }
        // Sound card, monitors and headphones use the stricter main-item table; pads and MIDI
        // keyboard use the secondary table.
        double soundCardItemParam = oneItemParam(soundCard);
        double monitorsItemParam = oneItemParam(monitors);
        double headphonesItemParam = oneItemParam(headphones);
        double padsParam = twoItemParam(pads);
        double midiParam = twoItemParam(midiKeyboard);

        // The weights add up to 100, so all items at weight 1 give 100. With headphones at 0.6 and
        // the rest at 1 the sum is 30 + 20 + 6 + 20 + 20 = 96, and the int cast truncates any
        // fraction.
        instrumentalRating = (int) (30 * soundCardItemParam + 20 * monitorsItemParam + 10 * headphonesItemParam + 20 * padsParam + 20 * midiParam);
        // The five level cases do not overlap and cover every integer, so exactly one sets the
        // range. With rating 96: level above respect + 2 gives 96–101, which the clamp makes
        // 96–100. Level equal to respect + 2 gives 91–101, clamped to 91–100. Respect + 1 gives
        // 86–96, equal to respect gives 76–91, and below respect gives 56–86.
        if (MainActivity.save.getActor().getMusic().getLevel() > MainActivity.save.getActor().getRespect() + 2) {
            minInstrPoint = instrumentalRating;
            maxInstrPoint = instrumentalRating + 5;
        }
        if (MainActivity.save.getActor().getMusic().getLevel() == MainActivity.save.getActor().getRespect() + 2) {
            minInstrPoint = instrumentalRating - 5;
            maxInstrPoint = instrumentalRating + 5;
        }
        if (MainActivity.save.getActor().getMusic().getLevel() == MainActivity.save.getActor().getRespect() + 1) {
            maxInstrPoint = instrumentalRating;
            minInstrPoint = instrumentalRating - 10;
        }
        if (MainActivity.save.getActor().getMusic().getLevel() == MainActivity.save.getActor().getRespect()) {
            maxInstrPoint = instrumentalRating - 5;
            minInstrPoint = instrumentalRating - 20;
        }
        if (MainActivity.save.getActor().getMusic().getLevel() < MainActivity.save.getActor().getRespect()) {
            maxInstrPoint = instrumentalRating - 10;
            minInstrPoint = instrumentalRating - 40;
        }
        // The clamp keeps the range inside 0–100 as written on the write button and saved on the
        // track.
        if (minInstrPoint < 0)
            minInstrPoint = 0;
        if (maxInstrPoint > 100)
            maxInstrPoint = 100;
    }

    // Weight of a main studio item by its level compared to respect.
    private double oneItemParam(int itemLvl) {
        // The checks run in order and the first match returns. At respect 3, level 4 or more gives
        // 1, level 3 gives 0.8 and anything lower 0.6. At respect 4, level 6 or more gives 1, 5
        // gives 0.9, 4 gives 0.8 and lower 0.6. At respect 6, level 9 or more gives 1, exactly 8
        // gives 0.8 and every other level 0.6.
        if (itemLvl >= MainActivity.save.getActor().getRespect() + 1 && MainActivity.save.getActor().getRespect() < 4)
            return 1;
        if (itemLvl >= MainActivity.save.getActor().getRespect() + 2 && MainActivity.save.getActor().getRespect() == 4)
            return 1;
        if (itemLvl >= MainActivity.save.getActor().getRespect() + 3 && MainActivity.save.getActor().getRespect() > 4)
            return 1;
        if (itemLvl == MainActivity.save.getActor().getRespect() + 1 && MainActivity.save.getActor().getRespect() == 4)
            return 0.9;
        if (itemLvl == MainActivity.save.getActor().getRespect() + 2 && MainActivity.save.getActor().getRespect() == 5)
            return 0.9;
        if (itemLvl == MainActivity.save.getActor().getRespect() && MainActivity.save.getActor().getRespect() <= 5)
            return 0.8;
        if (itemLvl == MainActivity.save.getActor().getRespect() + 2 && MainActivity.save.getActor().getRespect() > 5)
            return 0.8;
        return 0.6;
    }

    /**
     * The result lies from min up to but not including max, and the cast truncates. For 60–80 it
     * draws 60 to 79, and max itself comes out only when min equals max. The draw is saved on the
     * track at once, so every call replaces the earlier rating.
     */
    private void randomInstrumentalRating() {
        instrumentalPoint = (int) (minInstrPoint + (Math.random() * (maxInstrPoint - minInstrPoint)));
        MainActivity.save.getActor().getTrackList().get(trackIndex).setItemMusicCount(instrumentalPoint);
    }

    /**
     * Paints the ten points for counter n. Zero turns all ten back to the empty shape, and a
     * positive n only turns points 1 to n on, leaving later points as they were. A new row's
     * points show whatever the layout sets until n is 0 or the points are turned on.
     * itemPointsCount hides the points beyond the stage's step count, and an n above 10 fills all
     * ten.
     */
    private void resetDisplay(int n, ViewHolder holder) {
        if (n == 0) {
            holder.line1.setImageResource(R.drawable.shape_progress);
            holder.line2.setImageResource(R.drawable.shape_progress);
            holder.line3.setImageResource(R.drawable.shape_progress);
            holder.line4.setImageResource(R.drawable.shape_progress);
            holder.line5.setImageResource(R.drawable.shape_progress);
            holder.line6.setImageResource(R.drawable.shape_progress);
            holder.line7.setImageResource(R.drawable.shape_progress);
            holder.line8.setImageResource(R.drawable.shape_progress);
            holder.line9.setImageResource(R.drawable.shape_progress);
            holder.line10.setImageResource(R.drawable.shape_progress);
        }
        if (n > 0) {
            holder.line1.setImageResource(R.drawable.shape_3);
        }
        if (n > 1) {
            holder.line2.setImageResource(R.drawable.shape_3);
        }
        if (n > 2) {
            holder.line3.setImageResource(R.drawable.shape_3);
        }
        if (n > 3) {
            holder.line4.setImageResource(R.drawable.shape_3);
        }
        if (n > 4) {
            holder.line5.setImageResource(R.drawable.shape_3);
        }
        if (n > 5) {
            holder.line6.setImageResource(R.drawable.shape_3);
        }
        if (n > 6) {
            holder.line7.setImageResource(R.drawable.shape_3);
        }
        if (n > 7) {
            holder.line8.setImageResource(R.drawable.shape_3);
        }
        if (n > 8) {
            holder.line9.setImageResource(R.drawable.shape_3);
        }
        if (n > 9) {
            holder.line10.setImageResource(R.drawable.shape_3);
        }
    }

    // Weight of a secondary studio item (pads, MIDI keyboard) by its level compared to respect.
    private double twoItemParam(int itemLvl) {
        // The first match wins, as in oneItemParam, but each threshold is one level lower. At
        // respect 3, level 3 or more gives 1, level 2 gives 0.8 and lower 0.6. At respect 4, level
        // 5 or more gives 1, 4 gives 0.9, 3 gives 0.8 and anything else 0.6.
        if (itemLvl >= MainActivity.save.getActor().getRespect() && MainActivity.save.getActor().getRespect() < 4)
            return 1;
        if (itemLvl >= MainActivity.save.getActor().getRespect() + 1 && MainActivity.save.getActor().getRespect() == 4)
            return 1;
        if (itemLvl >= MainActivity.save.getActor().getRespect() + 2 && MainActivity.save.getActor().getRespect() > 4)
            return 1;
        if (itemLvl == MainActivity.save.getActor().getRespect() && MainActivity.save.getActor().getRespect() == 4)
            return 0.9;
        if (itemLvl == MainActivity.save.getActor().getRespect() + 1 && MainActivity.save.getActor().getRespect() == 5)
            return 0.9;
        if (itemLvl == MainActivity.save.getActor().getRespect() - 1 && MainActivity.save.getActor().getRespect() <= 5)
            return 0.8;
        if (itemLvl == MainActivity.save.getActor().getRespect() + 1 && MainActivity.save.getActor().getRespect() > 5)
            return 0.8;
        return 0.6;
    }

    /**
     * Caches a row's views so a recycled row skips findViewById; getView stores it as the row
     * view's tag and reads it back.
     */
    class ViewHolder {
        private int count = 0;
        ImageView line1, line2, line3, line4, line5, line6, line7, line8, line9, line10, progressIcon, restoreButton;
        TextView nameProgress, skillLVL, progressCount, progressText;
        ConstraintLayout progressButton;
        LinearLayout linearProgress;

        /**
         * progressPoint1 to progressPoint10 map to line1 to line10 in order, and resetDisplay and
         * itemPointsCount depend on that order.
         */
        private ViewHolder(View view) {
            line1 = view.findViewById(R.id.progressPoint1);
            line2 = view.findViewById(R.id.progressPoint2);
            line3 = view.findViewById(R.id.progressPoint3);
            line4 = view.findViewById(R.id.progressPoint4);
            line5 = view.findViewById(R.id.progressPoint5);
            line6 = view.findViewById(R.id.progressPoint6);
            line7 = view.findViewById(R.id.progressPoint7);
            line8 = view.findViewById(R.id.progressPoint8);
            line9 = view.findViewById(R.id.progressPoint9);
            line10 = view.findViewById(R.id.progressPoint10);
            nameProgress = view.findViewById(R.id.progressName);
            skillLVL = view.findViewById(R.id.progressSkillLVL);
            progressText = view.findViewById(R.id.progressText);
            progressCount = view.findViewById(R.id.progressCount);
            progressButton = view.findViewById(R.id.progressButton);
            progressIcon = view.findViewById(R.id.progressIcon);
            linearProgress = view.findViewById(R.id.linearProgress);
            restoreButton = view.findViewById(R.id.restoreProgressButton);
        }
    }

    /**
     * A reset also clears every stage that depends on the given one. Instrumental and text each
     * reset flow and both mastering stages, flow resets both mastering stages, and the first
     * mastering resets the second. Resetting instrumental leaves text untouched, and resetting
     * text leaves instrumental untouched. A stage's reset also clears the choice made in it.
     */
    void resetProgress(ViewGroup parent, int stage, ViewHolder holder) {
        if (stage == 1) {
            MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgress = 0;
            // A music rating of 0 together with writeBeatStart false is what sends the next
            // instrumental click back to the choice dialog.
            MainActivity.save.getActor().getTrackList().get(trackIndex).setMusicRating(0);
            MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalMix = false;
            MainActivity.save.getActor().getTrackList().get(trackIndex).writeBeatStart = false;
            holder.progressText.setVisibility(View.INVISIBLE);
            MainActivity.save.getActor().getTrackList().get(trackIndex).flowProgress = 0;
            MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress1 = 0;
            MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress2 = 0;
            holder.progressButton.setEnabled(true);
        }
        if (stage == 2) {
            MainActivity.save.getActor().getTrackList().get(trackIndex).textProgress = 0;
            // A null topic makes the next text click open the topic list again; clearing the
            // target and diss makes a new diss choice start from nothing.
            MainActivity.save.getActor().getTrackList().get(trackIndex).topic = null;
            MainActivity.save.getActor().getTrackList().get(trackIndex).dissPlayerName = null;
            MainActivity.save.getActor().getTrackList().get(trackIndex).diss = false;
            holder.progressText.setVisibility(View.INVISIBLE);
            MainActivity.save.getActor().getTrackList().get(trackIndex).flowProgress = 0;
            MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress1 = 0;
            MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress2 = 0;
            holder.progressButton.setEnabled(true);
        }
        if (stage == 3) {
            MainActivity.save.getActor().getTrackList().get(trackIndex).flowProgress = 0;
            MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress1 = 0;
            MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress2 = 0;
            // Each branch re-enables the progress button. Which button is visible is decided when
            // notifyDataSetChanged rebinds the row.
            holder.progressButton.setEnabled(true);
        }
        if (stage == 4) {
            MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress1 = 0;
            MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress2 = 0;
            holder.progressButton.setEnabled(true);
        }
        if (stage == 5) {
            MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress2 = 0;
            holder.progressButton.setEnabled(true);
        }
        // These calls run on one holder in a fixed order, each from a current counter: a zero
        // clears all ten points and a positive value turns that many on. notifyDataSetChanged then
        // rebinds every row, and each row repaints from its own stage counter.
        resetDisplay(MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgress, holder);
        resetDisplay(MainActivity.save.getActor().getTrackList().get(trackIndex).textProgress, holder);
        resetDisplay(MainActivity.save.getActor().getTrackList().get(trackIndex).flowProgress, holder);
        resetDisplay(MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress1, holder);
        resetDisplay(MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress2, holder);
        notifyDataSetChanged();
    }

    /**
     * Shown when tokens are short. Yes shows a rewarded video only if one has already loaded;
     * otherwise the dialog just closes and nothing else happens. The token arrives later through
     * the callbacks set in appodealCalbacks.
     */
    @Override
    public void showTokenDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle(R.string.worning_title);
        dialog.setMessage(R.string.no_reclame_token_massage);
        dialog.setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                    Appodeal.show((Activity) context, Appodeal.REWARDED_VIDEO);
                    // resetMainBar runs as soon as the video starts, before
                    // onRewardedVideoFinished adds the token.
                    Objects.requireNonNull((MainPages) context).resetMainBar();
                }
            }
        });
        dialog.setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.create().show();
    }

    /**
     * Runs each time the list binds a row. It sets the tier prices from respect, creates or reuses
     * the holder, and wires three entry points to the reset dialog. It then configures the row for
     * its stage and installs that stage's progress click handler. Listeners are replaced on every
     * bind, so a recycled row never keeps the handler of its former stage.
     */
    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // Re-registering on each bind keeps one current set of rewarded-video callbacks, tied to
        // this adapter's context.
        appodealCalbacks();
        // Each respect level from 1 to 7 has its own low, middle and high price, and each tier
        // roughly doubles or triples the one before; e.g. respect 3 costs 300, 500 and 700.
        if (MainActivity.save.getActor().getRespect() == 1) {
            buyInstrumentalMin = 50;
            buyInstrumentalMiddle = 100;
            buyInstrumentalMax = 150;
        }
        if (MainActivity.save.getActor().getRespect() == 2) {
            buyInstrumentalMin = 100;
            buyInstrumentalMiddle = 200;
            buyInstrumentalMax = 300;
        }
        if (MainActivity.save.getActor().getRespect() == 3) {
            buyInstrumentalMin = 300;
            buyInstrumentalMiddle = 500;
            buyInstrumentalMax = 700;
        }
        if (MainActivity.save.getActor().getRespect() == 4) {
            buyInstrumentalMin = 500;
            buyInstrumentalMiddle = 1000;
            buyInstrumentalMax = 1500;
        }
        if (MainActivity.save.getActor().getRespect() == 5) {
            buyInstrumentalMin = 1000;
            buyInstrumentalMiddle = 2000;
            buyInstrumentalMax = 3000;
        }
        if (MainActivity.save.getActor().getRespect() == 6) {
            buyInstrumentalMin = 3000;
            buyInstrumentalMiddle = 5000;
            buyInstrumentalMax = 7000;
        }
        if (MainActivity.save.getActor().getRespect() == 7) {
            buyInstrumentalMin = 5000;
            buyInstrumentalMiddle = 10000;
            buyInstrumentalMax = 15000;
        }
        final View view;
        final ViewHolder holder;
        // Standard view recycling: inflate and tag a holder only when the list has no view to
        // reuse; otherwise take the holder from the tag.
        if (convertView == null) {
            view = inflater.inflate(this.resource, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Captured as final so the click listeners act on this row's stage even after the position
        // is reused.
        final int stage = indexProgress.get(position);
        // Final alias so the anonymous listeners can use the holder of this bind.
        final ViewHolder viewHolder = holder;
        // The restore button, the point strip and the percentage label all open the same
        // confirmation, and Yes resets this row's stage together with the stages that depend on
        // it.
        holder.restoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setTitle(R.string.reset_progress_title);
                dialog.setMessage(R.string.reset_progress_massage);
                dialog.setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                dialog.setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resetProgress(parent, stage, viewHolder);
                    }
                });
                dialog.create().show();
                // This runs as the dialog opens, not after Yes; the reset itself calls
                // notifyDataSetChanged again once confirmed.
                notifyDataSetChanged();
            }
        });
        holder.linearProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setTitle(R.string.reset_progress_title);
                dialog.setMessage(R.string.reset_progress_massage);
                dialog.setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                // Same confirmation as the restore button, reached by tapping the strip of points.
                dialog.setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resetProgress(parent, stage, viewHolder);
                    }
                });
                dialog.create().show();
                notifyDataSetChanged();
            }
        });
        holder.progressCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setTitle(R.string.reset_progress_title);
                dialog.setMessage(R.string.reset_progress_massage);
                dialog.setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                dialog.setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resetProgress(parent, stage, viewHolder);
                        // Only this entry point also asks the host to rebuild its list after the
                        // reset.
                        fragment.resetList();
                    }
                });
                dialog.create().show();
            }
        });
        if (stage == 1) {

            // The step count comes from the music level against respect and is saved on the track
            // on each bind. A change of level or respect therefore changes the target of an
            // instrumental already in progress.
            int max = itemPointsCount(MainActivity.save.getActor().getMusic().getLevel(), holder);
            MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgressMAX = max;

            // With the beatmaker flag the instrumental stage is filled on every bind, with a fixed
            // range of 85–100 saved on the track and a music level of 10. A new rating is drawn
            // each time the row is bound, overwriting the previous one.
            if (MainActivity.save.isBetmaker()) {
                MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgress = MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgressMAX;
                minInstrPoint = 85;
                maxInstrPoint = 100;
                MainActivity.save.getActor().getTrackList().get(trackIndex).minInstr = minInstrPoint;
                MainActivity.save.getActor().getTrackList().get(trackIndex).maxInstr = maxInstrPoint;

                MainActivity.save.getActor().getTrackList().get(trackIndex).musicLVL = 10;
                randomInstrumentalRating();
                resetDisplay(MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgress, holder);
            }

            // A full stage hides the progress button and shows restore; otherwise the reverse, so
            // exactly one of the two is visible.
            if (MainActivity.save.getActor().getTrackList().get(trackIndex).getInstrumentalProgress() >= max) {
                holder.progressButton.setVisibility(View.INVISIBLE);
                holder.restoreButton.setVisibility(View.VISIBLE);
            } else {
                holder.progressButton.setVisibility(View.VISIBLE);
                holder.restoreButton.setVisibility(View.INVISIBLE);
            }
            // Integer percentage of steps done; e.g. 3 of 7 gives 300 / 7 = 42. The maximum was
            // just saved from itemPointsCount, which never returns less than 4, so the division
            // never hits zero.
            int percent = (100 * MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgress) / MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgressMAX;
            holder.progressCount.setText(context.getString(R.string.work_progress, percent));
            resetDisplay(MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgress, holder);
            holder.nameProgress.setText(R.string.music_progress);
            holder.skillLVL.setText(context.getString(R.string.skill_lvl, MainActivity.save.getActor().getMusic().getLevel()));
            holder.progressIcon.setImageResource(R.drawable.skill_music);

            // Shows the range saved on the track, whichever way the instrumental was obtained. Its
            // visibility is left as it is, while the other stages hide this text on bind.
            holder.progressText.setText(context.getString(R.string.instrumental_rating_text, (MainActivity.save.getActor().getTrackList().get(trackIndex).minInstr + " - " + MainActivity.save.getActor().getTrackList().get(trackIndex).maxInstr)));

            holder.progressButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first click with no music rating and no write started opens the choice
                    // dialog; later clicks take the step path below. The track's music level is
                    // recorded as the dialog opens.
                    if (MainActivity.save.getActor().getTrackList().get(trackIndex).getMusicRating() == 0 && !MainActivity.save.getActor().getTrackList().get(trackIndex).writeBeatStart) {
                        MainActivity.save.getActor().getTrackList().get(trackIndex).musicLVL = MainActivity.save.getActor().getMusic().getLevel();
                        AlertDialog.Builder dialogRecordBeat = new AlertDialog.Builder(context);
                        dialogRecordBeat.setView(inflater.inflate(R.layout.select_instrumental_dialog, null));
                        // Touching outside does not close it, so the user must pick one of the
                        // options or use back.
                        AlertDialog dialog = dialogRecordBeat.create();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();

                        // Runs after show so the range and button text reflect the current studio;
                        // it also overwrites any range left by another row or option.
                        musicItemCount();

                        ConstraintLayout writeBeatLayout = dialog.findViewById(R.id.writeBeatDialog);
                        ConstraintLayout downloadBeatLayout = dialog.findViewById(R.id.downloadBeatDialog);
                        ConstraintLayout buyBeatLowLayout = dialog.findViewById(R.id.buyBeatLowDialog);
                        ConstraintLayout buyBeatMiddleLayout = dialog.findViewById(R.id.buyBeatMiddleDialog);
                        ConstraintLayout buyBeatHighLayout = dialog.findViewById(R.id.buyBeatHightDialog);
                        TextView downloadBeatReclameCount = dialog.findViewById(R.id.downloadBeatReclameCount);
                        TextView writeBeatText = dialog.findViewById(R.id.writeBeatTextButton);
                        TextView buyBeatLowText = dialog.findViewById(R.id.buyBeatLowTextButton);
                        TextView buyBeatMiddleText = dialog.findViewById(R.id.buyBeatMiddleTextButton);
                        TextView buyBeatHighText = dialog.findViewById(R.id.buyBeatHightTextButton);

                        // A red count tells the user before tapping that there are too few tokens
                        // for the download option.
                        if (MainActivity.save.getActor().reclameToken < tokenCount) {
                            downloadBeatReclameCount.setTextColor(Color.RED);
                        }

                        writeBeatText.setText(context.getString(R.string.write_beat_button, (minInstrPoint), (maxInstrPoint)));
                        buyBeatLowText.setText(context.getString(R.string.instrumental_buy_min, buyInstrumentalMin));
                        buyBeatMiddleText.setText(context.getString(R.string.instrumental_buy_middle, buyInstrumentalMiddle));
                        buyBeatHighText.setText(context.getString(R.string.instrumental_buy_max, buyInstrumentalMax));
                        downloadBeatReclameCount.setText(": " + tokenCount);
                        if (MainActivity.save.getActor().reclameToken < tokenCount) {
                            downloadBeatReclameCount.setTextColor(Color.RED);
                        }
                        // Writing starts the step path. The range is saved and a rating is drawn
                        // now, but progress stays where it was, so each step still costs energy.
                        // The draw does not set the music rating, so writeBeatStart is what keeps
                        // later clicks out of this dialog.
                        writeBeatLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MainActivity.save.getActor().getTrackList().get(trackIndex).writeBeatStart = true;
                                MainActivity.save.getActor().getTrackList().get(trackIndex).maxInstr = maxInstrPoint;
                                MainActivity.save.getActor().getTrackList().get(trackIndex).minInstr = minInstrPoint;
                                // The range saved on the track comes from the call made when the
                                // dialog opened; this call runs again just before the draw.
                                musicItemCount();

                                randomInstrumentalRating();
                                resetDisplay(MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgress, viewHolder);
                                viewHolder.progressText.setVisibility(View.VISIBLE);
                                viewHolder.progressText.setText(context.getString(R.string.instrumental_rating_text, (minInstrPoint + " - " + maxInstrPoint)));
                                int percent = (100 * MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgress) / MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgressMAX;
                                viewHolder.progressCount.setText(context.getString(R.string.work_progress, percent));
                                dialog.dismiss();
                            }
                        });
                        // Costs tokenCount tokens, fixes the range at 60–85, draws the rating and
                        // fills the stage at once. With too few tokens the dialog stays open and
                        // showTokenDialog offers a video.
                        downloadBeatLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (MainActivity.save.getActor().reclameToken >= tokenCount) {
                                    minInstrPoint = 60;
                                    maxInstrPoint = 85;

                                    MainActivity.save.getActor().getTrackList().get(trackIndex).minInstr = minInstrPoint;
                                    MainActivity.save.getActor().getTrackList().get(trackIndex).maxInstr = maxInstrPoint;
                                    randomInstrumentalRating();
                                    // Marks an instrumental obtained by download; only the
                                    // instrumental reset clears it again.
                                    MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalMix = true;
                                    // max is the step count taken at bind time, so the stage
                                    // counts as full against the target this row showed.
                                    MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgress = max;
                                    resetDisplay(MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgress, viewHolder);
                                    viewHolder.progressText.setVisibility(View.VISIBLE);
                                    viewHolder.progressText.setText(context.getString(R.string.instrumental_rating_text, (minInstrPoint + " - " + maxInstrPoint)));
                                    viewHolder.progressButton.setVisibility(View.INVISIBLE);
                                    viewHolder.restoreButton.setVisibility(View.VISIBLE);
                                    int percent = (100 * MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgress) / MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgressMAX;
                                    viewHolder.progressCount.setText(context.getString(R.string.work_progress, percent));
                                    MainActivity.save.getActor().reclameToken -= tokenCount;
                                    ((MainPages) context).resetMainBar();
                                    dialog.dismiss();
                                } else showTokenDialog();
                            }
                        });
                        buyBeatLowLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Money must be strictly above the price, so a balance equal to
                                // the price is refused with a toast. On success the range is fixed
                                // at 60–80, the price is taken, the stage is filled and a rating
                                // is drawn.
                                if (MainActivity.save.getActor().getMoney() > buyInstrumentalMin) {
                                    minInstrPoint = 60;
                                    maxInstrPoint = 80;
                                    MainActivity.save.getActor().getTrackList().get(trackIndex).maxInstr = maxInstrPoint;
                                    MainActivity.save.getActor().getTrackList().get(trackIndex).minInstr = minInstrPoint;
                                    instrumentalMoney = buyInstrumentalMin;
                                    MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - instrumentalMoney);
                                    // Progress is set before the draw; the order does not change
                                    // the result, since the draw reads only the range.
                                    MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgress = max;
                                    randomInstrumentalRating();
                                    resetDisplay(MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgress, viewHolder);
                                    viewHolder.progressText.setVisibility(View.VISIBLE);
                                    viewHolder.progressText.setText(context.getString(R.string.instrumental_rating_text, (minInstrPoint + " - " + maxInstrPoint)));
                                    dialog.dismiss();
                                    viewHolder.progressButton.setVisibility(View.INVISIBLE);
                                    viewHolder.restoreButton.setVisibility(View.VISIBLE);
                                    int percent = (100 * MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgress) / MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgressMAX;
                                    viewHolder.progressCount.setText(context.getString(R.string.work_progress, percent));
                                    Objects.requireNonNull(((MainPages) context)).resetMainBar();
                                } else
                                    Toast.makeText(context, context.getString(R.string.enough_money_massage), Toast.LENGTH_SHORT).show();
                            }
                        });
                        buyBeatMiddleLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same as the low tier, with the range 70–90 and the middle price.
                                if (MainActivity.save.getActor().getMoney() > buyInstrumentalMiddle) {
                                    minInstrPoint = 70;
                                    maxInstrPoint = 90;
                                    MainActivity.save.getActor().getTrackList().get(trackIndex).maxInstr = maxInstrPoint;
                                    MainActivity.save.getActor().getTrackList().get(trackIndex).minInstr = minInstrPoint;
                                    instrumentalMoney = buyInstrumentalMiddle;
                                    MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - instrumentalMoney);
                                    MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgress = max;
                                    randomInstrumentalRating();
                                    resetDisplay(MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgress, viewHolder);
                                    viewHolder.progressText.setVisibility(View.VISIBLE);
                                    viewHolder.progressText.setText(context.getString(R.string.instrumental_rating_text, (minInstrPoint + " - " + maxInstrPoint)));
                                    dialog.dismiss();
                                    viewHolder.progressButton.setVisibility(View.INVISIBLE);
                                    viewHolder.restoreButton.setVisibility(View.VISIBLE);
                                    int percent = (100 * MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgress) / MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgressMAX;
                                    viewHolder.progressCount.setText(context.getString(R.string.work_progress, percent));
                                    Objects.requireNonNull(((MainPages) context)).resetMainBar();
                                } else
                                    Toast.makeText(context, context.getString(R.string.enough_money_massage), Toast.LENGTH_SHORT).show();
                            }
                        });
                        buyBeatHighLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same as the low tier, with the range 80–100 and the top price;
                                // the half-open draw gives at most 99.
                                if (MainActivity.save.getActor().getMoney() > buyInstrumentalMax) {
                                    minInstrPoint = 80;
                                    maxInstrPoint = 100;
                                    MainActivity.save.getActor().getTrackList().get(trackIndex).maxInstr = maxInstrPoint;
                                    MainActivity.save.getActor().getTrackList().get(trackIndex).minInstr = minInstrPoint;
                                    instrumentalMoney = buyInstrumentalMax;
                                    MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - instrumentalMoney);
                                    MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgress = max;
                                    randomInstrumentalRating();
                                    resetDisplay(MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgress, viewHolder);
                                    viewHolder.progressText.setVisibility(View.VISIBLE);
                                    viewHolder.progressText.setText(context.getString(R.string.instrumental_rating_text, (minInstrPoint + " - " + maxInstrPoint)));
                                    dialog.dismiss();
                                    viewHolder.progressButton.setVisibility(View.INVISIBLE);
                                    viewHolder.restoreButton.setVisibility(View.VISIBLE);
                                    int percent = (100 * MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgress) / MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgressMAX;
                                    viewHolder.progressCount.setText(context.getString(R.string.work_progress, percent));
                                    Objects.requireNonNull(((MainPages) context)).resetMainBar();
                                } else
                                    Toast.makeText(context, context.getString(R.string.enough_money_massage), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else if (MainActivity.save.getActor().getTrackList().get(trackIndex).getInstrumentalProgress() < max) {
                        if (MainActivity.save.getActor().energyCount >= energy) {
                            MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgress++;
                            MainActivity.save.getActor().energyCount -= energy;
                            ((MainPages) context).resetMainBar();
                            int percent = (100 * MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgress) / MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgressMAX;
                            viewHolder.progressCount.setText(context.getString(R.string.work_progress, percent));

                            // Indexed loop with a null check, since the studio list can hold empty
                            // slots.
                            for (int i = 0; i < MainActivity.save.getStudio().getStudioItem().size(); i++) {
                                if (MainActivity.save.getStudio().getStudioItem().get(i) != null) {
                                    if (MainActivity.save.getStudio().getStudioItem().get(i).getType() == Items.SOUND_CARD || MainActivity.save.getStudio().getStudioItem().get(i).getType() == Items.MONITORS || MainActivity.save.getStudio().getStudioItem().get(i).getType() == Items.HEADPHONES || MainActivity.save.getStudio().getStudioItem().get(i).getType() == Items.PADS || MainActivity.save.getStudio().getStudioItem().get(i).getType() == Items.MIDI_KEYBOARD) {
                                        MainActivity.save.getStudio().getStudioItem().get(i).itemWear();
                                    }
                                }
                            }
                        } else
                            Toast.makeText(context, R.string.no_energy_massage, Toast.LENGTH_SHORT).show();
                    }
                    // Runs after every click, including the one that opened the dialog. When the
                    // stage is full and the track has no item music count, the last drawn
                    // instrumentalPoint is stored; it is 0 if no draw has run in this adapter.
                    if (MainActivity.save.getActor().getTrackList().get(trackIndex).getInstrumentalProgress() >= max) {
                        viewHolder.progressButton.setVisibility(View.INVISIBLE);
                        viewHolder.restoreButton.setVisibility(View.VISIBLE);
                        if (MainActivity.save.getActor().getTrackList().get(trackIndex).getItemMusicCount() == 0)
                            MainActivity.save.getActor().getTrackList().get(trackIndex).setItemMusicCount(instrumentalPoint);
                    }
                    // Repaints from the counter after any outcome, so a refused step still leaves
                    // the points matching the saved progress.
                    resetDisplay(MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgress, viewHolder);
                }
            });
        }
        if (stage == 2) {

            // The text step count uses the text skill level, by the same respect table as the
            // other stages.
            int max = itemPointsCount(MainActivity.save.getActor().getText().getLevel(), holder);
            MainActivity.save.getActor().getTrackList().get(trackIndex).textProgressMAX = max;
            if (MainActivity.save.getActor().getTrackList().get(trackIndex).getTextProgress() >= max) {
                holder.progressButton.setVisibility(View.INVISIBLE);
                holder.restoreButton.setVisibility(View.VISIBLE);
            } else {
                holder.progressButton.setVisibility(View.VISIBLE);
                holder.restoreButton.setVisibility(View.INVISIBLE);
            }
            int percent = (100 * MainActivity.save.getActor().getTrackList().get(trackIndex).textProgress) / MainActivity.save.getActor().getTrackList().get(trackIndex).textProgressMAX;
            holder.progressCount.setText(context.getString(R.string.work_progress, percent));
            resetDisplay(MainActivity.save.getActor().getTrackList().get(trackIndex).textProgress, holder);
            holder.nameProgress.setText(R.string.progress_text);
            holder.skillLVL.setText(context.getString(R.string.skill_lvl, MainActivity.save.getActor().getText().getLevel()));
            holder.progressIcon.setImageResource(R.drawable.skill_write);
            // The topic text is hidden on every bind and shown only right after a topic is picked.
            holder.progressText.setVisibility(View.INVISIBLE);
            holder.progressButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a topic the first click opens the topic list instead of adding a
                    // step, so text progress cannot start before a topic is chosen.
                    if (MainActivity.save.getActor().getTrackList().get(trackIndex).topic == null) {
                        String[] topicNamesISstring = MainActivity.save.topicNames.toArray(new String[0]);
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setTitle(R.string.selected_topic_title).setItems(topicNamesISstring, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MainActivity.save.getActor().getTrackList().get(trackIndex).topic = MainActivity.save.topicNames.get(which);
                                // Choosing the diss topic opens a second list of player names.
                                // Picking one sets diss and the target name, and also sets
                                // dissReaction when the target matches the player at
                                // dissPlayerPosition and the save's diss status is on.
                                if (MainActivity.save.getActor().getTrackList().get(trackIndex).topic.equals(context.getString(R.string.topic_dissrespect))) {
                                    ArrayList<String> players = new ArrayList<>();
                                    for (NPC n : MainActivity.save.playerList) {
                                        players.add(n.getName());
                                    }
                                    String[] playerNames = players.toArray(new String[0]);
                                    final AlertDialog.Builder dissRespect = new AlertDialog.Builder(context);
                                    dissRespect.setTitle(R.string.diss_write_title);
                                    dissRespect.setItems(playerNames, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            MainActivity.save.getActor().getTrackList().get(trackIndex).diss = true;
                                            MainActivity.save.getActor().getTrackList().get(trackIndex).dissPlayerName = players.get(which);
                                            if (MainActivity.save.getActor().getTrackList().get(trackIndex).dissPlayerName.equals(MainActivity.save.playerList.get(MainActivity.save.dissPlayerPosition).getName())) {
                                                if (MainActivity.save.isDissStatus())
                                                    MainActivity.save.getActor().getTrackList().get(trackIndex).dissReaction = true;
                                            }
                                            Log.i("DissWrite", "Вы записываете дисс на " + players.get(which));
                                        }
                                    });
                                    AlertDialog disDialog = dissRespect.create();
                                    disDialog.setCanceledOnTouchOutside(false);
                                    disDialog.show();
                                }
                                // topicID becomes the index of the AllTopicTracks entry equal to
                                // the chosen name. With duplicates the last match wins, and with
                                // no match the earlier ID stays.
                                for (int i = 0; i < MainActivity.save.AllTopicTracks.length; i++) {
                                    if (MainActivity.save.AllTopicTracks[i].equals(MainActivity.save.topicNames.get(which))) {
                                        MainActivity.save.getActor().getTrackList().get(trackIndex).topicID = i;
                                    }
                                }
                                viewHolder.progressText.setVisibility(View.VISIBLE);
                                viewHolder.progressText.setText(MainActivity.save.getActor().getTrackList().get(trackIndex).topic);
                            }
                        });
                        AlertDialog textProgressTopicDialog = dialog.create();
                        textProgressTopicDialog.setCanceledOnTouchOutside(false);
                        textProgressTopicDialog.show();
                    } else {
                        // The text level is recorded on every click once a topic is set, so it
                        // follows the current level up to the last step.
                        MainActivity.save.getActor().getTrackList().get(trackIndex).textLVL = MainActivity.save.getActor().getText().getLevel();
                        // A diss topic whose target is still null asks for the target again
                        // instead of adding a step.
                        if (MainActivity.save.getActor().getTrackList().get(trackIndex).topic.equals(context.getString(R.string.topic_dissrespect)) && MainActivity.save.getActor().getTrackList().get(trackIndex).dissPlayerName == null) {
                            ArrayList<String> players = new ArrayList<>();
                            for (NPC n : MainActivity.save.playerList) {
                                players.add(n.getName());
                            }
                            String[] playerNames = players.toArray(new String[0]);
                            AlertDialog.Builder disDialog = new AlertDialog.Builder(context);
                            disDialog.setTitle(R.string.diss_write_title);
                            disDialog.setItems(playerNames, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    MainActivity.save.getActor().getTrackList().get(trackIndex).diss = true;
                                    MainActivity.save.getActor().getTrackList().get(trackIndex).dissPlayerName = players.get(which);
                                    if (MainActivity.save.getActor().getTrackList().get(trackIndex).dissPlayerName.equals(MainActivity.save.playerList.get(MainActivity.save.dissPlayerPosition).getName()) && MainActivity.save.isDissStatus())
                                        MainActivity.save.getActor().getTrackList().get(trackIndex).dissReaction = true;
                                    Log.i("DissWrite", "Вы записываете дисс на " + players.get(which) + " 2 ");
                                }
                            });
                            AlertDialog dis = disDialog.create();
                            dis.setCanceledOnTouchOutside(false);
                            dis.show();
                        } else if (MainActivity.save.getActor().getTrackList().get(trackIndex).getTextProgress() < max) {
                            if (MainActivity.save.getActor().energyCount >= energy) {
                                MainActivity.save.getActor().getTrackList().get(trackIndex).textProgress++;
                                MainActivity.save.getActor().energyCount -= energy;
                                ((MainPages) context).resetMainBar();
                                int percent = (100 * MainActivity.save.getActor().getTrackList().get(trackIndex).textProgress) / MainActivity.save.getActor().getTrackList().get(trackIndex).textProgressMAX;
                                viewHolder.progressCount.setText(context.getString(R.string.work_progress, percent));
                                resetDisplay(MainActivity.save.getActor().getTrackList().get(trackIndex).textProgress, viewHolder);
                            } else
                                Toast.makeText(context, R.string.no_energy_massage, Toast.LENGTH_SHORT).show();
                            // Checked even after a refused step, so a stage already full, e.g.
                            // after a lower step count, switches to the restore button.
                            if (MainActivity.save.getActor().getTrackList().get(trackIndex).getTextProgress() >= max) {
                                viewHolder.progressButton.setVisibility(View.INVISIBLE);
                                viewHolder.restoreButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
        }

        if (stage == 3) {

            // The flow step count uses the flow skill level.
            int max = itemPointsCount(MainActivity.save.getActor().getFlow().getLevel(), holder);
            MainActivity.save.getActor().getTrackList().get(trackIndex).flowProgressMAX = max;
            if (MainActivity.save.getActor().getTrackList().get(trackIndex).getFlowProgress() >= max) {
                holder.progressButton.setVisibility(View.INVISIBLE);
                holder.restoreButton.setVisibility(View.VISIBLE);
            } else {
                holder.progressButton.setVisibility(View.VISIBLE);
                holder.restoreButton.setVisibility(View.INVISIBLE);
            }
            int percent = (100 * MainActivity.save.getActor().getTrackList().get(trackIndex).flowProgress) / MainActivity.save.getActor().getTrackList().get(trackIndex).flowProgressMAX;
            holder.progressCount.setText(context.getString(R.string.work_progress, percent));
            resetDisplay(MainActivity.save.getActor().getTrackList().get(trackIndex).flowProgress, holder);
            holder.nameProgress.setText(R.string.rogress_flow);
            holder.skillLVL.setText(context.getString(R.string.skill_lvl, MainActivity.save.getActor().getFlow().getLevel()));
            holder.progressIcon.setImageResource(R.drawable.micro_good_icon);
            holder.progressText.setVisibility(View.INVISIBLE);
            holder.progressButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Flow is unlocked only when text and instrumental each reach their own maximum,
                    // so a stage past its maximum after a level rise does not make up for the other.
                    if (buttonStatus(MainActivity.save.getActor().getTrackList().get(trackIndex).textProgress, MainActivity.save.getActor().getTrackList().get(trackIndex).textProgressMAX) && buttonStatus(MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgress, MainActivity.save.getActor().getTrackList().get(trackIndex).instrumentalProgressMAX)) {
                        // On the first flow click the flow level and the level of each recording
                        // item are copied onto the track, and an item whose heals is 0 or below is
                        // stored as level 0. These fields are written only while flowProgress is
                        // 0, so later wear does not change them.
                        if (MainActivity.save.getActor().getTrackList().get(trackIndex).flowProgress == 0) {

                            MainActivity.save.getActor().getTrackList().get(trackIndex).flowLVL = MainActivity.save.getActor().getFlow().getLevel();

                            for (Items ii : MainActivity.save.getStudio().getStudioItem()) {
                                if (ii != null) {
                                    if (ii.getType() == Items.MICROPHONE) {
                                        if (ii.getHeals() > 0)
                                            MainActivity.save.getActor().getTrackList().get(trackIndex).microLVL = ii.getLevel();
                                        else
                                            MainActivity.save.getActor().getTrackList().get(trackIndex).microLVL = 0;
                                    }
                                    if (ii.getType() == Items.SOUND_CARD) {
                                        if (ii.getHeals() > 0)
                                            MainActivity.save.getActor().getTrackList().get(trackIndex).soundCardLVL = ii.getLevel();
                                        else
                                            MainActivity.save.getActor().getTrackList().get(trackIndex).soundCardLVL = 0;
                                    }
                                    if (ii.getType() == Items.MONITORS) {
                                        if (ii.getHeals() > 0)
                                            MainActivity.save.getActor().getTrackList().get(trackIndex).monitorsLVL = ii.getLevel();
                                        else
                                            MainActivity.save.getActor().getTrackList().get(trackIndex).monitorsLVL = 0;

                                    }
                                    if (ii.getType() == Items.HEADPHONES) {
                                        if (ii.getHeals() > 0)
                                            MainActivity.save.getActor().getTrackList().get(trackIndex).headphonesLVL = ii.getLevel();
                                        else
                                            MainActivity.save.getActor().getTrackList().get(trackIndex).headphonesLVL = 0;
                                    }
                                    if (ii.getType() == Items.COMPRESSOR) {
                                        if (ii.getHeals() > 0)
                                            MainActivity.save.getActor().getTrackList().get(trackIndex).compressorLVL = ii.getLevel();
                                        else
                                            MainActivity.save.getActor().getTrackList().get(trackIndex).compressorLVL = 0;
                                    }
                                    if (ii.getType() == Items.PREAMP) {
                                        if (ii.getHeals() > 0)
                                            MainActivity.save.getActor().getTrackList().get(trackIndex).preumpLVL = ii.getLevel();
                                        else
                                            MainActivity.save.getActor().getTrackList().get(trackIndex).preumpLVL = 0;
                                    }
                                    if (ii.getType() == Items.ISOLATION) {
                                        if (ii.getHeals() > 0)
                                            MainActivity.save.getActor().getTrackList().get(trackIndex).soundproofingLVL = ii.getLevel();
                                        else
                                            MainActivity.save.getActor().getTrackList().get(trackIndex).soundproofingLVL = 0;
                                    }
                                }
                            }
                        }

                        if (MainActivity.save.getActor().getTrackList().get(trackIndex).getFlowProgress() < max) {

                            // Steps need the first three studio entries to have both level and
                            // heals above zero. These entries are read by position, not by type,
                            // and three separate toasts tell missing gear apart from worn gear and
                            // lack of energy.
                            if (MainActivity.save.getStudio().getStudioItem().get(0).getLevel() > 0 && MainActivity.save.getStudio().getStudioItem().get(1).getLevel() > 0 && MainActivity.save.getStudio().getStudioItem().get(2).getLevel() > 0) {
                                if (MainActivity.save.getStudio().getStudioItem().get(0).getHeals() > 0 && MainActivity.save.getStudio().getStudioItem().get(1).getHeals() > 0 && MainActivity.save.getStudio().getStudioItem().get(2).getHeals() > 0) {
                                    if (MainActivity.save.getActor().energyCount >= energy) {
                                        MainActivity.save.getActor().getTrackList().get(trackIndex).flowProgress++;
                                        MainActivity.save.getActor().energyCount -= energy;
                                        ((MainPages) context).resetMainBar();
                                        int percent = (100 * MainActivity.save.getActor().getTrackList().get(trackIndex).flowProgress) / MainActivity.save.getActor().getTrackList().get(trackIndex).flowProgressMAX;
                                        viewHolder.progressCount.setText(context.getString(R.string.work_progress, percent));

                                        // Flow wears microphone, monitors, headphones, compressor,
                                        // isolation, preamp and sound card; pads and MIDI keyboard
                                        // are not worn here.
                                        for (int i = 0; i < MainActivity.save.getStudio().getStudioItem().size(); i++) {
                                            if (MainActivity.save.getStudio().getStudioItem().get(i) != null) {
                                                if (MainActivity.save.getStudio().getStudioItem().get(i).getType() == Items.MICROPHONE || MainActivity.save.getStudio().getStudioItem().get(i).getType() == Items.MONITORS || MainActivity.save.getStudio().getStudioItem().get(i).getType() == Items.HEADPHONES || MainActivity.save.getStudio().getStudioItem().get(i).getType() == Items.COMPRESSOR || MainActivity.save.getStudio().getStudioItem().get(i).getType() == Items.ISOLATION || MainActivity.save.getStudio().getStudioItem().get(i).getType() == Items.PREAMP || MainActivity.save.getStudio().getStudioItem().get(i).getType() == Items.SOUND_CARD) {
                                                    MainActivity.save.getStudio().getStudioItem().get(i).itemWear();
                                                }
                                            }
                                        }
                                        resetDisplay(MainActivity.save.getActor().getTrackList().get(trackIndex).flowProgress, viewHolder);
                                    } else
                                        Toast.makeText(context, R.string.no_energy_massage, Toast.LENGTH_SHORT).show();
                                } else
                                    Toast.makeText(context, context.getString(R.string.recording_inventar_noHeals_massage), Toast.LENGTH_SHORT).show();
                            } else
                                Toast.makeText(context, context.getString(R.string.no_recording_inventar_massage), Toast.LENGTH_SHORT).show();
                        }
                        // With the sound engineer flag, finishing flow fills both mastering stages
                        // to the maxima saved when their rows were last bound and sets both
                        // mastering levels to 10. notifyDataSetChanged then repaints those rows.
                        if (MainActivity.save.getActor().getTrackList().get(trackIndex).getFlowProgress() >= max) {
                            viewHolder.progressButton.setVisibility(View.INVISIBLE);
                            viewHolder.restoreButton.setVisibility(View.VISIBLE);
                            if (MainActivity.save.isSoundEngineer()) {
                                MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress1 = MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress1MAX;
                                resetDisplay(MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress1, viewHolder);
                                MainActivity.save.getActor().getTrackList().get(trackIndex).mastering1LVL = 10;
                                MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress2 = MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress2MAX;
                                MainActivity.save.getActor().getTrackList().get(trackIndex).mastering2LVL = 10;
                                resetDisplay(MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress2, viewHolder);
                                notifyDataSetChanged();
                            }
                        }
                    } else
                        Toast.makeText(context, R.string.ended_progrees_massage, Toast.LENGTH_SHORT).show();
                }
            });
        }

        if (stage == 4) {

            // The first mastering step count uses the mastering skill level.
            int max = itemPointsCount(MainActivity.save.getActor().getMastering().getLevel(), holder);
            MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress1MAX = max;
            if (MainActivity.save.getActor().getTrackList().get(trackIndex).getMasteringProgress1() >= max) {
                holder.progressButton.setVisibility(View.INVISIBLE);
                holder.restoreButton.setVisibility(View.VISIBLE);
            } else {
                holder.progressButton.setVisibility(View.VISIBLE);
                holder.restoreButton.setVisibility(View.INVISIBLE);
            }
            int percent = (100 * MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress1) / MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress1MAX;
            holder.progressCount.setText(context.getString(R.string.work_progress, percent));
            resetDisplay(MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress1, holder);
            holder.nameProgress.setText(R.string.progress_mastering1);
            holder.skillLVL.setText(context.getString(R.string.skill_lvl, MainActivity.save.getActor().getMastering().getLevel()));
            holder.progressIcon.setImageResource(R.drawable.skill_mastering1);
            holder.progressText.setVisibility(View.INVISIBLE);
            holder.progressButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Steps need flow at its maximum. The mastering level is recorded only on the
                    // first step, while the counter is still 0.
                    if (buttonStatus(MainActivity.save.getActor().getTrackList().get(trackIndex).flowProgress, MainActivity.save.getActor().getTrackList().get(trackIndex).flowProgressMAX)) {
                        if (MainActivity.save.getActor().getTrackList().get(trackIndex).getMasteringProgress1() == 0) {
                            MainActivity.save.getActor().getTrackList().get(trackIndex).mastering1LVL = MainActivity.save.getActor().getMastering().getLevel();
                        }

                        if (MainActivity.save.getActor().getTrackList().get(trackIndex).getMasteringProgress1() < max) {
                            if (MainActivity.save.getActor().energyCount >= energy) {
                                MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress1++;
                                MainActivity.save.getActor().energyCount -= energy;
                                ((MainPages) context).resetMainBar();
                                int percent = (100 * MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress1) / MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress1MAX;
                                viewHolder.progressCount.setText(context.getString(R.string.work_progress, percent));
                                resetDisplay(MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress1, viewHolder);
                            } else
                                Toast.makeText(context, R.string.no_energy_massage, Toast.LENGTH_SHORT).show();
                        }
                        // Checked after any click, so a stage already at or above its maximum
                        // shows the restore button.
                        if (MainActivity.save.getActor().getTrackList().get(trackIndex).getMasteringProgress1() >= max) {
                            viewHolder.progressButton.setVisibility(View.INVISIBLE);
                            viewHolder.restoreButton.setVisibility(View.VISIBLE);
                        }
                    } else
                        Toast.makeText(context, R.string.ended_progrees_massage, Toast.LENGTH_SHORT).show();
                }
            });
        }

        if (stage == 5) {

            // The second mastering step count uses the second mastering skill level.
            int max = itemPointsCount(MainActivity.save.getActor().getMastering2().getLevel(), holder);
            MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress2MAX = max;
            if (MainActivity.save.getActor().getTrackList().get(trackIndex).getMasteringProgress2() >= max) {
                holder.progressButton.setVisibility(View.INVISIBLE);
                holder.restoreButton.setVisibility(View.VISIBLE);
            } else {
                holder.progressButton.setVisibility(View.VISIBLE);
                holder.restoreButton.setVisibility(View.INVISIBLE);
            }
            int percent = (100 * MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress2) / MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress2MAX;
            holder.progressCount.setText(context.getString(R.string.work_progress, percent));
            resetDisplay(MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress2, holder);
            holder.nameProgress.setText(R.string.progress_mastering2);
            holder.skillLVL.setText(context.getString(R.string.skill_lvl, MainActivity.save.getActor().getMastering2().getLevel()));
            holder.progressIcon.setImageResource(R.drawable.skill_mastering2);
            holder.progressText.setVisibility(View.INVISIBLE);
            holder.progressButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Steps need the first mastering pass at its maximum; the second mastering
                    // level is recorded on the first step only.
                    if (buttonStatus(MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress1, MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress1MAX)) {
                        if (MainActivity.save.getActor().getTrackList().get(trackIndex).getMasteringProgress2() == 0) {
                            MainActivity.save.getActor().getTrackList().get(trackIndex).mastering2LVL = MainActivity.save.getActor().getMastering2().getLevel();
                        }

                        if (MainActivity.save.getActor().getTrackList().get(trackIndex).getMasteringProgress2() < max) {
                            if (MainActivity.save.getActor().energyCount >= energy) {
                                MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress2++;
                                MainActivity.save.getActor().energyCount -= energy;
                                ((MainPages) context).resetMainBar();
                                int percent = (100 * MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress2) / MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress2MAX;
                                viewHolder.progressCount.setText(context.getString(R.string.work_progress, percent));
                                resetDisplay(MainActivity.save.getActor().getTrackList().get(trackIndex).masteringProgress2, viewHolder);
                            } else
                                Toast.makeText(context, R.string.no_energy_massage, Toast.LENGTH_SHORT).show();
                            // Unlike the first pass, this check runs only while the counter was
                            // below max when the click began.
                            if (MainActivity.save.getActor().getTrackList().get(trackIndex).getMasteringProgress2() >= max) {
                                viewHolder.progressButton.setVisibility(View.INVISIBLE);
                                viewHolder.restoreButton.setVisibility(View.VISIBLE);
                            }
                        }
                    } else
                        Toast.makeText(context, R.string.ended_progrees_massage, Toast.LENGTH_SHORT).show();
                }
            });
        }
        // The same view is returned whether it is new or recycled, and a stage value outside 1 to
        // 5 leaves the row as it was last drawn.
        return view;
    }

}
