/*
 * Inflates the fm_otc_buy layout, or takes a view that is already inflated, and exposes its
 * fourteen required child views and its LinearLayout root as typed final fields. Both inflate
 * overloads end in bind. bind looks up every id beneath the root in a fixed order and builds the
 * object only when all of them are found, so a caller never gets a partly filled binding. The
 * binding holds only references: the views belong to whatever hierarchy the root is part of, and
 * the fields never change after construction.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

/**
 * 场外购买界面
 * */
public final class FmOtcBuyBinding implements ViewBinding {
  /**
   * This is the same view object that bind received, cast to LinearLayout. It is reachable only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountEnableTipTv;

  @NonNull
  public final TextView accountEnableTv;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final TextView maskLevelTv;

  @NonNull
  public final RelativeLayout otcAccountContainerLl;

  /**
   * This is the only field typed as an editable EditText. All the other input-related fields are
   * TextViews or Buttons.
   */
  @NonNull
  public final EditText otcAmountEt;

  @NonNull
  public final LinearLayout otcAttrContainerLl;

  @NonNull
  public final LinearLayout otcBuyViewContainerll;

  @NonNull
  public final TextView otcStockNameTv;

  @NonNull
  public final Button otcSubmitBtn;

  @NonNull
  public final TextView otcTermTv;

  @NonNull
  public final TextView otcTypeTv;

  @NonNull
  public final TextView queryBankTv;

  @NonNull
  public final LinearLayout stockNameContainer;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * every argument. The constructor itself checks nothing.
   */
  private FmOtcBuyBinding(@NonNull LinearLayout rootView, @NonNull TextView accountEnableTipTv,
      @NonNull TextView accountEnableTv, @NonNull BaseTitle baseTitle, @NonNull TextView maskLevelTv,
      @NonNull RelativeLayout otcAccountContainerLl, @NonNull EditText otcAmountEt,
      @NonNull LinearLayout otcAttrContainerLl, @NonNull LinearLayout otcBuyViewContainerll,
      @NonNull TextView otcStockNameTv, @NonNull Button otcSubmitBtn, @NonNull TextView otcTermTv,
      @NonNull TextView otcTypeTv, @NonNull TextView queryBankTv,
      @NonNull LinearLayout stockNameContainer) {
    this.rootView = rootView;
    this.accountEnableTipTv = accountEnableTipTv;
    this.accountEnableTv = accountEnableTv;
    this.baseTitle = baseTitle;
    this.maskLevelTv = maskLevelTv;
    this.otcAccountContainerLl = otcAccountContainerLl;
    this.otcAmountEt = otcAmountEt;
    this.otcAttrContainerLl = otcAttrContainerLl;
    this.otcBuyViewContainerll = otcBuyViewContainerll;
    this.otcStockNameTv = otcStockNameTv;
    this.otcSubmitBtn = otcSubmitBtn;
    this.otcTermTv = otcTermTv;
    this.otcTypeTv = otcTypeTv;
    this.queryBankTv = queryBankTv;
    this.stockNameContainer = stockNameContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root given to bind, not a new inflation, so repeated calls yield the same view.
    return rootView;
  }

  @NonNull
  public static FmOtcBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root-level layout attributes are not resolved against any
    // container, and the view is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmOtcBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return the parent instead
    // of the inflated root, and bind would search the wrong tree. The parent is still passed so
    // that the root gets layout params of the parent's type.
    View root = inflater.inflate(R.layout.fm_otc_buy, parent, false);
    // Attaching is done by hand after inflation. attachToParent true requires a non-null parent,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the views beneath rootView
   * rather than rootView itself. rootView must also be a LinearLayout, or the final cast throws
   * ClassCastException after every lookup has passed.
   */
  @NonNull
  public static FmOtcBuyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is set before each lookup, so on break it holds the id that failed. For example, if
    // otcTermTv and queryBankTv are both absent, the otcTermTv check breaks first and only that
    // name is reported.
    missingId: {
      id = R.id.accountEnableTipTv;
      TextView accountEnableTipTv = ViewBindings.findChildViewById(rootView, id);
      if (accountEnableTipTv == null) {
        break missingId;
      }

      id = R.id.accountEnableTv;
      TextView accountEnableTv = ViewBindings.findChildViewById(rootView, id);
      if (accountEnableTv == null) {
        break missingId;
      }

      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.maskLevelTv;
      TextView maskLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (maskLevelTv == null) {
        break missingId;
      }

      id = R.id.otcAccountContainerLl;
      RelativeLayout otcAccountContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (otcAccountContainerLl == null) {
        break missingId;
      }

      id = R.id.otcAmountEt;
      EditText otcAmountEt = ViewBindings.findChildViewById(rootView, id);
      if (otcAmountEt == null) {
        break missingId;
      }

      id = R.id.otcAttrContainerLl;
      LinearLayout otcAttrContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (otcAttrContainerLl == null) {
        break missingId;
      }

      id = R.id.otcBuyViewContainerll;
      LinearLayout otcBuyViewContainerll = ViewBindings.findChildViewById(rootView, id);
      if (otcBuyViewContainerll == null) {
        break missingId;
      }

      id = R.id.otcStockNameTv;
      TextView otcStockNameTv = ViewBindings.findChildViewById(rootView, id);
      if (otcStockNameTv == null) {
        break missingId;
      }

      id = R.id.otcSubmitBtn;
      Button otcSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (otcSubmitBtn == null) {
        break missingId;
      }

      id = R.id.otcTermTv;
      TextView otcTermTv = ViewBindings.findChildViewById(rootView, id);
      if (otcTermTv == null) {
        break missingId;
      }

      id = R.id.otcTypeTv;
      TextView otcTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (otcTypeTv == null) {
        break missingId;
      }

      id = R.id.queryBankTv;
      TextView queryBankTv = ViewBindings.findChildViewById(rootView, id);
      if (queryBankTv == null) {
        break missingId;
      }

      id = R.id.stockNameContainer;
      LinearLayout stockNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (stockNameContainer == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups succeeded. The cast requires the layout's
      // top view to be a LinearLayout.
      return new FmOtcBuyBinding((LinearLayout) rootView, accountEnableTipTv, accountEnableTv,
          baseTitle, maskLevelTv, otcAccountContainerLl, otcAmountEt, otcAttrContainerLl,
          otcBuyViewContainerll, otcStockNameTv, otcSubmitBtn, otcTermTv, otcTypeTv, queryBankTv,
          stockNameContainer);
    }
    // getResourceName turns the int id into its full package:type/entry name for a readable
    // message. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, which keeps the @NonNull return contract for
    // callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
