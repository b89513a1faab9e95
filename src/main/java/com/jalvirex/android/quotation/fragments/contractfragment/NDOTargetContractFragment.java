/*
 * Shows the option contracts of one underlying stock for one expiry month and one side, subscribe
 * or put-option, loaded in two chained requests. The market and code come from the fragment
 * arguments. The time-list service fetches the expiry months; on success, or whenever its observer
 * pushes new data, the first month becomes the selected deadline and the contract-list service
 * fetches contracts filtered by mIspc and mDeadlineMonth. A controller built with this fragment
 * receives the click, item-click and checked-change events, and the public methods below let it
 * update the filters and reload. Loading, error and list views swap visibility as requests start,
 * fail or finish, and both services follow the fragment's resume and pause.
 */
package com.jalvirex.android.quotation.fragments.contractfragment;

import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.adapters.NDOTargetContractListAdapter;
import com.jalvirex.android.quotation.adapters.NDOTargetContractTimeAdapter;
import com.jalvirex.android.quotation.controllers.NDOTargetContractFragmentController;
import com.jalvirex.android.quotation.fragments.BasicStockDetailFragment;
import com.jalvirex.android.quotation.views.ListInScrollView;
import com.jalvirex.aqf.bean.NDOContractBean;
import com.jalvirex.aqf.bean.NDOTargetContractTimeBean;
import com.jalvirex.aqf.bean.ThemePlan;
import com.jalvirex.aqf.bean.parameter.NDOTargetContractListServiceParam;
import com.jalvirex.aqf.bean.parameter.NDOTargetContractTimeListServiceParam;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.NDOTargetContractListServiceImpl;
import com.jalvirex.aqf.services.NDOTargetContractTimeListServiceImpl;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Description: 标的合约列表
 */

public class NDOTargetContractFragment extends BasicStockDetailFragment {

    /**
     * Filled from the fragment arguments in onCreateView; Bundle.getString yields null for a
     * missing key, so these can end up null despite the empty defaults.
     */
    private String mName = "";
    private String mCode = "";
    private String mMarket = "";
    private String mType = "";

    /**
     * Panels swapped with the contract list by showLoading, showLoadingError and loadingFinish, so
     * that one of the three states is shown at a time.
     */
    private LinearLayout mLoading = null;
    private LinearLayout mLoadingError = null;

    private ProgressBar mProgressBar = null;

    /**
     * The checked button of this group decides mIspc through changeIspc.
     */
    private RadioGroup mNDORadioGroup;
    private RadioButton mSubscribeRB = null;
    private RadioButton mPutOptionRB = null;
    private View mRadioLine = null;

    /**
     * Expiry-month picker: the text shows the current month, and the list with its surrounding
     * layout opens and closes as a pair.
     */
    private LinearLayout mSelectLl = null;
    private TextView mSelectTv = null;
    private RelativeLayout mSelectTimeRl = null;
    private ImageView mSelectIv = null;
    private View mSelectLine = null;
    private ListView mSelectTimeLv = null;
    private NDOTargetContractTimeAdapter mSelectTimeAdapter = null;
    /**
     * Expiry months from the time service; the row callback and setSelectTvText both index it by
     * position, so it must be the same list the adapter holds.
     */
    private ArrayList<NDOTargetContractTimeBean> mSelectContractTimeList = null;

    private ListInScrollView mContractLv = null;
    /**
     * Contracts from the latest successful contract request, read by position in the row callback.
     */
    private ArrayList<NDOContractBean> mContractList = null;
    private NDOTargetContractListAdapter mContractAdapter = null;

    /**
     * Created once in initObject and kept across view re-creation; started and stopped by
     * onFragmentResume and onFragmentPause.
     */
    private NDOTargetContractTimeListServiceImpl mServiceTime = null;
    private NDOTargetContractListServiceImpl mServiceContractList = null;

    private NDOTargetContractFragmentController mController = null;

    /**
     * Request filters read by initContractList at call time: mIspc is "1" for subscribe and "0"
     * for put-option, and mDeadlineMonth is the month of the selected expiry entry.
     */
    private String mIspc = null;
    private String mDeadlineMonth = null;


    /**
     * The order matters: views must be found before anything touches them, and initObject must run
     * before initData and setListeners, which use the services, adapters and controller. initData
     * runs before initViews checks the subscribe button, so its changeIspc call leaves mIspc at
     * "1" unless the layout already checks a button.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the inflater does not apply the root's layout_*
        // attributes.
        View root = inflater.inflate(R.layout.fragment_ndo_target_contract_layout, null);
        Bundle bundle = getArguments();
        mName = bundle.getString("stockName");
        mMarket = bundle.getString("stockMarket");
        mCode = bundle.getString("stockCode");
        mType = bundle.getString("stockType");
        findViews(root);
        initObject();
        initData();
        setListeners();
        initViews();
        setTheme();
        return root;
    }

    @Override
    protected void findViews(View v) {

        mLoading = (LinearLayout) v.findViewById(R.id.fragment_ndo_target_contract_list_loading);
        mLoadingError = (LinearLayout) v.findViewById(R.id.fragment_ndo_target_contract_list_loading_error);

        mNDORadioGroup = (RadioGroup) v.findViewById(R.id.fragment_ndo_target_contract_radiogroup);

        mRadioLine = v.findViewById(R.id.fragment_ndo_target_contract_radio_line);

        mSelectLl = (LinearLayout) v.findViewById(R.id.fragment_ndo_target_contract_time_ll);
        mSelectTv = (TextView) v.findViewById(R.id.fragment_ndo_target_contract_time_tv);

        mSelectTimeLv = (ListView) v.findViewById(R.id.fragment_ndo_target_contract_time_lv);

        mSelectTimeRl = (RelativeLayout) v.findViewById(R.id.fragment_ndo_target_contract_time_rl);
        mSelectIv = (ImageView) v.findViewById(R.id.fragment_ndo_target_contract_time_iv);

        mSelectLine = v.findViewById(R.id.fragment_ndo_target_contract_select_line);

        mContractLv = (ListInScrollView) v.findViewById(R.id.fragment_ndo_target_contract_lv);

        mProgressBar = (ProgressBar) v.findViewById(R.id.fragment_ndo_target_contract_progressbar);
    }

    @Override
    public void changeColor(int new_color) {
        // Color.parseColor throws IllegalArgumentException if a configured colour string is
        // malformed.
        int redColor = Color.parseColor(QuotationConfigUtils.sPriceUpColor);
        int greenColor = Color.parseColor(QuotationConfigUtils.sPriceDownColor);
        int grayColor = Color.parseColor(QuotationConfigUtils.sPriceNorColor);
        int radioBtnBgResId = R.drawable.theme_blue_selector_radiobutton_threeline_bg;// 背景
        int radioBtnTxtId = R.drawable.theme_red_selector_radiobutton_textcolor;// 字体


        if (new_color == redColor) {
            radioBtnBgResId = R.drawable.theme_red_selector_radiobutton_threeline_bg;
            radioBtnTxtId = R.drawable.theme_red_selector_radiobutton_textcolor;
        } else if (new_color == greenColor) {
            radioBtnBgResId = R.drawable.theme_green_selector_radiobutton_threeline_bg;
            radioBtnTxtId = R.drawable.theme_green_selector_radiobutton_textcolor;
        } else if (new_color == grayColor){
            radioBtnBgResId = R.drawable.theme_gray_selector_radiobutton_threeline_bg;
            radioBtnTxtId = R.drawable.theme_gray_selector_radiobutton_textcolor;
        }

        // If the text selector cannot be parsed, the stack trace is printed and neither button is
        // restyled.
        try {
            XmlResourceParser parser = getResources().getXml(radioBtnTxtId);
            ColorStateList csl = ColorStateList.createFromXml(getResources(), parser);
            parser.close();

            ((RadioButton)mNDORadioGroup.findViewById(R.id.fragment_ndo_target_contract_radio_subscribe)).setBackgroundResource(radioBtnBgResId);
            ((RadioButton)mNDORadioGroup.findViewById(R.id.fragment_ndo_target_contract_radio_subscribe)).setTextColor(csl);
            ((RadioButton)mNDORadioGroup.findViewById(R.id.fragment_ndo_target_contract_radio_putoption)).setBackgroundResource(radioBtnBgResId);
            ((RadioButton)mNDORadioGroup.findViewById(R.id.fragment_ndo_target_contract_radio_putoption)).setTextColor(csl);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListeners() {
        // Later pushes from the time service go to mSelectTimeObserver, which resets the selected
        // month and reloads the contracts.
        mServiceTime.registDataObserver(mSelectTimeObserver);

        // click
        registerListener(7974913, mSelectTimeRl, mController);
        // All views share the single controller made in initObject, so initObject must have run
        // first.
        registerListener(7974913, mSelectTv, mController);
        // item click
        registerListener(7974916, mSelectTimeLv, mController);
        registerListener(7974916, mContractLv, mController);
        // checked change
        registerListener(7974914, mNDORadioGroup, mController);
    }

    @Override
    protected void initData() {
        // Only the time request is started here; its success handler chains the contract request,
        // so contracts are always asked for with a month taken from a fresh expiry list.
        showLoading();
        // Resets the filter to "1" for the subscribe button, which initViews checks by default,
        // then follows whichever button is currently checked.
        mIspc = "1"; // 认购
        changeIspc();
        NDOTargetContractTimeListServiceParam param = new NDOTargetContractTimeListServiceParam();
        param.setMarket(mMarket);
        param.setStockCode(mCode);
        mServiceTime.setNDOTargetContractTimeListParam(param);
        mServiceTime.getDataList(1, new ICallBack() {
            @Override
            public void successCallBack(Object obj) {
                // setSelectTimeData must come first because it sets mDeadlineMonth, which
                // initContractList sends as a filter.
                setSelectTimeData(obj);
                initContractList();
            }

            @Override
            public void failCallBack(String errorCode, String errorMsg) {
                // A failed time request ends the chain, and no contract request is made.
                showLoadingError();
            }
        });
    }

    /**
     * 初始化标的合约列表
     */
    public void initContractList() {
        // Public so the controller can reload after the side or month changes; callers must update
        // mIspc or mDeadlineMonth first. It does not call showLoading, so the old list stays
        // visible while the new request runs.
        NDOTargetContractListServiceParam param = new NDOTargetContractListServiceParam();
        param.setMarket(mMarket);
        param.setStockCode(mCode);
        param.setIspc(mIspc);
        param.setDeadlineMonth(mDeadlineMonth);
        mServiceContractList.setNDOTargetContractTimeListParam(param);
        mServiceContractList.getDataList(1, new ICallBack() {
            @Override
            public void successCallBack(Object obj) {
                setContractListData(obj);
                // The list becomes visible only after the new data is in the adapter.
                loadingFinish();
            }

            @Override
            public void failCallBack(String errorCode, String errorMsg) {
                // On failure the list is hidden behind the error panel until a later request
                // succeeds.
                showLoadingError();
            }
        });
    }

    private void initObject() {
        // Services are created only when missing, while the adapters and controller are rebuilt on
        // every call so that they bind to the newly inflated views.
        if (mServiceTime == null) {
            mServiceTime = new NDOTargetContractTimeListServiceImpl(mActivity);
        }
        if (mServiceContractList == null) {
            mServiceContractList = new NDOTargetContractListServiceImpl(mActivity);
        }
        mSelectTimeAdapter = new NDOTargetContractTimeAdapter(mActivity);
        mContractAdapter = new NDOTargetContractListAdapter(mActivity);

        mController = new NDOTargetContractFragmentController(this);
    }

    @Override
    protected void initViews() {
        // 默认选中认购
        ((RadioButton)mNDORadioGroup.findViewById(R.id.fragment_ndo_target_contract_radio_subscribe)).setChecked(true);

        // 合约到期日adapter
        mSelectTimeLv.setAdapter(mSelectTimeAdapter);
        mSelectTimeAdapter.setOnGetViewListener(new NDOTargetContractTimeAdapter.OnGetViewListener() {
            @Override
            public void onGetView(Object data, int position, NDOTargetContractTimeAdapter.ViewHolder holder) {
                // Builds the row label as month plus the day count in brackets; a month M with day
                // 30 shows as "M(30天)", the same format as setSelectTvText.
                String dayTx = mSelectContractTimeList.get(position).getMonth() + "(" + mSelectContractTimeList.get(position).getDay() + "天)";
                holder.time.setText(dayTx);
                ThemePlan plan = QuotationConfigUtils.getCurrentTheme();
                // With no current theme the row keeps its layout defaults.
                if (plan != null) {
                    holder.timeLl.setBackgroundResource(plan.getSelectLvBgResourcesId());
                    holder.leftLine.setBackgroundColor(Color.parseColor(plan.getThemeColor()));
                    holder.rightLine.setBackgroundColor(Color.parseColor(plan.getThemeColor()));
                    holder.bottomLine.setBackgroundColor(Color.parseColor(plan.getThemeColor()));

                    XmlResourceParser parser = getResources().getXml(plan.getSelectLvTcResourcesId());
                    try {
                        ColorStateList csl = ColorStateList.createFromXml(getResources(),parser);
                        holder.time.setTextColor(csl);
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // The parser is closed in finally, so it is released even when parsing
                        // fails.
                        parser.close();
                    }

                }
            }
        });

        // 标的合约列表adapter
        mContractLv.setAdapter(mContractAdapter);
        mContractAdapter.setOnGetViewListener(new NDOTargetContractListAdapter.OnGetViewListener() {
            @Override
            public void onGetView(Object data, int position, NDOTargetContractListAdapter.ViewHolder holder) {
                // The sign of changeAmount decides both the "+" prefix and the colour; negative
                // values get no added prefix.
                double changeAmount = mContractList.get(position).getChangeAmount();
                String changeAmountStr = NumberUtils.format(mContractList.get(position).getChangeAmount(), -3);
                // The ratio is scaled by 100 to a percentage before formatting, so 0.035 becomes
                // 3.5, and "%" is appended when it is shown.
                String changeRatioStr = NumberUtils.format(mContractList.get(position).getChangeRatio() * 100, 2, true);

                if (changeAmount > 0) {
                    changeAmountStr = "+" + changeAmountStr;
                    changeRatioStr = "+" + changeRatioStr;
                }

                holder.name.setText(mContractList.get(position).getName());
                holder.code.setText(mContractList.get(position).getCode());
                holder.changeAmount.setText(changeAmountStr);
                holder.changeRatio.setText(changeRatioStr + "%");
                holder.currentPrice.setText(NumberUtils.format(mContractList.get(position).getCurrentPrice(), -3));
                holder.executePrice.setText(NumberUtils.format(mContractList.get(position).getExecutePrice(), -3));

                // Rises use the configured up colour and falls the down colour, while an unchanged
                // price uses a fixed gray rather than sPriceNorColor; the current price shares the
                // change colour.
                int redColor = Color.parseColor(QuotationConfigUtils.sPriceUpColor);
                int greenColor = Color.parseColor(QuotationConfigUtils.sPriceDownColor);
                int grayColor = Color.parseColor("#666666");
                int currentColor = redColor;

                if (changeAmount > 0) {
                    currentColor = redColor;
                } else if (changeAmount < 0) {
                    currentColor = greenColor;
                } else {
                    currentColor = grayColor;
                }

                holder.changeAmount.setTextColor(currentColor);
                holder.changeRatio.setTextColor(currentColor);
                holder.currentPrice.setTextColor(currentColor);
            }
        });

        // Keeps the list hidden behind the loading panel until the first contract response
        // arrives.
        showLoading();
    }


    @Override
    public String getName() {
        // Title string for this page.
        return "标的合约列表";
    }


    @Override
    public void onRefresh() {
        // With no expiry months loaded, the whole two-step chain is restarted, since no month is
        // known to filter on.
        if (mSelectContractTimeList == null || mSelectContractTimeList.size() == 0) {
            initData();
            return;
        }

        // Otherwise only the contracts are reloaded with the current filters; while the picker
        // text is exactly "--", nothing is reloaded.
        if (!mSelectTv.getText().equals("--")) {
            initContractList();
            return;
        }
    }

    @Override
    public void setTheme() {
        // Applies the current theme to the radio buttons, picker bar, divider lines, arrow icon,
        // picker text and progress spinner; with no theme, the layout defaults stay.
        ThemePlan plan = QuotationConfigUtils.getCurrentTheme();
        if (plan != null) {
            // A parse failure of the radio text selector skips every styling step after it,
            // because they all sit inside this try block.
            try {
                XmlResourceParser parser = getResources().getXml(plan.getRadioTextResourcesId());
                ColorStateList csl = ColorStateList.createFromXml(
                        getResources(), parser);
                parser.close();
                ((RadioButton)mNDORadioGroup.findViewById(R.id.fragment_ndo_target_contract_radio_subscribe)).setBackgroundResource(plan.getRadioBgResourcesId());
                ((RadioButton)mNDORadioGroup.findViewById(R.id.fragment_ndo_target_contract_radio_subscribe)).setTextColor(csl);
                ((RadioButton)mNDORadioGroup.findViewById(R.id.fragment_ndo_target_contract_radio_putoption)).setBackgroundResource(plan.getRadioBgResourcesId());
                ((RadioButton)mNDORadioGroup.findViewById(R.id.fragment_ndo_target_contract_radio_putoption)).setTextColor(csl);
                mSelectLl.setBackgroundResource(plan.getRadioBgResourcesId());

                mRadioLine.setBackgroundColor(Color.parseColor(plan.getThemeColor()));
                mSelectLine.setBackgroundColor(Color.parseColor(plan.getThemeColor()));
                mSelectIv.setImageDrawable(getResources().getDrawable(plan.getSelectImgResourcesId()));

                mSelectTv.setTextColor(Color.parseColor(plan.getThemeColor()));
                mProgressBar.setIndeterminateDrawable(getResources().getDrawable(plan.getRefreshResourcesId()));

            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFragmentResume() {
        // The null checks cover calls made before initObject has created the services.
        if (mServiceTime != null) {
            mServiceTime.onResume();
        }

        if (mServiceContractList != null) {
            mServiceContractList.onResume();
        }
    }

    @Override
    public void onFragmentPause() {
        if (mServiceTime != null) {
            mServiceTime.onStop();
        }

        if (mServiceContractList != null) {
            mServiceContractList.onStop();
        }
    }

    // call back -----------------------------------------------------------------------

    private IDataChangeObserver mSelectTimeObserver = new IDataChangeObserver() {
        @Override
        public void onDataChanged(int cmd, Object data) {
            setSelectTimeData(data);
            initContractList();
        }
    };

    private void setSelectTimeData(Object data) {
        // The unchecked cast relies on the time service delivering an ArrayList of expiry beans,
        // and the adapter is given the same list reference that the row callback reads.
        mSelectContractTimeList = (ArrayList<NDOTargetContractTimeBean>)data;
        mSelectTimeAdapter.setmDataList(mSelectContractTimeList);
        mSelectTimeAdapter.notifyDataSetChanged();

        // Selecting entry 0 also sets mDeadlineMonth through setSelectTvText.
        setSelectTvText(0);

        mDeadlineMonth = mSelectContractTimeList.get(0).getMonth();
    }

    private void setContractListData(Object data) {
        // The adapter and the row callback share this reference, so both read the same rows.
        mContractList = (ArrayList<NDOContractBean>)data;
        mContractAdapter.setmDataList(mContractList);
        mContractAdapter.notifyDataSetChanged();
    }

    // end

    private void showLoading() {
        // INVISIBLE keeps the list's space during loading, while the error state uses GONE and
        // collapses it.
        mContractLv.setVisibility(View.INVISIBLE);
        mLoadingError.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);
    }

    private void showLoadingError() {
        mContractLv.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
        mLoadingError.setVisibility(View.VISIBLE);
    }

    private void loadingFinish() {
        mLoadingError.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
        mContractLv.setVisibility(View.VISIBLE);
    }

    /**
     * If no button is checked, mIspc keeps its previous value. It only updates the filter; a
     * reload needs a separate initContractList call.
     */
    public void changeIspc() {
        if (mNDORadioGroup.getCheckedRadioButtonId() == R.id.fragment_ndo_target_contract_radio_subscribe) {
            mIspc = "1";
        } else if (mNDORadioGroup.getCheckedRadioButtonId() == R.id.fragment_ndo_target_contract_radio_putoption) {
            mIspc = "0";
        }
    }

    /**
     * Opens or closes the month list and its surrounding layout together; if the list is
     * INVISIBLE, neither branch matches and nothing changes.
     */
    public void changeSelectTimeLvState() {
        if (mSelectTimeLv.getVisibility() == View.GONE) {
            mSelectTimeLv.setVisibility(View.VISIBLE);
            mSelectTimeRl.setVisibility(View.VISIBLE);
        } else if (mSelectTimeLv.getVisibility() == View.VISIBLE) {
            mSelectTimeLv.setVisibility(View.GONE);
            mSelectTimeRl.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the picker only when it is open, so calling it repeatedly has no further effect.
     */
    public void hideSelectTimeLv() {
        if (mSelectTimeLv.getVisibility() == View.VISIBLE) {
            mSelectTimeLv.setVisibility(View.GONE);
            mSelectTimeRl.setVisibility(View.GONE);
        }
    }

    /**
     * position must be a valid index into mSelectContractTimeList. The call updates the label and
     * the month filter but does not reload, so the caller must call initContractList afterwards.
     */
    public void setSelectTvText(int position) {
        mSelectTv.setText(mSelectContractTimeList.get(position).getMonth() + "(" + mSelectContractTimeList.get(position).getDay() + "天)");
        mDeadlineMonth = mSelectContractTimeList.get(position).getMonth();
    }

}
