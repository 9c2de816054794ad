/*
 * Launches the game the way a launcher would and checks its first screen. It takes the launch
 * intent from the package manager, resolves the activity class named in it, builds that activity
 * through Robolectric and waits until the fourth slot label has text. It then prints every visible
 * non-empty text in the window, in view-tree order, and checks that the first and fourth slots of
 * a fresh install read "new game".
 */
package com.selredor.rapstar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game as a launcher would: the manifest's LAUNCHER activity, through the real
 * manifest and resources, and prints what its first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void startScreenShowsFourSaveSlots() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager for this app's own package, so the test
        // follows whatever activity is declared to handle the launch.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        final Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The test waits because the slot labels may still be empty right after setup. The fourth
        // slot serves as the signal that the labels are filled in.
        GameTestCase.waitFor(() -> GameTestCase.text(activity, R.id.saveSlot4).length() > 0);

        List<String> texts = new ArrayList<>();
        // The walk starts at the decor view, so it also collects text from the window frame.
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("Start screen (" + launcher.getSimpleName() + "):");
        for (String text : texts) System.out.println("  " + text);
        assertEquals("Slot 1: new game", GameTestCase.text(activity, R.id.saveSlot1));
        assertEquals("Slot 4: new game", GameTestCase.text(activity, R.id.saveSlot4));
    }

    private static void collect(View view, List<String> texts) {
        // A view that is INVISIBLE or GONE ends the walk for its whole subtree, even if its
        // children are marked visible.
        if (view.getVisibility() != View.VISIBLE) return;
        // Text views with an empty text are skipped, so placeholders do not appear in the
        // printout.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // The walk goes depth-first in child order, so the list follows the on-screen tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
