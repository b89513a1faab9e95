/*
 * Gives typed access to the eight child views of the act_private_fund_query layout: a FrameLayout,
 * two LinearLayouts, an ImageView, three text tabs and a title bar. Both inflate overloads hand
 * the new root to bind. bind looks up each child by ID in a fixed order and constructs the binding
 * only when all are present; otherwise it throws, naming the first absent ID.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActPrivateFundQueryBinding implements ViewBinding {
  /**
   * Filled from bind's argument after a cast to LinearLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fmContainer;

  /**
   * Typed LinearLayout, so any LinearLayout subclass with this ID, RadioGroup included, satisfies
   * the lookup.
   */
  @NonNull
  public final LinearLayout fragmentChartHorizontalRadiogroup;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final LinearLayout layoutFilter;

  @NonNull
  public final TextView tabAll;

  @NonNull
  public final TextView tabFilter;

  @NonNull
  public final TextView tabProcessing;

  @NonNull
  public final BaseTitle title;

  private ActPrivateFundQueryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fmContainer,
      @NonNull LinearLayout fragmentChartHorizontalRadiogroup, @NonNull ImageView iconArrow,
      @NonNull LinearLayout layoutFilter, @NonNull TextView tabAll, @NonNull TextView tabFilter,
      @NonNull TextView tabProcessing, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.fmContainer = fmContainer;
    this.fragmentChartHorizontalRadiogroup = fragmentChartHorizontalRadiogroup;
    this.iconArrow = iconArrow;
    this.layoutFilter = layoutFilter;
    this.tabAll = tabAll;
    this.tabFilter = tabFilter;
    this.tabProcessing = tabProcessing;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPrivateFundQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPrivateFundQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_private_fund_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPrivateFundQueryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any break ends the block and falls to the throw with id set to the failed lookup. The first
    // gap in this order wins: if tab_filter and title are both absent, tab_filter is named,
    // because title is checked last.
    missingId: {
      id = R.id.fm_container;
      // findChildViewById searches below the root and returns null when the ID is absent. A view
      // with the ID but the wrong class throws ClassCastException on assignment.
      FrameLayout fmContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmContainer == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_radiogroup;
      LinearLayout fragmentChartHorizontalRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalRadiogroup == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.layout_filter;
      LinearLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.tab_all;
      TextView tabAll = ViewBindings.findChildViewById(rootView, id);
      if (tabAll == null) {
        break missingId;
      }

      id = R.id.tab_filter;
      TextView tabFilter = ViewBindings.findChildViewById(rootView, id);
      if (tabFilter == null) {
        break missingId;
      }

      id = R.id.tab_processing;
      TextView tabProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tabProcessing == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. tabAll, tabFilter and tabProcessing
      // share a type, so a swap would compile and silently mix them up.
      return new ActPrivateFundQueryBinding((LinearLayout) rootView, fmContainer,
          fragmentChartHorizontalRadiogroup, iconArrow, layoutFilter, tabAll, tabFilter,
          tabProcessing, title);
    }
    // getResourceName turns the numeric ID into its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
