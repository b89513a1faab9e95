/*
 * Gives typed access to a simple tab layout made of a linear-layout root holding an indicator
 * image and a tab label. Both inflate overloads end in bind, which looks up iv_indicator and then
 * tv_tab. It returns a binding only when both are found and otherwise throws with the resource
 * name of the first one missing.
 */
package com.evtanix.component.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxBaseViewSimpleTabBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivIndicator;

  @NonNull
  public final HXUITextView tvTab;

  private HxBaseViewSimpleTabBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivIndicator, @NonNull HXUITextView tvTab) {
    this.rootView = rootView;
    this.ivIndicator = ivIndicator;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxBaseViewSimpleTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxBaseViewSimpleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only shapes layout params; attachToParent true adds
    // the view afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_base_view_simple_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseViewSimpleTabBinding bind(@NonNull View rootView) {
    // On an early break, id holds the view that could not be found.
    int id;
    // The order of lookups decides the error text: with both views absent, only iv_indicator is
    // reported because its check breaks out first.
    missingId: {
      id = R.id.iv_indicator;
      HXUIImageView ivIndicator = rootView.findViewById(id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      HXUITextView tvTab = rootView.findViewById(id);
      if (tvTab == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not an HXUILinearLayout.
      return new HxBaseViewSimpleTabBinding((HXUILinearLayout) rootView, ivIndicator, tvTab);
    }
    // The numeric id is turned into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
