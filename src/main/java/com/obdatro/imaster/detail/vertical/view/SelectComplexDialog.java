/*
 * Bottom settings dialog with three mutually exclusive options and a cost-line toggle. Tapping an
 * option maps its view to a type code, reports it to the listener and highlights that option.
 * Tapping the toggle while logged in flips it, saves the new state to preferences and reports it.
 * The toggle's state on opening comes from the value given to updateCostLineToggle, which is
 * applied each time show runs.
 */
package com.obdatro.imaster.detail.vertical.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.account_interface.IAccount;
import com.obdatro.imaster.detail.vertical.view.toggle.ToggleButton;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.jalvirex.android.quotation.R;

public class SelectComplexDialog extends StockBottomDialog implements View.OnClickListener {
    TextView tvBeforeRight;
    TextView tvAfterRight;
    TextView tvExRight;

    ToggleButton btnCostLine;

    SelectComplexRightListener listener;
    CostLineChangeListener costLineChangeListener;
    private boolean showCostLine;

    public SelectComplexDialog(Context context) {
        super(context);
    }

    public SelectComplexDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * Builds on the base dialog's setup, then loads the settings layout with no side padding. It
     * also clears the scroll view's right margin by editing its layout params in place.
     */
    @Override
    protected void initView() {
        super.initView();
        setCustomTitle("显示设置");
        setCustomContentView(R.layout.stock_dialog_setting);
        setContentContainerLeftAndRightPadding(0, 0);
        ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
        LinearLayout.LayoutParams scrollParam = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
        scrollParam.rightMargin = 0;

        tvExRight = rootView.findViewById(R.id.tv_ex_right);
        tvAfterRight = rootView.findViewById(R.id.tv_complex_after_right);
        tvBeforeRight = rootView.findViewById(R.id.tv_complex_before_right);
        btnCostLine = rootView.findViewById(R.id.tog_cost_line);
        tvExRight.setOnClickListener(this);
        tvAfterRight.setOnClickListener(this);
        tvBeforeRight.setOnClickListener(this);
        btnCostLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a capital login the toggle is left unchanged. The account service, if
                // one is registered, is asked to start a login, and the click ends there.
                if (!AccountInfoUtil.isCapitalLogin(getContext())){
                    IAccount iAccount = AutoServiceUtil.getServiceImpl(IAccount.class);
                    if (iAccount != null){
                        iAccount.loginCapital(getContext(),null);
                    }
                    return;
                }
                // Each branch writes the new state under "sp_cost_line_show_state" before
                // notifying, so the saved value and the listener report agree.
                if (btnCostLine.getToggle()) {
                    btnCostLine.setToggleOff(true);
                    PreferencesUtils.putBoolean(getContext(), "sp_cost_line_show_state", false);
                    // 回调
                    if (costLineChangeListener != null) {
                        costLineChangeListener.changeState(false);
                    }
                } else {
                    btnCostLine.setToggleOn(true);
                    PreferencesUtils.putBoolean(getContext(), "sp_cost_line_show_state", true);
                    // 回调
                    if (costLineChangeListener != null) {
                        costLineChangeListener.changeState(true);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Known views map as follows: tv_ex_right gives 0, tv_complex_before_right gives 1, and
        // tv_complex_after_right gives 2. -1000 marks any other view; the listener is skipped and
        // update matches no case, so the current highlight stays.
        int selectType = -1000;
        int id = v.getId();
        if (id == R.id.tv_ex_right) {
            selectType = 0;
        } else if (id == R.id.tv_complex_after_right) {
            selectType = 2;
        } else if (id == R.id.tv_complex_before_right) {
            selectType = 1;
        } else {
            selectType = -1000;
        }
        if (listener != null && -1000 != selectType) {
            listener.changeComplexRight(selectType);
        }
        update(selectType);
    }

    /**
     * For 0, 1 or 2, selects the matching option and clears the other two. Any other type leaves
     * all three unchanged. It does not notify the listener, so callers can use it just to show the
     * current choice.
     */
    public void update(int type) {
        switch (type) {
            case 0:
                tvExRight.setSelected(true);
                tvAfterRight.setSelected(false);
                tvBeforeRight.setSelected(false);
                break;
            case 1:
                tvExRight.setSelected(false);
                tvAfterRight.setSelected(false);
                tvBeforeRight.setSelected(true);
                break;
            case 2:
                tvExRight.setSelected(false);
                tvAfterRight.setSelected(true);
                tvBeforeRight.setSelected(false);
                break;
        }

    }

    /**
     * The toggle is reset from showCostLine on every show, so updateCostLineToggle must be called
     * before show to take effect. Flipping the toggle inside the dialog does not change
     * showCostLine.
     */
    @Override
    public void show() {
        super.show();
        if (showCostLine) {
            btnCostLine.setToggleOn(true);
        } else {
            btnCostLine.setToggleOff(true);
        }
    }

    /**
     * Overloaded by listener type; each setter replaces only its own listener.
     */
    public void setListener(CostLineChangeListener costLineChangeListener) {
        this.costLineChangeListener = costLineChangeListener;
    }

    public void setListener(SelectComplexRightListener listener) {
        this.listener = listener;
    }

    public void updateCostLineToggle(boolean showCostLine) {
        this.showCostLine = showCostLine;
    }

    public interface SelectComplexRightListener {
        void changeComplexRight(int complexRight);
    }

    public interface CostLineChangeListener {
        void changeState(boolean show);
    }
}
