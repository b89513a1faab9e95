/*
 * Binds the fm_home_master_stock_list_item layout to a holder with one typed field per view:
 * icons, an avatar, a guideline, nested layouts, and text views for stock, price and trade values.
 * Both inflate overloads build the tree and hand it to bind. bind fetches seventeen children by id
 * in a fixed order and takes itemRoot from the root view itself. It throws a NullPointerException
 * naming the first id it cannot find, so getRoot and itemRoot always return the same
 * ConstraintLayout.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.CycleImageView;

import me.grantland.widget.AutofitTextView;

public final class FmHomeMasterStockListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final CycleImageView imgMasterAvatar;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  /**
   * A Guideline is itself a view, so it is found and null-checked like the other children.
   */
  @NonNull
  public final Guideline lineNameEnd;

  @NonNull
  public final ConstraintLayout llIcon;

  @NonNull
  public final LinearLayout llMaster;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final ConstraintLayout llStock;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final TextView tvAvgPrice;

  @NonNull
  public final TextView tvMasterName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStockCode;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvTradeAmount;

  @NonNull
  public final TextView tvTradeAmountLabel;

  @NonNull
  public final TextView tvTradeTime;

  @NonNull
  public final AutofitTextView tvTradeUp;

  /**
   * Private. bind calls it only after all seventeen lookups succeed and the root cast holds, so
   * every field is non-null.
   */
  private FmHomeMasterStockListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIcon, @NonNull CycleImageView imgMasterAvatar,
      @NonNull ConstraintLayout itemRoot, @NonNull Guideline lineNameEnd,
      @NonNull ConstraintLayout llIcon, @NonNull LinearLayout llMaster,
      @NonNull LinearLayout llPrice, @NonNull ConstraintLayout llStock,
      @NonNull RelativeLayout llTop, @NonNull TextView tvAvgPrice, @NonNull TextView tvMasterName,
      @NonNull TextView tvPrice, @NonNull TextView tvStockCode, @NonNull TextView tvStockName,
      @NonNull TextView tvTradeAmount, @NonNull TextView tvTradeAmountLabel,
      @NonNull TextView tvTradeTime, @NonNull AutofitTextView tvTradeUp) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgMasterAvatar = imgMasterAvatar;
    this.itemRoot = itemRoot;
    this.lineNameEnd = lineNameEnd;
    this.llIcon = llIcon;
    this.llMaster = llMaster;
    this.llPrice = llPrice;
    this.llStock = llStock;
    this.llTop = llTop;
    this.tvAvgPrice = tvAvgPrice;
    this.tvMasterName = tvMasterName;
    this.tvPrice = tvPrice;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
    this.tvTradeAmount = tvTradeAmount;
    this.tvTradeAmountLabel = tvTradeAmountLabel;
    this.tvTradeTime = tvTradeTime;
    this.tvTradeUp = tvTradeUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmHomeMasterStockListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmHomeMasterStockListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, with parent only shaping layout params. Attaching happens
    // afterwards, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fm_home_master_stock_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmHomeMasterStockListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a null result breaks out of this block, id is the
    // view that was missing.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_master_avatar;
      // A view with this id of another class makes the assignment throw ClassCastException instead
      // of reaching the missing-id path.
      CycleImageView imgMasterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgMasterAvatar == null) {
        break missingId;
      }

      // The child lookups search beneath the root, not the root itself, so itemRoot comes from a
      // direct cast. There is no null check here. A root that is not a ConstraintLayout throws
      // ClassCastException before the remaining lookups run.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.line_name_end;
      Guideline lineNameEnd = ViewBindings.findChildViewById(rootView, id);
      if (lineNameEnd == null) {
        break missingId;
      }

      id = R.id.ll_icon;
      ConstraintLayout llIcon = ViewBindings.findChildViewById(rootView, id);
      if (llIcon == null) {
        break missingId;
      }

      id = R.id.ll_master;
      LinearLayout llMaster = ViewBindings.findChildViewById(rootView, id);
      if (llMaster == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_stock;
      ConstraintLayout llStock = ViewBindings.findChildViewById(rootView, id);
      if (llStock == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_avg_price;
      TextView tvAvgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPrice == null) {
        break missingId;
      }

      id = R.id.tv_master_name;
      TextView tvMasterName = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      TextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_trade_amount;
      TextView tvTradeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeAmount == null) {
        break missingId;
      }

      id = R.id.tv_trade_amount_label;
      TextView tvTradeAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_trade_time;
      TextView tvTradeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeTime == null) {
        break missingId;
      }

      id = R.id.tv_trade_up;
      // Checked for null like the TextView fields; a view of another class with this id fails the
      // assignment with ClassCastException.
      AutofitTextView tvTradeUp = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeUp == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; it is the same object already held in
      // itemRoot.
      return new FmHomeMasterStockListItemBinding((ConstraintLayout) rootView, imgIcon,
          imgMasterAvatar, itemRoot, lineNameEnd, llIcon, llMaster, llPrice, llStock, llTop,
          tvAvgPrice, tvMasterName, tvPrice, tvStockCode, tvStockName, tvTradeAmount,
          tvTradeAmountLabel, tvTradeTime, tvTradeUp);
    }
    // id still holds the value set just before the failed lookup. If tv_price is absent, the
    // message names tv_price even when later views such as tv_trade_up are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
