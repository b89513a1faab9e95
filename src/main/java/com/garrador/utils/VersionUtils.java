package com.garrador.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/** Version labels shown on the liveness start page. */
public class VersionUtils {
	/** Shown when the face detection engine is not available. */
	public static final String FACE_SDK_NOT_AVAILABLE = "活体检测不可用";

	/** The app's version name, "" before FileUtils.init or when it cannot be read. */
	public static String getApplicationVersion() {
		Context context = FileUtils.getContext();
		if (context == null) {
			return "";
		}
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName == null ? "" : info.versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/** The face detection engine's version: the not-available marker, as no engine is present. */
	public static String getFaceDetectSDKVersion() {
		return FACE_SDK_NOT_AVAILABLE;
	}
}
