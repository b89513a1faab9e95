/*
 * Binds a LinearLayout-rooted layout to five of its children: four TextViews and one nested
 * LinearLayout. inflate creates the layout and hands its root to bind. bind looks up each child by
 * id and fails on the first one absent; otherwise it builds the holder whose public final fields
 * callers read to fill or show the views.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class StockChartTitleTurnoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView company;

  @NonNull
  public final TextView company2;

  @NonNull
  public final TextView panVol;

  @NonNull
  public final LinearLayout panVolLayout;

  @NonNull
  public final TextView vol;

  private StockChartTitleTurnoverBinding(@NonNull LinearLayout rootView, @NonNull TextView company,
      @NonNull TextView company2, @NonNull TextView panVol,
      @NonNull LinearLayout panVolLayout, @NonNull TextView vol) {
    this.rootView = rootView;
    this.company = company;
    this.company2 = company2;
    this.panVol = panVol;
    this.panVolLayout = panVolLayout;
    this.vol = vol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockChartTitleTurnoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root's own
    // layout parameters from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockChartTitleTurnoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root for bind; when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.stock_chart_title_turnover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockChartTitleTurnoverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order company, company2, pan_vol, pan_vol_layout, vol. If company2 and
    // vol are both missing, only company2 is reported, because the block exits at the first null.
    missingId: {
      id = R.id.company;
      TextView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.company2;
      TextView company2 = ViewBindings.findChildViewById(rootView, id);
      if (company2 == null) {
        break missingId;
      }

      id = R.id.pan_vol;
      TextView panVol = ViewBindings.findChildViewById(rootView, id);
      if (panVol == null) {
        break missingId;
      }

      id = R.id.pan_vol_layout;
      LinearLayout panVolLayout = ViewBindings.findChildViewById(rootView, id);
      if (panVolLayout == null) {
        break missingId;
      }

      id = R.id.vol;
      TextView vol = ViewBindings.findChildViewById(rootView, id);
      if (vol == null) {
        break missingId;
      }

      return new StockChartTitleTurnoverBinding((LinearLayout) rootView, company, company2,
          panVol, panVolLayout, vol);
    }
    // getResourceName turns the numeric id kept from the failed step into its resource name, so
    // the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
