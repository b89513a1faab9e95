/*
 * Opens the search screen through whatever ISearch implementation AutoServiceUtil resolves. The
 * overloads differ only in what they pass along: nothing, a Bundle, or an int. The View overload
 * first drops rapid repeat taps through FilterClickHelper and then delegates to the Context
 * overload.
 */
package com.obdatro.imaster.quotation.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obdatro.basics.uikit.common.FilterClickHelper;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.search_interface.ISearch;

public class JumpUtils {

    /**
     * 跳转模糊搜索，过滤重复点击
     */
    public static void jumpSearch(View view) {
        if (FilterClickHelper.isCanClick(view)) {
            jumpSearch(view.getContext());
        }
    }

    /**
     * 跳转模糊搜索
     */
    public static void jumpSearch(Context context) {
        // When no implementation is resolved, the call silently does nothing.
        ISearch iSearch = AutoServiceUtil.getServiceImpl(ISearch.class);
        if (iSearch != null) {
            iSearch.openSearch(context);
        }
    }

    /**
     * 跳转模糊搜索
     */
    public static void jumpSearch(Context context, Bundle bundle) {
        ISearch iSearch = AutoServiceUtil.getServiceImpl(ISearch.class);
        if (iSearch != null) {
            iSearch.openSearch(context, bundle);
        }
    }

    /**
     * 跳转模糊搜索
     */
    public static void jumpSearch(Context context, int entertype) {
        ISearch iSearch = AutoServiceUtil.getServiceImpl(ISearch.class);
        if (iSearch != null) {
            iSearch.openSearch(context, entertype);
        }
    }

}
