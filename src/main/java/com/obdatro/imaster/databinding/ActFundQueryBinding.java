/*
 * Binds the eight views of the act_fund_query layout to typed fields: a FrameLayout, two
 * LinearLayouts, an ImageView, three TextViews and a BaseTitle. inflate builds the tree from the
 * layout resource and then passes its root to bind. bind resolves each id beneath that root in a
 * fixed order, and the constructor runs only once all eight are found. A missing view ends the
 * lookups at once and produces an exception naming its id.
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

public final class ActFundQueryBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root it receives to LinearLayout, so a different root
   * class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fmContainer;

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

  /**
   * Private and reached only from bind, after every argument has passed its null check.
   */
  private ActFundQueryBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fmContainer,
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
  public static ActFundQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout params are not applied and the returned root is
    // not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFundQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because the inflater would otherwise return the parent rather
    // than the new root. When attachToParent is true, the root is added with addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.act_fund_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFundQueryBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fm_container;
      FrameLayout fmContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmContainer == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_radiogroup;
      // Bound as a LinearLayout, as this assignment's type says, whatever the id's name. A view of
      // another class under this id throws ClassCastException on this line.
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

      return new ActFundQueryBinding((LinearLayout) rootView, fmContainer,
          fragmentChartHorizontalRadiogroup, iconArrow, layoutFilter, tabAll, tabFilter,
          tabProcessing, title);
    }
    // id is the lookup that failed. For example, if tab_all resolves but tab_filter does not, five
    // lookups have passed and the message ends with id/tab_filter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
