/*
 * Lets the user rebalance the holdings of the one portfolio passed in the launching intent.
 * initView reads that portfolio, asks PortfolioNetManager for its holdings through a handler
 * message, and builds an editable list with HoldingsBuildManager. The manager's change listener
 * drives the progress bar from its left-life value and shows or hides the add-stock button. When
 * the query result arrives, the list is rebuilt from the server's holdings for the matching
 * symbol. The confirm button posts the kept and deleted holdings, with the left life as cash, to
 * the rebalance endpoint, then opens the status screen and closes.
 */
package com.obdatro.imaster.portfolio;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.portfolio.beans.Portfolio;
import com.obdatro.imaster.portfolio.beans.PortfolioDetailParser;
import com.obdatro.imaster.portfolio.beans.PortfolioStockBean;
import com.obdatro.imaster.portfolio.views.HoldingsBuildManager;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.ui.widget.LifeProgress;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.utils.Zlog;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.obdatro.imaster.widget.ListContainerLayout;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReallocateHoldingsActivity extends BaseActivity {

    /**
     * Because DEBUG is a true constant, loge and log always forward to Zlog under TAG.
     */
    private static final boolean DEBUG = true;
    private static final String TAG = "ReallocateHoldingsActivity";

    /**
     * startMe stores the Portfolio under this key, and initView reads it back with
     * getSerializableExtra; if the extra is absent, the activity finishes at once.
     */
    private static final String INTENT_EXTRA_PARAM_PORTFOLIO = "intent_extra_param_portfolio_id";
    private static final String INTENT_EXTRA_PARAM_HOLDINGS_STOCK_LIST = "intent_extra_param_holdings_stocklist";


    /**
     * The what-code of the message handed to queryPortfolioHoldingsList; handleMainMessage
     * dispatches the query result on it.
     */
    private static final int EVENT_LOAD_PORTFOLIO_HOLDINGS_INFO = 1002;  //查询组合对应的持仓股票列表
    private static final int EVENT_UPDATE_PORTFOLIO_HOLDINGS_STOCK_DETAIL = 1003;  //更新股票盘口信息


    private ListContainerLayout stockListLayout;  //持仓股票列表
    private LifeProgress lifeProgress;  //生命面板
    private TextView tvAddStock;  //添加股票


    /**
     * Set from the intent first, then replaced by the server's Portfolio whose symbol matches and
     * whose holdings list is non-empty.
     */
    private Portfolio mPortfolio;
    /**
     * Holds the edited holdings, the deleted set and the left life. It is created late in
     * initView, so the add-stock listener attached earlier reads it only when clicked.
     */
    private HoldingsBuildManager mHoldingsBuildManager;



    public static void startMe(Context context, Portfolio portfolio) {
        Intent intent = new Intent(context, ReallocateHoldingsActivity.class);
        intent.putExtra(INTENT_EXTRA_PARAM_PORTFOLIO, portfolio);
        context.startActivity(intent);
    }



    @Override
    protected void handleMainMessage(Message msg) {
        switch (msg.what) {
            case EVENT_LOAD_PORTFOLIO_HOLDINGS_INFO:
                // Only a successful result is used; an unsuccessful message is dropped and the
                // list built in initView stays as it is.
                if (NIL.isSuccess(msg)) {
                    // This is an unchecked cast to the map posted for the query, which maps each
                    // portfolio to its holdings.
                    Map<Portfolio, List<PortfolioStockBean>> portfolioHoldingsMap = (Map<Portfolio, List<PortfolioStockBean>>)msg.obj;
                    loadedPortfolioHoldingsList(portfolioHoldingsMap);
                }
                break;
        }
    }

    /**
     * 初始化标题栏
     */
    @Override
    public void initTitle() {
        BaseTitle title = (BaseTitle) findView(R.id.title);
        title.setTitleContent("调仓");

        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the right button leaves, through onBackPressed; the left button just closes
                // the dialog, and the edits remain.
                CustomAlertDialog.buildBy(ReallocateHoldingsActivity.this, "放弃本次调仓?", new CustomAlertDialog.CustomAlertDialogCallback() {
                    @Override
                    public void onRightClick() {
                        ReallocateHoldingsActivity.this.onBackPressed();
                    }

                    @Override
                    public void onLeftClick() {

                    }
                }).setBtnTextColor(R.color.color_blue_main).show();


            }
        });

        setScreenRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the manager reports a holding at position 0, the user must agree to its
                // removal before reallocateHoldings runs; otherwise it runs at once.
                if (mHoldingsBuildManager.isExist0HoldingsStock()) {

                    CustomAlertDialog.buildBy(ReallocateHoldingsActivity.this,
                            "组合中仓位为0的股票将被移除, 是否继续?",
                            new CustomAlertDialog.CustomAlertDialogCallback() {

                                @Override
                                public void onRightClick() {
                                    reallocateHoldings();
                                }

                                @Override
                                public void onLeftClick() {

                                }
                            }).setLeftButton("返回修改").setRightButton("继续")
                            .setBtnTextColor(R.color.color_blue_main)
                            .show();


                } else {
                    reallocateHoldings();
                }

            }
        });

    }

    @Override
    public void initView() {

        //读取组合
        if (getIntent().hasExtra(INTENT_EXTRA_PARAM_PORTFOLIO)) {
            mPortfolio = (Portfolio)getIntent().getSerializableExtra(INTENT_EXTRA_PARAM_PORTFOLIO);
        }

        // A missing or null portfolio closes the screen before the query, the layout or the
        // manager are set up.
        if (mPortfolio == null) {
            finish();
            return;
        }

        //查询组合持仓
        PortfolioNetManager.getInstance().queryPortfolioHoldingsList(obtainMessage(EVENT_LOAD_PORTFOLIO_HOLDINGS_INFO), mPortfolio);

        //显示layout
        setContentView(R.layout.act_reallocate_holdings);

        tvAddStock = (TextView)findView(R.id.tv_add_stock);
        stockListLayout = (ListContainerLayout)findView(R.id.holdings_stock_list);
        lifeProgress = (LifeProgress)findView(R.id.life_progressbar);
        // The bar starts at 0 until the holdings listener reports the manager's left life.
        lifeProgress.setProgress(0.0);


        tvAddStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens only while the holdings are below the manager's limit, and it
                // receives the current holdings set.
                if (!mHoldingsBuildManager.isLimitUpHoldings()) {

                    SearchStockActivity.startMe(ReallocateHoldingsActivity.this, mHoldingsBuildManager.getHoldingsStockList(), 1);

                }

            }
        });



        mHoldingsBuildManager = new HoldingsBuildManager(this);
        mHoldingsBuildManager.setHoldingsChangedListener(new HoldingsBuildManager.OnHoldingsChangedListener() {

            @Override
            public void OnHoldingsChanged() {
                // Each change to the holdings refreshes the bar from the left life and re-checks
                // whether stocks can still be added.
                lifeProgress.setProgress(mHoldingsBuildManager.getLeftLife());

                toShowAddStockBtn();
            }
        });

        // The list is built first with null; loadedPortfolioHoldingsList calls initHoldingsList
        // again with the fetched holdings.
        mHoldingsBuildManager.initHoldingsList(stockListLayout, null);

        toShowAddStockBtn();
    }



    /**
     * 已加载到持仓
     * @param portfolioHoldingsMap 组合与其持仓股票列表
     */
    private void loadedPortfolioHoldingsList(Map<Portfolio, List<PortfolioStockBean>> portfolioHoldingsMap) {

        // A null or empty result only shows a toast naming the requested portfolio.
        if (portfolioHoldingsMap == null || portfolioHoldingsMap.isEmpty()) {
            toast("无法查找到组合" + mPortfolio.getNameSymbol());
        } else {
            for (Map.Entry<Portfolio, List<PortfolioStockBean>> portfolioEntry : portfolioHoldingsMap.entrySet()) {
                Portfolio portfolio = portfolioEntry.getKey();
                if (portfolio == null)
                    continue;

                // Entries are matched by symbol. An entry with no holdings, or an empty list,
                // leaves both mPortfolio and the editor unchanged.
                if (portfolio.symbol.equals(mPortfolio.symbol)) {
                    if (portfolioEntry.getValue() != null && !portfolioEntry.getValue().isEmpty()) {
                        mPortfolio = portfolio;

                        List<PortfolioStockBean> holdingsStockList = portfolioEntry.getValue();

                        //显示股票列表
                        mHoldingsBuildManager.initHoldingsList(stockListLayout, holdingsStockList);
                    }
                }

            }
        }//end if

        // This runs on every path, so the add button matches the limit after loading.
        toShowAddStockBtn();
    }





    /**
     * Validates the edits and posts them to portfolio/rebalance, with a loading dialog shown until
     * the response arrives.
     */
    private void reallocateHoldings() {

        //判断是否操作了调仓，如果仓位和原来一样，则无需调仓
        if (!mHoldingsBuildManager.isOptReallocateHoldings()) {
            // If the positions are the same as before, the screen closes without a request.
            finish();
            return;
        }

        Set<PortfolioStockBean> holdingsStockList = mHoldingsBuildManager.getHoldingsStockList();
        Set<PortfolioStockBean> deletedHoldingsStockList = mHoldingsBuildManager.getDeletedHoldingsStockList();

        //检查是否已填写调仓理由
        for (PortfolioStockBean stockBean : holdingsStockList) {
            // Any holding whose comment field is shown needs a non-empty reason; the first one
            // without a reason stops the submit with a toast.
            if (stockBean.isShowComment) {
                if (TextUtils.isEmpty(stockBean.comment)) {
                    toast("请输入调仓理由");
                    return;
                }
            }
        }




        // The body holds client_id, symbol, cash (the left life) and rbs, which lists the kept
        // holdings first and the deleted ones after them, each built by
        // toReallocateHoldingsJSONObject.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("client_id", AccountInfoUtil.getMyChatId(this));
            jsonObject.put("symbol", mPortfolio.symbol);
            jsonObject.put("cash", mHoldingsBuildManager.getLeftLife());

            JSONArray jsonArray = new JSONArray();

            if (holdingsStockList != null && !holdingsStockList.isEmpty()) {
                for (PortfolioStockBean s : holdingsStockList) {
                    jsonArray.put(s.toReallocateHoldingsJSONObject());
                }
            }

            if (deletedHoldingsStockList != null && !deletedHoldingsStockList.isEmpty()) {
                for (PortfolioStockBean s : deletedHoldingsStockList) {
                    jsonArray.put(s.toReallocateHoldingsJSONObject());
                }
            }

            jsonObject.put("rbs", jsonArray);


        } catch (JSONException e) {
            // A JSONException is only printed, and the request is still sent with the fields put
            // before it.
            e.printStackTrace();
        }

        loge(jsonObject.toString());
        // The token is added after the log call, so the logged body does not contain it.
        NetUtils.addToken(jsonObject, this);

        //请求接口
        showLoadingDialog();

        QuotationApplication.doVolleyRequest(NetUtils.getPortfolioUrl() + "portfolio/rebalance",
                jsonObject,
                new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int code, String msg, JSONObject jo) {
                        // 0：调仓成功，-5：非交易时间调仓
                        if (code == 0 || code == -5) {

                            // The response object is turned back into a string and parsed for the
                            // returned portfolio and its holdings, which are passed to the status
                            // screen.
                            PortfolioDetailParser portfolioDetailParser = new PortfolioDetailParser();
                            portfolioDetailParser.parse(jo.toString());

                            Portfolio returnedPortfolio = portfolioDetailParser.getPortfolio();
                            ArrayList<PortfolioStockBean> holdingStockList = portfolioDetailParser.getHoldingStocks();
                            StatusAndShareFriendActivity.Status status = StatusAndShareFriendActivity.Status.ReallocateSuccess;

                            if (code == -5) {
                                // Status is an enum constant, so its cause persists between uses.
                                // For code -5 it is set to the not-trading-hours text, and for 0
                                // it is cleared explicitly.
                                status.setCause(StringUtils.getString(R.string.portfolio_holdings_changed_cause_when_not_trade));
                            } else {
                                status.setCause("");
                            }

                            if (ReallocateHoldingsActivity.this != null) {
                                // This flag is true only when the stored user type equals the
                                // string "2".
                                boolean fromCameraOrStocks = "2".equals(AccountInfoUtil.getUserType(ReallocateHoldingsActivity.this));
                                StatusAndShareFriendActivity.startMe(ReallocateHoldingsActivity.this, status, returnedPortfolio, holdingStockList, fromCameraOrStocks);
                            }

                            finish();


                        } else {
                            // Any other code shows the server message in a dialog and keeps the
                            // editor open for changes.
                            UIUtil.showToastDialog(ReallocateHoldingsActivity.this, msg);
                        }
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onRequestFail(String msg) {
                        // A failed request only closes the loading dialog; no message is shown.
                        dismissLoadingDialog();
                    }
                }
        );
    }


    /**
     * 添加股票返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without an intent are ignored.
        if (data == null)
            return;

        switch (requestCode) {
            case 1001:
                // Picked stocks are appended only while the holdings are below the limit; the call
                // also updates the button's visibility.
                if (toShowAddStockBtn()) {
                    List<PortfolioStockBean> selectStockBeans =
                            data.getParcelableArrayListExtra(
                                    "intent_extra_stock_bean");
                    mHoldingsBuildManager.appendHoldings(selectStockBeans);
                }
                break;
        }

    }

    /**
     * 显示添加按钮
     */
    private boolean toShowAddStockBtn () {
        // Besides setting visibility, this tells callers whether more stocks may be added: false
        // once the manager reports the limit.
        if (mHoldingsBuildManager.isLimitUpHoldings()) {
            tvAddStock.setVisibility(View.GONE);
            return false;
        } else {
            tvAddStock.setVisibility(View.VISIBLE);
            return true;
        }
    }


    private void loge(String text) {
        if (DEBUG) {
            Zlog.et(TAG, text);
        }
    }

    private void log(String text) {
        if (DEBUG) {
            Zlog.et(TAG, text);
        }
    }

}
