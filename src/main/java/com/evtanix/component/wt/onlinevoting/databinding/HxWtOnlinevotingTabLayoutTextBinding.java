/*
 * Binds the tab layout hx_wt_onlinevoting_tab_layout_text, exposing its tabIndicator view and
 * tvTab text view under a relative-layout root. inflate builds the view detached, adds it to the
 * parent if asked, then hands it to bind. bind resolves each child by ID and stops at the first
 * one that is absent.
 */
package com.evtanix.component.wt.onlinevoting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtOnlinevotingTabLayoutTextBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUIView tabIndicator;

  @NonNull
  public final HXUITextView tvTab;

  private HxWtOnlinevotingTabLayoutTextBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUIView tabIndicator, @NonNull HXUITextView tvTab) {
    this.rootView = rootView;
    this.tabIndicator = tabIndicator;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtOnlinevotingTabLayoutTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtOnlinevotingTabLayoutTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the returned View the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.hx_wt_onlinevoting_tab_layout_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtOnlinevotingTabLayoutTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A lookup that returns null breaks out of this block, and id still holds the ID that failed,
    // which the code below turns into a resource name for the exception. tab_indicator is searched
    // first, so if both children are missing only tab_indicator is reported.
    missingId: {
      id = R.id.tab_indicator;
      HXUIView tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      HXUITextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      // Reached only when both children were found. The cast throws ClassCastException if the root
      // is not an HXUIRelativeLayout.
      return new HxWtOnlinevotingTabLayoutTextBinding((HXUIRelativeLayout) rootView, tabIndicator,
          tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
