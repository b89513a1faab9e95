/*
 * Binds the act_delegation_detail layout: a LinearLayout root, two LinearLayout sections, a
 * BaseTitle and eight TextViews. inflate produces the view tree and passes it to bind. bind looks
 * up the eleven ids in a fixed order and throws NullPointerException naming the first one missing;
 * otherwise it hands all views to the private constructor. Because that constructor is reachable
 * only from bind, each field of a returned binding is non-null and never reassigned.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActDelegationDetailBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it typed as LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDelegationLayout;

  @NonNull
  public final LinearLayout llFailLayout;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvDelegationDetailFailReason;

  @NonNull
  public final TextView tvDelegationDetailMoney;

  @NonNull
  public final TextView tvDelegationDetailNo;

  @NonNull
  public final TextView tvDelegationDetailStatus;

  @NonNull
  public final TextView tvDelegationDetailStock;

  @NonNull
  public final TextView tvDelegationDetailStockTitle;

  @NonNull
  public final TextView tvDelegationDetailTime;

  @NonNull
  public final TextView tvDelegationDetailType;

  /**
   * Does no validation and only stores references; bind checks each argument before calling it.
   */
  private ActDelegationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDelegationLayout, @NonNull LinearLayout llFailLayout,
      @NonNull BaseTitle title, @NonNull TextView tvDelegationDetailFailReason,
      @NonNull TextView tvDelegationDetailMoney, @NonNull TextView tvDelegationDetailNo,
      @NonNull TextView tvDelegationDetailStatus, @NonNull TextView tvDelegationDetailStock,
      @NonNull TextView tvDelegationDetailStockTitle, @NonNull TextView tvDelegationDetailTime,
      @NonNull TextView tvDelegationDetailType) {
    this.rootView = rootView;
    this.llDelegationLayout = llDelegationLayout;
    this.llFailLayout = llFailLayout;
    this.title = title;
    this.tvDelegationDetailFailReason = tvDelegationDetailFailReason;
    this.tvDelegationDetailMoney = tvDelegationDetailMoney;
    this.tvDelegationDetailNo = tvDelegationDetailNo;
    this.tvDelegationDetailStatus = tvDelegationDetailStatus;
    this.tvDelegationDetailStock = tvDelegationDetailStock;
    this.tvDelegationDetailStockTitle = tvDelegationDetailStockTitle;
    this.tvDelegationDetailTime = tvDelegationDetailTime;
    this.tvDelegationDetailType = tvDelegationDetailType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDelegationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDelegationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the flag says, so the inflater returns the layout's root
    // rather than parent; the flag is applied by the addView below, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.act_delegation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActDelegationDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so at a break id holds exactly the id that failed.
    // For example, if tv_delegation_detail_money is absent, the first four lookups succeed, id
    // becomes R.id.tv_delegation_detail_money, and the break skips the remaining six.
    missingId: {
      id = R.id.ll_delegation_layout;
      LinearLayout llDelegationLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDelegationLayout == null) {
        break missingId;
      }

      id = R.id.ll_fail_layout;
      LinearLayout llFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (llFailLayout == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_delegation_detail_fail_reason;
      TextView tvDelegationDetailFailReason = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationDetailFailReason == null) {
        break missingId;
      }

      id = R.id.tv_delegation_detail_money;
      TextView tvDelegationDetailMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationDetailMoney == null) {
        break missingId;
      }

      id = R.id.tv_delegation_detail_no;
      TextView tvDelegationDetailNo = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationDetailNo == null) {
        break missingId;
      }

      id = R.id.tv_delegation_detail_status;
      TextView tvDelegationDetailStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationDetailStatus == null) {
        break missingId;
      }

      id = R.id.tv_delegation_detail_stock;
      TextView tvDelegationDetailStock = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationDetailStock == null) {
        break missingId;
      }

      id = R.id.tv_delegation_detail_stock_title;
      TextView tvDelegationDetailStockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationDetailStockTitle == null) {
        break missingId;
      }

      id = R.id.tv_delegation_detail_time;
      TextView tvDelegationDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationDetailTime == null) {
        break missingId;
      }

      id = R.id.tv_delegation_detail_type;
      TextView tvDelegationDetailType = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationDetailType == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root is some other type,
      // and that case is not turned into the missing-id error.
      return new ActDelegationDetailBinding((LinearLayout) rootView, llDelegationLayout,
          llFailLayout, title, tvDelegationDetailFailReason, tvDelegationDetailMoney,
          tvDelegationDetailNo, tvDelegationDetailStatus, tvDelegationDetailStock,
          tvDelegationDetailStockTitle, tvDelegationDetailTime, tvDelegationDetailType);
    }
    // Turns the numeric id into its resource name, so the message identifies the view by its
    // layout id rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
