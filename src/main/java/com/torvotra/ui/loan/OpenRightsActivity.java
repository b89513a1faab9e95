/*
 * Shows the completion screen after loan permissions are opened. On creation it posts a request
 * built with the loan agreement parameters, and only a reply in one of the accepted shapes
 * switches the screen to its success state through displayUI. Any other reply, or a failed
 * request, shows a toast with the server message or a generic failure text. getJSONType classifies
 * a data element by its first character, so the reply can be walked without knowing in advance
 * whether an entry is an object or an array. The button only closes the activity.
 */
package com.torvotra.ui.loan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.util.log.Logger;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class OpenRightsActivity extends BaseFragmentActivity {

    private ImageView iv_status ;
    private TextView tv_info ;
    private Button sureBtn ;

    @Override
    public void onCreate( Bundle savedInstanceState ){
        super.onCreate( savedInstanceState ) ;
        setContentView( R.layout.act_open_rights ) ;
        registerTitleBack() ;
        setScreenTitle( "权限开通完成" );
        // The request is started before the view fields below are assigned; displayUI reads those
        // fields, so it depends on the reply being delivered after onCreate has finished.
        requestProtocolStatus() ;

        iv_status = (ImageView) findViewById( R.id.iv_status ) ;
        tv_info = (TextView) findViewById( R.id.tv_risk_answer_hint ) ;

        sureBtn = (Button) findViewById( R.id.reg_next ) ;
        sureBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ){
                finish() ;
            }
        } );
    }

    // 请求服务器协议书内容
    private void requestProtocolStatus() {
        JSONObject paramsObject = new JSONObject();
        NetUtil.addLoanAgreementParam(paramsObject);
        QuotationApplication.doVolleyRequest(NetUtil.getLoanAgreementUrl("99000359"), paramsObject,
                new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int tag, String msg, JSONObject jsonObject) {
                        if( jsonObject != null ){
                            Logger.info("loan agree content:" + jsonObject.toString());
                        }
                        // A non-zero tag skips every shape check and goes straight to the toast.
                        if (tag == 0) {
                            // 如果内容为空，也请求失败
                            if (jsonObject != null && StringUtils.isNotEmpty(jsonObject.toString())) {
                                JSONArray dataJsonArray = jsonObject.optJSONArray("data");
                                // opt(0) returns the element whatever its type, so its string form
                                // decides which branch is taken.
                                if (dataJsonArray != null && dataJsonArray.opt(0) != null) {
                                    int type = getJSONType(dataJsonArray.opt(0).toString());
                                    // If data[0] is itself an array, nothing more is checked
                                    // before showing success.
                                    if (type == 1) {
                                        if (dataJsonArray.optJSONArray(0) != null) {
                                            displayUI();
                                            return;
                                        }
                                    } else if (type == 0) {
                                        // With an object header, msg is replaced by the server
                                        // MSG, so a failure toast shows it instead of the request
                                        // message.
                                        JSONObject errorJson = dataJsonArray.optJSONObject(0);
                                        String CODE = errorJson.optString("CODE");
                                        msg = errorJson.optString("MSG");
                                        if (dataJsonArray.length() > 0) {
                                            int lastType = getJSONType(dataJsonArray
                                                    .opt(dataJsonArray.length() - 1).toString());
                                            // With CODE "0", the last element decides: an array
                                            // must be non-empty and end with an object, while an
                                            // object is accepted as is. For data [{"CODE":"0"}]
                                            // the last element is the header itself, so displayUI
                                            // runs; for [{"CODE":"0"},[]] the toast is shown.
                                            if (CODE != null && CODE.equals("0")) {
                                                if (lastType == 1) {
                                                    JSONArray petientJsonArray = dataJsonArray
                                                            .optJSONArray(dataJsonArray.length() - 1);
                                                    if (petientJsonArray != null && petientJsonArray.length() > 0) {
                                                        if (petientJsonArray.optJSONObject( petientJsonArray.length() - 1 ) != null) {
                                                            displayUI();
                                                            return;
                                                        }
                                                    }
                                                } else if (lastType == 0) {
                                                    if (dataJsonArray.optJSONObject(dataJsonArray
                                                            .length() - 1) != null) {
                                                        displayUI();
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached by every successful request that did not return early; an empty
                        // message falls back to the server_fail string.
                        if (StringUtils.isNotEmpty(msg)) {
                            ToastUtils.Toast(OpenRightsActivity.this, msg);
                        } else {
                            ToastUtils.Toast(OpenRightsActivity.this, getString(R.string.server_fail));
                        }
                    }

                    @Override
                    public void onRequestFail(String msg) {
                        // A failed request toasts msg as it is, without the server_fail fallback
                        // used above.
                        ToastUtils.Toast(OpenRightsActivity.this, msg);
                    }
                });
    }

    /**
     * Switches to the success state: an OK icon, a success text and the close button made visible.
     */
    private void displayUI() {
        iv_status.setBackgroundResource( R.drawable.icon_ok_big ) ;
        tv_info.setText( getString( com.obdatro.common.R.string.loan_cross_success ) ) ;
        sureBtn.setVisibility( View.VISIBLE ) ;
    }

    /**
     * 判断json 类型
     * @param json
     * @return 0 对象，1 数组，-1 其它
     */
    private int getJSONType(String json) {
        // Only the first character is checked: "{" gives 0, "[" gives 1, and anything else, such
        // as a quoted string or a number, gives -1, as does an empty string.
        if (TextUtils.isEmpty(json)) {
            return -1;
        }
        char[] je = json.substring(0, 1).toCharArray();

        if (je[0] == '{') {
            return 0;
        } else if (je[0] == '[') {
            return 1;
        }
        return -1;
    }

}
