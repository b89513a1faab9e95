/*
 * Holds typed references to the six views of the hx_hangqing_hushen_summary_item_elder layout. It
 * uses the same field names and IDs as HxHangqingHushenSummaryItemBinding but a different layout
 * resource. The two classes share no common type, so code that handles both must branch on which
 * one it holds. Creation runs inflate, then bind, then the private constructor, and bind throws
 * rather than returning a binding with a null field.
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

public final class HxHangqingHushenSummaryItemElderBinding implements ViewBinding {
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
   * Only bind calls this, so no field can be null.
   */
  private HxHangqingHushenSummaryItemElderBinding(@NonNull HXUILinearLayout rootView,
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
  public static HxHangqingHushenSummaryItemElderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-specific layout parameters, and the caller must
    // add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenSummaryItemElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the new root rather than parent. Attaching, if asked
    // for, happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_summary_item_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenSummaryItemElderBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the error message after the block names the lookup that
    // failed.
    int id;
    missingId: {
      id = R.id.index_container;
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

      // This is the last required child; only once it is found does control reach the constructor
      // call.
      id = R.id.index_thridline;
      LinearLayout indexThridline = rootView.findViewById(id);
      if (indexThridline == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if this layout's root element is not an
      // HXUILinearLayout.
      return new HxHangqingHushenSummaryItemElderBinding((HXUILinearLayout) rootView,
          indexContainer, indexName, indexPrice, indexRisePercent, indexRisePrice, indexThridline);
    }
    // For example, a layout lacking index_rise_percent leaves id at R.id.index_rise_percent, and
    // getResourceName turns it into a readable name such as <package>:id/index_rise_percent for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
