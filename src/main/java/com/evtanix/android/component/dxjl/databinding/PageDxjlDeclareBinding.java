/*
 * Binds the page_dxjl_declare layout, whose root is a DxjlDeclarePage, to typed fields for its
 * image, scroll view, title bar and three text views. Inflation goes through bind, which resolves
 * each child by id in a fixed order. The private constructor runs only once all six are found, so
 * no field of a built instance is null; otherwise bind throws naming the first absent id.
 */
package com.evtanix.android.component.dxjl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.dxjl.DxjlDeclarePage;
import com.evtanix.plat.android.R;

public final class PageDxjlDeclareBinding implements ViewBinding {
  @NonNull
  private final DxjlDeclarePage rootView;

  @NonNull
  public final ImageView dxjlImg;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final TextView txtContentTitle;

  @NonNull
  public final TextView txtDeclear;

  private PageDxjlDeclareBinding(@NonNull DxjlDeclarePage rootView, @NonNull ImageView dxjlImg,
      @NonNull ScrollView scroll, @NonNull RelativeLayout title, @NonNull TextView titleTxt,
      @NonNull TextView txtContentTitle, @NonNull TextView txtDeclear) {
    this.rootView = rootView;
    this.dxjlImg = dxjlImg;
    this.scroll = scroll;
    this.title = title;
    this.titleTxt = titleTxt;
    this.txtContentTitle = txtContentTitle;
    this.txtDeclear = txtDeclear;
  }

  @Override
  @NonNull
  public DxjlDeclarePage getRoot() {
    return rootView;
  }

  @NonNull
  public static PageDxjlDeclareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageDxjlDeclareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is a separate, explicit step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_dxjl_declare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageDxjlDeclareBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookup order follows the field order, so if both title and txt_declear were absent the
    // exception would name title.
    missingId: {
      id = R.id.dxjl_img;
      ImageView dxjlImg = rootView.findViewById(id);
      if (dxjlImg == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.txt_content_title;
      TextView txtContentTitle = rootView.findViewById(id);
      if (txtContentTitle == null) {
        break missingId;
      }

      id = R.id.txt_declear;
      TextView txtDeclear = rootView.findViewById(id);
      if (txtDeclear == null) {
        break missingId;
      }

      // Casting to DxjlDeclarePage requires the layout's root element to be that class; otherwise
      // this throws ClassCastException.
      return new PageDxjlDeclareBinding((DxjlDeclarePage) rootView, dxjlImg, scroll, title,
          titleTxt, txtContentTitle, txtDeclear);
    }
    // The name comes from the root's resources, so the message shows the id's package:id/entry
    // name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
