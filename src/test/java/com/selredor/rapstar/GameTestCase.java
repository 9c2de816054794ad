package com.selredor.rapstar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Activity.MainPages;
import com.selredor.rapstar.Activity.StartPage;
import com.selredor.rapstar.SavesDB.Save;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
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

    /** Clears MainPages' static page flags, which stay set while a page is open. */
    public static void resetPageFlags() throws IllegalAccessException {
        for (Field flag : MainPages.class.getFields()) {
            if (flag.getType() == boolean.class && Modifier.isStatic(flag.getModifiers())) flag.setBoolean(null, false);
        }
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
}
