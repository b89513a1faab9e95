/*
 * Maps the hx_wt_ipo_purchase_title_button_elder layout onto typed fields: an HXUIView named
 * buttonIndicator and a font-fitting text view under a RelativeLayout root. Both inflate methods
 * finish in bind, which looks up the two children and only then calls the private constructor. Any
 * absent child ends binding with a NullPointerException that names its resource id.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtIpoPurchaseTitleButtonElderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HXUIView buttonIndicator;

  @NonNull
  public final HXUIFontFitTextView buttonName;

  private HxWtIpoPurchaseTitleButtonElderBinding(@NonNull RelativeLayout rootView,
      @NonNull HXUIView buttonIndicator, @NonNull HXUIFontFitTextView buttonName) {
    this.rootView = rootView;
    this.buttonIndicator = buttonIndicator;
    this.buttonName = buttonName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoPurchaseTitleButtonElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the root is added to parent afterward only for attachToParent
   * true, which then needs a non-null parent.
   */
  @NonNull
  public static HxWtIpoPurchaseTitleButtonElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_title_button_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseTitleButtonElderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // button_indicator is checked before button_name, so when both are absent the message names
    // button_indicator.
    missingId: {
      id = R.id.button_indicator;
      HXUIView buttonIndicator = ViewBindings.findChildViewById(rootView, id);
      if (buttonIndicator == null) {
        break missingId;
      }

      id = R.id.button_name;
      HXUIFontFitTextView buttonName = ViewBindings.findChildViewById(rootView, id);
      if (buttonName == null) {
        break missingId;
      }

      // The root element must be a RelativeLayout or this cast throws ClassCastException.
      return new HxWtIpoPurchaseTitleButtonElderBinding((RelativeLayout) rootView, buttonIndicator,
          buttonName);
    }
    // id still holds the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
