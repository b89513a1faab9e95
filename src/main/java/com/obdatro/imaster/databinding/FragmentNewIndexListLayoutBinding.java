/*
 * Wraps a LinearLayout-rooted list layout holding a ListView, a horizontal scroll view, a no-data
 * text view, several other text views, a divider and their containers, fourteen children in all.
 * The inflate overloads inflate the layout and pass the root to bind, which checks the fourteen
 * ids in field order and throws on the first one missing, so instances exist only with every field
 * set.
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
import com.obdatro.imaster.widget.HorScrollViewInListView;
import com.obdatro.imaster.widget.InterceptScrollContainer;

public final class FragmentNewIndexListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout col1Ll;

  /**
   * Plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout head;

  /**
   * findViewById returns whatever view carries this id, and the assignment to this custom type
   * throws ClassCastException if that view is of another class; scroollContainter works the same
   * way.
   */
  @NonNull
  public final HorScrollViewInListView horizontalScrollView1;

  @NonNull
  public final TextView itemStockCode;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final InterceptScrollContainer scroollContainter;

  @NonNull
  public final TextView textView1;

  /**
   * No textView2 field exists; bind looks up textView1 and then textView3 through textView6 only.
   */
  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final RelativeLayout viewsContainerRl;

  /**
   * Private; only bind constructs instances, after its null checks.
   */
  private FragmentNewIndexListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout col1Ll, @NonNull View divider, @NonNull RelativeLayout head,
      @NonNull HorScrollViewInListView horizontalScrollView1, @NonNull TextView itemStockCode,
      @NonNull ListView listView1, @NonNull TextView noDataTv,
      @NonNull InterceptScrollContainer scroollContainter, @NonNull TextView textView1,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull RelativeLayout viewsContainerRl) {
    this.rootView = rootView;
    this.col1Ll = col1Ll;
    this.divider = divider;
    this.head = head;
    this.horizontalScrollView1 = horizontalScrollView1;
    this.itemStockCode = itemStockCode;
    this.listView1 = listView1;
    this.noDataTv = noDataTv;
    this.scroollContainter = scroollContainter;
    this.textView1 = textView1;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.viewsContainerRl = viewsContainerRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewIndexListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewIndexListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; attaching is done by hand so the same bind call
    // serves both cases.
    View root = inflater.inflate(R.layout.fragment_new_index_list_layout, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true, or NullPointerException is
      // thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewIndexListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // On a miss, break skips the rest of the block, including the constructor call, and lands on
    // the error code with id naming that miss; for example, if no_data_tv is absent, the first six
    // lookups pass and the seventh breaks.
    missingId: {
      id = R.id.col1_ll;
      LinearLayout col1Ll = rootView.findViewById(id);
      if (col1Ll == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.head;
      RelativeLayout head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView1;
      HorScrollViewInListView horizontalScrollView1 = rootView.findViewById(id);
      if (horizontalScrollView1 == null) {
        break missingId;
      }

      id = R.id.item_stock_code;
      TextView itemStockCode = rootView.findViewById(id);
      if (itemStockCode == null) {
        break missingId;
      }

      id = R.id.listView1;
      ListView listView1 = rootView.findViewById(id);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.no_data_tv;
      TextView noDataTv = rootView.findViewById(id);
      if (noDataTv == null) {
        break missingId;
      }

      id = R.id.scroollContainter;
      InterceptScrollContainer scroollContainter = rootView.findViewById(id);
      if (scroollContainter == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.views_container_rl;
      RelativeLayout viewsContainerRl = rootView.findViewById(id);
      if (viewsContainerRl == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException for another root type, only
      // after all fourteen lookups pass.
      return new FragmentNewIndexListLayoutBinding((LinearLayout) rootView, col1Ll, divider, head,
          horizontalScrollView1, itemStockCode, listView1, noDataTv, scroollContainter, textView1,
          textView3, textView4, textView5, textView6, viewsContainerRl);
    }
    // Looks up the name for the failing id; Resources.NotFoundException is thrown instead if that
    // id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers either get every view or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
