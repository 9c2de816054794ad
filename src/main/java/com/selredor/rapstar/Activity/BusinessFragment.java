/*
 * Screen for the player's single business, kept in MainActivity.save.business1: it opens one for
 * money and reclame tokens, sells quality, advertising, volume and level upgrades, and lets the
 * player move the sale price. Every button listener changes the shared save and actor directly,
 * then calls resetDisplay. resetDisplay redraws visibility, labels and enabled states and, through
 * resetMoney, the prices of the current level. The upgrade buttons appear only in management mode,
 * which the management button toggles once a business exists. When tokens run short,
 * showTokenDialog offers a rewarded video, and the callbacks registered in onCreateView add one
 * token when it finishes.
 */
package com.selredor.rapstar.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.selredor.rapstar.Classes.BackgroundMusicService;
import com.selredor.rapstar.Classes.BusinessMarket;
import com.selredor.rapstar.R;
import com.selredor.rapstar.TokenIntarface;

import java.text.DecimalFormat;
import java.util.Objects;

/**
 * Implements TokenIntarface through showTokenDialog, which both the create dialog and the level-up
 * button call when the actor holds too few reclame tokens.
 */
public class BusinessFragment extends Fragment implements TokenIntarface {

    /**
     * When true, resetDisplay shows the upgrade, level-up and price buttons; the management button
     * flips it only while a business exists.
     */
    boolean managmentFlag = false;
    /**
     * Tokens charged to open a business, on top of the 5000 money; createDialog prints this number
     * and paints it red when the actor holds fewer.
     */
    int reclameTokenCount = 2;
    FrameLayout line1, line2, line3;
    ImageView marketImage;
    TextView marketName, marketLVL, marketFame, marketTotal, marketQulity, marketProductVolume, marketSaleVolume,
    costPrice, price;
    Button marketQualityButton, marketFameButton, marketVolumeButton, changePrice, marketManagment;
    ConstraintLayout marketUP;
    FrameLayout backButton;
    /**
     * The four prices are for the current level, written by resetMoney on every resetDisplay and
     * read by the button listeners; count is the pending price step of the open price dialog,
     * positive to raise and negative to cut.
     */
    int qualityMoney, reclameMoney, volumeMoney, upMoney, count;
    TextView marketUPtext, marketUPcount;
    /**
     * Tokens the next level-up costs, set from the level in resetDisplay just before resetMoney
     * prints it.
     */
    int businessUPtoken = 1;

    /**
     * Registers the rewarded-video callbacks with Appodeal; it is called at the end of
     * onCreateView, so each new view registers them again.
     */
    private void appodealCalbacks () {
        Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
            @Override
            public void onRewardedVideoLoaded(boolean isPrecache) {
            }

            @Override
            public void onRewardedVideoFailedToLoad() {
                // The failure toast needs a context, so it is skipped when the fragment has none.
                if (getContext() != null) Toast.makeText(getContext(), R.string.error_reward_offline,
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoShown() {
                // Background music is stopped while the video plays and is restarted in
                // onRewardedVideoClosed only when StartPage.musicOn is set.
                Objects.requireNonNull(getActivity()).stopService(new Intent(getActivity(), BackgroundMusicService.class));
            }

            @Override
            public void onRewardedVideoFinished(double amount, String name) {
                // A finished video grants exactly one reclame token, ignoring the amount and name
                // passed in. Only the activity's main bar is refreshed; this fragment's labels,
                // such as a red token count, change at the next resetDisplay.
                Toast.makeText(getActivity(), R.string.token_reward_message, Toast.LENGTH_SHORT).show();
                MainActivity.save.getActor().reclameToken++;
                ((MainPages)Objects.requireNonNull(getActivity())).resetMainBar();
            }

            @Override
            public void onRewardedVideoClosed(boolean finished) {
                if (StartPage.musicOn) {
                    Objects.requireNonNull(getActivity()).startService(new Intent(getActivity(), BackgroundMusicService.class));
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
     * Formats money and volumes compactly, with one decimal. Below 1000 the number is printed as
     * is; from 1000 it is divided by 1000 and given a thousands suffix, and from 1000000 it is
     * divided by a million with a millions suffix. For example 999 gives "999", 1500 gives "1.5"
     * plus the thousands suffix, and 2500000 gives "2.5" plus the millions suffix. Negative values
     * fall into the first case.
     */
    private String getStringVolume(int volume) {
        DecimalFormat dcf = new DecimalFormat("##0.0");
        String result = volume + "";
        if (volume >= 1000 && volume < 1000000)
            result = dcf.format((double) volume / 1000) + "\u041a";
        if (volume >= 1000000) {
            result = dcf.format((double) volume / 1000000) + "\u041c";
        }
        return result;
    }

    /**
     * Rebuilds the whole screen from MainActivity.save and managmentFlag, and every action here
     * calls it after changing the save. With no business only the title and an open button remain.
     * Otherwise it recomputes the level's prices and token cost and enables each upgrade only
     * while its stat is below its maximum.
     */
    private void resetDisplay () {
        ((MainPages)Objects.requireNonNull(getActivity())).resetMainBar();
        if (managmentFlag) {
            marketQualityButton.setVisibility(View.VISIBLE);
            marketFameButton.setVisibility(View.VISIBLE);
            marketVolumeButton.setVisibility(View.VISIBLE);
            marketUP.setVisibility(View.VISIBLE);
            changePrice.setVisibility(View.VISIBLE);
            marketManagment.setText(R.string.managment_button_enable);
        } else {
            marketQualityButton.setVisibility(View.GONE);
            marketFameButton.setVisibility(View.GONE);
            marketVolumeButton.setVisibility(View.GONE);
            marketUP.setVisibility(View.GONE);
            changePrice.setVisibility(View.GONE);
            marketManagment.setText(R.string.management_buisiness_button);
        }
        // This runs after the management block, so with no business the button text set there is
        // replaced by the open-market text.
        if (MainActivity.save.business1 == null) {
            marketFame.setVisibility(View.GONE);
            marketTotal.setVisibility(View.GONE);
            marketQulity.setVisibility(View.GONE);
            marketProductVolume.setVisibility(View.GONE);
            marketSaleVolume.setVisibility(View.GONE);
            marketTotal.setVisibility(View.GONE);
            price.setVisibility(View.GONE);
            costPrice.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            marketImage.setVisibility(View.GONE);
            marketLVL.setVisibility(View.GONE);
            marketManagment.setText(R.string.open_market_button);
            marketName.setText(R.string.market_title);
        } else {
            marketFame.setVisibility(View.VISIBLE);
            marketTotal.setVisibility(View.VISIBLE);
            marketQulity.setVisibility(View.VISIBLE);
            marketProductVolume.setVisibility(View.VISIBLE);
            marketSaleVolume.setVisibility(View.VISIBLE);
            marketTotal.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
            price.setVisibility(View.VISIBLE);
            costPrice.setVisibility(View.VISIBLE);
            marketImage.setVisibility(View.VISIBLE);
            marketLVL.setVisibility(View.VISIBLE);
            // total() is called before any label is filled, so totalMoney is read for the total
            // label only after it.
            MainActivity.save.business1.total();
            // Token cost of the next level is 1, 2, 3 and 5 for levels 1 to 4; any other level
            // keeps the value from the previous call.
            if (MainActivity.save.business1.lvl == 1) businessUPtoken = 1;
            if (MainActivity.save.business1.lvl == 2) businessUPtoken = 2;
            if (MainActivity.save.business1.lvl == 3) businessUPtoken = 3;
            if (MainActivity.save.business1.lvl == 4) businessUPtoken = 5;
            // prices and token label depend on the current level's token count
            resetMoney();
            if (MainActivity.save.business1.qualityLVL == MainActivity.save.business1.qualityMAX) {
                marketQualityButton.setEnabled(false);
                marketQulity.setTextColor(Color.RED);
            } else {
                marketQualityButton.setEnabled(true);
                marketQulity.setTextColor(Color.WHITE);
            }
            if (MainActivity.save.business1.volumeMAX == MainActivity.save.business1.productionVolume) {
                marketVolumeButton.setEnabled(false);
                marketProductVolume.setTextColor(Color.RED);
            } else {
                marketVolumeButton.setEnabled(true);
                marketProductVolume.setTextColor(Color.WHITE);
            }
            // Fame compares with <=, so fame at or above famePointMax disables the advertising
            // button and colors the label red.
            if (MainActivity.save.business1.famePointMax <= MainActivity.save.business1.famePoint) {
                marketFameButton.setEnabled(false);
                marketFame.setTextColor(Color.RED);
            } else {
                marketFameButton.setEnabled(true);
                marketFame.setTextColor(Color.WHITE);
            }
            // Level-up is offered only when quality, volume and fame are all at their maximum;
            // otherwise marketUP is greyed and disabled.
            if (MainActivity.save.business1.qualityLVL == MainActivity.save.business1.qualityMAX && MainActivity.save.business1.volumeMAX == MainActivity.save.business1.productionVolume &&
                MainActivity.save.business1.famePointMax <= MainActivity.save.business1.famePoint) {
                marketUP.setEnabled(true);
                marketUP.setBackground(getResources().getDrawable(R.drawable.button2));
            } else {
                marketUP.setBackgroundColor(Color.GRAY);
                marketUP.setEnabled(false);
            }
            // Repeats the volume check with >=. Because it comes later it decides the final state,
            // so a volume above volumeMAX also disables the volume button.
            if (MainActivity.save.business1.productionVolume >= MainActivity.save.business1.volumeMAX) {
                marketProductVolume.setTextColor(Color.RED);
                marketVolumeButton.setEnabled(false);
            } else {
                marketProductVolume.setTextColor(Color.WHITE);
                marketVolumeButton.setEnabled(true);
            }
            // Once a price change has been applied the price button is disabled; this block only
            // ever disables it.
            if (MainActivity.save.business1.changePrice)
                changePrice.setEnabled(false);

            // Fame is stored as a fraction and shown as whole percent, so 0.5 of 1.0 shows as 50
            // and 100; the int cast drops any fraction.
            marketFame.setText(getString(R.string.popularity_buisness, (int) (MainActivity.save.business1.famePoint * 100), (int) (MainActivity.save.business1.famePointMax * 100)));
            marketName.setText(MainActivity.save.business1.brandName);
            marketQulity.setText(getString(R.string.qulity_title, MainActivity.save.business1.qualityLVL, MainActivity.save.business1.qualityMAX));
            // The product line shows production volume beside sales volume, both compacted by
            // getStringVolume.
            marketProductVolume.setText(getString(R.string.product_volum_market, getStringVolume(MainActivity.save.business1.productionVolume), getStringVolume(MainActivity.save.business1.salesVolume)));
            marketSaleVolume.setText(getString(R.string.volum_sale_market, getStringVolume(MainActivity.save.business1.salesVolume)));
            costPrice.setText(getString(R.string.cost_price_market, MainActivity.save.business1.costPrice));
            price.setText(getString(R.string.promotion_price_text, MainActivity.save.business1.price));
            marketTotal.setText(getString(R.string.total_money_marketing, MainActivity.save.business1.totalMoney));
            marketLVL.setText(getString(R.string.skill_lvl, MainActivity.save.business1.lvl));
        }
    }

    /**
     * Market name last read from the dialog's edit field, either by the Enter key or by the create
     * button.
     */
    String name = "";

    /**
     * Shows the shared name dialog from RatingTrackFragment and relabels it for opening a market,
     * using the album layout's ids. It returns as soon as the dialog is shown, and the business is
     * created later in the create button's listener. Each looked-up view must exist in that
     * layout, since requireNonNull throws otherwise.
     */
    void createDialog () {
        AlertDialog dialog = RatingTrackFragment.getDialog(getActivity(), RatingTrackFragment.ALBUM_NAME);
        dialog.show();
        final EditText editText = dialog.findViewById(R.id.albumEditText);
        final ConstraintLayout createButton = dialog.findViewById(R.id.createAlbumButton);
        TextView titleText = dialog.findViewById(R.id.createAlbumTextButton);
        TextView countText = dialog.findViewById(R.id.createAlbumReclameCount);
        Objects.requireNonNull(titleText).setText(R.string.create_market_button);
        Objects.requireNonNull(editText).setHint(R.string.add_edit_market);
        // The token count turns red when the actor holds fewer than reclameTokenCount tokens; this
        // is checked once, when the dialog opens.
        if (MainActivity.save.getActor().reclameToken < reclameTokenCount) Objects.requireNonNull(countText).setTextColor(Color.RED);
        Objects.requireNonNull(countText).setText(": " + reclameTokenCount);
        // The create button starts grey, and only the Enter handler below recolors it; it stays
        // clickable in either color.
        Objects.requireNonNull(createButton).setBackgroundColor(Color.GRAY);
        // name is captured on Enter key-down too. Returning true consumes the Enter. The create
        // button turns colored only for a non-empty name.
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    name = editText.getText().toString();
                    if (!name.equals("")) createButton.setBackground(getResources().getDrawable(R.drawable.button2));
                    else createButton.setBackgroundColor(Color.GRAY);
                    return true;
                }
                return false;
            }
        });
        createButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only tokens are checked here. Money was checked against 5000 by the management
                // button before this dialog opened. The name is the one shown, whatever key
                // entered it.
                name = editText.getText().toString();
                if (MainActivity.save.getActor().reclameToken >= reclameTokenCount) {
                    if (name.equals("")) {
                        Toast.makeText(getActivity(),
                                R.string.enter_name_message, Toast.LENGTH_SHORT).show();
                    } else {
                        // Opening replaces business1 with a new BusinessMarket of that name, takes
                        // 5000 money and reclameTokenCount tokens, then closes the dialog and
                        // refreshes the screen.
                        MainActivity.save.business1 = new BusinessMarket(name);
                        MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney()-5000);
                        MainActivity.save.getActor().reclameToken-=reclameTokenCount;
                        dialog.dismiss();
                        resetDisplay();
                    }
                } else {
                    // With too few tokens the token dialog opens and this one closes, so the name
                    // must be typed again after a video.
                    showTokenDialog();
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Binds every view, draws the screen once through resetDisplay, wires each button and
     * registers the ad callbacks. Each purchase listener checks money before changing the save and
     * shows a not-enough-money toast otherwise.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_business, container, false);
        marketName = v.findViewById(R.id.marketName);
        marketFame = v.findViewById(R.id.fameMarket);
        marketTotal = v.findViewById(R.id.totalMarket);
        marketQulity = v.findViewById(R.id.qualityMarket);
        marketProductVolume = v.findViewById(R.id.productVolumeMarket);
        marketSaleVolume = v.findViewById(R.id.saleVolumMarket);
        marketLVL = v.findViewById(R.id.businessMarketLVL);
        marketManagment = v.findViewById(R.id.managmentMarketButton);
        marketQualityButton = v.findViewById(R.id.qualityUPButton);
        marketFameButton = v.findViewById(R.id.reclameUPButton);
        marketVolumeButton = v.findViewById(R.id.volumeUPButton);
        marketUP = v.findViewById(R.id.buisnessUpButton);
        changePrice = v.findViewById(R.id.changePriceMarket);
        costPrice = v.findViewById(R.id.costPriceMarket);
        price = v.findViewById(R.id.priceBusinessMarket);
        line1 = v.findViewById(R.id.lineMarket1);
        line2 = v.findViewById(R.id.lineMarket2);
        line3 = v.findViewById(R.id.lineMarket3);
        marketImage = v.findViewById(R.id.marketImage);
        backButton = v.findViewById(R.id.backButtonBusiness);
        marketUPtext = v.findViewById(R.id.businessUPTextButton);
        marketUPcount = v.findViewById(R.id.businessUPReclameCount);

        // resetDisplay touches nearly every view field, so it can only run after all of them are
        // bound above.
        resetDisplay();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back hands over to the activity's own back handling.
                Objects.requireNonNull(getActivity()).onBackPressed();
            }
        });
        marketManagment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a business the button opens the creation dialog if the actor has at
                // least 5000 money; with one it toggles managmentFlag.
                if (MainActivity.save.business1 == null) {
                    if (MainActivity.save.getActor().getMoney() >= 5000) {
                        createDialog();
                        // createDialog returns without waiting for input, so this refresh shows
                        // the state before the business exists; the create listener refreshes
                        // again after creating it.
                        resetDisplay();
                    } else Toast.makeText(getContext(), R.string.enough_money_massage, Toast.LENGTH_SHORT).show();
                } else {
                    if (managmentFlag) managmentFlag = false;
                    else managmentFlag = true;
                    resetDisplay();
                }
            }
        });
        // Each quality level bought also adds 1 to costPrice, which raises the price ceiling of
        // the price dialog.
        marketQualityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.save.getActor().getMoney() >= qualityMoney) {
                    MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney()-qualityMoney);
                    MainActivity.save.business1.qualityLVL++;
                    MainActivity.save.business1.costPrice++;
                    resetDisplay();
                } else Toast.makeText(getContext(), R.string.enough_money_massage, Toast.LENGTH_SHORT).show();
            }
        });
        marketFameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Advertising adds 0.05 fame per purchase, shown as 5 percent; for example 0.3
                // becomes 0.35.
                if (MainActivity.save.getActor().getMoney() >= reclameMoney) {
                    MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney()-reclameMoney);
                    MainActivity.save.business1.famePoint+=0.05;
                    resetDisplay();
                } else Toast.makeText(getContext(), R.string.enough_money_massage, Toast.LENGTH_SHORT).show();
            }
        });
        marketVolumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.save.getActor().getMoney() >= volumeMoney) {
                    MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney()-volumeMoney);
                    // Volume bought per purchase grows with level: 500, 1000, 5000, 10000 and
                    // 100000 for levels 1 to 5. At level 1 volumeMoney is 1000, so 1000 money buys
                    // 500 units.
                    if (MainActivity.save.business1.lvl == 1) MainActivity.save.business1.productionVolume+=500;
                    if (MainActivity.save.business1.lvl == 2) MainActivity.save.business1.productionVolume+=1000;
                    if (MainActivity.save.business1.lvl == 3) MainActivity.save.business1.productionVolume+=5000;
                    if (MainActivity.save.business1.lvl == 4) MainActivity.save.business1.productionVolume+=10000;
                    if (MainActivity.save.business1.lvl == 5) MainActivity.save.business1.productionVolume+=100000;
                    resetDisplay();
                } else Toast.makeText(getContext(), R.string.enough_money_massage, Toast.LENGTH_SHORT).show();

            }
        });
        marketUP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Level-up needs both upMoney and businessUPtoken tokens. Money is checked first,
                // and a token shortage opens the token dialog without charging. After lvl++,
                // resetMAX is called before resetDisplay, so the buttons are re-evaluated against
                // the new level's maximums.
                if (MainActivity.save.getActor().getMoney() >= upMoney) {
                    if (MainActivity.save.getActor().reclameToken >= businessUPtoken) {
                        MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney()-upMoney);
                        MainActivity.save.business1.lvl++;
                        MainActivity.save.business1.resetMAX();
                        MainActivity.save.getActor().reclameToken-=businessUPtoken;
                        resetDisplay();
                        // An interstitial is shown after a level-up only if one has already
                        // loaded; nothing waits for one.
                        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                            Appodeal.show(Objects.requireNonNull(getActivity()), Appodeal.INTERSTITIAL);
                        }
                    } else showTokenDialog();
                } else Toast.makeText(getContext(), R.string.enough_money_massage, Toast.LENGTH_SHORT).show();
            }
        });
        // count starts at 0 with each opening of this dialog, as the preview does.
        changePrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count = 0;
                // The dialog's view is inflated here so its controls can be found after show. The
                // arrows change only count, and only the positive button writes to the save.
                final AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
                View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.price_promotion_dialog, null);
                builder.setView(dialogView);
                builder.setPositiveButton(R.string.discount_marketing, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // A raise costs 5% fame per step and a cut gains 5% per step. For example,
                        // count 2 takes 0.1 from famePoint, floored at 0, and count -3 adds 0.15,
                        // capped at famePointMax. Count 0 changes nothing and leaves changePrice
                        // false.
                        if (count > 0) {
                            MainActivity.save.business1.famePoint -= 0.05 * count;
                            if (MainActivity.save.business1.famePoint < 0) MainActivity.save.business1.famePoint = 0;
                            MainActivity.save.business1.changePrice = true;
                        }
                        if (count < 0) {
                            MainActivity.save.business1.famePoint += -1 * count * 0.05;
                            if (MainActivity.save.business1.famePoint > MainActivity.save.business1.famePointMax) MainActivity.save.business1.famePoint = MainActivity.save.business1.famePointMax;
                            MainActivity.save.business1.changePrice = true;
                        }
                        // Price moves by count in both directions; for example price 10 with count
                        // -3 becomes 7.
                        MainActivity.save.business1.price+=count;
                        resetDisplay();
                    }
                });
                // Cancel drops the pending count without touching the save; count is reset again
                // at the next opening.
                builder.setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int id) {

                }});
                builder.create().show();
                final TextView promotionTitle = dialogView.findViewById(R.id.promotionPriceTitle);
                final ImageView leftButton = dialogView.findViewById(R.id.promotionPriceLeftButton);
                final ImageView rightButton = dialogView.findViewById(R.id.promotionPriceRightButton);
                final TextView monthAlert = dialogView.findViewById(R.id.monthPriceAlert);
                TextView priceText = dialogView.findViewById(R.id.promotionPriceText);
                final TextView popularityChange = dialogView.findViewById(R.id.popularityPrice);
                final TextView countPrice = dialogView.findViewById(R.id.pricePromotionCount);
                // The reference text is filled with costPrice plus 8, and the counter starts at
                // the current price.
                priceText.setText(getString(R.string.album_price_reset_text, 8 + MainActivity.save.business1.costPrice));
                countPrice.setText(getString(R.string.price_text_count, MainActivity.save.business1.price));
                promotionTitle.setText(R.string.discount_marketing);
                // The fame-change text stays hidden until the first arrow press.
                popularityChange.setVisibility(View.GONE);

                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Raising stops at 20 above costPrice: with costPrice 3 and price 10,
                        // count can reach 13, giving a price of 23.
                        if (20 + MainActivity.save.business1.costPrice > MainActivity.save.business1.price + count) {
                            count++;
                            popularityChange.setVisibility(View.VISIBLE);
                            monthAlert.setVisibility(View.VISIBLE);
                            countPrice.setText(getString(R.string.price_text_count, MainActivity.save.business1.price + count));
                            if (count > 0) {
                                popularityChange.setTextColor(Color.RED);
                                // The preview shows 5 points of fame per step, matching the 0.05
                                // per step the positive button applies; count 2 shows 10 lost and
                                // count -2 shows 10 gained.
                                popularityChange.setText(getString(R.string.popularuty_price_minus, count * 5));
                            } else {
                                popularityChange.setTextColor(Color.GREEN);
                                popularityChange.setText(getString(R.string.popularity_price_pluce, -1 * count * 5));
                            }
                        }
                    }
                });

                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Lowering stops at a price of 1: with price 4, count can reach -3.
                        if(MainActivity.save.business1.price + count > 1) {
                            count--;
                            popularityChange.setVisibility(View.VISIBLE);
                            monthAlert.setVisibility(View.VISIBLE);
                            countPrice.setText(getString(R.string.price_text_count, MainActivity.save.business1.price + count));
                            if (count > 0) {
                                popularityChange.setTextColor(Color.RED);
                                popularityChange.setText(getString(R.string.popularuty_price_minus, count * 5));
                            } else {
                                popularityChange.setTextColor(Color.GREEN);
                                popularityChange.setText(getString(R.string.popularity_price_pluce, -1 * count * 5));
                            }
                        }
                    }
                });
            }
        });

        appodealCalbacks();
        return v;
    }

    /**
     * Sets the four prices for levels 1 to 5 and writes them, and businessUPtoken, onto the
     * buttons. A level outside 1 to 5 changes no price and keeps the previous values. The token
     * count is painted red when the actor holds fewer than businessUPtoken tokens.
     */
    void resetMoney () {
        if (MainActivity.save.business1.lvl == 1) {
            qualityMoney = 1500;
            reclameMoney = 500;
            volumeMoney = 1000;
            upMoney = 5000;
        }
        if (MainActivity.save.business1.lvl == 2) {
            qualityMoney = 3000;
            reclameMoney = 1000;
            volumeMoney = 1500;
            upMoney = 10000;
        }
        if (MainActivity.save.business1.lvl == 3) {
            qualityMoney = 7000;
            reclameMoney = 2500;
            volumeMoney = 3000;
            upMoney = 50000;
        }
        if (MainActivity.save.business1.lvl == 4) {
            qualityMoney = 50000;
            reclameMoney = 20000;
            volumeMoney = 30000;
            upMoney = 300000;
        }
        // Level 5 sets no upMoney and hides marketUP, so the level-up label keeps whatever upMoney
        // already held.
        if (MainActivity.save.business1.lvl == 5) {
            qualityMoney = 500000;
            reclameMoney = 200000;
            volumeMoney = 350000;
            marketUP.setVisibility(View.GONE);
        }
        marketQualityButton.setText(getString(R.string.quality_up_text, getStringVolume(qualityMoney)));
        marketFameButton.setText(getString(R.string.reclame_buisness, getStringVolume(reclameMoney)));
        marketVolumeButton.setText(getString(R.string.volume_buisness, getStringVolume(volumeMoney)));
        marketUPtext.setText(getString(R.string.buisness_up, getStringVolume(upMoney)));
        marketUPcount.setText(": " + businessUPtoken);
        if (MainActivity.save.getActor().reclameToken < businessUPtoken) marketUPcount.setTextColor(Color.RED);
        else marketUPcount.setTextColor(Color.BLACK);
    }

    /**
     * Asks whether to watch a rewarded video for a token. Yes shows the video only if Appodeal
     * already has one loaded and shows a toast otherwise; the token itself is granted in
     * onRewardedVideoFinished.
     */
    @Override
    public void showTokenDialog() {
        AlertDialog.Builder ad;
        ad = new AlertDialog.Builder(Objects.requireNonNull(getContext()));
        ad.setTitle(R.string.worning_title);
        ad.setMessage(R.string.no_reclame_token_massage);
        ad.setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                    Appodeal.show(Objects.requireNonNull(getActivity()), Appodeal.REWARDED_VIDEO);
                } else Toast.makeText(getActivity(), R.string.no_load_reclame, Toast.LENGTH_SHORT).show();
            }
        });
        ad.setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
            }
        });
        ad.create().show();
    }
}
