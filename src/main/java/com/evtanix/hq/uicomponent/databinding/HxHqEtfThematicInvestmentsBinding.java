/*
 * Wraps the thematic-investments layout and exposes its child views to callers as typed, non-null
 * fields. Callers get an instance in one of two ways: through one of the two inflate methods,
 * which both end in bind, or by passing an existing view straight to bind. bind checks each
 * required child in a fixed order and builds the instance only when every one is present;
 * otherwise it throws, naming the first missing id.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.etf.view.HqETFThematicInvestmentsView;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqEtfThematicInvestmentsBinding implements ViewBinding {
  @NonNull
  private final HqETFThematicInvestmentsView rootView;

  /**
   * bind never looks this up by id. It casts the root view itself, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final HqETFThematicInvestmentsView clThematicInvestments;

  @NonNull
  public final HXUIImageView ivMoreArrow;

  @NonNull
  public final HXUIRecyclerView rvThematicInvestmentsList;

  @NonNull
  public final View slidingIndicator;

  @NonNull
  public final HXUITextView tvMoreText;

  @NonNull
  public final HXUITextView tvThematicInvestmentsText;

  private HxHqEtfThematicInvestmentsBinding(@NonNull HqETFThematicInvestmentsView rootView,
      @NonNull HqETFThematicInvestmentsView clThematicInvestments,
      @NonNull HXUIImageView ivMoreArrow, @NonNull HXUIRecyclerView rvThematicInvestmentsList,
      @NonNull View slidingIndicator, @NonNull HXUITextView tvMoreText,
      @NonNull HXUITextView tvThematicInvestmentsText) {
    this.rootView = rootView;
    this.clThematicInvestments = clThematicInvestments;
    this.ivMoreArrow = ivMoreArrow;
    this.rvThematicInvestmentsList = rvThematicInvestmentsList;
    this.slidingIndicator = slidingIndicator;
    this.tvMoreText = tvMoreText;
    this.tvThematicInvestmentsText = tvThematicInvestmentsText;
  }

  @Override
  @NonNull
  public HqETFThematicInvestmentsView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqEtfThematicInvestmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without parent layout parameters and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqEtfThematicInvestmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. Passing true would make inflate return the parent
    // instead of the layout root, and bind would then cast and search the wrong view. The parent,
    // when given, still supplies the layout parameters.
    View root = inflater.inflate(R.layout.hx_hq_etf_thematic_investments, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqEtfThematicInvestmentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // A root that is not an HqETFThematicInvestmentsView fails here with ClassCastException,
      // before any child lookup runs.
      HqETFThematicInvestmentsView clThematicInvestments = (HqETFThematicInvestmentsView) rootView;

      id = R.id.iv_more_arrow;
      HXUIImageView ivMoreArrow = (HXUIImageView) rootView.findViewById(id);
      if (ivMoreArrow == null) {
        break missingId;
      }

      id = R.id.rv_thematic_investments_list;
      HXUIRecyclerView rvThematicInvestmentsList = (HXUIRecyclerView) rootView.findViewById(id);
      if (rvThematicInvestmentsList == null) {
        break missingId;
      }

      id = R.id.sliding_indicator;
      View slidingIndicator = rootView.findViewById(id);
      if (slidingIndicator == null) {
        break missingId;
      }

      id = R.id.tv_more_text;
      HXUITextView tvMoreText = (HXUITextView) rootView.findViewById(id);
      if (tvMoreText == null) {
        break missingId;
      }

      id = R.id.tv_thematic_investments_text;
      HXUITextView tvThematicInvestmentsText = (HXUITextView) rootView.findViewById(id);
      if (tvThematicInvestmentsText == null) {
        break missingId;
      }

      return new HxHqEtfThematicInvestmentsBinding((HqETFThematicInvestmentsView) rootView,
          clThematicInvestments, ivMoreArrow, rvThematicInvestmentsList, slidingIndicator,
          tvMoreText, tvThematicInvestmentsText);
    }
    // Example: if only tv_more_text is absent, id still holds R.id.tv_more_text at the break. The
    // message then ends with that id's full resource name, in package:id/tv_more_text form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
