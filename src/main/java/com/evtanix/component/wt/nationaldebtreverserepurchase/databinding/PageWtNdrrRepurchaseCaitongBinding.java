/*
 * Gives typed, non-null access to the views of the page_wt_ndrr_repurchase_caitong layout, which
 * has the same views as the plain repurchase page plus tvRevenueDays. Callers get an instance from
 * inflate, which builds the view tree and delegates to bind, or they call bind directly on an
 * existing root. bind checks each required child id in a fixed order and wraps the two nested
 * layouts in their own bindings before it calls the private constructor, so a finished object
 * never holds a null field. A missing child aborts with a NullPointerException naming its
 * resource, and getRoot hands back the HXUILinearLayout root for display.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

/**
 * 逆回购
 */
public final class PageWtNdrrRepurchaseCaitongBinding implements ViewBinding {
    /**
     * Private, and reached by callers only through getRoot. Its type means the layout's top
     * element must be an HXUILinearLayout, because bind casts to it.
     */
    @NonNull
    private final HXUILinearLayout rootView;
    @NonNull
    public final HXUIConstraintLayout clHqInfo;
    @NonNull
    public final HXUIConstraintLayout clTimeInfo;
    @NonNull
    public final HXUIImageView ivCalendar;
    @NonNull
    public final HXUIImageView ivHqArrow;
    /**
     * A binding object for the nested condition-tips layout, not a view; its inner views are
     * reached through that object's own fields.
     */
    @NonNull
    public final ViewWtNdrrConditionTipsBinding rlCondition;
    @NonNull
    public final HXUITextView tvAvailable;
    @NonNull
    public final HXUITextView tvCalenderUnpublishedTips;
    @NonNull
    public final HXUITextView tvGet;
    @NonNull
    public final HXUITextView tvHq;
    @NonNull
    public final HXUITextView tvLend;
    /**
     * Present only in this variant of the page. bind requires tv_revenue_days to exist, so the
     * layout must declare it.
     */
    @NonNull
    public final HXUITextView tvRevenueDays;
    @NonNull
    public final HXUITextView tvStockInfo;
    @NonNull
    public final HXUITextView tvTimeAvailable;
    @NonNull
    public final HXUITextView tvTimeGet;
    @NonNull
    public final HXUITextView tvTimeLend;
    @NonNull
    public final HXUIImageView viewCircleCenter;
    @NonNull
    public final HXUIImageView viewCircleLeft;
    @NonNull
    public final HXUIImageView viewCircleRight;
    @NonNull
    public final HXUIView viewLineLeft;
    /**
     * The second nested binding object, created from the view with id view_wt_dnrr_trade_control.
     */
    @NonNull
    public final ViewWtNdrrTradeControlBinding viewWtDnrrTradeControl;

    /**
     * Reachable only from bind, which passes arguments it has already null-checked. Many
     * parameters are HXUITextView in a row, so a swap would compile silently; keep the call in
     * bind in the same order as this list.
     */
    private PageWtNdrrRepurchaseCaitongBinding(@NonNull HXUILinearLayout rootView,
            @NonNull HXUIConstraintLayout clHqInfo, @NonNull HXUIConstraintLayout clTimeInfo,
            @NonNull HXUIImageView ivCalendar, @NonNull HXUIImageView ivHqArrow,
            @NonNull ViewWtNdrrConditionTipsBinding rlCondition,
            @NonNull HXUITextView tvAvailable, @NonNull HXUITextView tvCalenderUnpublishedTips,
            @NonNull HXUITextView tvGet, @NonNull HXUITextView tvHq, @NonNull HXUITextView tvLend,
            @NonNull HXUITextView tvRevenueDays, @NonNull HXUITextView tvStockInfo,
            @NonNull HXUITextView tvTimeAvailable, @NonNull HXUITextView tvTimeGet,
            @NonNull HXUITextView tvTimeLend, @NonNull HXUIImageView viewCircleCenter,
            @NonNull HXUIImageView viewCircleLeft, @NonNull HXUIImageView viewCircleRight,
            @NonNull HXUIView viewLineLeft,
            @NonNull ViewWtNdrrTradeControlBinding viewWtDnrrTradeControl) {
        this.rootView = rootView;
        this.clHqInfo = clHqInfo;
        this.clTimeInfo = clTimeInfo;
        this.ivCalendar = ivCalendar;
        this.ivHqArrow = ivHqArrow;
        this.rlCondition = rlCondition;
        this.tvAvailable = tvAvailable;
        this.tvCalenderUnpublishedTips = tvCalenderUnpublishedTips;
        this.tvGet = tvGet;
        this.tvHq = tvHq;
        this.tvLend = tvLend;
        this.tvRevenueDays = tvRevenueDays;
        this.tvStockInfo = tvStockInfo;
        this.tvTimeAvailable = tvTimeAvailable;
        this.tvTimeGet = tvTimeGet;
        this.tvTimeLend = tvTimeLend;
        this.viewCircleCenter = viewCircleCenter;
        this.viewCircleLeft = viewCircleLeft;
        this.viewCircleRight = viewCircleRight;
        this.viewLineLeft = viewLineLeft;
        this.viewWtDnrrTradeControl = viewWtDnrrTradeControl;
    }

    @Override
    @NonNull
    public HXUILinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent. The inflater then has no parent to create layout params
     * from, so the root's layout_ attributes are dropped and whoever adds the view must supply
     * them.
     */
    @NonNull
    public static PageWtNdrrRepurchaseCaitongBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so that it returns the inflated root, which bind
     * must receive; a parent, when given, only shapes the layout params. Setting attachToParent to
     * true needs a non-null parent, since addView is then called on it.
     */
    @NonNull
    public static PageWtNdrrRepurchaseCaitongBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_wt_ndrr_repurchase_caitong, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Either returns a complete binding or throws, so no partial result exists. rootView has to be
     * the inflated layout's root, not a child, because of the cast at the end.
     */
    @NonNull
    public static PageWtNdrrRepurchaseCaitongBinding bind(@NonNull View rootView) {
        // Tracks which id is being resolved. Since it is set before every lookup, its value after
        // a break identifies the failing view.
        int id;
        // Breaking out of this label skips the return and reaches the error path after the block.
        missingId: {
            id = R.id.cl_hq_info;
            HXUIConstraintLayout clHqInfo = ViewBindings.findChildViewById(rootView, id);
            if (clHqInfo == null) {
                break missingId;
            }

            id = R.id.cl_time_info;
            HXUIConstraintLayout clTimeInfo = ViewBindings.findChildViewById(rootView, id);
            if (clTimeInfo == null) {
                break missingId;
            }

            id = R.id.iv_calendar;
            HXUIImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
            if (ivCalendar == null) {
                break missingId;
            }

            id = R.id.iv_hq_arrow;
            HXUIImageView ivHqArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivHqArrow == null) {
                break missingId;
            }

            id = R.id.rl_condition;
            // Looked up as a plain View because it is the root of an included layout, then handed
            // to that layout's binding class.
            View rlCondition = ViewBindings.findChildViewById(rootView, id);
            if (rlCondition == null) {
                break missingId;
            }
            ViewWtNdrrConditionTipsBinding binding_rlCondition = ViewWtNdrrConditionTipsBinding.bind(rlCondition);

            id = R.id.tv_available;
            HXUITextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailable == null) {
                break missingId;
            }

            id = R.id.tv_calender_unpublished_tips;
            HXUITextView tvCalenderUnpublishedTips = ViewBindings.findChildViewById(rootView, id);
            if (tvCalenderUnpublishedTips == null) {
                break missingId;
            }

            id = R.id.tv_get;
            HXUITextView tvGet = ViewBindings.findChildViewById(rootView, id);
            if (tvGet == null) {
                break missingId;
            }

            id = R.id.tv_hq;
            HXUITextView tvHq = ViewBindings.findChildViewById(rootView, id);
            if (tvHq == null) {
                break missingId;
            }

            id = R.id.tv_lend;
            HXUITextView tvLend = ViewBindings.findChildViewById(rootView, id);
            if (tvLend == null) {
                break missingId;
            }

            // This lookup exists only in this variant and sits between tv_lend and tv_stock_info.
            // If both tv_revenue_days and tv_stock_info were missing, tv_revenue_days is the one
            // reported.
            id = R.id.tv_revenue_days;
            HXUITextView tvRevenueDays = ViewBindings.findChildViewById(rootView, id);
            if (tvRevenueDays == null) {
                break missingId;
            }

            id = R.id.tv_stock_info;
            HXUITextView tvStockInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvStockInfo == null) {
                break missingId;
            }

            id = R.id.tv_time_available;
            HXUITextView tvTimeAvailable = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeAvailable == null) {
                break missingId;
            }

            id = R.id.tv_time_get;
            HXUITextView tvTimeGet = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeGet == null) {
                break missingId;
            }

            id = R.id.tv_time_lend;
            HXUITextView tvTimeLend = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLend == null) {
                break missingId;
            }

            id = R.id.view_circle_center;
            HXUIImageView viewCircleCenter = ViewBindings.findChildViewById(rootView, id);
            if (viewCircleCenter == null) {
                break missingId;
            }

            id = R.id.view_circle_left;
            HXUIImageView viewCircleLeft = ViewBindings.findChildViewById(rootView, id);
            if (viewCircleLeft == null) {
                break missingId;
            }

            id = R.id.view_circle_right;
            HXUIImageView viewCircleRight = ViewBindings.findChildViewById(rootView, id);
            if (viewCircleRight == null) {
                break missingId;
            }

            id = R.id.view_line_left;
            HXUIView viewLineLeft = ViewBindings.findChildViewById(rootView, id);
            if (viewLineLeft == null) {
                break missingId;
            }

            id = R.id.view_wt_dnrr_trade_control;
            View viewWtDnrrTradeControl = ViewBindings.findChildViewById(rootView, id);
            if (viewWtDnrrTradeControl == null) {
                break missingId;
            }
            ViewWtNdrrTradeControlBinding binding_viewWtDnrrTradeControl = ViewWtNdrrTradeControlBinding.bind(viewWtDnrrTradeControl);

            // Throws ClassCastException if rootView is not an HXUILinearLayout; the arguments
            // follow the constructor's parameter order exactly.
            return new PageWtNdrrRepurchaseCaitongBinding((HXUILinearLayout) rootView, clHqInfo,
                    clTimeInfo, ivCalendar, ivHqArrow, binding_rlCondition, tvAvailable,
                    tvCalenderUnpublishedTips, tvGet, tvHq, tvLend, tvRevenueDays, tvStockInfo,
                    tvTimeAvailable, tvTimeGet, tvTimeLend, viewCircleCenter, viewCircleLeft,
                    viewCircleRight, viewLineLeft, binding_viewWtDnrrTradeControl);
        }
        // getResourceName turns the numeric id into package:type/entry form. For a missing
        // tv_revenue_days, the exception message ends with id/tv_revenue_days, preceded by the
        // package name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
