/*
 * Shows and edits the sales side of one track or one album held by the actor in MainActivity.save:
 * sales figures, a bar graph of daily sales, and buttons for anons, paid promotion, album price
 * and release. The static albumMarketing, track and album fields pick the mode and must be set
 * before the view is created. Click handlers write to the actor's lists through trackIndex or
 * albumIndex, and resetDisplay re-reads that entry so track and album point at the stored object.
 * Releasing runs calculateRating, whose helpers pass results to each other through instance fields
 * in a fixed order. Rewarded-video callbacks add reclameToken.
 */
package com.selredor.rapstar.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.BarGraphSeries;
import com.jjoe64.graphview.series.DataPoint;
import com.selredor.rapstar.Classes.Albums;
import com.selredor.rapstar.Classes.BackgroundMusicService;
import com.selredor.rapstar.Classes.Labels;
import com.selredor.rapstar.Classes.News;
import com.selredor.rapstar.Classes.Tracks;
import com.selredor.rapstar.R;
import com.selredor.rapstar.TokenIntarface;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Implements TokenIntarface through showTokenDialog, which the single's anons button opens when
 * reclameToken is below anonsToken.
 */
public class Marketing extends Fragment implements TokenIntarface {
    /**
     * Chooses the album branch (true) or the single branch (false) in onCreateView and
     * resetDisplay; being static, it keeps its value across fragment instances until a caller
     * changes it.
     */
    public static boolean albumMarketing = false;
    /**
     * Single being marketed; set by the caller before the view is built, replaced by resetDisplay
     * with the stored list entry at trackIndex, and reassigned to each album track in turn during
     * an album release so that calculateRating rates that track.
     */
    public static Tracks track;
    /**
     * Album being marketed; matched by id to find albumIndex, then replaced by resetDisplay with
     * the stored entry at that index.
     */
    public static Albums album;
    ConstraintLayout anonsButton, promotionButton, priceButton, releaseButton;
    TextView costs, saleCount, fansCount, money, trackName, totalMoney, expectations, anonsText, anonsCountText;
    GraphView graph;
    private BarGraphSeries<DataPoint> series;
    ImageView helpButton;
    /**
     * costsPromotion is the per-day promotion price chosen from respect; anonsToken is the
     * reclameToken price of one anons; promotionDays (kept between 1 and 10 by the dialog arrows)
     * and albumPrice (1 to 40) keep their last value between dialog openings in the same fragment;
     * itemRecordingCount is the equipment score built by itemsCount and then shifted by mastering.
     */
    int trackIndex, itemRecordingCount,costsPromotion = 0,anonsToken = 1,albumIndex, albumPrice =0,promotionDays =1;
    /**
     * Working values of calculateRating: the three ratings, their style weights (actualPoint*),
     * their multipliers (final*K) and the weighted result recpoint; helpers fill these fields in
     * place rather than returning values, so the call order in calculateRating matters.
     */
    double textRating,flowRating,musicRating,recpoint,actualPointText,finalTextK,actualPointFlow,finalFlowK,actualPointMusic,finalMusicK;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



        View view = inflater.inflate(R.layout.activity_track_marketing, container, false);


        trackName = view.findViewById(R.id.trackNameMarketing);
        saleCount = view.findViewById(R.id.saleCountMarketing);
        fansCount = view.findViewById(R.id.fansMarketing);
        money = view.findViewById(R.id.moneyMarketing);
        costs = view.findViewById(R.id.costsMarketing);
        expectations = view.findViewById(R.id.expectationsMarketing);
        totalMoney = view.findViewById(R.id.totalMoneyMarketing);
        graph = view.findViewById(R.id.marketingSalesGraph);
        anonsButton = view.findViewById(R.id.anonsMarketingButton);
        promotionButton = view.findViewById(R.id.promotionMarketingButton);
        priceButton = view.findViewById(R.id.priceMarketingButton);
        releaseButton = view.findViewById(R.id.releaseMarketingButton);
        anonsText = view.findViewById(R.id.anonseTextButton);
        anonsCountText = view.findViewById(R.id.anonceReclameCount);
        helpButton = view.findViewById(R.id.marketingHelpButton);


        // Registers the rewarded-video callbacks before any handler can show a rewarded video
        // through showTokenDialog.
        appodealCalbacks();


        // Marks the anons token count in red when the actor holds fewer reclameToken than one
        // anons costs; with anonsToken at 1 this happens at 0 tokens.
        if (MainActivity.save.getActor().reclameToken < anonsToken)anonsCountText.setTextColor(Color.RED);


        if (!albumMarketing) { // Сингл

            // Finds the stored copy of track by equals; a later match overwrites an earlier one,
            // and with no match trackIndex keeps its default 0.
            for (int i = 0; i < MainActivity.save.getActor().getTrackList().size(); i++) {
                if (track.equals(MainActivity.save.getActor().getTrackList().get(i))) {
                    trackIndex = i;
                }
            }


            // Help shows three fixed messages as a list; tapping a list item or the button only
            // closes the dialog.
            helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(getString(R.string.help_marketing_message1));
                    list.add(getString(R.string.help_marketing_message2));
                    list.add(getString(R.string.help_marketing_message3));
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, list);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());


                    builder.setTitle(R.string.help_tittle);
                    builder.setPositiveButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    final AlertDialog dialog = builder.create();
                    dialog.show();

                    TextView messageText = dialog.getWindow().findViewById(android.R.id.message);
                    TextView alertTitle = dialog.getWindow().findViewById(R.id.alertTitle);
                }
            });


            // Must run after trackIndex is found and before the labels below read track, because
            // it swaps track for the stored list entry.
            resetDisplay();


            trackName.setText(track.getTrackname());
            saleCount.setText(getString(R.string.sale_count_marketing, track.getSalesCount()));
            fansCount.setText(getString(R.string.main_reputation, track.getFans()));
            money.setText(getString(R.string.money_marketing, track.getSales()));
            expectations.setText(getString(R.string.marketing_rating_expectations, track.ratingExpectations));
            // Sets costsPromotion from respect using the single price table; the album branch
            // calls costsAlbumPromotion instead.
            costsTrackPromotion();

            ArrayList<DataPoint> graphList = new ArrayList<>();

            for (int i = 0; i < track.calendarSaleList.size(); i++) {
                graphList.add(new DataPoint(i, track.calendarSaleList.get(i)));
            }
            // Pads the graph to at least five bars of zero sales: two recorded entries give bars
            // at x 0 and 1 with their sales, then x 2, 3 and 4 at 0. Lists of five or more are
            // drawn as they are.
            while (graphList.size() < 5) {
                graphList.add(new DataPoint(graphList.size(), 0));
            }
            series = new BarGraphSeries<>(graphList.toArray(new DataPoint[0]));

            // A released single that is no longer on sale (saleON false) cannot be promoted.
            if (track.isRelease() && !track.saleON) {
                promotionButton.setEnabled(false);
                promotionButton.setBackgroundColor(Color.GRAY);
            }

            // Price changes exist only for albums, so the button is hidden for singles.
            priceButton.setVisibility(View.GONE);

            // A released single can no longer be announced or released again, and once
            // calendarSaleList has more than 30 entries it also loses promotion; an unreleased
            // single cannot be promoted yet.
            if (track.isRelease()) {
                anonsButton.setEnabled(false);
                anonsButton.setBackgroundColor(Color.GRAY);
                releaseButton.setEnabled(false);
                releaseButton.setBackgroundColor(Color.GRAY);
                if (track.calendarSaleList.size() > 30) {
                    promotionButton.setEnabled(false);
                    promotionButton.setBackgroundColor(Color.GRAY);
                }
            } else {

                promotionButton.setEnabled(false);
                promotionButton.setBackgroundColor(Color.GRAY);
            }
            // An anons already running keeps its button off and shows anonsDays in brackets after
            // the anons label.
            if (track.anons) {
                anonsButton.setEnabled(false);
                anonsButton.setBackgroundColor(Color.GRAY);
                anonsText.setText(getString(R.string.anons_marketing) + "(" + track.anonsDays + ")");
            }



            // Starting an anons spends anonsToken from reclameToken and sets anonsDays to 5 with
            // anons and anonsStart on the stored track; with too few tokens showTokenDialog is
            // opened instead. The label can read track.anonsDays because resetDisplay made track
            // the same stored object.
            anonsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!track.anons) {
                        if (MainActivity.save.getActor().reclameToken >= anonsToken){
                            MainActivity.save.getActor().getTrackList().get(trackIndex).anonsDays = 5;
                            MainActivity.save.getActor().getTrackList().get(trackIndex).anons = true;
                            MainActivity.save.getActor().getTrackList().get(trackIndex).anonsStart = true;

                            MainActivity.save.getActor().reclameToken -= anonsToken;
                            ((MainPages) Objects.requireNonNull(getActivity())).resetMainBar();
                            anonsText.setText(getString(R.string.anons_marketing) + "(" + track.anonsDays + ")");
                        } else {
                            showTokenDialog();
                        }
                    }
                    // Runs on every tap, so the button turns off as soon as the stored track has
                    // an anons, whether it began now or earlier.
                    if (MainActivity.save.getActor().getTrackList().get(trackIndex).anons) {
                        anonsButton.setEnabled(false);
                        anonsButton.setBackgroundColor(Color.GRAY);
                    }
                }
            });

            releaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean releaseCheck = false;

                    // Looks for any of the actor's tracks with saleON; if one exists the user must
                    // confirm in the conflict dialog before trackRelease runs, otherwise the
                    // release goes ahead at once.
                    for (Tracks trackCheck : MainActivity.save.getActor().getTrackList()) {
                        if (trackCheck.saleON) {
                            releaseCheck = true;
                        }
                    }
                    if (releaseCheck) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.release_conflict_dialog, null);
                        builder.setView(dialogView);

                        builder.setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                trackRelease();
                            }
                        });
                        builder.setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });

                        final AlertDialog dialog = builder.create();
                        dialog.show();

                        // The conflict views come from the custom layout and are looked up after
                        // show(), once the dialog has built its content.
                        final TextView conflictTitle = dialog.findViewById(R.id.conflictTitle);
                        final TextView conflictMessage = dialog.findViewById(R.id.conflictMessage);
                        conflictMessage.setText(R.string.conflict_message);
                        conflictTitle.setText(R.string.worning_title);

                    } else {
                        trackRelease();
                    }
                }
            });

            // Opens a dialog to choose 1 to 10 promotion days at costsPromotion per day;
            // confirming spends promotionDays * costsPromotion.
            promotionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                    final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.price_promotion_dialog, null);
                    builder.setView(dialogView);

                    builder.setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Money must be strictly greater than the total: with costsPromotion
                            // 50 and 4 days the total is 200, so 200 is refused and 201 is
                            // accepted.
                            if (MainActivity.save.getActor().getMoney() > promotionDays * costsPromotion) {
                                // promotionDays is stored on the track; startPromotion is set only
                                // for a positive count, which the arrows keep at 1 or more.
                                MainActivity.save.getActor().getTrackList().get(trackIndex).promotionDays = promotionDays;
                                if(promotionDays > 0 ) {
                                    MainActivity.save.getActor().getTrackList().get(trackIndex).startPromotion = true;
                                    Toast.makeText(getContext(),R.string.reclame_start_message,Toast.LENGTH_SHORT).show();
                                }
                                // The stored track's setCostsMoney gets this purchase's total and
                                // the same amount leaves the actor's money; resetMainBar and
                                // resetDisplay then refresh the shown figures.
                                MainActivity.save.getActor().getTrackList().get(trackIndex).setCostsMoney(promotionDays * costsPromotion);
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - promotionDays * costsPromotion);
                                ((MainPages) Objects.requireNonNull(getActivity())).resetMainBar();
                                resetDisplay();
                                dialogInterface.dismiss();
                            }else{
                                Toast.makeText(getContext(),R.string.enough_money_massage,Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    builder.setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });

                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    final TextView priceCount = dialog.findViewById(R.id.pricePromotionCount);
                    final TextView priceText = dialog.findViewById(R.id.promotionPriceText);
                    final TextView priceTitle = dialog.findViewById(R.id.promotionPriceTitle);
                    final ImageView leftButton = dialog.findViewById(R.id.promotionPriceLeftButton);
                    final ImageView rightButton = dialog.findViewById(R.id.promotionPriceRightButton);


                    priceTitle.setText(R.string.promotion_marketing_title);
                    // The labels start from whatever promotionDays the previous dialog left, not
                    // from 1.
                    priceCount.setText(getString(R.string.promotion_days_count,promotionDays));
                    priceText.setText(getString(R.string.promotion_price_text,promotionDays * costsPromotion));


                    leftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The left arrow lowers days down to 1, hides itself on reaching 1 and
                            // shows the right arrow again; the price is recomputed each step, e.g.
                            // 3 days at 20 gives 60.
                            if(promotionDays > 1 ){
                                rightButton.setVisibility(View.VISIBLE);
                                promotionDays -= 1;
                                priceCount.setText(getString(R.string.promotion_days_count,promotionDays));
                                priceText.setText(getString(R.string.promotion_price_text,promotionDays * costsPromotion));
                            }
                            if(promotionDays == 1) leftButton.setVisibility(View.INVISIBLE);
                        }
                    });
                    rightButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The right arrow raises days up to 10 and hides itself on reaching
                            // 10.
                            if(promotionDays < 10 ){
                                leftButton.setVisibility(View.VISIBLE);
                                promotionDays += 1;
                                priceCount.setText(getString(R.string.promotion_days_count,promotionDays));
                                priceText.setText(getString(R.string.promotion_price_text,promotionDays * costsPromotion));
                            }
                            if(promotionDays == 10) rightButton.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            });



        } else { // Альбом
            // Albums use the costsAlbumPromotion table, set before any promotion dialog can read
            // costsPromotion.
            costsAlbumPromotion();
            // Albums are matched by id, not by equals; the last match wins, and with no match
            // albumIndex keeps its default 0.
            for (int i = 0; i < MainActivity.save.getActor().getAlbumsList().size(); i++) {
                if (album.id.equals(MainActivity.save.getActor().getAlbumsList().get(i).id)){
                    albumIndex = i;
                }
            }
            ArrayList<DataPoint> graphList = new ArrayList<>();
            trackName.setText(album.getAlbumName());
            saleCount.setText(getString(R.string.sale_count_marketing, album.getSellAlbums()));
            fansCount.setText(getString(R.string.main_reputation, album.getFans()));
            money.setText(getString(R.string.money_marketing, album.money));
            expectations.setText(getString(R.string.marketing_rating_expectations, album.ratingExpectations));


            // Runs once albumIndex is known and swaps album for the stored entry at that index,
            // which the handlers below then read.
            resetDisplay();



            for (int i = 0; i < album.calendarSaleList.size(); i++) {
                graphList.add(new DataPoint(i, album.calendarSaleList.get(i)));
            }
            while (graphList.size() < 5) {
                graphList.add(new DataPoint(graphList.size(), 0));
            }
            series = new BarGraphSeries<>(graphList.toArray(new DataPoint[0]));

            // A released album can no longer be announced or released, and after more than 30
            // calendarSaleList entries it also loses promotion; an unreleased album cannot be
            // promoted yet.
            if (album.isRelease()) {
                anonsButton.setEnabled(false);
                releaseButton.setEnabled(false);
                if (album.calendarSaleList.size()>30) {
                    promotionButton.setEnabled(false);
                    promotionButton.setBackgroundColor(Color.GRAY);
                }
            } else {
                promotionButton.setEnabled(false);
                promotionButton.setBackgroundColor(Color.GRAY);
            }
            if (album.anons) {
                anonsButton.setEnabled(false);
                anonsButton.setBackgroundColor(Color.GRAY);
                anonsText.setText(getString(R.string.anons_marketing)+ "(" + album.anonsDays + ")");
            }


            // Starts an anons on the stored album with anonsDays 5 and anons true; the label reads
            // album.anonsDays, the same object after resetDisplay.
            anonsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!album.anons) {
                        MainActivity.save.getActor().getAlbumsList().get(albumIndex).anonsDays = 5;
                        MainActivity.save.getActor().getAlbumsList().get(albumIndex).anons = true;
                        anonsText.setText(getString(R.string.anons_marketing)+ "(" + album.anonsDays + ")");
                    }
                    if (MainActivity.save.getActor().getAlbumsList().get(albumIndex).anons) {
                        anonsButton.setEnabled(false);
                    }
                }
            });


            // Reuses the promotion dialog layout to choose the album's own price between 1 and 40;
            // confirming stores albumPrice in playerPryce, and cancelling leaves playerPryce as it
            // was.
            priceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                    final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.price_promotion_dialog, null);
                    builder.setView(dialogView);

                    builder.setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            MainActivity.save.getActor().getAlbumsList().get(albumIndex).playerPryce = albumPrice;
                            dialogInterface.dismiss();
                        }
                    });
                    builder.setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });

                    final AlertDialog dialog = builder.create();
                    // For an unreleased album sellMoney runs before the dialog shows, so the price
                    // values read below come after it.
                    if (!MainActivity.save.getActor().getAlbumsList().get(albumIndex).isRelease()) {
                        MainActivity.save.getActor().getAlbumsList().get(albumIndex).sellMoney();
                    }
                    dialog.show();
                    final TextView priceCount = dialog.findViewById(R.id.pricePromotionCount);
                    final TextView priceText = dialog.findViewById(R.id.promotionPriceText);
                    final TextView priceTitle = dialog.findViewById(R.id.promotionPriceTitle);
                    final ImageView leftButton = dialog.findViewById(R.id.promotionPriceLeftButton);
                    final ImageView rightButton = dialog.findViewById(R.id.promotionPriceRightButton);

                    // A playerPryce above 0 is a price chosen earlier and becomes the start value;
                    // otherwise the start is albumPrice. The reference text below shows albumPrice
                    // in both cases.
                    if (MainActivity.save.getActor().getAlbumsList().get(albumIndex).playerPryce>0) {
                        priceCount.setText(MainActivity.save.getActor().getAlbumsList().get(albumIndex).playerPryce + "$");
                        albumPrice = MainActivity.save.getActor().getAlbumsList().get(albumIndex).playerPryce;
                    }else{
                        priceCount.setText(MainActivity.save.getActor().getAlbumsList().get(albumIndex).albumPrice + "$");
                        albumPrice = MainActivity.save.getActor().getAlbumsList().get(albumIndex).albumPrice;
                    }
                    priceText.setText(getString(R.string.album_price_reset_text,MainActivity.save.getActor().getAlbumsList().get(albumIndex).albumPrice));
                    priceTitle.setText(R.string.reset_price_title);


                    leftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The price moves by 1 per tap between 1 and 40, e.g. from 12 three
                            // left taps give 9; each arrow hides itself at its end of the range.
                            if(albumPrice > 1 ){
                                rightButton.setVisibility(View.VISIBLE);
                                albumPrice -= 1;
                                priceCount.setText(albumPrice+ "$" );
                            }
                            if(albumPrice == 1) leftButton.setVisibility(View.INVISIBLE);
                        }
                    });
                    rightButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(albumPrice < 40 ){
                                leftButton.setVisibility(View.VISIBLE);
                                albumPrice += 1;
                                priceCount.setText(albumPrice+ "$");
                            }
                            if(albumPrice == 40) rightButton.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            });

            // Same flow as single promotion, priced from the album table: at respect 3 a day costs
            // 150, so 10 days cost 1500 and need more than 1500 money.
            promotionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                    final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.price_promotion_dialog, null);
                    builder.setView(dialogView);

                    builder.setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (MainActivity.save.getActor().getMoney() > promotionDays * costsPromotion) {
                                MainActivity.save.getActor().getAlbumsList().get(albumIndex).promotionDays = promotionDays;
                                if(promotionDays > 0 ) {
                                    MainActivity.save.getActor().getAlbumsList().get(albumIndex).startPromotion = true;
                                    Toast.makeText(getContext(),R.string.reclame_start_message,Toast.LENGTH_SHORT).show();
                                }
                                MainActivity.save.getActor().getAlbumsList().get(albumIndex).setCostsMoney(promotionDays * costsPromotion);
                                MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - promotionDays * costsPromotion);
                                ((MainPages) Objects.requireNonNull(getActivity())).resetMainBar();
                                resetDisplay();
                                dialogInterface.dismiss();
                            }else{
                                Toast.makeText(getContext(),R.string.enough_money_massage,Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    builder.setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });

                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    final TextView priceCount = dialog.findViewById(R.id.pricePromotionCount);
                    final TextView priceText = dialog.findViewById(R.id.promotionPriceText);
                    final TextView priceTitle = dialog.findViewById(R.id.promotionPriceTitle);
                    final ImageView leftButton = dialog.findViewById(R.id.promotionPriceLeftButton);
                    final ImageView rightButton = dialog.findViewById(R.id.promotionPriceRightButton);


                    priceTitle.setText(R.string.promotion_marketing_title);
                    priceCount.setText(getString(R.string.promotion_days_count,promotionDays));
                    priceText.setText(getString(R.string.promotion_price_text,promotionDays * costsPromotion));


                    leftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(promotionDays > 1 ){
                                rightButton.setVisibility(View.VISIBLE);
                                promotionDays -= 1;
                                priceCount.setText(getString(R.string.promotion_days_count,promotionDays));
                                priceText.setText(getString(R.string.promotion_price_text,promotionDays * costsPromotion));
                            }
                            if(promotionDays == 1) leftButton.setVisibility(View.INVISIBLE);
                        }
                    });
                    rightButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(promotionDays < 10 ){
                                leftButton.setVisibility(View.VISIBLE);
                                promotionDays += 1;
                                priceCount.setText(getString(R.string.promotion_days_count,promotionDays));
                                priceText.setText(getString(R.string.promotion_price_text,promotionDays * costsPromotion));
                            }
                            if(promotionDays == 10) rightButton.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            });

            releaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // An interstitial is shown first if one is loaded; the release check continues
                    // either way.
                    if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                        Appodeal.show(getActivity(), Appodeal.INTERSTITIAL);
                    }

                    // sellMoney runs on every release attempt, including one refused below.
                    MainActivity.save.getActor().getAlbumsList().get(albumIndex).sellMoney();

                    boolean albumRelease = true;

                    for (Tracks trackCheck : album.getTracks()){
                        // Every album track must average at least 100 over its five progress
                        // parts; each part is an integer percent, so parts 100, 100, 100, 100 and
                        // 99 sum to 499, and 499 / 5 is 99, which blocks the release.
                        if(((trackCheck.textProgress * 100 / trackCheck.textProgressMAX) +
                                (trackCheck.instrumentalProgress * 100 / trackCheck.instrumentalProgressMAX) +
                                (trackCheck.flowProgress * 100 / trackCheck.flowProgressMAX) +
                                (trackCheck.masteringProgress1 * 100 / trackCheck.masteringProgress1MAX) +
                                (trackCheck.getMasteringProgress2() * 100 / trackCheck.masteringProgress2MAX))/5 < 100 ){
                            albumRelease = false;
                        }

                    }
                    // A contract album must have at least contractTracksCount tracks for every
                    // label with startContract set.
                    if (album.isContract){
                        for (Labels label : MainActivity.save.getLabelsList()){
                            if (label.startContract && album.getTracks().size() < label.contractTracksCount) albumRelease = false;
                        }

                    }



                    // Besides the checks above the album needs at least four tracks; otherwise a
                    // toast reports it unfinished.
                    if (album.getTracks().size() >3 && albumRelease){
                        MainActivity.save.getActor().getAlbumsList().get(albumIndex).setRelease(true);

                        // Each track in the actor's list whose albumID equals the album id becomes
                        // track and trackIndex in turn, is released with the current day, month
                        // count and year and credited to the actor, then rated by calculateRating,
                        // which reads track and writes through trackIndex.
                        for (int i = 0; i < MainActivity.save.getActor().getTrackList().size(); i++) {
                            if (album.id.equals(MainActivity.save.getActor().getTrackList().get(i).albumID)) {
                                trackIndex =i;
                                track = MainActivity.save.getActor().getTrackList().get(trackIndex);
                                MainActivity.save.getActor().getTrackList().get(trackIndex).setRelease(true);
                                MainActivity.save.getActor().getTrackList().get(trackIndex).dayRelease = MainActivity.save.day;
                                // Months are counted as month + year * 12: month 3 of year 2 gives
                                // 27.
                                MainActivity.save.getActor().getTrackList().get(trackIndex).releaseMonth = MainActivity.save.month + (MainActivity.save.year * 12);
                                MainActivity.save.getActor().getTrackList().get(trackIndex).yearsRelease = MainActivity.save.year;
                                MainActivity.save.getActor().getTrackList().get(trackIndex).player = MainActivity.save.getActor().getName();
                                calculateRating();
                                MainActivity.save.getActor().getTrackList().get(trackIndex).addComments(getActivity());
                            }
                        }

                        MainActivity.save.getActor().getAlbumsList().get(albumIndex).resetTrackList();

                        // Album figures are sums over album.getTracks(), divided below by the
                        // stored album's track count.
                        double ratingAverage = 0,flowRatingAverage = 0,textRatingAverage = 0,musicRatingAverage = 0;
                        int itemsMax =0,itemsRecordAverage =0,itemsMusicAverage =0;
                        for (Tracks trackAverage : album.getTracks()){
                            int indexTrackList = MainActivity.save.getActor().getIndexTrackList(trackAverage);
                            MainActivity.save.getActor().getTrackList().get(indexTrackList).setRelease(true);
                            flowRatingAverage += trackAverage.getFlowRating();
                            textRatingAverage += trackAverage.getTextRating();
                            musicRatingAverage += trackAverage.getMusicRating();
                            itemsRecordAverage += trackAverage.getItemsRecCount();
                            itemsMusicAverage += trackAverage.getItemMusicCount();
                            ratingAverage += trackAverage.getPointer();

                            // Count of album tracks sharing this track's style and topic
                            int sameStyleTopicCount = 0;
                            // Counts every track of the album, this one included.
                            for (int i = 0; i < album.getTracks().size(); i++) {
                                if (trackAverage.getStyle() == album.getTracks().get(i).getStyle() && trackAverage.topic.equals(album.getTracks().get(i).topic)) {
                                    sameStyleTopicCount++;
                                }
                            }

                            // itemsMax ends as the largest number of album tracks sharing one
                            // style and topic; e.g. three tracks of one style and topic plus one
                            // other give 3.
                            if (sameStyleTopicCount>itemsMax){
                                itemsMax = sameStyleTopicCount;
                            }
                        }


                        // Расчет средних показателей по альбому

                        ratingAverage /= MainActivity.save.getActor().getAlbumsList().get(albumIndex).getTracks().size();
                        // Rounded to one decimal with HALF_UP: 7.25 becomes 7.3.
                        ratingAverage = new BigDecimal(ratingAverage).setScale(1, RoundingMode.HALF_UP).doubleValue();
                        flowRatingAverage /= MainActivity.save.getActor().getAlbumsList().get(albumIndex).getTracks().size();
                        textRatingAverage /= MainActivity.save.getActor().getAlbumsList().get(albumIndex).getTracks().size();
                        musicRatingAverage /= MainActivity.save.getActor().getAlbumsList().get(albumIndex).getTracks().size();
                        // The item counts use integer division and drop the remainder: 250 over 4
                        // tracks gives 62.
                        itemsRecordAverage /= MainActivity.save.getActor().getAlbumsList().get(albumIndex).getTracks().size();
                        itemsMusicAverage /= MainActivity.save.getActor().getAlbumsList().get(albumIndex).getTracks().size();


                        // For types 1 and 2, itemsMax of 4, 5 and 6 or more set repeatCount to 2,
                        // 3 and 4, later checks overriding earlier ones; repeatCount is then
                        // subtracted from the average, e.g. 7.3 with itemsMax 5 becomes 4.3.
                        if(album.getType() == 2 || album.getType() == 1) {
                            if (itemsMax > 3){
                                MainActivity.save.getActor().getAlbumsList().get(albumIndex).repeatFlag = true;
                                MainActivity.save.getActor().getAlbumsList().get(albumIndex).repeatCount = 2;
                            }
                            if (itemsMax > 4){
                                MainActivity.save.getActor().getAlbumsList().get(albumIndex).repeatFlag = true;
                                MainActivity.save.getActor().getAlbumsList().get(albumIndex).repeatCount = 3;
                            }
                            if (itemsMax > 5){
                                MainActivity.save.getActor().getAlbumsList().get(albumIndex).repeatFlag = true;
                                MainActivity.save.getActor().getAlbumsList().get(albumIndex).repeatCount = 4;
                            }
                            ratingAverage -= MainActivity.save.getActor().getAlbumsList().get(albumIndex).repeatCount;
                        }

                        // Type 3 uses the same steps shifted up by one: itemsMax of 5, 6 and 7 or
                        // more set repeatCount to 2, 3 and 4.
                        if (album.getType() == 3) {
                            if (itemsMax > 4){
                                MainActivity.save.getActor().getAlbumsList().get(albumIndex).repeatFlag = true;
                                MainActivity.save.getActor().getAlbumsList().get(albumIndex).repeatCount = 2;
                            }
                            if (itemsMax > 5){
                                MainActivity.save.getActor().getAlbumsList().get(albumIndex).repeatFlag = true;
                                MainActivity.save.getActor().getAlbumsList().get(albumIndex).repeatCount = 3;
                            }
                            if (itemsMax > 6){
                                MainActivity.save.getActor().getAlbumsList().get(albumIndex).repeatFlag = true;
                                MainActivity.save.getActor().getAlbumsList().get(albumIndex).repeatCount = 4;
                            }
                            ratingAverage -= MainActivity.save.getActor().getAlbumsList().get(albumIndex).repeatCount;
                        }

                        // Type 4 shifts the steps up by two (6, 7 and 8 or more) and raises the
                        // result to at least 1.
                        if (album.getType() == 4) {
                            if (itemsMax > 5){
                                MainActivity.save.getActor().getAlbumsList().get(albumIndex).repeatFlag = true;
                                MainActivity.save.getActor().getAlbumsList().get(albumIndex).repeatCount = 2;
                            }
                            if (itemsMax > 6){
                                MainActivity.save.getActor().getAlbumsList().get(albumIndex).repeatFlag = true;
                                MainActivity.save.getActor().getAlbumsList().get(albumIndex).repeatCount = 3;
                            }
                            if (itemsMax > 7){
                                MainActivity.save.getActor().getAlbumsList().get(albumIndex).repeatFlag = true;
                                MainActivity.save.getActor().getAlbumsList().get(albumIndex).repeatCount = 4;
                            }
                            ratingAverage -= MainActivity.save.getActor().getAlbumsList().get(albumIndex).repeatCount;
                            if (ratingAverage < 1) ratingAverage = 1;
                        }

                        // The flow, text and music averages are truncated to int when stored, e.g.
                        // 7.9 becomes 7.
                        MainActivity.save.getActor().getAlbumsList().get(albumIndex).setRating(ratingAverage);
                        MainActivity.save.getActor().getAlbumsList().get(albumIndex).itemsRecCount = itemsRecordAverage;
                        MainActivity.save.getActor().getAlbumsList().get(albumIndex).itemMusicCount = itemsMusicAverage;
                        MainActivity.save.getActor().getAlbumsList().get(albumIndex).setFlowRating((int) flowRatingAverage);
                        MainActivity.save.getActor().getAlbumsList().get(albumIndex).setTextRating((int) textRatingAverage);
                        MainActivity.save.getActor().getAlbumsList().get(albumIndex).setMusicRating((int) musicRatingAverage);
                        // startRelease and saleON put the album on sale; releaseMonth uses the
                        // same month + year * 12 count as tracks.
                        MainActivity.save.getActor().getAlbumsList().get(albumIndex).startRelease = true;
                        MainActivity.save.getActor().getAlbumsList().get(albumIndex).saleON = true;
                        MainActivity.save.getActor().getAlbumsList().get(albumIndex).releaseMonth = MainActivity.save.month + (MainActivity.save.year * 12);
                        MainActivity.save.getActor().getAlbumsList().get(albumIndex).prestegeCount();
                        News news = new News(MainActivity.save.day, MainActivity.save.month, MainActivity.save.getActor().getName(), album.getAlbumName(), ratingAverage, false, MainActivity.save.getActor().getSex());
                        MainActivity.save.getActor().getAlbumsList().get(albumIndex).addComments(getActivity());
                        // News is inserted at index 0, so newsList keeps the newest item first.
                        MainActivity.save.newsList.add(0, news);

                        // Leaves this screen once the release has been stored.
                        Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
                    } else {
                        Toast.makeText(getActivity(), R.string.album_no_finish_massage, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }


        graph.addSeries(series);
        graph.getGridLabelRenderer().setHorizontalAxisTitle(getString(R.string.date_axist));
        graph.getGridLabelRenderer().setVerticalAxisTitle(getString(R.string.sales_axist));
        graph.getViewport().setScalable(true);
        graph.getViewport().setScrollable(true);
        series.setSpacing(10);
        series.setDrawValuesOnTop(true);
        series.setValuesOnTopColor(Color.GREEN);


        return view;
    }

    /**
     * Per-day album promotion price by respect 1 to 7, from 25 up to 5000; any other respect
     * leaves costsPromotion at its current value, 0 on a fresh fragment.
     */
    private void costsAlbumPromotion() {

        if (MainActivity.save.getActor().getRespect() == 1) costsPromotion = 25;
        if (MainActivity.save.getActor().getRespect() == 2) costsPromotion = 50;
        if (MainActivity.save.getActor().getRespect() == 3) costsPromotion = 150;
        if (MainActivity.save.getActor().getRespect() == 4) costsPromotion = 300;
        if (MainActivity.save.getActor().getRespect() == 5) costsPromotion = 1000;
        if (MainActivity.save.getActor().getRespect() == 6) costsPromotion = 2000;
        if (MainActivity.save.getActor().getRespect() == 7) costsPromotion = 5000;

    }

    /**
     * Per-day single promotion price by respect 1 to 7, from 10 up to 1000; any other respect
     * leaves costsPromotion unchanged.
     */
    private void costsTrackPromotion() {

        if (MainActivity.save.getActor().getRespect() == 1) costsPromotion = 10;
        if (MainActivity.save.getActor().getRespect() == 2) costsPromotion = 20;
        if (MainActivity.save.getActor().getRespect() == 3) costsPromotion = 50;
        if (MainActivity.save.getActor().getRespect() == 4) costsPromotion = 100;
        if (MainActivity.save.getActor().getRespect() == 5) costsPromotion = 250;
        if (MainActivity.save.getActor().getRespect() == 6) costsPromotion = 500;
        if (MainActivity.save.getActor().getRespect() == 7) costsPromotion = 1000;
    }

    private void appodealCalbacks(){
        Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
            @Override
            public void onRewardedVideoLoaded(boolean isPrecache) {

            }

            @Override
            public void onRewardedVideoFailedToLoad() {
                // Checked against null because getContext() returns null when the callback arrives
                // after the fragment is detached.
                if (getContext() != null) Toast.makeText(getContext(),R.string.error_reward_offline,Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onRewardedVideoShown() {
                // Background music stops while the video plays; onRewardedVideoClosed restarts it
                // only when StartPage.musicOn is set.
                Objects.requireNonNull(getActivity()).stopService(new Intent(getActivity(), BackgroundMusicService.class));

            }

            @Override
            public void onRewardedVideoFinished(double amount, String name) {

            }

            @Override
            public void onRewardedVideoClosed(boolean finished) {
                if(StartPage.musicOn)Objects.requireNonNull(getActivity()).startService(new Intent(getActivity(), BackgroundMusicService.class));
                // Each close of a rewarded video watched to its end adds one announcement token.
                if (finished) {
                    Toast.makeText(getActivity(),R.string.token_reward_message,Toast.LENGTH_SHORT).show();
                    MainActivity.save.getActor().reclameToken += 1;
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
     * Text, flow and music weights for styles 1 to 13; every row sums to 1, so before repeat
     * penalties recpoint stays within the 1 to 10 range of the three ratings. A style outside 1 to
     * 13 leaves the weights unchanged.
     */
    private void actualPoints (){
        Log.i("actualPoint","Style:"+track.getStyle());
        if (track.getStyle() == 1) { actualPointText = 0.4; actualPointFlow = 0.25; actualPointMusic = 0.35;}
        if (track.getStyle() == 2) { actualPointText = 0.3; actualPointFlow = 0.3; actualPointMusic = 0.4;}
        if (track.getStyle() == 3) { actualPointText = 0.3; actualPointFlow = 0.4; actualPointMusic = 0.3;}
        if (track.getStyle() == 4) { actualPointText = 0.25; actualPointFlow = 0.25; actualPointMusic = 0.5;}
        if (track.getStyle() == 5) { actualPointText = 0.15; actualPointFlow = 0.25; actualPointMusic = 0.6;}
        if (track.getStyle() == 6) { actualPointText = 0.25; actualPointFlow = 0.5; actualPointMusic = 0.25;}
        if (track.getStyle() == 7) { actualPointText = 0.2; actualPointFlow = 0.3; actualPointMusic = 0.5;}
        if (track.getStyle() == 8) { actualPointText = 0.2; actualPointFlow = 0.35; actualPointMusic = 0.45;}
        if (track.getStyle() == 9) { actualPointText = 0.2; actualPointFlow = 0.3; actualPointMusic = 0.5;}
        if (track.getStyle() == 10) { actualPointText = 0.2; actualPointFlow = 0.3; actualPointMusic = 0.5;}
        if (track.getStyle() == 11) { actualPointText = 0.25; actualPointFlow = 0.25; actualPointMusic = 0.5;}
        if (track.getStyle() == 12) { actualPointText = 0.25; actualPointFlow = 0.35; actualPointMusic = 0.4;}
        if (track.getStyle() == 13) { actualPointText = 0.2; actualPointFlow = 0.45; actualPointMusic = 0.35;}
    }

    private void calculateRating() {

        // Order matters: resultPoint sets the base ratings, actualPoints the weights, itemsCount
        // builds itemRecordingCount which mastering then shifts, and finalPoints sets the
        // multipliers used below.
        resultPoint();
        actualPoints();

        itemsCount();
        mastering();
        finalPoints();

        Log.i("TextRatingK","textRating = "+textRating+" , topicK = "+textTopicK()+" , finalK = "+finalTextK);

        // Text is scaled by both its topic fit and its multiplier, flow and music by their
        // multiplier only; e.g. text 8 with topic 0.85 and multiplier 1.1 gives 7.48.
        textRating *= textTopicK() * finalTextK;

        flowRating *= finalFlowK;
        musicRating *= finalMusicK;

        // Capped at 10 before the equipment deductions, so an overshoot from a 1.1 multiplier is
        // cut first.
        if (flowRating > 10) flowRating = 10;
        if (textRating > 10) textRating = 10;
        if (musicRating > 10) musicRating = 10;

        // Only the top is capped here; a negative count from mastering passes through and makes a
        // larger deduction.
        if (itemRecordingCount > 100) itemRecordingCount = 100;

        // Equipment lowers flow by itemRecordingPoint of itemRecordingCount and music by
        // itemRecordingPoint of the track's item music count: a count of 80 takes 1.0 off and 100
        // takes nothing.
        double finalFlowRating = itemRecordingPoint(itemRecordingCount);
        double finalMusicRating = itemRecordingPoint(track.getItemMusicCount());
        flowRating -= finalFlowRating;
        musicRating -= finalMusicRating;

        // Each rating is raised back to at least 1 after the deductions.
        if (flowRating < 1) flowRating = 1;
        if (textRating < 1) textRating = 1;
        if (musicRating < 1) musicRating = 1;


        // Weighted sum of the three ratings; e.g. style 1 with text 10, flow 8 and music 6 gives 4
        // + 2 + 2.1 = 8.1.
        recpoint = (flowRating * actualPointFlow) + (textRating * actualPointText) + (musicRating * actualPointMusic);



        // Matching style and topic against entries 0, 1 and 2 of `releaseList`, the last three
        // releases (the track joins it only after this), costs 2, 1 and 1 points, at most 4 in
        // total. Each check first makes sure the list is long enough to have that entry.
        if (MainActivity.save.getActor().releaseList.size() > 0 && track.getStyle()== MainActivity.save.getActor().releaseList.get(0).getStyle() &&
                track.topicID == MainActivity.save.getActor().releaseList.get(0).topicID) {
            MainActivity.save.getActor().getTrackList().get(trackIndex).repeatCount += 2;
            MainActivity.save.getActor().getTrackList().get(trackIndex).repeat = true;
            recpoint -= 2;
        }
        if (MainActivity.save.getActor().releaseList.size() > 1 && track.getStyle()== MainActivity.save.getActor().releaseList.get(1).getStyle() &&
                track.topicID == MainActivity.save.getActor().releaseList.get(1).topicID) {
            MainActivity.save.getActor().getTrackList().get(trackIndex).repeatCount += 1;
            MainActivity.save.getActor().getTrackList().get(trackIndex).repeat = true;
            recpoint -= 1;
        }
        if (MainActivity.save.getActor().releaseList.size() > 2 && track.getStyle()== MainActivity.save.getActor().releaseList.get(2).getStyle() &&
                track.topicID == MainActivity.save.getActor().releaseList.get(2).topicID) {
            MainActivity.save.getActor().getTrackList().get(trackIndex).repeatCount += 1;
            MainActivity.save.getActor().getTrackList().get(trackIndex).repeat = true;
            recpoint -= 1;
        }

        // The repeat penalties above can take up to 4 points, so recpoint is raised back to at
        // least 1.
        if (recpoint<1)recpoint=1;

        // An instrumental mix gets "[mix]" appended to the stored trackName.
        if (track.instrumentalMix) MainActivity.save.getActor().getTrackList().get(trackIndex).trackName = MainActivity.save.getActor().getTrackList().get(trackIndex).trackName + "[mix]";
        MainActivity.save.getActor().getTrackList().get(trackIndex).setItemsRecCount(itemRecordingCount);
        MainActivity.save.getActor().getTrackList().get(trackIndex).setFlowRating(flowRating);
        MainActivity.save.getActor().getTrackList().get(trackIndex).setTextRating(textRating);
        MainActivity.save.getActor().getTrackList().get(trackIndex).setMusicRating(musicRating);



        // With a feat, playerRating keeps the actor's own score and pointer becomes its mean with
        // featRating, e.g. 8.0 and 6.0 give 7.0; without one pointer is recpoint.
        if (MainActivity.save.getActor().getTrackList().get(trackIndex).featRating!=0) {
            MainActivity.save.getActor().getTrackList().get(trackIndex).playerRating = recpoint;
            double average = (recpoint + MainActivity.save.getActor().getTrackList().get(trackIndex).featRating)/2;
            MainActivity.save.getActor().getTrackList().get(trackIndex).pointer = average;
        }else MainActivity.save.getActor().getTrackList().get(trackIndex).pointer = recpoint;
        MainActivity.save.getActor().getTrackList().get(trackIndex).prestegeCount();
    }

    /**
     * Multipliers compare each of the track's points with a per-style target through finalK; the
     * three targets of every style add up to 10, e.g. style 1 asks text 5, flow 2 and music 3.
     */
    private void finalPoints() {

        if (track.getStyle() == 1) { finalTextK = finalK(track.getTextPoint(),5); finalFlowK=finalK(track.getFlowPoint(),2); finalMusicK=finalK(track.getMusicPoint(),3);}
        if (track.getStyle() == 2) { finalTextK = finalK(track.getTextPoint(),3); finalFlowK=finalK(track.getFlowPoint(),3);finalMusicK=finalK(track.getMusicPoint(),4);}
        if (track.getStyle() == 3) { finalTextK = finalK(track.getTextPoint(),3); finalFlowK=finalK(track.getFlowPoint(),4);finalMusicK=finalK(track.getMusicPoint(),3);}
        if (track.getStyle() == 4) { finalTextK = finalK(track.getTextPoint(),2); finalFlowK=finalK(track.getFlowPoint(),2);finalMusicK=finalK(track.getMusicPoint(),6);}
        if (track.getStyle() == 5) { finalTextK = finalK(track.getTextPoint(),2); finalFlowK=finalK(track.getFlowPoint(),3);finalMusicK=finalK(track.getMusicPoint(),5);}
        if (track.getStyle() == 6) { finalTextK = finalK(track.getTextPoint(),3); finalFlowK=finalK(track.getFlowPoint(),4);finalMusicK=finalK(track.getMusicPoint(),3);}
        if (track.getStyle() == 7) { finalTextK = finalK(track.getTextPoint(),2); finalFlowK=finalK(track.getFlowPoint(),3);finalMusicK=finalK(track.getMusicPoint(),5);}
        if (track.getStyle() == 8) { finalTextK = finalK(track.getTextPoint(),2); finalFlowK=finalK(track.getFlowPoint(),4);finalMusicK=finalK(track.getMusicPoint(),4);}
        if (track.getStyle() == 9) { finalTextK = finalK(track.getTextPoint(),2); finalFlowK=finalK(track.getFlowPoint(),3);finalMusicK=finalK(track.getMusicPoint(),5);}
        if (track.getStyle() == 10) { finalTextK = finalK(track.getTextPoint(),3); finalFlowK=finalK(track.getFlowPoint(),3);finalMusicK=finalK(track.getMusicPoint(),4);}
        if (track.getStyle() == 11) { finalTextK = finalK(track.getTextPoint(),2); finalFlowK=finalK(track.getFlowPoint(),2);finalMusicK=finalK(track.getMusicPoint(),6);}
        if (track.getStyle() == 12) { finalTextK = finalK(track.getTextPoint(),3); finalFlowK=finalK(track.getFlowPoint(),3);finalMusicK=finalK(track.getMusicPoint(),4);}
        if (track.getStyle() == 13) { finalTextK = finalK(track.getTextPoint(),2); finalFlowK=finalK(track.getFlowPoint(),5);finalMusicK=finalK(track.getMusicPoint(),3);}
    }

    /**
     * Scores headphones and monitors as 1, 0.9, 0.8 or 0.6 by level against respect. Below respect
     * 4: level at least respect gives 1 and respect - 1 gives 0.8, so at respect 2 level 1 gives
     * 0.8 and level 0 gives 0.6. At respect 4: 5 or more gives 1, 4 gives 0.9, 3 gives 0.8.
     */
    private double twoItemParam(int value) {
        if (value>=MainActivity.save.getActor().getRespect() && MainActivity.save.getActor().getRespect()<4 ||
                value>=(MainActivity.save.getActor().getRespect()+1) && MainActivity.save.getActor().getRespect()==4 ||
                value>=(MainActivity.save.getActor().getRespect()+2) && MainActivity.save.getActor().getRespect()>4) {
            return 1;
        } else {
            if (value == MainActivity.save.getActor().getRespect() && MainActivity.save.getActor().getRespect() == 4 ||
                    value == (MainActivity.save.getActor().getRespect() + 1) && MainActivity.save.getActor().getRespect() == 5
                    ) {
                return 0.9;
            } else {
                if (value == MainActivity.save.getActor().getRespect() - 1 && MainActivity.save.getActor().getRespect()<=5 ||
                        value==MainActivity.save.getActor().getRespect()+1 && MainActivity.save.getActor().getRespect()>5) {
                    return 0.8;
                } else {
                    return 0.6;
                }
            }
        }
    }

    /**
     * Scores the mixer, preamp, soundproofing and compressor levels; below respect 3 it returns 1.
     * At respect 5: level 3 or more gives 1, 2 gives 0.8, 0 gives 0 and 1 gives 0.6; at respect 3
     * level 0 matches respect - 3 first and gives 0.8.
     */
    private double threeItemParam(int value) {
        if(MainActivity.save.getActor().getRespect() < 3){
            return 1;
        }else {
            if(value>=MainActivity.save.getActor().getRespect()-2) return 1;
            if (value ==MainActivity.save.getActor().getRespect()-3) return 0.8;
            if(value ==0)return 0;
            return 0.6;
        }
    }

    /**
     * Stricter scale for micro and soundCard: below respect 4, level respect + 1 or more gives 1
     * and exactly respect gives 0.8, so at respect 2 level 3 gives 1, 2 gives 0.8 and 1 gives 0.6.
     * At respect 4: 6 or more gives 1, 5 gives 0.9, 4 gives 0.8.
     */
    private double oneItemParam(int value) {
        if (value>=(MainActivity.save.getActor().getRespect()+1) && MainActivity.save.getActor().getRespect()<4 ||
                value>=(MainActivity.save.getActor().getRespect()+2) && MainActivity.save.getActor().getRespect()==4 ||
                value>=(MainActivity.save.getActor().getRespect()+3) && MainActivity.save.getActor().getRespect()>4) {
            return 1;
        } else {
            if (value == MainActivity.save.getActor().getRespect()+1 && MainActivity.save.getActor().getRespect()==4 ||
                    value==MainActivity.save.getActor().getRespect()+2 && MainActivity.save.getActor().getRespect()==5
                    ) {
                return 0.9;
            } else {
                if (value == MainActivity.save.getActor().getRespect() && MainActivity.save.getActor().getRespect()<=5 ||
                        value==MainActivity.save.getActor().getRespect()+2 && MainActivity.save.getActor().getRespect()>5) {
                    return 0.8;
                } else {
                    return 0.6;
                }
            }
        }
    }

    /**
     * Shifts itemRecordingCount by a random amount set by mastering1LVL against respect;
     * Math.random() * 11 floored adds 0 to 10. At respect 3: level 5 or more adds 0 to 10, 4 gives
     * -5 to +5, 3 gives -12 to -5, 2 gives -20 to -11, anything lower -30 to -21.
     */
    private void mastering() {
        int mastering1 = track.mastering1LVL;
        if (MainActivity.save.getActor().getRespect() < 6 && mastering1>=MainActivity.save.getActor().getRespect()+2 ||
                MainActivity.save.getActor().getRespect()>=6 && mastering1>=MainActivity.save.getActor().getRespect()+3) {
            itemRecordingCount = (int) Math.floor((Math.random() * 11) + itemRecordingCount);
        } else {
            if (MainActivity.save.getActor().getRespect()<6 && mastering1 == MainActivity.save.getActor().getRespect()+1 ||
                    MainActivity.save.getActor().getRespect() >= 6 && mastering1 >= MainActivity.save.getActor().getRespect()+2) {
                itemRecordingCount = (int) Math.floor((Math.random() * 11) + (itemRecordingCount - 5));
            } else {
                if (MainActivity.save.getActor().getRespect()<6 && mastering1 == MainActivity.save.getActor().getRespect() ||
                        MainActivity.save.getActor().getRespect()>=6 && mastering1 == MainActivity.save.getActor().getRespect()+1) {
                    itemRecordingCount = (int) Math.floor((Math.random() * 8) + (itemRecordingCount - 12));
                } else {
                    if (MainActivity.save.getActor().getRespect()<6 && mastering1 == MainActivity.save.getActor().getRespect()-1 ||
                            MainActivity.save.getActor().getRespect()>=6 && mastering1 == MainActivity.save.getActor().getRespect()) {
                        itemRecordingCount = (int) Math.floor((Math.random() * 10) + (itemRecordingCount - 20));
                    } else {
                        itemRecordingCount = (int) Math.floor((Math.random() * 10) + (itemRecordingCount - 30));
                    }
                }
            }
        }
    }

    /**
     * Builds itemRecordingCount from equipment levels on the track, each scaled by a ParamK score;
     * the weights add up to 100 in both branches, so full scores give 100.
     */
    private void itemsCount() {
        int micro = track.microLVL;
        int soundCard = track.soundCardLVL;
        int headphones = track.headphonesLVL;
        int monitors = track.monitorsLVL;
        int mixer = track.mixerLVL;
        int preamp = track.preumpLVL;
        int soundproofing = track.soundproofingLVL;
        int compressor = track.compressorLVL;


        // Below respect 3 only four items count: e.g. scores 1, 0.8, 1 and 0.8 give 30 + 24 + 15 +
        // 20 = 89, truncated to int.
        if (MainActivity.save.getActor().getRespect() < 3) {
            itemRecordingCount = (int) ((oneItemParam(micro) * 30) + (oneItemParam(soundCard) * 30) + (twoItemParam(headphones) * 15) +
                    (twoItemParam(monitors) * 25));
        } else {
            itemRecordingCount = (int) ((oneItemParam(micro) * 25) + (oneItemParam(soundCard) * 20) + (twoItemParam(headphones) * 10) +
                    (twoItemParam(monitors) * 15) + (threeItemParam(mixer) * 7.5) + (threeItemParam(preamp) * 7.5) +
                    (threeItemParam(soundproofing) * 10) + (threeItemParam(compressor) * 5));
        }

    }

    /**
     * Turns an equipment count into a rating deduction: 100 gives 0, 80 gives 1.0, 0 gives 5, and
     * a negative count more than 5.
     */
    private double itemRecordingPoint(int iteamRecording) {
        return ((100 - iteamRecording) / 10.0) * 0.5;
    }

    /**
     * Each style rates text, flow and music with one of three level scales: textMusicK3 gives 10
     * from respect, textMusicK2 from respect + 1 and textMusicK1 from respect + 2. A style outside
     * 1 to 13 leaves the ratings unchanged.
     */
    private void resultPoint() {

        Log.i("resultPoint","TextLVL:"+track.textLVL +",flowLVL:"+track.flowLVL+",musicLVL:"+track.musicLVL);

        if (track.getStyle() == 1) {
            textRating = textMusicK1(track.textLVL);
            flowRating = textMusicK3(track.flowLVL);
            musicRating = textMusicK2(track.musicLVL);
        }
        if (track.getStyle() == 2) {
            textRating = textMusicK1(track.textLVL);
            flowRating = textMusicK2(track.flowLVL);
            musicRating = textMusicK2(track.musicLVL);
        }
        if (track.getStyle() == 3) {
            textRating = textMusicK3(track.textLVL);
            flowRating = textMusicK1(track.flowLVL);
            musicRating = textMusicK2(track.musicLVL);
        }
        if (track.getStyle() == 4) {
            textRating = textMusicK3(track.textLVL);
            flowRating = textMusicK2(track.flowLVL);
            musicRating = textMusicK1(track.musicLVL);
        }
        if (track.getStyle() == 5) {
            textRating = textMusicK3(track.textLVL);
            flowRating = textMusicK2(track.flowLVL);
            musicRating = textMusicK1(track.musicLVL);
        }
        if (track.getStyle() == 6) {
            textRating = textMusicK2(track.textLVL);
            flowRating = textMusicK1(track.flowLVL);
            musicRating = textMusicK2(track.musicLVL);
        }
        if (track.getStyle() == 7) {
            textRating = textMusicK2(track.textLVL);
            flowRating = textMusicK2(track.flowLVL);
            musicRating = textMusicK1(track.musicLVL);
        }
        if (track.getStyle() == 8) {
            textRating = textMusicK3(track.textLVL);
            flowRating = textMusicK1(track.flowLVL);
            musicRating = textMusicK2(track.musicLVL);
        }
        if (track.getStyle() == 9) {
            textRating = textMusicK2(track.textLVL);
            flowRating = textMusicK2(track.flowLVL);
            musicRating = textMusicK1(track.musicLVL);

        }
        if (track.getStyle() == 10) {
            textRating = textMusicK2(track.textLVL);
            flowRating = textMusicK2(track.flowLVL);
            musicRating = textMusicK1(track.musicLVL);
        }
        if (track.getStyle() == 11) {
            textRating = textMusicK2(track.textLVL);
            flowRating = textMusicK3(track.flowLVL);
            musicRating = textMusicK1(track.musicLVL);
        }
        if (track.getStyle() == 12) {
            textRating = textMusicK3(track.textLVL);
            flowRating = textMusicK1(track.flowLVL);
            musicRating = textMusicK2(track.musicLVL);
        }
        if (track.getStyle() == 13) {
            textRating = textMusicK2(track.textLVL);
            flowRating = textMusicK3(track.flowLVL);
            musicRating = textMusicK1(track.musicLVL);
        }
    }

    /**
     * Level against respect, 2 points per step: at respect 3, level 5 or more gives 10, 4 gives 8,
     * 3 gives 6, 2 gives 4, lower gives 2.
     */
    private double textMusicK1(int lvl) {
        if (lvl >= MainActivity.save.getActor().getRespect()+2) return 10;
        if (lvl == MainActivity.save.getActor().getRespect()+1) return 8;
        if (lvl == MainActivity.save.getActor().getRespect()) return 6;
        if (lvl == MainActivity.save.getActor().getRespect()-1) return 4;
        return 2;
    }

    /**
     * One step easier than textMusicK1: at respect 3, level 4 or more gives 10 and level 1 gives
     * 4.
     */
    private double textMusicK2(int lvl) {
        if (lvl >= MainActivity.save.getActor().getRespect()+1) return 10;
        if (lvl == MainActivity.save.getActor().getRespect()) return 8;
        if (lvl == MainActivity.save.getActor().getRespect()-1) return 6;
        if (lvl == MainActivity.save.getActor().getRespect()-2) return 4;
        return 2;
    }

    /**
     * Two steps easier than textMusicK1: at respect 3, level 3 or more gives 10 and level 0 gives
     * 4.
     */
    private double textMusicK3(int lvl) {
        if (lvl >= MainActivity.save.getActor().getRespect()) return 10;
        if (lvl == MainActivity.save.getActor().getRespect()-1) return 8;
        if (lvl == MainActivity.save.getActor().getRespect()-2) return 6;
        if (lvl == MainActivity.save.getActor().getRespect()-3) return 4;
        return 2;
    }

    private double textTopicK() {
        // topicID is zero-based, so t runs 1 to 13 for topics 0 to 12; any other topic falls
        // through to the final return of 1.
        int t = track.topicID+1;
        int style = track.getStyle();

        // Each topic lists the styles that fit it fully (1), partly (0.85) or poorly (0.7); e.g.
        // topicID 0 with style 7 gives 0.85 and with style 3 gives 0.7.
        if (t == 1 ){
            if(style == 1 || style == 2 || style == 6 || style == 9 ||  style == 10 ) return 1;
            if(style == 7)return 0.85;
            return 0.7;
        }
        if (t == 2){
            if(style == 1|| style == 6 || style == 9 ||  style == 10 ||  style == 7)return 1;
            if(style == 2)return 0.85;
            return 0.7;
        }
        if (t == 3){
            if(style == 2|| style == 3 || style == 5 || style == 8 ||  style == 11||  style == 13 )return 1;
            if(style == 4 || style == 6)return 0.85;
            return 0.7;
        }
        if (t == 4){
            if(style == 1|| style == 2 || style == 10) return 1;
            if(style == 6 || style == 9) return 0.85;
            return 0.7;
        }
        if (t == 5){
            if(style == 2 || style == 1 || style == 9) return 1;
            if(style == 10) return 0.85;
            return 0.7;
        }
        if (t == 6){
            if ( style == 2|| style == 4 || style == 5||  style == 7||  style == 10||  style == 11||  style == 13) return 1;
            return 0.7;
        }
        if (t == 7){
            if ( style == 1|| style == 2 || style == 9 || style == 12 ) return 1;
            return 0.7;
        }
        if (t == 8){
            if ( style == 1 || style == 2 || style == 6 || style == 9 ) return 1;
            return 0.7;
        }
        if (t == 9){
            if ( style == 2 || style == 3 || style == 6 || style == 12 ) return 1;
            if ( style == 8 || style == 13 )return 0.85;
            return 0.7;
        }
        if (t == 10){
            if ( style == 2 || style == 3 || style == 6 || style == 9 || style == 12 ) return 1;
            return 0.7;
        }
        if (t == 11){
            if ( style == 2 || style == 3 || style == 4 || style == 5 || style == 6 || style == 7
                    || style == 8 || style == 9 || style == 11 || style == 13 || style == 10) return 1;
            if ( style == 1) return 0.85;
            return 0.7;
        }
        if (t == 12){
            if ( style == 2 || style == 4 || style == 5 || style == 6 || style == 7
                    || style == 8 || style == 9 || style == 10 || style == 11 || style == 13) return 1;
            return 0.7;
        }
        if (t == 13){
            if ( style == 2 || style == 9 ) return 1;
            return 0.7;
        }

        return 1;
    }

    /**
     * Rates a point value against a target: with target 3, 5 gives 1.1, 3 gives 1.0, 2 gives 0.8,
     * 1 gives 0.6, 0 gives 0.4 and anything lower 0.2.
     */
    private double finalK (int trackPoint, int target){
        if (trackPoint>target)return 1.1;
        if (trackPoint==target)return 1.0;
        if (trackPoint==target-1)return 0.8;
        if (trackPoint==target-2)return 0.6;
        if (trackPoint==target-3)return 0.4;
        return 0.2;
    }

    private void trackRelease() {
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            Appodeal.show(Objects.requireNonNull(getActivity()), Appodeal.INTERSTITIAL);
        }
        // Integer percent per progress part, averaged over five; one part at 99 of 100 with the
        // rest full gives 499 / 5 = 99, which refuses the release.
        int average = ((track.textProgress * 100 / track.textProgressMAX + track.instrumentalProgress * 100 / track.instrumentalProgressMAX +
                track.flowProgress * 100 / track.flowProgressMAX + track.masteringProgress1 * 100 / track.masteringProgress1MAX +
                track.getMasteringProgress2() * 100 / track.masteringProgress2MAX)) / 5;


        if (average >= 100) {
            // Releases the stored single with the current day, month count and year, puts it on
            // sale, credits it to the actor and detaches it from any album by clearing inAlbum and
            // albumID.
            MainActivity.save.getActor().getTrackList().get(trackIndex).setRelease(true);
            MainActivity.save.getActor().getTrackList().get(trackIndex).saleON = true;
            MainActivity.save.getActor().getTrackList().get(trackIndex).dayRelease = MainActivity.save.day;
            MainActivity.save.getActor().getTrackList().get(trackIndex).releaseMonth = MainActivity.save.month + (MainActivity.save.year * 12);
            MainActivity.save.getActor().getTrackList().get(trackIndex).yearsRelease = MainActivity.save.year;

            MainActivity.save.getActor().getTrackList().get(trackIndex).player = MainActivity.save.getActor().getName();
            MainActivity.save.getActor().getTrackList().get(trackIndex).startRelease = true;
            MainActivity.save.getActor().getTrackList().get(trackIndex).setInAlbum(false);
            MainActivity.save.getActor().getTrackList().get(trackIndex).albumID = "";

            // calculateRating runs before the track joins releaseList and before News reads
            // pointer, which it sets.
            calculateRating();
            MainActivity.save.getActor().releaseList.add(0, MainActivity.save.getActor().getTrackList().get(trackIndex));
            News news = new News(MainActivity.save.day, MainActivity.save.month, MainActivity.save.getActor().getName(), track.getTrackname(), MainActivity.save.getActor().getTrackList().get(trackIndex).pointer, true, MainActivity.save.getActor().getSex());
            MainActivity.save.newsList.add(0, news);
            // actualStyle is compared with style - 1, so it counts styles from 0; a matching style
            // adds 15 to ratingExpectations and a matching topic adds 10.
            if (track.getStyle() - 1 == MainActivity.save.actualStyle) MainActivity.save.getActor().getTrackList().get(trackIndex).ratingExpectations += 15;
            if (track.topicID == MainActivity.save.actualTopic) MainActivity.save.getActor().getTrackList().get(trackIndex).ratingExpectations += 10;
            track.addComments(getActivity());

            // Leaves this screen once the single is released.
            Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
        } else {
            Toast.makeText(getActivity(), R.string.track_no_finish_massage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the resume event to Appodeal for both ad types this fragment shows.
        Appodeal.onResume(getActivity(), Appodeal.REWARDED_VIDEO);
        Appodeal.onResume(getActivity(), Appodeal.INTERSTITIAL);
    }

     /**
      * Re-reads the stored entry into track or album, then shows costs and sales minus costs as a
      * long; e.g. sales 1200 and costs 300 show 900, and costs above sales show a negative total.
      */
     void resetDisplay (){
        if (!albumMarketing){ // Если сингл
            track = MainActivity.save.getActor().getTrackList().get(trackIndex);
            costs.setText(getString(R.string.costs_marketing, MainActivity.save.getActor().getTrackList().get(trackIndex).getCostsMoney()));
            long total = track.getSales() - track.getCostsMoney();
            totalMoney.setText(getString(R.string.total_money_marketing, total));
        }else { // Если альбом
            album = MainActivity.save.getActor().getAlbumsList().get(albumIndex);
            costs.setText(getString(R.string.costs_marketing, MainActivity.save.getActor().getAlbumsList().get(albumIndex).getCostsMoney()));
            long total = album.money- album.getCostsMoney();
            totalMoney.setText(getString(R.string.total_money_marketing, total));
        }
    }

    @Override
    public void showTokenDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setTitle(R.string.worning_title);
        builder.setMessage(R.string.no_reclame_token_massage);

        builder.setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                    Appodeal.show(getActivity(), Appodeal.REWARDED_VIDEO);
                    ((MainPages) Objects.requireNonNull(getActivity())).resetMainBar();
                }
            }
        });
        builder.setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }


}
