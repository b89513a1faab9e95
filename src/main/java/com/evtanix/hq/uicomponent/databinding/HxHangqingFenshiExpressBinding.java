/*
 * Collects the five child views of the fenshi express layout into typed final fields, with the
 * root typed as FenShiExpressComponent. inflate creates the layout and always passes its root to
 * bind. bind looks up each id in turn and stops at the first one that is missing.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.view.VerticalScrollCustomView;
import com.evtanix.hq.uicomponent.fenshi.fenshiexpress.component.FenShiExpressComponent;
import com.evtanix.plat.android.R;

public final class HxHangqingFenshiExpressBinding implements ViewBinding {
  @NonNull
  private final FenShiExpressComponent rootView;

  @NonNull
  public final View divide;

  @NonNull
  public final ImageView ivExpress;

  @NonNull
  public final ImageView ivExpressClose;

  @NonNull
  public final ImageView ivRedSpot;

  @NonNull
  public final VerticalScrollCustomView tvExpressContent;

  private HxHangqingFenshiExpressBinding(@NonNull FenShiExpressComponent rootView,
      @NonNull View divide, @NonNull ImageView ivExpress, @NonNull ImageView ivExpressClose,
      @NonNull ImageView ivRedSpot, @NonNull VerticalScrollCustomView tvExpressContent) {
    this.rootView = rootView;
    this.divide = divide;
    this.ivExpress = ivExpress;
    this.ivExpressClose = ivExpressClose;
    this.ivRedSpot = ivRedSpot;
    this.tvExpressContent = tvExpressContent;
  }

  @Override
  @NonNull
  public FenShiExpressComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingFenshiExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingFenshiExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root returned here becomes rootView in bind, so it must be a
    // FenShiExpressComponent.
    View root = inflater.inflate(R.layout.hx_hangqing_fenshi_express, parent, false);
    // attachToParent=true with parent null ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingFenshiExpressBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // Lookups start with divide. For example, if divide exists but iv_red_spot does not, id
      // holds iv_red_spot's value at the break.
      id = R.id.divide;
      View divide = rootView.findViewById(id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.iv_express;
      ImageView ivExpress = rootView.findViewById(id);
      if (ivExpress == null) {
        break missingId;
      }

      id = R.id.iv_express_close;
      ImageView ivExpressClose = rootView.findViewById(id);
      if (ivExpressClose == null) {
        break missingId;
      }

      id = R.id.iv_red_spot;
      ImageView ivRedSpot = rootView.findViewById(id);
      if (ivRedSpot == null) {
        break missingId;
      }

      id = R.id.tv_express_content;
      // tvExpressContent is a VerticalScrollCustomView despite its tv prefix. findViewById returns
      // that type here, so the declared type must match the layout or the assignment fails.
      VerticalScrollCustomView tvExpressContent = rootView.findViewById(id);
      if (tvExpressContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FenShiExpressComponent.
      return new HxHangqingFenshiExpressBinding((FenShiExpressComponent) rootView, divide,
          ivExpress, ivExpressClose, ivRedSpot, tvExpressContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
