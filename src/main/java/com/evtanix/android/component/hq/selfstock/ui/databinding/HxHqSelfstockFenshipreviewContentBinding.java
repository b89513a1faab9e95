/*
 * Inflates or binds a layout whose root is an HXUIConstraintLayout holding one PreViewFenshiView,
 * exposed as preview. inflate passes the new root to bind, which throws and names the ID if that
 * view is absent. A returned binding therefore always has a non-null preview.
 */
package com.evtanix.android.component.hq.selfstock.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hquiwidget.previewfenshi.PreViewFenshiView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.plat.android.R;

public final class HxHqSelfstockFenshipreviewContentBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final PreViewFenshiView preview;

  private HxHqSelfstockFenshipreviewContentBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull PreViewFenshiView preview) {
    this.rootView = rootView;
    this.preview = preview;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqSelfstockFenshipreviewContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqSelfstockFenshipreviewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the layout root. addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_hq_selfstock_fenshipreview_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqSelfstockFenshipreviewContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.preview;
      PreViewFenshiView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an HXUIConstraintLayout.
      return new HxHqSelfstockFenshipreviewContentBinding((HXUIConstraintLayout) rootView, preview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
