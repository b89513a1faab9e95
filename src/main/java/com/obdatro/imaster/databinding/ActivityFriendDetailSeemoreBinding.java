/*
 * Binds R.layout.activity_friend_detail_seemore to three typed fields: list, moreStockTitle and
 * title. inflate builds the tree without attaching it, optionally adds it to a parent, then defers
 * to bind. bind resolves the children in that order and throws NullPointerException naming the
 * first one that is absent.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.widget.ListContainerLayout;

public final class ActivityFriendDetailSeemoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's ListContainerLayout; the element with R.id.list must be that class, or bind
   * fails with a ClassCastException when storing it.
   */
  @NonNull
  public final ListContainerLayout list;

  /**
   * Held as a LinearLayout, so callers get a container view here rather than a text view.
   */
  @NonNull
  public final LinearLayout moreStockTitle;

  @NonNull
  public final BaseTitle title;

  private ActivityFriendDetailSeemoreBinding(@NonNull LinearLayout rootView,
      @NonNull ListContainerLayout list, @NonNull LinearLayout moreStockTitle,
      @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.list = list;
    this.moreStockTitle = moreStockTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendDetailSeemoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_* attributes are not applied as LayoutParams and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendDetailSeemoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_friend_detail_seemore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendDetailSeemoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.list;
      ListContainerLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.more_stock_title;
      LinearLayout moreStockTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreStockTitle == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the tree's top element is not a
      // LinearLayout.
      return new ActivityFriendDetailSeemoreBinding((LinearLayout) rootView, list, moreStockTitle,
          title);
    }
    // Converts the ID kept by the failed lookup into its resource name for the message; for
    // example, a missing list view makes the error name R.id.list, and the other two are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
