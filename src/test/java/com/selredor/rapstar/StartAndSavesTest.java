/*
 * Tests for the start page, driven through the GameTestCase helpers. They cover the consent screen
 * on the first launch, a new game written to a chosen slot and read back from storage, a stored
 * game reopened on the main screen, and the back dialog that leads from the main screen to the
 * start page. Each test follows the activities in the order they open, using next(). The checks
 * read static state that outlives a single activity: the consent flags on StartPage,
 * StartPage.nextActivityFlag and MainActivity.save.
 */
package com.selredor.rapstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.selredor.rapstar.Activity.GDPRactivity;
import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Activity.StartPage;
import com.selredor.rapstar.SavesDB.Save;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs of the start page: consent, a new game, continuing a stored one, back to the start page.
 */
public class StartAndSavesTest extends GameTestCase {

    @Test
    public void consentIsAskedOnFirstStartOnly() throws Exception {
        StartPage page = startApp();
        // On a first start, the start page opens the consent activity straight away.
        Activity consent = next(page);
        assertTrue(consent instanceof GDPRactivity);
        // Refusing consent and closing the page that follows records an answer (saveGDPR true)
        // whose value is a refusal (resultGDPR false).
        click(consent, R.id.tv_no);
        Activity result = next(consent);
        click(result, R.id.ll_button_close);
        assertTrue(result.isFinishing());
        assertTrue(StartPage.saveGDPR);
        assertFalse(StartPage.resultGDPR);

        // Because an answer is now recorded, a second launch opens no other activity.
        StartPage again = startApp();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void newGameIsStoredInItsSlot() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 2, "Ace");
        // A new game starts with 50$. The stored actor below holds the same 50.
        assertEquals("50$", text(main, R.id.moneyRatingBar));

        StartPage again = startApp();
        // A used slot is labelled with its player's name and an empty slot with "new game". Only
        // slot 2 was used here.
        assertEquals("Slot 2: Ace", text(again, R.id.saveSlot2));
        assertEquals("Slot 1: new game", text(again, R.id.saveSlot1));
        Save stored = readStored(2);
        assertEquals("Ace", stored.getActor().getName());
        assertEquals(50, stored.getActor().getMoney());
        assertEquals(3, stored.getActor().getFlow().getLevel());
    }

    @Test
    public void nameTypedAfterThePointsIsStored() throws Exception {
        answerConsent();
        StartPage page = startApp();
        click(page, R.id.saveSlot3);
        Activity creation = next(page);
        // Two points go to flow before the name is typed and a third after it, so the name is set
        // between point changes and must still survive into the save.
        press(creation, R.id.addFlowStart, 2);
        ((EditText) creation.findViewById(R.id.enterNamePlayer)).setText("Ace");
        click(creation, R.id.addFlowStart);
        click(creation, R.id.nextButt);
        // back from the help pages and Next again: the rivals are not listed twice
        int rivals = MainActivity.save.playerList.size();
        click(creation, R.id.nextButt);
        assertEquals(rivals, MainActivity.save.playerList.size());
        Activity help = next(creation);
        click(help, R.id.cancelHelpButton);
        next(help);
        // The name is checked on the copy in storage for slot 3, not only on MainActivity.save.
        assertEquals("Ace", waitForStored(3).getActor().getName());
    }

    @Test
    public void storedGameContinuesOnTheMainScreen() throws Exception {
        answerConsent();
        newGame(startApp(), 1, "Ace");
        Save stored = readStored(1);
        // The stored save is changed directly: new money and reputation, and a null clip list, to
        // see how loading treats each value.
        stored.getActor().setMoney(1234);
        stored.getActor().setReputation(77);
        stored.getActor().clipsList = null;
        // The repository update runs inside offMainThread rather than on the test thread.
        offMainThread(() -> { StartPage.saveRepository.update(stored); return null; });

        StartPage again = startApp();
        click(again, R.id.saveSlot1);
        MainActivity main = next(again);
        assertEquals("1234$", text(main, R.id.moneyRatingBar));
        assertEquals("77", text(main, R.id.fansRatingBar));
        // The clip list that was stored as null comes back as an empty list after loading.
        assertTrue(MainActivity.save.getActor().clipsList.isEmpty());
        // The regex keeps the first number of the energy label, for example "50/50" gives "50".
        // Comparing it with energyMax shows that a continued game opens with full energy.
        assertEquals(stored.getActor().energyMax + "", text(main, R.id.mainEnergyCount).replaceAll("\\D*(\\d+)\\D.*", "$1"));
    }

    @Test
    public void backOnTheMainScreenAsksThenReturnsToTheStartPage() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        // Back only shows a dialog. The activity keeps running until the positive button is
        // pressed.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(main.isFinishing());
        // Leaving through the dialog sets StartPage.nextActivityFlag.
        assertTrue(StartPage.nextActivityFlag);
    }
}
