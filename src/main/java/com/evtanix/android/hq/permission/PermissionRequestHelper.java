/*
 * Drives Android permission requests through explanation dialogs, settings-redirect dialogs and
 * PermissionRequestManager, and reports each outcome to a PermissionGrantedCallback.
 * requestPermissions is the core: it asks only for permissions still ungranted. On refusal it
 * either reports deny or, when a denial notice is given, hands off to showSettingsDialog, which
 * re-shows itself until the user holds the permission or cancels. requestPermissionWithDialog and
 * ForwardingGrantedCallback mark a permission under DENY_RECORD_SP_NAME once the system stops
 * offering its rationale. requestPermissionWithDialog checks that mark first, so later calls skip
 * the explanation. Write-settings and overlay permissions have their own dialogs.
 */
package com.evtanix.android.hq.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.api.OnDialogViewClickListener;
import com.evtanix.android.dialogmanager.util.HXDialogHelper;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.lib.utils.permission.PermissionRequestManager;
import com.evtanix.lib.utils.permission.RuntimePermissionUtil;
import com.evtanix.plat.android.R;

public class PermissionRequestHelper {

    /**
     * Store name shared by requestPermissionWithDialog and ForwardingGrantedCallback. Both pass it
     * to SPUtils.d with the permission string as key. requestPermissionWithDialog reads that key
     * with a default of false to decide whether to skip its explanation dialog.
     */
    public static final String DENY_RECORD_SP_NAME = "sp_name_runtime_permission_deny_record";

    /**
     * 请求权限
     *
     * @param activity    Activity 实例
     * @param deniedToast 权限拒绝的弹出提示，若设置为空，则不弹出提示
     * @param permission  权限
     */
    public static void requestPermission(final Activity activity, String permission, final String deniedToast, final PermissionGrantedCallback callback) {
        // Wraps the single permission in a one-element array, so it follows the multi-permission
        // path exactly, including the settings dialog when deniedToast is non-empty.
        requestPermissions(activity, new String[]{permission}, deniedToast, callback);
    }

    /**
     * 请求多个权限
     *
     * @param activity    Activity 实例
     * @param permissions 权限
     */
    public static void requestPermissions(final Activity activity, final String[] permissions, final String deniedToast, final PermissionGrantedCallback callback) {
        // A null activity ends the request silently; neither granted nor deny is called, so a
        // caller waiting on the callback gets no answer.
        if (activity == null) {
            return;
        }
        // Narrows the request to what RuntimePermissionUtil returns, and this array, not the full
        // input, is later handed to the settings dialog. For example, asking for camera and audio
        // while camera is already held passes only audio onward.
        final String missing[] = RuntimePermissionUtil.filterUngrantedPermissions(permissions);
        //如果每一个权限都有
        if (missing == null || missing.length == 0) {
            // With nothing left to ask for, granted fires synchronously, before this method
            // returns, with no system prompt.
            if (callback != null) {
                callback.granted();
            }
        } else {
            // The result arrives in a callback, and only hasOwnPermission is consulted to choose
            // between granted, deny and the settings dialog.
            PermissionRequestManager.getInstance().requestPermissionsIfValid(missing, (hasOwnPermission, couldNotice) -> {
                if (hasOwnPermission) {
                    if (callback != null) {
                        callback.granted();
                    }
                } else if (TextUtils.isEmpty(deniedToast)) {
                    if (callback != null) {
                        callback.deny();
                    }
                } else {
                    // 有拒绝提示时显示去设置的dialog
                    showSettingsDialog(activity, missing, deniedToast, callback);
                }
            });
        }
    }

    /**
     * 权限被拒绝后弹框引导去设置
     *
     * @param activity     Activity 实例
     * @param missing      未授予的权限
     * @param deniedNotice 权限拒绝的提示
     */
    public static void showSettingsDialog(final Activity activity, final String[] missing, final String deniedNotice, final PermissionGrantedCallback callback) {
        // Builds the prompt that sends the user to settings for the missing permissions. It is
        // built with the same arguments each time it is reshown.
        IDialog dialog = HXDialogHelper.getSimpleDialogBuilder().setTitle("温馨提示")
                .setMessage(deniedNotice)
                .addPositiveButton("去设置", new OnDialogViewClickListener() {
                    @Override
                    public void onClick(View view, IDialog dialog) {
                        // Re-requests through requestPermissionsWithCallback. A refusal builds a
                        // fresh copy of this dialog instead of reporting deny, so in this dialog
                        // deny comes only from the cancel button.
                        PermissionRequestManager.getInstance().requestPermissionsWithCallback(missing, (hasOwnPermission, couldNotice) -> {
                            if (hasOwnPermission) {
                                if (callback != null) {
                                    callback.granted();
                                }
                            } else {
                                showSettingsDialog(activity, missing, deniedNotice, callback);
                            }
                        });
                    }
                })
                .addNegativeButton("取消", (view, dialog1) -> {
                    if (callback != null) {
                        callback.deny();
                    }
                })
                .build(activity);
        // Only the two buttons can close the dialog, so the outcome comes from one of them.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Handles the system write-settings permission, which is checked with Settings.System.canWrite
     * instead of a runtime request. A null message returns at once without calling the callback;
     * an empty message still shows the dialog.
     */
    public static void requestWriteSettingsPermission(final Context context, final String create_shortcut_tip_msg, final PermissionGrantedCallback callback) {
        if (create_shortcut_tip_msg == null) {
            return;
        }
        // If settings are already writable, granted is reported immediately and no dialog is
        // shown.
        if (!Settings.System.canWrite(context)) {
            IDialog dialog = HXDialogHelper.getSimpleDialogBuilder().setTitle("提示")
                    .setMessage(create_shortcut_tip_msg)
                    .addPositiveButton("去设置", new OnDialogViewClickListener() {
                        @Override
                        public void onClick(View view, IDialog dialog) {
                            // Only registers a result listener with PermissionRequestManager.
                            // granted or deny arrives when that manager reports hasOwnPermission,
                            // and a null callback drops the result.
                            PermissionRequestManager.getInstance().setSysSettingsCallback((PermissionRequestManager.OnChangeSysSettingsPermissionRequestCallback) hasOwnPermission -> {
                                if (callback == null) {
                                    return;
                                }
                                if (hasOwnPermission) {
                                    callback.granted();
                                } else {
                                    callback.deny();
                                }
                            });
                        }
                    })
                    .addNegativeButton("取消", (view, dialog1) -> {
                        if (callback != null) {
                            callback.deny();
                        }
                    })
                    .build(context);
            dialog.setCancelable(false);
            dialog.show();
        } else {
            if (callback != null) {
                callback.granted();
            }
        }
    }

    /**
     * 获取权限描述
     */
    public static String getPermissionAccessDescription(Context context, String permission) {
        // Maps a permission to the description later used as a format pattern in
        // requestPermissionWithDialog. Both storage permissions share one text. Anything else
        // yields the fixed 未知权限 text, which String.format returns unchanged because it has no
        // format specifiers.
        if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            return context.getString(R.string.hx_permission_dialog_access_phone_state);
        } else if (Manifest.permission.CAMERA.equals(permission)) {
            return context.getString(R.string.hx_permission_dialog_access_camera);
        } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            return context.getString(R.string.hx_permission_dialog_access_record_audio);
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            return context.getString(R.string.hx_permission_dialog_access_external_storage);
        } else {
            return "未知权限";
        }
    }


    /**
     * 弹框，解释为什么要申请权限
     *
     * @param activity         activity
     * @param permission       权限
     * @param message          说明内容
     */
    public static void showPermissionRationaleDialog(final Activity activity, String permission, String message, PermissionGrantedCallback requestPermissionCallback) {
        // Explains a single permission. The OK button hands the activity, permission and callback
        // to PermissionDialogClickListener. The cancel button has no listener, so cancelling
        // reports neither granted nor deny.
        IDialog dialog = HXDialogHelper.getSimpleDialogBuilder().setTitleRes(R.string.dialog_alert_title)
                .setMessage(message)
                .addPositiveButton(R.string.hx_permission_dialog_button_ok, new PermissionDialogClickListener(activity, permission, requestPermissionCallback))
                .addNegativeButton(R.string.hx_permission_dialog_button_cancel)
                .build(activity);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 请求权限 显示有添加权限描述信息的对话框
     */
    public static void requestPermissionWithRationale(Activity activity, String content, String permission, String deniedNotice, PermissionGrantedCallback requestPermissionCallback) {
        // Same flow as requestPermissionWithDialog, with no cancel listener.
        requestPermissionWithDialog(activity, content, permission, deniedNotice, requestPermissionCallback, null);
    }

    /**
     * 请求权限 显示有添加权限描述信息的对话框
     */
    public static void requestPermissionWithDialog(Activity activity, String content, String permission, String deniedNotice, final PermissionGrantedCallback requestPermissionCallback, View.OnClickListener onCancelClickListener) {
        // 已经拥有权限
        if (RuntimePermissionUtil.isPermissionGranted(permission)) {
            // A permission that is already held skips every dialog and reports granted
            // synchronously.
            if (requestPermissionCallback != null) {
                requestPermissionCallback.granted();
            }
            return;
        }
        // 被拒绝过
        boolean isDeny = SPUtils.d(DENY_RECORD_SP_NAME).a(permission, false);
        // The mark read here is written by the deny paths below and in ForwardingGrantedCallback
        // after shouldShowRequestPermissionRationale returned false. When it is set, the
        // explanation dialog is skipped.
        if (isDeny) {
            // 设置开启
            if (!TextUtils.isEmpty(deniedNotice)) {
                // With a notice, the settings dialog and its re-request loop now decide the
                // result. Without one, the marked permission is reported denied at once and the
                // system is not asked.
                showSettingsDialog(activity, new String[]{permission}, deniedNotice, requestPermissionCallback);
            }else {
                if (requestPermissionCallback != null) {
                    requestPermissionCallback.deny();
                }
            }
            return;
        }
        // Builds the body text: the app name fills the description's format argument.
        // createPermissionTipView then shows this text as the title and the caller's content as
        // the detail.
        String permissionAccessDescription = getPermissionAccessDescription(activity, permission);
        String appName = activity.getString(R.string.app_name);
        String message = String.format(permissionAccessDescription, appName);
        // 创建dialog
        View view = createPermissionTipView(activity, message, content);
        // The positive button runs requestPermission with deniedNotice and a wrapper callback, so
        // a refusal with a non-empty notice opens the settings dialog and never reaches the
        // wrapper's deny. The negative button runs only onCancelClickListener and reports nothing
        // to requestPermissionCallback.
        IDialog dialog = HXDialogHelper
                .getSimpleDialogBuilder()
                .setTitleRes(R.string.hx_permission_dialog_title)
                .setCustomView(view)
                .addPositiveButton(R.string.hx_permission_dialog_confirm, (view1, dialog1) -> requestPermission(activity, permission, deniedNotice, new PermissionGrantedCallback() {
                    @Override
                    public void granted() {
                        if (requestPermissionCallback != null) {
                            requestPermissionCallback.granted();
                        }
                    }

                    @Override
                    public void deny() {
                        // Marking the permission here makes the next call to this method go
                        // straight to the settings dialog or to deny. The caller's deny follows
                        // whether or not the mark is written.
                        boolean shouldShowRequestPermissionRationale = activity.shouldShowRequestPermissionRationale(permission);
                        // 点击不再提示，或是关闭
                        if (!shouldShowRequestPermissionRationale) {
                            SPUtils.d(DENY_RECORD_SP_NAME).b(permission, true);
                        }
                        if (requestPermissionCallback != null) {
                            requestPermissionCallback.deny();
                        }
                    }
                }))
                .addNegativeButton(R.string.hx_permission_dialog_cancel, (view12, dialog12) -> {
                    if (onCancelClickListener != null) {
                        onCancelClickListener.onClick(view12);
                    }
                })
                .build(activity);
        dialog.show();
    }

    /**
     * 请求权限 显示有添加权限描述信息的对话框（自定义权限描述信息）
     */
    public static void showPermissionDialog(Activity activity, int[] iconResList, String[] permissionNameStrList, String[] permissionDetailStrList, String[] permissionList, String deniedTip, boolean checkSelfPermission, PermissionGrantedCallback requestPermissionCallback) {

        // When every listed permission is held, granted is reported and no dialog appears.
        // Otherwise the dialog lists them one row each, built by createPermissionView.
        if (RuntimePermissionUtil.isAllPermissionsGranted(permissionList)) {
            if (requestPermissionCallback != null) {
                requestPermissionCallback.granted();
            }
            return;
        }
        View view = createPermissionView(activity, permissionList, iconResList, permissionNameStrList, permissionDetailStrList, checkSelfPermission);
        IDialog dialog = HXDialogHelper
                .getSimpleDialogBuilder()
                .setTitle(activity.getString(R.string.hx_permission_dialog_title))
                .setNegativeButton((activity.getResources().getString(R.string.hx_permission_dialog_cancel)))
                .addPositiveButton((activity.getResources().getString(R.string.hx_permission_dialog_confirm)), new OnDialogViewClickListener() {
                    @Override
                    public void onClick(View view, IDialog dialog) {
                        // The explanation dialog is dismissed first, then the whole permissionList
                        // is passed on; requestPermissions itself drops the permissions already
                        // held. A refusal with a non-empty deniedTip opens the settings dialog.
                        dialog.dismiss();
                        requestPermissions(activity, permissionList, deniedTip, new PermissionGrantedCallback() {
                            @Override
                            public void deny() {
                                if (requestPermissionCallback != null) {
                                    requestPermissionCallback.deny();
                                }
                            }

                            @Override
                            public void granted() {
                                if (requestPermissionCallback != null) {
                                    requestPermissionCallback.granted();
                                }
                            }
                        });
                    }
                })
                .setCustomView(view)
                .build(activity);
        dialog.show();
    }


    /**
     * 创建权限展示的View
     */
    public static View createPermissionView(Context context, String[] permissionList, int[] iconResList, String[] permissionNameStrList, String[] permissionDetailStrList, boolean checkSelfPermission) {
        // Returns the outer inflated layout, with one item row per name added into its
        // ll_permission_content child.
        ViewGroup container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_permission_layout, null);
        ViewGroup containerContent = (ViewGroup) container.findViewById(R.id.ll_permission_content);
        // The loop runs over permissionNameStrList, so permissionDetailStrList, and permissionList
        // when checkSelfPermission is true, must be at least as long or indexing throws. For
        // example, with three names, checkSelfPermission true and only the second permission held,
        // two rows are added.
        for (int i = 0; i < permissionNameStrList.length; i++) {
            if (checkSelfPermission && RuntimePermissionUtil.isPermissionGranted(permissionList[i])) {
                // 已经有权限，不需要展示
                continue;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_permission_layout_item, null);
            ImageView iconImage = (ImageView) view.findViewById(R.id.iv_permission_icon);
            // A null or too-short iconResList hides the image instead of failing, so icons can be
            // given for only the first rows.
            if (iconResList != null && iconResList.length > i) {
                iconImage.setImageResource(iconResList[i]);
            } else {
                iconImage.setVisibility(View.GONE);
            }
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_permission_title);
            tvTitle.setText(permissionNameStrList[i]);
            // Empty title or detail text hides that view, so a row can show an icon with a single
            // line of text.
            if (TextUtils.isEmpty(permissionNameStrList[i])) {
                tvTitle.setVisibility(View.GONE);
            }
            TextView tvContent = (TextView) view.findViewById(R.id.tv_permission_detail);
            tvContent.setText(permissionDetailStrList[i]);
            if (TextUtils.isEmpty(permissionDetailStrList[i])) {
                tvContent.setVisibility(View.GONE);
            }
            containerContent.addView(view);
        }
        return container;
    }

    /**
     * 获取权限名称
     */
    public static String getPermissionName(Context context, String permission) {
        // Returns a display name for the same permissions as getPermissionAccessDescription plus
        // SEND_SMS. For anything else it returns an empty string rather than a placeholder text.
        if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            return context.getString(R.string.hx_permission_dialog_name_phone_state);
        } else if (Manifest.permission.CAMERA.equals(permission)) {
            return context.getString(R.string.hx_permission_dialog_name_camera);
        } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            return context.getString(R.string.hx_permission_dialog_name_record_audio);
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            return context.getString(R.string.hx_permission_dialog_name_external_storage);
        } else if (Manifest.permission.SEND_SMS.equals(permission)) {
            return context.getString(R.string.hx_permission_dialog_name_send_sms);
        } else {
            return "";
        }
    }

    /**
     * 展示电话状态权限提示
     */
    public static void showPhoneStatePermissionTip(final Activity activity) {
        // Builds a guide for turning on the phone state permission by hand. The app name is passed
        // once to the settings-path text and twice to the tip text.
        ViewGroup container = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_open_phone_state_tip, null);

        String appName = activity.getString(R.string.app_name);
        TextView settingPathView = (TextView) container.findViewById(R.id.tv_setting_path);
        String phoneStateSettingPath = activity.getString(R.string.hx_permission_dialog_phone_state_setting_path);
        settingPathView.setText(String.format(phoneStateSettingPath, appName));

        TextView openPhoneStateTip = (TextView) container.findViewById(R.id.tv_open_phone_state_tip);
        String openPhoneStateTipStr = activity.getString(R.string.hx_permission_dialog_go_to_set_phone_state_tip);
        openPhoneStateTip.setText(String.format(openPhoneStateTipStr, appName, appName));

        IDialog dialog = HXDialogHelper.getSimpleDialogBuilder().setTitleRes(R.string.hx_privacy_policy_dialog_title)
                .setCustomView(container)
                .addPositiveButton(R.string.hx_permission_dialog__go_to_setting, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(View view, IDialog dialog) {
                        // Requests READ_PHONE_STATE with an empty result handler, so this dialog
                        // reports no outcome to anyone. It has no negative button.
                        PermissionRequestManager.getInstance().requestPermissionsWithCallback(new String[]{Manifest.permission.READ_PHONE_STATE}, (hasOwnPermission, couldNotice) -> {

                        });
                    }
                })
                .build(activity);
        dialog.show();
    }

    /**
     * 创建权限提示
     * @param permissionDetail 标题文本
     * @param deniedNotice 详情文本
     */
    public static View createPermissionTipView(Context context, String permissionDetail, String deniedNotice) {
        // Inflates dialog_permission_tip; the first string fills the title view and the second
        // fills the detail view.
        ViewGroup container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_permission_tip, null);
        TextView tvTitle = (TextView) container.findViewById(R.id.tv_permission_title);
        tvTitle.setText(permissionDetail);
        TextView tvContent = (TextView) container.findViewById(R.id.tv_permission_detail);
        tvContent.setText(deniedNotice);
        return container;
    }

    /**
     * 请求电话状态权限
     */
    public static void requestPhoneStatePermission(Activity activity, String permission) {
        // The app name fills the phone-state description, which becomes the message of the
        // rationale dialog.
        String phoneStateDescription = activity.getString(R.string.hx_permission_dialog_phone_state_description);
        String appName = activity.getString(R.string.app_name);
        String message = String.format(phoneStateDescription, appName);
        // A grant needs no further action here. Cancelling the rationale dialog reports nothing,
        // which ends the loop below.
        showPermissionRationaleDialog(activity, permission, message, new PermissionGrantedCallback() {
            @Override
            public void granted() {

            }

            @Override
            public void deny() {
                // While Android still offers the rationale, a denial restarts this method and
                // reshows the explanation. Once it no longer does, the manual-settings guide is
                // shown instead.
                boolean shouldShowRequestPermissionRationale = activity.shouldShowRequestPermissionRationale(permission);
                // 点击不再提示，或是关闭
                if (!shouldShowRequestPermissionRationale) {
                    showPhoneStatePermissionTip(activity);
                } else {
                    requestPhoneStatePermission(activity, permission);
                }
            }
        });
    }

    /**
     * Overlay permission is checked with Settings.canDrawOverlays instead of a runtime request. A
     * null activity returns without any callback; an overlay permission already held reports
     * granted with no dialog.
     */
    public static void requestOverlayPermission(Activity activity, String deniedTip, PermissionGrantedCallback granted) {
        if (activity == null) {
            return;
        }
        if (Settings.canDrawOverlays(activity)) {
            if (granted != null) {
                granted.granted();
            }
            return;
        }
        IDialog dialog = HXDialogHelper.getSimpleDialogBuilder().setTitle("温馨提示")
                .setMessage(deniedTip)
                .addPositiveButton("去设置", new OnDialogViewClickListener() {
                    @Override
                    public void onClick(View view, IDialog dialog) {
                        // The result comes back through PermissionRequestManager's
                        // float-permission callback. hasOwnPermission chooses granted or deny, and
                        // a null callback drops the result.
                        PermissionRequestManager.getInstance().requestFloatPermission((PermissionRequestManager.OnFloatPermissionRequestCallback) hasOwnPermission -> {
                            if (granted != null) {
                                if (hasOwnPermission) {
                                    granted.granted();
                                } else {
                                    granted.deny();
                                }
                            }
                        });
                    }
                })
                .addNegativeButton("取消", (view, dialog1) -> {
                    if (granted != null) {
                        granted.deny();
                    }
                })
                .build(activity);
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * 权限申请结果回调
     */
    public interface PermissionGrantedCallback {
        /**
         * Receives each helper's outcome. Call sites may pass null, and each helper checks for
         * null before calling it. Some paths, such as a null activity or a cancel button without a
         * listener, call neither method.
         */
        void granted();

        void deny();
    }

}
