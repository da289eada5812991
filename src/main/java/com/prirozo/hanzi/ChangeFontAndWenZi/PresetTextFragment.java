/*
 * Shows a grid of preset verses and saves the tapped one under "editText" in the "mydata"
 * preferences, replacing any custom text, then finishes the host activity. initTextList turns
 * sijuText into one map per verse keyed by textItemKey, and SimpleAdapter binds that key to the
 * fontType view of each grid_siju cell. Because the list is built in array order, a clicked
 * position indexes sijuText directly.
 */
package com.prirozo.hanzi.ChangeFontAndWenZi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.huixie.copybook.R;
import com.prirozo.hanzi.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PresetTextFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Evaluated at construction, before the fragment is attached. onCreateView reassigns it before
     * any use.
     */
    private Context context = getContext();
    private GridView gridView;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private String imgItemKey = "Img_ITEM";
    private String textItemKey = "text_ITEM";
    /**
     * Display order equals array order, and onItemClick reads a verse back by position. Entries
     * can be added or reordered as long as this array stays the only source for both the grid and
     * the lookup.
     */
    private String[] sijuText = {"山有木兮木有枝，心悦君兮君不知。",
            "十年生死两茫茫，不思量，自难忘。",
            "去年今日此门中，人面桃花相映红。",
            "春风得意马蹄疾，一日看尽长安花。",
            "菩提本无树，明镜亦非台。",
            "问君能有几多愁？恰似一江春水向东流。",
            "黄沙百战穿金甲，不破楼兰终不还。",
            "桃之夭夭，灼灼其华。",
            "落霞与孤鹜齐飞，秋水共长天一色。",
            "花自飘零水自流。一种相思，两处闲愁。",
            "曾经沧海难为水，除却巫山不是云。",
            "会当凌绝顶，一览众山小。",
            "流水落花春去也，天上人间。",
            "春江潮水连海平，海上明月共潮生。",
            "采菊东篱下，悠然见南山。",
            "大漠孤烟直，长河落日圆。",
            "自是人生长恨，水长东。",
            "山不在高，有仙则名。水不在深，有龙则灵。",
            "但使龙城飞将在，不教胡马度阴山。",
            "但愿人长久，千里共婵娟。",
            "劝君莫惜金缕衣，劝君惜取少年时。",
            "苟利国家生死以，岂因祸福避趋之！",
            "路漫漫其修远兮，吾将上下而求索。",
            "不积小流，无以成江海。",
            "弱冠弄柔翰，卓荦观群书。",
            "人生如逆旅，我亦是行人。",
            "竹外桃花三两枝，春江水暖鸭先知。",
            "山重水复疑无路，柳暗花明又一村。",
            "天生我材必有用，千金散尽还复来。"
    };
    /**
     * Produces sijuText.length maps in array order, each holding only the text key that the
     * adapter's from array names.
     */
    private List<HashMap<String, Object>> initTextList() {
        List<HashMap<String, Object>> textList = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < sijuText.length; i++) {
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put(textItemKey, sijuText[i]);
            textList.add(hashMap);
        }
        return textList;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        View view = inflater.inflate(R.layout.morentexfragment_xml, container, false);
        gridView = (GridView) view.findViewById(R.id.gridview);
        prefs = context.getSharedPreferences("mydata", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Uses the context fetched at the top of this method, so the adapter is built only after
        // the fragment is attached.
        SimpleAdapter simpleAdapter = new SimpleAdapter(context, initTextList(), R.layout.grid_siju,
                new String[]{textItemKey}, new int[]{R.id.fontType});
        gridView.setAdapter(simpleAdapter);
        gridView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i maps straight to sijuText[i]; tapping the first cell stores 山有木兮木有枝，心悦君兮君不知。.
        // commit() writes synchronously, so the value is saved before the activity closes.
        prefsEditor.putString("editText", String.valueOf(sijuText[i]));
        prefsEditor.commit();
        getActivity().finish();
    }
}
