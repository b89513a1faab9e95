/*
 * Binds the hx_hq_etf_popular_plates layout, whose root is an HqETFPopularPlatesView, to an arrow
 * icon, a recycler view and two text views. Both inflate overloads end in bind. bind casts the
 * root, finds the four children by id and builds the instance only when all exist; otherwise it
 * throws an exception naming the first missing id.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.etf.view.HqETFPopularPlatesView;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqEtfPopularPlatesBinding implements ViewBinding {
  @NonNull
  private final HqETFPopularPlatesView rootView;

  /**
   * Same object as the private root returned by getRoot.
   */
  @NonNull
  public final HqETFPopularPlatesView clPopularPlates;

  @NonNull
  public final HXUIImageView ivMoreArrow;

  @NonNull
  public final HXUIRecyclerView rvPopularPlates;

  @NonNull
  public final HXUITextView tvMoreText;

  @NonNull
  public final HXUITextView tvPopularPlatesText;

  private HxHqEtfPopularPlatesBinding(@NonNull HqETFPopularPlatesView rootView,
      @NonNull HqETFPopularPlatesView clPopularPlates, @NonNull HXUIImageView ivMoreArrow,
      @NonNull HXUIRecyclerView rvPopularPlates, @NonNull HXUITextView tvMoreText,
      @NonNull HXUITextView tvPopularPlatesText) {
    this.rootView = rootView;
    this.clPopularPlates = clPopularPlates;
    this.ivMoreArrow = ivMoreArrow;
    this.rvPopularPlates = rvPopularPlates;
    this.tvMoreText = tvMoreText;
    this.tvPopularPlatesText = tvPopularPlatesText;
  }

  @Override
  @NonNull
  public HqETFPopularPlatesView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqEtfPopularPlatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqEtfPopularPlatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so a given parent only supplies layout params. The addView
    // below does any attaching and needs that parent to be non-null.
    View root = inflater.inflate(R.layout.hx_hq_etf_popular_plates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqEtfPopularPlatesBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // Cast before the lookups, so a root of another class throws ClassCastException, not the
      // missing-view error.
      HqETFPopularPlatesView clPopularPlates = (HqETFPopularPlatesView) rootView;

      // findViewById searches the root and its descendants, and its generic result is cast to the
      // declared type on assignment. A view of the wrong class under this id therefore throws
      // ClassCastException.
      id = R.id.iv_more_arrow;
      HXUIImageView ivMoreArrow = rootView.findViewById(id);
      if (ivMoreArrow == null) {
        break missingId;
      }

      id = R.id.rv_popular_plates;
      HXUIRecyclerView rvPopularPlates = rootView.findViewById(id);
      if (rvPopularPlates == null) {
        break missingId;
      }

      id = R.id.tv_more_text;
      HXUITextView tvMoreText = rootView.findViewById(id);
      if (tvMoreText == null) {
        break missingId;
      }

      id = R.id.tv_popular_plates_text;
      HXUITextView tvPopularPlatesText = rootView.findViewById(id);
      if (tvPopularPlatesText == null) {
        break missingId;
      }

      return new HxHqEtfPopularPlatesBinding((HqETFPopularPlatesView) rootView, clPopularPlates,
          ivMoreArrow, rvPopularPlates, tvMoreText, tvPopularPlatesText);
    }
    // Example: with rv_popular_plates absent, iv_more_arrow was found and the break leaves id at
    // R.id.rv_popular_plates. The two text views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
