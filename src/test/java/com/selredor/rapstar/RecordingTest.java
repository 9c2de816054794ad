/*
 * Drives the recording screens of a new game under Robolectric: a track is made on the recording
 * page, worked through its five stages on the progress page, and reached again from an album's
 * track menu. Every test starts a game with newGame, either directly or through gameWithDemoTrack.
 * Tests add tracks to the actor's list that tracks() returns, open pages with the clicks a player
 * makes, and read results back from the static MainActivity.save. Helpers turn a stage number from
 * 1 to 5 into its row of the progress list, press or reset that row, and confirm resets through
 * the positive button of the latest dialog. The main looper is idled after page changes so new
 * pages and lists are laid out before they are read.
 */
package com.selredor.rapstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.selredor.rapstar.Activity.AlbumTracksActivity;
import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Activity.MainPages;
import com.selredor.rapstar.Activity.RecordingActivity;
import com.selredor.rapstar.Activity.RecordingProgressActivity;
import com.selredor.rapstar.Activity.RecordingTracks;
import com.selredor.rapstar.Classes.Albums;
import com.selredor.rapstar.Classes.Tracks;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 12 and 13: a new track on the recording page, then its five stages on the
 * recording-progress page; and continuing a track's recording from its album.
 */
public class RecordingTest extends GameTestCase {

    /** Pages left open by an earlier test of this class would open again with MainPages. */
    @Before
    public void closePages() {
        // Both flags are static fields on MainPages, so nothing else clears them between the tests
        // of one run.
        MainPages.recordingPage = false;
        MainPages.albumPage = false;
    }

    @Test
    public void newTrackIsAddedToTheTrackList() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        MainPages page = openRecordingPage(main);
        click(page, R.id.newTrackButton);
        assertTrue(page(page) instanceof RecordingActivity);

        ((EditText) page.findViewById(R.id.trackname)).setText("First Hit");
        // Each point starts at 1, and seven points are there to spend: 3 on flow, 2 on text and 2
        // on music use them all, giving the 4, 3 and 3 checked below.
        press(page, R.id.addFlow, 3);
        press(page, R.id.addText, 2);
        press(page, R.id.addMusik, 2);
        ((Spinner) page.findViewById(R.id.spinnerSelectStyle)).setSelection(2);
        ((Spinner) page.findViewById(R.id.featSpinnerRecording)).setSelection(1);
        // Spinner selections reach their listeners through the main looper, so it is idled before
        // the record button is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.findViewById(R.id.record).isEnabled());
        click(page, R.id.record);

        // Recording leaves the creation page and returns to the track list, which now holds one
        // row.
        assertTrue(page(page) instanceof RecordingTracks);
        assertEquals(1, tracks().size());
        Tracks track = tracks().get(0);
        assertEquals("First Hit", track.getTrackname());
        assertEquals(4, track.getFlowPoint());
        assertEquals(3, track.getTextPoint());
        assertEquals(3, track.getMusicPoint());
        assertEquals(MainActivity.save.stylesNames.get(2), track.stringStyle);
        // Spinner position 2 picks stylesNames entry 2, and the stored style number is one-based:
        // arrayStyles[getStyle() - 1] names the same style.
        assertEquals(MainActivity.save.stylesNames.get(2), MainActivity.save.arrayStyles[track.getStyle() - 1]);
        // Feat spinner position 1 names playerList entry 0, one below the spinner position.
        assertEquals(MainActivity.save.playerList.get(0).getName(), track.featName);
        assertEquals(1, ((ListView) page.findViewById(R.id.trackRecordingList)).getAdapter().getCount());
    }

    @Test
    public void newTrackNeedsANameAllPointsAndAnUnusedName() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        // A track named "Taken" already exists, so giving the new track that name must be refused.
        tracks().add(new Tracks("Taken", 2, 4, 3, 3, MainActivity.save.arrayStyles[1], 1));
        MainPages page = openRecordingPage(main);
        click(page, R.id.newTrackButton);
        View record = page.findViewById(R.id.record);

        // Flow is already at its floor of 1, so this press changes nothing and seven points remain
        // to spend.
        click(page, R.id.delFlow);
        assertEquals("1", text(page, R.id.flowPoint));
        assertEquals(page.getString(R.string.set_start_points, 7), text(page, R.id.setPoints));
        // Eight presses against seven free points: the first seven lift flow from 1 to 8, and the
        // eighth is refused, leaving 0 to spend.
        press(page, R.id.addFlow, 8);
        assertEquals("8", text(page, R.id.flowPoint));
        assertEquals(page.getString(R.string.set_start_points, 0), text(page, R.id.setPoints));
        // All points are spent but the name is still empty, so record stays disabled.
        assertFalse(record.isEnabled());

        EditText name = page.findViewById(R.id.trackname);
        name.setText("Taken");
        // Taking a point back leaves one unspent, which keeps record disabled even though a name
        // is now set.
        click(page, R.id.delFlow);
        assertFalse(record.isEnabled());
        // Spending that point on text completes the form: a name is set and no point is left.
        click(page, R.id.addText);
        assertTrue(record.isEnabled());
        // The duplicate name is caught only on the click: a toast appears, no track is added and
        // the creation page stays open.
        click(record);
        assertEquals(page.getString(R.string.track_name_replay_message), ShadowToast.getTextOfLatestToast());
        assertEquals(1, tracks().size());
        assertTrue(page(page) instanceof RecordingActivity);
    }

    /** The name typed once the points are spent (as a soft keyboard does) names the track. */
    @Test
    public void nameTypedAfterThePointsNamesTheTrack() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        MainPages page = openRecordingPage(main);
        click(page, R.id.newTrackButton);
        // Seven presses spend every point before any name exists.
        press(page, R.id.addFlow, 7);
        ((EditText) page.findViewById(R.id.trackname)).setText("Late Name");
        // No point is left, so flow stays at 8; the press only gives the page one more event after
        // the name was typed and before record is clicked.
        click(page, R.id.addFlow);
        click(page, R.id.record);
        assertEquals("Late Name", tracks().get(0).getTrackname());
    }

    @Test
    public void noNewTrackWhileFiveAreUnfinished() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        // Five tracks, none of them released, reach the limit of unfinished tracks.
        for (int i = 0; i < 5; i++) tracks().add(new Tracks("T" + i, 2, 4, 3, 3, MainActivity.save.arrayStyles[1], 1));
        MainPages page = openRecordingPage(main);
        assertFalse(page.findViewById(R.id.newTrackButton).isEnabled());

        // Releasing one leaves four unfinished; the page is left and reopened so the button is
        // read from a new page.
        tracks().get(0).setRelease(true);
        page.onBackPressed();
        page = openRecordingPage(main);
        assertTrue(page.findViewById(R.id.newTrackButton).isEnabled());
    }

    @Test
    public void recordATrackThroughItsFiveStages() throws Exception {
        MainActivity main = gameWithDemoTrack();
        // Enough energy for all 32 paid presses at 10 each.
        MainActivity.save.getActor().energyCount = 1000;
        MainPages page = openProgress(main, 0);
        assertEquals("Demo", text(page, R.id.trackNameProgress));
        Tracks track = tracks().get(0);

        pressStage(page, 1);
        // The first press of stage 1 only opens the beat chooser; choosing to write the beat sets
        // writeBeatStart but adds no progress and costs no energy.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.writeBeatDialog));
        assertTrue(track.writeBeatStart);
        assertEquals(0, track.instrumentalProgress);
        assertEquals(1000, MainActivity.save.getActor().energyCount);
        // From here on, each press adds one step and takes 10 energy, and the main energy counter
        // shows 990 out of the maximum.
        pressStage(page, 1);
        assertEquals(1, track.instrumentalProgress);
        assertEquals(990, MainActivity.save.getActor().energyCount);
        assertEquals(page.getString(R.string.energy_main_page_count, 990, MainActivity.save.getActor().energyMax), text(page, R.id.mainEnergyCount));
        // Six more presses reach the stage maximum of 7, and the stage's reset button then shows.
        pressStage(page, 1, 6);
        assertEquals(7, track.instrumentalProgress);
        assertEquals(7, track.instrumentalProgressMAX);
        assertEquals(View.VISIBLE, stage(page, 1).findViewById(R.id.restoreProgressButton).getVisibility());

        // Stage 2's first press opens the topic list; picking a topic costs nothing, and then
        // seven presses fill the text.
        pressStage(page, 2);
        chooseItem(MainActivity.save.topicNames.indexOf(page.getString(R.string.topic_money)));
        assertEquals(page.getString(R.string.topic_money), track.topic);
        assertEquals(0, track.textProgress);
        pressStage(page, 2, 7);
        assertEquals(7, track.textProgress);

        // Flow fills in four presses; each flow press wears studio item 0 by 3 (100 to 88), and
        // item 1 loses 3 a press over seven earlier presses plus the four of flow (150 to 117).
        pressStage(page, 3, 4);
        assertEquals(4, track.flowProgress);
        assertEquals(4, track.flowProgressMAX);
        assertEquals(3, track.flowLVL);
        assertEquals(100 - 3 * 4, MainActivity.save.getStudio().getStudioItem().get(0).getHeals());
        assertEquals(150 - 3 * (7 + 4), MainActivity.save.getStudio().getStudioItem().get(1).getHeals());

        pressStage(page, 4, 7);
        pressStage(page, 5, 7);
        assertEquals(7, track.masteringProgress1);
        assertEquals(7, track.masteringProgress2);
        // Paid presses come to 7 + 7 + 4 + 7 + 7 = 32, so 320 energy is spent: 1000 - 320 = 680.
        assertEquals(1000 - 10 * (7 + 7 + 4 + 7 + 7), MainActivity.save.getActor().energyCount);
        for (int i = 1; i <= 5; i++)
            assertEquals(page.getString(R.string.work_progress, 100), textOf(stage(page, i), R.id.progressCount));
    }

    @Test
    public void stageWaitsForTheOnesBeforeForEquipmentAndForEnergy() throws Exception {
        MainActivity main = gameWithDemoTrack();
        Tracks track = tracks().get(0);
        MainPages page = openProgress(main, 0);
        String waits = page.getString(R.string.ended_progrees_massage);
        // While instrumental and text are unfinished, stages 3 to 5 each answer with the same
        // toast and advance nothing; the toast is reset so each press is checked on its own.
        for (int stage = 3; stage <= 5; stage++) {
            ShadowToast.reset();
            pressStage(page, stage);
            assertEquals(waits, ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, track.flowProgress + track.masteringProgress1 + track.masteringProgress2);

        // Completing the first two stages by hand and giving a topic opens stage 3, which then
        // also needs heals left on studio item 2.
        track.instrumentalProgress = 7;
        track.textProgress = 7;
        track.topic = page.getString(R.string.topic_money);
        MainActivity.save.getStudio().getStudioItem().get(2).setHeals(0);
        pressStage(page, 3);
        assertEquals(page.getString(R.string.recording_inventar_noHeals_massage), ShadowToast.getTextOfLatestToast());
        // With heals back, 19 energy pays for one press (19 - 10 = 9) but not for a second, which
        // shows the no-energy toast and leaves flow and energy unchanged.
        MainActivity.save.getStudio().getStudioItem().get(2).setHeals(50);
        MainActivity.save.getActor().energyCount = 19;
        pressStage(page, 3);
        assertEquals(1, track.flowProgress);
        pressStage(page, 3);
        assertEquals(page.getString(R.string.no_energy_massage), ShadowToast.getTextOfLatestToast());
        assertEquals(1, track.flowProgress);
        assertEquals(9, MainActivity.save.getActor().energyCount);
    }

    /** At respect 1 the cheapest beat costs 50 and needs more money than that. */
    @Test
    public void boughtBeatFillsTheStageForMoreMoneyThanItsPrice() throws Exception {
        MainActivity main = gameWithDemoTrack();
        Tracks track = tracks().get(0);
        MainPages page = openProgress(main, 0);
        pressStage(page, 1);
        Dialog beats = ShadowDialog.getLatestDialog();

        // Money equal to the price is refused with a toast, and money and progress stay as they
        // were.
        click(beats.findViewById(R.id.buyBeatLowDialog));
        assertEquals(page.getString(R.string.enough_money_massage), ShadowToast.getTextOfLatestToast());
        assertEquals(50, MainActivity.save.getActor().getMoney());
        assertEquals(0, track.instrumentalProgress);

        // One more than the price is enough: the purchase closes the chooser, leaves 1$, fills the
        // stage at once and sets the beat's range to 60 to 80, with the music count drawn inside
        // it.
        MainActivity.save.getActor().setMoney(51);
        click(beats.findViewById(R.id.buyBeatLowDialog));
        assertFalse(beats.isShowing());
        assertEquals(1, MainActivity.save.getActor().getMoney());
        assertEquals("1$", text(page, R.id.moneyRatingBar));
        assertEquals(track.instrumentalProgressMAX, track.instrumentalProgress);
        assertEquals(60, track.minInstr);
        assertEquals(80, track.maxInstr);
        assertTrue(track.getItemMusicCount() >= 60 && track.getItemMusicCount() < 80);
        // The purchase takes no energy, which stays at 50.
        assertEquals(50, MainActivity.save.getActor().energyCount);
    }

    /** A download costs a token; without one the rewarded video is offered and grants it. */
    @Test
    public void downloadedBeatCostsAToken() throws Exception {
        MainActivity main = gameWithDemoTrack();
        Tracks track = tracks().get(0);
        MainPages page = openProgress(main, 0);
        pressStage(page, 1);
        Dialog beats = ShadowDialog.getLatestDialog();

        // With no token, the download offers a rewarded video in an AlertDialog; accepting it
        // grants one token, shown on the counter, but nothing is downloaded yet.
        click(beats.findViewById(R.id.downloadBeatDialog));
        androidx.appcompat.app.AlertDialog offer = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        click(offer.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, MainActivity.save.getActor().reclameToken);
        assertEquals("1", text(page, R.id.reclameTokenCount));
        assertEquals(0, track.instrumentalProgress);

        // The second download spends the token, closes the chooser, marks the beat as a mix and
        // fills the stage with a range of 60 to 85.
        click(beats.findViewById(R.id.downloadBeatDialog));
        assertFalse(beats.isShowing());
        assertEquals(0, MainActivity.save.getActor().reclameToken);
        assertTrue(track.instrumentalMix);
        assertEquals(track.instrumentalProgressMAX, track.instrumentalProgress);
        assertEquals(60, track.minInstr);
        assertEquals(85, track.maxInstr);
    }

    /** Resetting the beat clears the beat chosen: no downloaded mix is left, and it is chosen again. */
    @Test
    public void resetBeatIsChosenAgain() throws Exception {
        MainActivity main = gameWithDemoTrack();
        Tracks track = tracks().get(0);
        // A token and ample energy let both the download and seven written presses go through.
        MainActivity.save.getActor().reclameToken = 1;
        MainActivity.save.getActor().energyCount = 1000;
        MainPages page = openProgress(main, 0);
        pressStage(page, 1);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.downloadBeatDialog));
        // Resetting stage 1 drops the downloaded mix.
        resetStage(page, 1);
        assertFalse(track.instrumentalMix);

        // The reset stage asks for a beat again; this time the beat is written and filled by seven
        // presses.
        pressStage(page, 1);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.writeBeatDialog));
        pressStage(page, 1, 7);
        // Resetting a written beat also clears writeBeatStart, so the next press shows the chooser
        // again instead of adding progress.
        resetStage(page, 1);
        pressStage(page, 1);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.writeBeatDialog).isShown());
        assertFalse(track.writeBeatStart);
    }

    /** A diss topic asks for its target, again on the next press if none was picked. */
    @Test
    public void dissTextTargetsARival() throws Exception {
        MainActivity main = gameWithDemoTrack();
        Tracks track = tracks().get(0);
        MainActivity.save.setDissStatus(true);
        // dissPlayerPosition and the expected rival both use playerList index 1.
        MainActivity.save.dissPlayerPosition = 1;
        String rival = MainActivity.save.playerList.get(1).getName();
        MainPages page = openProgress(main, 0);

        pressStage(page, 2);
        chooseItem(MainActivity.save.topicNames.indexOf(page.getString(R.string.topic_dissrespect)));
        // Closing the target dialog without a choice leaves no target set.
        ShadowDialog.getLatestDialog().cancel();
        assertNull(track.dissPlayerName);
        // The next press goes straight to the target list; item 1 picks the rival and marks the
        // track as a diss awaiting a reaction, with progress still 0 and energy untouched at 50.
        pressStage(page, 2);
        chooseItem(1);
        assertTrue(track.diss);
        assertEquals(rival, track.dissPlayerName);
        assertTrue(track.dissReaction);
        assertEquals(0, track.textProgress);
        assertEquals(50, MainActivity.save.getActor().energyCount);

        // With a target chosen, a press adds text progress.
        pressStage(page, 2);
        assertEquals(1, track.textProgress);
    }

    /** Resetting the text clears it and the stages after it, not the instrumental. */
    @Test
    public void resetAStageClearsItAndTheStagesAfterIt() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        Tracks track = new Tracks("Demo", 2, 4, 3, 3, MainActivity.save.arrayStyles[1], 1);
        track.instrumentalProgress = 7;
        track.textProgress = 7;
        track.flowProgress = 4;
        track.masteringProgress1 = 7;
        track.masteringProgress2 = 7;
        track.topic = "Money";
        tracks().add(track);
        MainPages page = openProgress(main, 0);
        // A filled stage shows its reset button.
        assertEquals(View.VISIBLE, stage(page, 2).findViewById(R.id.restoreProgressButton).getVisibility());

        // Resetting text zeroes text, flow and both mastering stages and clears the topic; the
        // instrumental before it keeps its 7, and stage 2 shows its work button again.
        resetStage(page, 2);
        assertEquals(7, track.instrumentalProgress);
        assertEquals(0, track.textProgress + track.flowProgress + track.masteringProgress1 + track.masteringProgress2);
        assertNull(track.topic);
        assertEquals(View.VISIBLE, stage(page, 2).findViewById(R.id.progressButton).getVisibility());
        assertEquals(page.getString(R.string.work_progress, 0), textOf(stage(page, 3), R.id.progressCount));
    }

    /** "Continue recording" from an album's track menu opens that track's stages. */
    @Test
    public void albumTrackContinuesRecordingThatTrack() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        // The album goes into the actor's album list, and the track is tied to it by albumID and
        // the in-album flag; a second track outside any album follows it in the track list.
        Albums album = new Albums("Tape");
        MainActivity.save.getActor().getAlbumsList().add(album);
        Tracks inAlbum = new Tracks("Album Song", 2, 4, 3, 3, MainActivity.save.arrayStyles[1], 1);
        inAlbum.setInAlbum(true);
        inAlbum.albumID = album.id;
        MainActivity.save.getActor().setTracks(inAlbum);
        MainActivity.save.getActor().setTracks(new Tracks("Single", 2, 4, 3, 3, MainActivity.save.arrayStyles[1], 1));
        // The field is static and keeps whatever an earlier test wrote, so it is set to a known
        // value before the pages open.
        RecordingProgressActivity.position = 0;

        click(main, R.id.albumsMainButton);
        MainPages page = next(main);
        shadowOf(Looper.getMainLooper()).idle();
        ListView albums = page.findViewById(R.id.albumsListView);
        albums.performItemClick(laidOutRow(albums, 0), 0, 0);
        // Menu item 6 of an album's menu opens its track list, and idling lays out the new page.
        page(page).onContextItemSelected(new RoboMenuItem(6));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(page) instanceof AlbumTracksActivity);

        ListView albumTracks = page.findViewById(R.id.albumTracksView);
        albumTracks.performItemClick(laidOutRow(albumTracks, 0), 0, 0);
        // Menu item 2 of an album track continues recording and opens the progress page for that
        // track, not for the single.
        page(page).onContextItemSelected(new RoboMenuItem(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(page) instanceof RecordingProgressActivity);
        assertEquals("Album Song", text(page, R.id.trackNameProgress));
    }

    /** A new game whose first track, "Demo" in style 2, is still to be recorded. */
    private static MainActivity gameWithDemoTrack() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        tracks().add(new Tracks("Demo", 2, 4, 3, 3, MainActivity.save.arrayStyles[1], 1));
        return main;
    }

    private static java.util.List<Tracks> tracks() {
        // Tests add to the list this returns, and pages opened afterwards show those tracks.
        return MainActivity.save.getActor().getTrackList();
    }

    private static MainPages openRecordingPage(MainActivity main) throws Exception {
        // The page that next returns is idled so it is laid out before its type is checked.
        click(main, R.id.recordingMainButton);
        MainPages page = next(main);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(page) instanceof RecordingTracks);
        return page;
    }

    /** Opens the track list, taps the track and picks "record" from its menu. */
    private static MainPages openProgress(MainActivity main, int position) throws Exception {
        MainPages page = openRecordingPage(main);
        ListView list = page.findViewById(R.id.trackRecordingList);
        // performItemClick needs the laid-out row view; position serves as both list position and
        // row id.
        list.performItemClick(laidOutRow(list, position), position, position);
        page(page).onContextItemSelected(new RoboMenuItem(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(page) instanceof RecordingProgressActivity);
        return page;
    }

    /** The row of a recording stage, 1 to 5. */
    private static View stage(MainPages page, int stage) {
        // Stages are numbered from 1 while list rows start at 0.
        return laidOutRow((ListView) page.findViewById(R.id.progressList), stage - 1);
    }

    private static void pressStage(MainPages page, int stage) {
        click(stage(page, stage).findViewById(R.id.progressButton));
    }

    private static void resetStage(MainPages page, int stage) {
        click(stage(page, stage).findViewById(R.id.restoreProgressButton));
        // A reset asks for confirmation; the positive button of that AlertDialog accepts it.
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        click(ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    private static void pressStage(MainPages page, int stage, int times) {
        for (int i = 0; i < times; i++) pressStage(page, stage);
    }

    /** Picks an entry of the item list in the latest dialog. */
    private static void chooseItem(int which) {
        // Only the latest dialog is read, so the item list must be the most recent dialog shown.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        items.performItemClick(laidOutRow(items, which), which, which);
        // Idling lets a dialog opened by the choice, such as the diss target list, appear before
        // the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
