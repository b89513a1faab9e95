/*
 * Static helpers for looking up resources by name, tinting drawables and parsing "#"-prefixed
 * color strings. It also keeps one process-wide list of web view info strings that callers append
 * to and read.
 */
package com.obdatro.imaster.basics.web.bridge.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.ArrayList;

public class Utils {


	/**
	 * Searches the app's own package, where type is a resource kind such as "drawable";
	 * getIdentifier returns 0 when no resource matches.
	 */
	public static int getResourceID(Context context, String type, String name){
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static Drawable getColorDrawable(Context context, int id, String colorString) {
		Drawable drawable = ContextCompat.getDrawable(context, id);
		if (TextUtils.isEmpty(colorString)) {
			return drawable;
		}
		// mutate keeps the tint from reaching other drawables that share the same cached state. A
		// color without "#" makes parseColor throw.
		drawable = DrawableCompat.wrap(drawable.mutate());
		drawable.setTint(Color.parseColor(colorString));
		return drawable;
	}

	public static void setTextViewColor(TextView tv, String colorString){
        int color = getColor(colorString);
        if (color != 0 && tv != null){
            tv.setTextColor(color);
        }
    }

	/**
	 * Returns 0 for null, empty or non-"#" input. setTextViewColor treats 0 as "leave unchanged",
	 * so "#00000000" is ignored too.
	 */
	public static int getColor(String color){
        if (!TextUtils.isEmpty(color) && color.startsWith("#")) {
            return Color.parseColor(color);
        }
        return 0;
    }


	/**
	 * Only grows. getWebviewInfo returns this live list, so callers see and can change its
	 * contents.
	 */
	private static final ArrayList<String> webviewInfo = new ArrayList<>();

	public static void addWebviewInfo(String info){
		webviewInfo.add(info);
	}

	public static ArrayList<String> getWebviewInfo(){
		return webviewInfo;
	}

}
