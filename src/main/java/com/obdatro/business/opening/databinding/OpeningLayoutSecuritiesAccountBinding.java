/*
 * Holds fifteen child views of opening_layout_securities_account: six whose names start with
 * openFoundation and nine whose names start with openSecurities, among them four
 * OpenAccountTypeItemLayout items. The layout's views are not given a root of their own here.
 * inflate adds them straight into a parent supplied by the caller, and that parent becomes the
 * root of the binding. bind then looks up each child by id in a fixed order, and either builds the
 * binding from all fifteen or throws naming the first missing id.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;
import com.obdatro.business.opening.widget.addresspicker.OpenAccountTypeItemLayout;

public final class OpeningLayoutSecuritiesAccountBinding implements ViewBinding {
  /**
   * This field is typed as a plain View because bind never casts the root, and after inflate it is
   * the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView openFoundationImg;

  @NonNull
  public final ConstraintLayout openFoundationRl;

  @NonNull
  public final OpenAccountTypeItemLayout openFoundationSh;

  @NonNull
  public final OpenAccountTypeItemLayout openFoundationSz;

  @NonNull
  public final TextView openFoundationTitle;

  @NonNull
  public final View openFoundationV;

  @NonNull
  public final ConstraintLayout openSecuritiesCl;

  @NonNull
  public final ConstraintLayout openSecuritiesConst;

  @NonNull
  public final ConstraintLayout openSecuritiesRl;

  @NonNull
  public final OpenAccountTypeItemLayout openSecuritiesSh;

  @NonNull
  public final OpenAccountTypeItemLayout openSecuritiesSz;

  @NonNull
  public final TextView openSecuritiesTips;

  @NonNull
  public final ConstraintLayout openSecuritiesTipsCl;

  @NonNull
  public final TextView openSecuritiesTitle;

  @NonNull
  public final View openSecuritiesV;

  /**
   * The constructor is private, so instances come from bind, which has already checked that every
   * argument was found.
   */
  private OpeningLayoutSecuritiesAccountBinding(@NonNull View rootView,
      @NonNull ImageView openFoundationImg, @NonNull ConstraintLayout openFoundationRl,
      @NonNull OpenAccountTypeItemLayout openFoundationSh,
      @NonNull OpenAccountTypeItemLayout openFoundationSz, @NonNull TextView openFoundationTitle,
      @NonNull View openFoundationV, @NonNull ConstraintLayout openSecuritiesCl,
      @NonNull ConstraintLayout openSecuritiesConst, @NonNull ConstraintLayout openSecuritiesRl,
      @NonNull OpenAccountTypeItemLayout openSecuritiesSh,
      @NonNull OpenAccountTypeItemLayout openSecuritiesSz, @NonNull TextView openSecuritiesTips,
      @NonNull ConstraintLayout openSecuritiesTipsCl, @NonNull TextView openSecuritiesTitle,
      @NonNull View openSecuritiesV) {
    this.rootView = rootView;
    this.openFoundationImg = openFoundationImg;
    this.openFoundationRl = openFoundationRl;
    this.openFoundationSh = openFoundationSh;
    this.openFoundationSz = openFoundationSz;
    this.openFoundationTitle = openFoundationTitle;
    this.openFoundationV = openFoundationV;
    this.openSecuritiesCl = openSecuritiesCl;
    this.openSecuritiesConst = openSecuritiesConst;
    this.openSecuritiesRl = openSecuritiesRl;
    this.openSecuritiesSh = openSecuritiesSh;
    this.openSecuritiesSz = openSecuritiesSz;
    this.openSecuritiesTips = openSecuritiesTips;
    this.openSecuritiesTipsCl = openSecuritiesTipsCl;
    this.openSecuritiesTitle = openSecuritiesTitle;
    this.openSecuritiesV = openSecuritiesV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because this layout's views are added straight into
   * parent rather than returned under a root of their own.
   */
  @NonNull
  public static OpeningLayoutSecuritiesAccountBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this explicit check makes a null parent fail with
    // NullPointerException("parent") before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent. Its return value is not
    // kept, because the children are found by searching parent.
    inflater.inflate(R.layout.opening_layout_securities_account, parent);
    // bind receives parent itself, so getRoot() returns the caller's ViewGroup and every lookup
    // searches the children of parent, including views it held before this call.
    return bind(parent);
  }

  @NonNull
  public static OpeningLayoutSecuritiesAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on break it holds the id of the first view not
    // found, and the lookups after it are skipped. The openFoundation views are looked up before
    // the openSecurities views, and this order decides which id is reported when several are
    // missing.
    missingId: {
      id = R.id.open_foundation_img;
      ImageView openFoundationImg = ViewBindings.findChildViewById(rootView, id);
      if (openFoundationImg == null) {
        break missingId;
      }

      id = R.id.open_foundation_rl;
      ConstraintLayout openFoundationRl = ViewBindings.findChildViewById(rootView, id);
      if (openFoundationRl == null) {
        break missingId;
      }

      id = R.id.open_foundation_sh;
      OpenAccountTypeItemLayout openFoundationSh = ViewBindings.findChildViewById(rootView, id);
      if (openFoundationSh == null) {
        break missingId;
      }

      id = R.id.open_foundation_sz;
      OpenAccountTypeItemLayout openFoundationSz = ViewBindings.findChildViewById(rootView, id);
      if (openFoundationSz == null) {
        break missingId;
      }

      id = R.id.open_foundation_title;
      TextView openFoundationTitle = ViewBindings.findChildViewById(rootView, id);
      if (openFoundationTitle == null) {
        break missingId;
      }

      id = R.id.open_foundation_v;
      View openFoundationV = ViewBindings.findChildViewById(rootView, id);
      if (openFoundationV == null) {
        break missingId;
      }

      id = R.id.open_securities_cl;
      ConstraintLayout openSecuritiesCl = ViewBindings.findChildViewById(rootView, id);
      if (openSecuritiesCl == null) {
        break missingId;
      }

      id = R.id.open_securities_const;
      ConstraintLayout openSecuritiesConst = ViewBindings.findChildViewById(rootView, id);
      if (openSecuritiesConst == null) {
        break missingId;
      }

      id = R.id.open_securities_rl;
      ConstraintLayout openSecuritiesRl = ViewBindings.findChildViewById(rootView, id);
      if (openSecuritiesRl == null) {
        break missingId;
      }

      id = R.id.open_securities_sh;
      OpenAccountTypeItemLayout openSecuritiesSh = ViewBindings.findChildViewById(rootView, id);
      if (openSecuritiesSh == null) {
        break missingId;
      }

      id = R.id.open_securities_sz;
      OpenAccountTypeItemLayout openSecuritiesSz = ViewBindings.findChildViewById(rootView, id);
      if (openSecuritiesSz == null) {
        break missingId;
      }

      id = R.id.open_securities_tips;
      TextView openSecuritiesTips = ViewBindings.findChildViewById(rootView, id);
      if (openSecuritiesTips == null) {
        break missingId;
      }

      id = R.id.open_securities_tips_cl;
      ConstraintLayout openSecuritiesTipsCl = ViewBindings.findChildViewById(rootView, id);
      if (openSecuritiesTipsCl == null) {
        break missingId;
      }

      id = R.id.open_securities_title;
      TextView openSecuritiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (openSecuritiesTitle == null) {
        break missingId;
      }

      id = R.id.open_securities_v;
      View openSecuritiesV = ViewBindings.findChildViewById(rootView, id);
      if (openSecuritiesV == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type is accepted as root as long as all
      // fifteen children are found under it.
      return new OpeningLayoutSecuritiesAccountBinding(rootView, openFoundationImg,
          openFoundationRl, openFoundationSh, openFoundationSz, openFoundationTitle,
          openFoundationV, openSecuritiesCl, openSecuritiesConst, openSecuritiesRl,
          openSecuritiesSh, openSecuritiesSz, openSecuritiesTips, openSecuritiesTipsCl,
          openSecuritiesTitle, openSecuritiesV);
    }
    // getResourceName yields a qualified package:id/entry name, so a missing
    // open_securities_tips_cl, for example, produces a message ending in
    // :id/open_securities_tips_cl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
