/*
 * Checks that characters written on LianZiActivity reach YuLanActivity. Strokes are drawn on the
 * practice canvas for two cells, and the preview button's intent is caught and used to build the
 * preview by hand. The test then reads each grid cell's stroke lists from the adapter and checks
 * that only those cells draw anything. A second test shows that a preview started with no intent
 * data has no cells.
 */
package com.prirozo.hanzi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.huixie.copybook.R;
import com.prirozo.hanzi.PetType.Point3D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics is needed because Screens.hasInk draws views into bitmaps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class YuLanActivityTest {

    @SuppressWarnings("unchecked")
    private static ArrayList<ArrayList<Point3D>> strokes(GridView grid, int position) {
        // An unchecked cast of each adapter item to a list of strokes, where each stroke is a list
        // of Point3D. If the adapter held anything else, this would throw ClassCastException.
        return (ArrayList<ArrayList<Point3D>>) grid.getAdapter().getItem(position);
    }

    @Test
    public void previewShowsEachCharactersStrokesInItsCell() {
        Activity practice = Robolectric.buildActivity(LianZiActivity.class).setup().get();
        // Lets the screen's posted work finish so the canvas and the row of characters are ready
        // to take input.
        Screens.idle();
        View canvas = practice.findViewById(R.id.draw_pen_view);
        GridView row = (GridView) practice.findViewById(R.id.Zigridview);
        // A horizontal stroke at y = 40 for the first character; the preview's first point for
        // cell 0 must keep that y.
        Screens.stroke(canvas, 20, 40, 200, 40);
        // Selects cell 1 of the row, so the next stroke belongs to the second character.
        row.performItemClick(row.getChildAt(1), 1, 1);
        // A vertical stroke at x = 100, checked later as the first x of cell 1.
        Screens.stroke(canvas, 100, 20, 100, 200);
        practice.findViewById(R.id.yulanBut).performClick();

        // Robolectric only records the started intent. The preview is built from that same intent
        // so that it gets whatever the practice screen put in it.
        Intent started = shadowOf(practice).getNextStartedActivity();
        assertEquals(YuLanActivity.class.getName(), started.getComponent().getClassName());
        Activity preview = Robolectric.buildActivity(YuLanActivity.class, started).setup().get();
        Screens.idle();
        GridView grid = (GridView) preview.findViewById(R.id.gridview);
        // Five cells are laid out: the two written characters and three empty ones.
        assertEquals(5, grid.getChildCount());
        assertEquals(40f, strokes(grid, 0).get(0).get(0).y, 0f);
        assertEquals(100f, strokes(grid, 1).get(0).get(0).x, 0f);
        assertTrue(Screens.hasInk(grid.getChildAt(0)));
        assertTrue(Screens.hasInk(grid.getChildAt(1)));
        // Cells 2 to 4 have no strokes and draw nothing but white or transparent pixels.
        for (int i = 2; i < 5; i++) {
            assertEquals(0, strokes(grid, i).size());
            assertFalse(Screens.hasInk(grid.getChildAt(i)));
        }

        preview.findViewById(R.id.back).performClick();
        // The back button finishes the preview.
        assertTrue(preview.isFinishing());
    }

    @Test
    public void previewWithNothingSavedShowsNoCharacter() {
        // Built with no intent, so nothing is handed over and the adapter is empty.
        Activity preview = Robolectric.buildActivity(YuLanActivity.class).setup().get();
        Screens.idle();
        assertEquals(0, ((GridView) preview.findViewById(R.id.gridview)).getAdapter().getCount());
    }
}
