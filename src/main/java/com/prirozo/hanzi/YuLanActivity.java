/*
 * Loads the saved list through ObjectFiles once in onCreate, using an empty list when nothing
 * comes back. A BaseAdapter makes a new white View per position, as wide as the grid and
 * LianZiActivity.dpToPx(72) high, whose onDraw fits that character's strokes into it through
 * NewDrawPenView.drawStrokes. Only the canvas transform changes, so saved coordinates are not
 * modified.
 */
package com.prirozo.hanzi;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.huixie.copybook.R;
import com.lafonapps.common.base.BaseActivity;
import com.prirozo.hanzi.PetType.NewDrawPenView;
import com.prirozo.hanzi.PetType.Point3D;

import java.util.ArrayList;

/**
 * Preview of the practised characters: the strokes saved under "drawHanZiArr", one character a
 * cell in the text's order, each scaled to fit its cell.
 */
public class YuLanActivity extends BaseActivity {
	private ArrayList<ArrayList<ArrayList<Point3D>>> drawnCharacters;  // 已画的文字笔画数据

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yulan_xml);
		getActionBar().hide();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		getWindow().setStatusBarColor(Color.parseColor("#292a2d"));

		// null: nothing was saved, so no character is shown.
		drawnCharacters = (ArrayList<ArrayList<ArrayList<Point3D>>>) ObjectFiles.loadObject(this, "drawHanZiArr");
		if (drawnCharacters == null) {
			drawnCharacters = new ArrayList<ArrayList<ArrayList<Point3D>>>();
		}

		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		((GridView) findViewById(R.id.gridview)).setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return drawnCharacters.size();
			}

			@Override
			public Object getItem(int position) {
				return drawnCharacters.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View v, ViewGroup parent) {
				// Final so the cell's onDraw can read it on every redraw.
				final ArrayList<ArrayList<Point3D>> strokes = drawnCharacters.get(position);
				View cell = new View(YuLanActivity.this) {
					@Override
					protected void onDraw(Canvas canvas) {
						// The strokes' bounds, pen width included, scaled into the cell and centred.
						RectF bounds = null;
						for (ArrayList<Point3D> stroke : strokes) {
							for (Point3D point : stroke) {
								// Each point counts as a square of its pen width, so the box
								// covers all the ink and has nonzero size while widths are
								// positive.
								RectF dot = new RectF(point.x - point.z / 2, point.y - point.z / 2, point.x + point.z / 2, point.y + point.z / 2);
								if (bounds == null) {
									bounds = dot;
								} else {
									bounds.union(dot);
								}
							}
						}
						// A character with no points has no bounds and leaves its cell plain
						// white.
						if (bounds == null) {
							return;
						}
						// 0.9 leaves a margin. Example: a 300 x 150 px ink box in a 720 x 180 px
						// cell gives min(2.4, 1.2) x 0.9 = 1.08, so the height decides.
						float scale = 0.9f * Math.min(getWidth() / bounds.width(), getHeight() / bounds.height());
						// Canvas transforms apply to points last call first: the box centre moves
						// to the origin, is scaled, then moves to the cell centre.
						canvas.translate(getWidth() / 2f, getHeight() / 2f);
						canvas.scale(scale, scale);
						canvas.translate(-bounds.centerX(), -bounds.centerY());
						NewDrawPenView.drawStrokes(canvas, strokes);
					}
				};
				cell.setBackgroundColor(Color.WHITE);
				cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LianZiActivity.dpToPx(YuLanActivity.this, 72)));
				return cell;
			}
		});
	}
}
