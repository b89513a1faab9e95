/*
 * Binds the hx_hangqing_hushen_disclosure_more_layout resource: an HXUILinearLayout root with one
 * required HXUITextView child, hushen_firstpage_more_text. Both inflate overloads build the tree
 * and hand it to bind. bind looks up that one child and returns the binding, or throws a
 * NullPointerException naming the id if the child is not in the tree.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenDisclosureMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView hushenFirstpageMoreText;

  private HxHangqingHushenDisclosureMoreLayoutBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView hushenFirstpageMoreText) {
    this.rootView = rootView;
    this.hushenFirstpageMoreText = hushenFirstpageMoreText;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenDisclosureMoreLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenDisclosureMoreLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays off so the binding's root is the inflated view. Passing the parent only
    // affects its layout params.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_disclosure_more_layout, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenDisclosureMoreLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only one child is looked up, so any failure message names hushen_firstpage_more_text.
    missingId: {
      id = R.id.hushen_firstpage_more_text;
      HXUITextView hushenFirstpageMoreText = rootView.findViewById(id);
      if (hushenFirstpageMoreText == null) {
        break missingId;
      }

      // The root must be an HXUILinearLayout, or the cast throws a ClassCastException.
      return new HxHangqingHushenDisclosureMoreLayoutBinding((HXUILinearLayout) rootView,
          hushenFirstpageMoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
