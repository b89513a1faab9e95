/*
 * Binds the back button layout: a LinearLayout root with an icon child and a text child. bind
 * resolves both children by id and fails with NullPointerException naming the first id not found.
 * The inflate overloads inflate the layout and route the root through bind.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * Binding for hx_base_layout_elder_back_button: icon and text of the large-print back button.
 */
public final class HxBaseLayoutElderBackButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HXUIImageView ivBack;

  @NonNull
  public final HXUITextView tvBack;

  private HxBaseLayoutElderBackButtonBinding(@NonNull LinearLayout rootView, @NonNull HXUIImageView ivBack, @NonNull HXUITextView tvBack) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxBaseLayoutElderBackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxBaseLayoutElderBackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but never attached by the inflater; the
    // addView below does that only when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_base_layout_elder_back_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseLayoutElderBackButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the message after the block names the view that was
    // missing.
    missingId: {
      id = R.id.iv_back;
      // View.findViewById also matches rootView itself, not only its descendants.
      HXUIImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_back;
      HXUITextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException.
      return new HxBaseLayoutElderBackButtonBinding((LinearLayout) rootView, ivBack, tvBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
