/*
 * Binds the dxjl_guanlian_bankuai_layout view tree. inflate creates the tree, and bind collects
 * six required children beneath a RelativeLayout root, including an HXUIDigitalTextView and an
 * ImageView. A binding is returned only when every child is present; otherwise bind throws a
 * NullPointerException naming the absent id.
 */
package com.evtanix.android.component.dxjl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.plat.android.R;

public final class DxjlGuanlianBankuaiLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mGuanlianLayer;

  @NonNull
  public final TextView more;

  @NonNull
  public final ImageView moreImg;

  @NonNull
  public final TextView stockname;

  @NonNull
  public final TextView zf;

  @NonNull
  public final HXUIDigitalTextView zfValue;

  private DxjlGuanlianBankuaiLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mGuanlianLayer, @NonNull TextView more, @NonNull ImageView moreImg,
      @NonNull TextView stockname, @NonNull TextView zf, @NonNull HXUIDigitalTextView zfValue) {
    this.rootView = rootView;
    this.mGuanlianLayer = mGuanlianLayer;
    this.more = more;
    this.moreImg = moreImg;
    this.stockname = stockname;
    this.zf = zf;
    this.zfValue = zfValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DxjlGuanlianBankuaiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DxjlGuanlianBankuaiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent without attaching lets the root take layout params from it. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dxjl_guanlian_bankuai_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DxjlGuanlianBankuaiLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order and set id before each search, so a break leaves id at the
    // first absent view. For instance, if mGuanlian_layer is found but more is absent, id is left
    // as R.id.more, and that name ends up in the exception.
    missingId: {
      id = R.id.mGuanlian_layer;
      LinearLayout mGuanlianLayer = rootView.findViewById(id);
      if (mGuanlianLayer == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.more_img;
      ImageView moreImg = rootView.findViewById(id);
      if (moreImg == null) {
        break missingId;
      }

      id = R.id.stockname;
      TextView stockname = rootView.findViewById(id);
      if (stockname == null) {
        break missingId;
      }

      id = R.id.zf;
      TextView zf = rootView.findViewById(id);
      if (zf == null) {
        break missingId;
      }

      id = R.id.zfValue;
      // findViewById returns the type inferred from this assignment, so a view with this id of
      // another class fails with ClassCastException here.
      HXUIDigitalTextView zfValue = rootView.findViewById(id);
      if (zfValue == null) {
        break missingId;
      }

      return new DxjlGuanlianBankuaiLayoutBinding((RelativeLayout) rootView, mGuanlianLayer, more,
          moreImg, stockname, zf, zfValue);
    }
    // getResourceName turns the numeric id into its full resource name, so the error tells which
    // required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
