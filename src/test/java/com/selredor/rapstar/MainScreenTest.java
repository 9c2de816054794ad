/*
 * Robolectric tests that drive the main screen and the start page through taps and lifecycle
 * steps, then check the views, the static game state and the service intents that result. Most
 * tests answer consent and start or continue a game in slot 1 through GameTestCase helpers.
 * continueWith writes a changed Save back and reopens it from a new start page, so the load logic
 * runs on that data. Tests share static fields of StartPage, StartHelp and MainActivity, so
 * several set them before acting. The music checks read the application shadow's queues of started
 * and stopped service intents.
 */
package com.selredor.rapstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Activity.MessagesActivity;
import com.selredor.rapstar.Activity.StartHelp;
import com.selredor.rapstar.Activity.StartPage;
import com.selredor.rapstar.Classes.BackgroundMusicService;
import com.selredor.rapstar.Classes.Messages;
import com.selredor.rapstar.MainMenu.MainFragment;
import com.selredor.rapstar.MainMenu.PagerAdapter;
import com.selredor.rapstar.MainMenu.RecordFragment;
import com.selredor.rapstar.MainMenu.WorkFragment;
import com.selredor.rapstar.SavesDB.Save;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The main screen: its top bar, its four tabs, the music toggle and the help pages; and the
 * background music of the start page.
 */
public class MainScreenTest extends GameTestCase {

    /**
     * Compared against the component class name of each intent taken from the shadow's service
     * queues.
     */
    private static final String MUSIC = BackgroundMusicService.class.getName();

    /**
     * Each getNextStartedService or getNextStoppedService call on this shadow removes the intent
     * it returns, so the order of the assertions that use it matters.
     */
    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Presses the tab at position i, as the player taps it. */
    private static void selectTab(MainActivity main, int i) {
        // getTabAt returns null for a position with no tab, which would throw below; the tests
        // pass 0 to 3 only.
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Clicks the tab's own view instead of selecting it in code, so the tab listeners run as
        // they would for a real tap.
        click(tabs.getTabAt(i).view);
    }

    /** Continues the game stored in slot 1 after the given change, from a fresh start page. */
    private static MainActivity continueWith(Save stored) throws Exception {
        // The stored slot must already hold the change before the new start page is built;
        // otherwise the game would load the old values.
        offMainThread(() -> { StartPage.saveRepository.update(stored); return null; });
        StartPage again = startApp();
        // Tapping slot 1 loads the updated save; next returns the screen the start page launched.
        click(again, R.id.saveSlot1);
        return next(again);
    }

    @Test
    public void topBarShowsEnergyTokensAndTheUnreadMessagesBadge() throws Exception {
        answerConsent();
        newGame(startApp(), 1, "Ace");
        Context context = RuntimeEnvironment.getApplication();
        Save stored = readStored(1);
        // 20 energy against a bar whose maximum is 50 gives the "20/50" label checked below.
        stored.getActor().energyCount = 20;
        stored.getActor().reclameToken = 3;
        stored.getActor().messagesList.add(new Messages(Messages.MESSAGE_NO_RELEASE, context));
        stored.getActor().messagesList.add(new Messages(Messages.MESSAGE_NO_RELEASE, context));
        // The third message is marked opened, so only the first two count toward the badge, which
        // should read "2".
        Messages read = new Messages(Messages.MESSAGE_NO_RELEASE, context);
        read.setOpened(true);
        stored.getActor().messagesList.add(read);
        MainActivity main = continueWith(stored);

        assertEquals("20/50", text(main, R.id.mainEnergyCount));
        ProgressBar energy = main.findViewById(R.id.mainEnergyProgressBar);
        assertEquals(50, energy.getMax());
        assertEquals(20, energy.getProgress());
        assertEquals("3", text(main, R.id.reclameTokenCount));
        assertEquals(View.VISIBLE, main.findViewById(R.id.messageOval).getVisibility());
        assertEquals("2", text(main, R.id.messageCount));

        // Opening the messages on the messages tab counts the badge down and hides it at none.
        selectTab(main, 3);
        RecyclerView list = main.findViewById(R.id.messagesList);
        // Exact 1000 by 5000 specs plus layout let the RecyclerView bind its rows; without a
        // layout pass findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        // Opening one unread message drops the badge from 2 to 1.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.messageOpenButton));
        assertEquals("1", text(main, R.id.messageCount));
        // Opening the second unread message brings the count to zero, which hides both the oval
        // and the number rather than showing "0".
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.messageOpenButton));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.messageOval).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.messageCount).getVisibility());
    }

    @Test
    public void tokenCountAboveTenThousandIsResetWhenTheGameOpens() throws Exception {
        answerConsent();
        newGame(startApp(), 1, "Ace");
        Save stored = readStored(1);
        // 10001 is one over ten thousand; on load both the displayed count and the static save's
        // field read 0.
        stored.getActor().reclameToken = 10001;
        MainActivity main = continueWith(stored);
        assertEquals("0", text(main, R.id.reclameTokenCount));
        assertEquals(0, MainActivity.save.getActor().reclameToken);
    }

    @Test
    public void eachTabShowsItsPage() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        ViewPager pager = main.findViewById(R.id.viewpager);
        PagerAdapter adapter = (PagerAdapter) pager.getAdapter();
        // Parallel arrays indexed by tab position: the fragment class expected there, and one view
        // id that the page's layout contains.
        Class<?>[] pages = {MainFragment.class, RecordFragment.class, WorkFragment.class, MessagesActivity.class};
        int[] views = {R.id.sleepButton, R.id.recordingMainButton, R.id.workMainButton, R.id.messagesList};
        // Walking from 3 down to 0 visits every tab, and each selection changes the pager's page.
        for (int i = 3; i >= 0; i--) {
            selectTab(main, i);
            assertEquals(i, pager.getCurrentItem());
            Fragment page = adapter.getItem(i);
            // Two getItem calls return the same instance, so the adapter reuses its fragments
            // instead of building new ones on each call.
            assertSame(page, adapter.getItem(i));
            assertTrue(pages[i].isInstance(page));
            assertTrue(page.isAdded());
            // The page's view sits directly in the ViewPager, so the fragment is attached through
            // the pager.
            assertSame(pager, page.getView().getParent());
            assertNotNull(page.getView().findViewById(views[i]));
        }
    }

    @Test
    public void recordTabRefreshesOnceWhenAMonthHasPassed() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        // Selecting tab 0 first makes the later selection of tab 1 a real change of tab.
        selectTab(main, 0);
        MainActivity.save.actualStyle = 5;
        MainActivity.save.actualTopic = 6;
        // The refresh of the record page runs only while this flag is set, and selecting tab 1
        // clears it.
        MainActivity.nextMonth = true;
        selectTab(main, 1);
        assertFalse(MainActivity.nextMonth);
        // With actualStyle 5, the label is built from arrayStyles[5] and the topic label from
        // AllTopicTracks[6].
        assertEquals(main.getString(R.string.style_actyality_text, MainActivity.save.arrayStyles[5]),
                text(main, R.id.actualityStyleText));
        assertEquals(main.getString(R.string.actuality_topic_text, MainActivity.save.AllTopicTracks[6]),
                text(main, R.id.actualityTopicText));

        // Without a new month, selecting the tab again leaves the page as it was.
        selectTab(main, 0);
        // nextMonth is false now, so switching to 7 must not reach the page, which still shows
        // style 5.
        MainActivity.save.actualStyle = 7;
        selectTab(main, 1);
        assertEquals(main.getString(R.string.style_actyality_text, MainActivity.save.arrayStyles[5]),
                text(main, R.id.actualityStyleText));
    }

    @Test
    public void musicToggleStopsAndStartsTheMusic() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        selectTab(main, 0);
        // Clearing the started queue and draining the stopped one leaves only the intents sent by
        // the toggle taps for the checks below.
        app().clearStartedServices();
        while (app().getNextStoppedService() != null) ;
        ImageView toggle = main.findViewById(R.id.musicIconMain);

        // The first tap turns music off: it sends one stop intent, no start intent, and shows the
        // off icon.
        click(toggle);
        assertFalse(StartPage.musicOn);
        assertEquals(MUSIC, app().getNextStoppedService().getComponent().getClassName());
        assertNull(app().getNextStartedService());
        assertEquals(R.drawable.music_off_icon, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        // The second tap reverses this: it sends a start intent, no stop intent, and shows the on
        // icon.
        click(toggle);
        assertTrue(StartPage.musicOn);
        assertEquals(MUSIC, app().getNextStartedService().getComponent().getClassName());
        assertNull(app().getNextStoppedService());
        assertEquals(R.drawable.music_on_icon, shadowOf(toggle.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void startPagePlaysTheMusicAndKeepsItIntoTheNextScreen() throws Exception {
        answerConsent();
        app().clearStartedServices();
        // setup runs create, start and resume on the start page.
        ActivityController<StartPage> controller = Robolectric.buildActivity(StartPage.class).setup();
        final StartPage page = controller.get();
        // Blocks until slot 1 shows text, so the saves have loaded before the queues are checked.
        waitFor(() -> text(page, R.id.saveSlot1).length() > 0);
        assertEquals(MUSIC, app().getNextStartedService().getComponent().getClassName());

        // Pausing the start page on its own stops the music service.
        controller.pause();
        assertEquals(MUSIC, app().getNextStoppedService().getComponent().getClassName());

        controller.resume();
        assertEquals(MUSIC, app().getNextStartedService().getComponent().getClassName());
        // After a save slot is tapped, pausing sends no stop intent, so the music keeps playing
        // into the next screen.
        click(page, R.id.saveSlot1);
        controller.pause();
        assertNull(app().getNextStoppedService());

        // With musicOn false, resuming starts nothing; the flag is set back to true after that
        // check because it is a static shared with other tests.
        StartPage.musicOn = false;
        controller.resume();
        assertNull(app().getNextStartedService());
        StartPage.musicOn = true;
    }

    @Test
    public void musicServiceLoopsTheMusicUntilDestroyed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Registers a 60000 ms track with no preparation delay for the resource URI, so the shadow
        // media player knows this data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + context.getPackageName() + "/" + R.raw.background_music), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ServiceController<BackgroundMusicService> service =
                Robolectric.buildService(BackgroundMusicService.class).create().startCommand(0, 1);
        MediaPlayer player = player(service.get());
        assertTrue(player.isLooping());
        assertTrue(player.isPlaying());

        // Advancing the main looper's clock by five seconds moves the player's position to at
        // least 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        service.startCommand(0, 2);
        // A repeated start command keeps the same player instance and leaves it playing.
        assertSame(player, player(service.get()));
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() >= 5000);

        // Destroying the service releases the player, putting the shadow in END, and clears the
        // field.
        service.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(player(service.get()));
    }

    /**
     * Reads the service's private field "player" by reflection; getDeclaredField throws
     * NoSuchFieldException if that field is renamed.
     */
    private static MediaPlayer player(BackgroundMusicService service) throws Exception {
        Field field = BackgroundMusicService.class.getDeclaredField("player");
        field.setAccessible(true);
        return (MediaPlayer) field.get(service);
    }

    @Test
    public void helpButtonOfEachTabOpensTheHelpPages() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        // One help button for each of the first three tabs; the loop selects tab i before clicking
        // buttons[i].
        int[] buttons = {R.id.helpMainFragmentButton, R.id.helpStudioFragmentButton, R.id.helpMoneyFragmentButton};
        for (int i = 0; i < buttons.length; i++) {
            selectTab(main, i);
            // These statics are set to values the click must overwrite, so the assertions after it
            // prove the button set them: count goes from 9 to 2 and nextActivityFlag to true.
            StartHelp.helpMain = false;
            StartHelp.count = 9;
            StartPage.nextActivityFlag = false;
            click(main, buttons[i]);
            assertTrue(StartPage.nextActivityFlag);
            Activity help = next(main);
            assertTrue(help instanceof StartHelp);
            // The help pages open at page 2, the energy page, with next, back and cancel all
            // shown.
            assertEquals(2, StartHelp.count);
            assertEquals(main.getString(R.string.energy_skill), text(help, R.id.helpPageTitle));
            assertEquals(main.getString(R.string.energy_text_help), text(help, R.id.helpPageText));
            assertEquals(View.VISIBLE, help.findViewById(R.id.nextHelpButton).getVisibility());
            assertEquals(View.VISIBLE, help.findViewById(R.id.backHelpButton).getVisibility());
            assertEquals(View.VISIBLE, help.findViewById(R.id.cancelHelpButton).getVisibility());
        }
    }

    @Test
    public void helpPagesEndByStartingTheMainScreen() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        selectTab(main, 0);
        click(main, R.id.helpMainFragmentButton);
        Activity help = next(main);
        // Five next clicks move the count from 2 through 3 to 7, the last page.
        for (int page = 3; page <= 7; page++) click(help, R.id.nextHelpButton);
        assertEquals(7, StartHelp.count);
        assertEquals(main.getString(R.string.prestege_title), text(help, R.id.helpPageTitle));
        assertEquals(main.getString(R.string.in_game_button), text(help, R.id.nextHelpTextButton));
        // On the last page the label changes to the in-game text, but nothing has been started
        // yet.
        assertNull(shadowOf(help).getNextStartedActivity());

        // Back from page 7 returns to page 6, which restores the ordinary next label.
        click(help, R.id.backHelpButton);
        assertEquals(6, StartHelp.count);
        assertEquals(main.getString(R.string.help_end_title), text(help, R.id.helpPageTitle));
        assertEquals(main.getString(R.string.next_help_button), text(help, R.id.nextHelpTextButton));

        // The first click goes from 6 to 7; the second, on the last page, starts MainActivity.
        click(help, R.id.nextHelpButton);
        click(help, R.id.nextHelpButton);
        Intent started = shadowOf(help).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(StartPage.nextActivityFlag);

        // Cancel also starts MainActivity, from whichever page is open.
        click(help, R.id.cancelHelpButton);
        assertEquals(MainActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }
}
