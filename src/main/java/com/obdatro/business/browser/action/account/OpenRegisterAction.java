/*
 * Opens the registration flow through the IAccount service, ignoring the message body. The intent
 * always carries page_params "pageHome", and nothing happens when no IAccount implementation is
 * available.
 */
package com.obdatro.business.browser.action.account;

import android.content.Intent;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.account_interface.IAccount;

public class OpenRegisterAction implements IWebAction {

    @Override
    public void handleAction(@NonNull WebView webView, @NonNull String data) {
        IAccount iAccount = AutoServiceUtil.getServiceImpl(IAccount.class);
        if (iAccount != null) {
            Intent intent = new Intent();
            intent.putExtra("page_params", "pageHome");
            iAccount.openRegister(webView.getContext(), intent);
        }
    }

    @Override
    public String getName() {
        return "account_openRegister";
    }

}
