package com.prirozo.hanzi;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.huixie.copybook.R;

import static org.robolectric.Shadows.shadowOf;

/** What a finger does in the tests: a stroke across a view, a tap on a home screen tab. */
class Gestures {

    /** One stroke through the points x0, y0, x1, y1, ...; true when the view took it. */
    static boolean stroke(View view, float... points) {
        long now = SystemClock.uptimeMillis();
        boolean taken = view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        for (int i = 2; i < points.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, points[i], points[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, points[points.length - 2], points[points.length - 1], 0));
        return taken;
    }

    /** The tab at index in the home screen's row of tabs. */
    static ViewGroup tab(Activity activity, int index) {
        ViewGroup tabView = (ViewGroup) activity.findViewById(R.id.tabView);
        return (ViewGroup) ((ViewGroup) tabView.getChildAt(1)).getChildAt(index);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
