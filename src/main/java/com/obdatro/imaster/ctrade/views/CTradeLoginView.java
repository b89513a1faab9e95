/*
 * Shows the margin-trading entry card: either a login or open-account prompt, or a grid of
 * credit-account figures, chosen on each refreshViews call from the account state held by
 * AccountInfoUtil. In native mode the prompt has three states (credit account bound, trade account
 * present but unbound, nothing set up), and each state wires loginBtn to a different listener. In
 * H5 mode the prompt is always shown and the route is chosen when the button is clicked.
 * getAssetDebtData fetches function 303026 and fills the figures, and tapping a figure tile opens
 * the asset-debt page or an explanatory dialog. init must run before any other method, because
 * every view reference and the static guarantee colors are set there.
 */
package com.obdatro.imaster.ctrade.views;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.android.thinkive.framework.util.ResourceUtil;
import com.google.gson.internal.LinkedTreeMap;
import com.obdatro.imaster.R;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.basics.network.IMasterApi;
import com.obdatro.imaster.basics.uikit.widget.IMasterCenterDialog;
import com.obdatro.imaster.ctrade.bean.AssetDebtBean;
import com.obdatro.imaster.ctrade.dlg.TradeConfirmDialog;
import com.obdatro.imaster.ctrade.fragment.MarginAssetDebtFragment;
import com.obdatro.imaster.ctrade.parser.Parser303026;
import com.obdatro.imaster.event.StartBrotherEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.CommonUtil;
import com.torvotra.ui.common.MarginTradingActivity;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.ui.mine.LoginMarginTradeActivity;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.utils.Arith;

import de.greenrobot.event.EventBus;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *  融资融券 登录view
 */

public class CTradeLoginView extends LinearLayout implements View.OnClickListener{
    private TextView totalMoneyTv;//资产
    private LinearLayout totalMoneyll;
    private TextView todayProfitTv;//总盈亏
    private LinearLayout todayProfitLl;

    private TextView totalDebtTv;//负债
    private LinearLayout totalDebtll;
    private TextView enableMoneyTv;//可用余额
    private LinearLayout enableMoneyll;
    private TextView enableGetMoneyTv;//可取余额
    private LinearLayout enableGetMoneyll;


    private TextView totalMarketValueTv;//总市值
    private LinearLayout totalMarketValuell;
    private TextView guaranteeProportionTv;//维持担保比例
    private LinearLayout guaranteeProportionTipll;
    private TextView totalEnableQuotaTv;//授信可用额度
    private LinearLayout totalEnableQuotall;


    private LinearLayout loginll;
    private TextView loginBtn;
    private TextView loginNowBtn;
    private View dataContainer;

    private Context context;


    /**
     * These are shared by every instance and by the static color lookup. init writes them from the
     * current instance's resources, so they stay 0 until a view has been built.
     */
    private static int guaranteeYellow;
    private static int guaranteeGreen;
    private static int guaranteeBlack;
    private static int guaranteeGray;

    public CTradeLoginView(Context context) {
        super(context);
        init(context, null);
    }

    public CTradeLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * This only switches between the prompt layout and the data layout. Loading the figures needs
     * a separate getAssetDebtData call.
     */
    public void refreshViews(){
        checkIsShowNativie();
    }

    /**
     * 检查是否显示native版
     */
    private void checkIsShowNativie(){
        if (context == null){
            return;
        }

        // The mode is read on every refresh, so a change in the account setting takes effect on
        // the next refreshViews call.
        if (AccountInfoUtil.isShowNativeMargin(context)){
            refreshViewNative();
        } else {
            refreshViewH5();
        }
    }

    /**
     * 本地版显示
     */
    private void refreshViewNative(){
        //是否创建交易账户 - 是否绑定了信用资金账号
        if (AccountInfoUtil.isCreditFundlLogin(context)){
            // With a bound credit account the prompt is hidden and the figures are shown; the
            // figures themselves are filled only by refreshMarginViews.
            loginll.setVisibility(GONE);
            dataContainer.setVisibility(VISIBLE);
        } else {//没有登录融资账户
            loginll.setVisibility(VISIBLE);
            // INVISIBLE rather than GONE keeps the link's space. The two branches that show the
            // open-account button turn the link back on.
            loginNowBtn.setVisibility(INVISIBLE);
            dataContainer.setVisibility(GONE);
            if (AccountInfoUtil.isMasterlLogin(context)){
                // 已登录
                String fundId = AccountInfoUtil.getCreditFundId(context);
                // A stored fund id that is empty, or that is the literal text null, counts as no
                // trade account created.
                if (TextUtils.isEmpty(fundId) || "null".equals(fundId)){
                    //未创建交易账号
                    loginNowBtn.setVisibility(VISIBLE);
                    loginBtn.setText(R.string.margin_account_open);
                    loginBtn.setTextColor(ResourceUtil.getColor(getContext(), R.color.btn_gold_8b4f21));
                    loginBtn.setBackgroundResource(R.drawable.btn_golden_bg_6_radius);
                    // Each branch sets its own listener, replacing whatever an earlier refresh or
                    // refreshViewH5 put on the same button.
                    loginBtn.setOnClickListener(creditFundOpenClickListener);
                } else {
                    //创建交易账号，未绑定信用账号
                    loginBtn.setText(R.string.login_margin_account);
                    loginBtn.setTextColor(ResourceUtil.getColor(getContext(), R.color.btn_gold_8b4f21));
                    loginBtn.setOnClickListener(creditLoginClickListener);
                }
            } else {
                //未登录
                loginBtn.setTextColor(ResourceUtil.getColor(getContext(), R.color.btn_gold_8b4f21));
                loginBtn.setBackgroundResource(R.drawable.btn_golden_bg_6_radius);
                loginNowBtn.setVisibility(VISIBLE);
                loginBtn.setText(R.string.margin_account_open);
                loginBtn.setOnClickListener(creditFundOpenClickListener);
            }

        }

    }

    private void refreshViewH5(){
        // Login state is not checked here. marginH5ClickListener decides at click time, so the
        // button text is the same in every case.
        loginBtn.setOnClickListener(marginH5ClickListener);
        loginBtn.setText(R.string.margin_trading);
        loginll.setVisibility(VISIBLE);
        loginNowBtn.setVisibility(INVISIBLE);
        dataContainer.setVisibility(GONE);

    }

    private void init(Context context, AttributeSet attrs) {
        // 保存context
        this.context = context;
        // Inflating with this as root attaches the layout's children to this LinearLayout, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.view_ctrade_login_view, this);
        //login Container
        loginll = findViewById(R.id.login_ll);
        loginBtn = findViewById(R.id.margin_trade_login_btn);
        loginNowBtn = findViewById(R.id.login_now_tv);
        //data Container
        dataContainer = findViewById(R.id.data_container);
        totalMoneyTv = findViewById(R.id.total_money_tv);
        totalMoneyll = findViewById(R.id.total_money_tip_ll);
        todayProfitTv = findViewById(R.id.txt_today_profit);
        todayProfitLl = findViewById(R.id.ll_today_profit);
        totalDebtTv = findViewById(R.id.total_debt_tv);

        totalDebtll = findViewById(R.id.total_debt_tip_ll);
        enableMoneyTv = findViewById(R.id.enable_money_tv);
        enableMoneyll = findViewById(R.id.enable_money_tip_ll);
        enableGetMoneyTv = findViewById(R.id.enable_get_money_tv);
        enableGetMoneyll = findViewById(R.id.enable_get_money_tip_ll);

        totalMarketValueTv = findViewById(R.id.total_market_value_tv);
        totalMarketValuell = findViewById(R.id.total_market_value_tip_ll);
        guaranteeProportionTv = findViewById(R.id.guarantee_proportion_tv);
        guaranteeProportionTipll = findViewById(R.id.guarantee_proportion_tip_ll);
        totalEnableQuotaTv = findViewById(R.id.float_yk_tv);
        totalEnableQuotall = findViewById(R.id.float_yk_tip_ll);

        // Lets the ratio text shrink from 18sp down to 12sp in 1sp steps so long values fit.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(guaranteeProportionTv, 12, 18, 1, TypedValue.COMPLEX_UNIT_SP);

        SpannableStringBuilder ssb = new SpannableStringBuilder(getResources().getString(R.string.has_margin_trade_account));

        // Colors the text from character index 5 to the end of the resource string; setSpan throws
        // if the string is shorter than 5 characters. The link opens the credit login screen, the
        // same as the unbound-account branch.
        ssb.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(getContext(), R.color.upsdk_blue_text_007dff)), 5, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        loginNowBtn.setText(ssb);
        loginNowBtn.setOnClickListener(creditLoginClickListener);

        // All eight tiles share onClick below, which dispatches on the view id.
        totalMoneyll.setOnClickListener(this);
        todayProfitLl.setOnClickListener(this);
        totalDebtll.setOnClickListener(this);
        enableMoneyll.setOnClickListener(this);
        enableGetMoneyll.setOnClickListener(this);
        totalMarketValuell.setOnClickListener(this);
        totalEnableQuotall.setOnClickListener(this);
        guaranteeProportionTipll.setOnClickListener(this);

        // These values overwrite the static fields each time an instance is created.
        guaranteeBlack = context.getResources().getColor(R.color.color_black_new);
        guaranteeYellow = context.getResources().getColor(R.color.yellow_guarantee);
        guaranteeGreen = context.getResources().getColor(R.color.color_green_auxiliary);
        guaranteeGray = context.getResources().getColor(R.color.text_color_gray_auxiliary);
    }

    @Override
    public void onClick(View v) {
        // The four balance tiles open the asset-debt page with its default argument, the quota
        // tile passes 2 and the debt tile passes 1. The page is not opened here; it is posted as a
        // StartBrotherEvent for whichever EventBus subscriber handles it.
        switch (v.getId()){
            case R.id.total_money_tip_ll:
            case R.id.enable_money_tip_ll:
            case R.id.enable_get_money_tip_ll:
            case R.id.total_market_value_tip_ll:
                EventBus.getDefault().post(new StartBrotherEvent(MarginAssetDebtFragment.newInstance()));
                break;
            case R.id.float_yk_tip_ll:
                EventBus.getDefault().post(new StartBrotherEvent(MarginAssetDebtFragment.newInstance(2)));
                break;
            case R.id.total_debt_tip_ll:
                EventBus.getDefault().post(new StartBrotherEvent(MarginAssetDebtFragment.newInstance(1)));
                break;
            case R.id.guarantee_proportion_tip_ll:
                showHelpDlg();
                break;
            case R.id.ll_today_profit:
                showProfitDialog();
                break;
        }
    }

    /**
     * The four lines name the same color bands, from highest ratio to lowest, that
     * getCreditGuaranteeProportionColor assigns: black, yellow, green, gray.
     */
    private void showHelpDlg(){
        TradeConfirmDialog tds = new TradeConfirmDialog(getContext());
        tds.setTitle("维持担保比例");
        tds.addContentLine("","提保线(黑):可提取担保物。");
        tds.addContentLine("","警戒线(黄):注意追加担保物。");
        tds.addContentLine("","平仓线(绿):需追加担保物。");
        tds.addContentLine("","清偿线(灰):将被强制平仓。");
        tds.setTip("具体比例以示例机构公示信息为准",getResources().getColor(R.color.text_color_gray_9));
        tds.setConfirmBtnStyle();
        // The confirm callback does nothing of its own.
        tds.setDialogConfirmCallback(new TradeConfirmDialog.CustomAlertDialogCallback2() {
            @Override
            public void onConfirmClick() {

            }
        });
        tds.show();
    }

    private void showProfitDialog() {
        IMasterCenterDialog imdg = new IMasterCenterDialog(getContext());
        imdg.setTitleTxt(getContext().getResources().getString(R.string.today_profit_dialog_title))
                .setContentTxt(getContext().getResources().getString(R.string.today_profit_dialog_content),
                        Gravity.START).hideLeftBtn();
        imdg.show();
    }

    /**
     * Used for users with no credit trade account; dealFinancing asks the server for the
     * open-account link.
     */
    private OnClickListener creditFundOpenClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each listener checks the saved context first; with a null context the click does
            // nothing.
            if (context != null){
                dealFinancing();
            }
        }
    };

    // 融资融券 - 额外
    private OnClickListener creditLoginClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (context != null){
                // Starting an Activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK on Android. This code therefore relies on the view's
                // context being an Activity.
                Intent intent = new Intent(context,LoginMarginTradeActivity.class);
                context.startActivity(intent);
            }
        }
    };

    /**
     * 融资融券h5版的跳转按钮
     */
    private OnClickListener marginH5ClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (context != null){
                // The route is chosen at click time: a bound credit account goes straight to
                // trading, otherwise the user goes to the credit login screen.
                if (AccountInfoUtil.isCreditFundlLogin(context)){
                    Intent intent  = new Intent(context, MarginTradingActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context,LoginMarginTradeActivity.class);
                    context.startActivity(intent);
                }
            }
        }
    };

    /**
     * 获取融资融券数据
     */
    public void getAssetDebtData(){
        if (context == null){
            return;
        }
        // The params map is built before the credit info check. When no credit info is held, the
        // method returns without sending anything.
        HashMap<String,String> params = NetUtils.getMarginTradeParams(context);
        params.put("funcNo", "303026");
        if (AccountInfoUtil.getCreditInfo() == null){
            return;
        }
        // Parser303026 parses the response, which is then passed to onOk. On failure nothing is
        // updated, so the tiles keep their earlier values.
        NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), params, new INetCallback<Parser303026>() {
            @Override
            public void onOk(Parser303026 response) {
                // The request is asynchronous, so context is checked again when the result
                // arrives.
                if (context == null){
                    return;
                }
                AssetDebtBean bean = response.getBean();
                refreshMarginViews(bean);
            }

            @Override
            public void onFail(Parser303026 response) {
            }
        }, new Parser303026());
    }

    /**
     * 刷新融资融券视图
     */
    private void refreshMarginViews(AssetDebtBean bean) {
        if (bean == null){
            return;
        }
        double totalMoney = Arith.toDouble(bean.assertVal);
        double totalDebt = Arith.toDouble(bean.totalDebit);
        double enableMoney = Arith.toDouble(bean.enableBalance);
        double enableGetMoney = Arith.toDouble(bean.fetchBalance);
        double totalMarketValue = Arith.toDouble(bean.marketValue);
        String guaranteeProportion = TextUtils.isEmpty(bean.perAssurescaleValue)?"--":bean.perAssurescaleValue;
        double totalEnableQuota = Arith.toDouble(bean.acreditavl);

        totalMoneyTv.setText(Arith.formatToChinese2(totalMoney));
        totalDebtTv.setText(Arith.formatToChinese2(totalDebt));
        enableMoneyTv.setText(Arith.formatToChinese2(enableMoney));

        enableGetMoneyTv.setText(Arith.formatToChinese2(enableGetMoney));
        totalMarketValueTv.setText(Arith.formatToChinese2(totalMarketValue));

        guaranteeProportionTv.setText(guaranteeProportion);
        if (context != null){
            // The color is set only when context is present; otherwise the text keeps its previous
            // color.
            guaranteeProportionTv.setTextColor(getCreditGuaranteeProportionColor(context, guaranteeProportion));
        }

        totalEnableQuotaTv.setText(Arith.formatToChinese2(totalEnableQuota));
        //今日盈亏
        if (TextUtils.isEmpty(bean.todayProfit) || "--".equals(bean.todayProfit)){
            todayProfitTv.setText("--");
            if (context != null){
                todayProfitTv.setTextColor(context.getResources().getColor(R.color.color_cccccc));
            }
        } else {
            todayProfitTv.setText(StringUtils.htmlFormat(StringUtils.formatNumWithColorAndSign(bean.todayProfit)));
        }

    }

    /**
     * 根据提取担保物线 处理维持担保比例颜色
     * @param context context
     * @param guaranteeProportion 维持担保比例
     * @return color
     */
    public static int getCreditGuaranteeProportionColor(Context context, String guaranteeProportion){

        // Limits are read from AccountInfoUtil on every call. Positions 0, 1 and 2 serve as the
        // low, top and middle thresholds.
        List<String> guaranteeLimit = AccountInfoUtil.getCreditGuaranteeLimits(context);

        // Fewer than four entries gives black, even though only three entries are read.
        if (guaranteeLimit == null || guaranteeLimit.size() <= 3 ){
            return guaranteeBlack;
        }

        try {
            // The % signs are removed from the ratio text and the number is divided by 100, so
            // 150% becomes 1.5, the scale the limits are compared on.
            double currentProportion = Arith.toDouble(guaranteeProportion!=null?guaranteeProportion.replaceAll("%",""):guaranteeProportion,0) / 100;
            double low = Arith.toDouble(guaranteeLimit.get(0),0);
            double gray = Arith.toDouble(guaranteeLimit.get(1),0);
            double superLow = Arith.toDouble(guaranteeLimit.get(2),0);

            // Worked case with limits 1.3, 3.0, 1.5: a ratio of 3.2 is above 3.0 and gives black,
            // 2.0 gives yellow, 1.4 gives green and 1.2 gives gray. A ratio on a boundary falls
            // into the lower band, so exactly 1.5 is green.
            if (currentProportion > gray){
                return guaranteeBlack;
            } else if (currentProportion > superLow && currentProportion <= gray){
                return guaranteeYellow;
            } else if (currentProportion > low && currentProportion <= superLow){
                return guaranteeGreen;
            } else if (currentProportion <= low){
                return guaranteeGray;
            }

        } catch (Exception exception){
            // An exception while reading or parsing any value gives black instead of failing the
            // refresh.
            return guaranteeBlack;
        }

        // If a compared value is NaN, every comparison above is false and this default applies.
        return guaranteeBlack;
    }

    /**
     * 处理融资开通
     */
    private void dealFinancing() {
        // The icon type is sent both in the query string and in the body.
        String url = EnvironmentConfig.getJavaApiUrl() + "config/api/open/quick-link/list-by-type?iconType=" ;
        IMasterApi.post(url+"11")
                .body("iconType",11)
                .observable(ArrayList.class)
                .subscribe(new Observer<ArrayList>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArrayList response) {
                        try{

                            // The fixed financing web page opens instead in these cases: an empty
                            // or null result, a first item that is not a map, a url that is not a
                            // string, or a request error.
                            if (response == null || response.size()<=0) {
                                WebViewActivity.start(getContext(), NetUtils.getIMUrl() + "webclient/financing", "融资融券");
                            } else {
                                // Only the first entry is used; its url field goes to
                                // CommonUtil.openSchema.
                                LinkedTreeMap item = (LinkedTreeMap) response.get(0);
                                String url = (String) item.get("url");
                                CommonUtil.openSchema(getContext(),url);
                            }
                        } catch (Exception ex){
                            WebViewActivity.start(getContext(), NetUtils.getIMUrl() + "webclient/financing", "融资融券");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        WebViewActivity.start(getContext(), NetUtils.getIMUrl() + "webclient/financing", "融资融券");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
