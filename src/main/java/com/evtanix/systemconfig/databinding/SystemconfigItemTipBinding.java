/*
 * Binding for systemconfig_item_tip, a relative-layout root holding one HXUITextView found by the
 * tip_text id. inflate always inflates detached and passes the root to bind, which throws
 * NullPointerException with the resource name of tip_text when that child is absent.
 */
package com.evtanix.systemconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class SystemconfigItemTipBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUITextView tipText;

  private SystemconfigItemTipBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUITextView tipText) {
    this.rootView = rootView;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemconfigItemTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemconfigItemTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout root; it is attached only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.systemconfig_item_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemconfigItemTipBinding bind(@NonNull View rootView) {
    // The lookup breaks out with the id of the missing child view.
    int id;
    missingId: {
      id = R.id.tip_text;
      HXUITextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The root is cast to HXUIRelativeLayout, so a different root type throws
      // ClassCastException.
      return new SystemconfigItemTipBinding((HXUIRelativeLayout) rootView, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
