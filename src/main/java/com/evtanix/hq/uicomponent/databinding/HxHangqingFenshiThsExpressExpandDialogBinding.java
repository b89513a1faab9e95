/*
 * Gives typed access to the five child views of the express expand dialog layout, with the root
 * typed as RelativeLayout. inflate creates the layout and passes it to bind. bind checks each id
 * in a fixed order and throws on the first one that is absent. Otherwise it returns a binding
 * whose final fields all refer to views inside that root.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingFenshiThsExpressExpandDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HXUIImageView ivClose;

  /**
   * rv is exposed as a RecyclerView; this binding only holds the reference and sets no adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RelativeLayout sudiBainji;

  @NonNull
  public final HXUITextView sudiEdito;

  @NonNull
  public final ImageView sudiForward;

  private HxHangqingFenshiThsExpressExpandDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull HXUIImageView ivClose, @NonNull RecyclerView rv,
      @NonNull RelativeLayout sudiBainji, @NonNull HXUITextView sudiEdito,
      @NonNull ImageView sudiForward) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rv = rv;
    this.sudiBainji = sudiBainji;
    this.sudiEdito = sudiEdito;
    this.sudiForward = sudiForward;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingFenshiThsExpressExpandDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingFenshiThsExpressExpandDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the dialog's root RelativeLayout, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.hx_hangqing_fenshi_ths_express_expand_dialog, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingFenshiThsExpressExpandDialogBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // The lookup order runs ivClose, rv, sudi_bainji, sudi_edito, sudi_forward. For example, if
      // rv and sudi_forward are both missing, the exception names rv.
      id = R.id.ivClose;
      HXUIImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sudi_bainji;
      RelativeLayout sudiBainji = rootView.findViewById(id);
      if (sudiBainji == null) {
        break missingId;
      }

      id = R.id.sudi_edito;
      HXUITextView sudiEdito = rootView.findViewById(id);
      if (sudiEdito == null) {
        break missingId;
      }

      id = R.id.sudi_forward;
      ImageView sudiForward = rootView.findViewById(id);
      if (sudiForward == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new HxHangqingFenshiThsExpressExpandDialogBinding((RelativeLayout) rootView, ivClose,
          rv, sudiBainji, sudiEdito, sudiForward);
    }
    // Resolves the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
