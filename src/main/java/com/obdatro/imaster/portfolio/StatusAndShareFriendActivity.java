/*
 * Shows the result of creating or rebalancing a portfolio and offers to share it before moving on
 * to that portfolio's detail screen. A caller starts it through startMe, passing a Status and a
 * Portfolio in the Intent. initView reads these extras and starts up to two async requests:
 * holdings, only when none were passed, and the share content. It then builds the screen. Replies
 * come back through handleMainMessage and fill mPortfolio, mHoldingsStockList and mShareInfo.
 * Sharing, skipping sharing, or an OK activity result all end in gotoPortfolioDetail, which opens
 * the detail screen and closes this one.
 */
package com.obdatro.imaster.portfolio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.portfolio.beans.Portfolio;
import com.obdatro.imaster.portfolio.beans.PortfolioStockBean;
import com.obdatro.imaster.share.ShareCallback;
import com.obdatro.imaster.share.ShareDialog;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.Zlog;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用于展示创建组合之后创建的结果
 *
 * <p>通过Intent传入: </p>
 * <ul>
 *     <li>{@link #INTENT_EXTRA_STATUS}操作状态</li>
 *     <li>{@link #INTENT_EXTRA_PORTFOLIO_BEAN}组合对象</li>
 * </ul>
 */
public class StatusAndShareFriendActivity extends BaseActivity {

    public static final String INTENT_EXTRA_STATUS = "intent_extra_status";
    public static final String INTENT_EXTRA_PORTFOLIO_BEAN = "intent_extra_portfolio_bean";
    public static final String INTENT_EXTRA_IS_INVESTMENT = "intent_extra_is_investment";

    public static final String INTENT_EXTRA_PARAM_HOLDINGS_STOCK_LIST = "intent_extra_param_holdings_stock_list";


    /**
     * Result kinds shown by this screen, each with its screen title and status icon. Enum
     * constants are process-wide singletons, so a cause or title set through the setters is seen
     * by every later use of the same constant.
     */
    public enum Status implements Serializable {
        CreateSuccess(0, "创建成功", R.drawable.complete),
        CreateFail(1, "创建失败", R.drawable.complete),
        ReallocateSuccess(2, "调仓结果", R.drawable.complete),
        ReallocateFail(3, "调仓结果", R.drawable.complete);


        /**
         * code and content are stored but are not read anywhere on this screen.
         */
        private int code;
        private String title;
        private String content;
        private int imgResId;
        /**
         * Optional failure reason. When it is blank, the cause line is hidden in initView.
         */
        private String cause;


        Status(int code, String title, int imgResId) {
            this.code = code;
            this.title = title;
            this.imgResId = imgResId;
        }

        /**
         * Builds the status line as the portfolio name plus a fixed phrase for the constant. For
         * example, CreateSuccess with name "Alpha" gives "Alpha组合创建成功". A null bean or a blank
         * name gives just "组合创建成功".
         */
        public CharSequence getContent(Portfolio bean) {
            String name = "";
            if (bean != null && !StringUtils.isTrimEmpty(bean.name)) {
                name = bean.name;
            }
            switch (this) {
                case CreateSuccess:
                    name += "组合创建成功";
                    break;
                case ReallocateSuccess:
                    name += "组合调仓成功";
                    break;
                case CreateFail:
                    name += "组合创建失败";
                    break;
                case ReallocateFail:
                    name += "组合调仓失败";
                    break;
            }
            return name;
        }

        public String getCause() {
            return cause;
        }

        public void setCause(String cause) {
            this.cause = cause;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImgResId(int imgResId) {
            this.imgResId = imgResId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Nothing is started when status or bean is null. No holdings list or investment flag is sent,
     * so the screen always fetches holdings when the symbol is non-blank.
     */
    @Deprecated
    public static void startMe(Context c, Status status, Portfolio bean) {
        Intent intent = new Intent(c, StatusAndShareFriendActivity.class);
        if (status != null && bean != null) {
            intent.putExtra(INTENT_EXTRA_STATUS, (Serializable) status);
            intent.putExtra(INTENT_EXTRA_PORTFOLIO_BEAN, bean);
            c.startActivity(intent);
        }
    }

    /**
     * Same null rule as the older overload. The holdings list and the isInvest flag are also sent.
     */
    public static void startMe(Context c, Status status, Portfolio bean, ArrayList<PortfolioStockBean> list, boolean isInvest) {
        Intent intent = new Intent(c, StatusAndShareFriendActivity.class);
        if (status != null && bean != null) {
            intent.putExtra(INTENT_EXTRA_STATUS, (Serializable) status);
            intent.putExtra(INTENT_EXTRA_PORTFOLIO_BEAN, bean);
            // An empty list is left out on purpose, so that the receiver sees null and fetches the
            // holdings itself.
            if (list != null && !list.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(INTENT_EXTRA_PARAM_HOLDINGS_STOCK_LIST, list);
                intent.putExtras(bundle);
            }
            intent.putExtra(INTENT_EXTRA_IS_INVESTMENT, isInvest);
            c.startActivity(intent);
        }
    }

    private ImageView imgStatusIcon;
    private TextView tvStatusContent;

    private TextView tvStatusCause;

    private Button btnShared;
    private Button btnNotShared;

    /**
     * Filled in initView from the Intent, and later replaced by loadedPortfolioDetailInfo once the
     * holdings reply arrives.
     */
    private Status mStatus;
    private Portfolio mPortfolio;
    private List<PortfolioStockBean> mHoldingsStockList;
    /**
     * Stays null until the share-content request succeeds, and the share button refuses to share
     * until then.
     */
    private JSONObject mShareInfo;       // 分享内容（从服务端获取）
    private boolean isInvest = false;

    private static final boolean DEBUG = true;
    private static final String TAG = "StatusAndShareFriendActivity";

    /**
     * Message codes that route the async replies back into handleMainMessage.
     */
    private static final int EVENT_LOAD_PORTFOLIO_DETAIL_INFO = 1001; // 刷新组合详情, optional
    private static final int EVENT_GET_SHARE_CONTENT_INFO = 1002;     // 获取分享内容


    /**
     * Runs on the main thread for replies to the requests made in initView. On failure of the
     * share request, msg.obj holds the error text, which is shown as a toast.
     */
    @Override
    protected void handleMainMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            case EVENT_GET_SHARE_CONTENT_INFO:
                if (NIL.isSuccess(msg)){
                    mShareInfo = (JSONObject) msg.obj;
                }else {
                    toast((String) msg.obj);
                }
                break;
            case EVENT_LOAD_PORTFOLIO_DETAIL_INFO:
                if (NIL.isSuccess(msg)) {
                    // A successful holdings reply carries a map from portfolio to its stock list,
                    // and this call picks out the entry for mPortfolio.
                    loadedPortfolioDetailInfo((Map<Portfolio, List<PortfolioStockBean>>) msg.obj);
                } else {
                    toast("无法查找到组合" + mPortfolio.getNameSymbol());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Relies on initView having already set mStatus, because the screen title comes from the
     * status constant.
     */
    @Override
    public void initTitle() {
        BaseTitle baseTitle = (BaseTitle) findViewById(R.id.title);
        if (baseTitle != null) {
            setScreenTitle(mStatus.title);
            // Clears the back button's drawable, so the title bar shows no back arrow on this
            // result screen.
            baseTitle.getBackBtn().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Reads the extras and starts the requests before any view is built. If the status is missing,
     * the method returns before setContentView, so the layout is never set.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        if (getIntent().hasExtra(INTENT_EXTRA_STATUS)) {
            mStatus = (Status) getIntent().getSerializableExtra(INTENT_EXTRA_STATUS);
            if (getIntent().hasExtra(INTENT_EXTRA_PORTFOLIO_BEAN)) {
                mPortfolio = (Portfolio) getIntent().getSerializableExtra(INTENT_EXTRA_PORTFOLIO_BEAN);
            }
            // This is null when the caller sent no list, or sent an empty one, because startMe
            // leaves the extra out in that case.
            mHoldingsStockList = getIntent().getParcelableArrayListExtra(INTENT_EXTRA_PARAM_HOLDINGS_STOCK_LIST);
            // 是否需要加载持仓列表
            if (!StringUtils.isTrimEmpty(mPortfolio.symbol)
                    && (mHoldingsStockList == null || mHoldingsStockList.isEmpty())) {
                // Fetches holdings only for a non-blank symbol when none arrived in the Intent.
                PortfolioNetManager.getInstance().queryPortfolioHoldingsList(
                        obtainMessage(EVENT_LOAD_PORTFOLIO_DETAIL_INFO), mPortfolio.symbol);
            }
            // 获取分享内容
            PortfolioNetManager.getInstance().getShareContent(obtainMessage(EVENT_GET_SHARE_CONTENT_INFO),3);
        }

        // Defaults to false when the extra is absent.
        if (getIntent().hasExtra(INTENT_EXTRA_IS_INVESTMENT)) {
            isInvest = getIntent().getBooleanExtra(INTENT_EXTRA_IS_INVESTMENT, false);
        }

        if (mStatus == null) {
            toast("无法加载组合操作状态");
            return;
        }

        setContentView(R.layout.act_operate_portfolio_status);
        imgStatusIcon = (ImageView) findView(R.id.img_status_icon);
        tvStatusContent = (TextView) findView(R.id.tv_status_info);
        tvStatusCause = (TextView) findView(R.id.tv_status_cause);
        btnShared = (Button) findView(R.id.btn_share_friend);
        btnNotShared = (Button) findView(R.id.btn_not_share);

        imgStatusIcon.setImageResource(mStatus.imgResId);
        tvStatusContent.setText(mStatus.getContent(mPortfolio));
        if (!StringUtils.isTrimEmpty(mStatus.getCause())) {
            tvStatusCause.setText(mStatus.getCause());
        } else {
            tvStatusCause.setVisibility(View.GONE);
        }
        // The user type is read from stored preferences. Type "1" hides the share button and
        // relabels the other button "返回" instead of "暂不分享".
        String type = PreferencesUtils.getString(this, "sp_key_user_type");
        btnShared.setVisibility("1".equals(type) ? View.GONE : View.VISIBLE);
        btnNotShared.setText(!("1".equals(type)) ? "暂不分享" : "返回");
        btnShared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the server share content and the portfolio are needed, so a click before
                // the share reply arrives only shows a toast.
                if (mShareInfo == null || mPortfolio == null) {
                    toast("您无法分享该组合, 请重新加载");
                } else {
                    // title
                    String share_title = mShareInfo.optString("share_title");
                    // content
                    String share_desc = mShareInfo.optString("share_desc");
                    // link
                    String link = mShareInfo.optString("link_url");
                    // icon
                    String share_picture = mShareInfo.optString("share_picture");
                    // The landing link gets the portfolio symbol as a query. For example, link_url
                    // L and symbol S give "L?symbol=S".
                    link += ("?symbol=" + mPortfolio.symbol);

                    if (DEBUG) {
                        switch (mStatus) {
                            case CreateSuccess:
                                break;
                            case ReallocateSuccess:
                                break;
                        }
                    }
                    // A finished or failed share moves on to the detail screen. A cancelled share
                    // leaves the user here to choose again.
                    ShareDialog.share(StatusAndShareFriendActivity.this, share_title, share_desc, link, share_picture, new ShareCallback() {
                        @Override
                        public void onComplete() {
                            gotoPortfolioDetail();
                        }

                        @Override
                        public void onError() {
                            gotoPortfolioDetail();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });

                }
            }
        });
        // Skipping sharing goes straight to the detail screen.
        btnNotShared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPortfolioDetail();
            }
        });
    }

    /**
     * Any activity returning RESULT_OK also moves on to the detail screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            gotoPortfolioDetail();
        }
    }

    /**
     * Opens the detail screen by symbol, then finishes this screen so that Back does not return to
     * the result page.
     */
    private void gotoPortfolioDetail() {
        PortfolioDetailActivity.startMe2(this, mPortfolio.symbol);
        StatusAndShareFriendActivity.this.finish();
    }


    /**
     * Looks for the map entry whose key has the same symbol as mPortfolio, and takes both that
     * portfolio and its stock list. A null map, an empty map or no match falls through to the
     * toast.
     */
    private void loadedPortfolioDetailInfo(Map<Portfolio, List<PortfolioStockBean>> map) {
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<Portfolio, List<PortfolioStockBean>> p : map.entrySet()) {
                Portfolio tempBean = p.getKey();
                if (tempBean != null && tempBean.symbol.equals(mPortfolio.symbol)) {
                    mPortfolio = tempBean;
                    mHoldingsStockList = p.getValue();
                    return;
                }
            }
        }
        toast("无法查找到组合" + mPortfolio.getNameSymbol());
    }


    /**
     * Both helpers write through Zlog.et under this screen's TAG.
     */
    private void loge(String msg) {
        Zlog.et(TAG, msg);
    }

    private void log(String msg) {
        Zlog.et(TAG, msg);
    }

}
