/*
 * Adds no behaviour: each row's value under from[i] fills the view whose id is to[i], as
 * SimpleAdapter pairs them by index.
 */
package com.prirozo.hanzi;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * The font names of the practice grid, one row map per name, bound as a SimpleAdapter binds them.
 */
public class FontListAdapter extends SimpleAdapter {

    public FontListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
    }
}
