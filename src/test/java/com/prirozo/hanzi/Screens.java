/*
 * Helpers the Robolectric tests use to act on a screen and read back what it shows. stroke turns a
 * list of coordinates into one down–move–up touch gesture, tab reaches into the home screen's
 * TabView for one tab, and idle advances the main looper so posted work, fragment commits and
 * animations finish. picture renders a view into a bitmap and hasInk scans that bitmap. Since
 * drawing needs real graphics, only tests run under GraphicsMode NATIVE can call picture or
 * hasInk.
 */
package com.prirozo.hanzi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.huixie.copybook.R;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** What a user does and sees in the tests: strokes, taps on home screen tabs, ink on a view. */
class Screens {

    /** One stroke through the points x0, y0, x1, y1, ...; true when the view took it. */
    static boolean stroke(View view, float... points) {
        // One timestamp serves as both down time and event time for every event, so the gesture
        // takes no time at all, and the meta state is always 0.
        long now = SystemClock.uptimeMillis();
        // Only the down event's result is returned. Whatever the view answers to the moves and the
        // up is ignored.
        boolean taken = view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        // Points are read in pairs from the second pair on, so points needs an even count of at
        // least two values. With a single point no move is sent, and down and up land on the same
        // spot.
        for (int i = 2; i < points.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, points[i], points[i + 1], 0));
        }
        // The up event repeats the last point. For 20, 40, 200, 40 that gives down at (20, 40), a
        // move to (200, 40) and up at (200, 40).
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, points[points.length - 2], points[points.length - 1], 0));
        return taken;
    }

    /** The tab at index in the home screen's row of tabs. */
    static ViewGroup tab(Activity activity, int index) {
        ViewGroup tabView = (ViewGroup) activity.findViewById(R.id.tabView);
        // TabView adds its fragment container as child 0 and its row of tabs as child 1, so index
        // counts tabs from the left, starting at 0.
        return (ViewGroup) ((ViewGroup) tabView.getChildAt(1)).getChildAt(index);
    }

    /** Lets the main looper run what is due within the next second (transactions, animations). */
    static void idle() {
        // Moves the main looper's clock forward one second and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The view as drawn (needs native graphics). */
    static Bitmap picture(View view) {
        // Takes the view's current size, so the view must already be laid out: a width or height
        // of 0 makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Whether anything but white or nothing is drawn on the view. */
    static boolean hasInk(View view) {
        Bitmap bitmap = picture(view);
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                // 0 is fully transparent and 0xffffffff is opaque white. Any other pixel, even a
                // faint anti-aliased edge, counts as ink.
                if (pixel != 0 && pixel != 0xffffffff) {
                    return true;
                }
            }
        }
        return false;
    }
}
