/*
 * Drives the home screen's copybook tab and settings tab from start to end. homeOnTab grants
 * storage first, so BaseActivity.checkPermission calls its callback straight away, then taps a tab
 * and lets the fragment switch commit. The copybook test goes through the font picker's result and
 * then the copybook screen, checking what each step stores in the "mydata" preferences. The rating
 * tests open the rating dialog and check which dialog button starts the store intent, which only
 * closes, and what happens when no activity can take the intent.
 */
package com.prirozo.hanzi;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.huixie.copybook.R;
import com.prirozo.hanzi.ChangeFontAndWenZi.ChangeFontActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZiTieAndSettingsTest {

    // Storage is granted already, so the home screen asks for nothing.
    private static Activity homeOnTab(int tab) {
        // Granted before the activity is built, so the permission check finds nothing missing and
        // no request or dialog appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle();
        // The click reaches TabView.selectTab, which hides the shown fragment and shows this one.
        // The idle that follows runs that commit.
        Screens.tab(home, tab).performClick();
        Screens.idle();
        return home;
    }

    // 设置: 给个好评, then one of the dialog's buttons.
    private static Dialog rate(Activity home, int button) {
        home.findViewById(R.id.pinfengBut).performClick();
        Screens.idle();
        // The rating button must have opened a new dialog, which is the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Taps the given button inside the dialog: pt_cancal opens the store and pt_delect only
        // closes, as the tests below expect.
        dialog.findViewById(button).performClick();
        return dialog;
    }

    @Test
    public void copybookTabPicksAFontAndMakesTheCopybook() {
        Activity home = homeOnTab(1);
        SharedPreferences prefs = home.getSharedPreferences("mydata", Context.MODE_PRIVATE);
        EditText text = (EditText) home.findViewById(R.id.editText);
        // The field starts out holding this prompt as real text, not as a hint, because getText
        // returns it.
        assertEquals("请输入文字", text.getText().toString());

        home.findViewById(R.id.makeZiTieBut).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        // Request code 3 is how home recognises the font picker's answer.
        assertEquals(3, request.requestCode);
        Activity picker = Robolectric.buildActivity(ChangeFontActivity.class, request.intent).setup().get();
        Screens.idle();
        GridView fonts = (GridView) picker.findViewById(R.id.gridview);
        // Picks the fifth font, at position 4.
        fonts.performItemClick(fonts.getChildAt(4), 4, 4);
        // Passes the picker's result code and intent back to home as its activity result. Only
        // after this does home save fontNum as 4 and show the toast.
        shadowOf(home).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(4, prefs.getInt("fontNum", -1));
        assertEquals("字体已修改", ShadowToast.getTextOfLatestToast());

        text.setText("临池学书");
        home.findViewById(R.id.ziTieBut).performClick();
        // The text is saved under ziTieText before the copybook screen is started.
        assertEquals("临池学书", prefs.getString("ziTieText", null));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ShowZiTieActivity.class.getName(), started.getComponent().getClassName());
        Activity copybook = Robolectric.buildActivity(ShowZiTieActivity.class, started).setup().get();
        Screens.idle();
        GridView cells = (GridView) copybook.findViewById(R.id.gridview);
        // "临池学书" has four characters, giving one cell each: 临 first and 书 last.
        assertEquals(4, cells.getChildCount());
        assertEquals("临", ((TextView) cells.getChildAt(0)).getText().toString());
        assertEquals("书", ((TextView) cells.getChildAt(3)).getText().toString());
        // Font 4 must be drawn with 颜体书法.ttf. assertSame passes only if TypefaceCache returns the
        // same Typeface object each time that file is loaded.
        assertSame(TypefaceCache.loadTypeface("颜体书法.ttf", copybook), ((TextView) cells.getChildAt(0)).getTypeface());

        copybook.findViewById(R.id.back).performClick();
        assertTrue(copybook.isFinishing());
    }

    @Test
    public void ratingOpensTheStorePageOrOnlyCloses() {
        Activity home = homeOnTab(2);
        // pt_cancal dismisses the dialog and starts an ACTION_VIEW intent on the app's market
        // page.
        assertFalse(rate(home, R.id.pt_cancal).isShowing());
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.huixie.copybook", store.getDataString());

        // pt_delect dismisses the dialog and starts nothing, so no further intent is recorded.
        assertFalse(rate(home, R.id.pt_delect).isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void ratingWithNoStoreSaysSo() {
        // With checkActivities on, startActivity throws ActivityNotFoundException when nothing
        // resolves the intent. No activity handles market links here, so home must catch that and
        // show the toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity home = homeOnTab(2);
        assertFalse(rate(home, R.id.pt_cancal).isShowing());
        assertEquals("您没有安装任何应用市场", ShadowToast.getTextOfLatestToast());
    }
}
