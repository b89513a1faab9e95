/*
 * Reads the selfcode_hq_titlebar boolean resource once, when the class loads, into a public static
 * field; isHqTitleBarEnabled ignores its Context and returns that field, so any write to it
 * changes the answer.
 */
package com.evtanix.base;

import android.content.Context;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

public class HQBooleanUtils {
    //行情是否有titlebar  true 显示，false不显示
    public static boolean hqTitleBarEnabled = Utils.getContext().getResources().getBoolean(R.bool.selfcode_hq_titlebar);

    public static boolean isHqTitleBarEnabled(Context context){
        return hqTitleBarEnabled;
    }

}
