/*
 * Runs the character-practice screen: it reads the practice text from the "mydata" preferences,
 * shows one character at a time in large type in the chosen calligraphy font over a grid image,
 * and lets the user trace it on a NewDrawPenView. A one-row GridView lists every character.
 * Tapping a cell calls switchCharacter with the new and previous positions, so drawnCharacters,
 * which holds the strokes for each character, stays in step with selectedIndex. A slide-down
 * settings panel edits stroke size, grid style and ink colour, and commits each choice to the same
 * preferences. The preview button hands all stroke lists to ObjectFiles.saveObject and opens
 * YuLanActivity. Font and text changes made in other activities take effect when onResume rebuilds
 * the screen.
 */
package com.prirozo.hanzi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.huixie.copybook.R;
import com.lafonapps.common.base.BaseActivity;
import com.prirozo.hanzi.ChangeFontAndWenZi.ChangeFontActivity;
import com.prirozo.hanzi.ChangeFontAndWenZi.ChangeTextActivity;
import com.prirozo.hanzi.PetType.NewDrawPenView;
import com.prirozo.hanzi.PetType.Point3D;

import java.util.ArrayList;

public class LianZiActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener {
	// 字体文件名数组（实际存储的字体文件名）
	static final String[] fontFileNames = {"迷你简硬笔楷书.ttf", "迷你简硬笔行书.ttf", "王羲之书法字体.ttf", "赵孟頫楷书.ttf", "颜体书法.ttf", "欧阳询体.ttf", "褚遂良楷书.ttf", "黄庭坚书法字体.ttf", "柳公权.ttf", "八大山人字体.ttf", "米芾书法字体.ttf", "启功字体简体.ttf"};
	/**
	 * Slid down by 200dp when shown and back to translation 0 when hidden.
	 */
	private View settingsView;  // 预览设置界面
	private TextView previewText, gridText;  // 预览界面的文字, 网格界面的文字
	private ImageButton backButton, dropdownButton, settingsButton, undoCanvasButton, clearCanvasButton;
	private ImageButton changeFontButton, inputTextButton;  // 更换字体按钮, 输入文字按钮
	private Button previewButton;  // 预览按钮
	private GridView gridView;
	private char[] characters;  // 存储文字
	private NewDrawPenView drawPenView;  // 画笔视图
	/**
	 * Placeholder that loadCharacters puts in each slot of drawnCharacters before anything is
	 * drawn for that character.
	 */
	private ArrayList<ArrayList<Point3D>> emptyStrokes = new ArrayList<ArrayList<Point3D>>();  // 空的笔画
	/**
	 * The outer index is the character position, matching characters and the grid. Each entry is a
	 * list of strokes, and each stroke is a list of Point3D.
	 */
	private ArrayList<ArrayList<ArrayList<Point3D>>> drawnCharacters;  // 已画的文字笔画数据
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	/**
	 * selectedIndex is the grid position whose strokes are on the canvas now, and fontIndex
	 * indexes fontFileNames.
	 */
	private int selectedIndex = 0, fontIndex;
	private Context context = this;
	private SeekBar sizeSeekBar;  // SeekBar控件
	private SwitchCompat linmoSwitch;  // 临摹开关
	private ImageButton borderButton1, borderButton2, borderButton3, borderButton4;  // 田字格按钮
	private ImageButton colorButton1, colorButton2, colorButton3, colorButton4, colorButton5, colorButton6, colorButton7, colorButton8;  // 颜色按钮
	private ImageView borderMark1, borderMark2, borderMark3, borderMark4;  // 田字格选择标志
	private ImageView colorCheck1, colorCheck2, colorCheck3, colorCheck4, colorCheck5, colorCheck6, colorCheck7, colorCheck8;  // 颜色选择标志
	private ImageView borderImage;  // 田字格图片
	/**
	 * Ink colours in the same order as colorButton1..8 and colorCheck1..8. The chosen string is
	 * stored under "color" and compared back against this array when the panel opens.
	 */
	private String[] colorValues = {"#000000", "#c60202", "#03cd70", "#5a02c6", "#fff000", "#e8026e", "#03d8d5", "#020fc6"};
	private String itemKey = "text_ITEM";
	private ViewGroup bannerContainer;  // 广告容器

	// 隐藏设置界面
	private void hideSettingsPanel() {
		// The setBut branch of onClick reads this selected state to decide whether to hide or
		// show, so it must change together with the panel.
		settingsButton.setSelected(false);
		if (settingsView != null) {
			// isStopDraw is true while the panel is hidden and false while it is shown (see
			// showSettingsPanel and onResume). commit writes it synchronously.
			prefsEditor.putBoolean("isStopDraw", true).commit();
			// 滚动设置界面
			settingsView.animate().translationY(0);
		}
	}

	// 隐藏田字格选择标志
	private void hideBorderMarks() {
		borderMark1.setVisibility(View.INVISIBLE);
		borderMark2.setVisibility(View.INVISIBLE);
		borderMark3.setVisibility(View.INVISIBLE);
		borderMark4.setVisibility(View.INVISIBLE);
	}

	// 隐藏颜色选择标志
	private void hideColorMarks() {
		colorCheck1.setVisibility(View.INVISIBLE);
		colorCheck2.setVisibility(View.INVISIBLE);
		colorCheck3.setVisibility(View.INVISIBLE);
		colorCheck4.setVisibility(View.INVISIBLE);
		colorCheck5.setVisibility(View.INVISIBLE);
		colorCheck6.setVisibility(View.INVISIBLE);
		colorCheck7.setVisibility(View.INVISIBLE);
		colorCheck8.setVisibility(View.INVISIBLE);
	}

	/**
	 * Converts dp to pixels and rounds to the nearest value by adding 0.5 before the int cast. For
	 * example, 10dp at density 1.75 gives 17.5 + 0.5 = 18. Used for the 200dp panel offset.
	 */
	public static int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	// 绑定各控件的监听事件
	private void bindListeners() {
		// Every button shares this activity's onClick, which dispatches on the view id.
		backButton.setOnClickListener(this);
		previewButton.setOnClickListener(this);
		clearCanvasButton.setOnClickListener(this);
		undoCanvasButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		dropdownButton.setOnClickListener(this);

		// 监听SeekBar改变事件
		sizeSeekBar.setOnSeekBarChangeListener(this);

		// Set before the listener is attached, so this initial value fires no callback.
		linmoSwitch.setChecked(false);  // 滑动开关初始化
		// 设置滑动开关监听事件
		linmoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked hides the large model character, leaving only the canvas and grid image;
				// unchecked shows it again.
				if (!isChecked) {
					previewText.setVisibility(View.VISIBLE);
				} else {
					previewText.setVisibility(View.INVISIBLE);
				}
			}
		});

		borderButton1.setOnClickListener(this);
		borderButton2.setOnClickListener(this);
		borderButton3.setOnClickListener(this);
		borderButton4.setOnClickListener(this);

		colorButton1.setOnClickListener(this);
		colorButton2.setOnClickListener(this);
		colorButton3.setOnClickListener(this);
		colorButton4.setOnClickListener(this);
		colorButton5.setOnClickListener(this);
		colorButton6.setOnClickListener(this);
		colorButton7.setOnClickListener(this);
		colorButton8.setOnClickListener(this);
	}

	// 绑定控件
	private void bindViews() {
		// Also run from onResume, because onStop clears all these references and they must be
		// found again before bindListeners uses them.
		backButton = (ImageButton) findViewById(R.id.back);
		previewButton = (Button) findViewById(R.id.yulanBut);
		drawPenView = (NewDrawPenView) findViewById(R.id.draw_pen_view);
		clearCanvasButton = (ImageButton) findViewById(R.id.btn_clear_canvas);
		undoCanvasButton = (ImageButton) findViewById(R.id.btn_back_canvas);
		settingsButton = (ImageButton) findViewById(R.id.setBut);
		// 设置按钮初始已选中
		settingsButton.setSelected(true);
		settingsView = findViewById(R.id.setView);
		dropdownButton = (ImageButton) findViewById(R.id.xiala);
		sizeSeekBar = (SeekBar) findViewById(R.id.seekBar);
		linmoSwitch = (SwitchCompat) findViewById(R.id.Islinmo);
		borderButton1 = (ImageButton) findViewById(R.id.border1small);
		borderButton2 = (ImageButton) findViewById(R.id.border2small);
		borderButton3 = (ImageButton) findViewById(R.id.border3small);
		borderButton4 = (ImageButton) findViewById(R.id.border4small);
		borderMark1 = (ImageView) findViewById(R.id.bs1);
		borderMark2 = (ImageView) findViewById(R.id.bs2);
		borderMark3 = (ImageView) findViewById(R.id.bs3);
		borderMark4 = (ImageView) findViewById(R.id.bs4);
		borderImage = (ImageView) findViewById(R.id.border);
		colorButton1 = (ImageButton) findViewById(R.id.color1);
		colorButton2 = (ImageButton) findViewById(R.id.color2);
		colorButton3 = (ImageButton) findViewById(R.id.color3);
		colorButton4 = (ImageButton) findViewById(R.id.color4);
		colorButton5 = (ImageButton) findViewById(R.id.color5);
		colorButton6 = (ImageButton) findViewById(R.id.color6);
		colorButton7 = (ImageButton) findViewById(R.id.color7);
		colorButton8 = (ImageButton) findViewById(R.id.color8);
		colorCheck1 = (ImageView) findViewById(R.id.cs1);
		colorCheck2 = (ImageView) findViewById(R.id.cs2);
		colorCheck3 = (ImageView) findViewById(R.id.cs3);
		colorCheck4 = (ImageView) findViewById(R.id.cs4);
		colorCheck5 = (ImageView) findViewById(R.id.cs5);
		colorCheck6 = (ImageView) findViewById(R.id.cs6);
		colorCheck7 = (ImageView) findViewById(R.id.cs7);
		colorCheck8 = (ImageView) findViewById(R.id.cs8);
		// 根据保存的田字格设置显示对应的图片
		if (0 == prefs.getInt("border", 0)) {
			// The panel stores border values 1 to 4. Value 0 is the default before any choice and
			// shows the same image as 1. Any other value leaves the image from the layout.
			borderImage.setImageDrawable(getResources().getDrawable(R.drawable.border1big));
		} else if (1 == prefs.getInt("border", 0)) {
			borderImage.setImageDrawable(getResources().getDrawable(R.drawable.border1big));
		} else if (2 == prefs.getInt("border", 0)) {
			borderImage.setImageDrawable(getResources().getDrawable(R.drawable.border2big));
		} else if (3 == prefs.getInt("border", 0)) {
			borderImage.setImageDrawable(getResources().getDrawable(R.drawable.border3big));
		} else if (4 == prefs.getInt("border", 0)) {
			borderImage.setImageDrawable(getResources().getDrawable(R.drawable.border4big));
		}
	}

	// 加载文字
	private void loadCharacters() {
		// 默认文字
		if (prefs.getString("editText", "请输入文字").equals("请输入文字")) {
			// A missing key and a stored placeholder both give the placeholder text. Otherwise the
			// saved text is used as is, one char per grid cell.
			characters = "请输入文字".toCharArray();
		} else {
			// 非默认文字
			characters = prefs.getString("editText", "请输入文字").toCharArray();
		}
		
		// One entry per character, so positions here line up with grid positions and characters
		// indices. Each onResume replaces the list with fresh placeholders.
		drawnCharacters = new ArrayList<ArrayList<ArrayList<Point3D>>>(characters.length);

		for (int i = 0; i < characters.length; i++) {
			drawnCharacters.add(emptyStrokes);
		}

		drawnCharacters.trimToSize();
	}

	// 初始化网格
	private void setupGrid() {
		// 设置预览文字控件
		previewText = (TextView) findViewById(R.id.zimoTex);
		try {
			// Android 6.0以上手机适配
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// TextView.setTextSize(float) takes sp. API 23 and up gets 300, and older releases
				// get 260.
				previewText.setTextSize(300);
			} else {
				// 其余低版本手机适配
				previewText.setTextSize(260);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Shows the first character because selectedIndex starts at 0. characters must not be
		// empty here.
		previewText.setText(String.valueOf(characters[0]));
		previewText.setTypeface(TypefaceCache.loadTypeface(fontFileNames[fontIndex], getApplicationContext()));

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		float density = dm.density;
		// Each column gets 54dp, so the grid width grows with the text. Five characters at density
		// 2 give 54 * 5 * 2 = 540 px, and setNumColumns keeps them in a single row.
		int colWidth = (int) (54 * characters.length * density);
		int colHeight = (int) (50 * density);

		// 设置参数布局
		LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(colWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		// 设置列表控件
		gridView = (GridView) findViewById(R.id.Zigridview);
		gridView.setLayoutParams(gridParams);
		gridView.setNumColumns(characters.length);

		// A new adapter is created on each call. It reads characters, selectedIndex and fontIndex
		// from the activity when cells are drawn.
		CharacterGridAdapter gridAdapter = new CharacterGridAdapter(this);
		gridView.setAdapter(gridAdapter);

		gridView.setOnItemClickListener(this);
	}

	// 设置更换字体按钮和输入文字按钮
	private void setupInputButtons() {
		// Also rerun from onResume, since onStop clears these two fields.
		changeFontButton = (ImageButton) findViewById(R.id.genhuanziti);
		changeFontButton.setOnClickListener(this);

		inputTextButton = (ImageButton) findViewById(R.id.shuruwenzi);
		inputTextButton.setOnClickListener(this);
	}

	// 显示设置界面
	private void showSettingsPanel() {
		settingsButton.setSelected(true);
		if (settingsView != null) {
			// Stores isStopDraw as false, then moves the panel down by 200dp converted with
			// dpToPx.
			prefsEditor.putBoolean("isStopDraw", false).commit();
			// 滚动设置界面
			settingsView.animate().translationY(dpToPx(getApplicationContext(), 200));
		}
	}

	// 设置状态栏颜色
	public final void setStatusBarColor(Activity activity, int statusColor){

	    try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Window window = activity.getWindow();
				// Window.setStatusBarColor exists from API 21 and only takes effect with this flag
				// set, hence the version check.
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(statusColor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 对返回数据的处理
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 from the text picker is not handled here; onResume reloads the text from
		// the "editText" preference in any case.
		super.onActivityResult(requestCode, resultCode, data);
		// ChangeFontActivity返回数据
		if (2 == requestCode && data != null) {
			// Falls back to the launch intent's "num" extra when the result has no "fontTypeNum".
			// Activity results arrive before onResume, which rebuilds the preview and grid with
			// this index.
			fontIndex = data.getIntExtra("fontTypeNum", getIntent().getIntExtra("num", 0));
			Log.e("fontNum", String.valueOf(fontIndex));
		}
	}

	// 设置监听事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.yulanBut:
				Intent yulanIntent = new Intent(LianZiActivity.this, YuLanActivity.class);
				// Walks every position in order, calling switchCharacter with the next and
				// previous positions as onItemClick does, and leaves selectedIndex on the last
				// position. With three characters and selectedIndex 1, the calls are (0,1), (1,0),
				// (2,1).
				for (int i = 0; i < drawnCharacters.size(); i++) {
					drawnCharacters = drawPenView.switchCharacter(drawnCharacters, i, selectedIndex);
					selectedIndex = i;
				}

				// The list is stored under "drawHanZiArr" before the preview activity starts.
				ObjectFiles.saveObject(this, "drawHanZiArr", drawnCharacters);
				startActivity(yulanIntent);
				break;
			case R.id.shuruwenzi:
				// Request codes are 1 for the text picker and 2 for the font picker;
				// onActivityResult checks them.
				startActivityForResult(new Intent(LianZiActivity.this, ChangeTextActivity.class), 1);
				break;
			case R.id.genhuanziti:
				startActivityForResult(new Intent(LianZiActivity.this, ChangeFontActivity.class), 2);
				break;
			case R.id.xiala:
				showSettingsPanel();
				break;
			case R.id.border1small:
				hideBorderMarks();
				borderMark1.setVisibility(View.VISIBLE);
				borderImage.setImageDrawable(getResources().getDrawable(R.drawable.border1big));
				// bindViews and the setBut branch read back the values 1 to 4 written here.
				prefsEditor.putInt("border", 1).commit();
				break;
			case R.id.border2small:
				hideBorderMarks();
				borderMark2.setVisibility(View.VISIBLE);
				borderImage.setImageDrawable(getResources().getDrawable(R.drawable.border2big));
				prefsEditor.putInt("border", 2).commit();
				break;
			case R.id.border3small:
				hideBorderMarks();
				borderMark3.setVisibility(View.VISIBLE);
				borderImage.setImageDrawable(getResources().getDrawable(R.drawable.border3big));
				prefsEditor.putInt("border", 3).commit();
				break;
			case R.id.border4small:
				hideBorderMarks();
				borderMark4.setVisibility(View.VISIBLE);
				borderImage.setImageDrawable(getResources().getDrawable(R.drawable.border4big));
				prefsEditor.putInt("border", 4).commit();
				break;
			case R.id.color1:
				hideColorMarks();
				colorCheck1.setVisibility(View.VISIBLE);
				// commit is synchronous, so the new colour is already stored when updatePaint
				// runs. The same order holds for every colour case.
				prefsEditor.putString("color", colorValues[0]).commit();
				drawPenView.updatePaint();
				break;
			case R.id.color2:
				hideColorMarks();
				colorCheck2.setVisibility(View.VISIBLE);
				prefsEditor.putString("color", colorValues[1]).commit();
				drawPenView.updatePaint();
				break;
			case R.id.color3:
				hideColorMarks();
				colorCheck3.setVisibility(View.VISIBLE);
				prefsEditor.putString("color", colorValues[2]).commit();
				drawPenView.updatePaint();
				break;
			case R.id.color4:
				hideColorMarks();
				colorCheck4.setVisibility(View.VISIBLE);
				prefsEditor.putString("color", colorValues[3]).commit();
				drawPenView.updatePaint();
				break;
			case R.id.color5:
				hideColorMarks();
				colorCheck5.setVisibility(View.VISIBLE);
				prefsEditor.putString("color", colorValues[4]).commit();
				drawPenView.updatePaint();
				break;
			case R.id.color6:
				hideColorMarks();
				colorCheck6.setVisibility(View.VISIBLE);
				prefsEditor.putString("color", colorValues[5]).commit();
				drawPenView.updatePaint();
				break;
			case R.id.color7:
				hideColorMarks();
				colorCheck7.setVisibility(View.VISIBLE);
				prefsEditor.putString("color", colorValues[6]).commit();
				drawPenView.updatePaint();
				break;
			case R.id.color8:
				hideColorMarks();
				colorCheck8.setVisibility(View.VISIBLE);
				prefsEditor.putString("color", colorValues[7]).commit();
				drawPenView.updatePaint();
				break;
			case R.id.btn_clear_canvas:
				drawPenView.setCanvasCode(0);
				break;
			case R.id.btn_back_canvas:
				drawPenView.undo();
				break;
			case R.id.setBut:
				// Toggles the panel by the button's selected state, then in either case syncs the
				// panel controls to the stored preferences.
				if (settingsButton.isSelected()) {
					hideSettingsPanel();
				} else {
					showSettingsPanel();
				}
				// 恢复SeekBar上次的刻度
				sizeSeekBar.setProgress(prefs.getInt("seekBar", 40));

				hideBorderMarks();
				hideColorMarks();
				// 对田字格设置项进行初始化
				if (0 == prefs.getInt("border", 0)) {
					borderMark1.setVisibility(View.VISIBLE);
				} else if (1 == prefs.getInt("border", 0)) {
					borderMark1.setVisibility(View.VISIBLE);
				} else if (2 == prefs.getInt("border", 0)) {
					borderMark2.setVisibility(View.VISIBLE);
				} else if (3 == prefs.getInt("border", 0)) {
					borderMark3.setVisibility(View.VISIBLE);
				} else if (4 == prefs.getInt("border", 0)) {
					borderMark4.setVisibility(View.VISIBLE);
				}

				// An empty or missing colour marks the first swatch. A value that matches no entry
				// leaves every mark hidden.
				if (prefs.getString("color", "").equals("")) {
					colorCheck1.setVisibility(View.VISIBLE);
				} else if (prefs.getString("color", "").equals(colorValues[0])) {
					colorCheck1.setVisibility(View.VISIBLE);
				} else if (prefs.getString("color", "").equals(colorValues[1])) {
					colorCheck2.setVisibility(View.VISIBLE);
				} else if (prefs.getString("color", "").equals(colorValues[2])) {
					colorCheck3.setVisibility(View.VISIBLE);
				} else if (prefs.getString("color", "").equals(colorValues[3])) {
					colorCheck4.setVisibility(View.VISIBLE);
				} else if (prefs.getString("color", "").equals(colorValues[4])) {
					colorCheck5.setVisibility(View.VISIBLE);
				} else if (prefs.getString("color", "").equals(colorValues[5])) {
					colorCheck6.setVisibility(View.VISIBLE);
				} else if (prefs.getString("color", "").equals(colorValues[6])) {
					colorCheck7.setVisibility(View.VISIBLE);
				} else if (prefs.getString("color", "").equals(colorValues[7])) {
					colorCheck8.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lianzi_xml);
		getActionBar().hide();
		setStatusBarColor(this, Color.parseColor("#292a2d"));
		prefs = context.getSharedPreferences("mydata", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		// 获取传递过来的数值
		fontIndex = getIntent().getIntExtra("num", 0);
		// Order matters: prefs must be set before loadCharacters and bindViews read it, and
		// characters must be loaded before setupGrid reads characters[0] and sizes the grid.
		loadCharacters();
		setupGrid();
		setupInputButtons();
		bindViews();
		bindListeners();
	}

	// 销毁页面时调用
	@Override
	protected void onDestroy() {
		// 销毁画笔视图
		if (drawPenView != null) {
			// The pen view is reset and released and the stroke data is dropped before a blank
			// layout replaces the screen and super.onDestroy runs.
			drawPenView.resetCanvas();
			drawPenView.release();
			drawPenView.draw(null);
			drawPenView = null;
		}
		drawnCharacters = null;
		emptyStrokes = null;
		// 加载空白布局文件
		setContentView(R.layout.view_null);
		super.onDestroy();
	}

	// 设置列表控件的各个Item的监听事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clears the highlight on the child at the old position, then marks the tapped cell with
		// the same colour the adapter uses for selectedIndex.
		parent.getChildAt(selectedIndex).setBackgroundColor(Color.TRANSPARENT);
		view.setBackgroundColor(Color.parseColor("#8d6d58"));
		//重置预览文字
		previewText.setText(String.valueOf(characters[position]));
		// Passes the new position, then the old one, and keeps the returned list before
		// selectedIndex moves to the tapped position.
		drawnCharacters = drawPenView.switchCharacter(drawnCharacters, position, selectedIndex);
		selectedIndex = position;
	}

	// 监听SeekBar进度值改变
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Every progress step is committed under "seekBar". The pen is refreshed only once per
		// drag, in onStopTrackingTouch.
		prefsEditor.putInt("seekBar", progress).commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The panel ends up shown after this method, so isStopDraw is cleared to match.
		prefsEditor.putBoolean("isStopDraw", false).commit();
		if (drawPenView != null) {
			drawPenView.resetCanvas();
		}
		// Rebuilds the whole screen each time, because onStop nulls the view fields and the text
		// or font may have changed in another activity. Resetting to 0 makes the adapter highlight
		// the first cell, which matches the preview character setupGrid shows.
		selectedIndex = 0;
		loadCharacters();
		setupGrid();
		setupInputButtons();
		bindViews();
		bindListeners();
		// bindViews marks the button as shown, so the panel is put back where that holds.
		showSettingsPanel();
	}

	// 开始滑动事件
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	protected void onStop() {
		// Drops the view references. onResume finds each of them again, so any field cleared here
		// must also be restored there.
		super.onStop();
		
		if (null != previewText) {
			previewText = null;
		}
		
		if (null != gridView) {
			gridView = null;
		}
		
		if (null != changeFontButton) {
			changeFontButton = null;
		}
		
		if (null != inputTextButton) {
			inputTextButton = null;
		}
		
		if (null != backButton) {
			backButton = null;
		}
		
		if (null != previewButton) {
			previewButton = null;
		}

		if (null != clearCanvasButton) {
			clearCanvasButton = null;
		}

		if (null != undoCanvasButton) {
			undoCanvasButton = null;
		}

		if (null != settingsButton) {
			settingsButton = null;
		}

		if (null != settingsView) {
			settingsView = null;
		}

		if (null != dropdownButton) {
			dropdownButton = null;
		}

		if (null != sizeSeekBar) {
			sizeSeekBar = null;
		}

		if (null != linmoSwitch) {
			linmoSwitch = null;
		}

		// Only the first field of each group is checked, and the rest of the group is cleared with
		// it.
		if (null != borderButton1) {
			borderButton1 = null;
			borderButton2 = null;
			borderButton3 = null;
			borderButton4 = null;

			borderMark1 = null;
			borderMark2 = null;
			borderMark3 = null;
			borderMark4 = null;
		}

		if (null != borderImage) {
			borderImage = null;
		}

		if (null != colorButton1) {
			colorButton1 = null;
			colorButton2 = null;
			colorButton3 = null;
			colorButton4 = null;
			colorButton5 = null;
			colorButton6 = null;
			colorButton7 = null;
			colorButton8 = null;
			colorCheck1 = null;
			colorCheck2 = null;
			colorCheck3 = null;
			colorCheck4 = null;
			colorCheck5 = null;
			colorCheck6 = null;
			colorCheck7 = null;
			colorCheck8 = null;
		}
	}

	// 结束滑动事件
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Refreshes the pen after onProgressChanged has already committed the final progress.
		drawPenView.updatePaint();
	}

	// 定义网格适配器内部类
	public class CharacterGridAdapter extends BaseAdapter {
		/**
		 * Context used for inflating. The adapter reads characters, selectedIndex and fontIndex
		 * straight from the enclosing activity.
		 */
		Context context_grid;

		public CharacterGridAdapter(Context context) {
			context_grid = context;

		}

		@Override
		public int getCount() {
			return characters.length;
		}

		@Override
		public Object getItem(int position) {
			// No item object is supplied; getView takes the cell content from characters by
			// position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			// Inflates a fresh cell on every call without reusing the recycled view. The
			// background is set explicitly either way, so the highlight follows selectedIndex.
			View gridLayout = LayoutInflater.from(context_grid).inflate(R.layout.grid_zi, parent, false);
			gridLayout.setBackgroundColor(Color.TRANSPARENT);
			if (position == selectedIndex) {
				gridLayout.setBackgroundColor(Color.parseColor("#8d6d58"));
			}
			gridText = (TextView) gridLayout.findViewById(R.id.ziTex);
			gridText.setText(String.valueOf(characters[position]));
			gridText.setTypeface(TypefaceCache.loadTypeface(fontFileNames[fontIndex], getApplicationContext()));
			return gridLayout;
		}
	}

	// 用于设置广告布局
	@Override
	protected ViewGroup getBannerViewContainer() {
		// Looked up once and then cached for later calls.
		if (bannerContainer == null) {
			bannerContainer = ((LinearLayout) this.findViewById(R.id.banner_view_container));
		}
		return bannerContainer;
	}
}
