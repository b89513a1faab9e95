/*
 * Binds a tender list row: a RelativeLayout root holding a LinearLayout, a
 * HorScrollViewInListView, an InterceptScrollContainer and ten TextViews, each kept as a non-null
 * field. Both inflate methods create the layout and hand its root to bind, and bind can also wrap
 * a row view already inflated. bind runs thirteen lookups in a fixed order and throws on the first
 * missing id, so a partly bound instance never exists. The fields are final and set once by the
 * private constructor, which only bind calls.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.widget.HorScrollViewInListView;
import com.obdatro.imaster.widget.InterceptScrollContainer;
import com.jalvirex.android.quotation.R;

public final class ItemScrollTenderListViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout col1Ll;

  /**
   * The field is typed with the HorScrollViewInListView class, so the layout must use that class
   * for this id. The generic lookup result is cast to this type on assignment, and a view of a
   * different class fails with ClassCastException.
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
      @NonNull TextView textViewEdate, @NonNull TextView textViewName,
      @NonNull TextView textViewPrice, @NonNull TextView textViewQuantity,
      @NonNull TextView textViewSdate, @NonNull TextView textViewStatus) {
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

  @NonNull
  public static ItemScrollTenderListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScrollTenderListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while still
    // returning the root itself rather than parent. The addView below then attaches it only on
    // request, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_scroll_tender_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScrollTenderListViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Every lookup first writes its id, so a break leaves id holding the one that failed. If
    // col1_ll and horizontalScrollView are found but scrollContainer is not, the throw reports
    // scrollContainer and the ten text lookups after it are skipped.
    missingId: {
      id = R.id.col1_ll;
      // findChildViewById searches the root's children and their descendants, not rootView itself,
      // so none of these ids may sit on the root.
      LinearLayout col1Ll = ViewBindings.findChildViewById(rootView, id);
      if (col1Ll == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorScrollViewInListView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      InterceptScrollContainer scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.text_object_code;
      TextView textObjectCode = ViewBindings.findChildViewById(rootView, id);
      if (textObjectCode == null) {
        break missingId;
      }

      id = R.id.text_object_name;
      TextView textObjectName = ViewBindings.findChildViewById(rootView, id);
      if (textObjectName == null) {
        break missingId;
      }

      id = R.id.textView_code;
      TextView textViewCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewCode == null) {
        break missingId;
      }

      id = R.id.textView_edate;
      TextView textViewEdate = ViewBindings.findChildViewById(rootView, id);
      if (textViewEdate == null) {
        break missingId;
      }

      id = R.id.textView_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textView_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textView_quantity;
      TextView textViewQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuantity == null) {
        break missingId;
      }

      id = R.id.textView_sdate;
      TextView textViewSdate = ViewBindings.findChildViewById(rootView, id);
      if (textViewSdate == null) {
        break missingId;
      }

      id = R.id.textView_status;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type throws ClassCastException
      // before construction.
      return new ItemScrollTenderListViewBinding((RelativeLayout) rootView, col1Ll,
          horizontalScrollView, scrollContainer, textObjectCode, textObjectName, textViewCode,
          textViewEdate, textViewName, textViewPrice, textViewQuantity, textViewSdate,
          textViewStatus);
    }
    // getResourceName expands the failed id to its full resource name, and the
    // NullPointerException then carries it in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
