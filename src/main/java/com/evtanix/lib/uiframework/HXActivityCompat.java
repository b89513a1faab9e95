/*
 * Lets UI controllers start activities and request permissions through their host Activity, and
 * routes each result back to the controller that asked. Before a request goes out, the
 * controller's sign is stored in pendingSigns under a free slot index. The index plus one is
 * packed into the upper 16 bits of the request code. The dispatch methods unpack the code, look up
 * the sign, free the slot and find the controller through the manager. The caller's own code goes
 * back in the lower 16 bits.
 */
package com.evtanix.lib.uiframework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;

import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import java.lang.reflect.Field;

/**
 * 对{@link androidx.fragment.app.FragmentActivity}中的UI相关的方法进行了兼容。 <br>
 * 1.对开启Activity结果以及权限结果的方法进行了Hack处理。
 *
 */
public class HXActivityCompat {
	static final public String TAG = "HXActivityCompat";
	/**
	 * requestCode，低16位用作用户传递，高16位才用来存储关联UIController的签名索引。
	 */
	static final public int MAX_CODE_COUNT = 65534;
	/**
	 * Supplies the host activity at construction and later resolves signs back to controllers.
	 */
	public HXUIManager uiManager;
	public Activity activity;
	/**
	 * Maps slot index to the sign of the controller waiting for a result; an entry lives from
	 * allocation until its result is dispatched.
	 */
	public SparseArray<String> pendingSigns;
	/**
	 * Next slot to try. It wraps modulo MAX_CODE_COUNT, so slot indexes stay in 0..65533 and
	 * index+1 stays in 1..65534.
	 */
	public int nextRequestCode;
	public Class<?> fragmentActivityClass;
	public boolean hasFragmentSupport;
	public Field startedFromFragmentField;

	public HXActivityCompat(HXUIManager uiManager) {
		this.uiManager = uiManager;
		this.activity = uiManager.getHolderActivity();
		pendingSigns = new SparseArray<String>();
		nextRequestCode = 0;
		// This can throw IllegalStateException out of the constructor when the host is a
		// support-library FragmentActivity.
		resolveFragmentActivity();
	}

	public final void resolveFragmentActivity() {
		try {
			fragmentActivityClass = Class
					.forName("androidx.fragment.app.FragmentActivity");
			// Only an androidx FragmentActivity host enables the reflective flag handling in
			// setStartedFromFragment.
			hasFragmentSupport = fragmentActivityClass.isAssignableFrom(activity.getClass());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			// The androidx class is missing, so the old support class is probed only to reject
			// such hosts. If neither class exists, the constructor just continues without fragment
			// support.
			try {
				boolean containSupportLibrary = Class
						.forName("android.support.v4.app.FragmentActivity").isAssignableFrom(activity.getClass());
				if(containSupportLibrary) {
					throw new IllegalStateException("The HXUIManager does't support android.support.v4.app.FragmentActivity");
				}
			} catch (ClassNotFoundException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 *
	 * {@link Activity#startActivityForResult(Intent, int)}
	 */
	public void startActivityForResult(HXUIController uiController, Intent intent, int requestCode, Bundle options) {
		if (activity == null) {
			throw new IllegalStateException("HXUIManager " + this + " not attached to Activity");
		}
		// A negative code asks for no result, so no slot is reserved and the code is passed
		// through unchanged.
		if (requestCode == -1) {
			ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
		} else {
			checkRequestCode(requestCode);
			int index = allocateRequestCode(uiController);
			// The flag is raised only around the call, so the host activity's own lower-16-bit
			// check does not reject the packed code; it is cleared right after.
			setStartedFromFragment(true);
			// Example: slot 3 and caller code 5 give (4 << 16) + 5 = 262149; slot 0 becomes 1 so
			// that 0 in the upper bits means no controller.
			requestCode = ((index + 1) << 16) + (requestCode & 0xffff);
			ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
			setStartedFromFragment(false);
		}
	}

	/**
	 * 分发返回结果，同{@link androidx.fragment.app.FragmentActivity#onActivityResult(int, int, Intent)}
	 *
	 * @return 返回是否处理成功
	 */
	public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
		// The mask undoes sign extension for slot values whose packed form sets the top bit.
		// Example: 262149 >> 16 = 4, so slot 3 is looked up.
		int index = (requestCode >> 16) & 0xffff;
		if (index != 0) {
			index--;
			String sign = pendingSigns.get(index);
			// The slot is freed before the checks below, so a result for a vanished controller
			// still releases its slot.
			pendingSigns.remove(index);
			if (sign == null) {
				android.util.Log.w(TAG, "Activity result delivered for unknown UIController.");
				return false;
			}

			HXUIController uiController = uiManager.findControllerBySign(sign);
			if (uiController == null) {
				android.util.Log.w(TAG, "Activity result no UIController exists for sign: " + sign);
				return false;
			}

			// The controller receives only the lower 16 bits, the code it passed in; 262149 gives
			// back 5.
			return uiController.onActivityResult(requestCode & 0xffff, resultCode, data);
		}
		return false;
	}

	/**
	 * {@link androidx.core.app.ActivityCompat#requestPermissions(Activity, String[], int)}
	 */
	public void requestPermissions(HXUIController uiController, String[] permissions, int requestCode) {
		if (activity == null) {
			throw new IllegalStateException("HXUIManager " + this + " not attached to Activity");
		}
		if (requestCode == -1) {
			ActivityCompat.requestPermissions(activity, permissions, requestCode);
		} else {
			checkRequestCode(requestCode);
			int index = allocateRequestCode(uiController);
			// Same packing as for activity starts, but no fragment flag is touched on this path.
			requestCode = ((index + 1) << 16) + (requestCode & 0xffff);
			ActivityCompat.requestPermissions(activity, permissions, requestCode);
		}
	}

	/**
	 * @see Activity#onRequestPermissionsResult(int, String[], int[])
	 */
	public boolean dispatchRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		int index = (requestCode >> 16) & 0xffff;
		if (index != 0) {
			index--;
			String sign = pendingSigns.get(index);
			pendingSigns.remove(index);
			if (sign == null) {
				android.util.Log.w(TAG, "Activity result delivered for unknown UIController.");
				return false;
			}
			HXUIController uiController = uiManager.findControllerBySign(sign);
			if (uiController == null) {
				android.util.Log.w(TAG, "Activity result no UIController exists for who: " + sign);
				return false;
			}
			return uiController.onRequestPermissionsResult(requestCode & 0xffff, permissions, grantResults);
		}
		return false;
	}

	/**
	 * 分配请求码，requestCode需要携带UiController的相关信息
	 */
	public final int allocateRequestCode(HXUIController uiController) {
		// Refusing at full capacity guarantees the search loop below finds a free slot and
		// terminates.
		if (pendingSigns.size() >= MAX_CODE_COUNT) {
			throw new IllegalStateException("Too many pending UIController activity results.");
		}
		// Find an unused request index to use.
		while (pendingSigns.indexOfKey(nextRequestCode) >= 0) {
			// Slots are handed out round-robin, so a freed slot is not reused at once. Example:
			// next is 65533, and after allocation it wraps to 0.
			nextRequestCode = (nextRequestCode + 1) % MAX_CODE_COUNT;
		}
		int requestCode = nextRequestCode;
		pendingSigns.put(nextRequestCode, uiController.getSign());
		nextRequestCode = (nextRequestCode + 1) % MAX_CODE_COUNT;
		return requestCode;
	}

	/**
	 * 检查请求码是否合法， 请求码必须在0至65535之间。
	 */
	public final void checkRequestCode(int requestCode) {
		// Rejects any code with bits above the lowest 16, since those bits carry the slot.
		// Negative codes fail here too, which is why -1 is handled before this check.
		if ((requestCode & 0xffff0000) != 0) {
			throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
		}
	}

	public final void setStartedFromFragment(boolean started) {
		if (hasFragmentSupport) {
			try {
				if (startedFromFragmentField == null) {
					// The Field is looked up once and cached. A missing field or denied access is
					// only printed, and the start then goes ahead without the flag.
					startedFromFragmentField = fragmentActivityClass.getDeclaredField("mStartedActivityFromFragment");
					startedFromFragmentField.setAccessible(true);
				}
				startedFromFragmentField.set(activity, started);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}
	}

}
