/*
 * Binds a quick-link strip whose root LinearLayout contains a horizontal scroll widget and a
 * holder layout. inflate builds the strip and passes it to bind. bind requires both children and
 * reports the first missing one by name. The root is exposed twice, through getRoot and through
 * the quickLinkLayout field, and both refer to the same view.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.quotation.quicklink.HorizontalScrollWidget;
import com.jalvirex.android.quotation.R;

public final class HsQuickLinkLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollWidget horizontalScrollWidget;

  @NonNull
  public final LinearLayout llHolder;

  /**
   * Same object as rootView. bind assigns it from the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout quickLinkLayout;

  private HsQuickLinkLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollWidget horizontalScrollWidget, @NonNull LinearLayout llHolder,
      @NonNull LinearLayout quickLinkLayout) {
    this.rootView = rootView;
    this.horizontalScrollWidget = horizontalScrollWidget;
    this.llHolder = llHolder;
    this.quickLinkLayout = quickLinkLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsQuickLinkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsQuickLinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens through addView when
    // requested, so a null parent with attach set to true fails there.
    View root = inflater.inflate(R.layout.hs_quick_link_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsQuickLinkLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.horizontalScrollWidget;
      HorizontalScrollWidget horizontalScrollWidget = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollWidget == null) {
        break missingId;
      }

      id = R.id.llHolder;
      LinearLayout llHolder = ViewBindings.findChildViewById(rootView, id);
      if (llHolder == null) {
        break missingId;
      }

      // The root itself carries this id, and findChildViewById searches only below the root. So
      // the root is cast instead of looked up, and no null check is needed.
      LinearLayout quickLinkLayout = (LinearLayout) rootView;

      return new HsQuickLinkLayoutBinding((LinearLayout) rootView, horizontalScrollWidget, llHolder,
          quickLinkLayout);
    }
    // Only two lookups can fail, and id holds whichever was searched last. For example, it holds
    // llHolder when the scroll widget was found but the holder was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
