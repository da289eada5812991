/*
 * Records touches as lists of Point3D points and redraws them on every invalidate. Each point
 * keeps the pen width current when it was added, and each Stroke keeps its colour, so updatePaint
 * changes only later strokes. The strokes list belongs to the character on screen: switchCharacter
 * swaps it with a list kept per character, undo and resetCanvas shorten it, and release drops it.
 * drawStrokes is static so other screens can draw saved strokes the same way.
 */
package com.prirozo.hanzi.PetType;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Drawing canvas of the practice screen. Each touch from down to up is one stroke, drawn in the
 * pen colour and width saved in "mydata"; nothing is drawn while "isStopDraw" is true.
 */
public class NewDrawPenView extends View {
    /**
     * Shared by every instance and by drawStrokes; colour and width are set again before each
     * stroke and each segment, so no setting carries over between calls.
     */
    private static final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    static {
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    private SharedPreferences prefs;
    private ArrayList<ArrayList<Point3D>> strokes = new ArrayList<ArrayList<Point3D>>();  // 当前文字的笔画
    private Stroke currentStroke;  // 正在画的笔画
    private int penColor;
    private float penWidth;

    public NewDrawPenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        prefs = context.getSharedPreferences("mydata", Context.MODE_PRIVATE);
        updatePaint();
    }

    // 重新读取保存的画笔颜色和粗细，用于之后的笔画
    public void updatePaint() {
        // A saved colour must be a string Color.parseColor accepts, or this throws.
        penColor = Color.parseColor(prefs.getString("color", "#000000"));
        // Example: the default seekBar of 40 gives 1 + 40 / 4 = 11 dp, times the density in
        // pixels; float division turns 41 into 11.25 rather than 11.
        penWidth = (1 + prefs.getInt("seekBar", 40) / 4f) * getResources().getDisplayMetrics().density;
    }

    // 撤销最后一笔
    public void undo() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            invalidate();
        }
    }

    // 0: 清空画布
    public void setCanvasCode(int canvasCode) {
        if (canvasCode == 0) {
            resetCanvas();
        }
    }

    // 清空所有笔画
    public void resetCanvas() {
        strokes.clear();
        currentStroke = null;
        invalidate();
    }

    /**
     * Keeps the canvas's strokes in characters at oldIndex and shows those kept at newIndex. The
     * canvas draws into a copy, so a list kept in characters, such as the shared empty one, is
     * never changed.
     */
    public ArrayList<ArrayList<ArrayList<Point3D>>> switchCharacter(ArrayList<ArrayList<ArrayList<Point3D>>> characters, int newIndex, int oldIndex) {
        // The current list is stored before newIndex is read, so when both indexes are equal the
        // canvas gets back a copy of its own strokes.
        characters.set(oldIndex, strokes);
        strokes = new ArrayList<ArrayList<Point3D>>(characters.get(newIndex));
        invalidate();
        return characters;
    }

    // 释放笔画数据
    public void release() {
        strokes = null;
        currentStroke = null;
    }

    @Override
    public void draw(Canvas canvas) {
        // After release, and for draw(null), there is nothing to draw.
        if (canvas != null && strokes != null) {
            super.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawStrokes(canvas, strokes);
    }

    /**
     * Draws each stroke in its own colour, each point at the pen width it was drawn with.
     */
    public static void drawStrokes(Canvas canvas, ArrayList<ArrayList<Point3D>> strokes) {
        for (ArrayList<Point3D> stroke : strokes) {
            strokePaint.setColor(((Stroke) stroke).color);
            for (int i = 0; i < stroke.size(); i++) {
                // For i = 0 the segment runs from the first point to itself, so a stroke of one
                // point still leaves a round dot.
                Point3D from = stroke.get(Math.max(0, i - 1));
                Point3D to = stroke.get(i);
                strokePaint.setStrokeWidth(to.z);
                canvas.drawLine(from.x, from.y, to.x, to.y, strokePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Checked only at touch-down, so a change takes effect at the next stroke and a stroke
            // under way is finished.
            if (prefs.getBoolean("isStopDraw", false)) {
                // Refusing the down event means the view receives none of the gesture's later
                // events.
                return false;
            }
            currentStroke = new Stroke(penColor);
            strokes.add(currentStroke);
        } else if (currentStroke == null) {
            return false;
        }
        // Down, move and up each add one point, so a plain tap gives a stroke of two points at the
        // same spot.
        currentStroke.add(new Point3D(event.getX(), event.getY(), penWidth));
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            currentStroke = null;
        }
        invalidate();
        return true;
    }

    // 一笔，记住画它时的颜色
    static class Stroke extends ArrayList<Point3D> {
        private static final long serialVersionUID = 1L;
        final int color;

        Stroke(int color) {
            this.color = color;
        }
    }
}
