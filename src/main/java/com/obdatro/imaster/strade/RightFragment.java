/*
 * Asks the trade server for the account's rights, then hosts one of two child fragments in
 * fm_container. getData sends the trade request, and the inner Parser turns the reply into a code,
 * a message and JSON. onOk picks AccountInfoFragement when the account holds rights, and
 * NoAccountInfoFragement when it holds none or the server reports an error. Data reaches a child
 * only through Bundle arguments, with the rights arrays serialized as strings. A failed request or
 * an unexpected reply switches to the no-data view instead.
 */
package com.obdatro.imaster.strade;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RightFragment extends BaseTradeFragment {

    private LinearLayout fmContainer;
    private LinearLayout noDataView;
    private TextView noDataDesc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_xsb_right, container, false);
        BaseTitle title = view.findViewById(R.id.title);
        title.setTitleContent("已开通权限");
        // The title's back arrow leaves this screen through the hosting activity's back handling.
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _mActivity.onBackPressedSupport();
            }
        });
        // The shared no-record layout is restyled here: its icon is removed and its description
        // text, size and color are replaced.
        noDataView = (LinearLayout) view.findViewById(R.id.no_record_lay);
        noDataView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        noDataDesc = (TextView) view.findViewById(R.id.no_record_lay_desc);
        noDataDesc.setText("暂无记录");
        noDataDesc.setTextSize(16);
        noDataDesc.setTextColor(getResources().getColor(R.color.text_color_gray_auxiliary));
        noDataDesc.setCompoundDrawables(null,null,null,null);
        fmContainer = view.findViewById(R.id.fm_container);
        return view;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        getData();
    }

    private void getData(){
        String secuid = AccountInfoUtil.getXSBSecuid();
        // Parameters start from the shared trade parameters, then add the function number, the
        // market code and the account's secuid, all sent as strings.
        HashMap paramMap = NetUtils.getTradeNormalParams(getActivity());
        paramMap.put("funcNo","310332");
        paramMap.put("market","6");
        paramMap.put("secuid",secuid);
        showLoadingDialog();
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl() + "", paramMap, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser parser) {
                dismissLoadingDialog();
                // code comes from error_no. Parser leaves it at -1 when the body is not JSON, and
                // that takes the error branch.
                if (parser.code == 0){
                    try {
                        // If "results" or "no_rights_info" is missing, the next call throws inside
                        // the try. The catch logs it and shows the no-data view.
                        JSONObject jAll = parser.jo.optJSONObject("results");
                        // optInt returns 0 when has_rights_flag is missing, so a reply without the
                        // flag is treated as having no rights.
                        if (jAll.optInt("has_rights_flag") == 0){
                            NoAccountInfoFragement noAccountInfoFragement = new NoAccountInfoFragement();
                            Bundle bundle = new Bundle();
                            JSONObject jData = jAll.optJSONObject("no_rights_info");
                            // Only the title is passed; the child fetches its own content text in
                            // queryRights.
                            bundle.putString(NoAccountInfoFragement.KEY_TITLE, jData.optString("name"));
                            noAccountInfoFragement.setArguments(bundle);
                            loadRootFragment(R.id.fm_container, noAccountInfoFragement);
                        }else {
                            // optJSONArray gives null for a missing array, so toString then throws
                            // and the catch shows the no-data view.
                            JSONArray hasRights = jAll.optJSONArray("has_rights");
                            JSONArray allRights = jAll.optJSONArray("all_rights");
                            AccountInfoFragement accountInfoFragement = new AccountInfoFragement();
                            Bundle bundle = new Bundle();
                            bundle.putString(AccountInfoFragement.KEY_HAS_RIGHTS, hasRights.toString());
                            bundle.putString(AccountInfoFragement.KEY_ALL_RIGHTS, allRights.toString());
                            // AccountInfoFragement parses these strings again in its initViews.
                            accountInfoFragement.setArguments(bundle);
                            loadRootFragment(R.id.fm_container, accountInfoFragement);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        isShowNoDataView(true);
                    }
                }else {
                    // An error reply still shows the no-rights fragment, with an empty title and
                    // the server message under KEY_CONTENT.
                    NoAccountInfoFragement noAccountInfoFragement = new NoAccountInfoFragement();
                    Bundle bundle = new Bundle();
                    bundle.putString(NoAccountInfoFragement.KEY_TITLE, "");
                    bundle.putString(NoAccountInfoFragement.KEY_CONTENT, parser.getMsg());
                    noAccountInfoFragement.setArguments(bundle);
                    loadRootFragment(R.id.fm_container, noAccountInfoFragement);

                }
            }

            @Override
            public void onFail(Parser parser) {
                dismissLoadingDialog();
                // A request failure shows the no-data view, and it hides fm_container.
                isShowNoDataView(true);
            }
        }, new Parser());
    }

    /**
     * @param isShowNoData true: showNoData , false: show Normal
     */
    private void isShowNoDataView(boolean isShowNoData) {
        // The two containers are toggled together, so exactly one of them is visible.
        if (isShowNoData) {
            noDataView.setVisibility(View.VISIBLE);
            fmContainer.setVisibility(View.GONE);
        } else {
            fmContainer.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * Converts the raw reply once per request. If the body is not valid JSON, code and msg keep
     * their defaults of -1 and empty and jo stays null.
     */
    class Parser implements IParser {
        public int code = -1;
        public String msg = "";
        public JSONObject jo;

        @Override
        public void parse(String resultJson) {

            try {
                jo = new JSONObject(resultJson);
                // A JSON body without error_no yields code 0 and counts as success.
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
