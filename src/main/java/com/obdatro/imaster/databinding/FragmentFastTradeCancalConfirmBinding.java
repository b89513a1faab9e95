/*
 * Binds the fragment_fast_trade_cancal_confirm layout's root LinearLayout and ten required child
 * views to public final fields; these include a nested LinearLayout and two title icons. inflate
 * inflates the layout unattached, adds it to a parent only on request, and hands the root to bind,
 * which can also take a root inflated elsewhere. bind finds every child before the private
 * constructor runs, so each instance has all fields set. The first missing ID stops construction
 * with a NullPointerException that names it. Nothing is stored beyond the view references.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FragmentFastTradeCancalConfirmBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind produces it by casting, so a root that is not a LinearLayout
   * throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final Button cancelOrderBtn;

  /**
   * A container bound by ID just like the leaf views, so the layout must contain it as well.
   */
  @NonNull
  public final LinearLayout llWholeHeight;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView stockCodeTv;

  @NonNull
  public final TextView stockNameTv;

  /**
   * Unlike FragmentFastTradeCancalBinding, this binding also requires title_back_iv next to
   * title_close_iv. Both are plain ImageViews told apart only by ID.
   */
  @NonNull
  public final ImageView titleBackIv;

  @NonNull
  public final ImageView titleCloseIv;

  @NonNull
  public final TextView titleTv;

  /**
   * Looked up under tv_entrust_tv, not the entrust_tv used by FragmentFastTradeCancalBinding, so
   * the two layouts cannot share that ID.
   */
  @NonNull
  public final TextView tvEntrustTv;

  /**
   * Private; bind invokes it only after all ten null checks pass, so no field here is null.
   */
  private FragmentFastTradeCancalConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountTv, @NonNull Button cancelOrderBtn,
      @NonNull LinearLayout llWholeHeight, @NonNull TextView priceTv,
      @NonNull TextView stockCodeTv, @NonNull TextView stockNameTv, @NonNull ImageView titleBackIv,
      @NonNull ImageView titleCloseIv, @NonNull TextView titleTv, @NonNull TextView tvEntrustTv) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.cancelOrderBtn = cancelOrderBtn;
    this.llWholeHeight = llWholeHeight;
    this.priceTv = priceTv;
    this.stockCodeTv = stockCodeTv;
    this.stockNameTv = stockNameTv;
    this.titleBackIv = titleBackIv;
    this.titleCloseIv = titleCloseIv;
    this.titleTv = titleTv;
    this.tvEntrustTv = tvEntrustTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFastTradeCancalConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFastTradeCancalConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root instead of parent; attaching
    // is done below.
    View root = inflater.inflate(R.layout.fragment_fast_trade_cancal_confirm, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFastTradeCancalConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Example: if amount_tv and cancel_order_btn resolve but ll_whole_height does not, the third
    // lookup breaks with id equal to R.id.ll_whole_height and the remaining seven are skipped.
    missingId: {
      id = R.id.amount_tv;
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.cancel_order_btn;
      Button cancelOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderBtn == null) {
        break missingId;
      }

      id = R.id.ll_whole_height;
      LinearLayout llWholeHeight = ViewBindings.findChildViewById(rootView, id);
      if (llWholeHeight == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.stock_code_tv;
      TextView stockCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (stockCodeTv == null) {
        break missingId;
      }

      id = R.id.stock_name_tv;
      TextView stockNameTv = ViewBindings.findChildViewById(rootView, id);
      if (stockNameTv == null) {
        break missingId;
      }

      id = R.id.title_back_iv;
      ImageView titleBackIv = ViewBindings.findChildViewById(rootView, id);
      if (titleBackIv == null) {
        break missingId;
      }

      id = R.id.title_close_iv;
      ImageView titleCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (titleCloseIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_entrust_tv;
      TextView tvEntrustTv = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrustTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups have returned views.
      return new FragmentFastTradeCancalConfirmBinding((LinearLayout) rootView, amountTv,
          cancelOrderBtn, llWholeHeight, priceTv, stockCodeTv, stockNameTv, titleBackIv,
          titleCloseIv, titleTv, tvEntrustTv);
    }
    // Converts the failing int ID into its package:type/entry resource name for the message, so
    // the missing view is named rather than shown as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
