/*
 * Binds the views of the hx_hangqing_bjs_trade_volume layout, whose root is a TradeVolumeLayout,
 * to typed final fields so callers can reach them without repeated lookups. Callers either inflate
 * the layout through one of the two inflate overloads, which both end in bind, or pass an already
 * inflated root to bind directly. bind looks up twelve child views by id in a fixed order. It
 * builds the instance only when every one of them is found and otherwise throws. Once built, the
 * object holds fixed references and does no further lookups.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.view.tradevolume.TradeVolumeGraphView;
import com.evtanix.hq.uicomponent.bjs.tradevolume.TradeVolumeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

/**
 * Layout binding for {@link com.evtanix.hq.uicomponent.bjs.tradevolume.TradeVolumeLayout}.
 */
public final class HxHangqingBjsTradeVolumeBinding implements ViewBinding {
  /**
   * Typed as TradeVolumeLayout because bind casts the passed view to that class, so getRoot can
   * return it without a cast at the call site.
   */
  @NonNull
  private final TradeVolumeLayout rootView;

  @NonNull
  public final HXUIView barExampleDown;

  @NonNull
  public final HXUIView barExampleRise;

  @NonNull
  public final HXUIView brokelineExample;

  @NonNull
  public final Flow flowFlag;

  /**
   * As a ConstraintLayout Group, a visibility change on this object applies to every view it
   * references by id.
   */
  @NonNull
  public final Group groupData;

  @NonNull
  public final HXUITextView tvBarTitle;

  @NonNull
  public final HXUITextView tvBrokelineTitle;

  @NonNull
  public final HXUITextView tvChengJiao;

  @NonNull
  public final HXUITextView tvDate;

  @NonNull
  public final HXUITextView tvShouPanPrice;

  @NonNull
  public final HXUITextView tvTitle;

  @NonNull
  public final TradeVolumeGraphView volumeGraph;

  /**
   * Private, so instances come only from bind, which passes views it has already checked to be
   * non-null; that is what keeps the NonNull fields true.
   */
  private HxHangqingBjsTradeVolumeBinding(@NonNull TradeVolumeLayout rootView,
      @NonNull HXUIView barExampleDown, @NonNull HXUIView barExampleRise,
      @NonNull HXUIView brokelineExample, @NonNull Flow flowFlag, @NonNull Group groupData,
      @NonNull HXUITextView tvBarTitle, @NonNull HXUITextView tvBrokelineTitle,
      @NonNull HXUITextView tvChengJiao, @NonNull HXUITextView tvDate,
      @NonNull HXUITextView tvShouPanPrice, @NonNull HXUITextView tvTitle,
      @NonNull TradeVolumeGraphView volumeGraph) {
    this.rootView = rootView;
    this.barExampleDown = barExampleDown;
    this.barExampleRise = barExampleRise;
    this.brokelineExample = brokelineExample;
    this.flowFlag = flowFlag;
    this.groupData = groupData;
    this.tvBarTitle = tvBarTitle;
    this.tvBrokelineTitle = tvBrokelineTitle;
    this.tvChengJiao = tvChengJiao;
    this.tvDate = tvDate;
    this.tvShouPanPrice = tvShouPanPrice;
    this.tvTitle = tvTitle;
    this.volumeGraph = volumeGraph;
  }

  @Override
  @NonNull
  public TradeVolumeLayout getRoot() {
    // Returns the same root on every call; after the parent-less inflate this root is not attached
    // to any parent.
    return rootView;
  }

  @NonNull
  public static HxHangqingBjsTradeVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the XML root have no parent to build layout
    // parameters from, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingBjsTradeVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root rather than
    // parent, which bind needs in order to cast it, while a non-null parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.hx_hangqing_bjs_trade_volume, parent, false);
    if (attachToParent) {
      // parent is dereferenced only on this branch, so it must be non-null whenever attachToParent
      // is true.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child view throws even though the root may already
    // have been added to parent.
    return bind(root);
  }

  @NonNull
  public static HxHangqingBjsTradeVolumeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    // Lookups run in this order and stop at the first null. For example, if both tv_date and
    // tv_title were absent, the message would name tv_date only.
    missingId: {
      id = R.id.bar_example_down;
      HXUIView barExampleDown = rootView.findViewById(id);
      if (barExampleDown == null) {
        break missingId;
      }

      id = R.id.bar_example_rise;
      HXUIView barExampleRise = rootView.findViewById(id);
      if (barExampleRise == null) {
        break missingId;
      }

      id = R.id.brokeline_example;
      HXUIView brokelineExample = rootView.findViewById(id);
      if (brokelineExample == null) {
        break missingId;
      }

      id = R.id.flow_flag;
      Flow flowFlag = rootView.findViewById(id);
      if (flowFlag == null) {
        break missingId;
      }

      id = R.id.group_data;
      Group groupData = rootView.findViewById(id);
      if (groupData == null) {
        break missingId;
      }

      id = R.id.tv_bar_title;
      HXUITextView tvBarTitle = rootView.findViewById(id);
      if (tvBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_brokeline_title;
      HXUITextView tvBrokelineTitle = rootView.findViewById(id);
      if (tvBrokelineTitle == null) {
        break missingId;
      }

      id = R.id.tv_cheng_jiao;
      HXUITextView tvChengJiao = rootView.findViewById(id);
      if (tvChengJiao == null) {
        break missingId;
      }

      id = R.id.tv_date;
      HXUITextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_shou_pan_price;
      HXUITextView tvShouPanPrice = rootView.findViewById(id);
      if (tvShouPanPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HXUITextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.volume_graph;
      TradeVolumeGraphView volumeGraph = rootView.findViewById(id);
      if (volumeGraph == null) {
        break missingId;
      }

      // The cast requires the root to be a TradeVolumeLayout; any other view class fails here with
      // a ClassCastException, even after all twelve children were found.
      return new HxHangqingBjsTradeVolumeBinding((TradeVolumeLayout) rootView, barExampleDown,
          barExampleRise, brokelineExample, flowFlag, groupData, tvBarTitle, tvBrokelineTitle,
          tvChengJiao, tvDate, tvShouPanPrice, tvTitle, volumeGraph);
    }
    // Turns the numeric id into its full package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
