/*
 * Wraps an inflated layout with a LinearLayout root and holds one image view and one text view as
 * final fields. inflate creates the views, and bind looks up ivContentSort and then
 * tvContentTitle. bind throws a NullPointerException naming the first ID it cannot find, so a
 * returned binding always has both fields set.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.fund.R;

public final class FundItemMultiTypeContentTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field type is ImageView, so a view under ivContentSort of any other class fails in bind.
   */
  @NonNull
  public final ImageView ivContentSort;

  @NonNull
  public final TextView tvContentTitle;

  private FundItemMultiTypeContentTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivContentSort, @NonNull TextView tvContentTitle) {
    this.rootView = rootView;
    this.ivContentSort = ivContentSort;
    this.tvContentTitle = tvContentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes a null parent and no attach. The root is returned unattached and without
   * layout params derived from a parent.
   */
  @NonNull
  public static FundItemMultiTypeContentTitleLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundItemMultiTypeContentTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the result is this layout's root and not the parent. The
    // attach flag is honoured afterwards with addView, so it requires a non-null parent.
    View root = inflater.inflate(R.layout.fund_item_multi_type_content_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundItemMultiTypeContentTitleLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivContentSort;
      // The lookup is generic, so a view of the wrong class under this ID throws
      // ClassCastException at this assignment instead of taking the missing-ID path.
      ImageView ivContentSort = ViewBindings.findChildViewById(rootView, id);
      if (ivContentSort == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException at the cast.
      return new FundItemMultiTypeContentTitleLayoutBinding((LinearLayout) rootView, ivContentSort,
          tvContentTitle);
    }
    // If ivContentSort is present but tvContentTitle is not, id holds the tvContentTitle ID, and
    // its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
