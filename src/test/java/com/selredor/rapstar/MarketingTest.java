/*
 * Robolectric tests for the marketing, release and album pages of a game. Each test calls
 * startGame, which opens a new game and sets a month style and topic that no test track uses. It
 * then adds tracks and albums straight to the actor's lists and opens pages through the studio
 * tiles and the context menus of list rows. Results are checked on the game objects (tracks,
 * albums, money, tokens, reputation) and on view texts, dialogs and toasts. The rows of the track
 * and album lists are read newest first, so position 0 is the item added last.
 */
package com.selredor.rapstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPointInterface;
import com.selredor.rapstar.Activity.AlbumTracksActivity;
import com.selredor.rapstar.Activity.AlbumsActivity;
import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Activity.MainPages;
import com.selredor.rapstar.Activity.Marketing;
import com.selredor.rapstar.Activity.RecordingTracks;
import com.selredor.rapstar.Classes.Albums;
import com.selredor.rapstar.Classes.Labels;
import com.selredor.rapstar.Classes.Tracks;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Jobs of track and album marketing: announce, promote, price and release a single or an album,
 * the sales graph, and the albums with their tracks.
 */
public class MarketingTest extends GameTestCase {

    /**
     * The MainActivity of the game in play, set by startGame and used by open; null until
     * startGame runs.
     */
    private MainActivity main;

    @Test
    public void trackAnnounceTakesAToken() throws Exception {
        startGame(1);
        Tracks track = recordedTrack("Hit", 1);
        // With exactly one token, announcing spends it and leaves zero.
        actor().reclameToken = 1;
        MainPages pages = openTrackMarketing(0);

        // An announce runs for five days, and afterwards the button label shows the remaining days
        // while the button stays disabled.
        click(pages, R.id.anonsMarketingButton);
        assertEquals(0, actor().reclameToken);
        assertTrue(track.anons);
        assertTrue(track.anonsStart);
        assertEquals(5, track.anonsDays);
        assertEquals("Announced (5)", text(pages, R.id.anonseTextButton));
        assertFalse(pages.findViewById(R.id.anonsMarketingButton).isEnabled());
    }

    @Test
    public void trackAnnounceWithoutATokenOffersAVideoForOne() throws Exception {
        startGame(1);
        Tracks track = recordedTrack("Hit", 1);
        MainPages pages = openTrackMarketing(0);
        // With no tokens the counter turns red before anything is pressed.
        assertEquals(Color.RED, ((TextView) pages.findViewById(R.id.anonceReclameCount)).getCurrentTextColor());

        click(pages, R.id.anonsMarketingButton);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.no_reclame_token_massage), ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        // Accepting the video offer grants one token and updates the counter, but it does not
        // announce; the button stays enabled for a second press.
        click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, actor().reclameToken);
        assertEquals(str(R.string.token_reward_message), ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(pages, R.id.reclameTokenCount));
        assertFalse(track.anons);
        assertTrue(pages.findViewById(R.id.anonsMarketingButton).isEnabled());
    }

    @Test
    public void trackPromotionCostsTheDaysChosen() throws Exception {
        startGame(1);
        Tracks track = recordedTrack("Hit", 1);
        track.setRelease(true);
        track.saleON = true;
        MainPages pages = openTrackMarketing(0);

        // respect 1: 10$ a day
        click(pages, R.id.promotionMarketingButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Days: 1", dialogText(dialog, R.id.pricePromotionCount));
        assertEquals("Price: 10$", dialogText(dialog, R.id.promotionPriceText));
        click(dialog.findViewById(R.id.promotionPriceRightButton));
        click(dialog.findViewById(R.id.promotionPriceRightButton));
        assertEquals("Days: 3", dialogText(dialog, R.id.pricePromotionCount));
        assertEquals("Price: 30$", dialogText(dialog, R.id.promotionPriceText));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        // 20 left after spending 30 means the new game starts with 50.
        assertEquals(20, actor().getMoney());
        assertEquals(3, track.promotionDays);
        assertTrue(track.startPromotion);
        assertEquals(30, track.getCostsMoney());
        assertEquals(str(R.string.reclame_start_message), ShadowToast.getTextOfLatestToast());
        assertEquals("Costs: 30", text(pages, R.id.costsMarketing));
        assertEquals("Total: -30$", text(pages, R.id.totalMoneyMarketing));
    }

    @Test
    public void trackPromotionKeepsToTenDaysOfTheFirstMonthAndNeedsMoreMoneyThanItCosts() throws Exception {
        startGame(1);
        // Recorded oldest first, the list shows Hit at row 0, Old at row 1 and Draft at row 2.
        recordedTrack("Draft", 1);
        Tracks old = recordedTrack("Old", 1);
        old.setRelease(true);
        old.saleON = true;
        // Thirty days of sales on Old take it past the first month, so its promotion is disabled.
        for (int day = 0; day < 30; day++) old.calendarSaleList.add(1);
        Tracks track = recordedTrack("Hit", 1);
        track.setRelease(true);
        track.saleON = true;
        actor().setMoney(100);

        MainPages pages = openTrackMarketing(2);
        assertFalse("not released", pages.findViewById(R.id.promotionMarketingButton).isEnabled());
        pages.onBackPressed();
        clickRow(pages.findViewById(R.id.trackRecordingList), 1);
        choose(R.string.menu_album_marketing);
        assertFalse("31 days on sale", pages.findViewById(R.id.promotionMarketingButton).isEnabled());
        pages.onBackPressed();
        clickRow(pages.findViewById(R.id.trackRecordingList), 0);
        choose(R.string.menu_album_marketing);
        assertTrue(pages.findViewById(R.id.promotionMarketingButton).isEnabled());

        click(pages, R.id.promotionMarketingButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View left = dialog.findViewById(R.id.promotionPriceLeftButton);
        View right = dialog.findViewById(R.id.promotionPriceRightButton);
        // Twelve clicks each way show the clamp: the day count stops at 10 and at 1, and the arrow
        // at each end is hidden.
        for (int i = 0; i < 12; i++) click(right);
        assertEquals("Days: 10", dialogText(dialog, R.id.pricePromotionCount));
        assertEquals(View.INVISIBLE, right.getVisibility());
        for (int i = 0; i < 12; i++) click(left);
        assertEquals("Days: 1", dialogText(dialog, R.id.pricePromotionCount));
        assertEquals(View.INVISIBLE, left.getVisibility());
        // Nine clicks from 1 reach 10 days, which cost 100$, exactly the money held.
        for (int i = 0; i < 9; i++) click(right);
        assertEquals("Price: 100$", dialogText(dialog, R.id.promotionPriceText));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        // A price equal to the money held is refused with the money toast, and neither money nor
        // track changes.
        assertEquals(str(R.string.enough_money_massage), ShadowToast.getTextOfLatestToast());
        assertEquals(100, actor().getMoney());
        assertEquals(0, track.promotionDays);
        assertFalse(track.startPromotion);
    }

    @Test
    public void trackReleaseRatesTheTrackAndTellsTheNews() throws Exception {
        startGame(1);
        Tracks track = recordedTrack("Hit", 1);
        MainPages pages = openTrackMarketing(0);

        click(pages, R.id.releaseMarketingButton);
        assertTrue(track.isRelease());
        assertTrue(track.saleON);
        assertTrue(track.startRelease);
        // text 10*0.4 + flow 10*0.25 + music (10 - 5 for no music gear)*0.35
        assertEquals(8.25, track.pointer, 1e-9);
        assertEquals("Ace", track.player);
        // releaseMonth counts months from year zero: for example month 3 of year 1 gives 3 + 12 =
        // 15.
        assertEquals(MainActivity.save.day, track.dayRelease);
        assertEquals(MainActivity.save.month + MainActivity.save.year * 12, track.releaseMonth);
        assertSame(track, actor().releaseList.get(0));
        assertEquals("Hit", MainActivity.save.newsList.get(0).getTrackAlbumName());
        assertTrue(MainActivity.save.newsList.get(0).isTrack());
        // A fresh release gets three comments and expectations of 60, and the page returns to the
        // track list.
        assertEquals(3, track.comments.size());
        assertEquals(60, track.ratingExpectations);
        assertTrue(page(pages) instanceof RecordingTracks);
    }

    @Test
    public void trackLikeTheLastReleaseLosesTwoPoints() throws Exception {
        startGame(1);
        Tracks last = recordedTrack("Last", 1);
        last.setRelease(true);
        // Putting Last in releaseList makes it the previous release, and Again shares its style 1.
        actor().releaseList.add(last);
        Tracks again = recordedTrack("Again", 1);
        MainPages pages = openTrackMarketing(0);

        click(pages, R.id.releaseMarketingButton);
        assertTrue(again.repeat);
        assertEquals(2, again.repeatCount);
        // The repeat penalty of 2 takes the base 8.25 down to 6.25.
        assertEquals(6.25, again.pointer, 1e-9);
    }

    /** At respect 7, mastering two levels above it keeps the studio score within 5 of full gear's 100. */
    @Test
    public void masteringTwoAboveRespectSevenKeepsTheStudioScore() throws Exception {
        startGame(1);
        actor().setRespect(7);
        Tracks track = recordedTrack("Hit", 1);
        track.mastering1LVL = 9;
        // Chained assignment sets all eight gear levels to 20, leaving mastering at 9 as the only
        // lower level.
        track.microLVL = track.soundCardLVL = track.headphonesLVL = track.monitorsLVL = 20;
        track.mixerLVL = track.preumpLVL = track.soundproofingLVL = track.compressorLVL = 20;
        MainPages pages = openTrackMarketing(0);

        click(pages, R.id.releaseMarketingButton);
        assertTrue("studio score " + track.getItemsRecCount(), track.getItemsRecCount() >= 95);
    }

    /** In style 6 the text part is rated by the text level and the flow part by the flow level. */
    @Test
    public void eachPartIsRatedByItsOwnLevel() throws Exception {
        startGame(1);
        Tracks track = recordedTrack("Hit", 6);
        MainPages pages = openTrackMarketing(0);

        click(pages, R.id.releaseMarketingButton);
        // text level 3 on the middle scale and flow level 1 on the strict one, less 1.4 for gear
        assertEquals(10.0, track.getTextRating(), 1e-9);
        assertEquals(3.6, track.getFlowRating(), 1e-9);
    }

    @Test
    public void trackReleaseAsksWhileAnotherSellsAndNeedsAFinishedTrack() throws Exception {
        startGame(1);
        Tracks selling = recordedTrack("Old", 1);
        selling.setRelease(true);
        selling.saleON = true;
        Tracks draft = recordedTrack("Draft", 1);
        // Any flow progress left on the draft marks it unfinished, so the release is refused after
        // the conflict prompt.
        draft.flowProgress = 1;
        MainPages pages = openTrackMarketing(0);

        click(pages, R.id.releaseMarketingButton);
        AlertDialog conflict = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.conflict_message), dialogText(conflict, R.id.conflictMessage));
        // Confirming the conflict prompt still runs the finished check, which shows the toast and
        // keeps the page on Marketing.
        click(conflict.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(str(R.string.track_no_finish_massage), ShadowToast.getTextOfLatestToast());
        assertFalse(draft.isRelease());
        assertTrue(actor().releaseList.isEmpty());
        assertTrue(page(pages) instanceof Marketing);
    }

    @Test
    public void trackInTheStyleOfTheMonthRaisesExpectations() throws Exception {
        startGame(1);
        Tracks first = recordedTrack("First", 1);
        Tracks second = recordedTrack("Second", 2);
        // The month's style is an index into arrayStyles; a track's style counts from 1.
        MainActivity.save.actualStyle = 1;

        // Row 1 is First, the older track; its style 1 does not match the month's index 1, so it
        // keeps the base 60.
        MainPages pages = openTrackMarketing(1);
        click(pages, R.id.releaseMarketingButton);
        assertEquals(60, first.ratingExpectations);

        clickRow(pages.findViewById(R.id.trackRecordingList), 0);
        choose(R.string.menu_album_marketing);
        click(pages, R.id.releaseMarketingButton);
        // First is now on sale, so releasing Second raises the conflict prompt, which must be
        // confirmed.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(second.isRelease());
        // Second's style 2 matches index 1, which lifts expectations from 60 to 75.
        assertEquals(75, second.ratingExpectations);
    }

    @Test
    public void salesGraphShowsEachDayOfSales() throws Exception {
        startGame(1);
        Tracks track = recordedTrack("Hit", 1);
        track.setRelease(true);
        track.saleON = true;
        // Rating 8 and 1000 reputation, so the three sellTrack calls add sale days to
        // calendarSaleList.
        track.pointer = 8;
        actor().setReputation(1000);
        for (int day = 0; day < 3; day++) track.sellTrack();
        track.setCostsMoney(10);
        MainPages pages = openTrackMarketing(0);

        List<Double> bars = new ArrayList<>();
        GraphView graph = pages.findViewById(R.id.marketingSalesGraph);
        assertEquals(1, graph.getSeries().size());
        // getValues(0, 100) covers every x from 0 to 100, which includes all the points of the one
        // series.
        Iterator<? extends DataPointInterface> points = graph.getSeries().get(0).getValues(0, 100);
        while (points.hasNext()) bars.add(points.next().getY());
        List<Double> sales = new ArrayList<>();
        for (int sale : track.calendarSaleList) sales.add((double) sale);
        // The graph holds one more point than there are sale days, with a Y of zero, so the
        // expected list ends with 0.0.
        sales.add(0.0);
        assertEquals(sales, bars);
        // The second bar being above zero shows the sales were real and not all zeros.
        assertTrue(bars.get(1) > 0);

        assertEquals("Hit", text(pages, R.id.trackNameMarketing));
        assertEquals("Sold: " + track.getSalesCount(), text(pages, R.id.saleCountMarketing));
        assertEquals("Income: " + track.getSales(), text(pages, R.id.moneyMarketing));
        assertEquals("Costs: 10", text(pages, R.id.costsMarketing));
        assertEquals("Total: " + (track.getSales() - 10) + "$", text(pages, R.id.totalMoneyMarketing));
        assertEquals("Expectations: " + track.ratingExpectations + "%", text(pages, R.id.expectationsMarketing));
    }

    @Test
    public void newAlbumAndMixtapeAreListedNewestFirst() throws Exception {
        startGame(1);
        MainPages pages = open(R.id.albumsMainButton);

        Dialog first = newAlbum(pages, "First", false);
        // A successful create closes its dialog.
        assertFalse(first.isShowing());
        newAlbum(pages, "Tape", true);

        List<Albums> albums = actor().getAlbumsList();
        assertEquals(2, albums.size());
        // The newest album is listed first, and a mixtape's name gets the "Mixtape: " prefix.
        assertEquals("Mixtape: Tape", albums.get(0).getAlbumName());
        assertTrue(albums.get(0).mixtape);
        assertEquals("First", albums.get(1).getAlbumName());
        assertFalse(albums.get(1).mixtape);
        assertEquals(2, ((ListView) pages.findViewById(R.id.albumsListView)).getAdapter().getCount());
    }

    @Test
    public void newAlbumNeedsANameAndAtMostThreeWaitForRelease() throws Exception {
        startGame(1);
        MainPages pages = open(R.id.albumsMainButton);

        // An empty name is refused with a toast; the dialog stays open and no album is added.
        Dialog unnamed = newAlbum(pages, "", false);
        assertEquals(str(R.string.album_name_message), ShadowToast.getTextOfLatestToast());
        assertTrue(unnamed.isShowing());
        assertTrue(actor().getAlbumsList().isEmpty());
        // keys typed reach the field
        EditText field = unnamed.findViewById(R.id.albumEditText);
        // A down and up pair for one key produces a single "a" in the field.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        assertEquals("a", field.getText().toString());
        unnamed.dismiss();

        newAlbum(pages, "A", false);
        newAlbum(pages, "B", false);
        // With two unreleased albums the add button is still shown; after the third it is GONE, so
        // at most three wait for release.
        assertEquals(View.VISIBLE, pages.findViewById(R.id.addAlbumTrack).getVisibility());
        newAlbum(pages, "C", true);
        assertEquals(View.GONE, pages.findViewById(R.id.addAlbumTrack).getVisibility());
    }

    @Test
    public void tracksAreAddedToAndRemovedFromAnAlbum() throws Exception {
        startGame(1);
        Tracks one = recordedTrack("One", 1);
        Tracks two = recordedTrack("Two", 1);
        Tracks beat = recordedTrack("Beat", 1);
        beat.instrumentalMix = true;
        // Old is released, which keeps it out of the add dialog; that leaves three choices.
        recordedTrack("Old", 1).setRelease(true);
        Albums album = new Albums("First");
        actor().setAlbums(album);

        MainPages pages = open(R.id.albumsMainButton);
        clickRow(pages.findViewById(R.id.albumsListView), 0);
        choose(R.string.open_menu);
        assertTrue(page(pages) instanceof AlbumTracksActivity);

        click(pages, R.id.addAlbumTrack);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choice = dialog.findViewById(R.id.addTracksDialogList);
        assertEquals(3, choice.getAdapter().getCount());
        // Item 0 is Beat, the newest track; as an instrumental mix it is refused with a toast and
        // left out.
        clickItem(choice, 0);
        assertEquals(str(R.string.album_track_album_conflict_message), ShadowToast.getTextOfLatestToast());
        // Items 1 and 2 are Two and One; confirming puts both into the album under album.id.
        clickItem(choice, 1);
        clickItem(choice, 2);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        assertEquals(album.id, one.albumID);
        assertTrue(one.isInAlbum());
        assertEquals(album.id, two.albumID);
        assertFalse(beat.isInAlbum());
        ListView tracks = pages.findViewById(R.id.albumTracksView);
        assertEquals(2, tracks.getAdapter().getCount());

        // Row 0 of the album's tracks is Two; deleting it clears its flag and sets its albumID to
        // the empty string.
        clickRow(tracks, 0);
        choose(R.string.menu_item_delete);
        assertFalse(two.isInAlbum());
        assertEquals("", two.albumID);
        assertTrue(one.isInAlbum());
        // The view is fetched again so the count is read from the refreshed list.
        tracks = pages.findViewById(R.id.albumTracksView);
        assertEquals(1, tracks.getAdapter().getCount());
        assertSame(one, tracks.getAdapter().getItem(0));
    }

    @Test
    public void longPressOnAnAlbumTrackActsOnThatTrack() throws Exception {
        startGame(1);
        album("Tape", 2);
        MainPages pages = open(R.id.albumsMainButton);
        clickRow(pages.findViewById(R.id.albumsListView), 0);
        choose(R.string.open_menu);
        ListView tracks = pages.findViewById(R.id.albumTracksView);
        Tracks second = (Tracks) tracks.getAdapter().getItem(1);

        // A long press on the laid-out row opens the context menu; idling the main looper lets it
        // appear before choose runs.
        laidOutRow(tracks, 1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        choose(R.string.menu_item_delete);
        assertFalse(second.isInAlbum());
        tracks = pages.findViewById(R.id.albumTracksView);
        assertEquals(1, tracks.getAdapter().getCount());
        assertTrue(((Tracks) tracks.getAdapter().getItem(0)).isInAlbum());
    }

    @Test
    public void mixtapeAndContractAlbumTakeOnlyTheirTracks() throws Exception {
        startGame(1);
        Albums deal = new Albums("Label #1");
        deal.isContract = true;
        actor().setAlbums(deal);
        Albums tape = new Albums("Mixtape: Tape");
        tape.mixtape = true;
        // The mixtape is added last, so it is row 0 and the contract album is row 1.
        actor().setAlbums(tape);
        Labels label = new Labels("Label", 1, 0, 0, 0);
        label.startContract = true;
        // The label wants style index 1, which matches a track of style 2 because tracks count
        // styles from 1.
        label.contractStyle = 1;
        MainActivity.save.getLabelsList().add(label);

        MainPages pages = open(R.id.albumsMainButton);
        clickRow(pages.findViewById(R.id.albumsListView), 0);
        choose(R.string.open_menu);
        click(pages, R.id.addAlbumTrack);
        // An empty track list turns the add button into a toast instead of a dialog.
        assertEquals(str(R.string.no_enouth_track), ShadowToast.getTextOfLatestToast());

        Tracks plain = recordedTrack("Plain", 1);
        Tracks styled = recordedTrack("Styled", 2);
        click(pages, R.id.addAlbumTrack);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 is Plain; the mixtape refuses it with a toast, and confirming adds nothing.
        clickItem(dialog.findViewById(R.id.addTracksDialogList), 1);
        assertEquals(str(R.string.album_track_mixtape_conflict_message), ShadowToast.getTextOfLatestToast());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(plain.isInAlbum());

        pages.onBackPressed();
        clickRow(pages.findViewById(R.id.albumsListView), 1);
        choose(R.string.open_menu);
        click(pages, R.id.addAlbumTrack);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choice = dialog.findViewById(R.id.addTracksDialogList);
        // In the contract album Plain (style 1) is refused for the label's style, while item 0,
        // Styled (style 2), is accepted.
        clickItem(choice, 1);
        assertEquals(str(R.string.album_track_lable_conflict_message), ShadowToast.getTextOfLatestToast());
        clickItem(choice, 0);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(deal.id, styled.albumID);
        assertFalse(plain.isInAlbum());
    }

    @Test
    public void contractAlbumFollowsTheLabelsOfTheGameInPlay() throws Exception {
        // A first game in which a contract album checks a started label wanting another style.
        startGame(1);
        Labels first = new Labels("First", 1, 0, 0, 0);
        first.startContract = true;
        // Index 5 names a style other than the new track's style 1, so the contract refuses it.
        first.contractStyle = 5;
        MainActivity.save.getLabelsList().add(first);
        contractAlbumWithTrack();
        assertEquals(str(R.string.album_track_lable_conflict_message), ShadowToast.getTextOfLatestToast());

        // The next game, started in the same run, has a contract for style 1.
        clearPageFlags();
        startGame(2);
        Labels second = new Labels("Second", 1, 0, 0, 0);
        second.startContract = true;
        // Index 0 matches style 1, so here the track is accepted; this shows the check uses the
        // labels of the game in play.
        second.contractStyle = 0;
        MainActivity.save.getLabelsList().add(second);
        Tracks track = contractAlbumWithTrack();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(actor().getAlbumsList().get(0).id, track.albumID);
    }

    @Test
    public void deletingAnAnnouncedAlbumFreesItsTracksAndCostsFans() throws Exception {
        startGame(1);
        Albums album = album("First", 2);
        album.anons = true;
        album.ratingExpectations = 50;
        actor().setReputation(200);
        Albums deal = new Albums("Label #1");
        deal.isContract = true;
        // The contract album is added last, so it is row 0, and its menu lacks the delete item.
        actor().setAlbums(deal);

        MainPages pages = open(R.id.albumsMainButton);
        ListView list = pages.findViewById(R.id.albumsListView);
        clickRow(list, 0);
        assertFalse(menuTitles().contains(str(R.string.menu_album_delete)));
        ShadowDialog.getLatestDialog().dismiss();

        clickRow(list, 1);
        choose(R.string.menu_album_delete);
        // 50% of 30% of 200 fans
        assertEquals(170, actor().getReputation());
        for (Tracks track : actor().getTrackList()) {
            assertFalse(track.isInAlbum());
            assertEquals("", track.albumID);
        }
        assertEquals(1, actor().getAlbumsList().size());
        assertSame(deal, actor().getAlbumsList().get(0));
        assertEquals(1, ((ListView) pages.findViewById(R.id.albumsListView)).getAdapter().getCount());
    }

    @Test
    public void albumPriceIsChosenFromOneToForty() throws Exception {
        startGame(1);
        Albums album = album("First", 4);
        MainPages pages = openAlbumMarketing(0);

        click(pages, R.id.priceMarketingButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // one dollar for each unreleased track
        assertEquals("4$", dialogText(dialog, R.id.pricePromotionCount));
        assertEquals("Recommended price: 4$", dialogText(dialog, R.id.promotionPriceText));
        // Three clicks from the recommended 4$ give 7$, which confirming stores in playerPryce.
        for (int i = 0; i < 3; i++) click(dialog.findViewById(R.id.promotionPriceRightButton));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(7, album.playerPryce);

        click(pages, R.id.priceMarketingButton);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("7$", dialogText(dialog, R.id.pricePromotionCount));
        View left = dialog.findViewById(R.id.promotionPriceLeftButton);
        View right = dialog.findViewById(R.id.promotionPriceRightButton);
        // From 7, ten left clicks stop at 1$ and hide the left arrow; 45 right clicks stop at 40$
        // and hide the right arrow.
        for (int i = 0; i < 10; i++) click(left);
        assertEquals("1$", dialogText(dialog, R.id.pricePromotionCount));
        assertEquals(View.INVISIBLE, left.getVisibility());
        for (int i = 0; i < 45; i++) click(right);
        assertEquals("40$", dialogText(dialog, R.id.pricePromotionCount));
        assertEquals(View.INVISIBLE, right.getVisibility());
        // Cancelling discards the changes in the dialog and keeps the stored 7.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(7, album.playerPryce);
    }

    @Test
    public void albumAnnounceIsFreeAndPromotionComesAfterRelease() throws Exception {
        startGame(1);
        Albums released = album("Out", 4);
        released.setRelease(true);
        Albums album = album("First", 4);
        actor().setMoney(100);
        MainPages pages = openAlbumMarketing(0);

        // Row 0 is First, which is unreleased, so its promotion is disabled.
        assertFalse(pages.findViewById(R.id.promotionMarketingButton).isEnabled());
        click(pages, R.id.anonsMarketingButton);
        assertTrue(album.anons);
        assertEquals(5, album.anonsDays);
        // Announcing an album takes no token; the count stays at 0.
        assertEquals(0, actor().reclameToken);
        assertEquals("Announced (5)", text(pages, R.id.anonseTextButton));
        assertFalse(pages.findViewById(R.id.anonsMarketingButton).isEnabled());

        pages.onBackPressed();
        clickRow(pages.findViewById(R.id.albumsListView), 1);
        choose(R.string.menu_album_marketing);
        assertTrue(pages.findViewById(R.id.promotionMarketingButton).isEnabled());
        // respect 1: 25$ a day for an album
        click(pages, R.id.promotionMarketingButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.promotionPriceRightButton));
        // One right click gives 2 days, so at 25$ a day the price is 50$, taken from the 100 held.
        assertEquals("Price: 50$", dialogText(dialog, R.id.promotionPriceText));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(50, actor().getMoney());
        assertEquals(2, released.promotionDays);
        assertTrue(released.startPromotion);
        assertEquals(50, released.getCostsMoney());
        assertEquals("Costs: 50", text(pages, R.id.costsMarketing));

        click(pages, R.id.promotionMarketingButton);
        // A second promotion of the same album is refused with the money toast, and money stays at
        // 50.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(str(R.string.enough_money_massage), ShadowToast.getTextOfLatestToast());
        assertEquals(50, actor().getMoney());
    }

    @Test
    public void albumReleaseRatesItsTracks() throws Exception {
        startGame(1);
        Albums album = album("First", 4);
        MainPages pages = openAlbumMarketing(0);

        click(pages, R.id.releaseMarketingButton);
        assertTrue(album.isRelease());
        assertTrue(album.saleON);
        assertTrue(album.startRelease);
        // Releasing an album also releases and rates each of its tracks, each getting the
        // single-track score of 8.25.
        for (Tracks track : album.getTracks()) {
            assertTrue(track.isRelease());
            assertEquals(8.25, track.pointer, 1e-9);
            assertEquals("Ace", track.player);
        }
        // the mean 8.25 rounded half up to one decimal, less 2 for four tracks sharing style and topic
        assertEquals(6.3, album.getRating(), 1e-9);
        assertEquals(2, album.repeatCount);
        assertEquals("First", MainActivity.save.newsList.get(0).getTrackAlbumName());
        assertFalse(MainActivity.save.newsList.get(0).isTrack());
        assertEquals(3, album.comments.size());
        assertTrue(page(pages) instanceof AlbumsActivity);
    }

    @Test
    public void albumReleaseNeedsFourFinishedTracksAndTheContractCount() throws Exception {
        startGame(1);
        album("Short", 3);
        Albums unfinished = album("Draft", 4);
        unfinished.getTracks().get(0).masteringProgress2 = 3;
        Albums deal = album("Label #1", 4);
        deal.isContract = true;
        Labels label = new Labels("Label", 1, 0, 0, 0);
        label.startContract = true;
        label.contractTracksCount = 5;
        MainActivity.save.getLabelsList().add(label);

        MainPages pages = open(R.id.albumsMainButton);
        // Newest first, rows 0 to 2 are the contract album with one track short of five, the album
        // with an unfinished track, and the album of three.
        for (int position = 0; position < 3; position++) {
            clickRow(pages.findViewById(R.id.albumsListView), position);
            choose(R.string.menu_album_marketing);
            click(pages, R.id.releaseMarketingButton);
            assertEquals(str(R.string.album_no_finish_massage), ShadowToast.getTextOfLatestToast());
            // Clearing the toasts means each loop pass must show its own toast, not the one left
            // from the pass before.
            ShadowToast.reset();
            assertTrue(page(pages) instanceof Marketing);
            pages.onBackPressed();
        }
        // None of the three attempts released an album or any track.
        for (Albums album : actor().getAlbumsList()) assertFalse(album.getAlbumName(), album.isRelease());
        for (Tracks track : actor().getTrackList()) assertFalse(track.isRelease());
    }

    // --- helpers ---

    private void startGame(int slot) throws Exception {
        answerConsent();
        // Starts or replaces the game in the given slot and keeps its screen in main for open.
        main = newGame(startApp(), slot, "Ace");
        // A style and topic of the month that no test track has.
        MainActivity.save.actualStyle = 12;
        MainActivity.save.actualTopic = 12;
    }

    /** An unreleased album (first in the list) holding new recorded tracks. */
    private static Albums album(String name, int tracks) {
        Albums album = new Albums(name);
        for (int i = 1; i <= tracks; i++) {
            // Each track is recorded in style 1 and tagged with the new album's id.
            Tracks track = recordedTrack(name + " " + i, 1);
            track.setInAlbum(true);
            track.albumID = album.id;
        }
        // Runs after every track carries album.id; later tests read these tracks through
        // getTracks.
        album.resetTrackList();
        actor().setAlbums(album);
        return album;
    }

    /** In a contract album, offers the first free track (a new one in style 1) to be added. */
    private Tracks contractAlbumWithTrack() throws Exception {
        // The contract album is added last so it is row 0; the new track is row 0 of the add
        // dialog.
        Albums deal = new Albums("Label #1");
        deal.isContract = true;
        actor().setAlbums(deal);
        Tracks track = recordedTrack("Deal track", 1);
        MainPages pages = open(R.id.albumsMainButton);
        clickRow(pages.findViewById(R.id.albumsListView), 0);
        choose(R.string.open_menu);
        click(pages, R.id.addAlbumTrack);
        // Selects the track but leaves the dialog open, so the caller checks the toast or
        // confirms.
        clickItem(((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.addTracksDialogList), 0);
        return track;
    }

    /** Presses a tile of the main screen's studio tab, which opens a game page. */
    private MainPages open(int tile) throws Exception {
        click(main, tile);
        MainPages pages = next(main);
        // Idling the main looper runs the page's pending work before rows are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        return pages;
    }

    private MainPages openTrackMarketing(int position) throws Exception {
        MainPages pages = open(R.id.recordingMainButton);
        clickRow(pages.findViewById(R.id.trackRecordingList), position);
        // The row's marketing menu item swaps the page, and the check makes sure Marketing is
        // shown before the caller acts.
        choose(R.string.menu_album_marketing);
        assertTrue(page(pages) instanceof Marketing);
        return pages;
    }

    private MainPages openAlbumMarketing(int position) throws Exception {
        MainPages pages = open(R.id.albumsMainButton);
        clickRow(pages.findViewById(R.id.albumsListView), position);
        // Works like openTrackMarketing, but from the albums list.
        choose(R.string.menu_album_marketing);
        assertTrue(page(pages) instanceof Marketing);
        return pages;
    }

    /** Fills in and confirms the new album dialog of the albums page. */
    private static Dialog newAlbum(MainPages pages, String name, boolean mixtape) {
        click(pages, R.id.addAlbumTrack);
        // Returned even when the album is refused, so callers can check whether the dialog is
        // still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.albumEditText)).setText(name);
        // The mixtape button is pressed before create, so the flag is set when the album is built.
        if (mixtape) click(dialog.findViewById(R.id.mixtapeButton));
        click(dialog.findViewById(R.id.createAlbumButton));
        return dialog;
    }

}
