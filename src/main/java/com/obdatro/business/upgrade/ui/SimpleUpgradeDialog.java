/*
 * Shows an upgrade prompt as a dialog fragment with release notes and a version, and either
 * installs a package already on disk or starts a background download of it. The static factory
 * stores the arguments in a Bundle, initData copies them into fields before the views are built,
 * and fullPath is derived from the target folder and the version. fullPath is then shared by the
 * button handler, the download-finished receiver and the install-permission result. The dialog is
 * hidden rather than dismissed while work goes on, so the receiver registered in onCreate stays
 * alive to start installation when the download ends; onDestroy unregisters it.
 */
package com.obdatro.business.upgrade.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.obdatro.business.upgrade.R;
import com.obdatro.business.upgrade.service.DownLoadService;
import com.obdatro.business.upgrade.utils.UpgradeHelper;

import java.io.File;

/**
 * Upgrade UI Dialog
 */
public class SimpleUpgradeDialog extends DialogFragment {

    /**
     * Folder prefix for the package file; it is joined to the version with no separator, so it
     * must end with one.
     */
    private String targetPath;
    private String fullPath;
    private String content;
    private String version;
    private String downUrl;

    /**
     * Request code that onActivityResult matches to install after the unknown-sources screen
     * returns.
     */
    private static final int REQUEST_CODE_UNKNOWN_APP = 1002;
    private View rootView;
    private boolean isBackgroundUpdate = false;

    private DownFinishReceiver downFinishReceiver;
    private ActivityResultLauncher<Intent> launcher;

    public static void open(FragmentManager manager, String version, String content, String downUrl, String targetPath) {
        // Showing a fragment after its manager has saved state or been destroyed throws
        // IllegalStateException, so the request is dropped instead.
        if (manager.isDestroyed() || manager.isStateSaved()) {
            return;
        }
        // The factory takes the URL and path first, then version and content, in a different order
        // from this method's parameters.
        getInstance(downUrl, targetPath, version, content).show(manager, null);
    }

    private static SimpleUpgradeDialog getInstance(String downLoadUrl, String filePath, String version, String content) {
        SimpleUpgradeDialog dialog = new SimpleUpgradeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_DOWN_LOAD_URL_KEY", downLoadUrl);
        bundle.putString("INTENT_DOWN_FILE_PATH_KEY", filePath);
        bundle.putString("INTENT_DOWN_LOAD_VERSION_KEY", version);
        bundle.putString("INTENT_DOWN_LOAD_CONTENT_KEY", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_gray_update_app_layout, null);
        // initData must run before initViews, because the views read fullPath, downUrl, content
        // and version.
        initData();
        initViews(rootView);
        return rootView;
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            targetPath = bundle.getString("INTENT_DOWN_FILE_PATH_KEY");
            content = bundle.getString("INTENT_DOWN_LOAD_CONTENT_KEY");
            version = bundle.getString("INTENT_DOWN_LOAD_VERSION_KEY");
            downUrl = bundle.getString("INTENT_DOWN_LOAD_URL_KEY");
            // Example: targetPath "/sdcard/up/" and version "2.3" give "/sdcard/up/2.3.obdatro".
            // Without arguments every field stays null, and the isEmpty checks below then skip
            // both install and download.
            fullPath = targetPath + version + ".obdatro";
        }
    }

    private void initViews(View rootView) {
        LinearLayout llContainer = rootView.findViewById(R.id.root_ll);
        // The cast requires root_ll to sit directly inside a RelativeLayout in the layout,
        // otherwise it throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llContainer.getLayoutParams();
        // A quarter of the screen height is used as both the top and the bottom margin; a 2000 px
        // screen gives 500 px each, leaving the middle 1000 px for the card.
        int height = getResources().getDisplayMetrics().heightPixels / 4;
        params.bottomMargin = params.topMargin = height;
        llContainer.setLayoutParams(params);

        TextView mRemindAfterTv = rootView.findViewById(R.id.after_remind_tv);
        mRemindAfterTv.setOnClickListener(v -> {
            // Closes the dialog for good and announces it through the hide broadcast, unlike the
            // main button, which only hides it.
            dismiss();
            UpgradeHelper.sendDialogHideBroadcast(v.getContext());
        });
        TextView immediatelyTv = rootView.findViewById(R.id.immediately_experience_tv);
        // When the package file is already on disk, the button is relabelled as an install action
        // before any click.
        if (!TextUtils.isEmpty(fullPath) && new File(fullPath).exists()) {
            immediatelyTv.setText("立即安装");
        }
        immediatelyTv.setOnClickListener(v -> {
            // The file is checked again at click time because a download may have finished after
            // the views were built.
            if (!TextUtils.isEmpty(fullPath) && new File(fullPath).exists()) {
                checkPermission(getContext());
                if (getDialog() != null) {
                    // hide keeps the fragment alive, so the permission launcher can still deliver
                    // its result and trigger the install.
                    getDialog().hide();
                }
            } else {
                // With no file and no URL the click does nothing and the dialog stays on screen.
                if (!TextUtils.isEmpty(downUrl)) {
                    Intent intent = new Intent(v.getContext(), DownLoadService.class);
                    intent.putExtra("INTENT_DOWN_LOAD_URL_KEY", downUrl);
                    // The full target path goes under the file-name key; the install step later
                    // looks for the file at this same path.
                    intent.putExtra("INTENT_DOWN_FILE_NAME_KEY", fullPath);
                    if (getContext() != null) {
                        getContext().startService(intent);
                    }
                    if (getDialog() != null) {
                        getDialog().hide();
                    } else {
                        // dismiss is only the fallback for when no dialog window exists.
                        dismiss();
                    }
                    isBackgroundUpdate = true;
                    Toast.makeText(v.getContext(), "后台静默下载中，请稍后。", Toast.LENGTH_SHORT).show();
                    UpgradeHelper.sendDialogHideBroadcast(v.getContext());
                }
            }
        });
        TextView mUpgradeContentTv = rootView.findViewById(R.id.content_tv);
        // The release notes are parsed as HTML, so tags in them show as formatting.
        mUpgradeContentTv.setText(Html.fromHtml(content));
        TextView appVersionCodeTv = rootView.findViewById(R.id.app_version_code_tv);
        appVersionCodeTv.setText(version);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null) {
            // Only the back key or the dialog's own buttons can close it; touches outside it are
            // ignored.
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    UpgradeHelper.sendDialogHideBroadcast(view.getContext());
                    dismiss();
                }
                // Returning false lets the default back handling run as well.
                return false;
            });
            Window dialogWindow = getDialog().getWindow();
            // A transparent window lets the layout's own background and margins form the visible
            // card; the width fills the screen and the height wraps the content.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(SimpleUpgradeDialog.STYLE_NO_FRAME, R.style.full_screen_dialog);
        if (getContext() != null) {
            downFinishReceiver = new DownFinishReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("INTENT_ACTION_DOWN_FINISH");
            // Registered as not exported, so only broadcasts from this app reach the receiver; it
            // calls checkPermission when a download-finished action arrives.
            ContextCompat.registerReceiver(getContext(), downFinishReceiver, intentFilter,
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            // Activity-result launchers must be registered before the fragment is started, which
            // is why this happens in onCreate. A RESULT_OK from the settings screen installs
            // fullPath.
            launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    UpgradeHelper.installAPK(getContext(), fullPath);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_CODE_UNKNOWN_APP with RESULT_OK leads to installation; every other result
        // is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_UNKNOWN_APP:
                    UpgradeHelper.installAPK(getContext(), fullPath);
                    break;
                default:
                    break;
            }
        }
    }

    private void backgroundUpdate() {
        if (getDialog() != null) {
            getDialog().hide();
        }
    }

    /**
     * Shared install step for the button handler and DownFinishReceiver; a null context ends it at
     * once.
     */
    private void checkPermission(Context context) {
        if (context == null) {
            return;
        }
        // From Android 8.0 an app needs the per-app unknown-sources grant to install packages;
        // older versions install directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (UpgradeHelper.isHasInstallPermission(context)) {
                UpgradeHelper.installAPK(context, fullPath);
            } else {
                startPermission(context, fullPath);
            }
        } else {
            UpgradeHelper.installAPK(context, fullPath);
        }
    }

    private void startPermission(Context context, String filePath) {
        // A "package:" URI makes the settings screen open this app's own toggle.
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
            // launcher is null when onCreate ran without a context, and then no settings screen
            // opens.
            if (launcher != null) {
                launcher.launch(intent);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the registration in onCreate and uses the same null checks, so a receiver
        // that was never registered is never unregistered.
        if (getContext() != null && downFinishReceiver != null) {
            getContext().unregisterReceiver(downFinishReceiver);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * An inner class, so it can call checkPermission and read fullPath of the dialog that owns it.
     */
    public class DownFinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("INTENT_ACTION_DOWN_FINISH".equalsIgnoreCase(intent.getAction())) {
                // Uses the broadcast's context instead of the fragment's, which may be null at
                // this point.
                checkPermission(context);
            }
        }
    }
}
