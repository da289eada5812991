/*
 * Unit tests of NewDrawPenView built directly on the application context, with no activity, with
 * touches sent through Screens.stroke. They check that switching characters stores and shows
 * separate stroke lists and never writes into the shared empty one, that undo on an empty canvas
 * does nothing, and that isStopDraw blocks drawing.
 */
package com.prirozo.hanzi;

import android.content.Context;

import com.prirozo.hanzi.PetType.NewDrawPenView;
import com.prirozo.hanzi.PetType.Point3D;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class NewDrawPenViewTest {
    private Context context;
    private NewDrawPenView canvas;
    private ArrayList<ArrayList<Point3D>> shared;
    private ArrayList<ArrayList<ArrayList<Point3D>>> characters;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        canvas = new NewDrawPenView(context, null);
        // As LianZiActivity.loadCharacters fills it: every slot holds the one shared empty list.
        shared = new ArrayList<ArrayList<Point3D>>();
        characters = new ArrayList<ArrayList<ArrayList<Point3D>>>(Arrays.asList(shared, shared, shared));
    }

    @Test
    public void switchCharacterKeepsEachCharactersStrokesApart() {
        Screens.stroke(canvas, 10, 10, 50, 10);
        // Slot 0 keeps the first stroke; the canvas then draws two strokes into a copy of slot 1's
        // shared list.
        characters = canvas.switchCharacter(characters, 1, 0);
        Screens.stroke(canvas, 10, 30, 50, 30);
        Screens.stroke(canvas, 10, 60, 50, 60);
        characters = canvas.switchCharacter(characters, 0, 1);
        Screens.stroke(canvas, 10, 90, 50, 90);
        // The stroke at y 90 was added to slot 0's copy, which is stored back into slot 0, while
        // slot 2 stays the untouched shared list.
        characters = canvas.switchCharacter(characters, 2, 0);

        assertEquals(0, shared.size());
        assertSame(shared, characters.get(2));
        assertEquals(2, characters.get(0).size());
        assertEquals(10f, characters.get(0).get(0).get(0).y, 0f);
        assertEquals(90f, characters.get(0).get(1).get(0).y, 0f);
        assertEquals(2, characters.get(1).size());
        assertEquals(30f, characters.get(1).get(0).get(0).y, 0f);
    }

    @Test
    public void undoWithNoStrokeDoesNothing() {
        canvas.undo();
        Screens.stroke(canvas, 10, 10, 50, 10);
        canvas.undo();
        canvas.undo();
        // Switching away stores the canvas's list in slot 0, which is how its size is read: three
        // undos on one stroke leave none.
        assertEquals(0, canvas.switchCharacter(characters, 1, 0).get(0).size());
    }

    @Test
    public void noStrokeWhileDrawingIsStopped() {
        context.getSharedPreferences("mydata", Context.MODE_PRIVATE).edit().putBoolean("isStopDraw", true).commit();
        assertFalse(Screens.stroke(canvas, 10, 10, 50, 10));
        // The refused gesture left no stroke behind, not even an empty one.
        assertEquals(0, canvas.switchCharacter(characters, 1, 0).get(0).size());
    }
}
