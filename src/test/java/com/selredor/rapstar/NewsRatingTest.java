/*
 * Robolectric tests for the news screen and the rating screen, both shown as MainPages with a
 * ViewPager of RecyclerView lists, checked against data seeded into MainActivity.save. Each test
 * fills the save first, then opens the screen. Opening it after seeding matters, because the lists
 * are built when their pages are created. The helpers work as a chain: open starts the screen,
 * page turns to a pager page and returns its laid-out list, row and rows read text out of list
 * rows, and jump presses the page's scroll button before inView checks whether a position is on
 * screen.
 */
package com.selredor.rapstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Activity.MainPages;
import com.selredor.rapstar.Classes.Albums;
import com.selredor.rapstar.Classes.NPC;
import com.selredor.rapstar.Classes.News;
import com.selredor.rapstar.Classes.NpcAlbums;
import com.selredor.rapstar.Classes.NpcTracks;
import com.selredor.rapstar.Classes.Tracks;
import com.selredor.rapstar.MainMenu.MainFragment;
import com.selredor.rapstar.MainMenu.RecordFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs of the news (this month's and all news) and of the rating (the six charts), each with the
 * jump to one's own entries.
 */
public class NewsRatingTest extends GameTestCase {

    /**
     * Clicks the view with the id inside the given tab fragment of main, then takes the MainPages
     * that the click started. It idles the main looper so fragment transactions and pager setup
     * finish before the caller looks up views.
     */
    static MainPages open(MainActivity main, Class<? extends Fragment> tab, int id) throws Exception {
        click(viewIn(main, tab, id));
        MainPages pages = next(main);
        shadowOf(Looper.getMainLooper()).idle();
        return pages;
    }

    /** Shows the pager's page and returns its list, laid out 600 pixels high. */
    static RecyclerView page(MainPages pages, int number) {
        // The one-argument page(pages) returns the fragment whose child fragment manager holds the
        // pager's page fragments.
        ViewPager pager = pages.findViewById(R.id.ratingPager);
        // Passing false skips the smooth scroll, so the item is current at once, and idling lets
        // the adapter create and attach that page's fragment.
        pager.setCurrentItem(number, false);
        shadowOf(Looper.getMainLooper()).idle();
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives each page
        // fragment, so a page that was never created is reported by the assert below rather than
        // by a null view.
        Fragment fragment = page(pages).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.ratingPager + ":" + number);
        assertNotNull("no page " + number, fragment);
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        return layout(list);
    }

    /**
     * Measures and lays out the list at exactly 1000 by 600 pixels. Without this pass the list has
     * no child rows in the test, so findViewHolderForAdapterPosition returns null and the visible
     * range is empty. The 600-pixel height keeps only a window of rows on screen, which is what
     * the jump checks depend on.
     */
    static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 600);
        return list;
    }

    /** Presses the page's button that jumps to the player's next entry, and lays the list out. */
    static void jump(RecyclerView list) {
        // The button is looked up in the list's parent view, so it has to sit in the same layout
        // as the list. The layout afterwards applies the scroll the click asked for.
        click(((View) list.getParent()).findViewById(R.id.scrollActorItemButton));
        layout(list);
    }

    /**
     * Counts both ends as visible. It is only meaningful right after a layout pass.
     */
    static boolean inView(RecyclerView list, int position) {
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        return manager.findFirstVisibleItemPosition() <= position && position <= manager.findLastVisibleItemPosition();
    }

    /** The texts of the row at the position, with the given views joined by a space. */
    static String row(RecyclerView list, int position, int... ids) {
        // Scrolling first and then laying out makes sure a view holder exists for the position,
        // even when it lies outside the current 600-pixel window.
        list.scrollToPosition(position);
        layout(list);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            // Puts a separator only between texts, so a single id gives its text with no leading
            // space.
            if (texts.length() > 0) texts.append(' ');
            texts.append(((TextView) item.findViewById(id)).getText());
        }
        return texts.toString();
    }

    /**
     * Reads every adapter item in order. Because each row call scrolls, the list is left scrolled
     * near its last row, which is why callers scroll back to 0 before testing jumps.
     */
    static List<String> rows(RecyclerView list, int... ids) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) rows.add(row(list, i, ids));
        return rows;
    }

    /**
     * Appends the new NPC to save.playerList. Tests that need a known chart replace playerList
     * first, so only their own players are ranked.
     */
    static NPC npc(String name, int fans) {
        NPC npc = new NPC(name, true);
        npc.fans = fans;
        MainActivity.save.playerList.add(npc);
        return npc;
    }

    @Test
    public void newsShowsThisMonthAndAllNewsAndJumpsToOwnEntries() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        // Only news whose month argument equals save.month (3) belongs on the "News of the month"
        // page.
        MainActivity.save.month = 3;
        List<News> news = new ArrayList<>();
        // Seeds 30 items. Item i has day 30 - i, month 3 for i < 20 and month 2 otherwise, and
        // player "Ace" only at i = 3, 17 and 25. Even i shows as a track and odd i as an album.
        // For example, i = 3 gives "Day 27 Ace released a new album Hit3".
        for (int i = 0; i < 30; i++) {
            boolean own = i == 3 || i == 17 || i == 25;
            news.add(new News(30 - i, i < 20 ? 3 : 2, own ? "Ace" : "Rival" + i, "Hit" + i, 7.5, i % 2 == 0, true));
        }
        MainActivity.save.newsList = news;

        MainPages pages = open(main, MainFragment.class, R.id.newsButton);
        ViewPager pager = pages.findViewById(R.id.ratingPager);
        assertEquals("News of the month", pager.getAdapter().getPageTitle(0));
        assertEquals("All news", pager.getAdapter().getPageTitle(1));

        RecyclerView month = page(pages, 0);
        // Items 0 to 19 carry month 3, so the month page has 20 rows.
        assertEquals(20, month.getAdapter().getItemCount());
        assertEquals("Day 30 Rival0 released a new track Hit0",
                row(month, 0, R.id.newsDay, R.id.playerNameNews, R.id.trackOrAlbumTextNews, R.id.trackOrAlbumNameNews));
        assertEquals("Day 27 Ace released a new album Hit3",
                row(month, 3, R.id.newsDay, R.id.playerNameNews, R.id.trackOrAlbumTextNews, R.id.trackOrAlbumNameNews));
        // The player's own rows have a yellow day text and other rows a white one.
        assertEquals(Color.YELLOW, ((TextView) month.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.newsDay)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) month.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.newsDay)).getCurrentTextColor());

        // From the top, row 17 lies outside the 600-pixel window, so only the jump can bring it on
        // screen.
        month.scrollToPosition(0);
        layout(month);
        assertFalse(inView(month, 17));
        jump(month);
        assertTrue(inView(month, 17));
        // No own entry below: the list stays.
        int first = ((LinearLayoutManager) month.getLayoutManager()).findFirstVisibleItemPosition();
        // Row 17 is the last own entry among these 20 rows (row 25 is month 2), so a second jump
        // must leave the first visible row where it was.
        jump(month);
        assertEquals(first, ((LinearLayoutManager) month.getLayoutManager()).findFirstVisibleItemPosition());

        RecyclerView all = page(pages, 1);
        // The all-news page holds all 30 items. Row 25 shows day 30 - 25 = 5.
        assertEquals(30, all.getAdapter().getItemCount());
        assertEquals("Day 5 Ace Hit25", row(all, 25, R.id.newsDay, R.id.playerNameNews, R.id.trackOrAlbumNameNews));
        all.scrollToPosition(0);
        layout(all);
        // Starting from the top again, successive jumps bring rows 17 and then 25 into view.
        jump(all);
        assertTrue(inView(all, 17));
        jump(all);
        assertTrue(inView(all, 25));
    }

    /** The news page, with its pages, comes back once when the screen is made anew. */
    @Test
    public void newsPagesComeBackWhenTheScreenIsMadeAnew() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 1, "Ace");
        // The item uses the current save.month, so after the rebuild it must appear as the single
        // row of the month page.
        MainActivity.save.newsList.add(new News(1, MainActivity.save.month, "Rival", "Hit", 7.5, true, true));
        click(viewIn(main, MainFragment.class, R.id.newsButton));
        ActivityController<MainPages> screen = pagesController(main);

        // recreate destroys and rebuilds the activity. The back-stack count of 1 shows the news
        // fragment was restored once, not added a second time.
        screen.recreate();
        MainPages pages = screen.get();
        assertEquals(1, pages.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(1, page(pages, 0).getAdapter().getItemCount());
    }

    @Test
    public void ratingShowsTheSixChartsAndJumpsToOwnEntries() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 2, "Ace");
        // Month 3 of year 1 is absolute month 3 + 12 * 1 = 15, the scale the releaseMonth
        // arguments use (15, 13, 11).
        MainActivity.save.month = 3;
        MainActivity.save.year = 1;
        MainActivity.save.getActor().setReputation(800);
        // Replacing playerList leaves Big and Small as the only NPCs, so the player chart has
        // exactly three rows together with the actor's reputation of 800.
        MainActivity.save.playerList = new ArrayList<>();
        NPC big = npc("Big", 5000);
        NPC small = npc("Small", 100);
        big.trackList.add(new NpcTracks("Boom", 8.1, 1500, "Big", 15));
        big.trackList.add(new NpcTracks("Old", 9.9, 2_340_000, "Big", 13));
        big.trackList.add(new NpcTracks("Ancient", 9.5, 10, "Big", 11));
        small.trackList.add(new NpcTracks("Tiny", 5.0, 999, "Small", 15));
        NpcAlbums bigAlbum = new NpcAlbums(14);
        bigAlbum.setName("BigLP");
        bigAlbum.setPlayerName("Big");
        bigAlbum.setRating(8.0);
        bigAlbum.setCountSales(50_000);
        // The same track added three times makes the album show a track count of 3.
        for (int i = 0; i < 3; i++) bigAlbum.addTracks(big.trackList.get(0));
        big.albumList.add(bigAlbum);
        // Built with 2, no rating, no tracks and no sales, this album must not appear on either
        // album chart.
        NpcAlbums smallAlbum = new NpcAlbums(2);
        smallAlbum.setName("Gone");
        smallAlbum.setPlayerName("Small");
        small.albumList.add(smallAlbum);

        Albums album = new Albums("LP");
        album.setRating(9.0);
        album.setRelease(true);
        album.releaseMonth = 12;
        MainActivity.save.getActor().getAlbumsList().add(album);
        // Linked to the album through setInAlbum and albumID, so its rows show "LP" where NPC
        // tracks show "-". The rating 7.46 is shown rounded as 7.5.
        Tracks mine = ownTrack("Mine", 7.46, 120, 15, true);
        mine.setInAlbum(true);
        mine.albumID = album.id;
        // Unreleased tracks and tracks from month 11 are left off the charts checked below.
        ownTrack("Unreleased", 9.0, 0, 15, false);
        ownTrack("LastYear", 9.0, 0, 11, true);
        ArrayList<Tracks> albumTracks = new ArrayList<>();
        albumTracks.add(mine);
        // The same track added twice gives LP a track count of 2.
        albumTracks.add(mine);
        album.setTracks(albumTracks);

        MainPages pages = open(main, RecordFragment.class, R.id.ratingButton);
        ViewPager pager = pages.findViewById(R.id.ratingPager);
        assertEquals(6, pager.getAdapter().getCount());
        int[] player = {R.id.numberRatingItem, R.id.trackAlbumPlayer, R.id.salesFansItem};
        int[] entry = {R.id.numberRatingItem, R.id.trackAlbumName, R.id.trackAlbumPlayer, R.id.albumTrackNameCount, R.id.trackRating2Point};

        // Chart 0 ranks players by fans, with the actor's reputation counting as fans.
        assertEquals(List.of("1. Big 5000", "2. Ace 800", "3. Small 100"), rows(page(pages, 0), player));
        // Chart 1 holds only tracks released at month 15, ordered by rating. A whole rating like
        // 5.0 is shown as "5".
        assertEquals(List.of("1. Boom Big - 8.1", "2. Mine Ace LP 7.5", "3. Tiny Small - 5"), rows(page(pages, 1), entry));
        // Chart 2 adds Old (month 13) but still leaves out tracks from month 11, again ordered by
        // rating.
        assertEquals(List.of("1. Old Big - 9.9", "2. Boom Big - 8.1", "3. Mine Ace LP 7.5", "4. Tiny Small - 5"),
                rows(page(pages, 2), entry));
        // Chart 3 uses the same tracks ordered by sales. Large counts are shortened to one decimal
        // with a suffix: 2_340_000 becomes 2.3 with a million suffix and 1500 becomes 1.5 with a
        // thousand suffix, while 999 and 120 are shown whole.
        assertEquals(List.of("1. Old Big - 2.3\u041c", "2. Boom Big - 1.5\u041a", "3. Tiny Small - 999", "4. Mine Ace LP 120"),
                rows(page(pages, 3), entry));
        // Chart 4 ranks albums by rating and chart 5 ranks them by sales. Each row shows the track
        // count in the same column that shows the album name on track charts.
        assertEquals(List.of("1. LP Ace 2 9", "2. BigLP Big 3 8"), rows(page(pages, 4), entry));
        assertEquals(List.of("1. BigLP Big 3 50\u041a", "2. LP Ace 2 0"), rows(page(pages, 5), entry));
        RecyclerView sales = page(pages, 5);
        // The star image is hidden on the NPC's row, and the actor's album name is shown in
        // yellow.
        assertEquals(View.INVISIBLE, sales.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ratingStarImage).getVisibility());
        assertEquals(Color.YELLOW, ((TextView) sales.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.trackAlbumName)).getCurrentTextColor());
    }

    @Test
    public void ratingJumpsToThePlayerFarDownTheChart() throws Exception {
        answerConsent();
        MainActivity main = newGame(startApp(), 3, "Ace");
        MainActivity.save.playerList = new ArrayList<>();
        // Rival i has 10 000 - 100 * i fans, so Rival29 has 7100 and Rival30 has 7000.
        for (int i = 0; i < 40; i++) npc("Rival" + i, 10_000 - i * 100);
        // 7050 falls between those two, putting the actor 31st, at position 30, well below the
        // first 600 pixels.
        MainActivity.save.getActor().setReputation(10_000 - 30 * 100 + 50);

        MainPages pages = open(main, RecordFragment.class, R.id.ratingButton);
        RecyclerView players = page(pages, 0);
        assertEquals("31. Ace 7050", row(players, 30, R.id.numberRatingItem, R.id.trackAlbumPlayer, R.id.salesFansItem));
        players.scrollToPosition(0);
        layout(players);
        assertFalse(inView(players, 30));
        jump(players);
        assertTrue(inView(players, 30));

        // The rating screen's back button finishes MainPages itself.
        click(pages, R.id.backButtonRating);
        assertTrue(pages.isFinishing());
    }

    /**
     * Seeds one of the actor's tracks with a rating, sales, an absolute release month and a
     * released flag, and appends it to the actor's track list.
     */
    static Tracks ownTrack(String name, double rating, long sales, int month, boolean released) {
        Tracks track = new Tracks(name, 1, 1, 1, 1, "style", 1);
        track.pointer = rating;
        track.salesCount = sales;
        track.releaseMonth = month;
        track.setRelease(released);
        MainActivity.save.getActor().getTrackList().add(track);
        return track;
    }
}
