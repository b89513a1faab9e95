/*
 * Binds the meigu_ah_item_layout, whose root must be a GangGuAHItem, to twelve child views. Four
 * of them come in pairs, each with a matching Hk field: flag, name, price and zf. The rest are
 * stockYijia, closeImg, and explainLayout with its explainText. bind looks the children up one by
 * one in field order and throws, naming the first id it cannot find; inflate only produces the
 * tree and delegates to bind.
 */
package com.evtanix.hq.ui.controller.us.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.ui.controller.us.base.GangGuAHItem;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.plat.android.R;

public final class MeiguAhItemLayoutBinding implements ViewBinding {

  @NonNull
  private final GangGuAHItem rootView;

  @NonNull
  public final HXUIImageView closeImg;

  @NonNull
  public final RelativeLayout explainLayout;

  /**
   * Declared as a plain TextView, so any subclass the layout uses here is reachable only through a
   * cast.
   */
  @NonNull
  public final TextView explainText;

  @NonNull
  public final ImageView stockFlag;

  @NonNull
  public final ImageView stockFlagHk;

  @NonNull
  public final HXUIDigitalTextView stockName;

  /**
   * Unlike stockName, which is an HXUIDigitalTextView, this is an HXUIAutoAdaptContentTextView, so
   * code handling the two names of a pair cannot treat them as one widget type.
   */
  @NonNull
  public final HXUIAutoAdaptContentTextView stockNameHk;

  @NonNull
  public final HXUIDigitalTextView stockPrice;

  @NonNull
  public final HXUIDigitalTextView stockPriceHk;

  @NonNull
  public final HXUIDigitalTextView stockYijia;

  @NonNull
  public final HXUIDigitalTextView stockZf;

  @NonNull
  public final HXUIDigitalTextView stockZfHk;

  private MeiguAhItemLayoutBinding(@NonNull GangGuAHItem rootView,
      @NonNull HXUIImageView closeImg, @NonNull RelativeLayout explainLayout,
      @NonNull TextView explainText, @NonNull ImageView stockFlag, @NonNull ImageView stockFlagHk,
      @NonNull HXUIDigitalTextView stockName, @NonNull HXUIAutoAdaptContentTextView stockNameHk,
      @NonNull HXUIDigitalTextView stockPrice, @NonNull HXUIDigitalTextView stockPriceHk,
      @NonNull HXUIDigitalTextView stockYijia, @NonNull HXUIDigitalTextView stockZf,
      @NonNull HXUIDigitalTextView stockZfHk) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.explainLayout = explainLayout;
    this.explainText = explainText;
    this.stockFlag = stockFlag;
    this.stockFlagHk = stockFlagHk;
    this.stockName = stockName;
    this.stockNameHk = stockNameHk;
    this.stockPrice = stockPrice;
    this.stockPriceHk = stockPriceHk;
    this.stockYijia = stockYijia;
    this.stockZf = stockZf;
    this.stockZfHk = stockZfHk;
  }

  @Override
  @NonNull
  public GangGuAHItem getRoot() {
    return rootView;
  }

  @NonNull
  public static MeiguAhItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeiguAhItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated layout itself; with true the parent
    // would be returned instead.
    View root = inflater.inflate(R.layout.meigu_ah_item_layout, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeiguAhItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // The block exits at the first failure, so if both stock_price and stock_zf_hk are missing,
    // only stock_price is reported, since it is looked up first.
    missingId: {
      id = R.id.close_img;
      HXUIImageView closeImg = rootView.findViewById(id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.explain_layout;
      RelativeLayout explainLayout = rootView.findViewById(id);
      if (explainLayout == null) {
        break missingId;
      }

      id = R.id.explain_text;
      TextView explainText = rootView.findViewById(id);
      if (explainText == null) {
        break missingId;
      }

      id = R.id.stock_flag;
      ImageView stockFlag = rootView.findViewById(id);
      if (stockFlag == null) {
        break missingId;
      }

      id = R.id.stock_flag_hk;
      ImageView stockFlagHk = rootView.findViewById(id);
      if (stockFlagHk == null) {
        break missingId;
      }

      id = R.id.stock_name;
      HXUIDigitalTextView stockName = rootView.findViewById(id);
      if (stockName == null) {
        break missingId;
      }

      id = R.id.stock_name_hk;
      HXUIAutoAdaptContentTextView stockNameHk = rootView.findViewById(id);
      if (stockNameHk == null) {
        break missingId;
      }

      id = R.id.stock_price;
      HXUIDigitalTextView stockPrice = rootView.findViewById(id);
      if (stockPrice == null) {
        break missingId;
      }

      id = R.id.stock_price_hk;
      HXUIDigitalTextView stockPriceHk = rootView.findViewById(id);
      if (stockPriceHk == null) {
        break missingId;
      }

      id = R.id.stock_yijia;
      HXUIDigitalTextView stockYijia = rootView.findViewById(id);
      if (stockYijia == null) {
        break missingId;
      }

      id = R.id.stock_zf;
      HXUIDigitalTextView stockZf = rootView.findViewById(id);
      if (stockZf == null) {
        break missingId;
      }

      id = R.id.stock_zf_hk;
      HXUIDigitalTextView stockZfHk = rootView.findViewById(id);
      if (stockZfHk == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups succeeded, so a missing child is reported
      // ahead of a wrong root type.
      return new MeiguAhItemLayoutBinding((GangGuAHItem) rootView, closeImg, explainLayout,
          explainText, stockFlag, stockFlagHk, stockName, stockNameHk, stockPrice, stockPriceHk,
          stockYijia, stockZf, stockZfHk);
    }
    // The resource name is put into the message in place of the bare integer id, so the failure
    // points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
