/*
 * Shows the list of comments posted on one portfolio and lets the portfolio's owner open an editor
 * to add to it. onCreate reads the portfolio id and owner id from the launching intent and
 * finishes at once if the portfolio id is absent. It then binds the list and requests the
 * comments. getBlogList posts the owner, symbol and token to the listcomments endpoint, turns each
 * element of the reply's data array into a bean with Gson and hands the resulting list to
 * updateUi. Returning from the editor with RESULT_OK repeats the request so that new comments
 * appear.
 */
package com.obdatro.imaster.portfolio;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.portfolio.beans.PortfilioCommentBean;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.widget.ListContainerLayout;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.utils.DateUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @描述 组合观点Activity
 */

public class PortfolioCommentsActivity extends BaseActivity {
    public static final String KEY_PORTFOLIO_ID = "KEY_PORTFOLIO_ID";
    public static final String KEY_OWNER_ID = "KEY_OWNER_ID";
    public static final int CODE_REQ = 1;
    private String portfolioId;//组合，股票代码
    private String ownerId;//用户ID
    private ArrayList<PortfilioCommentBean> comments;
    private ListContainerLayout list;
    private View btnEdit;

    /**
     * Builds each row from blog_item, filling in the comment content and its creation time
     * reformatted in the year-month-day hour-minute style.
     */
    private ListContainerLayout.ItemViewCreator itemCreator = new ListContainerLayout.ItemViewCreator<PortfilioCommentBean>() {
        @Override
        protected View onCreateItemView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.blog_item, parent, false);
        }

        @Override
        protected void setData(PortfilioCommentBean itemData) {
            setText(R.id.tv_blog_content, itemData.content);
            setText(R.id.tv_blog_date, DateUtil.StringToString(itemData.create_time, DateUtil.DateStyle.YYYY_MM_DD_HH_MM));
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取组合ID
        Intent aintent = getIntent();
        // Only the portfolio id is required; a missing owner id leaves ownerId null, which later
        // hides the edit button. The early return comes before setContentView, so no views are
        // bound and no request is sent.
        if (null == aintent || null == aintent.getExtras() || !aintent.getExtras().containsKey(KEY_PORTFOLIO_ID)) {
            finish();
            return;
        } else {
            portfolioId = aintent.getExtras().getString(KEY_PORTFOLIO_ID);
            ownerId = aintent.getExtras().getString(KEY_OWNER_ID);
        }

        setContentView(R.layout.act_portfolio_blog_list);
        registerTitleBack();
        setScreenTitle("博主观点");

        list = (ListContainerLayout) findView(R.id.list_blog);
        list.setItemViewCreator(itemCreator);

        btnEdit = findView(R.id.btn_edit);

        //当前登陆用户的ID不是 ownerId 不允许编辑评论
        if (ownerId == null || !ownerId.equals(AccountInfoUtil.getMyChatId(this))) {
            btnEdit.setVisibility(View.GONE);
        }

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PortfolioCommentsActivity.this, EditPortfolioCommentActivity.class);
                intent.putExtra(KEY_PORTFOLIO_ID, portfolioId);
                intent.putExtra(KEY_OWNER_ID, ownerId);
                // CODE_REQ ties the editor's result back to onActivityResult, which reloads only
                // when the request code matches and the result is RESULT_OK, so a cancelled edit
                // leaves the list as it is.
                startActivityForResult(intent, CODE_REQ);
            }
        });

        getBlogList(portfolioId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CODE_REQ && (resultCode == RESULT_OK)) {
            getBlogList(portfolioId);
        }
    }

    /**
     * 请求 listComments
     *
     * @param symbol
     */
    private void getBlogList(final String symbol) {
        JSONObject param = new JSONObject();
        NetUtils.addToken(param, this);
        try {
            param.put("owner", ownerId);
            param.put("symbol", symbol);
        } catch (Exception e) {

        }

        QuotationApplication.doVolleyRequest(NetUtils.getPortfolioUrl() + "portfolio/listcomments", param, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int statusCode, String msg, JSONObject obj) {
                // Only status 0 is handled. When data is missing or empty, the comments field and
                // the list keep whatever they held before, so a reload that returns nothing does
                // not clear earlier rows. Null elements of the array are skipped, so the list can
                // be shorter than the array.
                if (0 == statusCode) {
                    JSONArray jsa = obj.optJSONArray("data");
                    if (jsa != null && jsa.length() > 0) {
                        comments = new ArrayList<>();
                        for (int i = 0; i < jsa.length(); ++i) {
                            JSONObject jsobj = jsa.optJSONObject(i);
                            if (jsobj != null) {
                                PortfilioCommentBean bean = new Gson().fromJson(jsobj.toString(), PortfilioCommentBean.class);
                                comments.add(bean);
                            }
                        }
                        updateUi(comments);
                    }
                }
            }

            @Override
            public void onRequestFail(String msg) {

            }

        });
    }

    private void updateUi(ArrayList<PortfilioCommentBean> comments) {
        list.setDataList(comments);
    }


}
