/*
 * Wraps the act_national_history layout, exposing its five required children as typed fields.
 * inflate builds the tree and hands it to bind, which checks each child in declaration order and
 * throws naming the first missing id; otherwise it returns a holder whose fields are all non-null.
 * The root is cast to LinearLayout, so the layout must have one at its top.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActNationalHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final LinearLayout llEmptyLayout;

  @NonNull
  public final RecyclerView nationalListview;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvTotalFund;

  private ActNationalHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContentLayout, @NonNull LinearLayout llEmptyLayout,
      @NonNull RecyclerView nationalListview, @NonNull BaseTitle title,
      @NonNull TextView tvTotalFund) {
    this.rootView = rootView;
    this.llContentLayout = llContentLayout;
    this.llEmptyLayout = llEmptyLayout;
    this.nationalListview = nationalListview;
    this.title = title;
    this.tvTotalFund = tvTotalFund;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNationalHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNationalHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately with addView because inflating with attach set would return
    // parent, not the layout root that bind expects; parent still supplies layout params here.
    View root = inflater.inflate(R.layout.act_national_history, parent, false);
    // parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters only for the error message: with both ll_empty_layout and tv_total_fund absent,
   * the exception names ll_empty_layout, and tv_total_fund is never checked.
   */
  @NonNull
  public static ActNationalHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.ll_content_layout;
      LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.ll_empty_layout;
      LinearLayout llEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyLayout == null) {
        break missingId;
      }

      id = R.id.national_listview;
      RecyclerView nationalListview = ViewBindings.findChildViewById(rootView, id);
      if (nationalListview == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_total_fund;
      TextView tvTotalFund = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFund == null) {
        break missingId;
      }

      // Every lookup succeeded at this point, so all constructor arguments are non-null.
      return new ActNationalHistoryBinding((LinearLayout) rootView, llContentLayout, llEmptyLayout,
          nationalListview, title, tvTotalFund);
    }
    // id equals the id whose lookup returned null, so the message reports exactly that view's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
