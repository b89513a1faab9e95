/*
 * Loads a shared font from the app assets on the first request and caches it, falling back to the
 * system default if loading throws. Setting null makes the next call load again.
 */
package com.evtanix.lib.text;

import android.graphics.Typeface;

import com.evtanix.lib.utils.Utils;

public class HQTypeFace {
	public static Typeface typeface = null;

	public static Typeface getTypeface() {
		if (null == typeface) {
			try {
				typeface = Typeface.createFromAsset(Utils.getContext().getAssets(), "fonts/digital.ttf");
			} catch (Exception e) {
				typeface = Typeface.DEFAULT;
			}
		}

		return typeface;
	}

	public static void setTypeface(Typeface _typeface) {
		typeface = _typeface;
	}

}
