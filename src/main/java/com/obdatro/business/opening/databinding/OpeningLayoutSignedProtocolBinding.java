/*
 * Binds the views of opening_layout_signed_protocol after they have been inflated directly into a
 * parent supplied by the caller. The views are a TextView invisibleTv, an ImageView and a TextView
 * for the confirm agree row, and a bottom RelativeLayout. inflate adds the layout's views to
 * parent and then calls bind on parent, so the parent becomes the binding's root. bind finds the
 * four children by id in order and throws naming the first one it cannot find.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

public final class OpeningLayoutSignedProtocolBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView invisibleTv;

  @NonNull
  public final ImageView openingInfoConfirmAgreeIv;

  @NonNull
  public final TextView openingInfoConfirmAgreeTv;

  @NonNull
  public final RelativeLayout openingInfoConfirmBottomRl;

  private OpeningLayoutSignedProtocolBinding(@NonNull View rootView,
      @NonNull TextView invisibleTv, @NonNull ImageView openingInfoConfirmAgreeIv,
      @NonNull TextView openingInfoConfirmAgreeTv,
      @NonNull RelativeLayout openingInfoConfirmBottomRl) {
    this.rootView = rootView;
    this.invisibleTv = invisibleTv;
    this.openingInfoConfirmAgreeIv = openingInfoConfirmAgreeIv;
    this.openingInfoConfirmAgreeTv = openingInfoConfirmAgreeTv;
    this.openingInfoConfirmBottomRl = openingInfoConfirmBottomRl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningLayoutSignedProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull does not stop null at runtime, so a null parent is rejected here with
    // NullPointerException("parent") before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated content to parent, which is why parent, rather than the
    // inflated result, is handed to bind.
    inflater.inflate(R.layout.opening_layout_signed_protocol, parent);
    return bind(parent);
  }

  @NonNull
  public static OpeningLayoutSignedProtocolBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, and breaking out reports that id, so missing views later
    // in the order are never reported.
    missingId: {
      id = R.id.invisible_tv;
      TextView invisibleTv = ViewBindings.findChildViewById(rootView, id);
      if (invisibleTv == null) {
        break missingId;
      }

      id = R.id.opening_info_confirm_agree_iv;
      ImageView openingInfoConfirmAgreeIv = ViewBindings.findChildViewById(rootView, id);
      if (openingInfoConfirmAgreeIv == null) {
        break missingId;
      }

      id = R.id.opening_info_confirm_agree_tv;
      TextView openingInfoConfirmAgreeTv = ViewBindings.findChildViewById(rootView, id);
      if (openingInfoConfirmAgreeTv == null) {
        break missingId;
      }

      id = R.id.opening_info_confirm_bottom_rl;
      RelativeLayout openingInfoConfirmBottomRl = ViewBindings.findChildViewById(rootView, id);
      if (openingInfoConfirmBottomRl == null) {
        break missingId;
      }

      return new OpeningLayoutSignedProtocolBinding(rootView, invisibleTv, openingInfoConfirmAgreeIv,
          openingInfoConfirmAgreeTv, openingInfoConfirmBottomRl);
    }
    // getResourceName gives a package:id/entry name, so the message ends in :id/invisible_tv when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
