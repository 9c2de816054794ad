/*
 * Tests for the three money-making tiles of the work tab: jobs paid with energy, plus
 * rewarded-video tokens; label contracts, whose albums are paid for or fined depending on their
 * rating; and the business market with its upgrades, level, price and daily income. Every test
 * begins with startGame, which answers consent, starts a new game in a slot, sets respect and
 * fixes the style and topic of the month. Later steps work on MainActivity.save, which is shared
 * static state, and on the main field. offer, releaseWithTracks and sleep run the contract flow
 * and the day's turnover, so their order inside a test sets what the checks see.
 */
package com.selredor.rapstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.google.android.material.tabs.TabLayout;
import com.selredor.rapstar.Activity.BusinessFragment;
import com.selredor.rapstar.Activity.LabelsActivity;
import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Activity.MainPages;
import com.selredor.rapstar.Activity.WorkActivity;
import com.selredor.rapstar.Classes.Albums;
import com.selredor.rapstar.Classes.BusinessMarket;
import com.selredor.rapstar.Classes.Labels;
import com.selredor.rapstar.Classes.Messages;
import com.selredor.rapstar.Classes.Tracks;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs of the work tab that earn money: the jobs themselves, label contracts and the business.
 */
public class WorkLabelsBusinessTest extends GameTestCase {

    /**
     * The main screen of the game most recently started by startGame. openAlbums and sleep click
     * on it, so startGame must run first.
     */
    private MainActivity main;

    // --- work ---

    @Test
    public void workPaysOnceItsBarIsFilledWithEnergyAndAVideoGivesAToken() throws Exception {
        // Respect 7 unlocks all seven jobs. Later the job count is shown to follow respect.
        startGame(1, 7);
        MainPages pages = openWorkTile(main, R.id.workMainButton);
        assertTrue(page(pages) instanceof WorkActivity);

        // respect 7 opens all seven jobs: name, pay and energy per tap
        RecyclerView list = pages.findViewById(R.id.workListView);
        assertEquals(7, list.getAdapter().getItemCount());
        int[] names = {R.string.work_name1, R.string.work_name2, R.string.work_name3, R.string.work_name4,
                R.string.work_name5, R.string.work_name6, R.string.work_name7};
        // Expected pay and energy cost per tap, indexed by the row's position.
        int[] pay = {15, 50, 500, 8000, 60000, 500000, 2500000};
        int[] energy = {10, 15, 20, 25, 50, 75, 100};
        for (int i = 0; i < 7; i++) {
            View row = laidOutRow(list, i);
            assertEquals(str(names[i]), textOf(row, R.id.workName));
            assertEquals("+" + pay[i] + "$", textOf(row, R.id.workMoney));
            assertEquals("" + energy[i], textOf(row, R.id.workButtonText));
        }

        // the first job: three taps of 10 energy fill its bar, the fourth pays 15$
        View work = laidOutRow(list, 0).findViewById(R.id.workButton);
        // Starting at 50 energy, three taps at 10 each leave 20 and fill the bar, with no money
        // paid yet. The fourth tap pays 15 (50 becomes 65), costs no energy and resets the job's
        // points to 0.
        for (int i = 0; i < 3; i++) click(work);
        assertEquals(20, actor().energyCount);
        assertEquals("20/50", text(pages, R.id.mainEnergyCount));
        assertEquals(50, actor().getMoney());
        click(work);
        assertEquals(65, actor().getMoney());
        assertEquals("65$", text(pages, R.id.moneyRatingBar));
        assertEquals(20, actor().energyCount);
        assertEquals(0, MainActivity.save.workList.get(0).getPlayerPoint());

        // The video button adds one token and shows the reward toast. The token counter on the
        // page updates with it.
        click(pages, R.id.reclameButton);
        assertEquals(1, actor().reclameToken);
        assertEquals(str(R.string.token_reward_message), ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(pages, R.id.reclameTokenCount));
    }

    /** The ad network may report a failed load after the work page is left. */
    @Test
    public void aVideoFailingToLoadAfterTheWorkPageIsLeftIsIgnored() throws Exception {
        // Respect 1 is enough here, since only the work page's lifetime matters.
        startGame(1, 1);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // The third tab holds the work tiles. The work page is opened through it and then
        // destroyed, so it is gone before the callback fires.
        click(tabs.getTabAt(2).view);
        click(main, R.id.workMainButton);
        pagesController(main).pause().stop().destroy();

        // The callbacks registered with Appodeal sit in a private static field. Reflection reads
        // it so the failure can be fired as the ad network would fire it.
        Field registered = Appodeal.class.getDeclaredField("rewardedVideoCallbacks");
        registered.setAccessible(true);
        ((RewardedVideoCallbacks) registered.get(null)).onRewardedVideoFailedToLoad();
        // Idling the main looper runs any work the callback posted before the toast check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void jobsOpenWithRespectAndOnlyTheirTapsNeedEnergy() throws Exception {
        startGame(1, 1);
        MainPages pages = openWorkTile(main, R.id.workMainButton);
        RecyclerView list = pages.findViewById(R.id.workListView);
        // With respect 1 only the first job is listed.
        assertEquals(1, list.getAdapter().getItemCount());

        View work = laidOutRow(list, 0).findViewById(R.id.workButton);
        for (int i = 0; i < 3; i++) click(work);
        // Energy is dropped below the 10 a tap costs, but only after the bar is full.
        actor().energyCount = 5;
        // a full bar pays without energy
        click(work);
        assertEquals(65, actor().getMoney());
        assertEquals(5, actor().energyCount);
        // The next tap starts a new bar and needs 10 energy. With 5 it is refused with a toast,
        // and both the points and the energy stay as they were.
        click(work);
        assertEquals(str(R.string.no_energy_massage), ShadowToast.getTextOfLatestToast());
        assertEquals(0, MainActivity.save.workList.get(0).getPlayerPoint());
        assertEquals(5, actor().energyCount);

        pages.onBackPressed();
        // After respect is raised to 3 and the tile is reopened, both the list and the stored job
        // list hold three jobs, at levels 1, 2 and 3.
        actor().setRespect(3);
        pages = openWorkTile(main, R.id.workMainButton);
        assertEquals(3, ((RecyclerView) pages.findViewById(R.id.workListView)).getAdapter().getItemCount());
        assertEquals(Arrays.asList(1, 2, 3), workLevels());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aJobRowShownAgainForAShorterJobShowsItsOwnBarAndProgress() throws Exception {
        // Respect 7 makes the seventh job exist, so its row can be bound.
        startGame(1, 7);
        MainPages pages = openWorkTile(main, R.id.workMainButton);
        // The seventh job holds 12 points and the third holds 2. Binding the same holder first to
        // the seventh job and then to the third shows that the row drops the longer bar and the
        // dots of the earlier binding.
        MainActivity.save.workList.get(6).setPlayerPoint(12);
        MainActivity.save.workList.get(2).setPlayerPoint(2);
        RecyclerView list = pages.findViewById(R.id.workListView);
        RecyclerView.ViewHolder holder = list.getChildViewHolder(laidOutRow(list, 0));
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(holder, 6);
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(holder, 2);

        // the third job needs ten dots and has two
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.pointLine10).getVisibility());
        // The third job's bar ends at dot 10. Dots beyond it, left over from the seventh job's
        // longer bar, must be hidden.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.pointLine11).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.pointLine35).getVisibility());
        // Dot 2, the last point held, uses the filled shape. Dot 3, the next to earn, uses the
        // progress shape.
        assertEquals(R.drawable.shape_3, dot(holder.itemView, R.id.pointLine2));
        assertEquals(R.drawable.shape_progress, dot(holder.itemView, R.id.pointLine3));
    }

    /**
     * Gives the drawable resource id that the dot's image was created from, read through its
     * Robolectric shadow, so dots can be compared with R.drawable ids.
     */
    private static int dot(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    // --- labels ---

    @Test
    public void signedContractBringsItsAlbumsAndEndingItCostsTheFine() throws Exception {
        // Respect 3 opens the contracts tile, and 100000$ covers the fine later on.
        startGame(1, 3);
        actor().setMoney(100000);
        MainPages pages = openWorkTile(main, R.id.contractsMainButton);
        assertTrue(page(pages) instanceof LabelsActivity);

        List<Labels> labels = MainActivity.save.getLabelsList();
        List<String> names = new ArrayList<>();
        for (Labels label : labels) names.add(label.name);
        // Opening the page on a new game fills in four labels in this fixed order.
        assertEquals(Arrays.asList("Onlyhype", "Panic Soldiers", "Zasadom Production", "Paradox Production"), names);
        Labels label = labels.get(0);
        assertEquals("Onlyhype", text(pages, R.id.labelName));
        assertEquals(pages.getString(R.string.contract_album_count, label.contractAlbumCount), text(pages, R.id.AlbumsCountContract));
        assertEquals(pages.getString(R.string.contract_track_count, label.contractTracksCount), text(pages, R.id.AlbumsTracksContract));
        assertEquals(pages.getString(R.string.contract_money, label.contractMoney), text(pages, R.id.AlbumsMoneyContract));
        assertEquals(pages.getString(R.string.fine_contract_money, label.fineMoney), text(pages, R.id.fineMoneyContract));
        // The first label has no previous one, so the back arrow is hidden. Next and Previous
        // leave the page on the first label again before signing.
        assertEquals(View.INVISIBLE, pages.findViewById(R.id.prevContract).getVisibility());
        click(pages, R.id.nextContract);
        assertEquals("Panic Soldiers", text(pages, R.id.labelName));
        click(pages, R.id.prevContract);

        // Signing marks both the label and the save as under contract, changes the button to
        // "dismiss", and gives the actor one album per contracted album, named after the label and
        // numbered from 1.
        click(pages, R.id.selectContract);
        assertTrue(label.startContract);
        assertTrue(MainActivity.save.startContract);
        assertEquals(str(R.string.dismis_contract), text(pages, R.id.selectContract));
        List<Albums> albums = actor().getAlbumsList();
        assertEquals(label.contractAlbumCount, albums.size());
        for (int i = 0; i < albums.size(); i++) {
            Albums album = albums.get(i);
            assertEquals("Onlyhype #" + (i + 1), album.getAlbumName());
            assertTrue(album.isContract);
            assertEquals(label.contractTracksCount, album.minCountTracks);
            assertEquals(90, album.ratingExpectations);
        }
        // the albums wait on the albums page of the record tab
        pages.onBackPressed();
        // The contract albums are then listed on the albums page of the record tab.
        MainPages albumsPage = openAlbums();
        assertEquals(label.contractAlbumCount, ((ListView) albumsPage.findViewById(R.id.albumsListView)).getAdapter().getCount());
        albumsPage.onBackPressed();

        pages = openWorkTile(main, R.id.contractsMainButton);
        int fine = label.fineMoney;
        // On a signed contract the same button asks for confirmation.
        click(pages, R.id.selectContract);
        // This confirmation is a platform android.app.AlertDialog, unlike the androidx dialogs of
        // the market, so the cast differs.
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.contract_off_message), ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // Ending the contract takes the fine from the money, removes the contract albums and
        // clears both contract flags.
        assertEquals(100000 - fine, actor().getMoney());
        assertTrue(actor().getAlbumsList().isEmpty());
        assertFalse(label.startContract);
        assertFalse(MainActivity.save.startContract);
        assertEquals(str(R.string.select_contract), text(pages, R.id.selectContract));
        // The end is recorded as the newest message, index 0, with the label and its fine, marked
        // as not completed.
        Messages message = actor().messagesList.get(0);
        assertEquals(Messages.CONTRACT_END, message.getID());
        assertEquals("Onlyhype", message.getLabel().getName());
        assertEquals(fine, message.getLabel().fineMoney);
        assertFalse(message.contractComleated);
    }

    @Test
    public void contractAlbumReleasedSellsCopiesAndEndsTheContractWithItsPayment() throws Exception {
        // 100000 fans make sure the released album sells copies on the first night. 1000$ is
        // enough for the cost of the night.
        startGame(1, 3);
        actor().setReputation(100000);
        actor().setMoney(1000);
        // four tracks of one style and topic cost the album 2 of its 3.7
        Labels deal = offer("Deal", 1);
        MainPages pages = openWorkTile(main, R.id.contractsMainButton);
        click(pages, R.id.selectContract);
        pages.onBackPressed();
        // the label's 10% of the sales (taken as 10 / 100 = 0, a label album never sold a copy)
        Albums album = actor().getAlbumsList().get(0);
        assertEquals(0.10, album.contractSellsCount, 1e-9);

        // Four tracks meet the offered label's four-track minimum, and the album's rating ends
        // above the minimum of 1.
        releaseWithTracks(album, 4);
        assertTrue(album.isRelease());
        assertTrue(album.getRating() > deal.contractMinPoint);
        // Money is taken after the release, so the change across sleep holds only the night's
        // turnover.
        long money = actor().getMoney();
        sleep();

        assertTrue(album.getSellAlbums() > 0);
        // the day's sales, the contract's payment, the first home's cost
        assertEquals(money + album.money + 8000 - 2, actor().getMoney());
        // Meeting the contract pays its contractMoney and ends the contract. The completed flag is
        // set and the album stays with the actor, the same object as before.
        Messages end = contractEnd();
        assertTrue(end.contractComleated);
        assertEquals(8000, end.getLabel().contractMoney);
        assertFalse(deal.startContract);
        assertFalse(MainActivity.save.startContract);
        assertSame(album, actor().getAlbumsList().get(0));
    }

    @Test
    public void oneContractAtATimeAndALowRatedAlbumBreaksIt() throws Exception {
        startGame(1, 3);
        actor().setMoney(10000);
        // The first label needs a rating above 9.5, which the four test tracks do not reach. The
        // second label is only there to be browsed.
        Labels deal = offer("Deal", 9.5);
        offer("Other", 5);
        MainPages pages = openWorkTile(main, R.id.contractsMainButton);
        click(pages, R.id.selectContract);
        click(pages, R.id.nextContract);
        assertEquals("Other", text(pages, R.id.labelName));
        // While a contract runs, any other label's button is disabled. The signed label's button
        // stays enabled so it can be ended.
        assertFalse(pages.findViewById(R.id.selectContract).isEnabled());
        click(pages, R.id.prevContract);
        assertTrue(pages.findViewById(R.id.selectContract).isEnabled());

        // asked to end it, the player keeps it
        click(pages, R.id.selectContract);
        // The negative button of the end dialog keeps the contract, and no fine is taken.
        click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(deal.startContract);
        assertEquals(10000, actor().getMoney());
        pages.onBackPressed();

        Albums album = actor().getAlbumsList().get(0);
        releaseWithTracks(album, 4);
        // The rating stays at or below the minimum, so the night breaks the contract.
        assertTrue(album.getRating() <= 9.5);
        long money = actor().getMoney();
        sleep();
        // the fine is paid and the contract's albums go, their tracks freed
        Messages end = contractEnd();
        assertFalse(end.contractComleated);
        // A broken contract costs the fine of 1600 on top of the night. The contract albums are
        // removed and their tracks lose their album flag, so they can be used again.
        assertEquals(money + album.money - 1600 - 2, actor().getMoney());
        assertFalse(deal.startContract);
        assertTrue(actor().getAlbumsList().isEmpty());
        for (Tracks track : actor().getTrackList()) assertFalse(track.isInAlbum());
    }

    @Test
    public void labelsOfAGameStartedLaterAreItsOwn() throws Exception {
        // The first game signs the Onlyhype contract in slot 1.
        startGame(1, 3);
        MainPages pages = openWorkTile(main, R.id.contractsMainButton);
        click(pages, R.id.selectContract);
        pages.onBackPressed();

        // Page flags are cleared before the second game, so that game's pages open fresh.
        clearPageFlags();
        startGame(2, 3);
        pages = openWorkTile(main, R.id.contractsMainButton);
        // The game in slot 2 gets its own four labels, with Onlyhype unsigned, and signing it
        // gives that game's actor its own first album.
        assertEquals(4, MainActivity.save.getLabelsList().size());
        assertEquals("Onlyhype", text(pages, R.id.labelName));
        assertEquals(str(R.string.select_contract), text(pages, R.id.selectContract));
        click(pages, R.id.selectContract);
        assertTrue(MainActivity.save.getLabelsList().get(0).startContract);
        assertEquals("Onlyhype #1", actor().getAlbumsList().get(0).getAlbumName());
    }

    // --- business ---

    @Test
    public void marketIsOpenedRaisedToItsLimitsLevelledUpAndRepriced() throws Exception {
        // 30000$ and 3 tokens pay for opening (5000$ and 2 tokens), for the upgrades and for one
        // level-up (5000$ and 1 token).
        startGame(1, 3);
        actor().setMoney(30000);
        actor().reclameToken = 3;
        MainPages pages = openWorkTile(main, R.id.businessButton);
        assertTrue(page(pages) instanceof BusinessFragment);
        assertEquals(str(R.string.market_title), text(pages, R.id.marketName));
        assertEquals(str(R.string.open_market_button), text(pages, R.id.managmentMarketButton));

        click(pages, R.id.managmentMarketButton);
        AlertDialog create = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = create.findViewById(R.id.albumEditText);
        name.setText("Drip");
        // Enter is pressed in the name field before Create, the path where the typed name is
        // confirmed from the keyboard.
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        click(create.findViewById(R.id.createAlbumButton));
        // Opening stores the market as business1 and closes the dialog. The page then shows level
        // 1 and 10% of a 25% fame cap.
        BusinessMarket market = MainActivity.save.business1;
        assertEquals("Drip", market.brandName);
        assertEquals(25000, actor().getMoney());
        assertEquals(1, actor().reclameToken);
        assertFalse(create.isShowing());
        assertEquals("Drip", text(pages, R.id.marketName));
        assertEquals("Level: 1", text(pages, R.id.businessMarketLVL));
        assertEquals("Popularity: 10% / 25%", text(pages, R.id.fameMarket));
        // The upgrade buttons stay hidden until management is opened.
        assertEquals(View.GONE, pages.findViewById(R.id.qualityUPButton).getVisibility());

        click(pages, R.id.managmentMarketButton);
        assertEquals(str(R.string.managment_button_enable), text(pages, R.id.managmentMarketButton));
        assertEquals("Improve quality: 1.5\u041a$", text(pages, R.id.qualityUPButton));
        // The buttons raise quality from 0 to its level-1 cap of 2, fame from 10% to 25% in 5%
        // steps and volume from 500 to 3000 in steps of 500, together costing 9500 (25000 becomes
        // 15500).
        press(pages, R.id.qualityUPButton, 2);
        press(pages, R.id.reclameUPButton, 3);
        press(pages, R.id.volumeUPButton, 5);
        // 2 x 1500 + 3 x 500 + 5 x 1000
        assertEquals(15500, actor().getMoney());
        assertEquals(2, market.qualityLVL);
        assertEquals(10, market.costPrice);
        assertEquals(0.25, market.famePoint, 1e-9);
        assertEquals(3000, market.productionVolume);
        assertEquals("Quality: 2 / 2", text(pages, R.id.qualityMarket));
        // At all three caps, each upgrade button is disabled, while the level-up button becomes
        // enabled.
        for (int id : new int[]{R.id.qualityUPButton, R.id.reclameUPButton, R.id.volumeUPButton}) {
            assertFalse(pages.findViewById(id).isEnabled());
        }

        assertTrue(pages.findViewById(R.id.buisnessUpButton).isEnabled());
        // The level-up costs 5000$ (15500 becomes 10500) and the last token. It raises the quality
        // cap to 4 and doubles the quality price to 3.0 thousand.
        click(pages, R.id.buisnessUpButton);
        assertEquals(2, market.lvl);
        assertEquals(10500, actor().getMoney());
        assertEquals(0, actor().reclameToken);
        assertEquals("Level: 2", text(pages, R.id.businessMarketLVL));
        assertEquals("Quality: 2 / 4", text(pages, R.id.qualityMarket));
        assertEquals("Improve quality: 3.0\u041a$", text(pages, R.id.qualityUPButton));
        assertTrue(pages.findViewById(R.id.qualityUPButton).isEnabled());

        // a step chosen and cancelled is not carried into the next opening
        click(pages, R.id.changePriceMarket);
        AlertDialog cancelled = (AlertDialog) ShadowDialog.getLatestDialog();
        // A step to the right is chosen and then cancelled. Confirming the next opening without a
        // step must leave the price at 15 and fame unchanged.
        click(cancelled.findViewById(R.id.promotionPriceRightButton));
        click(cancelled.getButton(DialogInterface.BUTTON_NEGATIVE));
        click(pages, R.id.changePriceMarket);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(15, market.price);
        assertEquals(0.25, market.famePoint, 1e-9);

        // one step up in price costs 5% of fame
        click(pages, R.id.changePriceMarket);
        AlertDialog price = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("15$", dialogText(price, R.id.pricePromotionCount));
        // A step of 1$ up shows -5% popularity in the dialog. Confirming moves fame from 0.25 to
        // 0.20, marks the price as changed and disables the price button.
        click(price.findViewById(R.id.promotionPriceRightButton));
        assertEquals("16$", dialogText(price, R.id.pricePromotionCount));
        assertEquals("Popularity: -5%", dialogText(price, R.id.popularityPrice));
        click(price.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(16, market.price);
        assertEquals(0.20, market.famePoint, 1e-9);
        assertTrue(market.changePrice);
        assertFalse(pages.findViewById(R.id.changePriceMarket).isEnabled());
        assertEquals("Price: 16$", text(pages, R.id.priceBusinessMarket));
    }

    @Test
    public void marketEarnsItsDailyTotalOnSleepAndAHighPriceCostsFame() throws Exception {
        startGame(1, 3);
        // 10000 fans feed the sales formula. The market is built directly with quality 2 and put
        // in the save before the page opens.
        actor().setReputation(10000);
        actor().setMoney(10000);
        BusinessMarket market = new BusinessMarket("Drip");
        market.qualityLVL = 2;
        MainActivity.save.business1 = market;
        MainPages pages = openWorkTile(main, R.id.businessButton);

        // one step down in price gains 5% of fame
        click(pages, R.id.managmentMarketButton);
        click(pages, R.id.changePriceMarket);
        AlertDialog price = (AlertDialog) ShadowDialog.getLatestDialog();
        // One step down moves the price from 15 to 14 and fame from 0.10 to 0.15.
        click(price.findViewById(R.id.promotionPriceLeftButton));
        assertEquals("Popularity: +5%", dialogText(price, R.id.popularityPrice));
        click(price.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(14, market.price);
        assertEquals(0.15, market.famePoint, 1e-9);
        // 10000 fans x 20% quality x 15% fame = 300 sold, at 14$ - 8$ over 30 days
        assertEquals("Sales volume: 300", text(pages, R.id.saleVolumMarket));
        assertEquals("Total: 60$", text(pages, R.id.totalMarket));
        pages.onBackPressed();

        // A night pays the daily total shown on the page and subtracts the night's cost of 2. At
        // 14$ fame does not change.
        sleep();
        assertEquals(10000 + 60 - 2, actor().getMoney());
        assertEquals(0.15, market.famePoint, 1e-9);

        // more than 16$ over the cost price loses 5% of fame a day
        market.price = 25;
        sleep();
        assertEquals(0.10, market.famePoint, 1e-9);
    }

    @Test
    public void marketNeedsMoneyTokensAndANameToOpenAndMoneyAndTokensToGrow() throws Exception {
        startGame(1, 3);
        // One dollar short of the 5000$ opening cost is refused with a toast before any dialog
        // opens.
        actor().setMoney(4999);
        MainPages pages = openWorkTile(main, R.id.businessButton);
        click(pages, R.id.managmentMarketButton);
        assertEquals(str(R.string.enough_money_massage), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // without two tokens, a video is offered for one
        actor().setMoney(5000);
        actor().reclameToken = 1;
        click(pages, R.id.managmentMarketButton);
        AlertDialog create = (AlertDialog) ShadowDialog.getLatestDialog();
        // With one token, Create closes the name dialog and offers a video instead. Accepting the
        // offer adds a token (1 becomes 2) but does not open the market.
        click(create.findViewById(R.id.createAlbumButton));
        assertFalse(create.isShowing());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.no_reclame_token_massage), dialogText(offer, android.R.id.message));
        click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(2, actor().reclameToken);
        assertEquals("2", text(pages, R.id.reclameTokenCount));
        assertNull(MainActivity.save.business1);

        // a name is needed, and the one typed counts, Enter pressed or not
        click(pages, R.id.managmentMarketButton);
        create = (AlertDialog) ShadowDialog.getLatestDialog();
        // An empty name is refused with a toast and the dialog stays open. The name typed
        // afterwards is used without Enter, and opening takes all 5000$ and both tokens.
        click(create.findViewById(R.id.createAlbumButton));
        assertEquals(str(R.string.enter_name_message), ShadowToast.getTextOfLatestToast());
        assertTrue(create.isShowing());
        assertNull(MainActivity.save.business1);
        ((EditText) create.findViewById(R.id.albumEditText)).setText("Drip");
        click(create.findViewById(R.id.createAlbumButton));
        assertEquals("Drip", MainActivity.save.business1.brandName);
        assertEquals(0, actor().getMoney());
        assertEquals(0, actor().reclameToken);

        click(pages, R.id.managmentMarketButton);
        // With no money, each upgrade button shows the money toast. The toast is reset before each
        // click, so every button is checked on its own toast.
        for (int id : new int[]{R.id.qualityUPButton, R.id.reclameUPButton, R.id.volumeUPButton}) {
            ShadowToast.reset();
            click(pages, id);
            assertEquals(str(R.string.enough_money_massage), ShadowToast.getTextOfLatestToast());
        }
        BusinessMarket market = MainActivity.save.business1;
        assertEquals(0, market.qualityLVL);
        assertEquals(0.1, market.famePoint, 1e-9);
        assertEquals(500, market.productionVolume);

        // at its limits, the level-up asks 5000$ and then a token
        market.qualityLVL = market.qualityMAX;
        market.famePoint = market.famePointMax;
        market.productionVolume = market.volumeMAX;
        press(pages, R.id.managmentMarketButton, 2);
        assertTrue(pages.findViewById(R.id.buisnessUpButton).isEnabled());
        ShadowToast.reset();
        // The level-up checks money first, with a toast at 0$. With 5000$ but no token it offers a
        // video and leaves the level and the money unchanged.
        click(pages, R.id.buisnessUpButton);
        assertEquals(str(R.string.enough_money_massage), ShadowToast.getTextOfLatestToast());
        actor().setMoney(5000);
        click(pages, R.id.buisnessUpButton);
        offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.no_reclame_token_massage), dialogText(offer, android.R.id.message));
        assertEquals(1, market.lvl);
        assertEquals(5000, actor().getMoney());
    }

    // --- helpers ---

    private void startGame(int slot, int respect) throws Exception {
        // Consent is answered first so that the start page leads to the game rather than the
        // consent screen.
        answerConsent();
        main = newGame(startApp(), slot, "Ace");
        // Respect decides how many jobs are listed and whether the contracts and business tiles
        // can be used. Each test picks its own value.
        actor().setRespect(respect);
        // A style and topic of the month that no test track has.
        MainActivity.save.actualStyle = 12;
        MainActivity.save.actualTopic = 12;
    }

    /**
     * Reads the level of every job stored in the save, in list order, for example [1, 2, 3] at
     * respect 3.
     */
    private static List<Integer> workLevels() {
        List<Integer> levels = new ArrayList<>();
        for (int i = 0; i < MainActivity.save.workList.size(); i++) levels.add(MainActivity.save.workList.get(i).getLvl());
        return levels;
    }

    /**
     * A label (last in the list) offering one album of four tracks for 8000$, a fine of 1600$,
     * 10% of the sales, and the given minimum rating. Finding labels, the labels page adds none.
     */
    private static Labels offer(String name, double minPoint) {
        // The label is appended after any existing labels. Every contract term the tests depend on
        // is set explicitly below.
        Labels label = new Labels(name, 1, 0, 0, 0);
        label.contractAlbumCount = 1;
        label.contractTracksCount = 4;
        label.contractMinPoint = minPoint;
        label.contractMoney = 8000;
        label.fineMoney = 1600;
        label.salePercent = 10;
        label.contractDays = 90;
        MainActivity.save.getLabelsList().add(label);
        return label;
    }

    /** Fills the album with new recorded tracks and releases it from its marketing page. */
    private void releaseWithTracks(Albums album, int tracks) throws Exception {
        // Each new track is tagged with this album's id and marked as in an album before
        // resetTrackList runs, so the reset picks them up.
        for (int i = 1; i <= tracks; i++) {
            Tracks track = recordedTrack(album.getAlbumName() + " " + i, 1);
            track.setInAlbum(true);
            track.albumID = album.id;
        }
        album.resetTrackList();
        // Row 0 is clicked, so the album must be the first on the albums page, as it is when it is
        // the only one.
        MainPages pages = openAlbums();
        ListView list = pages.findViewById(R.id.albumsListView);
        clickRow(list, 0);
        choose(R.string.menu_album_marketing);
        click(pages, R.id.releaseMarketingButton);
        pages.onBackPressed();
    }

    /** The first message about a contract's end. */
    private static Messages contractEnd() {
        // Messages are searched in list order, newest first.
        for (Messages message : actor().messagesList) {
            if (message.getID() == Messages.CONTRACT_END) return message;
        }
        // Fails the test with a clear message rather than returning null.
        throw new AssertionError("no contract end message");
    }

    /** Presses the albums tile of the record tab. */
    private MainPages openAlbums() throws Exception {
        click(main, R.id.albumsMainButton);
        MainPages pages = next(main);
        // The looper is idled so the albums list is filled before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return pages;
    }

    /** Presses sleep on the main tab, then lets the button's 1.5 s lock run out. */
    private void sleep() {
        // Sleep sits on the first tab, so the tab is selected first wherever the test left the
        // screen.
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        click(tabs.getTabAt(0).view);
        click(main, R.id.sleepButton);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

}
