/*
 * Binds the list row layout item_scroll_tender_list_view, which has twelve required child views,
 * to public final fields. Both inflate overloads create the tree from that layout and pass its
 * root to bind. bind searches the root's subtree for each child in a fixed order. The first child
 * it cannot find stops the search, and bind throws a NullPointerException naming that view's
 * resource, so a partly bound object is never returned. getRoot returns the RelativeLayout that
 * the row is built on.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;
import com.obdatro.imaster.widget.HorScrollViewInListView;
import com.obdatro.imaster.widget.InterceptScrollContainer;

public final class ItemScrollTenderListViewBinding implements ViewBinding {
  /**
   * Private, so a caller reaches the whole row only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout col1Ll;

  /**
   * This type and InterceptScrollContainer are imported from com.obdatro.imaster.widget, not the
   * package used by ItemHorizontalScrollListViewBinding, so the two bindings' scroll fields have
   * different types even though the simple names match.
   */
  @NonNull
  public final HorScrollViewInListView horizontalScrollView;

  @NonNull
  public final InterceptScrollContainer scrollContainer;

  @NonNull
  public final TextView textObjectCode;

  @NonNull
  public final TextView textObjectName;

  @NonNull
  public final TextView textViewCode;

  @NonNull
  public final TextView textViewEdate;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewQuantity;

  @NonNull
  public final TextView textViewSdate;

  @NonNull
  public final TextView textViewStatus;

  private ItemScrollTenderListViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout col1Ll, @NonNull HorScrollViewInListView horizontalScrollView,
      @NonNull InterceptScrollContainer scrollContainer, @NonNull TextView textObjectCode,
      @NonNull TextView textObjectName, @NonNull TextView textViewCode,
      @NonNull TextView textViewEdate, @NonNull TextView textViewName, @NonNull TextView textViewPrice,
      @NonNull TextView textViewQuantity, @NonNull TextView textViewSdate,
      @NonNull TextView textViewStatus) {
    this.rootView = rootView;
    this.col1Ll = col1Ll;
    this.horizontalScrollView = horizontalScrollView;
    this.scrollContainer = scrollContainer;
    this.textObjectCode = textObjectCode;
    this.textObjectName = textObjectName;
    this.textViewCode = textViewCode;
    this.textViewEdate = textViewEdate;
    this.textViewName = textViewName;
    this.textViewPrice = textViewPrice;
    this.textViewQuantity = textViewQuantity;
    this.textViewSdate = textViewSdate;
    this.textViewStatus = textViewStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, which suits callers that attach the root
   * themselves, such as list adapters returning a row view.
   */
  @NonNull
  public static ItemScrollTenderListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScrollTenderListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the row root even when a parent is given; the parent
    // then only supplies layout params for it.
    View root = inflater.inflate(R.layout.item_scroll_tender_list_view, parent, false);
    if (attachToParent) {
      // parent is dereferenced whenever attachToParent is true, so a parent must be passed in that
      // case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScrollTenderListViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // id is reassigned before each findViewById, so breaking out leaves it on the view that was
    // not found; if the first eleven are present and textView_status is not, id ends as
    // R.id.textView_status.
    missingId: {
      id = R.id.col1_ll;
      LinearLayout col1Ll = rootView.findViewById(id);
      if (col1Ll == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorScrollViewInListView horizontalScrollView = rootView.findViewById(id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      InterceptScrollContainer scrollContainer = rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.text_object_code;
      TextView textObjectCode = rootView.findViewById(id);
      if (textObjectCode == null) {
        break missingId;
      }

      id = R.id.text_object_name;
      TextView textObjectName = rootView.findViewById(id);
      if (textObjectName == null) {
        break missingId;
      }

      id = R.id.textView_code;
      TextView textViewCode = rootView.findViewById(id);
      if (textViewCode == null) {
        break missingId;
      }

      id = R.id.textView_edate;
      TextView textViewEdate = rootView.findViewById(id);
      if (textViewEdate == null) {
        break missingId;
      }

      id = R.id.textView_name;
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textView_price;
      TextView textViewPrice = rootView.findViewById(id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textView_quantity;
      TextView textViewQuantity = rootView.findViewById(id);
      if (textViewQuantity == null) {
        break missingId;
      }

      id = R.id.textView_sdate;
      TextView textViewSdate = rootView.findViewById(id);
      if (textViewSdate == null) {
        break missingId;
      }

      id = R.id.textView_status;
      TextView textViewStatus = rootView.findViewById(id);
      if (textViewStatus == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a RelativeLayout; any other root
      // type throws ClassCastException here instead of a missing-view error.
      return new ItemScrollTenderListViewBinding((RelativeLayout) rootView, col1Ll,
          horizontalScrollView, scrollContainer, textObjectCode, textObjectName, textViewCode,
          textViewEdate, textViewName, textViewPrice, textViewQuantity, textViewSdate,
          textViewStatus);
    }
    // Reached only through a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
