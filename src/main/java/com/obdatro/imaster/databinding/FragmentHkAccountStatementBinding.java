/*
 * Holds typed references to the views of the fragment_hk_account_statement layout, whose root is a
 * RelativeLayout. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or call bind on a view they already have. bind looks up eight child ids in a
 * fixed order and builds the instance only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing id. The fields are final and set once in the
 * private constructor, so an instance always reflects the tree it was bound to.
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

public final class FragmentHkAccountStatementBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to RelativeLayout, and getRoot hands it back.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dateSelectorLayout;

  @NonNull
  public final ListView listAccountStatement;

  @NonNull
  public final RelativeLayout noDateLayout;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvBeginDate;

  @NonNull
  public final TextView tvConfirmDate;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvNoDataPrompt;

  private FragmentHkAccountStatementBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dateSelectorLayout, @NonNull ListView listAccountStatement,
      @NonNull RelativeLayout noDateLayout, @NonNull BaseTitle title, @NonNull TextView tvBeginDate,
      @NonNull TextView tvConfirmDate, @NonNull TextView tvEndDate,
      @NonNull TextView tvNoDataPrompt) {
    this.rootView = rootView;
    this.dateSelectorLayout = dateSelectorLayout;
    this.listAccountStatement = listAccountStatement;
    this.noDateLayout = noDateLayout;
    this.title = title;
    this.tvBeginDate = tvBeginDate;
    this.tvConfirmDate = tvConfirmDate;
    this.tvEndDate = tvEndDate;
    this.tvNoDataPrompt = tvNoDataPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHkAccountStatementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHkAccountStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent but told not to attach, so it can still derive layout params
    // from parent. Attaching happens below only on request. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_hk_account_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHkAccountStatementBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its id for the error message.
    int id;
    // Each found view waits in a local until all eight exist. The ids are tried in the order
    // shown, so if both tv_begin_date and tv_end_date are absent, the message names tv_begin_date.
    missingId: {
      id = R.id.date_selector_layout;
      LinearLayout dateSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectorLayout == null) {
        break missingId;
      }

      id = R.id.list_account_statement;
      ListView listAccountStatement = ViewBindings.findChildViewById(rootView, id);
      if (listAccountStatement == null) {
        break missingId;
      }

      id = R.id.no_date_layout;
      RelativeLayout noDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDateLayout == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_begin_date;
      TextView tvBeginDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginDate == null) {
        break missingId;
      }

      id = R.id.tv_confirm_date;
      TextView tvConfirmDate = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmDate == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_no_data_prompt;
      TextView tvNoDataPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataPrompt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // child was found.
      return new FragmentHkAccountStatementBinding((RelativeLayout) rootView, dateSelectorLayout,
          listAccountStatement, noDateLayout, title, tvBeginDate, tvConfirmDate, tvEndDate,
          tvNoDataPrompt);
    }
    // This is reached only through a break, with id still holding the id that failed.
    // getResourceName turns that id into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
