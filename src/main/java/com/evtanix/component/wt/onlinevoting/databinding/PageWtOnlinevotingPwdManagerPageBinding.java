/*
 * Gives typed access to the views of the page_wt_onlinevoting_pwd_manager_page layout, whose root
 * is a constraint layout. Both inflate overloads build the tree and hand it to bind. bind finds
 * each of twenty-one required children by ID, one after another, and constructs the binding only
 * if none is absent. The first missing ID ends the lookups and is named in a NullPointerException.
 * After construction the instance only exposes final references and the root.
 */
package com.evtanix.component.wt.onlinevoting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

/**
 * Every public field is a final reference set once in the constructor. The three Guideline fields
 * count as required children just like the visible widgets.
 */
public final class PageWtOnlinevotingPwdManagerPageBinding implements ViewBinding {

    /**
     * Root of the tree. bind casts its argument to this constraint layout type, so binding a view
     * with a different root class fails with ClassCastException.
     */
    @NonNull
    private final HXUIConstraintLayout rootView;

    @NonNull
    public final HXUIButton btnConfirm;

    @NonNull
    public final HXUIEditText etVerifyCodeValue;

    /**
     * Guidelines are views that draw nothing, yet bind still requires them. Removing one from the
     * layout makes every bind of this page throw.
     */
    @NonNull
    public final Guideline glLeft;

    @NonNull
    public final Guideline glRight;

    @NonNull
    public final Guideline glTop;

    @NonNull
    public final HXUIImageView ivArrow1;

    @NonNull
    public final HXUIImageView ivArrow2;

    @NonNull
    public final HXUIImageView ivArrow3;

    @NonNull
    public final HXUIImageView ivArrow4;

    @NonNull
    public final HXUIImageView ivArrow5;

    @NonNull
    public final HXUIView layoutVerifycode;

    @NonNull
    public final HXUITextView tvCode;

    @NonNull
    public final HXUITextView tvCodeValue;

    @NonNull
    public final HXUITextView tvGdzh;

    @NonNull
    public final HXUITextView tvGdzhValue;

    @NonNull
    public final HXUITextView tvMarket;

    @NonNull
    public final HXUITextView tvMarketValue;

    @NonNull
    public final HXUITextView tvOperate;

    @NonNull
    public final HXUITextView tvOperateValue;

    @NonNull
    public final HXUITextView tvVerifyCode;

    @NonNull
    public final HXUIView vGlobal;

    /**
     * Private; reached only from bind after all twenty-one lookups succeeded, which is what makes
     * the NonNull annotations on the fields hold.
     */
    private PageWtOnlinevotingPwdManagerPageBinding(@NonNull HXUIConstraintLayout rootView,
            @NonNull HXUIButton btnConfirm, @NonNull HXUIEditText etVerifyCodeValue,
            @NonNull Guideline glLeft, @NonNull Guideline glRight, @NonNull Guideline glTop,
            @NonNull HXUIImageView ivArrow1, @NonNull HXUIImageView ivArrow2,
            @NonNull HXUIImageView ivArrow3, @NonNull HXUIImageView ivArrow4,
            @NonNull HXUIImageView ivArrow5, @NonNull HXUIView layoutVerifycode,
            @NonNull HXUITextView tvCode, @NonNull HXUITextView tvCodeValue,
            @NonNull HXUITextView tvGdzh, @NonNull HXUITextView tvGdzhValue,
            @NonNull HXUITextView tvMarket, @NonNull HXUITextView tvMarketValue,
            @NonNull HXUITextView tvOperate, @NonNull HXUITextView tvOperateValue,
            @NonNull HXUITextView tvVerifyCode, @NonNull HXUIView vGlobal) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.etVerifyCodeValue = etVerifyCodeValue;
        this.glLeft = glLeft;
        this.glRight = glRight;
        this.glTop = glTop;
        this.ivArrow1 = ivArrow1;
        this.ivArrow2 = ivArrow2;
        this.ivArrow3 = ivArrow3;
        this.ivArrow4 = ivArrow4;
        this.ivArrow5 = ivArrow5;
        this.layoutVerifycode = layoutVerifycode;
        this.tvCode = tvCode;
        this.tvCodeValue = tvCodeValue;
        this.tvGdzh = tvGdzh;
        this.tvGdzhValue = tvGdzhValue;
        this.tvMarket = tvMarket;
        this.tvMarketValue = tvMarketValue;
        this.tvOperate = tvOperate;
        this.tvOperateValue = tvOperateValue;
        this.tvVerifyCode = tvVerifyCode;
        this.vGlobal = vGlobal;
    }

    /**
     * Returns the single root stored at construction; repeated calls give the same object.
     */
    @Override
    @NonNull
    public HXUIConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attachment, so the returned root is detached and lacks parent-derived
     * layout params until the caller places it.
     */
    @NonNull
    public static PageWtOnlinevotingPwdManagerPageBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static PageWtOnlinevotingPwdManagerPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attachment, so the call returns this layout's root; attachment is done
        // separately below. This keeps bind receiving the page root rather than the parent.
        View root = inflater.inflate(R.layout.page_wt_onlinevoting_pwd_manager_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree inflated from this layout, whether inflated by this class or
     * elsewhere. It creates no views and only searches descendants of rootView.
     */
    @NonNull
    public static PageWtOnlinevotingPwdManagerPageBinding bind(@NonNull View rootView) {
        // Kept outside the block so that after a break it still names the lookup that failed. If
        // tv_market is absent, the loop of checks stops there, and id holds R.id.tv_market when
        // the message is built.
        int id;
        missingId: {
            // This ID is written in camel case, unlike the snake_case IDs below. The layout must
            // declare it under exactly this name, or the lookup returns null and bind throws.
            id = R.id.btnConfirm;
            HXUIButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.et_verify_code_value;
            HXUIEditText etVerifyCodeValue = ViewBindings.findChildViewById(rootView, id);
            if (etVerifyCodeValue == null) {
                break missingId;
            }

            id = R.id.gl_left;
            // The variable type fixes the expected class. A view under gl_left that is not a
            // Guideline causes ClassCastException rather than the missing-view error.
            Guideline glLeft = ViewBindings.findChildViewById(rootView, id);
            if (glLeft == null) {
                break missingId;
            }

            id = R.id.gl_right;
            Guideline glRight = ViewBindings.findChildViewById(rootView, id);
            if (glRight == null) {
                break missingId;
            }

            id = R.id.gl_top;
            Guideline glTop = ViewBindings.findChildViewById(rootView, id);
            if (glTop == null) {
                break missingId;
            }

            // The five arrow images are looked up one by one in numeric order. If several are
            // absent, the message names the lowest-numbered one.
            id = R.id.iv_arrow1;
            HXUIImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow1 == null) {
                break missingId;
            }

            id = R.id.iv_arrow2;
            HXUIImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow2 == null) {
                break missingId;
            }

            id = R.id.iv_arrow3;
            HXUIImageView ivArrow3 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow3 == null) {
                break missingId;
            }

            id = R.id.iv_arrow4;
            HXUIImageView ivArrow4 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow4 == null) {
                break missingId;
            }

            id = R.id.iv_arrow5;
            HXUIImageView ivArrow5 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow5 == null) {
                break missingId;
            }

            id = R.id.layout_verifycode;
            HXUIView layoutVerifycode = ViewBindings.findChildViewById(rootView, id);
            if (layoutVerifycode == null) {
                break missingId;
            }

            id = R.id.tv_code;
            HXUITextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_code_value;
            HXUITextView tvCodeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCodeValue == null) {
                break missingId;
            }

            id = R.id.tv_gdzh;
            HXUITextView tvGdzh = ViewBindings.findChildViewById(rootView, id);
            if (tvGdzh == null) {
                break missingId;
            }

            id = R.id.tv_gdzh_value;
            HXUITextView tvGdzhValue = ViewBindings.findChildViewById(rootView, id);
            if (tvGdzhValue == null) {
                break missingId;
            }

            id = R.id.tv_market;
            HXUITextView tvMarket = ViewBindings.findChildViewById(rootView, id);
            if (tvMarket == null) {
                break missingId;
            }

            id = R.id.tv_market_value;
            HXUITextView tvMarketValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketValue == null) {
                break missingId;
            }

            id = R.id.tv_operate;
            HXUITextView tvOperate = ViewBindings.findChildViewById(rootView, id);
            if (tvOperate == null) {
                break missingId;
            }

            id = R.id.tv_operate_value;
            HXUITextView tvOperateValue = ViewBindings.findChildViewById(rootView, id);
            if (tvOperateValue == null) {
                break missingId;
            }

            id = R.id.tv_verify_code;
            HXUITextView tvVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (tvVerifyCode == null) {
                break missingId;
            }

            id = R.id.v_global;
            HXUIView vGlobal = ViewBindings.findChildViewById(rootView, id);
            if (vGlobal == null) {
                break missingId;
            }

            // Reached only after all twenty-one lookups returned a view; the order of arguments
            // matches the constructor parameters one for one.
            return new PageWtOnlinevotingPwdManagerPageBinding((HXUIConstraintLayout) rootView,
                    btnConfirm, etVerifyCodeValue, glLeft, glRight, glTop, ivArrow1, ivArrow2,
                    ivArrow3, ivArrow4, ivArrow5, layoutVerifycode, tvCode, tvCodeValue, tvGdzh,
                    tvGdzhValue, tvMarket, tvMarketValue, tvOperate, tvOperateValue, tvVerifyCode,
                    vGlobal);
        }
        // getResourceName gives the full package, type and entry name for the ID, so the exception
        // message points at the exact absent entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
