/*
 * Checks runtime permissions and asks for only the missing ones through a headless fragment added
 * to the caller's FragmentActivity. checkPermission first drops the permissions already granted
 * and answers true at once when none are missing; a context that is not a FragmentActivity gets
 * false without any request. The missing list and the callback are set on the fragment before it
 * is committed. The fragment makes the request in onCreate, and in onRequestPermissionsResult it
 * removes itself and passes true only if every result is a grant.
 */
package com.obdatro.imaster.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks: answers at once when everything is granted; otherwise shows the
 * reason text and asks the system through a hidden fragment of the activity, then answers with
 * whether all permissions were granted. Without an activity the answer is false.
 */
public class PermissionsCheckUtil {

    /**
     * Tag of the added fragment. Each call adds a new fragment under this same tag.
     */
    private static final String TAG = "permissions_check_fragment";

    /** Receives the outcome of a check. */
    public interface CheckPermissionCallback<T> {
        void onCheck(T value);
    }

    public static boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    private static String[] missing(Context context, String... permissions) {
        List<String> out = new ArrayList<>();
        if (permissions != null) {
            for (String p : permissions) {
                if (lacksPermission(context, p)) {
                    out.add(p);
                }
            }
        }
        // Keeps the caller's order. A null array gives an empty result, which checkPermission
        // treats as all granted.
        return out.toArray(new String[0]);
    }

    public static void checkPermission(Context context, String reason, CheckPermissionCallback<Boolean> callback,
                                       String... permissions) {
        String[] lacking = missing(context, permissions);
        if (lacking.length == 0) {
            callback.onCheck(true);
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            callback.onCheck(false);
            return;
        }
        if (reason != null && reason.length() > 0) {
            Toast.makeText(context, reason, Toast.LENGTH_SHORT).show();
        }
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = lacking;
        fragment.callback = callback;
        // The commit is asynchronous, so the fragment's onCreate and the system dialog follow
        // later. commitAllowingStateLoss avoids an exception when the activity has already saved
        // its state.
        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /** Checks the permissions the app asks for at start: phone state, storage and camera. */
    public static void checkAllPermission(Context context, CheckPermissionCallback<Boolean> callback) {
        checkPermission(context, null, callback,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /** Hidden fragment that asks for the permissions and removes itself after the answer. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5e;
        String[] permissions;
        CheckPermissionCallback<Boolean> callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment recreated by the system gets these fields back empty, since they are not
            // kept in a bundle. Such a fragment removes itself without asking.
            if (permissions == null || callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, perms, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // Starts false for an empty result array, which the system gives when the request is
            // cancelled, so a cancellation counts as a refusal.
            boolean all = grantResults.length > 0;
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    all = false;
                }
            }
            // The callback is cleared before use so that a repeated result cannot answer twice.
            // The fragment is removed before the answer is sent, so it is already gone when the
            // caller reacts.
            CheckPermissionCallback<Boolean> cb = callback;
            callback = null;
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (cb != null) {
                cb.onCheck(all);
            }
        }
    }
}
