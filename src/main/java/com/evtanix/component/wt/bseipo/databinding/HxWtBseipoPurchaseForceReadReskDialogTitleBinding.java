/*
 * Binds the hx_wt_bseipo_purchase_force_read_resk_dialog_title layout, whose root is an
 * HXUITextView that also serves as the title field. bind does no child lookups: it null-checks the
 * root, casts it once and stores the same view in both places.
 */
package com.evtanix.component.wt.bseipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtBseipoPurchaseForceReadReskDialogTitleBinding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  /**
   * Always the same object as rootView, because bind passes one cast root for both constructor
   * arguments.
   */
  @NonNull
  public final HXUITextView title;

  private HxWtBseipoPurchaseForceReadReskDialogTitleBinding(@NonNull HXUITextView rootView,
      @NonNull HXUITextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public HXUITextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBseipoPurchaseForceReadReskDialogTitleBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", before any cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an HXUITextView throws ClassCastException here.
    HXUITextView title = (HXUITextView) rootView;
    return new HxWtBseipoPurchaseForceReadReskDialogTitleBinding((HXUITextView) rootView, title);
  }

  @NonNull
  public static HxWtBseipoPurchaseForceReadReskDialogTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBseipoPurchaseForceReadReskDialogTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.hx_wt_bseipo_purchase_force_read_resk_dialog_title,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
