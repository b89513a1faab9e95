/*
 * Popup for activating a Level2 trial coupon. The constructor inflates the layout and sets it as
 * content; initViews must then be called to fill in the coupon period and dates, link the
 * agreement text and wire up the buttons. The trial button calls the caller's listener, and
 * updateActivationResult later switches the same window to a success or failure state.
 */
package com.obdatro.imaster.level2.view;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;

import com.android.thinkive.framework.util.ResourceUtil;
import com.obdatro.imaster.R;
import com.obdatro.imaster.databinding.LayoutLvl2CouponValidationBinding;
import com.obdatro.imaster.level2.model.Coupon;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.PxDpUtils;
import com.torvotra.ui.common.WebViewActivity;

public class CouponValidateWindow extends BasePopupWindow {

    private final Coupon mCoupon;
    private final View.OnClickListener mListener;
    private final Activity mActivity;
    private LayoutLvl2CouponValidationBinding binding;

    /**
     * The coupon and listener are kept for initViews, and the listener may be null.
     */
    public CouponValidateWindow(Activity activity, Coupon coupon, View.OnClickListener listener) {
        super(activity);
        this.mCoupon = coupon;
        this.mListener = listener;
        this.mActivity = activity;
        binding = LayoutLvl2CouponValidationBinding.inflate(activity.getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public void initViews() {
        String confidentialContent = "我已阅读并知晓《level-2行情用户协议》";
        SpannableStringBuilder builder = new SpannableStringBuilder(confidentialContent);
        // Index 7 is the opening 《, so the link runs from 《level-2行情用户协议》 to the end. Tapping it
        // opens the agreement URL stored in preferences, or an empty string if none was saved.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = PreferencesUtils.getString(mActivity,
                    "sp_level2_agreement", "");
                WebViewActivity.start(mActivity, url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the default link underline and colours the link with the blue resource
                // colour.
                ds.setUnderlineText(false);
                ds.setColor(ResourceUtil.getColor(CouponValidateWindow.this.getContext(),
                    R.color.bg_color_blue_007dff));
            }
        }, 7, confidentialContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvConfidentialText.setText(builder);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        binding.tvConfidentialText.setMovementMethod(LinkMovementMethod.getInstance());

        // Shows mn followed by the unit. For mn "1" with unit 个月 the text is 1个月, and the 14dp
        // size span runs from index 1 to 3, covering only the unit.
        SpannableStringBuilder mnBuilder = new SpannableStringBuilder(mCoupon.getMn());
        mnBuilder.append(mCoupon.getTimeUnit());
        mnBuilder.setSpan(new AbsoluteSizeSpan(PxDpUtils.dip2px(mActivity, 14)),
            mCoupon.getMn().length(), mnBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvPeriod.setText(mnBuilder);
        binding.tvValidationDate.setText(String.format("生效日期 %s", mCoupon.getStartTime()));
        binding.tvExpiredDate.setText(String.format("到期日期 %s", mCoupon.getEndTime()));
        binding.tvBack.setOnClickListener(v -> dismiss());
        binding.tvGiveATrial.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(v);
            }
        });

        // Each tap flips both the trial button's enabled state and the checkbox selection, so the
        // two stay paired only if the layout starts them in matching states.
        binding.ivConfidentialCheckbox.setOnClickListener(v -> {
            boolean enabled = binding.tvGiveATrial.isEnabled();
            binding.tvGiveATrial.setEnabled(!enabled);
            boolean selected = binding.ivConfidentialCheckbox.isSelected();
            binding.ivConfidentialCheckbox.setSelected(!selected);
        });
    }

    /**
     * The checkbox is hidden in both outcomes. On success the agreement text is hidden and the
     * button is relabelled; on failure the text is replaced by a support message and the button is
     * removed.
     */
    public void updateActivationResult(boolean isValidated) {
        binding.tvActivationTitle.setText(
            isValidated ? "体验券使用成功" : "体验券使用失败");
        binding.tvActivationTitle.setCompoundDrawablesWithIntrinsicBounds(
            isValidated ? R.drawable.ic_svg_success :
                R.drawable.ic_svg_failure, 0, 0,
            0);
        binding.tvActivationTitle.setCompoundDrawablePadding(PxDpUtils.dip2px(getContext(), 8));
        binding.ivConfidentialCheckbox.setVisibility(View.INVISIBLE);

        if (isValidated) {
            binding.tvConfidentialText.setVisibility(View.INVISIBLE);
            binding.tvGiveATrial.setText("去体验");
            binding.tvGiveATrial.setOnClickListener(v -> {

            });
        } else {
            binding.tvConfidentialText.setText("如遇问题，您可联系客服电话400-000-0000或您的服务经理");
            binding.tvGiveATrial.setVisibility(View.GONE);
        }
    }
}
