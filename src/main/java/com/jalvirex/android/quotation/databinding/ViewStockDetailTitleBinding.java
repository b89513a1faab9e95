/*
 * Wraps the view_stock_detail_title layout, whose root is a ConstraintLayout, in an object holding
 * typed references to that root and to seventeen views found under it. Callers either inflate the
 * layout through an inflate overload or pass an already inflated root to bind. Both paths end in
 * bind, which looks each view up in a fixed order. It stops at the first missing view, and
 * otherwise calls the private constructor. Because only bind builds instances, every public field
 * is set once and is never null after construction.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

/**
 * A view binding which maps views using view binding feature from Jetpack.
 */
public final class ViewStockDetailTitleBinding implements ViewBinding {
  /**
   * The root layout
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A reference to the root layout
   */
  @NonNull
  public final ConstraintLayout quntationDetailLl;

  /**
   * First view bind looks up, so a layout without btn_back fails here before any other view is
   * checked. The found view must be an ImageView, or the assignment from the generic lookup throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView btnBack;

  /**
   * See: R.id.btn_double_click
   */
  @NonNull
  public final View btnDoubleClick;

  /**
   * See: R.id.btn_search
   */
  @NonNull
  public final ImageView btnSearch;

  /**
   * See: R.id.btn_switch_left
   */
  @NonNull
  public final ImageView btnSwitchLeft;

  /**
   * See: R.id.btn_switch_right
   */
  @NonNull
  public final ImageView btnSwitchRight;

  /**
   * See: R.id.icon_margin
   */
  @NonNull
  public final ImageView iconMargin;

  /**
   * See: R.id.icon_register
   */
  @NonNull
  public final ImageView iconRegister;

  /**
   * See: R.id.icon_type
   */
  @NonNull
  public final ImageView iconType;

  /**
   * See: R.id.ll_bottom
   */
  @NonNull
  public final LinearLayout llBottom;

  /**
   * See: R.id.ll_head
   */
  @NonNull
  public final LinearLayout llHead;

  /**
   * See: R.id.roll_text_view
   */
  @NonNull
  public final MotionLayout rollTextView;

  /**
   * See: R.id.title_divider
   */
  @NonNull
  public final View titleDivider;

  /**
   * See: R.id.tv_code
   */
  @NonNull
  public final TextView tvCode;

  /**
   * See: R.id.tv_name
   */
  @NonNull
  public final TextView tvName;

  /**
   * See: R.id.tv_price
   */
  @NonNull
  public final TextView tvPrice;

  /**
   * See: R.id.tv_up
   */
  @NonNull
  public final TextView tvUp;

  /**
   * See: R.id.tv_up_per
   */
  @NonNull
  public final TextView tvUpPer;

  /**
   * Private, so bind is the only way in. It receives both rootView and quntationDetailLl, which
   * bind fills from the same root object, so the two fields point at one view.
   */
  private ViewStockDetailTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull View btnDoubleClick, @NonNull ImageView btnSearch,
      @NonNull ImageView btnSwitchLeft, @NonNull ImageView btnSwitchRight,
      @NonNull ImageView iconMargin, @NonNull ImageView iconRegister, @NonNull ImageView iconType,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llHead,
      @NonNull ConstraintLayout quntationDetailLl, @NonNull MotionLayout rollTextView,
      @NonNull View titleDivider, @NonNull TextView tvCode, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvUp, @NonNull TextView tvUpPer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDoubleClick = btnDoubleClick;
    this.btnSearch = btnSearch;
    this.btnSwitchLeft = btnSwitchLeft;
    this.btnSwitchRight = btnSwitchRight;
    this.iconMargin = iconMargin;
    this.iconRegister = iconRegister;
    this.iconType = iconType;
    this.llBottom = llBottom;
    this.llHead = llHead;
    this.quntationDetailLl = quntationDetailLl;
    this.rollTextView = rollTextView;
    this.titleDivider = titleDivider;
    this.tvCode = tvCode;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvUp = tvUp;
    this.tvUpPer = tvUpPer;
  }

  /**
   * Returns the same view that was handed to bind, cast to ConstraintLayout, which is also the
   * object held by quntationDetailLl.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment: the root gets no parent-derived
   * layout params, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ViewStockDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so that bind receives the layout's own root rather
   * than the parent. When attachToParent is true, parent must be non-null, because addView is
   * called on it.
   */
  @NonNull
  public static ViewStockDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_stock_detail_title, parent, false);
    if (attachToParent) {
      // Attaching after inflation appends the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStockDetailTitleBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first missing view for
    // the error message.
    int id;
    // Labeled block: a missing view breaks out to the throw below and skips all later lookups.
    // Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_double_click;
      View btnDoubleClick = ViewBindings.findChildViewById(rootView, id);
      if (btnDoubleClick == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_switch_left;
      ImageView btnSwitchLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchLeft == null) {
        break missingId;
      }

      id = R.id.btn_switch_right;
      ImageView btnSwitchRight = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchRight == null) {
        break missingId;
      }

      id = R.id.icon_margin;
      ImageView iconMargin = ViewBindings.findChildViewById(rootView, id);
      if (iconMargin == null) {
        break missingId;
      }

      id = R.id.icon_register;
      ImageView iconRegister = ViewBindings.findChildViewById(rootView, id);
      if (iconRegister == null) {
        break missingId;
      }

      id = R.id.icon_type;
      ImageView iconType = ViewBindings.findChildViewById(rootView, id);
      if (iconType == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      // No lookup for this one: the root itself is reused. This cast runs before the remaining
      // lookups, so a root that is not a ConstraintLayout throws ClassCastException even if later
      // views are also missing.
      ConstraintLayout quntationDetailLl = (ConstraintLayout) rootView;

      id = R.id.roll_text_view;
      MotionLayout rollTextView = ViewBindings.findChildViewById(rootView, id);
      if (rollTextView == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_up;
      TextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      id = R.id.tv_up_per;
      TextView tvUpPer = ViewBindings.findChildViewById(rootView, id);
      if (tvUpPer == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and quntationDetailLl end up as the same
      // object.
      return new ViewStockDetailTitleBinding((ConstraintLayout) rootView, btnBack, btnDoubleClick,
          btnSearch, btnSwitchLeft, btnSwitchRight, iconMargin, iconRegister, iconType, llBottom,
          llHead, quntationDetailLl, rollTextView, titleDivider, tvCode, tvName, tvPrice, tvUp,
          tvUpPer);
    }
    // getResourceName turns the numeric id into its package:id/name form. For example, if tv_up is
    // absent, id still holds R.id.tv_up after the break, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
