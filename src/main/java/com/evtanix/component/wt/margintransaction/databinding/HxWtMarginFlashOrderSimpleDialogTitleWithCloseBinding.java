/*
 * Holds typed references to the views of a dialog title layout: a close icon, a title text, a
 * divider and two view stubs. inflate creates the layout and passes it to bind, or callers hand an
 * already inflated view straight to bind. bind looks up every child by id and throws as soon as
 * one is absent, so a constructed instance never holds a null field.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtMarginFlashOrderSimpleDialogTitleWithCloseBinding implements ViewBinding {
  /**
   * The inflated root and the object getRoot returns; bind stores this same object in
   * llTitleContainer as well.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivClose;

  @NonNull
  public final HXUIRelativeLayout llTitle;

  /**
   * Not found by id: bind assigns the root view itself here.
   */
  @NonNull
  public final HXUILinearLayout llTitleContainer;

  @NonNull
  public final HXUITextView tvTitle;

  @NonNull
  public final HXUIView vDivider;

  /**
   * Holds the stub as found at bind time; an inflated ViewStub replaces itself in its parent, so
   * after inflation this field still points at the detached stub.
   */
  @NonNull
  public final ViewStub vsLeft;

  @NonNull
  public final ViewStub vsRight;

  private HxWtMarginFlashOrderSimpleDialogTitleWithCloseBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivClose, @NonNull HXUIRelativeLayout llTitle,
      @NonNull HXUILinearLayout llTitleContainer, @NonNull HXUITextView tvTitle,
      @NonNull HXUIView vDivider, @NonNull ViewStub vsLeft, @NonNull ViewStub vsRight) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llTitle = llTitle;
    this.llTitleContainer = llTitleContainer;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
    this.vsLeft = vsLeft;
    this.vsRight = vsRight;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtMarginFlashOrderSimpleDialogTitleWithCloseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtMarginFlashOrderSimpleDialogTitleWithCloseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params here and the
    // addView below does the attaching; parent must be non-null whenever attachToParent is true,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.hx_wt_margin_flash_order_simple_dialog_title_with_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtMarginFlashOrderSimpleDialogTitleWithCloseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      HXUIImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_title;
      HXUIRelativeLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // The cast requires the root to be an HXUILinearLayout. It runs after the iv_close and
      // ll_title lookups, so if iv_close is also missing, the missing-view exception is thrown
      // first.
      HXUILinearLayout llTitleContainer = (HXUILinearLayout) rootView;

      id = R.id.tv_title;
      HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      HXUIView vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vs_left;
      ViewStub vsLeft = ViewBindings.findChildViewById(rootView, id);
      if (vsLeft == null) {
        break missingId;
      }

      id = R.id.vs_right;
      ViewStub vsRight = ViewBindings.findChildViewById(rootView, id);
      if (vsRight == null) {
        break missingId;
      }

      return new HxWtMarginFlashOrderSimpleDialogTitleWithCloseBinding((HXUILinearLayout) rootView,
          ivClose, llTitle, llTitleContainer, tvTitle, vDivider, vsLeft, vsRight);
    }
    // getResourceName gives the package:type/entry form of the id. Because lookups stop at the
    // first failure, if both tv_title and v_divider are absent, only tv_title is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
