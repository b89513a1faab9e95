/*
 * Turns the fragment_balance_account layout into an object that holds its views by type. Both
 * inflate overloads inflate the layout and pass the new root to bind. bind looks up eighteen child
 * views by id in a fixed order, and only after every lookup succeeds does it build the object, so
 * a built instance never holds a null view. The first id that cannot be found is turned into its
 * resource name and thrown in a NullPointerException. After construction nothing changes: all
 * fields are final and point into the tree returned by getRoot.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.widget.HorScrollViewInListView;
import com.obdatro.imaster.widget.InterceptScrollContainer;

/**
 * The constructor is private, so bind is the only way to get an instance, and any instance has
 * passed all of bind's checks.
 */
public final class FragmentBalanceAccountBinding implements ViewBinding {
  /**
   * This is the top view of the inflated layout, and callers reach it only through getRoot. bind
   * casts it to RelativeLayout, so the layout's top view must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is set once by the constructor and is non-null in any built instance,
   * because bind throws before construction when a lookup fails.
   */
  @NonNull
  public final ListView balanceAccountList;

  @NonNull
  public final TextView col1;

  @NonNull
  public final TextView col2;

  @NonNull
  public final TextView col3;

  @NonNull
  public final TextView col4;

  @NonNull
  public final TextView col5;

  @NonNull
  public final TextView col6;

  @NonNull
  public final LinearLayout dateSelectorLayout;

  @NonNull
  public final RelativeLayout head;

  @NonNull
  public final HorScrollViewInListView horizontalScrollView1;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final RelativeLayout noDateLayout;

  @NonNull
  public final InterceptScrollContainer scroollContainter;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvBeginDate;

  @NonNull
  public final TextView tvConfirmDate;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvNoDataPrompt;

  /**
   * Only stores the views that bind already found; it does no lookups or checks of its own.
   */
  private FragmentBalanceAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView balanceAccountList, @NonNull TextView col1, @NonNull TextView col2,
      @NonNull TextView col3, @NonNull TextView col4, @NonNull TextView col5,
      @NonNull TextView col6, @NonNull LinearLayout dateSelectorLayout,
      @NonNull RelativeLayout head, @NonNull HorScrollViewInListView horizontalScrollView1,
      @NonNull ImageView iconRight, @NonNull RelativeLayout noDateLayout,
      @NonNull InterceptScrollContainer scroollContainter, @NonNull BaseTitle title,
      @NonNull TextView tvBeginDate, @NonNull TextView tvConfirmDate, @NonNull TextView tvEndDate,
      @NonNull TextView tvNoDataPrompt) {
    this.rootView = rootView;
    this.balanceAccountList = balanceAccountList;
    this.col1 = col1;
    this.col2 = col2;
    this.col3 = col3;
    this.col4 = col4;
    this.col5 = col5;
    this.col6 = col6;
    this.dateSelectorLayout = dateSelectorLayout;
    this.head = head;
    this.horizontalScrollView1 = horizontalScrollView1;
    this.iconRight = iconRight;
    this.noDateLayout = noDateLayout;
    this.scroollContainter = scroollContainter;
    this.title = title;
    this.tvBeginDate = tvBeginDate;
    this.tvConfirmDate = tvConfirmDate;
    this.tvEndDate = tvEndDate;
    this.tvNoDataPrompt = tvNoDataPrompt;
  }

  /**
   * Returns the same object that was passed to bind, typed as RelativeLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the top view are not turned into LayoutParams, and
   * the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentBalanceAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because a true flag calls addView on
   * parent.
   */
  @NonNull
  public static FragmentBalanceAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent, which is the view bind needs. parent is still passed so that the root gets
    // LayoutParams that fit it.
    View root = inflater.inflate(R.layout.fragment_balance_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top of this layout. Each required id must lie below it, because
   * ViewBindings.findChildViewById searches the children and their descendants, not rootView
   * itself.
   */
  @NonNull
  public static FragmentBalanceAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is overwritten before each lookup. For example, if col1 to col3 are found but col4 is
      // missing, the block is left with id equal to R.id.col4, and the message names col4 even if
      // col5 or later views are missing too.
      id = R.id.balance_account_list;
      // The generic result is cast on assignment, so a view of another class under this id fails
      // with ClassCastException rather than the missing-view error.
      ListView balanceAccountList = ViewBindings.findChildViewById(rootView, id);
      if (balanceAccountList == null) {
        break missingId;
      }

      id = R.id.col1;
      TextView col1 = ViewBindings.findChildViewById(rootView, id);
      if (col1 == null) {
        break missingId;
      }

      id = R.id.col2;
      TextView col2 = ViewBindings.findChildViewById(rootView, id);
      if (col2 == null) {
        break missingId;
      }

      id = R.id.col3;
      TextView col3 = ViewBindings.findChildViewById(rootView, id);
      if (col3 == null) {
        break missingId;
      }

      id = R.id.col4;
      TextView col4 = ViewBindings.findChildViewById(rootView, id);
      if (col4 == null) {
        break missingId;
      }

      id = R.id.col5;
      TextView col5 = ViewBindings.findChildViewById(rootView, id);
      if (col5 == null) {
        break missingId;
      }

      id = R.id.col6;
      TextView col6 = ViewBindings.findChildViewById(rootView, id);
      if (col6 == null) {
        break missingId;
      }

      id = R.id.date_selector_layout;
      LinearLayout dateSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectorLayout == null) {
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

      id = R.id.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.no_date_layout;
      RelativeLayout noDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDateLayout == null) {
        break missingId;
      }

      id = R.id.scroollContainter;
      InterceptScrollContainer scroollContainter = ViewBindings.findChildViewById(rootView, id);
      if (scroollContainter == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_begin_date;
      TextView tvBeginDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginDate == null) {
        break missingId;
      }

      id = R.id.tv_confirm_date;
      TextView tvConfirmDate = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmDate == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_no_data_prompt;
      TextView tvNoDataPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataPrompt == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new FragmentBalanceAccountBinding((RelativeLayout) rootView, balanceAccountList, col1,
          col2, col3, col4, col5, col6, dateSelectorLayout, head, horizontalScrollView1, iconRight,
          noDateLayout, scroollContainter, title, tvBeginDate, tvConfirmDate, tvEndDate,
          tvNoDataPrompt);
    }
    // Runs only after a break. getResourceName turns id into its full package:type/entry name,
    // which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
