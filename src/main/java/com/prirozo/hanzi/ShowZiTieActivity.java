/*
 * Reads the text and the font index from "mydata" once in onCreate, splits the text into chars and
 * loads the font through TypefaceCache. A BaseAdapter over that array inflates one grid_zi
 * TextView per char, all sharing that one Typeface. Values saved later are not seen until the
 * screen is created again; back only finishes the activity.
 */
package com.prirozo.hanzi;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.huixie.copybook.R;
import com.lafonapps.common.base.BaseActivity;

/**
 * The copybook: every character of the text saved under "ziTieText", one to a cell, in the font
 * saved under "fontNum".
 */
public class ShowZiTieActivity extends BaseActivity {
	private char[] characters;  // 字帖文字
	private Typeface typeface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showzitie_xml);
		getActionBar().hide();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		getWindow().setStatusBarColor(Color.parseColor("#292a2d"));

		// Missing values fall back as ZiTieFragment's do.
		SharedPreferences prefs = getSharedPreferences("mydata", MODE_PRIVATE);
		// Split by char, so punctuation and spaces get cells too, and a character outside the
		// basic plane spans two cells.
		characters = prefs.getString("ziTieText", "请输入文字").toCharArray();
		// fontNum must be a valid index into LianZiActivity.fontFileNames, or this throws.
		typeface = TypefaceCache.loadTypeface(LianZiActivity.fontFileNames[prefs.getInt("fontNum", 0)], getApplicationContext());

		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		((GridView) findViewById(R.id.gridview)).setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return characters.length;
			}

			@Override
			public Object getItem(int position) {
				return characters[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View v, ViewGroup parent) {
				TextView cell = (TextView) LayoutInflater.from(ShowZiTieActivity.this).inflate(R.layout.grid_zi, parent, false);
				cell.setText(String.valueOf(characters[position]));
				cell.setTypeface(typeface);
				return cell;
			}
		});
	}
}
