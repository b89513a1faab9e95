/*
 * Binds the tender-offer screen layout, keeping its LinearLayout root and nine descendant views as
 * final typed fields. These include custom BaseTitle, HorScrollViewInListView and
 * InterceptScrollContainer widgets. The inflate overloads create the tree from
 * R.layout.activity_tender_offer_layout and call bind, which looks up each id in field order. bind
 * builds the binding only when all nine are found; otherwise it throws a NullPointerException
 * naming the first id that was not found, so every field of a returned instance is non-null.
 */
package com.jalvirex.android.quotation.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.widget.HorScrollViewInListView;
import com.obdatro.imaster.widget.InterceptScrollContainer;
import com.jalvirex.android.quotation.R;

public final class ActivityTenderOfferLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout col1Ll;

  /**
   * Typed as plain View, so any view class carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout head;

  @NonNull
  public final HorScrollViewInListView horizontalScrollView1;

  @NonNull
  public final ListView marketListView;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final InterceptScrollContainer scrollContainer;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final RelativeLayout viewsContainerRl;

  /**
   * Private; reached only from bind once all nine views are known to be non-null.
   */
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

  /**
   * Inflates detached, with no parent to supply layout parameters.
   */
  @NonNull
  public static ActivityTenderOfferLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so attaching happens here and only on request; parent must
   * be non-null when attachToParent is true, and the view is added before bind checks it.
   */
  @NonNull
  public static ActivityTenderOfferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tender_offer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTenderOfferLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being searched so the failure path can name it.
    int id;
    // Any null lookup breaks out of this block to the throw below, skipping the later lookups and
    // the constructor.
    missingId: {
      id = R.id.col1_ll;
      // The generic result is cast at this assignment, so a view that has this id but an
      // incompatible class throws ClassCastException here instead of yielding null.
      LinearLayout col1Ll = ViewBindings.findChildViewById(rootView, id);
      if (col1Ll == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.head;
      RelativeLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView1;
      HorScrollViewInListView horizontalScrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView1 == null) {
        break missingId;
      }

      id = R.id.market_listView;
      ListView marketListView = ViewBindings.findChildViewById(rootView, id);
      if (marketListView == null) {
        break missingId;
      }

      id = R.id.no_data_tv;
      TextView noDataTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataTv == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      InterceptScrollContainer scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // title is looked up like any other child; the root's own id is not searched.
      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.views_container_rl;
      RelativeLayout viewsContainerRl = ViewBindings.findChildViewById(rootView, id);
      if (viewsContainerRl == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeeded; the root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityTenderOfferLayoutBinding((LinearLayout) rootView, col1Ll, divider, head,
          horizontalScrollView1, marketListView, noDataTv, scrollContainer, title, viewsContainerRl);
    }
    // getResourceName gives the package-qualified name of the id; for example, when no_data_tv is
    // absent the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
