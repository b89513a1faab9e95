/*
 * Entry screen for starting a fixed investment: a fund-code input view searches for funds and
 * pushes the results into a list, and each row's button opens the confirmation page for that fund.
 * After every finger lift, dispatchTouchEvent decides whether the custom keyboard (for the
 * fund-code field) or the system keyboard (for other EditTexts) should show or hide. One
 * KeyboardManager is created lazily and rebuilt when a different keyboard type is requested. The
 * activity registers with EventBus in initView and unregisters in onDestroy, and a KeybordEvent
 * with isShow false closes the custom keyboard.
 */
package com.obdatro.imaster.fund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.obdatro.imaster.R;
import com.obdatro.imaster.adequacy.AdequacyManager;
import com.obdatro.imaster.event.KeybordEvent;
import com.obdatro.imaster.fund.bean.FundInvestSearchBean;
import com.obdatro.imaster.fund.bean.InvestListBean;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.jalvirex.android.base.keyboard.KeyboardManager;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;
import java.util.List;

public class FundMainInvestActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    private FundInvestCodeInputView fundCodeInputView;
    private BaseRecyclerAdapter<FundInvestSearchBean> adapter;
    private RecyclerView mRecycler;

    /**
     * Null until the first showKeybord call; replaced only when a different keyboard type is
     * requested.
     */
    private KeyboardManager mKeyboard;

    public static void open(Context context) {
        Intent intent = new Intent(context, FundMainInvestActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_fund_main_invest;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The check keeps the same subscriber from being registered with EventBus a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        BaseTitle titleBar = findViewById(R.id.title);
        titleBar.setTitleContent("基金定投");
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecycler = (RecyclerView) findViewById(R.id.my_invest_list);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseRecyclerAdapter<FundInvestSearchBean>(this, null, R.layout.fund_invest_main_list_item) {

            @Override
            protected void convert(BaseViewHolder holder, final FundInvestSearchBean item) {
                ((TextView) holder.getView(R.id.fund_name_tv)).setText(item.getOfName());
                ((TextView) holder.getView(R.id.fund_code_tv)).setText(item.getOfCode());
                ((TextView) holder.getView(R.id.fund_percent_tv)).setText(item.formatRate());
                ((TextView) holder.getView(R.id.fund_type_tv)).setText(item.getFundTypeCodeText());
                // The button builds an InvestListBean from the search result, using the fund code
                // for both ofCode and fundid, and opens the cycle confirmation page with it.
                View borrow = holder.getView(R.id.fund_invest_btn);
                borrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InvestListBean invest = new InvestListBean();
                        invest.setOfCode(item.getOfCode());
                        invest.setFundid(item.getOfCode());
                        invest.setOfName(item.getOfName());
                        invest.setIsFrontText(item.getIsFrontText());
                        invest.setRiskLvText(item.getRiskLvText());
                        invest.setStatusText(item.getStatusText());
                        FundInvestCycleActivity.openConfirmPage(FundMainInvestActivity.this, invest);
                    }
                });
            }
        };
        adapter.openLoadAnimation(false);
        mRecycler.setAdapter(adapter);
        fundCodeInputView = (FundInvestCodeInputView) findViewById(R.id.et_input_fund_code);
        // The input view reports results and loading state through this callback: each result set
        // replaces the list, and the loading calls map onto the activity's dialog.
        fundCodeInputView.setDataChangeCallback(new FundInvestCodeInputView.IDataChange() {
            @Override
            public void refreshData(List<FundInvestSearchBean> searchBeans) {
                adapter.setData(searchBeans);
            }

            @Override
            public void showLoading() {
                showLoadingDialog();
            }

            @Override
            public void dismissLoading() {
                dismissLoadingDialog();
            }
        });
        // Loads the default fund list before the user types anything.
        fundCodeInputView.requestDefaultList();
        //请求风险评估
        AdequacyManager.getInstance().queryProductRiskLevels(null);
        // Like the product query above, this passes a null callback, so this screen does not act
        // on either result.
        AdequacyManager.getInstance().queryInvestorRiskLevels(null);
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * 处理EditText获取焦点并弹出小键盘的逻辑，用于在onDispatch中处理
     *
     * @param ev
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch is dispatched first, so any focus change caused by this tap is already applied
        // when getCurrentFocus is read below.
        boolean ret = super.dispatchTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                int[] l = {0, 0};
                v.getLocationOnScreen(l);
                // Converts screen coordinates into the parent's coordinate space. Example: a view
                // at screen x 100 with getLeft 20, tapped at rawX 150, gives x = 70, which is then
                // compared against left 20 and right.
                float x = ev.getRawX() + v.getLeft() - l[0];
                float y = ev.getRawY() + v.getTop() - l[1];
                int left = v.getLeft();
                int top = v.getTop();
                int right = v.getRight();
                int bottom = v.getBottom();
                // A tap outside the focused field hides whichever keyboard that field uses and
                // clears its focus. Because the test below uses strict comparisons, a tap exactly
                // on an edge matches neither branch and changes nothing.
                if (x < left || x >= right || y < top || y > bottom) {
                    // The fund-code field uses the custom keyboard; any other EditText uses the
                    // system keyboard.
                    if (v.getId() == R.id.fund_code_input_et) {
                        // 不需要弹出系统键盘
                        hideKeybord();
                    } else {
                        // 需要隐藏系统键盘
                        InputMethodManager im = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                        im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    v.clearFocus();
                } else if (x > left && x < right && y > top && y < bottom) {
                    if (v.getId() == R.id.fund_code_input_et) {
                        // 是fundcodeinputview
                        showKeybord((EditText) v, (short) 2);
                        // 隐藏系统键盘
                        InputMethodManager im = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                        // The system keyboard is hidden only when the window has a focused view
                        // with a window token.
                        if (getWindow() != null && getWindow().getCurrentFocus() != null && getWindow().getCurrentFocus().getWindowToken() != null)
                            im.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                                    .getWindowToken(), 0);

                    } else {
                        // The custom keyboard is closed before the system keyboard is shown, so
                        // the two never appear together.
                        hideKeybord();
                        // 需要显示系统键盘
                        InputMethodManager im = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                        im.showSoftInput(v, 0);

                    }
                }

            }

        }
        return ret;

    }


    /**
     * 初始化自定义键盘
     *
     * @param ev           目标edittext
     * @param keyboardType 键盘类型
     */
    protected void initKeybord(EditText ev, short keyboardType) {
        // The theme is set on every call, including when an existing keyboard is reused.
        KeyboardManager.setTheme((short) 1);
        // A keyboard of the same type is reused; a different type dismisses the old keyboard
        // before the new one is created.
        if (mKeyboard == null || mKeyboard.getKeyboardType() != keyboardType) {
            if (mKeyboard != null)
                mKeyboard.dismiss();
            mKeyboard = new KeyboardManager(this, ev, keyboardType);
        }
        // Keeps the system keyboard hidden for this window while the custom keyboard is in use.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );
        // 通过反射禁止EditText获取焦点时弹出系统键盘
        if (ev != null) {
            try {
                // setShowSoftInputOnFocus is looked up by reflection; if the lookup or the call
                // fails, the exception is only printed and the field may still raise the system
                // keyboard.
                Method method = ev.getClass().getMethod(
                        "setShowSoftInputOnFocus",
                        boolean.class);
                method.setAccessible(true);
                method.invoke(ev, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示自定义键盘
     *
     * @param ev           目标edittext
     * @param keyboardType 键盘类型
     */
    protected void showKeybord(EditText ev, short keyboardType) {
        // initKeybord may reuse a keyboard built for another EditText, so the target is rebound
        // before showing.
        initKeybord(ev, keyboardType);
        mKeyboard.setEditText(ev);
        mKeyboard.show();
    }

    /**
     * 隐藏自定义键盘
     */
    protected void hideKeybord() {
        // Does nothing if the keyboard was never created.
        if (mKeyboard != null)
            mKeyboard.dismiss();
    }


    /**
     * 订阅键盘事件
     *
     * @param keybordEvent 键盘事件
     */
    public void onEvent(KeybordEvent keybordEvent) {
        // EventBus delivers KeybordEvent to this onEvent method; events with isShow true are
        // ignored.
        if (keybordEvent != null && !keybordEvent.isShow) {
            // 隐藏键盘
            hideKeybord();
        }

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
