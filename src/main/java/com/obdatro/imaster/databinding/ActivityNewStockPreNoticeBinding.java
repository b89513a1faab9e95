/*
 * Binds the activity_new_stock_pre_notice layout, a FrameLayout root over a list container, a
 * title and six text views that include agree and disagree labels. The inflate overloads build the
 * tree and hand its root to bind. bind finds each child by id in a fixed order and throws on the
 * first one absent, so a returned binding has all eight fields non-null.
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

public final class ActivityNewStockPreNoticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A LinearLayout container; this binding only holds the reference and adds no rows to it.
   */
  @NonNull
  public final LinearLayout llDataList;

  @NonNull
  public final BaseTitle title;

  /**
   * tvAgreeBtn and tvDisagreeBtn are TextViews, not Buttons; any click listeners are set on them
   * by the code using this binding.
   */
  @NonNull
  public final TextView tvAgreeBtn;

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
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityNewStockPreNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llDataList, @NonNull BaseTitle title, @NonNull TextView tvAgreeBtn,
      @NonNull TextView tvCustomer, @NonNull TextView tvCustomerDate,
      @NonNull TextView tvCustomerDateTitle, @NonNull TextView tvCustomerTitle,
      @NonNull TextView tvDisagreeBtn) {
    this.rootView = rootView;
    this.llDataList = llDataList;
    this.title = title;
    this.tvAgreeBtn = tvAgreeBtn;
    this.tvCustomer = tvCustomer;
    this.tvCustomerDate = tvCustomerDate;
    this.tvCustomerDateTitle = tvCustomerDateTitle;
    this.tvCustomerTitle = tvCustomerTitle;
    this.tvDisagreeBtn = tvDisagreeBtn;
  }

  /**
   * Narrowed to FrameLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewStockPreNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required whenever attachToParent is true, because parent is dereferenced
   * to add the root.
   */
  @NonNull
  public static ActivityNewStockPreNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching by hand below keeps root as the layout root that bind
    // searches.
    View root = inflater.inflate(R.layout.activity_new_stock_pre_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewStockPreNoticeBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so the error names the first missing one.
    int id;
    // Any break jumps past the return to the throw, with id holding the id that was not found.
    missingId: {
      id = R.id.ll_data_list;
      // findChildViewById returns null when nothing below rootView has the id; a view with that id
      // but another class fails the cast with ClassCastException instead.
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

      // Checked last, so if both tv_agree_btn and tv_disagree_btn are missing, the error names
      // tv_agree_btn.
      id = R.id.tv_disagree_btn;
      TextView tvDisagreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagreeBtn == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new ActivityNewStockPreNoticeBinding((FrameLayout) rootView, llDataList, title,
          tvAgreeBtn, tvCustomer, tvCustomerDate, tvCustomerDateTitle, tvCustomerTitle,
          tvDisagreeBtn);
    }
    // Reports the first missing id in "package:type/entry" form, e.g.
    // com.obdatro.imaster:id/tv_agree_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; one missing view makes bind throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
