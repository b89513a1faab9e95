package com.ixdato.safekeyboard.kit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.ixdato.crypto.StatusInfo;
import com.ixdato.safekeyboard.constants.CommonConstant;

/**
 * Small helpers of the keyboard: licence check, dp conversion, the status dialog shown to an
 * unlicensed field, text checks.
 */
public class IxdatoTool {

    /**
     * Checks a licence key. The vendor's signature check is not part of this tree, so no key is
     * accepted: an empty key asks for one, any other key is refused.
     */
    public static StatusInfo checkLicenseKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return new StatusInfo(CommonConstant.REGISTER_NOT_SET_CODE, "请先设置授权码");
        }
        return new StatusInfo(CommonConstant.REGISTER_FAIL_CODE, "授权码无效");
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /** A dialog telling the licence status, with one OK button. */
    public static AlertDialog createStatusDialog(Context context, String statusInfo) {
        int style = ResourceUtilX.getStyleId(context, "ixdato_license_Dialog");
        AlertDialog.Builder builder = style != 0 ? new AlertDialog.Builder(context, style) : new AlertDialog.Builder(context);
        builder.setTitle("安全键盘");
        builder.setMessage(statusInfo);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }

    /** True when the display reports a usable size (the ruler can scale heights). */
    public static boolean getSmartScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels > 0 && dm.heightPixels > 0;
    }

    /** True for a non-empty text of ASCII letters only. */
    public static boolean isLetters(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))) {
                return false;
            }
        }
        return true;
    }

    /** The start of a long text for logs. */
    public static String summarize(String content) {
        if (content == null) {
            return "null";
        }
        return content.length() <= 64 ? content : content.substring(0, 64) + "...(" + content.length() + ")";
    }
}
