/*
 * Robolectric tests for two MainPages screens opened from the main tab: the profile (fame, fans,
 * level, skill stars and the lists of tracks, albums and clips) and the skills page where training
 * points are spent for energy. Each test seeds the actor held in MainActivity.save and opens the
 * screen. It then reads texts, rating bars, list rows, dialogs and toasts, and checks the numbers
 * left in the save. Lists are ListViews that laidOut measures 5000 pixels tall, so every row
 * exists as a child view. press and getChildAt index those children directly.
 */
package com.selredor.rapstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Activity.MainPages;
import com.selredor.rapstar.Classes.Albums;
import com.selredor.rapstar.Classes.AlbumsOld;
import com.selredor.rapstar.Classes.Clip;
import com.selredor.rapstar.Classes.Player;
import com.selredor.rapstar.Classes.Tracks;
import com.selredor.rapstar.Classes.TracksOld;
import com.selredor.rapstar.MainMenu.MainFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs of the profile (fame, counts, level, stars, the lists of released and old works) and of
 * the skills page (training points, training, level ups, new styles and topics, more energy).
 */
public class ProfileSkillsTest extends GameTestCase {

    /** Presses a button of the main tab and returns the MainPages it started, with its page. */
    static MainPages openFromMainTab(MainActivity main, int id) throws Exception {
        // Idling the main looper lets the started screen finish its fragment work before views are
        // read.
        click(viewIn(main, MainFragment.class, id));
        MainPages pages = next(main);
        shadowOf(Looper.getMainLooper()).idle();
        return pages;
    }

    /** Lays the list out so that its rows exist as real child views. */
    static ListView laidOut(Activity activity, int id) {
        return laidOut((ListView) activity.findViewById(id));
    }

    /**
     * The 5000-pixel height is far more than these lists need, so each row gets a child view and
     * getChildAt(row) matches adapter position row while the list sits at its top.
     */
    static ListView laidOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    /** The names shown in the rows of a profile list. */
    static List<String> rowNames(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each item, so the names
            // do not depend on which rows are laid out.
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.trackToAlbumName)).getText() + " "
                    + ((TextView) row.findViewById(R.id.trackToAlbumRating)).getText());
        }
        return names;
    }

    /**
     * Adds a track with the given rating and released flag to the actor's track list.
     */
    static Tracks track(String name, double rating, boolean released) {
        Tracks track = new Tracks(name, 1, 1, 1, 1, "style", 1);
        track.pointer = rating;
        track.setRelease(released);
        MainActivity.save.getActor().getTrackList().add(track);
        return track;
    }

    /** Presses the add or the less button of a skill row as often as asked. */
    static void press(ListView list, int row, int buttonId, int times) {
        // The list is laid out again before each click, so the next click reaches the row as
        // currently bound rather than a stale child.
        for (int i = 0; i < times; i++) click(laidOut(list).getChildAt(row).findViewById(buttonId));
    }

    @Test
    public void profileShowsFameCountsLevelStarsAndTheLists() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        Player actor = MainActivity.save.getActor();
        actor.setReputation(1234);
        actor.getText().setLevel(7);
        track("First", 6.5, true);
        // Unreleased, so it is left out of the track count and the track list.
        track("Demo", 9.0, false);
        track("Second", 8.25, true);
        actor.tracksOld.add(new TracksOld("Oldie", 5.0));
        Albums album = new Albums("Debut");
        album.setRating(7.0);
        album.setRelease(true);
        actor.getAlbumsList().add(album);
        // A new album that was never released, so it is not counted.
        actor.getAlbumsList().add(new Albums("Unfinished"));
        actor.albumsOld.add(new AlbumsOld("Tape", 4.0));
        actor.albumsOld.add(new AlbumsOld("Early", 3.0));
        // The clip is built on the first track, so its list row shows "First" with the clip's own
        // rating, 6.0.
        Clip clip = new Clip(0, 0, 0, 0, 0, actor.getTrackList().get(0), 0);
        clip.rating = 6.0;
        clip.release = true;
        actor.clipsList.add(clip);

        MainPages pages = openFromMainTab(main, R.id.profileButton);
        assertEquals("Ace", text(pages, R.id.name));
        assertEquals("Fame: " + actor.fameName, text(pages, R.id.respectProfile));
        // The 1234 reputation is what the Fans line shows. Level still reads 1, although the
        // lyrics skill is set to 7.
        assertEquals("Fans: 1234", text(pages, R.id.profileFans));
        assertEquals("Level: 1", text(pages, R.id.profileLVL));
        // The two released tracks plus one old track make 3. Likewise, one released album plus two
        // old ones make 3 albums.
        assertEquals("Tracks: 3", text(pages, R.id.profileTracks));
        assertEquals("Albums: 3", text(pages, R.id.albumsProfile));
        assertEquals("Clips: 1", text(pages, R.id.clipsProfile));
        assertEquals(3f, ((RatingBar) pages.findViewById(R.id.flowBar)).getRating(), 0f);
        // The text bar shows the lyrics level set above, 7. The flow and technique bars show 3 and
        // 1 without being set here.
        assertEquals(7f, ((RatingBar) pages.findViewById(R.id.textBar)).getRating(), 0f);
        assertEquals(1f, ((RatingBar) pages.findViewById(R.id.technikbar)).getRating(), 0f);

        // The newest release first, then the old ones.
        click(pages, R.id.trackListButton);
        // Second was added after First, so it comes first. 8.25 is shown with one decimal as 8.3.
        assertEquals(List.of("Second 8.3", "First 6.5", "Oldie 5.0"), rowNames(laidOut(pages, R.id.progressList)));
        click(pages, R.id.backButtonBusiness);
        assertEquals("Tracks: 3", text(pages, R.id.profileTracks));

        click(pages, R.id.albumsProfile);
        assertEquals(List.of("Debut 7.0", "Tape 4.0", "Early 3.0"), rowNames(laidOut(pages, R.id.progressList)));
        click(pages, R.id.backButtonBusiness);

        click(pages, R.id.clipListButton);
        assertEquals(List.of("First 6.0"), rowNames(laidOut(pages, R.id.progressList)));
        click(pages, R.id.backButtonBusiness);
        click(pages, R.id.backButtonProfile);
        assertTrue(pages.isFinishing());
        // Leaving the profile with its back button finishes the screen and clears the static
        // profilePage flag.
        assertFalse(MainPages.profilePage);
    }

    /** A list of the profile comes back, alone on top of the profile, when the screen is made anew. */
    @Test
    public void profileListComesBackWhenTheScreenIsMadeAnew() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        track("First", 6.5, true);
        click(viewIn(main, MainFragment.class, R.id.profileButton));
        ActivityController<MainPages> screen = pagesController(main);
        click(screen.get(), R.id.trackListButton);

        screen.recreate();
        MainPages pages = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Two back-stack entries mean the profile and the track list on top of it were each
        // restored once.
        assertEquals(2, pages.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(List.of("First 6.5"), rowNames(laidOut(pages, R.id.progressList)));
    }

    @Test
    public void trainingSpendsPowerAndEnergyAndAnEnergyLevelRaisesTheCap() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        Player actor = MainActivity.save.getActor();
        // 380 experience sits just under the energy skill's next level, so one trained session
        // moves it up.
        actor.energy.setExp(380);

        MainPages pages = openFromMainTab(main, R.id.traningButton);
        assertEquals("5", text(pages, R.id.skillsPowerCount));
        ListView list = laidOut(pages, R.id.skillsListView);
        assertEquals(6, list.getChildCount());
        // Row 5 is energy and row 2 is music: two points on energy, then two on music with one
        // taken back. That leaves 3 points spent and 1 left, which means 4 points to begin with.
        // The cost is 3 energy per point, so 9.
        press(list, 5, R.id.addButtonSkillLine, 2);
        press(list, 2, R.id.addButtonSkillLine, 2);
        press(list, 2, R.id.delButtonSkillLine, 1);
        assertEquals("Points left: 1", text(pages, R.id.selectTrainingPoint));
        assertEquals("Train (9 energy)", text(pages, R.id.trainingButtonText));

        click(pages, R.id.trainingButton);
        // Training uses one of the 5 sessions and takes the 9 energy, leaving 41 of 50. Each point
        // gives 10 experience, so energy goes from 380 to 400 and levels up to 2. Its experience
        // resets to 0, its next target is 800, and the energy cap rises to 60.
        assertEquals(4, MainActivity.save.trainingPower);
        assertEquals("4", text(pages, R.id.skillsPowerCount));
        assertEquals(41, actor.energyCount);
        assertEquals(2, actor.energy.getLevel());
        assertEquals(0, actor.energy.getExp());
        assertEquals(800, actor.energy.getEndEXP());
        assertEquals(60, actor.energyMax);
        assertEquals(10, actor.music.getExp());
        assertEquals(1, actor.music.getLevel());
        assertEquals("41/60", text(pages, R.id.mainEnergyCount));
        // Each level-up shows a congratulation dialog that has to be closed by its button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Congratulations! Your Energy skill has reached level 2!",
                ((TextView) dialog.findViewById(R.id.congratulationSkillText)).getText().toString());
        click(dialog.findViewById(R.id.closeUpDialogButton));
        assertFalse(dialog.isShowing());
        laidOut(pages, R.id.skillsListView);
        assertEquals("Level: 2", ((TextView) list.getChildAt(5).findViewById(R.id.SkillLvl)).getText().toString());

        // The points stay on the skills, so the next press trains them again.
        click(pages, R.id.trainingButton);
        // The points are still in place, so the second press costs another session and 9 energy
        // (41 to 32) and adds 20 and 10 experience again.
        assertEquals(3, MainActivity.save.trainingPower);
        assertEquals(32, actor.energyCount);
        assertEquals(20, actor.energy.getExp());
        assertEquals(20, actor.music.getExp());
    }

    @Test
    public void levelUpsOpenANewStyleAndANewTopic() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 2, "Ace");
        Player actor = MainActivity.save.getActor();
        // Flow at 1190 and lyrics at 390 are each 10 short of a level, so one point on each levels
        // both. The two points cost 6 energy, leaving 44.
        actor.flow.setExp(1190);
        actor.text.setExp(390);
        MainPages pages = openFromMainTab(main, R.id.traningButton);
        ListView list = laidOut(pages, R.id.skillsListView);
        press(list, 0, R.id.addButtonSkillLine, 1);
        press(list, 1, R.id.addButtonSkillLine, 1);
        click(pages, R.id.trainingButton);
        assertEquals(4, actor.flow.getLevel());
        assertEquals(2, actor.text.getLevel());
        assertEquals(44, actor.energyCount);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The flow dialog is shown first and the lyrics dialog second.
        Dialog flowUp = shown.get(shown.size() - 2), textUp = shown.get(shown.size() - 1);
        assertEquals("Congratulations! Your Flow skill has reached level 4!", dialogText(flowUp, R.id.congratulationSkillText));
        assertEquals("Congratulations! Your Lyrics skill has reached level 2!", dialogText(textUp, R.id.congratulationSkillText));

        // The lyrics dialog's open button offers 8 topics. Picking one adds it to topicNames (6 in
        // all), clears textUpFlag and closes both dialogs.
        click(textUp.findViewById(R.id.openStyleButton));
        assertFalse(textUp.isShowing());
        Dialog topics = ShadowDialog.getLatestDialog();
        ListView topicList = topics.findViewById(R.id.addTracksDialogList);
        assertEquals(8, topicList.getAdapter().getCount());
        String topic = (String) topicList.getAdapter().getItem(0);
        assertFalse(MainActivity.save.topicNames.contains(topic));
        topicList.performItemClick(null, 0, 0);
        assertTrue(MainActivity.save.topicNames.contains(topic));
        assertEquals(6, MainActivity.save.topicNames.size());
        assertFalse(MainActivity.save.textUpFlag);
        assertFalse(topics.isShowing());

        // Closed without a choice: the next press offers the styles again.
        click(flowUp.findViewById(R.id.closeUpDialogButton));
        assertTrue(MainActivity.save.flowUpFlag);
        click(pages, R.id.trainingButton);
        Dialog styles = ShadowDialog.getLatestDialog();
        ListView styleList = styles.findViewById(R.id.addTracksDialogList);
        assertEquals(9, styleList.getAdapter().getCount());
        String style = (String) styleList.getAdapter().getItem(2);
        styleList.performItemClick(null, 2, 2);
        assertEquals(5, MainActivity.save.stylesNames.size());
        assertTrue(MainActivity.save.stylesNames.contains(style));
        assertFalse(MainActivity.save.flowUpFlag);
        // Flow was reset to 0 at level 4, and the new session's one point added 10.
        assertEquals(10, actor.flow.getExp());

        // With every style open, the button only says so and its dialog stays.
        MainActivity.save.stylesNames = new ArrayList<>(List.of(MainActivity.save.arrayStyles));
        actor.flow.setExp(2390);
        click(pages, R.id.trainingButton);
        Dialog again = ShadowDialog.getLatestDialog();
        click(again.findViewById(R.id.openStyleButton));
        // With nothing left to unlock, the open button only shows a toast and the dialog stays
        // open.
        assertEquals("You have already unlocked every style.", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isShowing());
        assertEquals(5, actor.flow.getLevel());
    }

    @Test
    public void trainingRefusesWithoutPointsEnergyOrPowerAndKeepsThePointLimits() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 3, "Ace");
        Player actor = MainActivity.save.getActor();
        // Six training points to spend. Energy at level 10 is the top level used here.
        MainActivity.save.setTrainingCount(6);
        actor.energy.setLevel(10);
        MainPages pages = openFromMainTab(main, R.id.traningButton);
        ListView list = laidOut(pages, R.id.skillsListView);
        // A skill at level 10 takes no more points.
        assertEquals(View.INVISIBLE, list.getChildAt(5).findViewById(R.id.addButtonSkillLine).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(4).findViewById(R.id.addButtonSkillLine).getVisibility());

        // A press with no points spent is refused with a toast and uses neither a session nor
        // energy.
        click(pages, R.id.trainingButton);
        assertEquals("Spend at least one training point first.", ShadowToast.getTextOfLatestToast());
        assertEquals(5, MainActivity.save.trainingPower);
        assertEquals(50, actor.energyCount);

        // A skill takes at most pointMax (4) points, and no more than the points there are.
        press(list, 0, R.id.addButtonSkillLine, 6);
        assertEquals(4, actor.flow.lvlPoint);
        assertEquals("Points left: 2", text(pages, R.id.selectTrainingPoint));
        press(list, 1, R.id.addButtonSkillLine, 3);
        assertEquals(2, actor.text.lvlPoint);
        assertEquals("Points left: 0", text(pages, R.id.selectTrainingPoint));
        press(list, 2, R.id.delButtonSkillLine, 1);
        assertEquals(0, actor.music.lvlPoint);
        assertEquals("Train (18 energy)", text(pages, R.id.trainingButtonText));

        // 17 energy is one short of 18, so the session is refused and neither experience, energy
        // nor the session count changes.
        actor.energyCount = 17;
        click(pages, R.id.trainingButton);
        assertEquals("Not enough energy!", ShadowToast.getTextOfLatestToast());
        assertEquals(17, actor.energyCount);
        assertEquals(0, actor.flow.getExp());
        // a refused session is not lost
        assertEquals(5, MainActivity.save.trainingPower);

        // With one session left, training still runs: 18 energy is taken (50 to 32) and flow gains
        // 4 × 10 experience. Power then drops to 0, the toast reports no sessions left, and the
        // button is disabled.
        actor.energyCount = 50;
        MainActivity.save.trainingPower = 1;
        click(pages, R.id.trainingButton);
        assertEquals("No training sessions left today.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, MainActivity.save.trainingPower);
        assertEquals(32, actor.energyCount);
        assertEquals(40, actor.flow.getExp());
        assertFalse(pages.findViewById(R.id.trainingButton).isEnabled());

        // A page opened with no power left starts with the button off.
        pages.onBackPressed();
        MainPages again = openFromMainTab(main, R.id.traningButton);
        assertFalse(again.findViewById(R.id.trainingButton).isEnabled());
        assertEquals("0", text(again, R.id.skillsPowerCount));
    }

    @Test
    public void aSkillRowShownForAnotherSkillTakesThatSkillsPointsAndButtons() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 4, "Ace");
        // Eight points, enough for 3 on flow and 4 on lyrics.
        MainActivity.save.setTrainingCount(8);
        actor().energy.setLevel(10);
        MainPages pages = openFromMainTab(main, R.id.traningButton);
        ListView list = laidOut(pages, R.id.skillsListView);
        press(list, 0, R.id.addButtonSkillLine, 3);

        // the flow row, with three points, shown again for the lyrics
        View row = list.getAdapter().getView(1, list.getChildAt(0), list);
        assertEquals(R.drawable.shape_skill_line_disable,
                shadowOf(((ImageView) row.findViewById(R.id.skillLine1)).getDrawable()).getCreatedFromResId());
        // pressed at once, before the list lays its rows out again
        for (int i = 0; i < 4; i++) row.findViewById(R.id.addButtonSkillLine).performClick();
        assertEquals(4, actor().text.lvlPoint);
        assertEquals(3, actor().flow.lvlPoint);

        // the energy row, at level 10, shown again for mastering
        row = list.getAdapter().getView(4, list.getChildAt(5), list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.addButtonSkillLine).getVisibility());
    }

}
