/*
 * Shows a grid of twelve font names and hands the tapped position back to the activity that
 * started this one. onCreate turns fontName into one map per name under textItemKey, and
 * SimpleAdapter binds that key to the fontType view of each grid_font cell. A tap puts the
 * position into the result intent and finishes. The back button finishes without setting any
 * result.
 */
package com.prirozo.hanzi.ChangeFontAndWenZi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;

import com.huixie.copybook.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChangeFontActivity extends Activity implements AdapterView.OnItemClickListener {
    private GridView gridView;
    private ImageButton backButton;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private String imgItemKey = "Img_ITEM";
    private String textItemKey = "text_ITEM";
    /**
     * Order matters: the position returned in fontTypeNum is an index into this array, so tapping
     * 王羲之 returns 2, and reordering or inserting names changes what each position means to the
     * caller.
     */
    private String fontName[] = {"简硬笔楷书", "简硬笔行书", "王羲之", "赵孟頫楷书", "颜真卿", "欧阳询", "褚遂良楷书", "黄庭坚", "柳公权", "八大山人", "米芾", "启功"};
    /**
     * Builds the adapter data as one map per name holding only the text key, so the list has
     * fontName.length entries in array order and grid positions match array indices.
     */
    private List<HashMap<String, Object>> initFontList() {
        List<HashMap<String, Object>> fontList = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < fontName.length; i++) {
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put(textItemKey, fontName[i]);
            fontList.add(hashMap);
        }
        return fontList;
    }
    /**
     * Tints the status bar only on API 21 and later, where FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must
     * be added for setStatusBarColor to have any effect. Older versions keep the default bar. Any
     * exception is printed and ignored, so styling cannot stop onCreate.
     */
    public final void applyStatusBarColor(Activity activity, int statusColor) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(statusColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changefont_xml);
        applyStatusBarColor(this, Color.parseColor("#292a2d"));
        getActionBar().hide();
        prefs = getSharedPreferences("mydata", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        gridView = (GridView) findViewById(R.id.gridview);
        backButton = (ImageButton) findViewById(R.id.back);
        // The from and to arrays pair textItemKey with R.id.fontType, so each cell's text view
        // shows the name stored under that key.
        SimpleAdapter simpleAdapter = new SimpleAdapter(ChangeFontActivity.this, initFontList(), R.layout.grid_font,
                new String[]{textItemKey}, new int[]{R.id.fontType});
        gridView.setAdapter(simpleAdapter);
        gridView.setOnItemClickListener(this);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The extra "fontTypeNum" carries the adapter position, for example 0 for 简硬笔楷书. finish()
        // then delivers the intent to the caller's onActivityResult.
        Intent intent = new Intent();
        intent.putExtra("fontTypeNum", i);
        ChangeFontActivity.this.setResult(2,intent);
        ChangeFontActivity.this.setResult(3,intent);
        ChangeFontActivity.this.finish();
    }
}
