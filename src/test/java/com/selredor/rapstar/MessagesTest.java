/*
 * Robolectric tests of the messages tab. Each one starts a new game and inserts Messages at index
 * 0 of the actor's messagesList, so the newest message is the first row. It then opens the tab and
 * clicks a row's open or delete button, or the delete-all button, and checks the dialogs, toasts
 * and MainActivity.save that follow. The helpers share the static save: rival() reads the first
 * NPC, dissMessage sets up a running diss against it, and openDissChallenge notifies the adapter
 * of that message before opening it. openMessagesTab must run before any row is read, because it
 * selects the tab and idles the main looper.
 */
package com.selredor.rapstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Activity.MainPages;
import com.selredor.rapstar.Activity.RecordingTracks;
import com.selredor.rapstar.Classes.Albums;
import com.selredor.rapstar.Classes.Labels;
import com.selredor.rapstar.Classes.Messages;
import com.selredor.rapstar.Classes.NPC;
import com.selredor.rapstar.Classes.NpcTracks;
import com.selredor.rapstar.Classes.Tracks;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Job 11: the messages tab. Opening a message and taking its action, deleting one, deleting all.
 */
public class MessagesTest extends GameTestCase {

    @Test
    public void releaseResultMessagesShowTheRating() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        // The track's pointer (7.5), flow rating (6.5) and comments are all set before the message
        // is built. ratingBar() then refreshes the unread counter to 1.
        Tracks track = new Tracks("Hit", 2, 3, 4, 3, "Old School", 1);
        track.pointer = 7.5;
        track.setFlowRating(6.5);
        track.addComments(main);
        messages().add(0, new Messages(Messages.MESSAGE_RELEASE_TRACK, track, main));
        main.ratingBar();
        assertEquals("1", text(main, R.id.messageCount));

        RecyclerView list = openMessagesTab(main);
        assertEquals("Hit", ((TextView) laidOutRow(list, 0).findViewById(R.id.trackAlbumMessageName)).getText().toString());
        click(laidOutRow(list, 0).findViewById(R.id.messageOpenButton));

        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        assertEquals("Hit", ((TextView) rating.findViewById(R.id.trackNameDialog)).getText().toString());
        // A flow rating of 6.5 is shown through rating_flow as the whole number 7.
        assertEquals(main.getString(R.string.rating_flow, 7), ((TextView) rating.findViewById(R.id.flowRating)).getText().toString());
        // The third generated comment fills the third comment view.
        assertEquals(track.comments.get(2), ((TextView) rating.findViewById(R.id.commentsRating3)).getText().toString());
        // Closing the dialog marks the message opened. With no unread message left, the counter
        // becomes INVISIBLE.
        click(rating.findViewById(R.id.closeDialogButton));
        assertFalse(rating.isShowing());
        assertTrue(messages().get(0).isOpened());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.messageCount).getVisibility());

        // Once the tab is open, a message added to the list only shows after the adapter is
        // notified. An album's rating of 8.25 is formatted with track_rating.
        Albums album = new Albums("LP");
        album.setRating(8.25);
        album.addComments(main);
        messages().add(0, new Messages(Messages.MESSAGE_RELEASE_ALBUM, album, main));
        list.getAdapter().notifyDataSetChanged();
        click(laidOutRow(list, 0).findViewById(R.id.messageOpenButton));
        rating = ShadowDialog.getLatestDialog();
        assertEquals("LP", ((TextView) rating.findViewById(R.id.trackNameDialog)).getText().toString());
        assertEquals(main.getString(R.string.track_rating, 8.25), ((TextView) rating.findViewById(R.id.trackRating)).getText().toString());
        assertTrue(messages().get(0).isOpened());
    }

    @Test
    public void aTrackOpenedFromTheAlbumListCountsToItsRatingThoughAnotherWasLeftCounting() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        Albums album = new Albums("LP");
        album.addComments(main);
        // Two album tracks with pointers 0.3 and 2.0.
        for (double rating : new double[] {0.3, 2.0}) {
            Tracks track = new Tracks("Track " + rating, 2, 3, 4, 3, "Old School", 1);
            track.pointer = rating;
            track.addComments(main);
            album.getTracks().add(track);
        }
        messages().add(0, new Messages(Messages.MESSAGE_RELEASE_ALBUM, album, main));
        RecyclerView list = openMessagesTab(main);
        click(laidOutRow(list, 0).findViewById(R.id.messageOpenButton));
        // The album dialog's track list icon opens a second dialog with the list of tracks.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.trackListRatingIcon));
        ListView tracks = ShadowDialog.getLatestDialog().findViewById(R.id.dialogList);

        // the first track's dialog is closed with back while it counts, then the second opens
        clickItem(tracks, 0);
        // The first track's rating dialog is cancelled while its rating still counts up. The
        // second dialog must still reach 2.0, or waitFor never sees the expected text.
        ShadowDialog.getLatestDialog().cancel();
        clickItem(tracks, 1);
        TextView rating = ShadowDialog.getLatestDialog().findViewById(R.id.trackRating);
        waitFor(() -> rating.getText().toString().equals(main.getString(R.string.track_rating, 2.0)));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aRowThatShowedTheNoReleaseMessageShowsTheNextMessagesName() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        messages().add(0, new Messages(Messages.MESSAGE_FEAT, "Rival", true, main));
        messages().add(0, new Messages(Messages.MESSAGE_NO_RELEASE, main));
        RecyclerView list = openMessagesTab(main);
        // The holder bound to the no-release message at row 0 is rebound to the feat message at
        // position 1. Its name view must become visible again and show "Rival".
        RecyclerView.ViewHolder holder = list.getChildViewHolder(laidOutRow(list, 0));
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(holder, 1);
        TextView name = holder.itemView.findViewById(R.id.trackAlbumMessageName);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("Rival", name.getText().toString());
    }

    /** A finished contract's message shows the money paid for it, not the next offer's. */
    @Test
    public void contractResultMessageShowsTheMoneyPaid() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        Labels label = new Labels("Big Label", 1, 0, 0, 1);
        // The contract fields are set after createNewContract(1), so the asserted amounts are the
        // ones chosen here. A contract album rated 8 meets the minimum of 6.
        label.createNewContract(1);
        label.contractAlbumCount = 1;
        label.contractMinPoint = 6;
        label.contractMoney = 12345;
        label.startContract = true;
        MainActivity.save.getLabelsList().add(label);
        MainActivity.save.startContract = true;
        Albums album = new Albums("Big Label #1");
        album.isContract = true;
        album.setRating(8);
        album.startRelease = true;
        MainActivity.save.getActor().getAlbumsList().add(album);
        long money = MainActivity.save.getActor().getMoney();

        // Sleeping one day pays the 12345 contract money, takes the day's dayMoneyDelete and ends
        // the label's contract. The result message is then named after the label.
        click(main, R.id.sleepButton);
        assertEquals(money + 12345 - MainActivity.save.dayMoneyDelete, MainActivity.save.getActor().getMoney());
        assertFalse(label.startContract);

        RecyclerView list = openMessagesTab(main);
        assertEquals("Big Label", ((TextView) laidOutRow(list, 0).findViewById(R.id.trackAlbumMessageName)).getText().toString());
        click(laidOutRow(list, 0).findViewById(R.id.messageOpenButton));
        assertEquals(main.getString(R.string.message_label_positive, "Ace", 12345, "Big Label"), dialogMessage());
    }

    @Test
    public void featOfferMessageShowsTheRivalsAnswer() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        // "Other", added last, is row 0 and shows the negative answer; "Rival" is row 1 and shows
        // the positive one. Both are opened afterwards.
        messages().add(0, new Messages(Messages.MESSAGE_FEAT, "Rival", true, main));
        messages().add(0, new Messages(Messages.MESSAGE_FEAT, "Other", false, main));

        RecyclerView list = openMessagesTab(main);
        click(laidOutRow(list, 0).findViewById(R.id.messageOpenButton));
        assertEquals(main.getString(R.string.message_feat_negative, "Ace"), dialogMessage());
        click(laidOutRow(list, 1).findViewById(R.id.messageOpenButton));
        assertEquals(main.getString(R.string.message_feat_positive, "Ace"), dialogMessage());
        assertTrue(messages().get(0).isOpened() && messages().get(1).isOpened());
    }

    @Test
    public void dissChallengeAcceptedOpensTheRecordingPage() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        RecyclerView list = openMessagesTab(main);
        Dialog diss = openDissChallenge(main, list);
        // The diss dialog titles the challenge as "<rival name> - Beef", from the track added by
        // dissMessage.
        assertEquals(rival().getName() + " - Beef", ((TextView) diss.findViewById(R.id.dissPlayerName)).getText().toString());

        // Accepting keeps the diss running with 29 reaction days. The next page, once the looper
        // is idle, holds RecordingTracks in mainPageContainer.
        click(diss.findViewById(R.id.dissYesButton));
        assertFalse(diss.isShowing());
        assertTrue(MainActivity.save.isDissStatus());
        assertEquals(29, MainActivity.save.dissReactDays);
        MainPages page = next(main);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.mainPageContainer);
        assertTrue(shown instanceof RecordingTracks);
    }

    @Test
    public void dissChallengeRefusedCostsAFifthOfTheReputation() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        // Refusing takes a fifth of the reputation in integer steps: 57 / 5 = 11, and 57 - 11 =
        // 46.
        MainActivity.save.getActor().setReputation(57);
        RecyclerView list = openMessagesTab(main);
        Dialog diss = openDissChallenge(main, list);

        click(diss.findViewById(R.id.dissNoButton));
        assertFalse(diss.isShowing());
        assertFalse(MainActivity.save.isDissStatus());
        assertEquals(46, MainActivity.save.getActor().getReputation());
        assertEquals(main.getString(R.string.diss_no_fans_dawn), ShadowToast.getTextOfLatestToast());
    }

    /** Ignoring costs a token; without one the rewarded video is offered and grants it. */
    @Test
    public void dissChallengeIgnoredForAToken() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        RecyclerView list = openMessagesTab(main);
        Dialog diss = openDissChallenge(main, list);

        // With no token, ignoring opens a separate offer dialog above the diss, which stays
        // showing. The offer's positive answer grants one token, shows it in the header and leaves
        // the diss running.
        click(diss.findViewById(R.id.dissIgnoreButton));
        assertTrue(diss.isShowing());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(diss, offer);
        click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, MainActivity.save.getActor().reclameToken);
        assertEquals("1", text(main, R.id.reclameTokenCount));
        assertTrue(MainActivity.save.isDissStatus());

        // The second ignore spends that token (1 → 0), closes the diss dialog and ends the diss.
        click(diss.findViewById(R.id.dissIgnoreButton));
        assertFalse(diss.isShowing());
        assertEquals(0, MainActivity.save.getActor().reclameToken);
        assertFalse(MainActivity.save.isDissStatus());
    }

    @Test
    public void dissChallengeNoLongerRunningIsCancelled() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        RecyclerView list = openMessagesTab(main);
        // The diss status is cleared after the message exists, so opening it shows the
        // dialog_cancaled text and the status stays false.
        dissMessage(main);
        MainActivity.save.setDissStatus(false);
        list.getAdapter().notifyDataSetChanged();

        click(laidOutRow(list, 0).findViewById(R.id.messageOpenButton));
        assertEquals(main.getString(R.string.dialog_cancaled), dialogMessage());
        assertFalse(MainActivity.save.isDissStatus());
    }

    @Test
    public void deleteOneMessage() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        messages().add(0, new Messages(Messages.MESSAGE_FEAT, "Kept", true, main));
        messages().add(0, new Messages(Messages.MESSAGE_FEAT, "Gone", true, main));
        // After the two inserts, "Kept" sits at index 1 and "Gone" at row 0.
        Messages kept = messages().get(1);
        RecyclerView list = openMessagesTab(main);

        click(laidOutRow(list, 0).findViewById(R.id.mesageDeleteButton));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative answer deletes nothing.
        click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(2, messages().size());

        click(laidOutRow(list, 0).findViewById(R.id.mesageDeleteButton));
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive answer removes row 0 only. The same "Kept" instance moves to index 0, the
        // adapter shrinks to 1, and the unread counter shows the remaining unopened message.
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, messages().size());
        assertSame(kept, messages().get(0));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("1", text(main, R.id.messageCount));
    }

    @Test
    public void deleteAllMessages() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        messages().add(0, new Messages(Messages.MESSAGE_FEAT, "One", true, main));
        messages().add(0, new Messages(Messages.MESSAGE_FEAT, "Two", false, main));
        RecyclerView list = openMessagesTab(main);

        click(main, R.id.deleteAllMessagesButton);
        // Delete-all asks with a framework android.app.AlertDialog. Its negative answer keeps both
        // messages, and its positive answer empties the list and the adapter.
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(2, messages().size());

        click(main, R.id.deleteAllMessagesButton);
        ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(messages().isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    private static List<Messages> messages() {
        // Returns the actor's messagesList field itself, so adds, gets and size checks all act on
        // the game's live list.
        return MainActivity.save.getActor().messagesList;
    }

    private static NPC rival() {
        // The first NPC in playerList, which matches dissPlayerPosition 0 in dissMessage.
        return MainActivity.save.playerList.get(0);
    }

    /** A rival's diss is running against the player, and its challenge is the newest message. */
    private static void dissMessage(MainActivity main) {
        // The "Beef" track goes to the front of the rival's track list, the diss status is set,
        // and the diss message is built from getCopyNpc().
        rival().trackList.add(0, new NpcTracks("Beef", 6.5, 100, rival().getName(), 0));
        MainActivity.save.setDissStatus(true);
        MainActivity.save.dissPlayerPosition = 0;
        messages().add(0, new Messages(Messages.MESSAGE_DISS, rival().getCopyNpc(), main));
    }

    private static Dialog openDissChallenge(MainActivity main, RecyclerView list) {
        dissMessage(main);
        // The message is added after the tab is already open, so the adapter must be notified
        // before row 0 shows it.
        list.getAdapter().notifyDataSetChanged();
        click(laidOutRow(list, 0).findViewById(R.id.messageOpenButton));
        Dialog diss = ShadowDialog.getLatestDialog();
        assertTrue(diss.isShowing());
        return diss;
    }

    private static String dialogMessage() {
        // Asserts that the latest dialog is showing, then returns the text of its
        // android.R.id.message view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static RecyclerView openMessagesTab(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Tab index 3 is the messages tab. Idling the main looper lets its page attach before
        // messagesList is looked up.
        tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.messagesList);
    }

}
