package com.obdatro.imaster.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Phone helpers: opens the dialer with a number filled in (the user still taps to call).
 */
public class PhoneUtil {

    /** Opens the dialer for the number; a "tel:" prefix is accepted. Nothing happens for an empty number. */
    public static void makeCall(Context context, String number) {
        if (context == null || TextUtils.isEmpty(number)) {
            return;
        }
        String tel = number.trim();
        if (!tel.startsWith("tel:")) {
            tel = "tel:" + tel;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(tel));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
