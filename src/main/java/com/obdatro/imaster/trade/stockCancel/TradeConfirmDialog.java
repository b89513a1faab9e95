/*
 * Builds and fills a full-screen confirmation dialog for a stock order or a cancellation. Every
 * constructor inflates the same layout at once. Callers then chain one setMessageContent overload,
 * and each wider overload calls the narrower one before setting its own extra rows. The isCancel
 * flag, fixed at construction, switches the title, suppresses the ST and blacklist warnings and
 * shows the trade-type row. A click on either button disables that button, cancels the dialog and
 * then reports to the registered callback. onStart re-arms both buttons so the same instance can
 * be shown again.
 */
package com.obdatro.imaster.trade.stockCancel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.quotation.utils.STStockFlagUtil;
import com.obdatro.imaster.trade.bean.StockDialogBean;
import com.obdatro.imaster.utils.KzzStringUtil;
import com.obdatro.imaster.utils.NoDoubleClickListener;
import com.torvotra.utils.StringUtils;

public class TradeConfirmDialog extends Dialog {

    private Context mContext;
    private TextView title;
    private TextView stockName;
    private TextView stockCode;
    private TextView tradeType;
    private TextView entrustPrice;
    private TextView entrustAmount;
    private TextView seatNoTv;
    private TextView specNoTv;
    private TextView otherStockTv;
    private TextView kzzTv;// 债券可转债提示
    private TextView tradeReitsTv;// 公募REITs提示
    private Button  leftBtn;
    private Button  rightBtn;
    private String entrustBs;//委托方向，"0" 时用于判断是否显示黑名单提示
    private LinearLayout tradeTypeLayout;
    private LinearLayout seatNoLayout,specNoLayout,otherStockLayout;
    private TextView entrustWayText;//委托方式
    private LinearLayout entrustWayLayout;
    private LinearLayout stockAccountLayout;
    private TextView stockAccountTv;
    private String stkMarket;
    private String stkCode;
    /**
     * Only the two boolean constructors set this; the others leave it false, so the dialog behaves
     * as an order confirmation rather than a cancellation.
     */
    private boolean isCancel;
    private TextView stWarning;// st股票提醒
    private TextView blackStockTv;// 黑名单提示
    private TextView firstTipTv;// 第一条提示
    private TextView secondTipTv;// 第二条提示



    /**
     * The returned dialog still needs setMessageContent before show(), otherwise its text views
     * keep whatever the layout defines.
     */
    public static TradeConfirmDialog build(Context context){
        return new TradeConfirmDialog(context);
    }

    /**
     * 按钮文字采用默认文字
     */
    public static TradeConfirmDialog buildBy(Context context, String stockMarket, String stockName, String stockCode, String tradeType,
                                             String price, String vol, String entrustBs, CustomAlertDialogCallback callback){
        // Always passes false for the venture flag, so only the ST wording can appear, and
        // isCancel stays false.
        TradeConfirmDialog dialog = new TradeConfirmDialog(context);
        return
                dialog.setMessageContent(stockMarket,stockName,stockCode,tradeType,price,vol,entrustBs,false)
               .setDialogCallback(callback);
    }

    public TradeConfirmDialog(Context context) {
        super(context, R.style.trade_full_screen_dialog);
        mContext = context;
        inflateViews();
    }

    public TradeConfirmDialog(Context context, boolean isCancel) {
        super(context, R.style.trade_full_screen_dialog);
        mContext = context;
        this.isCancel = isCancel;
        inflateViews();
    }

    public TradeConfirmDialog(Context context, boolean isCancel, boolean isBond) {
        super(context, R.style.trade_full_screen_dialog);
        this.isCancel = isCancel;
        mContext = context;
        inflateViews();
    }

    /**
     * Lets the caller supply its own theme instead of the full-screen one, and leaves isCancel
     * false.
     */
    public TradeConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        inflateViews();
    }
    /**
     * 设置内容
     */
    public TradeConfirmDialog setMessageContent(String stockMarket,String stock_name, String stock_code, String trade_type
            , String stock_price, String stock_amount, String entrustBs, boolean isVentureStockFlag) {
        // Market and code are stored before anything else because the ST and blacklist lookups
        // below are keyed on this pair.
        stkMarket = stockMarket;
        stkCode = stock_code;
        stockName.setText(stock_name);
        stockCode.setText(stock_code);
        if(isCancel){
            title.setText("撤单确认");
        }else {
            title.setText(trade_type + "确认");
        }

        this.entrustBs = entrustBs;
        entrustPrice.setText(stock_price);
        entrustAmount.setText(stock_amount);

        // 显示股票强制风险警示提示语
        if(!isCancel){
            boolean isSTStock = STStockFlagUtil.getInstance().isSTStock(stkMarket, stkCode);
            if(isSTStock && isVentureStockFlag){
                stWarning.setText("该股票即将终止上市，且当前存在较大风险，为保证您的利益，请注意退市风险，谨慎投资。");
                stWarning.setVisibility(View.VISIBLE);
            }else if(isSTStock){
                stWarning.setText("该股票即将终止上市，请注意退市风险，谨慎投资。");
                stWarning.setVisibility(View.VISIBLE);
            }else if(isVentureStockFlag){
                stWarning.setText("该股票当前存在较大风险，为保证您的利益，请谨慎投资。");
                stWarning.setVisibility(View.VISIBLE);
            }else {
                stWarning.setVisibility(View.GONE);
            }
        }else {
            stWarning.setVisibility(View.GONE);
        }


        // 显示黑名单股票提示语
        if(!isCancel && STStockFlagUtil.getInstance().isBlackStock(stkMarket, stkCode) && "0".equals(entrustBs)){
            String blackContent = STStockFlagUtil.getInstance().getBlackStockContent(stkMarket, stkCode);
            if(StringUtils.isNotEmpty(blackContent)){
                blackStockTv.setText(blackContent);
            }
            blackStockTv.setVisibility(View.VISIBLE);
        }else {
            blackStockTv.setVisibility(View.GONE);
        }

        // 撤单状态下显示委托类型
        if(isCancel){
            tradeTypeLayout.setVisibility(View.VISIBLE);
            tradeType.setText("撤销" + trade_type);
        }else {
            tradeTypeLayout.setVisibility(View.GONE);
            tradeType.setText("");
        }
        return this;
    }

    public TradeConfirmDialog setMessageContent(String stockMarket,String stockName, String stockCode, String trade_type
            , String stock_price, String stock_amount, String entrustBs,
            String entrustWay,boolean isVenture) {
        setMessageContent(stockMarket,stockName, stockCode,trade_type,stock_price,stock_amount,entrustBs,isVenture);

        // 有委托方式时显示
        if(StringUtils.isNotEmpty(entrustWay)){
            entrustWayLayout.setVisibility(View.VISIBLE);
            entrustWayText.setText(entrustWay);
        }
        return this;
    }

    public TradeConfirmDialog setMessageContent(String stockMarket,String stockName, String stockCode, String trade_type
            , String stock_price, String stock_amount, String entrustBs,
            String entrustWay,String protocolSeatAmount,String specNo,String otherStockNo) {
        // Passes false for the venture flag, so this overload never shows the high-risk wording.
        // Each of the three protocol rows below is shown with its value, or hidden when
        // StringUtils.isNotEmpty rejects it.
        setMessageContent(stockMarket,stockName, stockCode,trade_type,stock_price,stock_amount,entrustBs,entrustWay,false);
        if(StringUtils.isNotEmpty(protocolSeatAmount)){
            seatNoLayout.setVisibility(View.VISIBLE);
            seatNoTv.setText(protocolSeatAmount);
        }else {
            seatNoLayout.setVisibility(View.GONE);
        }
        if(StringUtils.isNotEmpty(specNo)){
            specNoLayout.setVisibility(View.VISIBLE);
            specNoTv.setText(specNo);
        }else {
            specNoLayout.setVisibility(View.GONE);
        }
        if(StringUtils.isNotEmpty(otherStockNo)){
            otherStockLayout.setVisibility(View.VISIBLE);
            otherStockTv.setText(otherStockNo);
        }else {
            otherStockLayout.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * A null bean leaves every view untouched and still returns this. The bean's entrustName feeds
     * the title and the cancellation trade-type row.
     */
    public TradeConfirmDialog setMessageContent(StockDialogBean dialogBean){
        if(dialogBean != null){
            setMessageContent(dialogBean.stockMarket,dialogBean.stockName, dialogBean.stockCode,dialogBean.entrustName
                    ,dialogBean.entrustPrice,dialogBean.entrustAmount,dialogBean.entrustBs,dialogBean.entrustWay,dialogBean.isVentureStock);
            // The account row and the REITs tip are only handled in this overload; the others
            // never change them.
            if(StringUtils.isNotEmpty(dialogBean.stockAccount)){
                stockAccountLayout.setVisibility(View.VISIBLE);
                stockAccountTv.setText(dialogBean.stockAccount);
            }else {
                stockAccountLayout.setVisibility(View.GONE);
            }

            tradeReitsTv.setVisibility(dialogBean.isShowReits ? View.VISIBLE :View.GONE);
        }

        return this;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Height is adjusted only on gaining focus, when the decor view has been laid out and
        // getHeight reports a real size rather than zero.
        if(hasFocus) {
            setHeight();
        }
    }

    private void setHeight() {
        Window window = getWindow();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        // Caps the window at half the screen height. With a 2000 px screen, a 1200 px decor view
        // gets height 1000, while an 800 px one leaves params unchanged; setAttributes runs in
        // both cases.
        if(window.getDecorView().getHeight()>=(int)(dm.heightPixels*0.5)){
            params.height = (int)(dm.heightPixels*0.5);
        }
        window.setAttributes(params);
    }

    /**
     * Separate from setMessageContent and not reset by it, so callers must set it each time the
     * bond state changes.
     */
    public void setKCBKZZFlag(boolean isKZZ){
        if(isKZZ){
            String kzzTips = KzzStringUtil.getBondKCBMsg(getContext());
            kzzTv.setText(kzzTips);
            kzzTv.setVisibility(View.VISIBLE);
        }else {
            kzzTv.setVisibility(View.GONE);
        }

    }

    /**
     * Relabels the two tip rows for a lending confirmation. There is no call to restore the
     * original labels. The null checks allow for a layout that lacks these ids, in which case
     * findViewById returns null.
     */
    public void isBond(){
        if(firstTipTv != null){
            firstTipTv.setText("借出年利率");
        }
        if(secondTipTv != null){
            secondTipTv.setText("借出金额");
        }
    }

    /**
     * Runs inside every constructor, before onCreate, so the setters can be called straight after
     * construction. The listener field is already assigned at this point, because instance field
     * initializers run before the constructor body.
     */
    private void inflateViews() {
        setContentView(R.layout.trade_cancel_dialog_view);
        title = (TextView) findViewById(R.id.trade_title);
        stockName = (TextView) findViewById(R.id.trade_cancel_dialog_stock_name);
        stockCode = (TextView) findViewById(R.id.trade_cancel_dialog_stock_code);
        tradeTypeLayout = (LinearLayout) findViewById(R.id.trade_type_layout);
        tradeType = (TextView) findViewById(R.id.trade_type);
        entrustWayLayout = (LinearLayout) findViewById(R.id.ll_entrust_info);
        entrustWayText = (TextView) findViewById(R.id.trade_dialog_entrust_value);
        entrustPrice = (TextView) findViewById(R.id.trade_cancel_dialog_entrust_price);
        entrustAmount = (TextView) findViewById(R.id.trade_cancel_dialog_entrust_amount);
        stockAccountLayout = (LinearLayout) findViewById(R.id.ll_stock_account);
        stockAccountTv = (TextView) findViewById(R.id.trade_stock_account);
        seatNoLayout = (LinearLayout) findViewById(R.id.ll_protocol_seat);
        seatNoTv = (TextView) findViewById(R.id.protocol_seat_amount);
        specNoLayout = (LinearLayout) findViewById(R.id.ll_spec_no);
        specNoTv = (TextView) findViewById(R.id.ptotocol_spec_no);
        otherStockLayout = (LinearLayout) findViewById(R.id.ll_stock_no);
        otherStockTv = (TextView) findViewById(R.id.ptotocol_stock_no);
        kzzTv = (TextView) findViewById(R.id.trade_kcbkzz_text);
        tradeReitsTv=(TextView) findViewById(R.id.trade_reits_text);
        leftBtn = (Button) findViewById(R.id.dialog_left_btn);
        rightBtn = (Button) findViewById(R.id.dialog_right_btn);
        stWarning = (TextView) findViewById(R.id.trade_confirm_text);
        blackStockTv = (TextView) findViewById(R.id.trade_black_text);
        firstTipTv = (TextView) findViewById(R.id.first_tip_tv);
        secondTipTv = (TextView) findViewById(R.id.second_tip_tv);

        // Both buttons share one listener, which tells them apart by view id.
        leftBtn.setOnClickListener(listener);
        rightBtn.setOnClickListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The click handler disables and detaches the button it handles. Without re-enabling and
        // reattaching here, a dialog shown a second time would have dead buttons.
        leftBtn.setEnabled(true);
        leftBtn.setOnClickListener(listener);
        rightBtn.setEnabled(true);
        rightBtn.setOnClickListener(listener);
    }



    /**
     * Disabling and detaching the button before cancel() stops a second tap from firing while the
     * dialog is closing. The dialog is cancelled before the callback runs, so the callback sees it
     * already dismissing. cancel() also fires any OnCancelListener.
     */
    NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int id = v.getId();
            if(id == R.id.dialog_left_btn){
                leftBtn.setEnabled(false);
                leftBtn.setOnClickListener(null);
                cancel();
                if(callback != null){
                    callback.onLeftClick();
                }
            }else if(id == R.id.dialog_right_btn){
                rightBtn.setEnabled(false);
                rightBtn.setOnClickListener(null);
                cancel();
                if(callback != null){
                    callback.onRightClick();
                }
            }
        }
    };

    /**
     * May stay null; the buttons then only close the dialog.
     */
    private CustomAlertDialogCallback callback;
    public TradeConfirmDialog setDialogCallback(CustomAlertDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Left and right map to dialog_left_btn and dialog_right_btn; each method is called once per
     * click, after the dialog has been cancelled.
     */
    public interface CustomAlertDialogCallback{
        void onLeftClick();
        void onRightClick();
    }

}
