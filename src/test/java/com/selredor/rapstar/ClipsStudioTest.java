/*
 * Robolectric tests that drive the game's clip, studio equipment and awards pages through their
 * buttons, dialogs and toasts, then check the state left in the player from actor() and in
 * MainActivity.save. Each test first calls startGame, which stores the new game's activity in
 * main; open presses one of main's tiles and returns the MainPages activity that follows. Fixtures
 * such as releasedTrack and clip write straight into the player's lists before a page is opened,
 * so the page's list shows them. The tapping helpers (click, press, choose, text, next,
 * laidOutRow) come from the GameTestCase base.
 */
package com.selredor.rapstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.selredor.rapstar.Activity.AwardsActivity;
import com.selredor.rapstar.Activity.ClipMarketingActivity;
import com.selredor.rapstar.Activity.ClipsActivity;
import com.selredor.rapstar.Activity.ClipsRecordActivity;
import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Activity.MainPages;
import com.selredor.rapstar.Activity.StartPage;
import com.selredor.rapstar.Activity.StudioActivity;
import com.selredor.rapstar.Classes.Albums;
import com.selredor.rapstar.Classes.AlbumsOld;
import com.selredor.rapstar.Classes.Clip;
import com.selredor.rapstar.Classes.Items;
import com.selredor.rapstar.Classes.Player;
import com.selredor.rapstar.Classes.RecordingStudio;
import com.selredor.rapstar.Classes.Tracks;
import com.selredor.rapstar.Classes.TracksOld;
import com.selredor.rapstar.SavesDB.Awards;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs of clips (a new clip, its marketing, deleting it), the studio's equipment and level, and
 * the awards page.
 */
public class ClipsStudioTest extends GameTestCase {

    /**
     * Activity of the game begun by startGame; open presses its tiles, and the studio alarm test
     * reads its icon.
     */
    private MainActivity main;

    @Test
    public void newClipSplitsItsBudgetOverItsParts() throws Exception {
        startGame();
        Tracks track = releasedTrack("Hit");
        actor().setMoney(1000);
        MainPages pages = open(R.id.clipsButton);
        assertTrue(page(pages) instanceof ClipsActivity);
        click(pages, R.id.newTrackButton);
        assertTrue(page(pages) instanceof ClipsRecordActivity);

        // Each press adds 5% to a part: 8 presses of location give 40%, 4 of story 20% and 6 of
        // decoration 30%. That leaves 10%, so the third extras press finds nothing to share and
        // extras stops at 10%.
        press(pages, R.id.addLocations, 8);
        press(pages, R.id.addStory, 4);
        press(pages, R.id.addDecorations, 6);
        press(pages, R.id.addExtras, 3);
        assertEquals("10%", text(pages, R.id.countExtras));
        assertEquals("Budget left to share: 0%", text(pages, R.id.clipsPointDistribute));
        assertEquals(View.INVISIBLE, pages.findViewById(R.id.addLocations).getVisibility());
        // One extras step back frees 5%, and the add buttons, hidden while 0% was left, show
        // again.
        press(pages, R.id.delExtras, 1);
        assertEquals("Budget left to share: 5%", text(pages, R.id.clipsPointDistribute));
        assertEquals(View.VISIBLE, pages.findViewById(R.id.addLocations).getVisibility());
        press(pages, R.id.addExtras, 1);
        assertEquals("40%", text(pages, R.id.locationCountClips));
        ((EditText) pages.findViewById(R.id.budgetEdit)).setText("1000");
        ((SeekBar) pages.findViewById(R.id.seekBarReclameClips)).setProgress(2);
        assertEquals(str(R.string.middle_reclame_clip), text(pages, R.id.raclameClipsCount));
        click(pages, R.id.recordClip);

        assertEquals(1, actor().clipsList.size());
        Clip clip = actor().clipsList.get(0);
        assertEquals("Hit", clip.clipName);
        assertEquals(1000, clip.costs);
        assertEquals(0, actor().getMoney());
        assertTrue(track.clip);
        // With a 1000$ budget, the 40/20/30/10 shares give 400$, 200$, 300$ and 100$. The story
        // share is kept in the scenery field.
        assertEquals(Arrays.asList(400L, 200L, 300L, 100L),
                Arrays.asList(spent(clip, "location"), spent(clip, "scenery"), spent(clip, "decoration"), spent(clip, "extras")));
        // advertising level 2 pays 0.2$ a view; at respect 1 filming takes 4 days of 15 energy
        assertEquals(0.2, clip.reclameMoney, 1e-9);
        assertEquals(4, clip.dayRecording);
        assertEquals(15, clip.energyRecording);
        assertTrue(page(pages) instanceof ClipsActivity);
        // The new clip's card shows a rating of 0%.
        assertEquals("0%", ((TextView) clipRow(pages, 0).findViewById(R.id.clipsRatingProgress)).getText().toString());
    }

    @Test
    public void newClipNeedsATrackABudgetItsPlayerCanPayAndAllPointsShared() throws Exception {
        startGame();
        Tracks track = releasedTrack("Hit");
        // With the only track unreleased, recording shows the selected track error even though 10$
        // is affordable.
        track.setRelease(false);
        actor().setMoney(50);
        MainPages pages = open(R.id.clipsButton);
        click(pages, R.id.newTrackButton);
        ((EditText) pages.findViewById(R.id.budgetEdit)).setText("10");
        click(pages, R.id.recordClip);
        assertEquals(str(R.string.selected_track_error), ShadowToast.getTextOfLatestToast());

        pages.onBackPressed();
        track.setRelease(true);
        click(pages, R.id.newTrackButton);
        EditText budget = pages.findViewById(R.id.budgetEdit);
        // An empty budget field is rejected with the budget error.
        click(pages, R.id.recordClip);
        assertEquals(str(R.string.budget_error), ShadowToast.getTextOfLatestToast());
        // a number too large to read is no budget
        budget.setText("99999999999");
        // The toast is reset because the expected text matches the previous one; without the
        // reset, the old toast would pass the check.
        ShadowToast.reset();
        click(pages, R.id.recordClip);
        assertEquals(str(R.string.budget_error), ShadowToast.getTextOfLatestToast());
        // 60$ is more than the player's 50$.
        budget.setText("60");
        click(pages, R.id.recordClip);
        assertEquals(str(R.string.enough_money_massage), ShadowToast.getTextOfLatestToast());
        budget.setText("50");
        ShadowToast.reset();
        click(pages, R.id.recordClip);
        // A budget equal to the player's 50$ passes the money check. With no points shared,
        // recording does nothing and shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(actor().clipsList.isEmpty());

        // 20 presses of 5% share the whole budget, so the clip is recorded and all 50$ is spent.
        press(pages, R.id.addStory, 20);
        click(pages, R.id.recordClip);
        assertEquals(1, actor().clipsList.size());
        assertEquals(0, actor().getMoney());

        // filming has begun: no second clip until it is done
        click(pages, R.id.newTrackButton);
        assertEquals(str(R.string.recording_clip_message), ShadowToast.getTextOfLatestToast());
        assertTrue(page(pages) instanceof ClipsActivity);
    }

    @Test
    public void clipAnnounceTakesATokenAndRaisesExpectations() throws Exception {
        startGame();
        Clip clip = clip("Hit");
        actor().reclameToken = 1;
        MainPages pages = openClipMarketing(0);

        click(pages, R.id.anonsClipMarketingButton);
        // The announcement sets popularity to 80, and the page shows this as the expectations.
        assertEquals(80, clip.popularityRating);
        assertTrue(clip.anonseFlag);
        assertEquals(str(R.string.anonse_message_marketing_clip), ShadowToast.getTextOfLatestToast());
        assertEquals("Expectations: 80%", text(pages, R.id.expectationsClipMarketing));
        // Afterwards the button is disabled and the token count on screen drops to 0.
        assertFalse(pages.findViewById(R.id.anonsClipMarketingButton).isEnabled());
        assertEquals(0, actor().reclameToken);
        assertEquals("0", text(pages, R.id.reclameTokenCount));
    }

    @Test
    public void clipAnnounceWithoutATokenOffersAVideoForOne() throws Exception {
        startGame();
        Clip clip = clip("Hit");
        MainPages pages = openClipMarketing(0);

        click(pages, R.id.anonsClipMarketingButton);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.no_reclame_token_massage), ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        // Accepting the video offer only grants one token. The clip is not announced: its flag
        // stays false and its popularity stays at 60.
        click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, actor().reclameToken);
        assertEquals("1", text(pages, R.id.reclameTokenCount));
        assertEquals(60, clip.popularityRating);
        assertFalse(clip.anonseFlag);
    }

    @Test
    public void clipPromotionCostsTheDaysChosen() throws Exception {
        startGame();
        Clip clip = clip("Hit");
        clip.release = true;
        actor().setMoney(100);
        MainPages pages = openClipMarketing(0);

        // respect 1: 25$ a day
        click(pages, R.id.promotionClipMarketingButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Days: 0", dialogText(dialog, R.id.pricePromotionCount));
        View right = dialog.findViewById(R.id.promotionPriceRightButton);
        // Twelve presses stop at the 10-day cap, and the right button hides there.
        for (int i = 0; i < 12; i++) click(right);
        assertEquals("Days: 10", dialogText(dialog, R.id.pricePromotionCount));
        assertEquals(View.INVISIBLE, right.getVisibility());
        // Eight steps back leave 2 days, and 2 × 25$ = 50$.
        for (int i = 0; i < 8; i++) click(dialog.findViewById(R.id.promotionPriceLeftButton));
        assertEquals("Price: 50$", dialogText(dialog, R.id.promotionPriceText));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        assertEquals(50, actor().getMoney());
        assertEquals(2, clip.promotionDays);
        assertTrue(clip.promotionFlag);
        assertEquals(50, clip.promotionCosts);
        assertEquals(str(R.string.reclame_start_message), ShadowToast.getTextOfLatestToast());
        // Confirming spends the money and returns to the clips list.
        assertTrue(page(pages) instanceof ClipsActivity);

        // The second promotion is started from the list's menu, because the first one closed the
        // marketing page.
        clickClipMenu(pages, 0, R.string.menu_album_marketing);
        click(pages, R.id.promotionClipMarketingButton);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Two days again cost 50$, which equals the 50$ left, and this is refused. The player must
        // have more than the price, and the marketing page stays open.
        click(dialog.findViewById(R.id.promotionPriceRightButton));
        click(dialog.findViewById(R.id.promotionPriceRightButton));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(str(R.string.enough_money_massage), ShadowToast.getTextOfLatestToast());
        assertEquals(50, actor().getMoney());
        assertTrue(page(pages) instanceof ClipMarketingActivity);
    }

    @Test
    public void clipReleaseWaitsForTheEndOfFilmingAndRatesTheSpending() throws Exception {
        startGame();
        Clip clip = clip("Hit");
        MainPages pages = openClipMarketing(0);
        // Filming is not finished, so release is refused.
        click(pages, R.id.releaseClipMarketingButton);
        assertEquals(str(R.string.clip_no_finish), ShadowToast.getTextOfLatestToast());
        assertFalse(clip.release);

        pages.onBackPressed();
        // Calling daysRecording once per filming day finishes the clip, and the release then goes
        // through.
        for (int day = 0; day < clip.dayRecording; day++) clip.daysRecording();
        clickClipMenu(pages, 0, R.string.menu_album_marketing);
        click(pages, R.id.releaseClipMarketingButton);
        assertTrue(clip.release);
        assertTrue(clip.saleON);
        // respect 1 rates 200$ of spending, for a Life clip 25% on location, 30% on scenery, 20%
        // on decoration and 25% on extras; 40$ of the 50$ for location is grade 8, 40$ of the 60$
        // for scenery grade 6, and (8+6+10+10)/4 = 8
        assertEquals(8, clip.locationRating);
        // Decoration spent 50$ against its 40$ share and still grades 10.
        assertEquals(10, clip.decorationRating);
        assertEquals(8.0, clip.rating, 1e-9);
        // Release sets popularity to 70.
        assertEquals(70, clip.popularityRating);
        // The release month is counted in months from year 0. For example, month 3 of year 2 gives
        // 3 + 2·12 = 27.
        assertEquals(MainActivity.save.month + MainActivity.save.year * 12, clip.monthRelease);
        assertTrue(page(pages) instanceof ClipsActivity);
    }

    @Test
    public void deletedClipLeavesTheListAndReturnsHalfItsCost() throws Exception {
        startGame();
        Clip first = clip("First");
        clip("Second");
        clip("Third");
        // The track list is newest first, so entry 0 is the track of the clip "Third".
        Tracks third = actor().getTrackList().get(0);
        actor().setMoney(50);
        // clip adds each clip at index 0, so the rows read Third, Second, First.
        MainPages pages = open(R.id.clipsButton);

        // Row 0 is Third. Deleting it returns half of its 200$ cost, 50$ → 150$, and clears its
        // track's clip flag.
        clickClipMenu(pages, 0, R.string.menu_album_delete);
        // The delete dialog is the framework AlertDialog, not the appcompat one used on the
        // marketing page, so the cast must name android.app.
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(150, actor().getMoney());
        assertFalse(third.clip);
        assertEquals(2, actor().clipsList.size());

        RecyclerView list = pages.findViewById(R.id.trackRecordingList);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Second", ((TextView) clipRow(pages, 0).findViewById(R.id.clipsTrackName)).getText().toString());
        // Row 1 must now open First, which shows that the menu's positions follow the shortened
        // list.
        clickClipMenu(pages, 1, R.string.menu_album_marketing);
        assertSame(first, ClipMarketingActivity.clip);

        // the card's own delete button does the same
        pages.onBackPressed();
        click(clipRow(pages, 0).findViewById(R.id.clipDelete));
        click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Second's deletion returns another 100$.
        assertEquals(250, actor().getMoney());
        assertEquals(Arrays.asList(first), actor().clipsList);
        assertEquals("First", ((TextView) clipRow(pages, 0).findViewById(R.id.clipsTrackName)).getText().toString());
    }

    @Test
    public void newClipCanBeginOnceTheClipBeingShotIsDeleted() throws Exception {
        startGame();
        clip("Hit");
        MainPages pages = open(R.id.clipsButton);
        click(pages, R.id.newTrackButton);
        // The clip being filmed blocks a new one.
        assertEquals(str(R.string.recording_clip_message), ShadowToast.getTextOfLatestToast());

        click(clipRow(pages, 0).findViewById(R.id.clipDelete));
        click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Deleting it lets the record page open.
        click(pages, R.id.newTrackButton);
        assertTrue(page(pages) instanceof ClipsRecordActivity);
    }

    @Test
    public void equipmentIsPutIntoAnEmptySlot() throws Exception {
        startGame();
        // The studio's starting slots are used below: 0 holds a microphone, 1 a sound card, 2 is
        // filled and 3 is an empty extra slot.
        RecordingStudio studio = MainActivity.save.getStudio();
        Items headphones = new Items(Items.HEADPHONES, 2, 2, 100);
        Items microphone = new Items(Items.MICROPHONE, 3, 2, 200);
        studio.getItemsList().addAll(Arrays.asList(headphones, microphone));
        MainPages pages = open(R.id.studioItemButton);
        assertTrue(page(pages) instanceof StudioActivity);

        // an extra slot takes any kind the studio does not have yet
        clickSlot(pages, 3);
        assertEquals(Arrays.asList(str(R.string.add_item_studio)), menuTitles());
        choose(R.string.add_item_studio);
        ListView offer = ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialogList);
        assertEquals(1, offer.getAdapter().getCount());
        assertSame(headphones, offer.getAdapter().getItem(0));
        clickItem(offer, 0);
        assertSame(headphones, studio.getStudioItem().get(3));
        // The chosen item leaves storage.
        assertEquals(Arrays.asList(microphone), studio.getItemsList());

        // a main slot, once emptied, takes only its own kind
        clickSlot(pages, 0);
        choose(R.string.del_item_to_studio);
        clickSlot(pages, 0);
        choose(R.string.add_item_studio);
        offer = ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialogList);
        assertEquals(2, offer.getAdapter().getCount());
        clickItem(offer, 0);
        assertSame(microphone, studio.getStudioItem().get(0));
        assertEquals(1, studio.getItemsList().size());
        assertEquals(1, studio.getItemsList().get(0).getLevel());
    }

    @Test
    public void equipmentIsReplacedOnlyByItsOwnKindAndRemovedToStorage() throws Exception {
        startGame();
        RecordingStudio studio = MainActivity.save.getStudio();
        Items headphones = new Items(Items.HEADPHONES, 2, 2, 100);
        Items microphone = new Items(Items.MICROPHONE, 3, 2, 200);
        studio.getItemsList().addAll(Arrays.asList(microphone, headphones));
        // Slot 3 is filled with a mixer so that deleting an extra slot can be checked below.
        studio.getStudioItem().set(3, new Items(Items.MIXER, 1, 1, 40));
        MainPages pages = open(R.id.studioItemButton);

        // the microphone replaced goes to storage
        Items replaced = studio.getStudioItem().get(0);
        clickSlot(pages, 0);
        choose(R.string.replace_item_studio);
        ListView offer = ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialogList);
        // Only the microphone in storage is offered for the microphone slot.
        assertEquals(1, offer.getAdapter().getCount());
        clickItem(offer, 0);
        assertSame(microphone, studio.getStudioItem().get(0));
        // The chosen microphone leaves storage, and the replaced one is appended at the end.
        assertEquals(Arrays.asList(headphones, replaced), studio.getItemsList());

        clickSlot(pages, 1);
        choose(R.string.replace_item_studio);
        // No sound card is in storage, so the replace menu shows a toast and slot 1 keeps its
        // level 1 card.
        assertEquals(str(R.string.massage_no_items_to_studio), ShadowToast.getTextOfLatestToast());
        assertEquals(Items.SOUND_CARD, studio.getStudioItem().get(1).getType());
        assertEquals(1, studio.getStudioItem().get(1).getLevel());

        Items mixer = studio.getStudioItem().get(3);
        clickSlot(pages, 3);
        choose(R.string.del_item_to_studio);
        // An extra slot is emptied to null.
        assertNull(studio.getStudioItem().get(3));
        clickSlot(pages, 1);
        choose(R.string.del_item_to_studio);
        // A main slot is not nulled: it keeps a blank sound card of level 0.
        Items blank = studio.getStudioItem().get(1);
        assertEquals(Items.SOUND_CARD, blank.getType());
        assertEquals(0, blank.getLevel());
        // Storage now holds headphones, the old microphone, the mixer and the removed sound card,
        // with the sound card last.
        assertEquals(4, studio.getItemsList().size());
        assertTrue(studio.getItemsList().contains(mixer));
        assertEquals(Items.SOUND_CARD, studio.getItemsList().get(3).getType());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aRowThatShowedAnEmptySlotShowsARealItemAgain() throws Exception {
        startGame();
        RecordingStudio studio = MainActivity.save.getStudio();
        studio.getItemsList().addAll(Arrays.asList(new Items(Items.SOUND_CARD, 0, 1, 30), new Items(Items.SOUND_CARD, 2, 2, 60)));
        MainPages pages = open(R.id.studioItemButton);

        // the empty fourth slot's row, bound again to the microphone
        RecyclerView slots = pages.findViewById(R.id.studioItemList);
        // The holder first laid out for empty slot 3 is rebound to position 0. Binding must switch
        // the item views back on and the empty-slot text off, or a recycled row would show both.
        RecyclerView.ViewHolder holder = slots.getChildViewHolder(laidOutRow(slots, 3));
        ((RecyclerView.Adapter) slots.getAdapter()).onBindViewHolder(holder, 0);
        assertShowsAnItem(holder.itemView);

        // the offer of a blank sound card, shown again for a real one
        clickSlot(pages, 1);
        choose(R.string.replace_item_studio);
        ListView offer = ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialogList);
        // The blank's row view is passed as the convert view for position 1, so the adapter reuses
        // it for the real card and must reset it.
        assertShowsAnItem(offer.getAdapter().getView(1, offer.getAdapter().getView(0, null, offer), offer));
    }

    @Test
    public void wornEquipmentIsRepairedForAQuarterOfItsPrice() throws Exception {
        startGame();
        RecordingStudio studio = MainActivity.save.getStudio();
        Items microphone = studio.getStudioItem().get(0);
        Items soundCard = studio.getStudioItem().get(1);
        microphone.setHeals(10);
        soundCard.setHeals(5);
        MainPages pages = open(R.id.studioItemButton);

        clickSlot(pages, 2);
        // Slot 2 is not worn, so its menu has no repair entry.
        assertFalse(menuTitles().contains(str(R.string.fix_item_studio)));
        ShadowDialog.getLatestDialog().dismiss();

        // the microphone sells for 50$: 12$
        clickSlot(pages, 0);
        choose(R.string.fix_item_studio);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // A quarter of 50$ is 12.5$, and the fraction is dropped, giving 12$. Likewise a quarter
        // of 30$ is 7.5$, giving 7$.
        assertEquals("Repair this item for 12$?", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        // The player had 50$; 50 − 12 = 38.
        assertEquals(38, actor().getMoney());
        // The repair restores wear to maxHeals.
        assertEquals(microphone.maxHeals, microphone.getHeals());
        assertEquals(str(R.string.fix_completed_massage), ShadowToast.getTextOfLatestToast());

        // the sound card sells for 30$: 7$, which needs more than 7$
        actor().setMoney(7);
        clickSlot(pages, 1);
        choose(R.string.fix_item_studio);
        // The player has exactly 7$, which equals the price, so the repair is refused and the wear
        // stays at 5.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(str(R.string.enough_money_massage), ShadowToast.getTextOfLatestToast());
        assertEquals(7, actor().getMoney());
        assertEquals(5, soundCard.getHeals());
    }

    @Test
    public void studioLevelIsRaisedForMoney() throws Exception {
        startGame();
        RecordingStudio studio = MainActivity.save.getStudio();
        actor().setMoney(999);
        MainPages pages = open(R.id.studioItemButton);
        // The upgrade price is shown in thousands: 1К $ is 1000$.
        assertEquals("Upgrade studio: 1\u041a $", text(pages, R.id.upStudioText));

        click(pages, R.id.upStudioButton);
        // 999$ is one short of 1000$.
        assertEquals(str(R.string.enough_money_massage), ShadowToast.getTextOfLatestToast());
        assertEquals(1, studio.getStudioLvl());

        actor().setMoney(1000);
        click(pages, R.id.upStudioButton);
        // Unlike promotion and repair, exactly 1000$ is enough here, leaving 0$.
        assertEquals(2, studio.getStudioLvl());
        assertEquals(5, studio.getStudioItem().size());
        // Level 2 adds a fifth slot, which starts empty and also appears in the list.
        assertNull(studio.getStudioItem().get(4));
        assertEquals(0, actor().getMoney());
        assertEquals("0$", text(pages, R.id.moneyRatingBar));
        // The next upgrade costs 7000$.
        assertEquals("Upgrade studio: 7\u041a $", text(pages, R.id.upStudioText));
        assertEquals(5, ((RecyclerView) pages.findViewById(R.id.studioItemList)).getAdapter().getItemCount());

        // From level 6 the upgrade costs 5000000$. Level 7 hides the button.
        studio.setStudioLvl(6);
        actor().setMoney(5000000);
        click(pages, R.id.upStudioButton);
        assertEquals(7, studio.getStudioLvl());
        assertEquals(0, actor().getMoney());
        assertEquals(View.INVISIBLE, pages.findViewById(R.id.upStudioButton).getVisibility());
    }

    @Test
    public void studioAlarmShowsWhileAMainSlotIsEmpty() throws Exception {
        startGame();
        // A new game starts with every main slot filled, so the alarm is hidden.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.alarmStudioIcon).getVisibility());
        MainPages pages = open(R.id.studioItemButton);
        clickSlot(pages, 0);
        // Emptying main slot 0 leaves the blank item that the alarm reacts to.
        choose(R.string.del_item_to_studio);
        pages.onBackPressed();

        // stored, as each day stores it, then continued from the start page
        offMainThread(() -> { StartPage.saveRepository.update(MainActivity.save); return null; });
        // Restarting the app and continuing slot 1 loads the stored save, whose empty main slot
        // now shows the alarm.
        StartPage again = startApp();
        click(again, R.id.saveSlot1);
        MainActivity continued = next(again);
        assertEquals(View.VISIBLE, continued.findViewById(R.id.alarmStudioIcon).getVisibility());
    }

    @Test
    public void eachAwardListsWhatEarnedIt() throws Exception {
        startGame();
        Player actor = actor();
        Tracks month = releasedTrack("Month hit");
        month.awardMonth = true;
        Tracks year = releasedTrack("Year hit");
        year.awardYear = true;
        releasedTrack("Plain");
        TracksOld oldMonth = new TracksOld("Old month hit", 8);
        oldMonth.monthTrack = true;
        TracksOld oldYear = new TracksOld("Old year hit", 8);
        oldYear.yearTrack = true;
        // Only the flagged entries should be listed; the plain ones must be left out of every
        // award.
        actor.tracksOld.addAll(Arrays.asList(oldYear, oldMonth, new TracksOld("Old plain", 5)));
        Albums gold = new Albums("Gold");
        gold.gold = true;
        Albums platinum = new Albums("Platinum");
        platinum.platinum = true;
        Albums diamond = new Albums("Diamond");
        diamond.diamond = true;
        Albums best = new Albums("Best");
        best.awardYear = true;
        actor.getAlbumsList().addAll(Arrays.asList(gold, platinum, diamond, best, new Albums("Plain")));
        AlbumsOld oldGold = new AlbumsOld("Old gold", 8);
        oldGold.golden = true;
        AlbumsOld oldPlatinum = new AlbumsOld("Old platinum", 8);
        oldPlatinum.platinum = true;
        AlbumsOld oldDiamond = new AlbumsOld("Old diamond", 8);
        oldDiamond.briliant = true;
        AlbumsOld oldBest = new AlbumsOld("Old best", 8);
        oldBest.yearAlbum = true;
        actor.albumsOld.addAll(Arrays.asList(oldGold, oldPlatinum, oldDiamond, oldBest, new AlbumsOld("Old plain", 5)));

        MainPages pages = open(R.id.newsButton);
        assertTrue(page(pages) instanceof AwardsActivity);
        GridView grid = pages.findViewById(R.id.awardsList);
        // The grid has six cells, one per award kind.
        assertEquals(6, grid.getAdapter().getCount());

        // none earned yet
        clickItem(grid, 0);
        assertEquals(str(R.string.no_awards_massage), ShadowToast.getTextOfLatestToast());

        String[][] earned = {
                {str(R.string.award_golden_disc_name), "Gold", "Old gold"},
                {str(R.string.award_platinum_disc_name), "Platinum", "Old platinum"},
                {str(R.string.awawrd_almaz_disc_name), "Diamond", "Old diamond"},
                {str(R.string.awawrd_track_month), "Month hit", "Old month hit"},
                {str(R.string.awawrd_track_year), "Year hit", "Old year hit"},
                {str(R.string.awawrd_album_year), "Best", "Old best"}};
        for (int position = 0; position < 6; position++) {
            // counted as the days and months hand them out
            MainActivity.save.awardsList.get(position).setCount(2);
            View cell = grid.getAdapter().getView(position, null, grid);
            assertEquals(earned[position][0], ((TextView) cell.findViewById(R.id.awardsNameItem)).getText().toString());
            assertEquals("x2", ((TextView) cell.findViewById(R.id.awardsCountItem)).getText().toString());

            clickItem(grid, position);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(earned[position][0], ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
            ListView list = dialog.findViewById(R.id.listViewAwards);
            List<String> names = new ArrayList<>();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                names.add(item instanceof TracksOld ? ((TracksOld) item).name : ((AlbumsOld) item).name);
            }
            // Each dialog lists the current track or album before the old one with the same award.
            assertEquals(earned[position][0], Arrays.asList(earned[position][1], earned[position][2]), names);
            dialog.dismiss();
        }
        // The first cell is the gold album award.
        assertEquals(Awards.ALBUM_GOLD, MainActivity.save.awardsList.get(0).getType());
    }

    // --- helpers ---

    private void startGame() throws Exception {
        // Answers the consent prompt before a new game starts.
        answerConsent();
        main = newGame(startApp(), 1, "Ace");
    }

    /** A released track on topic 0 with a rating of 8 (newest first in the list). */
    private static Tracks releasedTrack(String name) {
        Tracks track = new Tracks(name, 1, 2, 5, 3, MainActivity.save.arrayStyles[0], 1);
        track.topicID = 0;
        // The topic id and text are both taken from entry 0 of the save's topics.
        track.topic = MainActivity.save.AllTopicTracks[0];
        track.pointer = 8;
        track.setRelease(true);
        // setTracks adds the track to the player's list.
        actor().setTracks(track);
        return track;
    }

    /**
     * A clip being filmed (first in the list) for a new released track, on a budget of 200$:
     * 40$ on location, 50$ on decoration, 40$ on scenery and 60$ on extras, with no advertising.
     */
    private static Clip clip(String name) {
        Tracks track = releasedTrack(name);
        track.clip = true;
        Clip clip = new Clip(40, 50, 40, 60, 0, track, 200);
        // Adding at index 0 makes each newer clip row 0, so several clips appear in reverse order
        // of creation.
        actor().clipsList.add(0, clip);
        return clip;
    }

    private static long spent(Clip clip, String part) throws Exception {
        // Reads the field named part plus "Money", e.g. "location" gives locationMoney, by
        // reflection.
        Field money = Clip.class.getDeclaredField(part + "Money");
        money.setAccessible(true);
        return money.getLong(clip);
    }

    /** Presses a tile of the main screen's studio tab, which opens a game page. */
    private MainPages open(int tile) throws Exception {
        click(main, tile);
        MainPages pages = next(main);
        // Idling the main looper lets posted work, such as laying out the page's list, finish
        // before the test reads views.
        shadowOf(Looper.getMainLooper()).idle();
        return pages;
    }

    private MainPages openClipMarketing(int position) throws Exception {
        MainPages pages = open(R.id.clipsButton);
        clickClipMenu(pages, position, R.string.menu_album_marketing);
        // Fails at once if the menu entry opened another page.
        assertTrue(page(pages) instanceof ClipMarketingActivity);
        return pages;
    }

    private static View clipRow(MainPages pages, int position) {
        // The clips page reuses the id trackRecordingList for its list.
        return laidOutRow((RecyclerView) pages.findViewById(R.id.trackRecordingList), position);
    }

    /** Taps a clip's card, which opens its menu, and picks an entry. */
    private static void clickClipMenu(MainPages pages, int position, int entry) {
        // The card's layout takes the tap, not the row itself.
        click(clipRow(pages, position).findViewById(R.id.constrainLayoutClip));
        choose(entry);
    }

    /** The row shows an item's name, level and wear, not the empty slot's text. */
    private static void assertShowsAnItem(View row) {
        assertEquals(View.VISIBLE, row.findViewById(R.id.studioItemName).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.studioItemLVL).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.itemHealsBar).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.nullItemText).getVisibility());
    }

    /** Taps a studio slot, which opens its menu. */
    private static void clickSlot(MainPages pages, int position) {
        // Slots are rows of studioItemList, counted from 0.
        click(laidOutRow((RecyclerView) pages.findViewById(R.id.studioItemList), position));
    }

}
