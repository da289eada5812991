/*
 * Shows a grid of font style names and opens LianZiActivity for the one tapped. onCreateView
 * inflates the layout, feeds buildData's row maps to a FontListAdapter, and registers this
 * fragment as the grid's click listener. onItemClick then passes the tapped position on as the
 * "num" extra.
 */
package com.prirozo.hanzi.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.huixie.copybook.R;
import com.prirozo.hanzi.BaseFragment;
import com.prirozo.hanzi.FontListAdapter;
import com.prirozo.hanzi.LianZiActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HanziGridFragment extends BaseFragment implements AdapterView.OnItemClickListener  {

    private View view;
    private GridView gridView;
    private Context context=getContext();

    private String Img_ITEM="Img_ITEM";
    private String text_ITEM="text_ITEM";
    /**
     * Order matters: a name's index in this array is the "num" value sent when its cell is tapped,
     * so reordering or inserting entries changes the number sent for each name.
     */
    private String[] lianziName= {"迷你简硬笔楷书","迷你简硬笔行书","王羲之","赵孟頫楷书","颜真卿","欧阳询",
                "褚遂良楷书","黄庭坚","柳公权","八大山人","米芾","启功"};

    public HanziGridFragment(){}

    public static HanziGridFragment newInstance(){
        return new HanziGridFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {

        view=inflater.inflate(R.layout.hanzi_view,container,false);
        gridView=(GridView)view.findViewById(R.id.gridview);

        // Each row map holds only the text_ITEM key, which the adapter binds to R.id.itemTex
        // inside grid_item.
        FontListAdapter gridAdapter=new FontListAdapter(getContext(),buildData(),R.layout.grid_item,new String[]{text_ITEM},new int[]{R.id.itemTex});
        gridView.setAdapter(gridAdapter);

        gridView.setOnItemClickListener(this);

        return view;
    }

    /**
     * Builds one single-entry map per name, in array order, so the grid has exactly
     * lianziName.length cells (12).
     */
    private List<HashMap<String,Object>> buildData(){
        List<HashMap<String,Object>> list=new ArrayList<HashMap<String, Object>>();

        for (int i=0;i<lianziName.length;i++){
            HashMap<String,Object> map=new HashMap<String,Object>();
            map.put(text_ITEM,lianziName[i]);
            list.add(map);
        }
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int num, long l) {
        Log.e("num",String.valueOf(num));
        Log.e("l",String.valueOf(l));

        // The zero-based grid position is sent as "num"; for example, tapping the third cell sends
        // 2.
        Intent intent=new Intent(getActivity(),LianZiActivity.class);
        intent.putExtra("num",num);
        startActivity(intent);
    }
}
