/*
 * Shows the account's opened permissions by sending one trade request and, from its reply, loading
 * a child fragment into fm_container. onCreateView assigns the title, the no-data view and
 * fmContainer, and isShowNoDataView relies on those fields being set before any reply arrives.
 * initViews starts getData, which sends funcNo 310332 for market 6 with the account's secuid; the
 * inner Parser keeps the raw JSON plus error_no and error_info. The reply callback picks one of
 * three outcomes. A zero code with has_rights_flag 0 loads a NoAccountInfoFragement titled with
 * the no-rights name. A zero code with any other flag loads an AccountInfoFragement. A nonzero
 * code loads a NoAccountInfoFragement carrying the server message.
 */
package com.obdatro.imaster.bjtrade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.AccountInfoUtil;

import java.util.HashMap;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RightFragment extends BaseTradeFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fm_xsb_right, container, false);

        BaseTitle title = view.findViewById(R.id.title);
        title.setTitleContent("已开通权限");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through the host activity's support back handling, so it
                // behaves like the system back key.
                _mActivity.onBackPressedSupport();
            }
        });

        // The no-data view is shown when the request fails or its reply cannot be read; a nonzero
        // server code is shown through NoAccountInfoFragement instead.
        noDataView = view.findViewById(R.id.no_record_lay);
        noDataView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        noDataDesc = view.findViewById(R.id.no_record_lay_desc);
        noDataDesc.setText("暂无记录");
        noDataDesc.setTextSize(16);
        noDataDesc.setTextColor(getResources().getColor(R.color.text_color_gray_auxiliary));
        // Clearing all four compound drawables leaves only the text in the placeholder.
        noDataDesc.setCompoundDrawables(null, null, null, null);

        // This container hosts the child fragment and is hidden whenever the no-data view is
        // shown.
        fmContainer = view.findViewById(R.id.fm_container);

        return view;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // The request runs each time initViews runs, after the views from onCreateView exist.
        getData();
    }

    private TextView noDataDesc;
    private LinearLayout noDataView;
    private LinearLayout fmContainer;

    private void getData() {
        final String secuid = AccountInfoUtil.getXSBSecuid();

        // Starts from the shared trade parameters, and the three entries below overwrite any keys
        // with the same names.
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "310332");
        params.put("market", "6");
        params.put("secuid", secuid);

        // Both callbacks dismiss this dialog as their first step.
        showLoadingDialog();
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl() + "", params, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser parser) {
                dismissLoadingDialog();
                // Parser starts code at -1, so if parsing failed before error_no was read, the
                // reply takes the else branch with an empty message.
                if (parser.code == 0) {
                    // A missing "results" or "no_rights_info" object throws here, and the
                    // exception is caught below, which shows the no-data view.
                    try {
                        JSONObject jo = parser.jo.optJSONObject("results");
                        // optInt returns 0 for a missing key, so a reply with no has_rights_flag
                        // is treated as having no rights.
                        if (jo.optInt("has_rights_flag") == 0) {
                            SupportFragment fm = new NoAccountInfoFragement();
                            Bundle bundle = new Bundle();
                            JSONObject jsonObject = jo.optJSONObject("no_rights_info");
                            bundle.putString(NoAccountInfoFragement.KEY_TITLE, jsonObject.optString("name"));
                            fm.setArguments(bundle);
                            loadRootFragment(R.id.fm_container, fm);
                        } else {
                            // optJSONArray returns null for a missing array, so the toString calls
                            // below throw and the catch shows the no-data view.
                            JSONArray hasRights = jo.optJSONArray("has_rights");
                            JSONArray allRights = jo.optJSONArray("all_rights");
                            SupportFragment fm = new AccountInfoFragement();
                            Bundle bundle = new Bundle();
                            // The arrays travel to the child fragment as JSON strings under the
                            // keys has_rights and all_rights.
                            bundle.putString("has_rights", hasRights.toString());
                            bundle.putString("all_rights", allRights.toString());
                            fm.setArguments(bundle);
                            loadRootFragment(R.id.fm_container, fm);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        isShowNoDataView(true);
                    }
                } else {
                    // 显示服务端返回的错误信息
                    SupportFragment fm = new NoAccountInfoFragement();
                    Bundle bundle = new Bundle();
                    // The title is left empty and the server's error_info becomes the content.
                    bundle.putString(NoAccountInfoFragement.KEY_TITLE, "");
                    bundle.putString(NoAccountInfoFragement.KEY_CONTENT, parser.getMsg());
                    fm.setArguments(bundle);
                    loadRootFragment(R.id.fm_container, fm);
                }
            }

            @Override
            public void onFail(Parser parser) {
                dismissLoadingDialog();
                isShowNoDataView(true);
            }
        }, new Parser());
    }

    /**
     * Keeps exactly one of the placeholder and the child container visible.
     */
    private void isShowNoDataView(boolean isShowNoData) {
        if (isShowNoData) {
            noDataView.setVisibility(View.VISIBLE);
            fmContainer.setVisibility(View.GONE);
        } else {
            fmContainer.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * parse fills code, msg and jo from the reply; optInt yields 0 when error_no is absent, so
     * valid JSON without that key counts as success.
     */
    class Parser implements IParser {
        public int code = -1;
        public String msg = "";
        public JSONObject jo;

        @Override
        public void parse(String s) {
            try {
                jo = new JSONObject(s);
                code = jo.optInt("error_no");
                msg = jo.optString("error_info");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMsg() {
            return msg;
        }
    }

}
