/*
 * Opens a news article's detail page in the registered web page service, building its address from
 * the network base address and the article id.
 */
package com.obdatro.imaster.shortline.util

import android.content.Context

import com.obdatro.imaster.autoservice.AutoServiceUtil
import com.obdatro.imaster.business.web_interface.IWebPage
import com.obdatro.imaster.net.NetUtils

class JumpWebUtil {
    companion object {
        fun goThemeNewsWebDetail(context: Context, id: Long) {
            val iWebpage = AutoServiceUtil.getServiceImpl<IWebPage>(IWebPage::class.java)
            // With id 42 the suffix is "info/opt-info-detail?id=42&type=news&articleSource=0".
            val url = NetUtils.getBaseUrl() + "info/opt-info-detail?id=" + id + "&type=news&articleSource=0"
            // If no implementation is found, nothing opens.
            iWebpage?.start(context, url)
        }
    }

}
