/*
 * Maps the page keys of an account-opening flow to fragment class names and walks ordered page
 * lists to find the next, previous or current page, plus a helper that starts the video activity.
 * Every navigation method first calls getOpenPages, which picks a list by pageType: 1 gives
 * OPENING_PAGES, 2 gives the reject list from setOpenRejectPages, and any other value gives
 * OPEN_NEW_PAGES. Positions come from getPageIndex, which returns 0 when a name is not found. The
 * routers map is static, so all instances share it.
 */
package com.obdatro.business.opening.utils;

import android.content.Context;
import android.content.Intent;

import com.obdatro.business.opening.ui.AccountSettingFragment;
import com.obdatro.business.opening.ui.BindBankFragment;
import com.obdatro.business.opening.ui.CardUploadFragment;
import com.obdatro.business.opening.ui.InformationConfirmFragment;
import com.obdatro.business.opening.ui.RiskEvalFragment;
import com.obdatro.business.opening.ui.TaxDeclarationFragment;
import com.obdatro.business.opening.ui.VideoRejectFragment;
import com.obdatro.business.opening.ui.VideoWitnessFragment;
import com.jalvirex.mobile.video.activities.ApplyVideoActivity;

import java.util.HashMap;
import java.util.Map;

public class OpeningRouter {

    /**
     * Shared by every instance; each constructor call puts the same eight entries again.
     * getFragmentName returns null for any key not put in init.
     */
    private static Map<String, String> routers = new HashMap<>();

    private static final String[] OPEN_NEW_PAGES = {
            "PAGE_UPLOAD_IMG", "PAGE_INFORMATION_CONFIRM", "PAGE_TAX_DECLARATION", "PAGE_RISK_EVAL",
            "PAGE_ACCOUNT_SETTING", "PAGE_BIND_BANK", "PAGE_VIDEO_WITNESS"
    };
    public static final String[] OPENING_PAGES = {
            "PAGE_UPLOAD_IMG", "PAGE_INFORMATION_CONFIRM", "PAGE_TAX_DECLARATION", "PAGE_RISK_EVAL",
            "PAGE_ACCOUNT_SETTING", "PAGE_BIND_BANK", "PAGE_VIDEO_WITNESS"
    };
    /**
     * Used for pageType 2 only. It stays null until setOpenRejectPages is called, and until then
     * the navigation methods take their empty-list branches.
     */
    private String[] openRejectPages = null;

    public OpeningRouter() {
        init();
    }

    public void init() {
        // 开户流程
        routers.put("PAGE_UPLOAD_IMG", CardUploadFragment.class.getName());
        routers.put("PAGE_INFORMATION_CONFIRM", InformationConfirmFragment.class.getName());
        routers.put("PAGE_TAX_DECLARATION", TaxDeclarationFragment.class.getName());
        routers.put("PAGE_RISK_EVAL", RiskEvalFragment.class.getName());
        routers.put("PAGE_ACCOUNT_SETTING", AccountSettingFragment.class.getName());
        routers.put("PAGE_BIND_BANK", BindBankFragment.class.getName());
        routers.put("PAGE_VIDEO_WITNESS", VideoWitnessFragment.class.getName());
        // PAGE_VIDEO_REJECT is in neither fixed list, so navigation reaches it only through a
        // reject list that contains it.
        routers.put("PAGE_VIDEO_REJECT", VideoRejectFragment.class.getName());
    }

    public String getFragmentName(String step) {
        return routers.get(step);
    }


    /**
     * @param pageType 进件类型 1开户 2驳回 其他新开
     * @return 下一页的page名称，已是最后一页时返回 "end"
     */
    public String getNextPage(int pageType, String curPageName) {
        String[] openPages = getOpenPages(pageType);
        // With no list, for example pageType 2 before a reject list is set, the current page comes
        // back unchanged.
        if (openPages == null || openPages.length == 0) {
            return curPageName;
        }
        // An unknown name gives index 0, so "X" in OPENING_PAGES leads to
        // "PAGE_INFORMATION_CONFIRM".
        int index = getPageIndex(openPages, curPageName);
        // On the last entry the result is "end", for example PAGE_VIDEO_WITNESS at index 6 of 7.
        if (index < openPages.length - 1) {
            return openPages[index + 1];
        } else {
            return "end";
        }
    }

    /**
     * 获得上一页的page名称 ，
     *
     * @return 如果没有上一页 返回为空
     */
    public String getPrePage(int pageType, String curPageName) {
        String[] openPages = getOpenPages(pageType);
        if (openPages == null || openPages.length == 0) {
            return "";
        }
        int index = getPageIndex(openPages, curPageName);
        // An unknown name also gives index 0, so it is treated as the first page and gets "".
        if (index != 0) {
            return openPages[index - 1];
        } else {
            return "";
        }
    }

    public String getCurPage(int pageType, int position) {
        String[] openPages = getOpenPages(pageType);
        if (openPages == null || openPages.length == 0) {
            return "";
        }
        // position is not range-checked; a value outside 0..length-1 throws
        // ArrayIndexOutOfBoundsException.
        return openPages[position];
    }

    /**
     * The first match wins. A missing name returns 0, which looks the same as the first page.
     */
    public int getPageIndex(int pageType, String curPageName) {
        int index = 0;
        String[] openPages = getOpenPages(pageType);
        if (openPages == null || openPages.length == 0) {
            return index;
        }
        for (int i = 0; i < openPages.length; i++) {
            if (openPages[i].equals(curPageName)) {
                index = i;
                break;
            }
        }
        return index;
    }

    public int getPageIndex(String[] openPages, String step) {
        int index = 0;
        if (openPages == null || openPages.length == 0) {
            return index;
        }
        for (int i = 0; i < openPages.length; i++) {
            if (openPages[i].equals(step)) {
                index = i;
                break;
            }
        }
        return index;
    }


    /**
     * 跳转到视频见证
     */
    public static void goApplyVideoActivity(Context context, String user_id, String user_name, String org_id,
                                            String jsessionid, String netWorkStatus, String user_type, String url) {
        // Each argument is put as a string extra under a key equal to its parameter name.
        Intent intent = new Intent(context, ApplyVideoActivity.class);
        intent.putExtra("user_id", user_id);
        intent.putExtra("user_name", user_name);
        intent.putExtra("org_id", org_id);
        intent.putExtra("jsessionid", jsessionid);
        intent.putExtra("netWorkStatus", netWorkStatus);
        intent.putExtra("user_type", user_type);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * For example, pageType 0 or 3 both get OPEN_NEW_PAGES; only exactly 1 or 2 choose another
     * list.
     */
    private String[] getOpenPages(int pageType) {
        String[] openPages;
        if (1 == pageType) {
            openPages = OPENING_PAGES;
        } else if (2 == pageType) {
            openPages = openRejectPages;
        } else {
            openPages = OPEN_NEW_PAGES;
        }
        return openPages;
    }

    public void setOpenRejectPages(String[] openRejectPages) {
        // The array reference is kept as given, so later changes to it show up in navigation.
        this.openRejectPages = openRejectPages;
    }
}
