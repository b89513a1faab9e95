/*
 * Binds the ranking section header from R.layout.hx_hangqing_hushen_ranking_title, whose root is a
 * LinearLayout with an image, a title text and a "more" container. Both inflate overloads end in
 * bind. bind looks up the three children in a fixed order and throws at the first missing one. So
 * any binding that gets built holds three non-null views.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenRankingTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HXUIImageView declareImage;

  @NonNull
  public final HXUITextView hushenRankingTitleText;

  @NonNull
  public final LinearLayout llHushenRankingTitleMore;

  /**
   * Private, so instances exist only after bind has found all three children.
   */
  private HxHangqingHushenRankingTitleBinding(@NonNull LinearLayout rootView,
      @NonNull HXUIImageView declareImage, @NonNull HXUITextView hushenRankingTitleText,
      @NonNull LinearLayout llHushenRankingTitleMore) {
    this.rootView = rootView;
    this.declareImage = declareImage;
    this.hushenRankingTitleText = hushenRankingTitleText;
    this.llHushenRankingTitleMore = llHushenRankingTitleMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenRankingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes from the XML are not applied as layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenRankingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params and addView does
    // the attaching. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_ranking_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenRankingTitleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.declare_image;
      // Looked up first, so a layout that lacks both this id and the title text reports
      // declare_image. If the XML declares a different class under this id, the assignment throws
      // ClassCastException.
      HXUIImageView declareImage = rootView.findViewById(id);
      if (declareImage == null) {
        break missingId;
      }

      id = R.id.hushen_ranking_title_text;
      HXUITextView hushenRankingTitleText = rootView.findViewById(id);
      if (hushenRankingTitleText == null) {
        break missingId;
      }

      id = R.id.ll_hushen_ranking_title_more;
      // The "more" container is a plain LinearLayout found by id, separate from the root
      // LinearLayout cast below.
      LinearLayout llHushenRankingTitleMore = rootView.findViewById(id);
      if (llHushenRankingTitleMore == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new HxHangqingHushenRankingTitleBinding((LinearLayout) rootView, declareImage,
          hushenRankingTitleText, llHushenRankingTitleMore);
    }
    // Resolves the id of the first missing view into its package:id/entry name, so the exception
    // names it instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
