/*
 * Binds the hx_wt_ipo_purchase_force_read_resk_dialog_title layout, whose root is itself an
 * HXUITextView. Bind casts that one view twice, so getRoot and the title field refer to the same
 * object. No child lookup takes place, and the only failures are a null view or a root of the
 * wrong type.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtIpoPurchaseForceReadReskDialogTitleBinding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  @NonNull
  public final HXUITextView title;

  private HxWtIpoPurchaseForceReadReskDialogTitleBinding(@NonNull HXUITextView rootView,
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
  public static HxWtIpoPurchaseForceReadReskDialogTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoPurchaseForceReadReskDialogTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that the parent gives only layout params. The manual addView
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_force_read_resk_dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseForceReadReskDialogTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root itself rather than a child, so text set on title changes the whole
    // layout's single view.
    HXUITextView title = (HXUITextView) rootView;

    return new HxWtIpoPurchaseForceReadReskDialogTitleBinding((HXUITextView) rootView, title);
  }
}
