/*
 * Shows the marketing page for one clip and lets the player act on it. The clip comes from the
 * static field `clip`, which must be set before the fragment is shown. Every action finds the clip
 * in the actor's clips list by `clipName` and changes that entry. There are three actions:
 * announce it for an advertising token, release it once finished, or buy promotion days.
 * `resetDisplay()` redraws the numbers, the views graph and the button states from `clip`.
 * Rewarded video callbacks earn tokens when the player has none.
 */
package com.selredor.rapstar.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.BarGraphSeries;
import com.jjoe64.graphview.series.DataPoint;
import com.selredor.rapstar.Classes.BackgroundMusicService;
import com.selredor.rapstar.Classes.Clip;
import com.selredor.rapstar.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ClipMarketingActivity extends Fragment {
    TextView clipName;
    TextView clipExpectations;
    TextView clipLikes;
    TextView clipDislikes;
    TextView clipSalesCopy;
    TextView moneyClip;
    TextView clipFans;
    TextView clipCosts;
    TextView clipTotal;
    TextView anonseClipText;
    TextView anonseClipTokenCount;
    GraphView graph;
    ConstraintLayout anonseButton;
    ConstraintLayout reclameButton;
    ConstraintLayout releaseButton;

    /**
     * Set by ClipsActivity to the element taken from the actor's clipsList just before it opens
     * this page; it stays static, so it holds the last opened clip.
     */
    public static Clip clip;

    /**
     * Days chosen in the promotion dialog, from 0 up to 10; kept in the field, so reopening the
     * dialog on the same page starts from the last choice.
     */
    int promotionDays = 0;
    /**
     * Price of one promotion day, set by `costsClipPromotion()` from the actor's respect; it stays
     * 0 if respect is outside 1 to 7.
     */
    int costsPromotion = 0;
    private BarGraphSeries<DataPoint> series;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        View clipPage = inflater.inflate(R.layout.activity_clip_marketing, container,false);

        clipName = clipPage.findViewById(R.id.clipNameMarketing);
        graph = clipPage.findViewById(R.id.marketingClipSalesGraph);

        clipExpectations = clipPage.findViewById(R.id.expectationsClipMarketing);
        clipLikes = clipPage.findViewById(R.id.likesClipMarketing);
        clipDislikes = clipPage.findViewById(R.id.dislikesClipMarketing);
        clipSalesCopy = clipPage.findViewById(R.id.saleCountClipMarketing);
        clipFans = clipPage.findViewById(R.id.fansClipMarketing);
        moneyClip = clipPage.findViewById(R.id.moneyClipMarketing);
        clipCosts = clipPage.findViewById(R.id.costsClipMarketing);
        clipTotal = clipPage.findViewById(R.id.totalClipMoneyMarketing);

        anonseClipText = clipPage.findViewById(R.id.anonseClipTextButton);
        anonseClipTokenCount = clipPage.findViewById(R.id.anonceClipReclameCount);

        anonseButton = clipPage.findViewById(R.id.anonsClipMarketingButton);
        reclameButton = clipPage.findViewById(R.id.promotionClipMarketingButton);
        releaseButton = clipPage.findViewById(R.id.releaseClipMarketingButton);

        // The views are filled here before any listener is attached, so the button states from
        // `resetDisplay()` are already in place.
        resetDisplay();

        anonseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An announcement takes one advertising token. Without one, the offer to
                // earn a token through a rewarded video is shown instead.
                if(MainActivity.save.getActor().reclameToken >= 1){
                    MainActivity.save.getActor().reclameToken -= 1;
                    ((MainPages) Objects.requireNonNull(getActivity())).resetMainBar();
                    // Matches by name, so every clip in the list with the same name gets the bonus
                    // and the flag.
                    for (int i = 0; i < MainActivity.save.getActor().clipsList.size(); i++) {
                        if (MainActivity.save.getActor().clipsList.get(i).clipName.equals(clip.clipName)) {
                            // Because `clip` refers to an element of this same list, the +20 also
                            // shows in `clip.popularityRating` read just below. For example, 35
                            // becomes 55.
                            MainActivity.save.getActor().clipsList.get(i).popularityRating = MainActivity.save.getActor().clipsList.get(i).popularityRating + 20;
                            Toast.makeText(getActivity(), R.string.anonse_message_marketing_clip, Toast.LENGTH_SHORT).show();
                            clipExpectations.setText(getString(R.string.marketing_rating_expectations, clip.popularityRating));
                            // Setting the flag before `resetDisplay()` makes that call grey out
                            // and disable the announce button.
                            MainActivity.save.getActor().clipsList.get(i).anonseFlag = true;
                            resetDisplay();
                        }
                    }
                }else{
                    showTokenDialog();
                }
            }
        });


        // Registers the rewarded video callbacks with Appodeal each time the view is created, so
        // the callbacks in use belong to this page.
        appodealCalbacks();
        // Must run before the promotion dialog can open, since its prices multiply by
        // `costsPromotion`.
        costsClipPromotion();

        releaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A clip can be released only at progress 100 or more; below that only a toast
                // appears.
                if(clip.progress < 100){
                    Toast.makeText(getActivity(), R.string.clip_no_finish, Toast.LENGTH_LONG).show();
                }else {
                    for (int i = 0; i < MainActivity.save.getActor().clipsList.size(); i++) {
                        if (MainActivity.save.getActor().clipsList.get(i).clipName.equals(clip.clipName)) {
                            MainActivity.save.getActor().clipsList.get(i).release = true;
                            MainActivity.save.getActor().clipsList.get(i).saleON = true;
                            MainActivity.save.getActor().clipsList.get(i).calculateRating();
                            // Stores the release as an absolute month count. For example, year 2
                            // and month 3 give 3 + 24 = 27.
                            MainActivity.save.getActor().clipsList.get(i).monthRelease = MainActivity.save.month + MainActivity.save.year*12;
                        }
                    }
                    Appodeal.show(getActivity(), Appodeal.INTERSTITIAL);
                    // The interstitial is requested first, then the page closes back to the
                    // previous screen.
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });

        reclameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater factory = LayoutInflater.from(getActivity());
                final View form = factory.inflate(R.layout.price_promotion_dialog, null);
                final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setView(form)
                        .setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The balance must be strictly greater than the total. At respect
                                // 3 (150 per day), 4 days cost 600, so a balance of exactly 600 is
                                // refused.
                                if (MainActivity.save.getActor().getMoney() > promotionDays*costsPromotion) {
                                    for (int i = 0; i < MainActivity.save.getActor().clipsList.size(); i++) {
                                        if (MainActivity.save.getActor().clipsList.get(i).clipName.equals(clip.clipName)) {
                                            MainActivity.save.getActor().clipsList.get(i).promotionDays = promotionDays;
                                            // With 0 days chosen, confirming still writes 0 days
                                            // and 0 cost and closes the page, but sets no flag and
                                            // shows no toast.
                                            if (promotionDays > 0) {
                                                MainActivity.save.getActor().clipsList.get(i).promotionFlag = true;
                                                Toast.makeText(getContext(), R.string.reclame_start_message, Toast.LENGTH_SHORT).show();
                                            }
                                            // The total is stored on the clip and taken from the
                                            // money in one step, so the two stay equal.
                                            MainActivity.save.getActor().clipsList.get(i).promotionCosts = promotionDays*costsPromotion;
                                            MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - promotionDays*costsPromotion);
                                            dialog.dismiss();
                                            getActivity().getSupportFragmentManager().popBackStack();
                                        }
                                    }
                                } else {
                                    Toast.makeText(getContext(), R.string.enough_money_massage, Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create();
                dialog.show();
                final TextView priceCount = dialog.findViewById(R.id.pricePromotionCount);
                final TextView priceText = dialog.findViewById(R.id.promotionPriceText);
                TextView titleText = dialog.findViewById(R.id.promotionPriceTitle);
                final ImageView leftButton = dialog.findViewById(R.id.promotionPriceLeftButton);
                final ImageView rightButton = dialog.findViewById(R.id.promotionPriceRightButton);
                titleText.setText(R.string.promotion_marketing_title);
                // The views inside the form exist only after `dialog.show()`, which is why these
                // lookups come after it.
                priceCount.setText(getString(R.string.promotion_days_count, promotionDays));
                priceText.setText(getString(R.string.promotion_price_text, promotionDays*costsPromotion));
                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Once the count has been raised, it cannot go below 1 again. At the
                        // starting value of 0, this button does nothing.
                        if (promotionDays > 1) {
                            rightButton.setVisibility(View.VISIBLE);
                            promotionDays -= 1;
                            priceCount.setText(getString(R.string.promotion_days_count, promotionDays));
                            priceText.setText(getString(R.string.promotion_price_text, promotionDays*costsPromotion));
                        }
                        if (promotionDays == 1) leftButton.setVisibility(View.INVISIBLE);
                    }
                });
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The upper bound is 10 days; the right arrow hides when that is reached.
                        if (promotionDays < 10) {
                            leftButton.setVisibility(View.VISIBLE);
                            promotionDays += 1;
                            priceCount.setText(getString(R.string.promotion_days_count, promotionDays));
                            priceText.setText(getString(R.string.promotion_price_text, promotionDays*costsPromotion));
                        }
                        if (promotionDays == 10) rightButton.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });

        return clipPage;
    }
    /**
     * Stops the background music while a rewarded video plays and restarts it on close if music is
     * on. A video watched to its end grants one token.
     */
    private void appodealCalbacks (){
        Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
            @Override
            public void onRewardedVideoLoaded(boolean isPrecache) {

            }

            @Override
            public void onRewardedVideoFailedToLoad() {
                if (getContext() != null) Toast.makeText(getContext(), R.string.error_reward_offline, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoShown() {
                // Stops `BackgroundMusicService` so the music does not play over the video.
                Objects.requireNonNull(getActivity()).stopService(new Intent(getActivity(), BackgroundMusicService.class));
            }

            @Override
            public void onRewardedVideoFinished(double amount, String name) {

            }

            @Override
            public void onRewardedVideoClosed(boolean finished) {
                // Music restarts only when the start page's `musicOn` setting is true.
                if(StartPage.musicOn){
                    Objects.requireNonNull(getActivity()).startService(new Intent(getActivity(), BackgroundMusicService.class));
                }
                // The token is added on close of a video watched to its end, and the main bar is
                // refreshed to show the new count.
                if (finished) {
                    Toast.makeText(getActivity(), R.string.token_reward_message, Toast.LENGTH_SHORT).show();
                    MainActivity.save.getActor().reclameToken = MainActivity.save.getActor().reclameToken + 1;
                    ((MainPages) Objects.requireNonNull(getActivity())).resetMainBar();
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
     * Maps respect levels 1 to 7 to a daily price: 25, 50, 150, 300, 1000, 2000, 5000. Any other
     * level leaves the previous value, which is 0 on a new page.
     */
    private void costsClipPromotion() {
        if (MainActivity.save.getActor().getRespect() == 1) {
            costsPromotion = 25;
        } if (MainActivity.save.getActor().getRespect() == 2) {
            costsPromotion = 50;
        } if (MainActivity.save.getActor().getRespect() == 3) {
            costsPromotion = 150;
        } if (MainActivity.save.getActor().getRespect() == 4) {
            costsPromotion = 300;
        } if (MainActivity.save.getActor().getRespect() == 5) {
            costsPromotion = 1000;
        } if (MainActivity.save.getActor().getRespect() == 6) {
            costsPromotion = 2000;
        }
        if (MainActivity.save.getActor().getRespect() == 7) {
            costsPromotion = 5000;
        }
    }
    /**
     * Fills every field from the static `clip`. It can only grey out or disable buttons, never
     * enable them again, so states reached here persist for the life of the view.
     */
    private void resetDisplay(){
        clipName.setText(clip.clipName);
        clipExpectations.setText(getString(R.string.marketing_rating_expectations, clip.popularityRating));
        clipLikes.setText(clip.likes+"");
        clipDislikes.setText(clip.dislikes+"");
        clipSalesCopy.setText(getString(R.string.views_marketing_clip, clip.views));
        clipFans.setText(getString(R.string.main_reputation, clip.fans));

        moneyClip.setText(getString(R.string.money_marketing, clip.salesMoney)+"$");
        clipCosts.setText(getString(R.string.costs_marketing, clip.costs)+"$");
        // Money minus costs, which can go negative. For example, 500 - 800 gives -300.
        long total = clip.salesMoney - clip.costs;
        clipTotal.setText(getString(R.string.total_money_marketing, total));

        List<DataPoint> data = new ArrayList<>();
        // Each entry of `calendarViews` becomes one bar, with its index as the x value.
        for(int i = 0; i < clip.calendarViews.size(); i++){
            data.add(new DataPoint(i, clip.calendarViews.get(i)));
        }
        // pad the graph to at least five bars
        while(data.size() < 5) data.add(new DataPoint(data.size(), 0));

        series = new BarGraphSeries<>(data.toArray(new DataPoint[0]));
        graph.removeAllSeries();
        graph.addSeries(series);
        graph.getGridLabelRenderer().setHorizontalAxisTitle(getString(R.string.date_axist));
        graph.getGridLabelRenderer().setVerticalAxisTitle(getString(R.string.views_axist));
        graph.getViewport().setScalable(true);
        graph.getViewport().setScrollable(true);
        series.setSpacing(10);
        series.setDrawValuesOnTop(true);
        series.setValuesOnTopColor(Color.GREEN);

        // A released clip can no longer be announced or released. An unreleased clip has the
        // promotion button greyed, but it is not disabled here.
        if(clip.release) {
            anonseButton.setEnabled(false);
            anonseButton.setBackgroundColor(Color.GRAY);
            releaseButton.setVisibility(View.GONE);
        }
        else{
            reclameButton.setBackgroundColor(Color.GRAY);
        }
        // Past 40 entries of daily views, promotion is greyed and disabled.
        if(clip.calendarViews.size() > 40) {
            reclameButton.setBackgroundColor(Color.GRAY);
            reclameButton.setEnabled(false);
        }

        // A clip announced once cannot be announced again.
        if(clip.anonseFlag){
            anonseButton.setEnabled(false);
            anonseButton.setBackgroundColor(Color.GRAY);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Passes the resume on to Appodeal for both ad types this page shows.
        Appodeal.onResume(getActivity(), Appodeal.REWARDED_VIDEO);
        Appodeal.onResume(getActivity(), Appodeal.INTERSTITIAL);
    }

    public void showTokenDialog(){
        AlertDialog.Builder noTokenAlert;
        noTokenAlert = new AlertDialog.Builder(getContext());
        noTokenAlert.setTitle(R.string.worning_title);
        noTokenAlert.setMessage(R.string.no_reclame_token_massage);
        noTokenAlert.setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Shows a rewarded video only if one is loaded; otherwise the dialog just closes.
                // The token itself is added later in `onRewardedVideoClosed`.
                if(Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                    Appodeal.show(getActivity(), Appodeal.REWARDED_VIDEO);
                    ((MainPages) Objects.requireNonNull(getActivity())).resetMainBar();
                }
            }
        });
        noTokenAlert.setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alert = noTokenAlert.create();
        alert.show();
    }
}
