/*
 * Binds the optional_change_belong_dialog layout, whose root is a RelativeLayout, and exposes nine
 * children of mixed types, from a RecyclerView to plain text views. Either inflate overload
 * creates the tree and hands it to bind, which resolves the children one by one in a fixed order
 * and constructs the binding only when all of them are present. Any absent child ends binding with
 * a NullPointerException that names its resource.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class OptionalChangeBelongDialogBinding implements ViewBinding {
  /**
   * Held as RelativeLayout so getRoot returns that type and callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCreateGroup;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitleText;

  private OptionalChangeBelongDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull LinearLayout layoutBottom,
      @NonNull ConstraintLayout layoutTitle, @NonNull LinearLayout layoutTop,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCancel,
      @NonNull TextView tvCreateGroup, @NonNull TextView tvOk, @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutBottom = layoutBottom;
    this.layoutTitle = layoutTitle;
    this.layoutTop = layoutTop;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvCreateGroup = tvCreateGroup;
    this.tvOk = tvOk;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionalChangeBelongDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionalChangeBelongDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here; addView below attaches the root when
    // requested and needs parent to be non-null.
    View root = inflater.inflate(R.layout.optional_change_belong_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionalChangeBelongDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go btn_close, layout_bottom, layout_title, layout_top, recycler_view, then the four
    // text views; the first null breaks out with id set to that view, so if btn_close exists but
    // layout_bottom does not, the message names layout_bottom and later views are never searched.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_create_group;
      TextView tvCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateGroup == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes every lookup above and then fails on this cast
      // with ClassCastException rather than with the missing-view message.
      return new OptionalChangeBelongDialogBinding((RelativeLayout) rootView, btnClose,
          layoutBottom, layoutTitle, layoutTop, recyclerView, tvCancel, tvCreateGroup, tvOk,
          tvTitleText);
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
