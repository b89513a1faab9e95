/*
 * Shows one pledged stock row with its code, name, an editable share count, market value and
 * maximum loan, and lets the user change the count by typing or in 100-share steps. init must run
 * before any count change: it stores the PledgeBean and the PledgeLoanChanged notifier, then fills
 * the row, and its setText call goes through the TextWatcher like any later edit. The watcher
 * writes the count and the recomputed maximum loan back into the shared PledgeBean, recolours the
 * row red, normal or light gray, and reports to the notifier for checked pledges. The minus and
 * plus buttons only rewrite the EditText, so all recalculation stays in the watcher.
 */
package com.torvotra.ui.loan.pledge;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.torvotra.ui.loan.bean.PledgeBean;
import com.torvotra.utils.BigDecimalUtil;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.utils.Arith;

/**
 * 单个选择股票的控件
 */
public class PledgeSelectView extends FrameLayout {

    private TextView pledgeCodeTv;
    private TextView pledgeNameTv;
    // 选择的投资数量
    private EditText pledgeCountEt;
    private TextView pledgePriceTv;
    private TextView maxLoanTv;

    private ImageView minusBtn;
    private ImageView plusBtn;

    private BasePledgeActivity activity;
    private PledgeBean pledge;
    /**
     * Held quantity taken from getStkavl; a typed count above it shows a toast and the red view,
     * and the plus button never steps past it.
     */
    private long stockMaxCount;
    /**
     * Copy taken at init only; the handlers read the live count from the bean instead.
     */
    private long selectedCount;

    private PledgeLoanChanged loanChangedNotifier;
    private byte type ;
    /**
     * When true, a checked, enabled pledge in business type 0 is always drawn red.
     */
    private boolean isRed = false;

    private pledgeCountChange pledgeCountChange;
    private Context context;

    /**
     * Only a BasePledgeActivity context fills activity and type; any other context leaves activity
     * null and type 0.
     */
    public PledgeSelectView(Context context) {
        super(context);
        this.context = context;
        if (context != null) {
            if (context instanceof BasePledgeActivity) {
                activity = (BasePledgeActivity) context;
                type = activity.getType();
            }
        }
        // The watcher, click listener and enabled flag are already set here, because field
        // initializers run before the constructor body even though they are declared lower down.
        inflateViews();
        initViews();
    }

    public PledgeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (context != null) {
            if (context instanceof BasePledgeActivity) {
                activity = (BasePledgeActivity) context;
                type = activity.getType();
            }
        }
        inflateViews();
        initViews();
    }

    private void inflateViews() {
        // Passing this as the root attaches the inflated layout directly to the FrameLayout.
        inflate(getContext(), R.layout.view_item_select_pledge, this);
        pledgeCodeTv = (TextView) findViewById(R.id.pledge_code);
        pledgeNameTv = (TextView) findViewById(R.id.pledge_name);
        pledgeCountEt = (EditText) findViewById(R.id.pledge_count) ;
        pledgeCountEt.addTextChangedListener(watcher);

        minusBtn = (ImageView) findViewById(R.id.pledge_count_minus);
        plusBtn = (ImageView) findViewById(R.id.pledge_count_plus);
        pledgePriceTv = (TextView) findViewById(R.id.pledge_price);
        maxLoanTv = (TextView) findViewById(R.id.pledge_max_loan);
    }

    private void initViews() {
        minusBtn.setOnClickListener(onClickListener);
        plusBtn.setOnClickListener(onClickListener);
    }

    /**
     * pledge must be non-null, and loanChangedNotifier is stored before setupViews because the
     * setText there fires the watcher, which calls the notifier.
     */
    public void init(PledgeBean pledge, PledgeLoanChanged loanChangedNotifier,
                     boolean isRed) {
        this.pledge = pledge;
        stockMaxCount = pledge.getStkavl();
        selectedCount = pledge.getSelectedCount();
        this.isRed = isRed;
        this.loanChangedNotifier = loanChangedNotifier;
        setupViews();
    }

    private void setupViews() {
        pledgeNameTv.setText(pledge.getStkname());
        pledgeCodeTv.setText(pledge.getStkcode());

        long count = pledge.getSelectedCount();

        // The shown count is capped at 99999999; the watcher then parses the capped text and
        // stores it, so a larger bean count is replaced by 99999999.
        if (count > 99999999){
            pledgeCountEt.setText("99999999");
        }else {
            pledgeCountEt.setText(String.valueOf(count));
        }

        maxLoanTv.setText(Arith.valueOfMoney(pledge.getMaxamt()));
        pledge.getPledgeprice();
        pledge.getExchrate();
        // Market value is count times last price, e.g. 200 shares at 12.5 gives 2500.
        pledgePriceTv.setText(Arith.valueOfMoney(count * pledge.getLastprice()));
        // Step buttons are enabled only for checked pledges; the input stays focusable either way.
        setPledgeCountEtStatus(pledge.getIsCheck());
        //判断能不能点
        if (enabled) {
            if (pledge.getIsCheck()) {
                //判断俩种业务类型
                if (loanChangedNotifier.getType() == 0) {
                    if (pledge.getSelectedCount() < 100 || isRed || (pledge.getMaxamt() < loanChangedNotifier.getLimitLoan())) {
                        setPledgeCountOverflowView();
                    } else {
                        setPledgeCountNormalView();
                    }
                } else {
                    if (pledge.getSelectedCount() < 100) {
                        setPledgeCountOverflowView();
                    } else {
                        setPledgeCountNormalView();
                    }
                }

            } else {
                setPledgeCountNormalView();
            }
        } else {
            setDisableView();
        }
    }

    /**
     * Set by setEnable; while false, the next update draws the row in light gray instead of red or
     * normal.
     */
    private boolean enabled = true;

    private String getDoubleString(double d) {
        return String.valueOf(BigDecimalUtil.getDoubleDecimal2(d));
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Fires before every edit, including programmatic setText calls from init and the step
            // buttons.
            if (pledgeCountChange != null) {
                pledgeCountChange.setOnPledgeCountChange();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text counts as 0 shares.
            long countValue = Long.valueOf(TextUtils.isEmpty(s.toString()) ? "0" : s.toString());
            double maxLoan = 0;
            // Example: loan per share times count above 1, pledge price 10, 200 shares and
            // exchange rate 1 give floor(2000 - 1) = 1999; otherwise the maximum loan stays 0.
            if (pledge.getLoanPerShare() * countValue > 1) {
                maxLoan = Math.floor(pledge.getPledgeprice() *
                        countValue * pledge.getExchrate() - 1);
            }
            pledge.setMaxamt(maxLoan);

            // Exceeding holdings takes priority: the row turns red and the enabled and
            // business-type rules are skipped.
            if (countValue > stockMaxCount) {
                ToastUtils.Toast(getContext(), "您选择的股票数量已达到您所持仓的股票数量");
                setPledgeCountOverflowView();
            } else {
                if (enabled) {
                    //选择了选项
                    if (pledge.getIsCheck()) {
                        if (loanChangedNotifier.getType() == 0) {
                            if (countValue < 100 || isRed || (pledge.getMaxamt() < loanChangedNotifier.getLimitLoan())) {
                                setPledgeCountOverflowView();
                            } else {
                                setPledgeCountNormalView();
                            }
                        } else {
                            if (countValue < 100) {
                                setPledgeCountOverflowView();
                            } else {
                                setPledgeCountNormalView();
                            }
                        }
                    } else {
                        setPledgeCountNormalView();
                    }
                } else {
                    setDisableView();
                }
            }
            // Written back so the step buttons and later checks start from the value now shown.
            pledge.setSelectedCount(countValue);
            pledge.getPledgeprice();
            pledge.getExchrate();
            pledgePriceTv.setText(Arith.valueOfMoney(countValue * pledge.getLastprice()));
            maxLoanTv.setText(Arith.valueOfMoney(maxLoan));
            double incrementLoan = maxLoan - pledge.getMaxamt();
            // Only checked pledges report to the notifier; unchecked ones still update their own
            // row.
            if (pledge.getIsCheck()) {
                loanChangedNotifier.onLoanChanged(incrementLoan);
            }
        }
    };

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Example: 150 becomes 50 and is raised to 100, 100 becomes 0 and stays 0, and 350
                // becomes 250.
                case R.id.pledge_count_minus://每次减少100股，不足100股时取100
                    long countMinus = pledge.getSelectedCount() - 100;
                    if (countMinus <= 0) {
                        countMinus = 0L;
                    } else if (countMinus < 100) {
                        countMinus = 100L;
                    }
                    pledgeCountEt.setText(String.valueOf(countMinus));
                    break;
                case R.id.pledge_count_plus:
                    // Example: with 950 shares held, 900 + 100 = 1000 exceeds the holding, so the
                    // click is ignored and the count stays 900.
                    long countPlus = pledge.getSelectedCount() + 100;
                    if (countPlus > stockMaxCount) {
                        return;
                    }
                    pledgeCountEt.setText(String.valueOf(countPlus));
                    break;
                default:
                    return;
            }
        }
    };

    // 设置选择状态
    public void setPledgeCountEtStatus(boolean visible) {
        // The input is made focusable whatever the flag; only the step buttons follow it.
        pledgeCountEt.setFocusable(true); // 设置输入框可聚集
        pledgeCountEt.setFocusableInTouchMode(true); // 设置输入框可以获取焦点
        minusBtn.setEnabled(visible);
        plusBtn.setEnabled(visible);
        minusBtn.setClickable(visible);
        plusBtn.setClickable(visible);
    }

    /**
     * 设置担保品数量超可修改数量UI状态
     */
    private void setPledgeCountOverflowView() {
        // Used when the count exceeds holdings or a checked pledge fails the minimum of 100
        // shares, the isRed flag or the limit-loan rule.
        pledgeNameTv.setTextColor(getResources().getColor(com.obdatro.common.R.color.text_color_red));
        pledgeCodeTv.setTextColor(getResources().getColor(com.obdatro.common.R.color.text_color_red));
        pledgeCountEt.setTextColor(getResources().getColor(com.obdatro.common.R.color.text_color_red));
        pledgePriceTv.setTextColor(getResources().getColor(com.obdatro.common.R.color.text_color_red));
        maxLoanTv.setTextColor(getResources().getColor(com.obdatro.common.R.color.text_color_red));
    }

    /**
     * 设置担保品数量正常UI状态
     */
    private void setPledgeCountNormalView() {
        // The five fields use different gray shades, so a colour change here must keep them
        // distinct.
        pledgeNameTv.setTextColor(getResources().getColor(com.obdatro.common.R.color.text_color_gray_important));
        pledgeCodeTv.setTextColor(getResources().getColor(com.obdatro.common.R.color.text_color_gray_auxiliary));
        pledgeCountEt.setTextColor(getResources().getColor(com.obdatro.common.R.color.text_color_gray_6));
        pledgePriceTv.setTextColor(getResources().getColor(com.obdatro.common.R.color.text_color_gray_auxiliary));
        maxLoanTv.setTextColor(getResources().getColor(com.obdatro.common.R.color.text_color_gray_important));
    }

    /**
     * 设置不可编辑状态UI
     */
    private void setDisableView() {
        pledgeNameTv.setTextColor(getResources().getColor(com.obdatro.common.R.color.color_gray_light));
        pledgeCodeTv.setTextColor(getResources().getColor(com.obdatro.common.R.color.color_gray_light));
        pledgeCountEt.setTextColor(getResources().getColor(com.obdatro.common.R.color.color_gray_light));
        pledgePriceTv.setTextColor(getResources().getColor(com.obdatro.common.R.color.color_gray_light));
        maxLoanTv.setTextColor(getResources().getColor(com.obdatro.common.R.color.color_gray_light));
    }

    /**
     * 设置不可编辑状态
     *
     * @param visible 是否能输入
     */
    public void setEnable(boolean visible) {
        // The flag is stored for later updates, but the current text colours are not redrawn here.
        enabled = visible;
        pledgeNameTv.setEnabled(visible);
        pledgeCodeTv.setEnabled(visible);
        pledgeCountEt.setEnabled(visible);
        pledgeCountEt.setFocusable(visible);
        pledgeCountEt.setFocusableInTouchMode(visible);
        pledgePriceTv.setEnabled(visible);
        maxLoanTv.setEnabled(visible);
        minusBtn.setEnabled(visible);
        plusBtn.setEnabled(visible);
    }

    /**
     * Returns the count input itself, so callers can read or edit it directly; any text they set
     * goes through the watcher.
     */
    public EditText getEditPledge() {
        return pledgeCountEt;
    }

    /**
     * The listener is called from beforeTextChanged, once before each change to the count text.
     */
    public void setOnPledgeCountChangeListener(pledgeCountChange OnPledgeCountChangeListener) {
        this.pledgeCountChange = OnPledgeCountChangeListener;
    }

    public interface pledgeCountChange {
        void setOnPledgeCountChange();
    }
}
