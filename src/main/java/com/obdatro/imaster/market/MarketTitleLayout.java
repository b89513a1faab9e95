/*
 * Builds the title bar of a single-security quote page. It shows the name and code, the live price
 * figures, and a row with date, time and status. setType should be called before setTitleValue,
 * and setTitleValue before loadInfo, because the subtitle reads mType and chageTime dereferences
 * mBean. loadInfo points the DBF time service at the bean's market and code. When the asynchronous
 * result arrives, chageTime fills the date and time views, changeThreeMarketStatus may turn those
 * same two views into badges, and BeanCallback then receives the bean. Futures get no subtitle and
 * no top row.
 */
package com.obdatro.imaster.market;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.quotation.utils.JumpUtils;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.DisplayUtils;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.RollTextView;
import com.jalvirex.aqf.bean.DBFTimeBean;
import com.jalvirex.aqf.services.DBFTimeServiceImpl;
import com.jalvirex.aqf.utils.Arith;
import com.jalvirex.aqf.utils.StockTypeHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MarketTitleLayout extends LinearLayout {
    private ImageView mBackBtn;
    private LinearLayout mRltitletop;
    private ImageView mSMTimg;
    private ImageView mRegStockimg;
    private ImageView mLimitRatetv;
    private TextView mRlTopState;
    private TextView mRlTopDate;
    private TextView mRlTopTime;
    private TextView mRlTopNowtv;
    private TextView mRlTopUpAmountTv;
    private TextView mRlTopUpPercentTv;
    private RollTextView mRollText;
    private TextView mTitleView;
    private TextView mSubTitleView;

    private String mMarket = "";
    private String mCode = "";
    private MarketParamBean mBean;
    private ImageView btnSearch;
    /**
     * The default of -1 matches none of the special types checked later (17 and 31 to 42), so
     * until setType runs, chageTime and changeThreeMarketStatus treat the security as an ordinary
     * stock.
     */
    private int mType = -1;//类型(股票) -1
    private static final String TRANSACTIONS = "交易中";
    private static final String DIDNOTOPEN = "未开盘";
    private static final String CLOSED = "已收盘";
    private static final String CLOSEDATNOON = "午间休市";
    private static final String TEMPORARYSTOP = "临时停盘";
    private BeanCallback callback;
    /**
     * Public, and overwritten from the first time bean on each successful load. It stays -1 until
     * a load succeeds with a non-null first bean.
     */
    public int marginTradMarkType = -1;

    public MarketTitleLayout(Context context) {
        super(context);
        initViews(context);
    }

    public MarketTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MarketTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as parent attaches the layout's children directly to this
        // LinearLayout, which is why the findViewById calls below can find them.
        inflater.inflate(R.layout.toolbar_content_market, this);
        mBackBtn = (ImageView) findViewById(R.id.quntation_detial_wrap_back);

        mRollText = (RollTextView) findViewById(R.id.quntation_detial_wrap_rolltext);
        mRltitletop = (LinearLayout) findViewById(R.id.rl_title_detail_wrap_top);
        mSMTimg = (ImageView) findViewById(R.id.rl_title_detail_wrap_smt);
        mRegStockimg = (ImageView) findViewById(R.id.rl_title_img_register_stock);
        mLimitRatetv = (ImageView) findViewById(R.id.rl_title_tv_limit_rate);
        mRlTopState = (TextView) findViewById(R.id.rl_title_detail_wrap_state);
        mRlTopDate = (TextView) findViewById(R.id.rl_title_detail_wrap_date);
        mRlTopTime = (TextView) findViewById(R.id.rl_title_detail_wrap_time);
        mRlTopNowtv = (TextView) findViewById(R.id.rl_title_detail_wrap_pankou_now);
        mRlTopUpAmountTv = (TextView) findViewById(R.id.rl_title_detail_wrap_pankou_up);
        mRlTopUpPercentTv = (TextView) findViewById(R.id.rl_title_detail_wrap_pankou_uppercent);

        mTitleView = (TextView) findViewById(R.id.quntation_detial_wrap_title);
        mSubTitleView = (TextView) findViewById(R.id.quntation_detial_wrap_sub_title);

        btnSearch = (ImageView) findViewById(R.id.btn_search);

        mSMTimg.setBackgroundResource(R.color.transparent);
        mRegStockimg.setBackgroundResource(R.color.transparent);
        // Opens search with FLAG_ACTIVITY_CLEAR_TOP, and only while the view still has a context.
        btnSearch.setOnClickListener(view1 -> {
            if (getContext() != null) {
                JumpUtils.jumpSearch(getContext(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        });
    }

    /**
     * A null argument leaves that view's previous text in place, so callers may update one figure
     * at a time. The percent gets a '%' appended, so "1.25" shows as "1.25%".
     */
    public void updateStockData(String now, String up, String uppercent) {
        if (now != null) {
            mRlTopNowtv.setText(now);
        }
        if (up != null) {
            mRlTopUpAmountTv.setText(up);
        }
        if (uppercent != null) {
            mRlTopUpPercentTv.setText(uppercent + "%");
        }
    }

    public void setTitleValue(MarketParamBean bean) {
        // Kept for chageTime, which reads isBJStock from it on every call.
        mBean = bean;
        if (bean.getName() != null) {
            mTitleView.setText(bean.getName());
        }
        if (MarketCategory.parseType(bean.getType()) == MarketCategory.Futures) {
            mSubTitleView.setVisibility(View.GONE);
        } else {
            StringBuilder subTitle = new StringBuilder();
            if (bean.isBJStock()) {
                subTitle.append("BJ  ");
            } else if (!StockTypeHelper.isXsbStock(mType) && !StringUtils.isTrimEmpty(bean.getMarket())) {
                subTitle.append(bean.getMarket()).append("  ");
            }
            subTitle.append(bean.getCode());
            mSubTitleView.setText(subTitle.toString());
        }

    }

    public void loadInfo(final MarketParamBean bean, final DBFTimeServiceImpl dbf) {
        if (MarketCategory.parseType(bean.getType()) == MarketCategory.Futures) {
            // INVISIBLE rather than GONE keeps the row's space. The success callback below
            // re-shows the row only when it finds it INVISIBLE.
            mRltitletop.setVisibility(View.INVISIBLE);
        } else {
            // Market and code are written into the passed service before the request, so the
            // result belongs to this bean's security.
            dbf.setMaket(bean.getMarket());
            dbf.setCode(bean.getCode());
            dbf.getDataList(0, new ICallBack() {
                @Override
                public void successCallBack(Object result) {
                    // Only the first element of the result list is read.
                    ArrayList<DBFTimeBean> list = (ArrayList<DBFTimeBean>) result;
                    if (mRltitletop.getVisibility() == View.INVISIBLE) {
                        mRltitletop.setVisibility(View.VISIBLE);
                        // Centring is applied whenever the row is revealed after an earlier hide
                        // by a futures bean or a failed load.
                        mRltitletop.setGravity(Gravity.CENTER);
                    }
                    DBFTimeBean dbfTimeBean = list.get(0);
                    if (dbfTimeBean != null) {
                        marginTradMarkType = dbfTimeBean.getMarginTradMarkType();
                        // chageTime writes the date and time text first, then
                        // changeThreeMarketStatus may overwrite those same two views with badge
                        // labels. Swapping these calls would let the clock text win for those
                        // types.
                        chageTime(dbfTimeBean.getDBFTime(), dbfTimeBean.getTradeStatus());
                        changeThreeMarketStatus(dbfTimeBean.getTransferType(), dbfTimeBean.getGzfc());
                        // The listener is told only after the views are updated, and never on
                        // failure or when the first element is null.
                        if (callback != null) {
                            callback.flag(dbfTimeBean);
                        }
                    }
                }

                @Override
                public void failCallBack(String errorNum, String errorInfo) {
                    mRltitletop.setVisibility(View.INVISIBLE);
                    // Although the row is hidden, the empty strings still send chageTime to its
                    // last branch, which fills the row with the device clock unless the type is
                    // skipped.
                    chageTime("", "");
                }
            });
        }
    }

    private void isShowLimit20(DBFTimeBean bean) {
        int type1 = bean.getType();
        if (type1 == 3 || type1 == 4 || type1 == 11 || type1 == 12 || type1 == 19 || type1 == 20) {
            double limitUpRate = Arith.toDouble(Arith.keep4Decimal(bean.getLimitUpRate()));
            double limitDownRate = Arith.toDouble(Arith.keep4Decimal(bean.getLimitDownRate()));
            if (limitUpRate == limitDownRate && limitUpRate == 0.20) {
                mLimitRatetv.setVisibility(VISIBLE);
                mLimitRatetv.setImageResource(R.drawable.icon_percent20);
            } else {
                mLimitRatetv.setVisibility(View.GONE);
            }
        } else {
            mLimitRatetv.setVisibility(View.GONE);
        }
    }

    /**
     * Expects a "yyyy-MM-dd HH:mm:ss" string, parsed and reformatted in the default time zone, and
     * splits it into the time view and the date view. Null, "", "0" and "--" all fall back to the
     * current device time.
     */
    public void chageTime(String dbfTime, String status) {

        // mBean is dereferenced here, so setTitleValue must have run before any call, including
        // the one from the failure path.
        if ((mType >= 31 && mType <= 42) || mType == 17 || mBean.isBJStock()) {
            // date and time are not shown for these types
        } else if (dbfTime != null && !dbfTime.equals("") && !dbfTime.equals("0") && !dbfTime.equals("--")) {
            SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = sdFormat.parse(dbfTime);
                showTimenow(date.getTime());
                showDate(date.getTime());

            } catch (ParseException e) {
                e.printStackTrace();
                // An unparseable time falls back to the device clock, as the empty case does, so
                // the row is never left blank by bad input.
                showDate(new Date(System.currentTimeMillis()).getTime());
                showTimenow(System.currentTimeMillis());
            }
        } else {
            showDate(new Date(System.currentTimeMillis()).getTime());
            showTimenow(System.currentTimeMillis());
        }
    }

    /**
     * Applies only to type 17, types 31 to 42, or gzfc "3". The date view then shows the
     * transfer-mode label and the time view shows the tier label, both restyled as small badges.
     * For every other case, nothing is touched.
     */
    public void changeThreeMarketStatus(String transferType, String gzfc) {
        if (mType == 17 || "3".equals(gzfc) || (mType >= 31 && mType <= 42)) {
            // 5 dp is converted to pixels for the current screen density and used as horizontal
            // padding on both badges.
            int pd = DisplayUtils.dip2px(getContext(), 5);
            mRlTopDate.setPadding(pd, 0, pd, 0);
            mRlTopDate.setTextColor(Color.parseColor("#395173"));
            mRlTopDate.setBackgroundResource(R.drawable.bg_three_market_title);
            // The single-argument setTextSize takes sp units.
            mRlTopDate.setTextSize(9);
            // equalsIgnoreCase on the literal tolerates a null or lower-case code, so "m" matches
            // "M". A null or unknown code hides the date view.
            if ("T".equalsIgnoreCase(transferType)) {
                mRlTopDate.setText("协议转让");
            } else if ("M".equalsIgnoreCase(transferType)) {
                mRlTopDate.setText("做市交易");
            } else if ("B".equalsIgnoreCase(transferType)) {
                mRlTopDate.setText("连续竞价");
            } else if ("C".equalsIgnoreCase(transferType)) {
                mRlTopDate.setText("集合竞价");
            } else if ("O".equalsIgnoreCase(transferType)) {
                mRlTopDate.setText("其他方式");
            } else {
                mRlTopDate.setVisibility(View.GONE);
            }

            mRlTopTime.setPadding(pd, 0, pd, 0);
            mRlTopTime.setTextColor(Color.parseColor("#395173"));
            mRlTopTime.setBackgroundResource(R.drawable.bg_three_market_title);
            mRlTopTime.setTextSize(9);
            // gzfc is compared exactly. A null or unlisted value hides the time view instead of
            // labelling it.
            if ("1".equals(gzfc)) {
                mRlTopTime.setText("基础层");
            } else if ("2".equals(gzfc)) {
                mRlTopTime.setText("创新层");
            } else if ("3".equals(gzfc)) {
                mRlTopTime.setText("北交所");
            } else if ("0".equals(gzfc)) {
                mRlTopTime.setText("其他层");
            } else {
                mRlTopTime.setVisibility(View.GONE);
            }
        }
    }


    private void showTimenow(long time) {
        // A new formatter on each call, using the default time zone, so the output matches the
        // zone chageTime parsed in.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        this.mRlTopTime.setText(dateFormat.format(new Date(time)));
    }

    private void showDate(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.mRlTopDate.setText(dateFormat.format(new Date(time)));

    }

    private void showABPanState(String status) {
        String state = "未开盘";
        if ("SH".equalsIgnoreCase(mMarket)) {
            if ("C".equalsIgnoreCase(status) || "T".equalsIgnoreCase(status) || "U".equalsIgnoreCase(status) || "I".equalsIgnoreCase(status)) {
                state = "交易中";
            } else if ("B".equalsIgnoreCase(status)) {
                state = "午间休市";
            } else if ("E".equalsIgnoreCase(status)) {
                state = "已收盘";
            } else if ("P".equalsIgnoreCase(status) || "V".equalsIgnoreCase(status) || "M".equalsIgnoreCase(status) || "N".equalsIgnoreCase(status)) {
                state = "临时停盘";
            } else if (!"S".equalsIgnoreCase(status)) {
                state = "已收盘";
            }
        } else {
            if ("O".equalsIgnoreCase(status) || "T".equalsIgnoreCase(status) || "C".equalsIgnoreCase(status)) {
                state = "交易中";
            } else if ("B".equalsIgnoreCase(status)) {
                state = "午间休市";
            } else if ("E".equalsIgnoreCase(status)) {
                state = "已收盘";
            } else if ("H".equalsIgnoreCase(status) || "V".equalsIgnoreCase(status)) {
                state = "临时停盘";
            } else if (!"S".equalsIgnoreCase(status)) {
                state = "已收盘";
            }
        }
        this.mRlTopState.setText(state);
    }


    public ImageView getBackBtn() {
        // Returns the inflated back button. This class sets no click listener on it.
        return mBackBtn;
    }

    public RollTextView getRollTextView() {
        return mRollText;
    }

    /**
     * Receives the first time bean of each successful load.
     */
    public interface BeanCallback {
        public void flag(DBFTimeBean dbfTimeBean);
    }

    public void setCallback(BeanCallback callback) {
        this.callback = callback;
    }

    public void setMarketCode(String code) {
        this.mCode = code;
    }

    public void setMarketType(String market) {
        // Stored separately from the MarketParamBean market, which is the one setTitleValue and
        // loadInfo use.
        this.mMarket = market;
    }

    public void setType(int type) {
        // Read at call time by setTitleValue, chageTime and changeThreeMarketStatus, so set it
        // before those run.
        this.mType = type;
    }

}
