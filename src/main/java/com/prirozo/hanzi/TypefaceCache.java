/*
 * Keys a static map by file name, so every screen asking for one font gets the same Typeface for
 * the life of the process; entries are never removed.
 */
package com.prirozo.hanzi;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads each font from the app's assets once and hands back the same Typeface on later calls.
 */
public class TypefaceCache {
    private static HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();

    public static Typeface loadTypeface(String fontFileName, Context context) {
        Typeface typeface = typefaces.get(fontFileName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), fontFileName);
            typefaces.put(fontFileName, typeface);
        }
        return typeface;
    }
}
