/*
 * Binds the agreement list item, whose LinearLayout root holds a selection-tag image and an
 * agreement name text. inflate builds the view from uikit_sign_agreement_item_layout and always
 * hands it to bind. bind finds both children or throws a NullPointerException that names the first
 * one missing.
 */
package com.obdatro.basics.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.R;

public final class UikitSignAgreementItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelectTag;

  @NonNull
  public final TextView txtAgreementName;

  private UikitSignAgreementItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSelectTag, @NonNull TextView txtAgreementName) {
    this.rootView = rootView;
    this.imgSelectTag = imgSelectTag;
    this.txtAgreementName = txtAgreementName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitSignAgreementItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitSignAgreementItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens on the next line and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.uikit_sign_agreement_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitSignAgreementItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run img_select_tag first, then txt_agreement_name; if the image is missing, the text
    // is never searched for and id keeps the image ID for the message.
    missingId: {
      id = R.id.img_select_tag;
      ImageView imgSelectTag = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectTag == null) {
        break missingId;
      }

      id = R.id.txt_agreement_name;
      TextView txtAgreementName = ViewBindings.findChildViewById(rootView, id);
      if (txtAgreementName == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
      return new UikitSignAgreementItemLayoutBinding((LinearLayout) rootView, imgSelectTag,
          txtAgreementName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
