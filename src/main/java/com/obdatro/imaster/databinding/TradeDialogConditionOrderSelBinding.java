/*
 * Binds the trade_dialog_condition_order_sel layout, rooted at a ConstraintLayout, to an object
 * holding that root and 14 descendant views, three of them typed as the app's
 * ConditionOrderLayout. Both inflate methods end in bind, which can also be called on a view
 * inflated elsewhere. bind fetches each ID in turn and builds the object only if all of them are
 * present; otherwise it throws with the name of the first ID that is absent. All fields are final,
 * so references stay fixed once bound.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.widget.ConditionOrderLayout;

public final class TradeDialogConditionOrderSelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnMore;

  @NonNull
  public final ConstraintLayout clConditionCredit;

  @NonNull
  public final ConstraintLayout clConditionNormal;

  /**
   * Typed as ConditionOrderLayout, so the view carrying this ID must be an instance of that class,
   * because bind casts to it when assigning.
   */
  @NonNull
  public final ConditionOrderLayout clCorrection;

  @NonNull
  public final ConditionOrderLayout clPricing;

  @NonNull
  public final ConditionOrderLayout clTakeprofitStoplosses;

  @NonNull
  public final LinearLayout llConditionItem;

  @NonNull
  public final LinearLayout llConditionSheet;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView tvConditionCredit;

  @NonNull
  public final TextView tvConditionNormal;

  /**
   * Declared as a plain View, so any widget type under this ID satisfies bind, but widget-specific
   * methods need an explicit cast.
   */
  @NonNull
  public final View vConditionCredit;

  @NonNull
  public final View vConditionNormal;

  /**
   * Private; reached only from bind, once all 14 lookups have returned non-null views.
   */
  private TradeDialogConditionOrderSelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull Button btnMore,
      @NonNull ConstraintLayout clConditionCredit, @NonNull ConstraintLayout clConditionNormal,
      @NonNull ConditionOrderLayout clCorrection, @NonNull ConditionOrderLayout clPricing,
      @NonNull ConditionOrderLayout clTakeprofitStoplosses, @NonNull LinearLayout llConditionItem,
      @NonNull LinearLayout llConditionSheet, @NonNull RelativeLayout titleContainer,
      @NonNull TextView tvConditionCredit, @NonNull TextView tvConditionNormal,
      @NonNull View vConditionCredit, @NonNull View vConditionNormal) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnMore = btnMore;
    this.clConditionCredit = clConditionCredit;
    this.clConditionNormal = clConditionNormal;
    this.clCorrection = clCorrection;
    this.clPricing = clPricing;
    this.clTakeprofitStoplosses = clTakeprofitStoplosses;
    this.llConditionItem = llConditionItem;
    this.llConditionSheet = llConditionSheet;
    this.titleContainer = titleContainer;
    this.tvConditionCredit = tvConditionCredit;
    this.tvConditionNormal = tvConditionNormal;
    this.vConditionCredit = vConditionCredit;
    this.vConditionNormal = vConditionNormal;
  }

  /**
   * Returns the ConstraintLayout that bind was given; every field's view was found beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is used, so the root gets no container-derived layout params and the caller attaches
   * it.
   */
  @NonNull
  public static TradeDialogConditionOrderSelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeDialogConditionOrderSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching waits for the explicit addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.trade_dialog_condition_order_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a failed lookup can leave the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static TradeDialogConditionOrderSelBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that a break leaves it pointing at the missing ID.
    int id;
    // A break jumps past the return to the throw at the end; only a full set of views reaches the
    // constructor.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_more;
      Button btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.cl_condition_credit;
      ConstraintLayout clConditionCredit = ViewBindings.findChildViewById(rootView, id);
      if (clConditionCredit == null) {
        break missingId;
      }

      id = R.id.cl_condition_normal;
      ConstraintLayout clConditionNormal = ViewBindings.findChildViewById(rootView, id);
      if (clConditionNormal == null) {
        break missingId;
      }

      id = R.id.cl_correction;
      // The generic lookup casts to ConditionOrderLayout at this assignment, so a differently
      // typed view with this ID throws ClassCastException here.
      ConditionOrderLayout clCorrection = ViewBindings.findChildViewById(rootView, id);
      if (clCorrection == null) {
        break missingId;
      }

      id = R.id.cl_pricing;
      ConditionOrderLayout clPricing = ViewBindings.findChildViewById(rootView, id);
      if (clPricing == null) {
        break missingId;
      }

      id = R.id.cl_takeprofit_stoplosses;
      ConditionOrderLayout clTakeprofitStoplosses = ViewBindings.findChildViewById(rootView, id);
      if (clTakeprofitStoplosses == null) {
        break missingId;
      }

      id = R.id.ll_condition_item;
      LinearLayout llConditionItem = ViewBindings.findChildViewById(rootView, id);
      if (llConditionItem == null) {
        break missingId;
      }

      id = R.id.ll_conditionSheet;
      LinearLayout llConditionSheet = ViewBindings.findChildViewById(rootView, id);
      if (llConditionSheet == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_condition_credit;
      TextView tvConditionCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionCredit == null) {
        break missingId;
      }

      id = R.id.tv_condition_normal;
      TextView tvConditionNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionNormal == null) {
        break missingId;
      }

      id = R.id.v_condition_credit;
      // Because the target type is View, only absence can fail this lookup, never a type mismatch.
      View vConditionCredit = ViewBindings.findChildViewById(rootView, id);
      if (vConditionCredit == null) {
        break missingId;
      }

      id = R.id.v_condition_normal;
      View vConditionNormal = ViewBindings.findChildViewById(rootView, id);
      if (vConditionNormal == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws after all the lookups have
      // succeeded.
      return new TradeDialogConditionOrderSelBinding((ConstraintLayout) rootView, btnClose, btnMore,
          clConditionCredit, clConditionNormal, clCorrection, clPricing, clTakeprofitStoplosses,
          llConditionItem, llConditionSheet, titleContainer, tvConditionCredit, tvConditionNormal,
          vConditionCredit, vConditionNormal);
    }
    // Resolves the ID still held in id to its resource name, so the exception names the first view
    // that was not found in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
