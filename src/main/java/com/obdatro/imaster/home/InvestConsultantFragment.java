/*
 * Shows the bundled investment-adviser HTML page from the app assets in a scrolling web view
 * fragment, passing its file URL in the arguments.
 */
package com.obdatro.imaster.home;

import android.os.Bundle;

import com.obdatro.imaster.basics.web.bridge.ui.InScrollWebViewFragment;

public class InvestConsultantFragment extends InScrollWebViewFragment {
    public static final String CONSULTANT_LOCAL_URL = "file:///android_asset/web/investment-adviser/index.html";

    /**
     * This factory always puts the asset URL under the url argument key.
     */
    public static InvestConsultantFragment newInstance() {
        Bundle args = new Bundle();
        args.putString("url", CONSULTANT_LOCAL_URL);
        InvestConsultantFragment fragment = new InvestConsultantFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
