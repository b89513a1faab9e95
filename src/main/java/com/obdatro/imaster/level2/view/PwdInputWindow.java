/*
 * Shows a pop-up that collects a funds password for an order, along with the order amount and a
 * partly masked account number, and hands the entered password to one registered confirm listener.
 * The constructor inflates the layout, sets keyboard handling, then wires the buttons. The confirm
 * button is switched on and off by the password view's callbacks. updateViews fills the amount and
 * account text from a Product and the stored customer id.
 */
package com.obdatro.imaster.level2.view;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.WindowManager;

import com.obdatro.imaster.databinding.LayoutPwdInputWindowBinding;
import com.obdatro.imaster.level2.model.Product;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PxDpUtils;

/**
 * 委托下单 资金密码输入框
 */

public class PwdInputWindow extends BasePopupWindow {

    private final Activity mActivity;
    private LayoutPwdInputWindowBinding binding;

    public PwdInputWindow(Activity activity, int resId) {
        super(activity, resId);
        this.mActivity = activity;

        // Order matters: setListener reads binding, which initContentView creates.
        initContentView();
        initFunc();
        setListener();
    }

    private void initContentView() {
        binding = LayoutPwdInputWindowBinding.inflate(mActivity.getLayoutInflater());
        setContentView(binding.getRoot());
    }

    private void initFunc() {
        // 解决遮挡虚拟键盘
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void setListener() {
        // 确认按钮
        binding.tvConfirmBtn.setOnClickListener(v -> {
            // The window is dismissed after confirm whether or not a listener is set, and the
            // password string is read at the moment of the click.
            if (null != mListener) {
                mListener.onConfirmClick(binding.inputEditView.getPasswordString());
            }
            dismiss();
        });

        // 关闭按钮
        binding.ivCloseBtn.setOnClickListener(v -> dismiss());

        // 密码输入回调
        binding.inputEditView.setListener(new PayPsdInputView.onPasswordListener() {
            @Override
            public void notFinishing() {
                // Any incomplete input disables confirm again, so a finished password followed by
                // a deletion cannot be submitted.
                binding.tvConfirmBtn.setEnabled(false);
            }

            @Override
            public void inputFinished(String inputPsd) {
                binding.tvConfirmBtn.setEnabled(true);
            }
        });
    }

    public void updateViews(Product product) {
        // 设置金额
        SpannableStringBuilder moneyBuilder = new SpannableStringBuilder("¥");
        // A null product leaves the text as just the currency sign.
        if (null != product) {
            moneyBuilder.append(product.getPrice());
        }
        // The span covers index 0 to 1, so only the "¥" is sized at 18dp and the price keeps the
        // text view's own size.
        moneyBuilder.setSpan(new AbsoluteSizeSpan(PxDpUtils.dip2px(mActivity, 18.0F)), 0, 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        binding.tvMoneyAccount.setText(moneyBuilder);

        // 账号部分位数脱敏显示
        String replaceAccount = AccountInfoUtil.getCustomerId(mContext);
        StringBuilder stringBuilder = new StringBuilder(replaceAccount);
        // The id needs at least 4 characters; characters 4 to 7 become asterisks and an end past
        // the length is clipped, e.g. "12345678901" becomes "1234****901" and "123456" becomes
        // "1234****".
        stringBuilder.replace(4, 8, "****");
        binding.tvInputAccountNumber.setText(String.format("请输入账户%s的资金密码", stringBuilder));
    }

    /**
     * 监听 -- 确定按钮点击回调
     */
    public void setOnConfirmListener(IConfirmBtnClick listener) {
        this.mListener = listener;
    }

    /**
     * A single listener slot; each setOnConfirmListener call replaces the previous listener.
     */
    private IConfirmBtnClick mListener;

    public interface IConfirmBtnClick {
        void onConfirmClick(String inputPwd);
    }
}
