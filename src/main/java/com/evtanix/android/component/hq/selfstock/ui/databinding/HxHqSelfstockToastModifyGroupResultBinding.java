/*
 * Binds the modify-group result toast, whose ConstraintLayout root holds a single tips text view.
 * The one-argument inflate delegates with no parent. The three-argument form inflates, optionally
 * attaches, and passes the root to bind, which finds tv_tips or throws a NullPointerException
 * carrying its resource name.
 */
package com.evtanix.android.component.hq.selfstock.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqSelfstockToastModifyGroupResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HXUITextView tvTips;

  private HxHqSelfstockToastModifyGroupResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull HXUITextView tvTips) {
    this.rootView = rootView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqSelfstockToastModifyGroupResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqSelfstockToastModifyGroupResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given but attach set to false, the inflater only derives layout params from
    // parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.hx_hq_selfstock_toast_modify_group_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqSelfstockToastModifyGroupResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tips;
      HXUITextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new HxHqSelfstockToastModifyGroupResultBinding((ConstraintLayout) rootView, tvTips);
    }
    // Reached only when tv_tips was not found, so the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
