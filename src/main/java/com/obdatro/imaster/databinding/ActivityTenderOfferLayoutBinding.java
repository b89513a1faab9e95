/*
 * Binds the activity_tender_offer_layout layout: a BaseTitle, a ListView, a custom horizontal
 * scroller, a custom scroll container, a TextView and several layouts under a LinearLayout root.
 * inflate builds the tree and passes it to bind. bind looks up nine children by id in a fixed
 * order; the first absent one ends the search, and its resource name goes into a
 * NullPointerException. The returned object keeps every view in a final field.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.widget.HorScrollViewInListView;
import com.obdatro.imaster.widget.InterceptScrollContainer;

public final class ActivityTenderOfferLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout col1Ll;

  /**
   * Kept as a plain View, so any view type with the divider id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout head;

  /**
   * The layout must declare this custom scroller type, or a subclass of it, for
   * horizontalScrollView1; otherwise the cast in bind fails.
   */
  @NonNull
  public final HorScrollViewInListView horizontalScrollView1;

  @NonNull
  public final ListView marketListView;

  @NonNull
  public final TextView noDataTv;

  /**
   * The same cast rule as horizontalScrollView1 applies to the view with id scrollContainer.
   */
  @NonNull
  public final InterceptScrollContainer scrollContainer;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final RelativeLayout viewsContainerRl;

  private ActivityTenderOfferLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout col1Ll, @NonNull View divider, @NonNull RelativeLayout head,
      @NonNull HorScrollViewInListView horizontalScrollView1, @NonNull ListView marketListView,
      @NonNull TextView noDataTv, @NonNull InterceptScrollContainer scrollContainer,
      @NonNull BaseTitle title, @NonNull RelativeLayout viewsContainerRl) {
    this.rootView = rootView;
    this.col1Ll = col1Ll;
    this.divider = divider;
    this.head = head;
    this.horizontalScrollView1 = horizontalScrollView1;
    this.marketListView = marketListView;
    this.noDataTv = noDataTv;
    this.scrollContainer = scrollContainer;
    this.title = title;
    this.viewsContainerRl = viewsContainerRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTenderOfferLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTenderOfferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; attaching afterwards keeps that
    // root as the view handed to bind.
    View root = inflater.inflate(R.layout.activity_tender_offer_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTenderOfferLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below. A layout lacking both head and title reports head, because
    // head is checked first.
    missingId: {
      id = R.id.col1_ll;
      LinearLayout col1Ll = (LinearLayout) rootView.findViewById(id);
      if (col1Ll == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast here: the View from findViewById is used as is, so only absence can fail.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.head;
      RelativeLayout head = (RelativeLayout) rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView1;
      HorScrollViewInListView horizontalScrollView1 = (HorScrollViewInListView) rootView.findViewById(id);
      if (horizontalScrollView1 == null) {
        break missingId;
      }

      id = R.id.market_listView;
      ListView marketListView = (ListView) rootView.findViewById(id);
      if (marketListView == null) {
        break missingId;
      }

      id = R.id.no_data_tv;
      TextView noDataTv = (TextView) rootView.findViewById(id);
      if (noDataTv == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      InterceptScrollContainer scrollContainer = (InterceptScrollContainer) rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      // findViewById searches only this root's subtree, so a title id used in another layout does
      // not affect this lookup.
      id = R.id.title;
      BaseTitle title = (BaseTitle) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.views_container_rl;
      RelativeLayout viewsContainerRl = (RelativeLayout) rootView.findViewById(id);
      if (viewsContainerRl == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches the lookup order above.
      return new ActivityTenderOfferLayoutBinding((LinearLayout) rootView, col1Ll, divider, head,
          horizontalScrollView1, marketListView, noDataTv, scrollContainer, title,
          viewsContainerRl);
    }
    // Runs only after a break, so id is the first view that was not found; its resource name makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
