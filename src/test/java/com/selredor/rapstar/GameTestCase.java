package com.selredor.rapstar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Activity.MainPages;
import com.selredor.rapstar.Activity.StartPage;
import com.selredor.rapstar.Classes.Player;
import com.selredor.rapstar.Classes.Tracks;
import com.selredor.rapstar.SavesDB.Save;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * Runs the game as a player does: from the launcher's start page, through the real screens.
 * Each test class runs in a JVM of its own (the game keeps its state in static fields).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {

    /** Runs the main looper until the condition holds (background work posts back to it). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(10);
        }
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Presses a view and lets the main looper run what it posted. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        click(view);
    }

    /** Stores a consent answer, as GDPRactivity does, so that the start page does not ask. */
    public static void answerConsent() {
        RuntimeEnvironment.getApplication().getSharedPreferences("appodeal", Context.MODE_PRIVATE)
                .edit().putBoolean("result_gdpr", true).commit();
    }

    /** Starts the app from the launcher and waits until the slots show the stored games. */
    public static StartPage startApp() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        final StartPage page = (StartPage) Robolectric.buildActivity(StartPage.class, launch).setup().get();
        waitFor(() -> text(page, R.id.saveSlot4).length() > 0);
        return page;
    }

    /** Creates the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Builds the game page that the given screen started, with the controller that can make it anew. */
    public static ActivityController<MainPages> pagesController(Activity from) {
        ActivityController<MainPages> controller = Robolectric.buildActivity(MainPages.class, shadowOf(from).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Starts a new game in an empty slot: the player's creation with the given name and both
     * start points on flow, then the intro pages, skipped, to the main screen.
     */
    public static MainActivity newGame(StartPage page, int slot, String name) throws Exception {
        int[] slots = {R.id.saveSlot1, R.id.saveSlot2, R.id.saveSlot3, R.id.saveSlot4};
        click(page, slots[slot - 1]);
        Activity creation = next(page);
        ((EditText) creation.findViewById(R.id.enterNamePlayer)).setText(name);
        click(creation, R.id.addFlowStart);
        click(creation, R.id.addFlowStart);
        click(creation, R.id.nextButt);
        Activity help = next(creation);
        click(help, R.id.cancelHelpButton);
        MainActivity main = next(help);
        waitForStored(slot);
        return main;
    }

    /** Waits until the slot holds a stored game, and returns it as read back from storage. */
    public static Save waitForStored(final int slot) throws Exception {
        final Save[] stored = new Save[1];
        waitFor(() -> (stored[0] = readStored(slot)) != null);
        return stored[0];
    }

    /** Reads a slot from storage off the main thread, as the game does. */
    public static Save readStored(final int slot) {
        return offMainThread(() -> StartPage.saveRepository.getById(slot));
    }

    public static <T> T offMainThread(Callable<T> work) {
        try {
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** MainPages' page flags are static and stay set while a page is open; every test starts without any. */
    @Before
    public void clearPageFlags() throws IllegalAccessException {
        for (Field flag : MainPages.class.getFields()) {
            if (flag.getType() == boolean.class && Modifier.isStatic(flag.getModifiers())) flag.setBoolean(null, false);
        }
    }

    public static Player actor() {
        return MainActivity.save.getActor();
    }

    public static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The page that MainPages shows. */
    public static Fragment page(MainPages pages) {
        shadowOf(Looper.getMainLooper()).idle();
        return pages.getSupportFragmentManager().findFragmentById(R.id.mainPageContainer);
    }

    /** A view of the shown fragment of the given type. */
    public static View viewIn(FragmentActivity activity, Class<? extends Fragment> type, int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                View view = fragment.getView().findViewById(id);
                if (view != null) return view;
            }
        }
        throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
    }

    public static void press(Activity activity, int id, int times) {
        for (int i = 0; i < times; i++) click(activity, id);
    }

    public static String textOf(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * A fully recorded track on topic 0 (newest first in the list). At respect 1, style 1 gives
     * text, flow and music 10, and its studio gear scores 100, but without music gear the music
     * part loses 5.
     */
    public static Tracks recordedTrack(String name, int style) {
        Tracks track = new Tracks(name, style, 2, 5, 3, MainActivity.save.arrayStyles[style - 1], 1);
        track.topicID = 0;
        track.topic = MainActivity.save.AllTopicTracks[0];
        track.textLVL = 3;
        track.flowLVL = 1;
        track.musicLVL = 2;
        track.microLVL = 2;
        track.soundCardLVL = 2;
        track.headphonesLVL = 1;
        track.monitorsLVL = 1;
        track.mastering1LVL = 3;
        track.textProgress = track.textProgressMAX;
        track.instrumentalProgress = track.instrumentalProgressMAX;
        track.flowProgress = track.flowProgressMAX;
        track.masteringProgress1 = track.masteringProgress1MAX;
        track.masteringProgress2 = track.masteringProgress2MAX;
        actor().setTracks(track);
        return track;
    }

    /**
     * Presses a tile of the main screen's work tab, which opens a game page. The tab is shown
     * anew first (from the main tab), as its tiles follow the respect the player has when it is
     * built.
     */
    public static MainPages openWorkTile(MainActivity main, int tile) throws Exception {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        click(tabs.getTabAt(0).view);
        click(tabs.getTabAt(2).view);
        View button = main.findViewById(tile);
        assertTrue("tile enabled", button.isEnabled());
        click(button);
        MainPages pages = next(main);
        shadowOf(Looper.getMainLooper()).idle();
        return pages;
    }

    /** The row of a list on screen, the list laid out tall enough to show every row. */
    public static View laidOutRow(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            layOut(list);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    public static View laidOutRow(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        layOut(list);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("no row " + position, row);
        return row;
    }

    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 8000);
    }

    /** Taps a row of a list on screen, as the player does. */
    public static void clickRow(ListView list, int position) {
        list.performItemClick(laidOutRow(list, position), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an entry of a list in a dialog or a grid. */
    public static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The titles of the context menu on screen. */
    public static List<String> menuTitles() {
        ListView items = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            titles.add(((MenuItem) items.getAdapter().getItem(i)).getTitle().toString());
        }
        return titles;
    }

    /** Picks an entry of the context menu on screen. */
    public static void choose(int title) {
        int index = menuTitles().indexOf(str(title));
        if (index < 0) fail("no menu entry " + str(title) + " in " + menuTitles());
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
