/*
 * Robolectric tests of LianZiActivity in NATIVE graphics mode, so pixels read from the drawing
 * canvas are real. Helpers open the screen with a num extra, tap a cell of the character row, read
 * a pixel from a picture of a view and read a cell's background colour. The tests follow each
 * character's strokes through drawing, undo, clearing and switching, the settings panel's effect
 * on drawing and on saved choices, the panel after a stop and restart, and the back button.
 */
package com.prirozo.hanzi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.huixie.copybook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LianZiActivityTest {

    /**
     * num picks the font by position, as the home grid passes it on a tap.
     */
    private static LianZiActivity practise(int num) {
        LianZiActivity activity = Robolectric.buildActivity(LianZiActivity.class, new Intent().putExtra("num", num)).setup().get();
        Screens.idle();
        return activity;
    }

    private static void tapCharacter(Activity activity, int position) {
        GridView row = (GridView) activity.findViewById(R.id.Zigridview);
        row.performItemClick(row.getChildAt(position), position, position);
    }

    private static int colorAt(View view, int x, int y) {
        return Screens.picture(view).getPixel(x, y);
    }

    private static int background(GridView row, int position) {
        // Cell backgrounds must be ColorDrawables or the cast fails; the selected cell is #8d6d58
        // and the others transparent.
        return ((ColorDrawable) row.getChildAt(position).getBackground()).getColor();
    }

    @Test
    public void pickingAFontOpensThePracticeScreenInThatFont() {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle();
        GridView fonts = (GridView) home.findViewById(R.id.gridview);
        fonts.performItemClick(fonts.getChildAt(2), 2, 2);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(LianZiActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("num", -1));

        Activity activity = Robolectric.buildActivity(LianZiActivity.class, started).setup().get();
        Screens.idle();
        Object typeface = TypefaceCache.loadTypeface("王羲之书法字体.ttf", activity.getApplicationContext());
        assertSame(typeface, ((TextView) activity.findViewById(R.id.zimoTex)).getTypeface());
        GridView row = (GridView) activity.findViewById(R.id.Zigridview);
        assertSame(typeface, ((TextView) row.getChildAt(4)).getTypeface());
    }

    @Test
    public void practiseDrawsUndoesClearsAndKeepsEachCharactersStrokes() {
        LianZiActivity activity = practise(0);
        GridView row = (GridView) activity.findViewById(R.id.Zigridview);
        TextView model = (TextView) activity.findViewById(R.id.zimoTex);
        View canvas = activity.findViewById(R.id.draw_pen_view);
        // The row shows five characters starting with 请, and the model and the first cell's
        // highlight agree.
        assertEquals(5, row.getAdapter().getCount());
        assertEquals("请", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("请", model.getText().toString());
        assertEquals(Color.parseColor("#8d6d58"), background(row, 0));

        // stroke reports whether the canvas took the gesture; the second line, at y 120, is then
        // undone, so only the line at y 40 stays black.
        assertTrue(Screens.stroke(canvas, 20, 40, 200, 40));
        Screens.stroke(canvas, 20, 120, 200, 120);
        activity.findViewById(R.id.btn_back_canvas).performClick();
        assertEquals(Color.BLACK, colorAt(canvas, 110, 40));
        // A pixel of 0 means nothing was drawn there.
        assertEquals(0, colorAt(canvas, 110, 120));

        // 输 starts with an empty canvas; a stroke, a clear, then a stroke at y 160 leave only that
        // last one.
        tapCharacter(activity, 1);
        assertEquals("输", model.getText().toString());
        assertEquals(Color.parseColor("#8d6d58"), background(row, 1));
        assertEquals(Color.TRANSPARENT, background(row, 0));
        assertEquals(0, colorAt(canvas, 110, 40));
        Screens.stroke(canvas, 20, 200, 200, 200);
        activity.findViewById(R.id.btn_clear_canvas).performClick();
        assertEquals(0, colorAt(canvas, 110, 200));
        Screens.stroke(canvas, 20, 160, 200, 160);

        // Switching back and forth shows each character's kept strokes and none of the other's.
        tapCharacter(activity, 0);
        assertEquals(Color.BLACK, colorAt(canvas, 110, 40));
        assertEquals(0, colorAt(canvas, 110, 160));
        tapCharacter(activity, 1);
        assertEquals(0, colorAt(canvas, 110, 40));
        assertEquals(Color.BLACK, colorAt(canvas, 110, 160));
    }

    @Test
    public void settingsPanelStopsDrawingAndItsChoicesAreSavedAndUsed() {
        LianZiActivity activity = practise(0);
        SharedPreferences prefs = activity.getSharedPreferences("mydata", Context.MODE_PRIVATE);
        View panel = activity.findViewById(R.id.setView);
        View canvas = activity.findViewById(R.id.draw_pen_view);
        SeekBar size = (SeekBar) activity.findViewById(R.id.seekBar);

        activity.findViewById(R.id.setBut).performClick();
        Screens.idle();
        // A translation of 0 means the panel is open, and while it is the canvas refuses strokes.
        assertEquals(0f, panel.getTranslationY(), 0f);
        assertFalse(Screens.stroke(canvas, 20, 100, 200, 100));
        assertEquals(0, colorAt(canvas, 110, 100));

        // The size bar, colour 3 and border 3 are saved at once, before the panel closes.
        Screens.stroke(size, size.getWidth() * 0.8f, size.getHeight() / 2f);
        activity.findViewById(R.id.color3).performClick();
        activity.findViewById(R.id.border3small).performClick();
        int progress = prefs.getInt("seekBar", 0);
        assertTrue(progress > 60);
        assertEquals("#03cd70", prefs.getString("color", ""));
        assertEquals(3, prefs.getInt("border", 0));
        // Picking border3small shows border3big in the border view.
        assertEquals(R.drawable.border3big, shadowOf(((ImageView) activity.findViewById(R.id.border)).getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.xiala).performClick();
        Screens.idle();
        // Closing moves the panel down by 200 dp, after which strokes are accepted in the chosen
        // colour.
        assertEquals(LianZiActivity.dpToPx(activity, 200), panel.getTranslationY(), 0f);
        assertTrue(Screens.stroke(canvas, 20, 100, 200, 100));
        // The line's centre checks the new colour; the pixel below it checks the new width.
        assertEquals(Color.parseColor("#03cd70"), colorAt(canvas, 110, 100));
        // Wider than the default pen, whose half width is 6px.
        assertEquals(Color.parseColor("#03cd70"), colorAt(canvas, 110, 108));

        // Reopening the panel restores the bar and the selection markers from the saved values.
        activity.findViewById(R.id.setBut).performClick();
        assertEquals(progress, size.getProgress());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cs3).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.cs1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bs3).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.bs1).getVisibility());

        // Checking Islinmo hides the model character and unchecking shows it again.
        SwitchCompat trace = (SwitchCompat) activity.findViewById(R.id.Islinmo);
        trace.setChecked(true);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.zimoTex).getVisibility());
        trace.setChecked(false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.zimoTex).getVisibility());
    }

    @Test
    public void comingBackWithThePanelOpenLetsTheSettingsButtonOpenItAgain() {
        // Built with an empty intent, so there is no num extra.
        ActivityController<LianZiActivity> controller = Robolectric.buildActivity(LianZiActivity.class, new Intent()).setup();
        LianZiActivity activity = controller.get();
        View panel = activity.findViewById(R.id.setView);
        activity.findViewById(R.id.setBut).performClick();
        Screens.idle();
        // After a stop and restart with the panel open, it must be closed and drawing allowed, and
        // the next tap must open it rather than close it.
        controller.pause().stop().restart().start().resume();
        Screens.idle();
        assertEquals(LianZiActivity.dpToPx(activity, 200), panel.getTranslationY(), 0f);
        assertTrue(Screens.stroke(activity.findViewById(R.id.draw_pen_view), 20, 100, 200, 100));
        activity.findViewById(R.id.setBut).performClick();
        Screens.idle();
        assertEquals(0f, panel.getTranslationY(), 0f);
    }

    @Test
    public void backClosesThePracticeScreen() {
        LianZiActivity activity = practise(0);
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
