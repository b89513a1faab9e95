/*
 * Shows and edits the alert conditions for one security on three pages: price, five-minute rise
 * speed and daily change. Each page is a list of editable rows backed by StockWarnBean objects.
 * When the view is created, the screen fetches the latest price for a header line. On bind it
 * builds the pager, loads the saved alerts, sorts them onto pages by type and appends a blank row
 * to each page. Each row added is also kept in mStockWarnList, which saveStockWarn walks to build
 * one request of new or changed alerts plus ids to delete; a successful save reloads everything
 * from the server.
 */
package com.obdatro.imaster.market.warn;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.avoscloud.leanchatlib.event.UpdateMarketDataEvent;
import com.google.android.material.tabs.TabLayout;
import com.obdatro.imaster.THSMarketUtils;
import com.obdatro.imaster.market.MarketHelper;
import com.obdatro.imaster.market.MarketParamBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.BaseSwipeBackFragment;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.net.listener.BaseRequestListener;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.android.quotation_push.QuotationPushHelper;
import com.jalvirex.aqf.utils.Arith;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONArray;
import org.json.JSONObject;

public class StockWarnFragment extends BaseSwipeBackFragment {
    private static final String TAG = "StockWarnFragment";
    BaseTitle baseTitle;
    TextView tvStockBaseInfo;
    TextView tvSave;
    ViewPager pager;
    TabLayout tabLayout;
    PagerAdapter pagerAdapter;
    StockWarnView stockPriceWarnView;
    StockWarnView fiveMinuteWarnView;
    StockWarnView dayWarnView;

    Bundle mBundle;
    /**
     * Page order is price, five-minute, day, so a page index from the pager equals the matching
     * FIRST, SECOND or THIRD constant used by addStockWarn.
     */
    List<View> viewList = new ArrayList<>();
    private List<String> titles = new ArrayList();
    private String mCode = "";
    private String mMarket = "";
    private String mType = "";
    /**
     * Holds every bean added to any page, including rows later marked deleted, because
     * saveStockWarn needs their ids; it is emptied only by loadedStockWarnList.
     */
    List<StockWarnBean> mStockWarnList = new ArrayList<>();
    MarketParamBean mMarketBean;
    /**
     * Page indices, in the same order as viewList and titles.
     */
    public final static int FIRST = 0;
    public final static int SECOND = 1;
    public final static int THIRD = 2;
    /**
     * Raw strings from the latest-price response, passed on to setStockBaseInfo.
     */
    private String price,float_chg;

    UpdateMarketDataEvent latestMarketDataEvent;
    private double yesterdayPrice;

    /**
     * Copies only the market parameters and latest market info from the caller's bundle; with a
     * null bundle the fragment gets empty arguments.
     */
    public static SupportFragment newInstance(Bundle bundle) {
        Bundle newBundle = new Bundle();
        if (bundle != null) {
            MarketHelper.transferMarketParam(newBundle, bundle);
            MarketHelper.transferLatestMarketInfo(newBundle, bundle);
        }
        SupportFragment fragment = new StockWarnFragment();
        fragment.setArguments(newBundle);
        return fragment;
    }
    public StockWarnFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stock_warn, container, false);
        initViews(rootView);
        mBundle = getArguments();
        mMarketBean = MarketHelper.parseMarketParam(mBundle);
        mCode = mMarketBean.getCode();
        mMarket = mMarketBean.getMarket();
        // initData sends mCode and mMarket, so they must be read from the arguments first; its
        // callback writes into tvStockBaseInfo, which initViews has already found.
        initData();
        mType = String.valueOf(mMarketBean.getType());
        // Resize mode lets the window shrink when the keyboard opens, so the edit rows stay
        // reachable; onDestroyView sets the mode back.
        _mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return rootView;
    }

    /**
     * Fetches the latest price for the header; a failed request leaves the header as the layout
     * set it.
     */
    private void initData() {
        JSONObject jo = new JSONObject();
        NetUtils.addToken(jo, getContext());
        try {
            jo.put("market", mMarket);
            jo.put("stkcode", mCode);
        } catch (Exception e) {
        }
        QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "trade/get-new-price", jo, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String showMsg, JSONObject response) {
                JSONObject datapond = response.optJSONObject("data");
                // A missing data object or empty price skips the header update, since
                // setStockBaseInfo parses price as a BigDecimal.
                if (datapond == null || TextUtils.isEmpty(datapond.optString("price"))) {
                    return;
                }
                price = datapond.optString("price");
                float_chg = datapond.optString("float_chg");
                setStockBaseInfo(price,float_chg);
            }

            @Override
            public void onRequestFail(String errMsg) {

            }
        });
    }

    private void initViews(View rootView) {
        baseTitle = (BaseTitle) rootView.findViewById(R.id.baseTitle);
        tvStockBaseInfo = (TextView) rootView.findViewById(R.id.tv_stock_base_info);
        tvSave = (TextView) rootView.findViewById(R.id.tv_save);
        pager = (ViewPager) rootView.findViewById(R.id.view_pager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the resize mode set in onCreateView, so screens shown after this one keep their
        // own keyboard behaviour.
        _mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        stockPriceWarnView = new PriceWarnView(getContext());
        fiveMinuteWarnView = new LimitRateWarnView(getContext());
        dayWarnView = new LimitRateWarnView(getContext());
        titles.add("股票价格");
        titles.add("5分钟涨速");
        titles.add("日涨跌幅");
        viewList.add(stockPriceWarnView);
        viewList.add(fiveMinuteWarnView);
        viewList.add(dayWarnView);
        pagerAdapter = new ViewAdapter(viewList, titles);
        pager.setAdapter(pagerAdapter);
        tabLayout.addTab(tabLayout.newTab().setText(pagerAdapter.getPageTitle(0)));
        tabLayout.addTab(tabLayout.newTab().setText(pagerAdapter.getPageTitle(1)));
        tabLayout.addTab(tabLayout.newTab().setText(pagerAdapter.getPageTitle(2)));
        // Links tab selection and swiping, so the current pager item is the page the user sees.
        tabLayout.setupWithViewPager(pager);
        baseTitle.setTitleContent("提醒");
        baseTitle.setRightText("添加");
        baseTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible page index picks the alert type; isClick true makes a full page show
                // the limit prompt instead of failing silently.
                addStockWarn(pager.getCurrentItem(), null, true);
            }
        });
        baseTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressedSupport();
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveStockWarn();
            }
        });
        // Loading runs after the three views exist, because loadedStockWarnList writes rows into
        // each of them.
        loadStockWarnList();
    }

    /**
     * Requests the saved alerts for this security and replaces all three pages with them on
     * success.
     */
    public void loadStockWarnList() {
        JSONObject jo = new JSONObject();
        NetUtils.addToken(jo, getContext());
        try {
            jo.put("stkcode", mMarketBean.getCode());
            // The market code is converted by THSMarketUtils for this request.
            jo.put("market", THSMarketUtils.transferTHSMarket(mMarketBean.getMarket()));
            jo.put("stktype", mMarketBean.getType());
        } catch (Exception e) {
        }
        QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "trade/getstkwarninfos", jo, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String showMsg, JSONObject response) {
                // A non-zero code or a failed request leaves the current rows untouched.
                if (code == 0) {
                    JSONArray dataArray = response.optJSONArray("data");
                    List<StockWarnBean> warnList = StockWarnBean.format(dataArray);
                    loadedStockWarnList(warnList);
                }
            }

            @Override
            public void onRequestFail(String errMsg) {
            }
        });
    }

    /**
     * Rebuilds all three pages from scratch: the views and mStockWarnList are cleared first, so
     * rows from an earlier load or unsaved edits do not survive.
     */
    private void loadedStockWarnList(List<StockWarnBean> warnList) {
        stockPriceWarnView.setItemList(null);
        fiveMinuteWarnView.setItemList(null);
        dayWarnView.setItemList(null);
        mStockWarnList.clear();
        if (warnList != null && !warnList.isEmpty()) {
            for (StockWarnBean warn : warnList) {
                // Beans whose type matches none of the three cases are not shown and are not kept
                // for saving.
                switch (warn.getWarnType()) {
                    case STOCK:
                        addStockWarn(FIRST, warn, false);
                        break;
                    case FIVE_MINUTE:
                        addStockWarn(SECOND, warn, false);
                        break;
                    case DAY:
                        addStockWarn(THIRD, warn, false);
                        break;
                }
            }
        }
        // each page always ends with one empty entry for new input
        addStockWarn(FIRST, null, false);
        // These blank rows pass the same cap as loaded ones, so a page already holding
        // MAX_STOCK_WARN_PRE_TYPE rows gets no blank row, with no prompt because isClick is false.
        addStockWarn(SECOND, null, false);
        addStockWarn(THIRD, null, false);
    }

    /**
     * Adds one row to the page at position, stamping the bean with that page's warn type; a
     * position other than the three constants does nothing.
     */
    private void addStockWarn(int position, StockWarnBean bean, boolean isClick) {
        if (bean == null) {
            // A null bean becomes a blank alert for this security; if the page is full, it is
            // dropped without being kept.
            bean = new StockWarnBean(mMarketBean.getCode(), mMarketBean.getMarket(), mMarketBean.getTypeStr());
        }
        switch (position) {
            case FIRST:
                // The count covers rows from loads and clicks alike, so with 5 rows present, 5 < 5
                // fails: a click shows alertLimitPrompt and a load adds nothing.
                if (stockPriceWarnView.getItemViewCount() < MAX_STOCK_WARN_PRE_TYPE) {
                    bean.setType(StockWarnBean.WarnType.STOCK.type);
                    stockPriceWarnView.addItemView(bean);
                    mStockWarnList.add(bean);
                } else if (isClick) {
                    alertLimitPrompt();
                }
                break;
            case SECOND:
                if (fiveMinuteWarnView.getItemViewCount() < MAX_STOCK_WARN_PRE_TYPE) {
                    bean.setType(StockWarnBean.WarnType.FIVE_MINUTE.type);
                    fiveMinuteWarnView.addItemView(bean);
                    mStockWarnList.add(bean);
                } else if (isClick) {
                    alertLimitPrompt();
                }
                break;
            case THIRD:
                if (dayWarnView.getItemViewCount() < MAX_STOCK_WARN_PRE_TYPE) {
                    bean.setType(StockWarnBean.WarnType.DAY.type);
                    dayWarnView.addItemView(bean);
                    mStockWarnList.add(bean);
                } else if (isClick) {
                    alertLimitPrompt();
                }
                break;
        }
    }

    private void alertLimitPrompt() {
        UIUtil.showToastDialog(_mActivity, "每类预警条目添加的上限为" + MAX_STOCK_WARN_PRE_TYPE + "条");
    }

    /**
     * Builds one request from mStockWarnList: live rows go into warns as JSON and deleted rows
     * that exist on the server go into del_ids.
     */
    private void saveStockWarn() {
        JSONObject jo = new JSONObject();
        NetUtils.addToken(jo, getContext());
        try {
            JSONArray warns = new JSONArray();
            JSONArray del_ids = new JSONArray();
            for (StockWarnBean bean : mStockWarnList) {
                // A live row whose toJsonObj returns null stops the whole save with a prompt, so
                // no other row is sent either.
                if (!bean.isDel()) {
                    JSONObject jo2 = bean.toJsonObj();
                    if (jo2 != null) {
                        warns.put(jo2);
                    } else {
                        UIUtil.showToastDialog(getActivity(), "股票价格不能为0");
                        return;
                    }
                } else if (bean.isDel() && !bean.isNew()) {
                    del_ids.put(bean.getId());
                }
            }
            // With no live rows and no deletions, nothing is sent.
            if (warns.length() <= 0 && del_ids.length() <= 0) {
                Log.w(TAG, "还没有设置预警条件");
                return;
            }
            jo.put("stkcode", mMarketBean.getCode());
            // The market is sent as stored in the bean, while loadStockWarnList passes it through
            // THSMarketUtils.
            jo.put("market", mMarketBean.getMarket());
            jo.put("stktype", mMarketBean.getType());
            jo.put("del_ids", del_ids);
            jo.put("warns", warns);
        } catch (Exception e) {
        }
        QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "trade/addstkwarning", jo, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String showMsg, JSONObject response) {
                if (code == 0) {
                    // Reloading replaces the pages with the server's state, so rows deleted here
                    // disappear and newly saved rows come back with their server data.
                    loadStockWarnList();
                    UIUtil.showToastDialog(_mActivity, "保存成功");
                } else {
                    UIUtil.showToastDialog(_mActivity, "保存失败");
                }
            }

            @Override
            public void onRequestFail(String errMsg) {
                UIUtil.showToastDialog(_mActivity, "保存失败");
            }
        });
    }

    /**
     * Pages are a fixed list of prebuilt views, so a page removed by the pager keeps its rows and
     * input when it is shown again.
     */
    private class ViewAdapter extends PagerAdapter {
        private List<View> viewList;
        private List<String> titles;

        public ViewAdapter(List<View> viewList, List<String> titles) {
            this.viewList = viewList;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view itself is the key object, which is why isViewFromObject compares by
            // identity.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Marks a row deleted and removes it from its page, but the bean stays in mStockWarnList so
     * saveStockWarn can report its id; only a row not yet marked deleted asks for confirmation.
     */
    private void delStockWarn(StockWarnBean bean, StockWarnView<StockWarnBean> warnView) {
        if (!bean.isDel()) {
            CustomAlertDialog.buildBy(getContext(), "确认删除此预警条件?", new CustomAlertDialog.CustomAlertDialogCallback() {
                @Override
                public void onRightClick() {
                    bean.delWarn();
                    warnView.delItemView(bean);
                }

                @Override
                public void onLeftClick() {
                }
            }).setBtnTextColor(R.color.color_blue_main).show();
        } else {
            // An already-deleted bean is processed again without asking.
            bean.delWarn();
            warnView.delItemView(bean);
        }
    }

    /**
     * Row view for the five-minute and daily pages: a numeric field, an up/down direction toggle
     * and a delete control.
     */
    private class LimitRateWarnView extends StockWarnView<StockWarnBean> {
        public LimitRateWarnView(Context context) {
            super(context);
        }

        @Override
        public int getItemViewLayoutResId() {
            return R.layout.view_item_warn_stock_limit_rate;
        }

        @Override
        protected void updateItemView(View convertView, final StockWarnBean itemBean) {
            final EditText etWarn = (EditText) $(convertView, R.id.et_warn_val);
            TextView tvSwitchNegative = (TextView) $(convertView, R.id.tv_del_warn);
            final ImageView imgRiseRate = (ImageView) $(convertView, R.id.img_switch_rise_rate);
            // One focus listener instance is shared by all rows of this view.
            etWarn.setOnFocusChangeListener(onFocusChangeListener);
            // New rows keep an empty field so the layout's hint stays visible.
            if (!itemBean.isNew()) {
                etWarn.setText(itemBean.getValue());
            }
            changeColor(etWarn, itemBean.isRateUp());
            etWarn.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // keep at most four decimal places
                    if (charSequence.toString().contains(".")) {
                        // For "1.23456", indexOf('.') is 1 and 7 - 1 - 1 = 5 > 4, so the text is
                        // cut to subSequence(0, 6) = "1.2345".
                        if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 4) {
                            charSequence = charSequence.toString()
                                    .subSequence(0,
                                            charSequence.toString().indexOf(".") + 5);
                            // setText calls this watcher again with the cut text, and that nested
                            // call stores the value before this one continues.
                            etWarn.setText(charSequence);
                            etWarn.setSelection(charSequence.length());
                        }
                    }
                    // A lone "." becomes "0.", with the cursor after the dot.
                    if (charSequence.toString().trim().substring(0).equals(".")) {
                        charSequence = "0" + charSequence;
                        etWarn.setText(charSequence);
                        etWarn.setSelection(2);
                    }

                    // no further digits after a leading zero
                    if (charSequence.toString().startsWith("0")
                            && charSequence.toString().trim().length() > 1) {
                        // For "05" the second character is not ".", so the field is reset to "0";
                        // the nested call made by setText stores "0", and this call returns before
                        // storing "05".
                        if (!charSequence.toString().substring(1, 2).equals(".")) {
                            etWarn.setText(charSequence.subSequence(0, 1));
                            etWarn.setSelection(1);
                            return;
                        }
                    }
                    String value = charSequence.toString();
                    // The bean is updated on every accepted change; nothing is sent until
                    // saveStockWarn runs.
                    itemBean.setValue(value);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            imgRiseRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The direction flag lives in the bean, so the icon and text colour are
                    // refreshed from it after each switch.
                    itemBean.switchRiseRate();
                    imgRiseRate.setImageResource(itemBean.isRateUp() ? R.drawable.warn_up : R.drawable.warn_down);
                    changeColor(etWarn, itemBean.isRateUp());
                }
            });
            imgRiseRate.setImageResource(itemBean.isRateUp() ? R.drawable.warn_up : R.drawable.warn_down);
            tvSwitchNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delStockWarn(itemBean, LimitRateWarnView.this);
                }
            });
        }

        /**
         * Red text for the rising direction and green for the falling one, matching the toggle
         * icon.
         */
        private void changeColor(EditText et, boolean isRateUp) {
            if (isRateUp)
                et.setTextColor(getResources().getColor(R.color.text_color_red));
            else
                et.setTextColor(getResources().getColor(R.color.text_color_green));
        }

        /**
         * On focus, an empty field moves its hint into the view's tag and clears it; a field with
         * text puts the cursor at the end. On losing focus, an empty field gets the stashed hint
         * back.
         */
        View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (view instanceof EditText) {
                    EditText et = (EditText) view;
                    if (b) {
                        if (et.getText().length() <= 0) {
                            et.setTag(et.getHint().toString());
                            et.setHint("");
                        } else {
                            et.setSelection(et.getText().length());
                        }
                    } else {
                        if (et.getText().length() <= 0) {
                            if (et.getTag() != null)
                                et.setHint(et.getTag().toString());
                        }
                    }
                }
            }
        };


    }

    /**
     * Row view for the price page: a numeric field and a delete control, with no direction toggle.
     */
    private class PriceWarnView extends StockWarnView<StockWarnBean> {
        public PriceWarnView(Context context) {
            super(context);
        }

        @Override
        public int getItemViewLayoutResId() {
            return R.layout.view_item_warn_stock_price;
        }

        @Override
        protected void updateItemView(View convertView, final StockWarnBean itemBean) {
            final EditText etWarn = (EditText) $(convertView, R.id.et_warn_val);
            TextView tvSwitchNegative = (TextView) $(convertView, R.id.tv_del_warn);
            etWarn.setOnFocusChangeListener(onFocusChangeListener);
            // New rows keep an empty field so the hint shows.
            if (!itemBean.isNew()) {
                etWarn.setText(itemBean.getValue());
            }
            etWarn.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // keep at most four decimal places
                    if (charSequence.toString().contains(".")) {
                        // Applies the same input rules as the rate rows: at most four decimals, a
                        // lone "." becomes "0.", and a leading zero may only be followed by ".".
                        if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 4) {
                            charSequence = charSequence.toString()
                                    .subSequence(0,
                                            charSequence.toString().indexOf(".") + 5);
                            etWarn.setText(charSequence);
                            etWarn.setSelection(charSequence.length());
                        }
                    }
                    if (charSequence.toString().trim().substring(0).equals(".")) {
                        charSequence = "0" + charSequence;
                        etWarn.setText(charSequence);
                        etWarn.setSelection(2);
                    }

                    // no further digits after a leading zero
                    if (charSequence.toString().startsWith("0")
                            && charSequence.toString().trim().length() > 1) {
                        if (!charSequence.toString().substring(1, 2).equals(".")) {
                            etWarn.setText(charSequence.subSequence(0, 1));
                            etWarn.setSelection(1);
                            return;
                        }
                    }
                    String value = charSequence.toString();
                    itemBean.setValue(value);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            tvSwitchNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion goes through delStockWarn, so the bean stays in mStockWarnList for
                    // the next save.
                    delStockWarn(itemBean, PriceWarnView.this);
                }
            });
        }

        View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (view instanceof EditText) {
                    EditText et = (EditText) view;
                    if (b) {
                        if (et.getText().length() <= 0) {
                            et.setTag(et.getHint().toString());
                            et.setHint("");
                        } else {
                            et.setSelection(et.getText().length());
                        }
                    } else {
                        // The hint comes back only if a stashed one exists from an earlier focus
                        // on an empty field.
                        if (TextUtils.isEmpty(et.getText().toString()) && et.getTag() != null) {
                            et.setHint(et.getTag().toString());
                        }
                    }
                }
            }
        };
    }

    /**
     * Shows the name, float_chg, and price scaled by 100 and cut to two places with a percent
     * sign. Both coloured parts take their colour from the sign of price: "0.01234" gives 1.23400,
     * cut down to "1.23%", in the up colour. price must parse as a decimal.
     */
    public void setStockBaseInfo(String price,String float_chg) {
        tvStockBaseInfo.setText(StringUtil.htmlFormat(mMarketBean.getName() + " "
                + StringUtil.colorWrap(float_chg, formatStockInfo(price)) + " "
                + StringUtil.colorWrap(new BigDecimal(price).multiply(new BigDecimal(100)).setScale(2, RoundingMode.DOWN) + "%", formatStockInfo(price))));

    }

    /**
     * Picks a colour by sign: above zero gives the up colour, below zero gives the down colour,
     * and exactly zero keeps sPricelowColor. For example, "-0.5" gives the down colour.
     */
    private String formatStockInfo(String data) {
        double result = Arith.toDouble(data);
        String color = QuotationConfigUtils.sPricelowColor;
        if (0 < result) {
            color = QuotationConfigUtils.sPriceUpColor;
        } else if (0 > result) {
            color = QuotationConfigUtils.sPriceDownColor;
        }
        return color;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Registers for push quotes on this security, except that types 7 and 15 register the fixed
     * codes "000001" and "000002" under market "TS" instead.
     */
    private void initPush() {
        String market = mMarketBean.getMarket();
        String code = mMarketBean.getCode();
        if (mMarketBean.getType() == 7) {
            code = "000001";
            market = "TS";
        } else if (mMarketBean.getType() == 15) {
            code = "000002";
            market = "TS";
        }
        QuotationPushHelper.registerPush(getContext(), market, code);
    }

    /**
     * Highest number of rows one page may hold, checked by addStockWarn and quoted in
     * alertLimitPrompt.
     */
    public final static int MAX_STOCK_WARN_PRE_TYPE = 5;
}
