package com.garrador.utils;

import android.content.Context;

/** Resource lookup by name for the liveness pages, which name their views and layouts as strings. */
public class FileUtils {
	private static Context appContext;

	public static void init(Context context) {
		if (context != null) {
			appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		}
	}

	public static Context getContext() {
		return appContext;
	}

	/** Resource id of the given type ("id", "layout", "drawable"...) and name, 0 when absent. */
	public static int getResIdByTypeAndName(Context context, String type, String name) {
		Context ctx = context != null ? context : appContext;
		if (ctx == null || name == null || type == null) {
			return 0;
		}
		return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
	}
}
