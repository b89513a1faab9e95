/*
 * Holds typed references to the six views of the hx_hangqing_hushen_summary_item layout, whose
 * root is an HXUILinearLayout. The inflate methods build the tree and pass it to bind. bind looks
 * up each child by ID in a fixed order and either returns a complete binding or throws, naming the
 * first missing view.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenSummaryItemBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; the cast in bind guarantees it is an HXUILinearLayout.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final LinearLayout indexContainer;

  @NonNull
  public final HXUITextView indexName;

  @NonNull
  public final HXUIDigitalTextView indexPrice;

  @NonNull
  public final HXUIAutoAdaptContentTextView indexRisePercent;

  @NonNull
  public final HXUIAutoAdaptContentTextView indexRisePrice;

  @NonNull
  public final LinearLayout indexThridline;

  /**
   * Private: every instance comes from bind, after all six lookups have succeeded.
   */
  private HxHangqingHushenSummaryItemBinding(@NonNull HXUILinearLayout rootView,
      @NonNull LinearLayout indexContainer, @NonNull HXUITextView indexName,
      @NonNull HXUIDigitalTextView indexPrice,
      @NonNull HXUIAutoAdaptContentTextView indexRisePercent,
      @NonNull HXUIAutoAdaptContentTextView indexRisePrice,
      @NonNull LinearLayout indexThridline) {
    this.rootView = rootView;
    this.indexContainer = indexContainer;
    this.indexName = indexName;
    this.indexPrice = indexPrice;
    this.indexRisePercent = indexRisePercent;
    this.indexRisePrice = indexRisePrice;
    this.indexThridline = indexThridline;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still gives the root layout parameters suited
    // to that parent. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenSummaryItemBinding bind(@NonNull View rootView) {
    // Tracks the last ID looked up; when a check breaks out, this is the ID reported.
    int id;
    missingId: {
      id = R.id.index_container;
      // findViewById searches rootView and its descendants depth-first, so if two views share an
      // ID, the first one met is the one bound.
      LinearLayout indexContainer = rootView.findViewById(id);
      if (indexContainer == null) {
        break missingId;
      }

      id = R.id.index_name;
      HXUITextView indexName = rootView.findViewById(id);
      if (indexName == null) {
        break missingId;
      }

      id = R.id.index_price;
      HXUIDigitalTextView indexPrice = rootView.findViewById(id);
      if (indexPrice == null) {
        break missingId;
      }

      id = R.id.index_rise_percent;
      HXUIAutoAdaptContentTextView indexRisePercent = rootView.findViewById(id);
      if (indexRisePercent == null) {
        break missingId;
      }

      id = R.id.index_rise_price;
      HXUIAutoAdaptContentTextView indexRisePrice = rootView.findViewById(id);
      if (indexRisePrice == null) {
        break missingId;
      }

      id = R.id.index_thridline;
      LinearLayout indexThridline = rootView.findViewById(id);
      if (indexThridline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not an HXUILinearLayout.
      return new HxHangqingHushenSummaryItemBinding((HXUILinearLayout) rootView, indexContainer,
          indexName, indexPrice, indexRisePercent, indexRisePrice, indexThridline);
    }
    // Example: if only index_price is missing, the first two checks pass, id holds
    // R.id.index_price, and the message ends with its full resource name, of the form
    // <package>:id/index_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
