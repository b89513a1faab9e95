/*
 * Shows a read-only preview of a group chat. open() starts it with a conversation id, which is
 * posted with the user's token to the IM server's group/showdetails endpoint. A response with code
 * 0 stores the returned group and portfolio fields in instance fields, and initMyViews then fills
 * the avatar, name, notice and portfolio views from them. The callback is the only writer of those
 * fields, so nothing is shown before a successful response, and a failed request closes the
 * screen.
 */
package com.obdatro.imaster.im.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.ChatConstants;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PreviewGroupActivity extends BaseActivity {

    private ImageView groupAvatar;
    private TextView groupName;
    private TextView groupNotice;
    private TextView groupPortfolio;
    private String conversationId;
    private String gdesc;
    private String gimage;
    private String portfolioId;
    private int status;

    /**
     * The id travels under ChatConstants.CONVERSATION_ID, the same key onCreate reads back, so the
     * two must stay in step.
     */
    public static void open(Context context, String conversationId) {
        Intent intent = new Intent(context, PreviewGroupActivity.class);
        intent.putExtra(ChatConstants.CONVERSATION_ID, conversationId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_preview_group);
        registerTitleBack();
        setScreenTitle(getString(R.string.group_detail_title));

        groupAvatar = (ImageView) findViewById(R.id.iv_pre_group_avatar);
        groupName = (TextView) findViewById(R.id.tv_pre_group_name);
        groupNotice = (TextView) findViewById(R.id.tv_pre_group_notice);
        groupPortfolio = (TextView) findViewById(R.id.tv_pre_group_portfolio);
        // Read before initInfo because the request sends this id as "gid"; a missing extra leaves
        // it null.
        conversationId = getIntent().getStringExtra(ChatConstants.CONVERSATION_ID);

        initInfo();
    }

    /**
     * These are filled only by the response callback in initInfo; total_gain stays 0.0 until a
     * portfolio object arrives.
     */
    private String gname;
    private double total_gain;
    private String portfolioName;

    /**
     * Only sends the request; the result arrives in the listener, which fills the fields and then
     * calls initMyViews.
     */
    public void initInfo() {
        JSONObject jsonObject = new JSONObject();
        NetUtils.addToken(jsonObject, PreviewGroupActivity.this);
        try {
            // A JSONException here is only logged, and the request is still sent.
            jsonObject.put("gid", conversationId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(NetUtils.getIMUrl() + "group/showdetails", jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String message, final JSONObject jsonObject) {
                // Any nonzero code leaves the views at their layout defaults and keeps the screen
                // open; only onRequestFail finishes it.
                if (code == 0) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (null != data) {
                        gimage = data.optString("gimage");
                        status = data.optInt("status");
                        gname = data.optString("gname");
                        gdesc = data.optString("gdesc");
                        // Without a portfolio object, portfolioId stays null and initMyViews skips
                        // the portfolio line entirely.
                        JSONObject jsonObject1 = data.optJSONObject("portfolio");
                        if (null != jsonObject1) {
                            portfolioId = jsonObject1.optString("portfolioId");
                            total_gain = jsonObject1.optDouble("total_gain");
                            portfolioName = jsonObject1.optString("name");
                        }
                    }
                    // Runs even when data is null, so the views are then filled from unset fields:
                    // a null name and, with status 0, the orange default avatar.
                    initMyViews();
                }
            }

            @Override
            public void onRequestFail(String message) {
                finish();
            }
        });
    }

    /**
     * A non-empty image URL is loaded through ImageLoader; with none, status 1 gets the blue
     * default and any other status the orange one.
     */
    private void initMyViews() {
        if (!TextUtils.isEmpty(gimage)) {
            ImageLoader.getInstance().displayImage(gimage, groupAvatar, StringUtils
                    .defaultGroupImageOptions);
        } else {
            if (status == 1) {
                groupAvatar.setBackgroundResource(R.drawable.head_group_blue);
            } else {
                groupAvatar.setBackgroundResource(R.drawable.head_group_orange);
            }
        }

        groupName.setText(gname);
        // An explicit JSON null can come back from optString as the text "null", so that is
        // screened out along with empty, keeping the layout's text.
        if (!TextUtils.isEmpty(gdesc) && !"null".equals(gdesc)) {
            groupNotice.setText(gdesc);
        }
        if (!TextUtils.isEmpty(portfolioId)) {
            // total_gain is a fraction: 0.1234 becomes 12.34 and is formatted to two decimals.
            String total_gainDis = NumberUtils.format(total_gain * 100, 2, true);
            // The sign picks the styling: a positive gain gets the up color and an explicit "+",
            // and a negative one gets the down color, its minus coming from the number itself.
            if (total_gain > 0) {
                groupPortfolio.setText(Html.fromHtml(portfolioName + "<FONT COLOR=" + Color
                        .parseColor(QuotationConfigUtils.sPriceUpColor) + "> +" + total_gainDis + "%</FONT>"));
            } else if (total_gain < 0) {
                groupPortfolio.setText(Html.fromHtml(portfolioName + "<FONT COLOR=" + Color
                        .parseColor(QuotationConfigUtils.sPriceDownColor) + "> " + total_gainDis + "%</FONT>"));
            } else if (total_gain == 0) {
                groupPortfolio.setText(portfolioName + "  " + total_gainDis + "%");
            }
        }
    }
}
