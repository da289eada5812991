/*
 * Robolectric test of the home screen started through its launcher intent. It checks the three
 * tabs' labels, which content each tab shows, the gold and grey icons that mark the selected tab,
 * and the storage permission requested at start. shown treats a view that is not found the same as
 * a hidden one.
 */
package com.prirozo.hanzi;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.huixie.copybook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    private static int icon(Activity activity, int tab) {
        // A tab's first child is its icon and its second the label; the resource the icon was
        // created from tells gold from grey.
        return shadowOf(((ImageView) Screens.tab(activity, tab).getChildAt(0)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startsOnThePracticeTabAndSwitchesTabs() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.huixie.copybook");
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Screens.idle();

        assertEquals("练字", ((TextView) Screens.tab(activity, 0).getChildAt(1)).getText().toString());
        assertEquals("字帖", ((TextView) Screens.tab(activity, 1).getChildAt(1)).getText().toString());
        assertEquals("设置", ((TextView) Screens.tab(activity, 2).getChildAt(1)).getText().toString());
        assertEquals(12, ((GridView) activity.findViewById(R.id.gridview)).getAdapter().getCount());
        assertTrue(shown(activity, R.id.gridview));
        assertEquals(R.drawable.wordgold, icon(activity, 0));
        // Only requires WRITE_EXTERNAL_STORAGE to be among the permissions requested; others in
        // the same request are allowed.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        Screens.tab(activity, 1).performClick();
        Screens.idle();
        assertTrue(shown(activity, R.id.ziTieBut));
        assertFalse(shown(activity, R.id.gridview));
        assertEquals(R.drawable.copybookgold, icon(activity, 1));
        // Only the selected tab is gold: choosing 字帖 turns 练字 grey.
        assertEquals(R.drawable.wordgrey, icon(activity, 0));

        Screens.tab(activity, 2).performClick();
        Screens.idle();
        assertTrue(shown(activity, R.id.pinfengBut));
        assertFalse(shown(activity, R.id.ziTieBut));
        assertEquals(R.drawable.setgold, icon(activity, 2));

        Screens.tab(activity, 0).performClick();
        Screens.idle();
        assertTrue(shown(activity, R.id.gridview));
        assertFalse(shown(activity, R.id.pinfengBut));
        assertEquals(R.drawable.wordgold, icon(activity, 0));
        assertEquals(R.drawable.setgrey, icon(activity, 2));
    }
}
