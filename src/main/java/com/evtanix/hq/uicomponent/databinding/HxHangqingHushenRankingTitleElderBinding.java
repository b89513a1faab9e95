/*
 * Wraps the views of the hx_hangqing_hushen_ranking_title_elder layout in typed fields. A caller
 * either inflates the layout, which then calls bind, or calls bind on a view inflated elsewhere.
 * bind finds an image view, a text view and a LinearLayout by id, and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class HxHangqingHushenRankingTitleElderBinding implements ViewBinding {
  /**
   * The root is the view handed to bind, cast rather than looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HXUIImageView declareImage;

  @NonNull
  public final HXUITextView hushenRankingTitleText;

  @NonNull
  public final LinearLayout llHushenRankingTitleMore;

  private HxHangqingHushenRankingTitleElderBinding(@NonNull LinearLayout rootView,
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
  public static HxHangqingHushenRankingTitleElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenRankingTitleElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies layout params. Attaching happens
    // through addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_ranking_title_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenRankingTitleElderBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each lookup sets id before it searches, so after any break id names the missing view. If
    // declare_image exists but hushen_ranking_title_text does not, the message names
    // hushen_ranking_title_text and the third id is never checked.
    missingId: {
      id = R.id.declare_image;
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
      LinearLayout llHushenRankingTitleMore = rootView.findViewById(id);
      if (llHushenRankingTitleMore == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not NullPointerException, if the layout's top view is
      // not a LinearLayout.
      return new HxHangqingHushenRankingTitleElderBinding((LinearLayout) rootView, declareImage,
          hushenRankingTitleText, llHushenRankingTitleMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
