/*
 * Binds the seven child views of the dialog_mobile_unregister_verify_view layout to public final
 * fields, including the code input, its background view, the countdown text and the confirm
 * button. inflate creates the layout and hands its root to bind. bind resolves every field by id,
 * in a fixed order, before the private constructor runs. A caller therefore gets either all seven
 * references or a NullPointerException naming the first absent id.
 */
package com.evtanix.component.wt.mobileauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class DialogMobileUnregisterVerifyViewBinding implements ViewBinding {
    /**
     * Kept private; getRoot is the only way out, and it keeps the HXUIConstraintLayout type.
     */
    @NonNull
    private final HXUIConstraintLayout rootView;

    /**
     * 对话框标题
     */
    @NonNull
    public final HXUITextView dialogTitle;

    /**
     * 验证码输入框
     */
    @NonNull
    public final HXUIEditText etVerificationCodeInput;

    /**
     * 右上角关闭按钮
     */
    @NonNull
    public final HXUIImageView ivTopClose;

    /**
     * 确认按钮
     */
    @NonNull
    public final HXUIButton okBtn;

    /**
     * 倒计时按钮
     */
    @NonNull
    public final HXUITextView tvCountDownBtn;

    /**
     * 提示文案
     */
    @NonNull
    public final HXUITextView tvTip;

    /**
     * EditView的背景view
     */
    @NonNull
    public final HXUIView vEditViewBg;

    /**
     * Only bind calls this, after every argument has been found. It just stores the references,
     * which cannot be reassigned afterwards.
     */
    private DialogMobileUnregisterVerifyViewBinding(@NonNull HXUIConstraintLayout rootView,
                                                    @NonNull HXUITextView dialogTitle,
                                                    @NonNull HXUIEditText etVerificationCodeInput,
                                                    @NonNull HXUIImageView ivTopClose, @NonNull HXUIButton okBtn,
                                                    @NonNull HXUITextView tvCountDownBtn, @NonNull HXUITextView tvTip,
                                                    @NonNull HXUIView vEditViewBg) {
        this.rootView = rootView;
        this.dialogTitle = dialogTitle;
        this.etVerificationCodeInput = etVerificationCodeInput;
        this.ivTopClose = ivTopClose;
        this.okBtn = okBtn;
        this.tvCountDownBtn = tvCountDownBtn;
        this.tvTip = tvTip;
        this.vEditViewBg = vEditViewBg;
    }

    @Override
    @NonNull
    public HXUIConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMobileUnregisterVerifyViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the root gets no parent layout params
        // and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMobileUnregisterVerifyViewBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here on purpose. The parent, when given, only shapes the root's
        // layout params; the manual addView below attaches it, so the returned binding wraps the
        // layout root rather than the parent. attachToParent true with a null parent fails in
        // addView.
        View root = inflater.inflate(R.layout.dialog_mobile_unregister_verify_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMobileUnregisterVerifyViewBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            // id is set before each lookup so that, after any break, it names the view that was
            // not found.
            id = R.id.dialog_title;
            HXUITextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.et_verification_code_input;
            HXUIEditText etVerificationCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (etVerificationCodeInput == null) {
                break missingId;
            }

            id = R.id.iv_top_close;
            HXUIImageView ivTopClose = ViewBindings.findChildViewById(rootView, id);
            if (ivTopClose == null) {
                break missingId;
            }

            // findChildViewById returns whatever type the caller expects, so a view with this id
            // but of another class would throw ClassCastException on this assignment rather than
            // break out.
            id = R.id.ok_btn;
            HXUIButton okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }

            id = R.id.tv_count_down_btn;
            HXUITextView tvCountDownBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDownBtn == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            HXUITextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.v_edit_view_bg;
            HXUIView vEditViewBg = ViewBindings.findChildViewById(rootView, id);
            if (vEditViewBg == null) {
                break missingId;
            }

            // Requires the root itself to be an HXUIConstraintLayout; any other type throws
            // ClassCastException here.
            return new DialogMobileUnregisterVerifyViewBinding((HXUIConstraintLayout) rootView, dialogTitle,
                    etVerificationCodeInput, ivTopClose, okBtn, tvCountDownBtn, tvTip, vEditViewBg);
        }
        // Only a break reaches this point. If, say, ok_btn is absent, the first three lookups
        // succeed, id holds R.id.ok_btn and the message ends with id/ok_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
