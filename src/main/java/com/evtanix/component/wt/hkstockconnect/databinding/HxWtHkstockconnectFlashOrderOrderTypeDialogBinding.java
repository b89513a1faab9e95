/*
 * Wraps a dialog layout made of a close icon, a recycler view for the content and a title text
 * view under a root linear layout. The inflate overloads build the view tree and pass it to bind,
 * which resolves the three children by id in a fixed order and throws on the first one missing, so
 * the public fields are set once and never null afterward.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtHkstockconnectFlashOrderOrderTypeDialogBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivClose;

  @NonNull
  public final HXUIRecyclerView rvContent;

  @NonNull
  public final HXUITextView tvTitle;

  private HxWtHkstockconnectFlashOrderOrderTypeDialogBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivClose, @NonNull HXUIRecyclerView rvContent,
      @NonNull HXUITextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtHkstockconnectFlashOrderOrderTypeDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtHkstockconnectFlashOrderOrderTypeDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets its layout params apply; attachment is
    // left to the addView below, which runs only when attachToParent is true and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_hkstockconnect_flash_order_order_type_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtHkstockconnectFlashOrderOrderTypeDialogBinding bind(@NonNull View rootView) {
    // id holds the resource being looked up, so the exception names the first absent view in the
    // order iv_close, rv_content, tv_title; with iv_close present and rv_content absent, tv_title
    // is never checked and rv_content is reported.
    int id;
    missingId: {
      id = R.id.iv_close;
      HXUIImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_content;
      HXUIRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HxWtHkstockconnectFlashOrderOrderTypeDialogBinding((HXUILinearLayout) rootView,
          ivClose, rvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
