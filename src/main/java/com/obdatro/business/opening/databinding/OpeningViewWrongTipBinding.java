/*
 * Binds the wrong-tip layout's logo image and two text views to typed fields. inflate places the
 * layout into a parent the caller supplies and binds that parent. bind checks, in field order,
 * that all three ids exist below the given root before it builds the holder.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

public final class OpeningViewWrongTipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgLeftWrongTipLogo;

  @NonNull
  public final TextView txtInvisibleHolder;

  @NonNull
  public final TextView txtWrongTipInfo;

  private OpeningViewWrongTipBinding(@NonNull View rootView,
      @NonNull ImageView imgLeftWrongTipLogo, @NonNull TextView txtInvisibleHolder,
      @NonNull TextView txtWrongTipInfo) {
    this.rootView = rootView;
    this.imgLeftWrongTipLogo = imgLeftWrongTipLogo;
    this.txtInvisibleHolder = txtInvisibleHolder;
    this.txtWrongTipInfo = txtWrongTipInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningViewWrongTipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This guards against null at runtime, since the annotation alone does not; the exception
    // carries the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.opening_view_wrong_tip, parent);
    // bind receives the parent, so getRoot later returns the caller's own container.
    return bind(parent);
  }

  @NonNull
  public static OpeningViewWrongTipBinding bind(@NonNull View rootView) {
    // Breaking out of the labeled block leaves id at the lookup that returned null, and its
    // resource name goes into the exception message. For example, if txt_invisible_holder is
    // missing, txt_wrong_tip_info is never searched and the message names txt_invisible_holder.
    int id;
    missingId: {
      id = R.id.img_left_wrong_tip_logo;
      ImageView imgLeftWrongTipLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftWrongTipLogo == null) {
        break missingId;
      }

      id = R.id.txt_invisible_holder;
      TextView txtInvisibleHolder = ViewBindings.findChildViewById(rootView, id);
      if (txtInvisibleHolder == null) {
        break missingId;
      }

      id = R.id.txt_wrong_tip_info;
      TextView txtWrongTipInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtWrongTipInfo == null) {
        break missingId;
      }

      return new OpeningViewWrongTipBinding(rootView, imgLeftWrongTipLogo, txtInvisibleHolder,
          txtWrongTipInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
