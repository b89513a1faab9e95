/*
 * Builds convertible-bond notice text: each message is read from PreferencesUtils under its key,
 * with a string resource as the default, and the merge methods number the messages under a 重要提醒：
 * heading.
 */
package com.obdatro.imaster.utils;

import android.content.Context;

import com.obdatro.common.R;

public class KzzStringUtil {

    //可转债提示信息
    public static String getBondMsg(Context context){
        String defaultValue = context.getString(R.string.bond_msg);
        return PreferencesUtils.getString(context, "key_bond_msg", defaultValue);
    }

    public static String getBondKCBMsg(Context context){
        String defaultValue = context.getString(R.string.bond_kcb_msg);
        // Unlike getBondMsg, the stored or default text gets the heading prefix.
        defaultValue = "重要提醒：" + PreferencesUtils.getString(context,"key_bond_kcb_msg",defaultValue);
        return defaultValue;
    }

    /**
     * 上面两个字段的合并
     */
    public static String getMergeStr(Context context){
        // Produces "重要提醒：\n1.<kcb>\n2.<bond>" with the kcb message first; getNewMergeStr below
        // adds a third line from new_stock_bond_title_tip.
        String result = "重要提醒：\n1.";
        result += PreferencesUtils.getString(context,"key_bond_kcb_msg",context.getString(R.string.bond_kcb_msg));
        result += "\n";
        result += "2." + PreferencesUtils.getString(context,"key_bond_msg",context.getString(R.string.bond_msg));
        return result;
    }

    public static String getNewMergeStr(Context context) {
        String result = "重要提醒：\n1." + PreferencesUtils.getString(context, "key_bond_kcb_msg", context.getString(R.string.bond_kcb_msg));
        result += "\n";
        result += "2." + PreferencesUtils.getString(context, "key_bond_msg", context.getString(R.string.bond_msg));
        result += "\n";
        result += "3." + context.getString(com.obdatro.common.R.string.new_stock_bond_title_tip);
        return result;
    }
}
