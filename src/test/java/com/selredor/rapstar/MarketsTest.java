/*
 * Robolectric tests that start a fresh game, open the work tab's upgrade page or market hub
 * through openWorkTile, press its buttons and dialog answers, and then check both the static
 * MainActivity.save and the texts on screen. Every test calls startGame first, because it stores
 * the MainActivity in the main field that openWorkTile needs. Values set on actor() before a page
 * opens decide which prices, labels and enabled states that page shows. Dialog and toast checks
 * read the latest ShadowDialog and ShadowToast, so the order of clicks matters, and toasts are
 * reset wherever an old toast could satisfy a later assertion.
 */
package com.selredor.rapstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selredor.rapstar.Activity.AllMarketFragment;
import com.selredor.rapstar.Activity.HomesActivity;
import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Activity.MainPages;
import com.selredor.rapstar.Activity.MarketActivity;
import com.selredor.rapstar.Activity.TransportMarketActivity;
import com.selredor.rapstar.Activity.UpturnMarketActivity;
import com.selredor.rapstar.Classes.Items;
import com.selredor.rapstar.SavesDB.Save;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs of the work tab that spend money: the upgrades and hires, and the markets of equipment,
 * homes and transport.
 */
public class MarketsTest extends GameTestCase {

    /**
     * Set by startGame; it stays null until startGame has run in the current test.
     */
    private MainActivity main;

    // --- upgrades ---

    @Test
    public void upgradesCostMoneyAndTokensAndHiresRunThirtyDays() throws Exception {
        startGame();
        Save save = MainActivity.save;
        // 10000$ and 5 tokens cover three upgrades at 2000$ and a token each, plus the two hires,
        // which cost a token each.
        actor().setMoney(10000);
        actor().reclameToken = 5;
        MainPages pages = openWorkTile(main, R.id.upturnMarketButton);
        assertTrue(page(pages) instanceof UpturnMarketActivity);
        // At level 0 the first upgrade shows its price as "$ 2K " (with the trailing space) and
        // needs one token.
        assertEquals("$ 2K ", text(pages, R.id.upturnTextButton1));
        assertEquals(": 1", text(pages, R.id.upturnTokenCount1));
        assertEquals("Hire: 300$ a day", text(pages, R.id.upturnTextButton4));
        assertEquals("Hire: 100$ a day", text(pages, R.id.upturnTextButton5));

        // training points, points limit and experience: 2000$ and a token each at level 0
        click(pages, R.id.upturnButton1);
        // One purchase raises the level from 0 to 1 and the training count to 5, and the label
        // moves on to the level-1 price of 50K and 2 tokens.
        assertEquals(1, save.getTrainingPointsLVL());
        assertEquals(5, save.getTrainingCount());
        assertEquals("$ 50K ", text(pages, R.id.upturnTextButton1));
        assertEquals(": 2", text(pages, R.id.upturnTokenCount1));
        click(pages, R.id.upturnButton2);
        assertEquals(1, save.getPointsLimitLVL());
        assertEquals(5, save.getPointMax());
        click(pages, R.id.upturnButton3);
        assertEquals(1, save.getExpLVL());
        assertEquals(15, save.getTrainingDaysPoints());
        // 10000 - 3 × 2000 = 4000$ and 5 - 3 = 2 tokens; the header money and token views must
        // show the same numbers.
        assertEquals(4000, actor().getMoney());
        assertEquals(2, actor().reclameToken);
        assertEquals("4000$", text(pages, R.id.moneyRatingBar));
        assertEquals("2", text(pages, R.id.reclameTokenCount));

        // Hiring goes through a confirm dialog; only the positive answer starts the 30-day
        // contract at 100$ a day.
        click(pages, R.id.upturnButton5);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.upturn_work_massage), dialogText(ask, android.R.id.message));
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(save.isBetmaker());
        assertEquals(30, save.beatmakerWorkDays);
        assertEquals(100, save.beatmakerMoney);
        // The hire took one token (2 → 1) but no money: the money stays at 4000.
        assertEquals(1, actor().reclameToken);
        assertEquals(str(R.string.upturn_contract_massage), ShadowToast.getTextOfLatestToast());
        assertEquals("Days left: 30", text(pages, R.id.upturnTextButton5));
        // The hire button stays disabled while a contract runs, and its label counts the days
        // left.
        assertFalse(pages.findViewById(R.id.upturnButton5).isEnabled());

        // The sound engineer hire works the same way at 300$ a day and takes the last token (1 →
        // 0), with the money still unchanged.
        click(pages, R.id.upturnButton4);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(save.isSoundEngineer());
        assertEquals(30, save.soundEngineerWorkDays);
        assertEquals(300, save.soundEngineerMoney);
        assertEquals("Days left: 30", text(pages, R.id.upturnTextButton4));
        assertFalse(pages.findViewById(R.id.upturnButton4).isEnabled());
        assertEquals(4000, actor().getMoney());
        assertEquals(0, actor().reclameToken);
    }

    @Test
    public void upgradesNeedMoneyThenTokensAndStopAtTheTop() throws Exception {
        startGame();
        Save save = MainActivity.save;
        // 1999 is one below the level-0 price of 2000, so only the money toast appears. No dialog
        // has opened yet in this test, so the null check proves that none opened.
        actor().setMoney(1999);
        MainPages pages = openWorkTile(main, R.id.upturnMarketButton);
        click(pages, R.id.upturnButton1);
        assertEquals(str(R.string.enough_money_massage), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // with the money but no token, a video is offered for one
        actor().setMoney(2000);
        // With exactly 2000$ and no token, a click shows the token offer instead of buying. Its
        // positive answer grants one token and updates the header, but the level stays at 0 until
        // the button is pressed again.
        click(pages, R.id.upturnButton1);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.no_reclame_token_massage), dialogText(offer, android.R.id.message));
        click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, actor().reclameToken);
        assertEquals(str(R.string.token_reward_message), ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(pages, R.id.reclameTokenCount));
        assertEquals(0, save.getTrainingPointsLVL());
        click(pages, R.id.upturnButton1);
        assertEquals(1, save.getTrainingPointsLVL());
        // 2000 - 2000 = 0; a price equal to the money is enough.
        assertEquals(0, actor().getMoney());

        // hiring needs the salary in hand
        ShadowToast.reset();
        // With 0$, a beatmaker hire at 100$ a day is refused with the money toast.
        click(pages, R.id.upturnButton5);
        assertEquals(str(R.string.enough_money_massage), ShadowToast.getTextOfLatestToast());
        assertFalse(save.isBetmaker());
        // the salary offered, not the one of a past contract, is the one to have
        save.beatmakerMoney = 0;
        save.soundEngineerMoney = 0;
        actor().setMoney(50);
        for (int hire : new int[]{R.id.upturnButton5, R.id.upturnButton4}) {
            ShadowToast.reset();
            click(pages, hire);
            assertEquals(str(R.string.enough_money_massage), ShadowToast.getTextOfLatestToast());
        }

        // Reopening the page after setting level 5 makes the labels rebuild. Level 5 shows "MAX"
        // with 0 tokens and a disabled button.
        pages.onBackPressed();
        save.setTrainingPointsLVL(5);
        pages = openWorkTile(main, R.id.upturnMarketButton);
        assertEquals("MAX", text(pages, R.id.upturnTextButton1));
        assertEquals(": 0", text(pages, R.id.upturnTokenCount1));
        assertFalse(pages.findViewById(R.id.upturnButton1).isEnabled());
    }

    // --- markets ---

    @Test
    public void marketsSellEquipmentIntoTheStudioAHigherHomeAndTransportItHouses() throws Exception {
        startGame();
        actor().setMoney(10000);
        // The market button opens the AllMarketFragment hub, and the equipment, houses and
        // transport buttons lead on from it.
        MainPages pages = openWorkTile(main, R.id.itemsMatketButton);
        assertTrue(page(pages) instanceof AllMarketFragment);

        click(pages, R.id.equipmentButton);
        assertTrue(page(pages) instanceof MarketActivity);
        // The equipment pager has 10 pages, the first titled with the microphone name. Its list
        // holds 30 microphone rows.
        ViewPager pager = pages.findViewById(R.id.marketPager);
        assertEquals(10, pager.getAdapter().getCount());
        assertEquals(str(R.string.micro_name), pager.getAdapter().getPageTitle(0));
        ListView micros = pages.findViewById(R.id.dialogList);
        assertEquals(30, micros.getAdapter().getCount());
        // the studio's own first microphone is there already
        Button owned = laidOutRow(micros, 0).findViewById(R.id.itemSaleButton);
        assertEquals(str(R.string.purchased), owned.getText().toString());
        assertFalse(owned.isEnabled());
        Button buy = laidOutRow(micros, 1).findViewById(R.id.itemSaleButton);
        assertEquals("$ 100", buy.getText().toString());
        click(buy);
        // This confirm dialog is the framework android.app.AlertDialog, not the appcompat one, so
        // the cast differs from the upgrade page.
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.sale_item_alert_massage), dialogText(confirm, android.R.id.message));
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // The purchase lands first in the studio's item list as a microphone of level 1 and
        // quality 2, and 10000 - 100 leaves 9900$.
        Items bought = MainActivity.save.getStudio().getItemsList().get(0);
        assertEquals(Items.MICROPHONE, bought.getType());
        assertEquals(1, bought.getLevel());
        assertEquals(2, bought.getQuality());
        assertEquals(9900, actor().getMoney());
        assertEquals("9900$", text(pages, R.id.moneyRatingBar));
        // The Button reference taken before the purchase now reads purchased and is disabled.
        assertEquals(str(R.string.purchased), buy.getText().toString());
        assertFalse(buy.isEnabled());

        pages.onBackPressed();
        click(pages, R.id.housesButton);
        assertTrue(page(pages) instanceof HomesActivity);
        RecyclerView homes = pages.findViewById(R.id.homesList);
        // The homes list has 7 rows; row 0 is the owned starting home, and row 1 costs 5000$.
        assertEquals(7, homes.getAdapter().getItemCount());
        assertEquals(str(R.string.purchased), homeButton(homes, 0).getText().toString());
        assertEquals("5000$", homeButton(homes, 1).getText().toString());
        // Homes are bought with no confirm dialog: homeLvl becomes 2 and 9900 - 5000 = 4900.
        click(homeButton(homes, 1));
        assertEquals(2, actor().homeLvl);
        assertEquals(4900, actor().getMoney());
        assertEquals(str(R.string.new_house_buyed), ShadowToast.getTextOfLatestToast());
        assertEquals(str(R.string.purchased), homeButton(homes, 1).getText().toString());
        assertFalse(homeButton(homes, 1).isEnabled());

        pages.onBackPressed();
        click(pages, R.id.transportButton);
        assertTrue(page(pages) instanceof TransportMarketActivity);
        ListView bikes = pages.findViewById(R.id.dialogList);
        // With homeLvl 2 the first of 5 bikes can be bought for 150$: bikeLvl becomes 1 and 4900 -
        // 150 = 4750, which the header also shows.
        assertEquals(5, bikes.getAdapter().getCount());
        assertEquals("150$", bikeButton(bikes, 0).getText().toString());
        click(bikeButton(bikes, 0));
        assertEquals(1, actor().bikeLvl);
        assertEquals(4750, actor().getMoney());
        assertEquals(str(R.string.transport_buyed), ShadowToast.getTextOfLatestToast());
        assertEquals(str(R.string.purchased), bikeButton(bikes, 0).getText().toString());
        assertEquals("4750$", text(pages, R.id.moneyRatingBar));
    }

    @Test
    public void equipmentNeedsItsPriceAndTheMarketOpensAgain() throws Exception {
        startGame();
        // 99$ is one short of the 100$ microphone, so only the toast appears, no dialog opens and
        // the studio item list stays empty.
        actor().setMoney(99);
        MainPages pages = openWorkTile(main, R.id.itemsMatketButton);
        click(pages, R.id.equipmentButton);
        click(laidOutRow((ListView) pages.findViewById(R.id.dialogList), 1).findViewById(R.id.itemSaleButton));
        assertEquals(str(R.string.enough_money_massage), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(MainActivity.save.getStudio().getItemsList().isEmpty());

        // back on the market list and in again, the pages are there
        pages.onBackPressed();
        click(pages, R.id.equipmentButton);
        ListView micros = pages.findViewById(R.id.dialogList);
        assertEquals(30, micros.getAdapter().getCount());
        assertEquals("$ 100", ((Button) laidOutRow(micros, 1).findViewById(R.id.itemSaleButton)).getText().toString());
    }

    @Test
    public void homesOnlyGoUpAndTransportNeedsABigEnoughHome() throws Exception {
        startGame();
        // 30000$ starts at the first home, where each of the 5 bikes reads needs_big_home and is
        // disabled.
        actor().setMoney(30000);
        MainPages pages = openWorkTile(main, R.id.itemsMatketButton);
        click(pages, R.id.transportButton);
        ListView bikes = pages.findViewById(R.id.dialogList);
        for (int level = 0; level < 5; level++) {
            assertEquals(str(R.string.needs_big_home), bikeButton(bikes, level).getText().toString());
            assertFalse(bikeButton(bikes, level).isEnabled());
        }

        pages.onBackPressed();
        click(pages, R.id.housesButton);
        RecyclerView homes = pages.findViewById(R.id.homesList);
        // Row 1 is skipped by buying row 2 directly: homeLvl jumps to 3, and 30000 - 5000 left
        // shows that row 2 costs 25000$.
        click(homeButton(homes, 2));
        assertEquals(3, actor().homeLvl);
        assertEquals(5000, actor().getMoney());
        // the rented room stays owned when the rows are bound again
        assertEquals(str(R.string.purchased), homeButton(homes, 0).getText().toString());
        assertFalse(homeButton(homes, 0).isEnabled());
        // Row 1 is below the owned level and is refused with low_lvl_home_error. Row 3 costs more
        // than the 5000$ left. Neither click changes the level or the money.
        click(homeButton(homes, 1));
        assertEquals(str(R.string.low_lvl_home_error), ShadowToast.getTextOfLatestToast());
        click(homeButton(homes, 3));
        assertEquals(str(R.string.enough_money_massage), ShadowToast.getTextOfLatestToast());
        assertEquals(3, actor().homeLvl);
        assertEquals(5000, actor().getMoney());

        // the home opens the bikes; a lower bike than the one owned is refused
        pages.onBackPressed();
        click(pages, R.id.transportButton);
        bikes = pages.findViewById(R.id.dialogList);
        // At homeLvl 3, bike row 2 is enabled; buying it sets bikeLvl 3 and 5000 - 700 = 4300. Row
        // 1 is then refused as lower than the owned bike.
        assertTrue(bikeButton(bikes, 2).isEnabled());
        click(bikeButton(bikes, 2));
        assertEquals(3, actor().bikeLvl);
        assertEquals(4300, actor().getMoney());
        click(bikeButton(bikes, 1));
        assertEquals(str(R.string.low_lvl_transport_error), ShadowToast.getTextOfLatestToast());
        assertEquals(3, actor().bikeLvl);
        assertEquals(4300, actor().getMoney());
    }

    // --- helpers ---

    private void startGame() throws Exception {
        // Consent is answered before the app starts; newGame's result is kept in main for
        // openWorkTile.
        answerConsent();
        main = newGame(startApp(), 1, "Ace");
    }

    /**
     * laidOutRow gives a row view that has been laid out, so its buy button can be found and
     * clicked.
     */
    private static Button homeButton(RecyclerView homes, int position) {
        return laidOutRow(homes, position).findViewById(R.id.homeBuyButton);
    }

    private static Button bikeButton(ListView bikes, int position) {
        return laidOutRow(bikes, position).findViewById(R.id.transportBuyButton);
    }
}
