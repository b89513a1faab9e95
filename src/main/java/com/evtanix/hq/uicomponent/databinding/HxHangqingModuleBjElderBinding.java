/*
 * Binds the hx_hangqing_module_bj_elder layout: an HXUIConstraintLayout root holding imgModuleBj
 * and tvModuleBj, both located by id. inflate produces an unattached tree, optionally adds it to
 * parent, and delegates to bind. bind looks up img_module_bj before tv_module_bj and throws a
 * NullPointerException naming whichever is missing first.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingModuleBjElderBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIImageView imgModuleBj;

  @NonNull
  public final HXUITextView tvModuleBj;

  private HxHangqingModuleBjElderBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIImageView imgModuleBj, @NonNull HXUITextView tvModuleBj) {
    this.rootView = rootView;
    this.imgModuleBj = imgModuleBj;
    this.tvModuleBj = tvModuleBj;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingModuleBjElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingModuleBjElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself; a non-null parent only
    // supplies its layout params.
    View root = inflater.inflate(R.layout.hx_hangqing_module_bj_elder, parent, false);
    // With attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingModuleBjElderBinding bind(@NonNull View rootView) {
    // Holds the id being tried; when both views are absent, the message names img_module_bj
    // because that lookup runs first.
    int id;
    missingId: {
      id = R.id.img_module_bj;
      HXUIImageView imgModuleBj = rootView.findViewById(id);
      if (imgModuleBj == null) {
        break missingId;
      }

      id = R.id.tv_module_bj;
      HXUITextView tvModuleBj = rootView.findViewById(id);
      if (tvModuleBj == null) {
        break missingId;
      }

      // The root cast comes after both lookups succeed; a root of another type throws
      // ClassCastException.
      return new HxHangqingModuleBjElderBinding((HXUIConstraintLayout) rootView, imgModuleBj,
          tvModuleBj);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
