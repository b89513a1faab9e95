/*
 * Binds the views of the activity_capital_notice_stock layout to typed fields. inflate turns the
 * layout into a view tree and hands it to bind, which looks up ten required children by id and
 * passes them, with the root, to the private constructor. A binding exists only when every
 * required child was found, so callers can read its public final fields without null checks. No
 * state is kept between calls, and each call builds a new tree or a new holder.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityCapitalNoticeStockBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is typed FrameLayout because bind casts the passed view to that
   * class, and it is kept private and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llBottomRequest;

  @NonNull
  public final LinearLayout llDataList;

  /**
   * Custom title view from the app's ui.views package. The view with id title in this layout must
   * be a BaseTitle or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvAgreeBtn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvCustomerDate;

  @NonNull
  public final TextView tvCustomerDateTitle;

  @NonNull
  public final TextView tvCustomerTitle;

  @NonNull
  public final TextView tvDisagreeBtn;

  /**
   * Private, so instances come only from bind, which passes each view only after checking it is
   * non-null.
   */
  private ActivityCapitalNoticeStockBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llBottomRequest, @NonNull LinearLayout llDataList,
      @NonNull BaseTitle title, @NonNull TextView tvAgreeBtn, @NonNull TextView tvContent,
      @NonNull TextView tvCustomer, @NonNull TextView tvCustomerDate,
      @NonNull TextView tvCustomerDateTitle, @NonNull TextView tvCustomerTitle,
      @NonNull TextView tvDisagreeBtn) {
    this.rootView = rootView;
    this.llBottomRequest = llBottomRequest;
    this.llDataList = llDataList;
    this.title = title;
    this.tvAgreeBtn = tvAgreeBtn;
    this.tvContent = tvContent;
    this.tvCustomer = tvCustomer;
    this.tvCustomerDate = tvCustomerDate;
    this.tvCustomerDateTitle = tvCustomerDateTitle;
    this.tvCustomerTitle = tvCustomerTitle;
    this.tvDisagreeBtn = tvDisagreeBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCapitalNoticeStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCapitalNoticeStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit that container, while false
    // stops it from attaching. Attaching happens below only on request, and then parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_capital_notice_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCapitalNoticeStockBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below and skips the
    // constructor. id still holds the id that was last tried, so it names the missing view.
    missingId: {
      id = R.id.ll_bottom_request;
      // findChildViewById searches the root's child views and their descendants, not the root
      // itself, and returns null when nothing matches.
      LinearLayout llBottomRequest = ViewBindings.findChildViewById(rootView, id);
      if (llBottomRequest == null) {
        break missingId;
      }

      id = R.id.ll_data_list;
      LinearLayout llDataList = ViewBindings.findChildViewById(rootView, id);
      if (llDataList == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_agree_btn;
      TextView tvAgreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeBtn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_customer_date;
      TextView tvCustomerDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerDate == null) {
        break missingId;
      }

      id = R.id.tv_customer_date_title;
      TextView tvCustomerDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_customer_title;
      TextView tvCustomerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerTitle == null) {
        break missingId;
      }

      id = R.id.tv_disagree_btn;
      TextView tvDisagreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagreeBtn == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the view passed to bind is not a FrameLayout, even
      // when every child was found.
      return new ActivityCapitalNoticeStockBinding((FrameLayout) rootView, llBottomRequest,
          llDataList, title, tvAgreeBtn, tvContent, tvCustomer, tvCustomerDate,
          tvCustomerDateTitle, tvCustomerTitle, tvDisagreeBtn);
    }
    // getResourceName gives the full package:type/entry name, so a missing tv_content is reported
    // with a name ending in id/tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout that lacks a required id fails on the first bind call
    // rather than later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
