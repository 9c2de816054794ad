/*
 * Checks what one press of the main tab's sleep button does to a new game: day count, energy,
 * sales, wages and living costs, rival releases, news, messages, the day result dialog and the
 * save written to storage. Tests first set fields of the static MainActivity.save, then call
 * sleep, which clicks the button and idles the looper past its 1.5 s lock. They then compare the
 * save, the main screen and the shown dialogs with figures worked out by hand. Saves reach storage
 * on background tasks, so tests either poll slot 1 with waitFor or queue a latch behind those
 * tasks with savesWritten. Month and year turns are reached by setting day 30, and month 12,
 * before sleeping.
 */
package com.selredor.rapstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Activity.StartPage;
import com.selredor.rapstar.Classes.Albums;
import com.selredor.rapstar.Classes.Messages;
import com.selredor.rapstar.Classes.NPC;
import com.selredor.rapstar.Classes.NpcAlbums;
import com.selredor.rapstar.Classes.NpcTracks;
import com.selredor.rapstar.Classes.Player;
import com.selredor.rapstar.Classes.Tracks;
import com.selredor.rapstar.SavesDB.Awards;
import com.selredor.rapstar.SavesDB.Save;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The sleep button of the main tab: the next day with its sales, wages, rivals, news and
 * messages, and the turns of the month and the year.
 */
public class SleepTest extends GameTestCase {

    /** Presses sleep on the main tab, then lets the button's 1.5 s lock run out. */
    private static void sleep(MainActivity main) {
        // The sleep button is on tab 0, so that tab is selected first in case another tab is
        // showing.
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        click(tabs.getTabAt(0).view);
        click(main, R.id.sleepButton);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /** A track of the actor's, released in the given absolute month. */
    private static Tracks releasedTrack(String name, double score, int month) {
        // The track goes to the actor already released, and pointer carries its score.
        Tracks track = new Tracks(name, 0, 1, 1, 1, MainActivity.save.arrayStyles[0], 3);
        track.pointer = score;
        track.releaseMonth = month;
        track.setRelease(true);
        MainActivity.save.getActor().setTracks(track);
        return track;
    }

    /** Waits until the storage tasks started so far (they run one after another) are done. */
    private static void savesWritten() throws InterruptedException {
        // The serial executor runs its tasks in order, so this countdown runs only after every
        // task queued before it; ten seconds bounds the wait.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private static Awards award(int type) {
        // Returns the first award of that type, and fails the test when none exists.
        for (Awards award : MainActivity.save.awardsList) if (award.getType() == type) return award;
        throw new AssertionError("no award " + type);
    }

    /** The award dialog shown with this message, if any. */
    private static boolean awardShown(MainActivity main, String title, String name, int type) {
        // The expected text puts the word for track or album, the work's name and the award's name
        // into the award message.
        String message = main.getString(R.string.awards_massage1_dialog, main.getString(title.equals("track")
                ? R.string.track_name : R.string.album_name), name, award(type).getName());
        // Every dialog shown so far is searched, not just the latest, since a turn can show
        // several.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View text = dialog.findViewById(R.id.awardsMassageDialog);
            if (text != null && message.equals(((TextView) text).getText().toString())) return true;
        }
        return false;
    }

    @Test
    public void sleepStartsTheNextDay() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        Save save = MainActivity.save;
        Player actor = save.getActor();
        // Energy is set low to show that a sleep refills it to the maximum of 50.
        actor.energyCount = 5;
        actor.setMoney(10000);
        // lastDayMoney and lastDayFans are the bases that the day result measures its changes
        // from.
        save.lastDayMoney = 10000;
        actor.setReputation(10000);
        actor.setRespect(3);
        save.lastDayFans = 10000;
        Tracks hit = releasedTrack("Hit", 8, 0);
        hit.saleON = true;
        Tracks announced = new Tracks("Soon", 0, 1, 1, 1, save.arrayStyles[0], 3);
        // An announced track whose announcement ends this night, which yields one message.
        announced.anonsStart = true;
        actor.setTracks(announced);
        save.setBetmaker(true);
        NPC rival = save.playerList.get(0);
        // The rival's release countdown is private; setting it to 0 by reflection makes the rival
        // release a track in this sleep, which also puts a news entry first.
        Field countdown = NPC.class.getDeclaredField("daysToReleaseTracks");
        countdown.setAccessible(true);
        countdown.setInt(rival, 0);

        sleep(main);

        assertEquals("Day 2", text(main, R.id.daysText));
        assertEquals("50/50", text(main, R.id.mainEnergyCount));
        // A day's sales of a score-8 track at 10000 reputation, 60% expectations and respect 3:
        // 0.8 * 1000 * 0.6 / 10 = 48; the beat maker's wage 500; the first home's cost 2.
        assertEquals(10000 + 48 - 500 - 2, actor.getMoney());
        assertEquals("9546$", text(main, R.id.moneyRatingBar));
        assertEquals(48, hit.getSalesCount());
        assertTrue(actor.getReputation() > 10000);
        assertEquals(actor.getReputation() + "", text(main, R.id.fansRatingBar));
        // One sleep takes a day off the beat maker's count, leaving 29.
        assertEquals(29, save.beatmakerWorkDays);

        assertEquals(1, rival.trackList.size());
        assertEquals(rival.getName(), save.newsList.get(0).getPlayerName());
        assertEquals(rival.trackList.get(0).getName(), save.newsList.get(0).getTrackAlbumName());

        Messages message = actor.messagesList.get(0);
        assertEquals(Messages.ANONS_TRACK_END, message.getID());
        assertSame(announced, message.getTrack());
        assertFalse(announced.anonsStart);
        assertEquals("1", text(main, R.id.messageCount));
        assertEquals(main.getString(R.string.new_message), ShadowToast.getTextOfLatestToast());

        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        // The result shows the change from lastDayMoney, 9546 - 10000 = -454, lists living costs
        // separately, and gives fans as the rise over lastDayFans.
        assertEquals("Money: -454$", dialogText(result, R.id.moneyDayResult));
        assertEquals("Living costs: -2$", dialogText(result, R.id.delMoneyDayResult));
        assertEquals("Fans: " + (actor.getReputation() - 10000), dialogText(result, R.id.fansDayResult));
        assertEquals(View.GONE, result.findViewById(R.id.loseAlertDayResult).getVisibility());

        // waitFor polls slot 1 until it holds day 2 before the stored money and energy are
        // compared.
        waitFor(() -> readStored(1).day == 2);
        Save stored = readStored(1);
        assertEquals(9546, stored.getActor().getMoney());
        assertEquals(50, stored.getActor().energyCount);
    }

    @Test
    public void workersArePaidOnlyWhileTheirDaysLast() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        Save save = MainActivity.save;
        save.getActor().setMoney(10000);
        save.setBetmaker(true);
        // The beat maker costs 500 a day with one day left, the sound engineer 1000 a day with
        // two, and each day costs 2 to live.
        save.beatmakerWorkDays = 1;
        save.setSoundEngineer(true);
        save.soundEngineerWorkDays = 2;

        sleep(main);
        assertEquals(10000 - 500 - 1000 - 2, save.getActor().getMoney());
        // A worker whose days have run out is let go at the next sleep without pay: on the second
        // night only the engineer is paid, for totals of 500, 2000 and 4.
        sleep(main);
        assertFalse(save.isBetmaker());
        assertEquals(10000 - 500 - 2000 - 4, save.getActor().getMoney());
        // On the third night only living costs remain: 6 over three nights.
        sleep(main);
        assertFalse(save.isSoundEngineer());
        assertEquals(10000 - 500 - 2000 - 6, save.getActor().getMoney());
    }

    @Test
    public void reputationLevelRisesOneStepPerSleep() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        Player actor = MainActivity.save.getActor();
        actor.setMoney(10000);
        // From respect 1, 60000 reputation takes three sleeps to reach 4, one step per sleep, and
        // a fourth sleep leaves it at 4.
        actor.setReputation(60000);

        sleep(main);
        assertEquals(2, actor.getRespect());
        // The congratulation dialog for level 2 need not be the latest, so every shown dialog is
        // checked.
        boolean told = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View text = dialog.findViewById(R.id.congratulationSkillText);
            told |= text != null && ((TextView) text).getText().toString()
                    .equals(main.getString(R.string.up_reputation_message, 2, main.getString(R.string.fam_name2)));
        }
        assertTrue(told);
        sleep(main);
        sleep(main);
        assertEquals(4, actor.getRespect());
        sleep(main);
        assertEquals(4, actor.getRespect());
        assertEquals(main.getString(R.string.fame_name_main, 4, main.getString(R.string.fam_name4)),
                text(main, R.id.fameName));
    }

    @Test
    public void monthTurnPicksStyleAndTopicAndAwardsTheTrackOfTheMonth() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        Save save = MainActivity.save;
        save.getActor().setMoney(10000);
        // Day 30 is the last of a month, so this sleep turns it: the day returns to 0 and the
        // month becomes 1.
        save.day = 30;
        // A score-10 track released in month 0 is the one expected to win track of the month.
        Tracks top = releasedTrack("Top", 10, 0);

        sleep(main);

        assertEquals(1, save.month);
        assertEquals(0, save.day);
        assertEquals("Day 0", text(main, R.id.daysText));
        assertEquals("Month: 1", text(main, R.id.monthText));
        assertEquals(View.VISIBLE, main.findViewById(R.id.monthText).getVisibility());
        // The month's style is drawn from 12 styles and its topic from AllTopicTracks.
        assertTrue(save.actualStyle >= 0 && save.actualStyle < 12);
        assertTrue(save.actualTopic >= 0 && save.actualTopic < save.AllTopicTracks.length);
        assertEquals(1, award(Awards.TRACK_MONTH).getCount());
        assertTrue(top.awardMonth);
        assertTrue(awardShown(main, "track", "Top", Awards.TRACK_MONTH));

        // nextMonth is a static flag set at the turn, and the second tab then shows the new style
        // and topic.
        assertTrue(MainActivity.nextMonth);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        click(tabs.getTabAt(1).view);
        assertEquals(main.getString(R.string.style_actyality_text, save.arrayStyles[save.actualStyle]),
                text(main, R.id.actualityStyleText));
        assertEquals(main.getString(R.string.actuality_topic_text, save.AllTopicTracks[save.actualTopic]),
                text(main, R.id.actualityTopicText));
    }

    @Test
    public void yearTurnAwardsTheYearAndStartsTheChartsAgain() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        Save save = MainActivity.save;
        save.getActor().setMoney(10000);
        // Month 12, day 30 is the last day of a year.
        save.month = 12;
        save.day = 30;
        // Two score-10 tracks, "Last" from month 12 and "Best" from month 5; the year award is
        // expected to go to "Best".
        releasedTrack("Last", 10, 12);
        Tracks best = releasedTrack("Best", 10, 5);
        // A released album from month 5 with a 9.9 rating and zero expectations is expected to win
        // album of the year.
        Albums album = new Albums("Gold");
        album.setRating(9.9);
        album.setRelease(true);
        album.releaseMonth = 5;
        album.ratingExpectations = 0;
        save.getActor().setAlbums(album);
        // The rival gets a track and an album so the year turn has something to clear.
        NPC rival = save.playerList.get(0);
        rival.trackList.add(new NpcTracks("Old", 6, 100, rival.getName(), 3));
        NpcAlbums rivalAlbum = new NpcAlbums(3);
        rivalAlbum.setPlayerName(rival.getName());
        rivalAlbum.setName("Old");
        rivalAlbum.setRating(6);
        rival.albumList.add(rivalAlbum);

        sleep(main);

        assertEquals(1, save.year);
        assertEquals(0, save.month);
        assertEquals("Year: 1", text(main, R.id.yaersText));
        assertEquals(View.VISIBLE, main.findViewById(R.id.yaersText).getVisibility());
        // At the turn of the year the month line is hidden and the year line is shown.
        assertEquals(View.GONE, main.findViewById(R.id.monthText).getVisibility());
        assertEquals(1, award(Awards.TRACK_YEAR).getCount());
        assertEquals(1, award(Awards.ALBUM_YEAR).getCount());
        assertTrue(best.awardYear);
        assertTrue(album.awardYear);
        assertTrue(awardShown(main, "track", "Best", Awards.TRACK_YEAR));
        assertTrue(awardShown(main, "album", "Gold", Awards.ALBUM_YEAR));
        // Every rival's tracks and albums, and the news, are emptied for the new year.
        for (NPC npc : save.playerList) {
            assertTrue(npc.trackList.isEmpty());
            assertTrue(npc.albumList.isEmpty());
        }
        assertTrue(save.newsList.isEmpty());
    }

    @Test
    public void debtWarnsDuringTheMonthAndEndsTheGameAtItsTurn() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        Save save = MainActivity.save;
        // In debt in mid-month, a sleep only warns and does not end the game.
        save.getActor().setMoney(-100);
        save.day = 10;

        sleep(main);
        TextView alert = ShadowDialog.getLatestDialog().findViewById(R.id.loseAlertDayResult);
        assertEquals(View.VISIBLE, alert.getVisibility());
        assertEquals(main.getString(R.string.lose_alert), alert.getText().toString());
        assertFalse(save.gameOverFlag);
        waitFor(() -> readStored(1).day == 11);

        // Still in debt on the last day of the month, the turn ends the game.
        save.day = 30;
        releasedTrack("Last", 5, 0);
        sleep(main);
        // The game-over AlertDialog cannot be cancelled, and its positive button finishes the main
        // activity.
        AlertDialog gameOver = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.game_over), shadowOf(gameOver).getMessage().toString());
        assertFalse(shadowOf(gameOver).isCancelable());
        click(gameOver.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(main.isFinishing());

        // Once the queued storage tasks are done, slot 1 is empty and a restarted start page
        // offers a new game there.
        savesWritten();
        assertNull(readStored(1));
        StartPage again = startApp();
        assertEquals("Slot 1: new game", text(again, R.id.saveSlot1));
        assertNull(StartPage.save1);
    }

    @Test
    public void dayResultWarnsAfterThirtyDaysWithNothingOnSale() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        MainActivity.save.getActor().setMoney(1000);
        // 31 days without a release makes the day result show the no-release warning.
        MainActivity.save.daysNoRelease = 31;

        sleep(main);
        TextView alert = ShadowDialog.getLatestDialog().findViewById(R.id.loseAlertDayResult);
        assertEquals(View.VISIBLE, alert.getVisibility());
        assertEquals(main.getString(R.string.no_release_massage), alert.getText().toString());
    }

    @Test
    public void adTokensStayWhenASleepChangesMoney() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        MainActivity.save.getActor().reclameToken = 3;
        MainActivity.save.getActor().setMoney(1000);

        sleep(main);

        // Only the living cost of 2 is taken, and the three tokens stay in memory, on screen and
        // in the stored save.
        assertEquals(998, MainActivity.save.getActor().getMoney());
        assertEquals(3, MainActivity.save.getActor().reclameToken);
        assertEquals("3", text(main, R.id.reclameTokenCount));
        waitFor(() -> readStored(1).day == 2);
        assertEquals(3, readStored(1).getActor().reclameToken);
    }
}
