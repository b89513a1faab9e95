/*
 * Exposes the views of act_today_delegation as final fields: five LinearLayouts, a ListView, a
 * RelativeLayout, a title bar and five TextViews. bind resolves these thirteen ids one by one
 * against the root and builds the holder only if all are present, throwing on the first one that
 * is absent. inflate is the entry point when the views do not yet exist; it creates the tree and
 * then passes its root to bind.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActTodayDelegationBinding implements ViewBinding {
  /**
   * rootView is the layout's own root, not one of the thirteen looked-up views, and it is reached
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once in the constructor and keeps referring to the same view;
   * removing or replacing that view in the tree later does not update the field.
   */
  @NonNull
  public final LinearLayout llDateLayout;

  @NonNull
  public final LinearLayout llDelegationLayout;

  @NonNull
  public final LinearLayout llEmptyLayout;

  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final LinearLayout llQueryLimit;

  @NonNull
  public final ListView lvTodayDelegation;

  @NonNull
  public final RelativeLayout popTopLayout;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvDelegationEtime;

  @NonNull
  public final TextView tvDelegationStime;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvQueryLimitTitle;

  @NonNull
  public final TextView tvTimeConfirm;

  /**
   * Parameter order must match the argument order in bind; with five LinearLayout and five
   * TextView parameters, swapped arguments would still compile but store the wrong views.
   */
  private ActTodayDelegationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDateLayout, @NonNull LinearLayout llDelegationLayout,
      @NonNull LinearLayout llEmptyLayout, @NonNull LinearLayout llMainLayout,
      @NonNull LinearLayout llQueryLimit, @NonNull ListView lvTodayDelegation,
      @NonNull RelativeLayout popTopLayout, @NonNull BaseTitle title,
      @NonNull TextView tvDelegationEtime, @NonNull TextView tvDelegationStime,
      @NonNull TextView tvEmptyTitle, @NonNull TextView tvQueryLimitTitle,
      @NonNull TextView tvTimeConfirm) {
    this.rootView = rootView;
    this.llDateLayout = llDateLayout;
    this.llDelegationLayout = llDelegationLayout;
    this.llEmptyLayout = llEmptyLayout;
    this.llMainLayout = llMainLayout;
    this.llQueryLimit = llQueryLimit;
    this.lvTodayDelegation = lvTodayDelegation;
    this.popTopLayout = popTopLayout;
    this.title = title;
    this.tvDelegationEtime = tvDelegationEtime;
    this.tvDelegationStime = tvDelegationStime;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvQueryLimitTitle = tvQueryLimitTitle;
    this.tvTimeConfirm = tvTimeConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTodayDelegationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no parent layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTodayDelegationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching is done by the addView call below
    // so the root returned here is the layout's own root in both cases.
    View root = inflater.inflate(R.layout.act_today_delegation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTodayDelegationBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so that after a break it names the view that was missing,
    // which is what the exception message reports.
    int id;
    missingId: {
      id = R.id.ll_date_layout;
      LinearLayout llDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDateLayout == null) {
        break missingId;
      }

      id = R.id.ll_delegation_layout;
      LinearLayout llDelegationLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDelegationLayout == null) {
        break missingId;
      }

      id = R.id.ll_empty_layout;
      LinearLayout llEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyLayout == null) {
        break missingId;
      }

      id = R.id.ll_main_layout;
      LinearLayout llMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMainLayout == null) {
        break missingId;
      }

      id = R.id.ll_query_limit;
      LinearLayout llQueryLimit = ViewBindings.findChildViewById(rootView, id);
      if (llQueryLimit == null) {
        break missingId;
      }

      id = R.id.lv_today_delegation;
      ListView lvTodayDelegation = ViewBindings.findChildViewById(rootView, id);
      if (lvTodayDelegation == null) {
        break missingId;
      }

      id = R.id.pop_top_layout;
      RelativeLayout popTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (popTopLayout == null) {
        break missingId;
      }

      // findChildViewById returns a single view, so if several views under the root share the
      // title id, only one of them is bound.
      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_delegation_etime;
      TextView tvDelegationEtime = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationEtime == null) {
        break missingId;
      }

      id = R.id.tv_delegation_stime;
      TextView tvDelegationStime = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationStime == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_query_limit_title;
      TextView tvQueryLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQueryLimitTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_confirm;
      TextView tvTimeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeConfirm == null) {
        break missingId;
      }

      // The root is cast to LinearLayout for the rootView field; any other root type fails here
      // with ClassCastException after all thirteen lookups have succeeded.
      return new ActTodayDelegationBinding((LinearLayout) rootView, llDateLayout,
          llDelegationLayout, llEmptyLayout, llMainLayout, llQueryLimit, lvTodayDelegation,
          popTopLayout, title, tvDelegationEtime, tvDelegationStime, tvEmptyTitle,
          tvQueryLimitTitle, tvTimeConfirm);
    }
    // The full resource name is used so the error names the view, for example "Missing required
    // view with ID: <package>:id/tv_time_confirm" when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
