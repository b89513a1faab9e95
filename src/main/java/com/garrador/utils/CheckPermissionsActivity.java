/*
 * On each resume, until a request has been answered, this collects the listed permissions that are
 * not yet granted and asks for them in one system request. The answer arrives in
 * onRequestPermissionsResult, which stops further checks and closes the activity if any result is
 * not granted.
 */
package com.garrador.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Base screen of the liveness pages: asks once for the camera, microphone and storage
 * permissions the capture needs, and closes the screen when one is refused.
 */
public class CheckPermissionsActivity extends Activity {
	private static final int PERMISSION_REQUEST_CODE = 0;

	protected String[] needPermissions = {
			Manifest.permission.CAMERA,
			Manifest.permission.RECORD_AUDIO,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE
	};

	/**
	 * Cleared after the first answer to this request code. Without that, returning from the system
	 * dialog, which resumes the activity again, would ask a second time.
	 */
	private boolean isNeedCheck = true;

	@Override
	protected void onResume() {
		super.onResume();
		if (isNeedCheck) {
			checkPermissions(needPermissions);
		}
	}

	private void checkPermissions(String... permissions) {
		// Below Android 6.0, permissions are granted at install, so there is nothing to request.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return;
		}
		List<String> denied = findDeniedPermissions(permissions);
		if (!denied.isEmpty()) {
			requestPermissions(denied.toArray(new String[0]), PERMISSION_REQUEST_CODE);
		}
	}

	/** The permissions of the list not granted yet. */
	protected List<String> findDeniedPermissions(String[] permissions) {
		List<String> denied = new ArrayList<>();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return denied;
		}
		for (String perm : permissions) {
			if (checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
				denied.add(perm);
			}
		}
		return denied;
	}

	/**
	 * An empty array yields true, because the loop then finds no refusal.
	 */
	protected static boolean verifyPermissions(int[] grantResults) {
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == PERMISSION_REQUEST_CODE) {
			isNeedCheck = false;
			if (!verifyPermissions(grantResults)) {
				finish();
			}
		}
	}
}
