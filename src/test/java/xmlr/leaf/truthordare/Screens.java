/*
 * Drives screens in Robolectric tests the way a user would and reads back what they show. Every
 * action ends with idle(), which runs the tasks queued on the main looper, so posted work such as
 * list layout or showing a dialog has happened before the test reads the screen. Touches are built
 * as MotionEvents at window coordinates and dispatched from the root view, so they reach whichever
 * view lies under that point through normal touch handling rather than through a direct call.
 */
package xmlr.leaf.truthordare;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * What the tests do on a screen as a user would: clicks, taps and swipes, and what they read back.
 */
final class Screens {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        // performClick runs the click listener directly, with no touch, and a missing id gives a
        // NullPointerException.
        activity.findViewById(id).performClick();
        idle();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static Intent nextStarted(Activity activity) {
        // Each call takes the next started intent off Robolectric's queue, so a second call
        // returns the one after it, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A tap at the middle of the view, through the window as a finger would give it. */
    static void tap(View view) {
        int[] at = middle(view);
        touch(view, MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(view, MotionEvent.ACTION_UP, at[0], at[1]);
        idle();
    }

    /** Drags the row from its middle to the left by half its width, then lets go. */
    static void swipeLeft(View row) {
        int[] at = middle(row);
        touch(row, MotionEvent.ACTION_DOWN, at[0], at[1]);
        for (int step = 1; step <= 10; step++) {
            // Ten moves of a twentieth of the width each end half a width to the left; with a
            // width of 400 the x goes 20, 40 … 200 px left of the start.
            touch(row, MotionEvent.ACTION_MOVE, at[0] - step * row.getWidth() / 20f, at[1]);
        }
        // The UP event lands where the last move did, so the gesture ends without an extra jump.
        touch(row, MotionEvent.ACTION_UP, at[0] - row.getWidth() / 2f, at[1]);
        idle();
    }

    /** The texts of the view with that id in each row that the list shows, top to bottom. */
    static List<String> rows(RecyclerView list, int textId) {
        // Idles first so that a pending layout has placed its rows; only rows laid out as children
        // are read, not every item in the adapter.
        idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static int[] middle(View view) {
        int[] at = new int[2];
        // The root view dispatches in window coordinates, so the middle is taken in the window and
        // not relative to the parent.
        view.getLocationInWindow(at);
        return new int[]{at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.getRootView().dispatchTouchEvent(event);
        // The event goes back to MotionEvent's pool only after the dispatch has finished with it.
        event.recycle();
    }
}
