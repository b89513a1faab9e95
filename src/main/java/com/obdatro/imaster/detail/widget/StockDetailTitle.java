/*
 * Title bar for the quotation detail screen. initViews inflates the layout, finds its children and
 * wires search and previous/next buttons; the previous/next buttons act only when hosted by
 * QuotationDetailActivity. setScrollView snaps a MotionLayout between its two states as a
 * QuotationDetailScrollView scrolls. updateStockData shows the price, change and percent, colored
 * against the previous close. setTitleValue and loadInfo fill the name, code and marker icons, and
 * loadInfo also hands the loaded bean to a BeanCallback, which must be set before the response
 * arrives.
 */
package com.obdatro.imaster.detail.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;

import com.obdatro.basics.dot.Dot;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.detail.vertical.activities.QuotationDetailActivity;
import com.obdatro.imaster.market.MarketParamBean;
import com.obdatro.imaster.quotation.utils.JumpUtils;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.DisplayUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.DBFTimeBean;
import com.jalvirex.aqf.services.DBFTimeServiceImpl;
import com.jalvirex.aqf.utils.StockIconDisplayUtil;

import java.util.ArrayList;

public class StockDetailTitle extends LinearLayout {
    private int mType = -1;

    private ImageView btnBack;
    private TextView tvName;
    private ImageView iconType;
    private ImageView iconRegister;
    private ImageView iconMargin;
    private TextView tvCode;
    private MotionLayout motionLayout;

    private View btnSwitchLeft, btnSwitchRight;
    private ImageView btnSearch;
    private TextView tvPrice, tvUp, tvUpPer;
    private View btnDoubleClick;
    /**
     * Stays -1 until initViews sets it to 70 dp in pixels, which every constructor does before
     * setScrollView can be called.
     */
    private int scrollHeight = -1;

    public StockDetailTitle(Context context) {
        super(context);
        initViews(context);
    }

    public StockDetailTitle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public StockDetailTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_stock_detail_title, this);

        btnDoubleClick = findViewById(R.id.btn_double_click);
        scrollHeight = DisplayUtils.dip2px(getContext(), 70F);

        btnBack = (ImageView) findViewById(R.id.btn_back);
        tvName = (TextView) findViewById(R.id.tv_name);
        iconType = (ImageView) findViewById(R.id.icon_type);
        iconRegister = (ImageView) findViewById(R.id.icon_register);
        iconMargin = (ImageView) findViewById(R.id.icon_margin);
        tvCode = (TextView) findViewById(R.id.tv_code);
        motionLayout = (MotionLayout) findViewById(R.id.roll_text_view);

        btnSwitchLeft = findViewById(R.id.btn_switch_left);
        btnSwitchRight = findViewById(R.id.btn_switch_right);

        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvUp = (TextView) findViewById(R.id.tv_up);
        tvUpPer = (TextView) findViewById(R.id.tv_up_per);

        btnSearch = (ImageView)findViewById(R.id.btn_search);
        // Records event A020301 first, then opens search with FLAG_ACTIVITY_CLEAR_TOP.
        btnSearch.setOnClickListener(v -> {
            Dot.eventId("A020301").execute();
            if(getContext() != null){
                JumpUtils.jumpSearch(getContext(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        });

        // Captures the constructor's context, not getContext(), which goLeft and goRight then
        // type-check.
        btnSwitchLeft.setOnClickListener(v -> {
            goLeft(context);
        });

        btnSwitchRight.setOnClickListener(v -> {
            goRight(context);
        });
    }

    /**
     * Only makes the switch buttons visible; this class never hides them again.
     */
    public void setLoopBtnVisible(){
        btnSwitchLeft.setVisibility(VISIBLE);
        btnSwitchRight.setVisibility(VISIBLE);
    }

    private void goLeft(Context context){
        // Any other context, including a wrapper around that activity, makes the click do nothing.
        if(context instanceof QuotationDetailActivity) {
            ((QuotationDetailActivity) context).goLeft();
        }
    }

    private void goRight(Context context){
        if(context instanceof QuotationDetailActivity) {
            ((QuotationDetailActivity) context).goRight();
        }
    }

    public void setScrollView(QuotationDetailScrollView scrollView) {
        // NestedScrollView keeps a single scroll listener, so this replaces any listener set
        // before.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
                // Example: at density 3, scrollHeight is 210 px, so progress jumps to 1 once y
                // exceeds 189 and is 0 otherwise; no in-between frames are shown.
                float progress = (float) y / (float) scrollHeight > 0.9 ? 1f : 0f;
                motionLayout.setProgress(progress);
            }
        });
    }
    /**
     * 更新股票价格
     * @param price 当前价格
     * @param up 涨跌额
     * @param upPer 涨跌幅
     * @param prevPrice 昨收
     */
    public void updateStockData(String price, String up, String upPer, double prevPrice){
        // A null argument keeps that view's earlier text.
        if(price != null){
            tvPrice.setText(price);
        }
        if(up != null){
            tvUp.setText(up);
        }
        if(upPer != null){
            tvUpPer.setText(upPer + "%");
        }
        // Colors compare the shown price text with prevPrice. If that text does not parse, the
        // colors are left as they were.
        double priceNum = 0D;
        try {
            // Reads the text view, not the price argument, so a null price compares the earlier
            // text. A value such as "1,234.5" throws here.
            priceNum = Double.parseDouble(tvPrice.getText().toString());
        }catch (Exception numException){
            return;

        }
        // Example: shown "10.5" against prevPrice 10.2 gives red, 9.8 gives green, and exactly
        // 10.2 gives grey.
        if(priceNum > prevPrice){
            tvPrice.setTextColor(getContext().getResources().getColor(R.color.btn_color_red));
            tvUp.setTextColor(getContext().getResources().getColor(R.color.btn_color_red));
            tvUpPer.setTextColor(getContext().getResources().getColor(R.color.btn_color_red));
        }else if(priceNum < prevPrice) {
            tvPrice.setTextColor(getContext().getResources().getColor(R.color.btn_color_green));
            tvUp.setTextColor(getContext().getResources().getColor(R.color.btn_color_green));
            tvUpPer.setTextColor(getContext().getResources().getColor(R.color.btn_color_green));
        }else {
            tvPrice.setTextColor(getContext().getResources().getColor(R.color.text_color_gray_auxiliary));
            tvUp.setTextColor(getContext().getResources().getColor(R.color.text_color_gray_auxiliary));
            tvUpPer.setTextColor(getContext().getResources().getColor(R.color.text_color_gray_auxiliary));
        }
    }

    private MarketParamBean bean;

    public void setTitleValue(MarketParamBean bean){
        this.bean = bean;
        // When the name is null, neither name nor code is written, and the type icon is left
        // alone.
        if (this.bean.getName() != null) {
             tvName.setText(this.bean.getName());
            tvCode.setText(this.bean.getCode());

            // The type icon is set here only for plate types; loadInfo sets it for every loaded
            // bean.
            if (StockBean.isPlate(bean.getType())) {
                StockIconDisplayUtil.show(iconType, bean);
            }
        }
    }

    public void loadInfo(MarketParamBean bean, DBFTimeServiceImpl timeService) {
        // Market and code must be set on the service before getDataList, which then reports
        // through the callback.
        timeService.setMaket(bean.getMarket());
        timeService.setCode(bean.getCode());
        timeService.getDataList(0, new ICallBack() {
            @Override
            public void successCallBack(Object object) {
                // The result is expected to be an ArrayList of DBFTimeBean; only its first element
                // is used.
                ArrayList<DBFTimeBean> list = (ArrayList<DBFTimeBean>) object;
                DBFTimeBean dbfTimeBean = list.get(0);
                if (dbfTimeBean != null) {
                    // The callback runs before the views update, and is skipped when setCallback
                    // was never called.
                    if (callback != null) {
                        callback.flag(dbfTimeBean);
                    }
                    String strName = dbfTimeBean.getName();
                    tvName.setText(strName);

                    StockIconDisplayUtil.show(iconType, dbfTimeBean);
                    // 是否是注册制股票
                    if ("Y".equalsIgnoreCase(dbfTimeBean.getIsRegister())) {
                        if("SZ".equals(dbfTimeBean.getMarket())){
                            iconRegister.setVisibility(VISIBLE);
                        }else if (dbfTimeBean.isKcbStock()) {
                            iconRegister.setVisibility(GONE);
                        } else {
                            iconRegister.setVisibility(VISIBLE);
                        }
                    } else {
                        iconRegister.setVisibility(GONE);
                    }
                    // 是否是融资融券股票
                    if (dbfTimeBean.getMarginTradMarkType() > 0) {
                        iconMargin.setVisibility(VISIBLE);
                    } else {
                        iconMargin.setVisibility(GONE);
                    }
                }
            }

            @Override
            public void failCallBack(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Exposed so the host can attach its own handlers; this class sets none on these two views.
     */
    public ImageView getBackBtn() {
        return btnBack;
    }

    public View getBtnDoubleClick() {
        return btnDoubleClick;
    }

    private BeanCallback callback;
    public void setCallback(BeanCallback callback) {
        this.callback = callback;
    }
    public interface BeanCallback {
        void flag(DBFTimeBean bean);
    }
}
