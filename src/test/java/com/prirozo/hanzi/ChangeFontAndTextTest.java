/*
 * Robolectric tests of the font picker and the text screen as reached from the practice screen.
 * openAndReturn taps a button on LianZiActivity, checks the request code, builds the started
 * screen from the recorded intent and lets the test act on it. It then stops the practice screen,
 * delivers the screen's result code and intent, and restarts it, so the checks see what the
 * practice screen shows after the result. Tests that depend on the starting text write "editText"
 * first; the last two drive ChangeTextActivity on its own.
 */
package com.prirozo.hanzi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.huixie.copybook.R;
import com.prirozo.hanzi.ChangeFontAndWenZi.ChangeFontActivity;
import com.prirozo.hanzi.ChangeFontAndWenZi.ChangeTextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChangeFontAndTextTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mydata", Context.MODE_PRIVATE);
    }

    // Taps the practice screen's button, opens the screen it asks for and hands back what that
    // screen returns, as Android would.
    private static <T extends Activity> void openAndReturn(ActivityController<LianZiActivity> practice, int button, int requestCode,
                                                           Class<T> screen, ScreenAction<T> action) {
        practice.get().findViewById(button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(practice.get()).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        T opened = Robolectric.buildActivity(screen, request.intent).setup().get();
        Screens.idle();
        action.run(opened);
        // The opened screen must have finished itself before its result is read.
        assertTrue(opened.isFinishing());
        // The result arrives while the practice screen is stopped, so whatever it reads again on
        // restart and resume runs after the result is handled.
        practice.pause().stop();
        shadowOf(practice.get()).receiveResult(request.intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        practice.restart().start().resume();
        Screens.idle();
    }

    interface ScreenAction<T> {
        void run(T screen);
    }

    private static TextView model(ActivityController<LianZiActivity> practice) {
        return (TextView) practice.get().findViewById(R.id.zimoTex);
    }

    @Test
    public void pickedFontIsHandedBackAndBackKeepsIt() {
        ActivityController<LianZiActivity> practice = Robolectric.buildActivity(LianZiActivity.class).setup();
        openAndReturn(practice, R.id.genhuanziti, 2, ChangeFontActivity.class, new ScreenAction<ChangeFontActivity>() {
            @Override
            public void run(ChangeFontActivity picker) {
                GridView fonts = (GridView) picker.findViewById(R.id.gridview);
                // The picker lists 12 fonts; tapping position 5 must set fontTypeNum 5 in the
                // result.
                assertEquals(12, fonts.getAdapter().getCount());
                fonts.performItemClick(fonts.getChildAt(5), 5, 5);
                assertEquals(5, shadowOf(picker).getResultIntent().getIntExtra("fontTypeNum", -1));
            }
        });
        // Position 5 is 欧阳询体.ttf. TypefaceCache returns the object already loaded for it, so
        // assertSame proves both the model character and the row use that font.
        Object typeface = TypefaceCache.loadTypeface("欧阳询体.ttf", practice.get());
        assertSame(typeface, model(practice).getTypeface());
        GridView row = (GridView) practice.get().findViewById(R.id.Zigridview);
        assertSame(typeface, ((TextView) row.getChildAt(0)).getTypeface());

        // Second round: back sets no result intent, and the font picked before must stay.
        openAndReturn(practice, R.id.genhuanziti, 2, ChangeFontActivity.class, new ScreenAction<ChangeFontActivity>() {
            @Override
            public void run(ChangeFontActivity picker) {
                picker.findViewById(R.id.back).performClick();
                assertNull(shadowOf(picker).getResultIntent());
            }
        });
        assertSame(typeface, model(practice).getTypeface());
    }

    @Test
    public void ownTextIsSavedAndPractised() {
        // Written first so the screen opens with this text in its field.
        prefs().edit().putString("editText", "临帖").commit();
        ActivityController<LianZiActivity> practice = Robolectric.buildActivity(LianZiActivity.class).setup();
        openAndReturn(practice, R.id.shuruwenzi, 1, ChangeTextActivity.class, new ScreenAction<ChangeTextActivity>() {
            @Override
            public void run(ChangeTextActivity screen) {
                EditText field = (EditText) screen.findViewById(R.id.editText);
                assertEquals("临帖", field.getText().toString());
                // The own-text tab's marker is shown when the screen opens.
                assertEquals(View.VISIBLE, screen.findViewById(R.id.mytexSele).getVisibility());
                field.setText("永和九年");
                screen.findViewById(R.id.trueBut).performClick();
            }
        });
        assertEquals("永和九年", prefs().getString("editText", null));
        // The four characters give four cells in the row, and the model shows the first.
        assertEquals(4, ((GridView) practice.get().findViewById(R.id.Zigridview)).getAdapter().getCount());
        assertEquals("永", model(practice).getText().toString());
    }

    @Test
    public void confirmingAnEmptyFieldSavesThePlaceholder() {
        prefs().edit().putString("editText", "临帖").commit();
        // Built without the practice screen, so the text is seen only in the preferences.
        Activity screen = Robolectric.buildActivity(ChangeTextActivity.class).setup().get();
        Screens.idle();
        ((EditText) screen.findViewById(R.id.editText)).setText("");
        screen.findViewById(R.id.trueBut).performClick();
        // The fallback is the same text ShowZiTieActivity uses when ziTieText is missing.
        assertEquals("请输入文字", prefs().getString("editText", null));
    }

    @Test
    public void presetTextTabSavesTheTappedLine() {
        Activity screen = Robolectric.buildActivity(ChangeTextActivity.class).setup().get();
        Screens.idle();
        Button mine = (Button) screen.findViewById(R.id.mytexBut);
        Button preset = (Button) screen.findViewById(R.id.morentexBut);

        // The preset tab shows the grid, hides the field and swaps marker visibility and text
        // colour between the two buttons.
        preset.performClick();
        Screens.idle();
        assertTrue(screen.findViewById(R.id.gridview).isShown());
        assertFalse(screen.findViewById(R.id.editText).isShown());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.morentexSele).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.mytexSele).getVisibility());
        assertEquals(Color.parseColor("#292a2d"), preset.getCurrentTextColor());
        assertEquals(Color.parseColor("#9f7b63"), mine.getCurrentTextColor());

        mine.performClick();
        Screens.idle();
        assertTrue(screen.findViewById(R.id.editText).isShown());
        assertFalse(screen.findViewById(R.id.gridview).isShown());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mytexSele).getVisibility());

        // Coming back to the preset tab after the round trip, its grid still takes taps.
        preset.performClick();
        Screens.idle();
        GridView lines = (GridView) screen.findViewById(R.id.gridview);
        // 29 preset lines; tapping the fourth saves it as editText and closes the screen without
        // the confirm button.
        assertEquals(29, lines.getAdapter().getCount());
        lines.performItemClick(lines.getChildAt(3), 3, 3);
        assertEquals("春风得意马蹄疾，一日看尽长安花。", prefs().getString("editText", null));
        assertTrue(screen.isFinishing());
    }
}
