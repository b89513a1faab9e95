/*
 * Shows a stock diagnosis page in a web view. The base URL comes from the DIAGNOSE_ADDRESS config
 * value and the stock code from the "code" argument, and the page loaded is the two joined
 * together. Once the activity is created, the arguments are read first and then the page is
 * loaded. A missing or empty code shows a toast and loads nothing.
 */
package com.jalvirex.android.quotation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.thinkive.framework.fragment.BaseWebFragment;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.ToastUtils;

public class DiagnoseFragment extends BaseWebFragment {
    private String code = "";
    private String diagnoseUrl = QuotationConfigUtils.getConfigValue("DIAGNOSE_ADDRESS");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initObject();
        loadUrl();
    }

    @Override
    public String returnWebViewName() {
        return null;
    }

    private void initObject() {
        if (getArguments() != null) {
            // Without arguments, code keeps its empty default, which makes loadUrl show the toast.
            code = getArguments().getString("code");
        }
    }

    private void loadUrl() {
        if (code == null || code.equals("")) {
            ToastUtils.Toast(getActivity(), "股票代码不能为空");
        } else {
            // The code is appended as-is with no separator or encoding, for example the base
            // followed directly by 600000.
            loadUrl(diagnoseUrl + code);
        }
    }
}
