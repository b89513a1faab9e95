/*
 * Binds the select_hkhy_bottom_sheet_dialog layout, rooted at a HXUIConstraintLayout, to its
 * ll_cancel and ll_confirm layouts, a query view and two text views. Callers either use inflate or
 * pass an existing root to bind. Both paths yield an instance only when all five children exist;
 * otherwise bind throws a NullPointerException naming the first one it could not find.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class SelectHkhyBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUILinearLayout llCancel;

  @NonNull
  public final HXUILinearLayout llConfirm;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUITextView tvSelectText;

  @NonNull
  public final HXUITextView tvTitle;

  /**
   * Private; bind is the only caller, so every field is non-null once an instance exists.
   */
  private SelectHkhyBottomSheetDialogBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUILinearLayout llCancel, @NonNull HXUILinearLayout llConfirm,
      @NonNull HXBaseQueryView queryView, @NonNull HXUITextView tvSelectText,
      @NonNull HXUITextView tvTitle) {
    this.rootView = rootView;
    this.llCancel = llCancel;
    this.llConfirm = llConfirm;
    this.queryView = queryView;
    this.tvSelectText = tvSelectText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectHkhyBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectHkhyBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns this layout's root, not parent. parent still supplies
    // layout params, and the root is added to it below only when attachToParent is true.
    View root = inflater.inflate(R.layout.select_hkhy_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectHkhyBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is ll_cancel, ll_confirm, query_view, tv_select_text, tv_title. The id of the
    // step that returned null is what the error reports.
    missingId: {
      id = R.id.ll_cancel;
      HXUILinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      HXUILinearLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.tv_select_text;
      HXUITextView tvSelectText = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SelectHkhyBottomSheetDialogBinding((HXUIConstraintLayout) rootView, llCancel,
          llConfirm, queryView, tvSelectText, tvTitle);
    }
    // Example: a layout without tv_select_text gets past the first three lookups and breaks with
    // id set to R.id.tv_select_text. It throws with a message ending in "id/tv_select_text", and
    // tv_title is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
