/*
 * Binds the opening_dialog_start_video_layout resource: a RelativeLayout root with eleven required
 * descendants, namely three LinearLayout and TextView pairs, two plain Views, a
 * LinearLayoutCompat, an ImageView and one more TextView. inflate creates the tree and passes it
 * to bind, which resolves the ids in a fixed order and throws on the first absent one. Only after
 * every lookup succeeds does the private constructor store the references as final fields, so a
 * holder never changes once created.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

@SuppressWarnings("ALL")
public final class OpeningDialogStartVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so any view class under this id passes the lookup and callers get only
   * View operations without a cast.
   */
  @NonNull
  public final View openingAdviceBottomView;

  @NonNull
  public final LinearLayout openingAdviceOneLl;

  @NonNull
  public final TextView openingAdviceOneTv;

  @NonNull
  public final LinearLayout openingAdviceThreeLl;

  @NonNull
  public final TextView openingAdviceThreeTv;

  @NonNull
  public final View openingAdviceTopView;

  @NonNull
  public final LinearLayout openingAdviceTwoLl;

  @NonNull
  public final TextView openingAdviceTwoTv;

  @NonNull
  public final LinearLayoutCompat openingDialogStartVideoCenterLlc;

  @NonNull
  public final ImageView openingDialogStartVideoPeopleIv;

  @NonNull
  public final TextView tvOpeningStartVideo;

  /**
   * Private so instances come only from bind, which guarantees every argument was found. Argument
   * order must match the call at the end of bind, because several parameters share a type and a
   * swap would still compile.
   */
  private OpeningDialogStartVideoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View openingAdviceBottomView, @NonNull LinearLayout openingAdviceOneLl,
      @NonNull TextView openingAdviceOneTv, @NonNull LinearLayout openingAdviceThreeLl,
      @NonNull TextView openingAdviceThreeTv, @NonNull View openingAdviceTopView,
      @NonNull LinearLayout openingAdviceTwoLl, @NonNull TextView openingAdviceTwoTv,
      @NonNull LinearLayoutCompat openingDialogStartVideoCenterLlc,
      @NonNull ImageView openingDialogStartVideoPeopleIv, @NonNull TextView tvOpeningStartVideo) {
    this.rootView = rootView;
    this.openingAdviceBottomView = openingAdviceBottomView;
    this.openingAdviceOneLl = openingAdviceOneLl;
    this.openingAdviceOneTv = openingAdviceOneTv;
    this.openingAdviceThreeLl = openingAdviceThreeLl;
    this.openingAdviceThreeTv = openingAdviceThreeTv;
    this.openingAdviceTopView = openingAdviceTopView;
    this.openingAdviceTwoLl = openingAdviceTwoLl;
    this.openingAdviceTwoTv = openingAdviceTwoTv;
    this.openingDialogStartVideoCenterLlc = openingDialogStartVideoCenterLlc;
    this.openingDialogStartVideoPeopleIv = openingDialogStartVideoPeopleIv;
    this.tvOpeningStartVideo = tvOpeningStartVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningDialogStartVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningDialogStartVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root itself; attaching, when
    // asked, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.opening_dialog_start_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningDialogStartVideoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in sequence; a layout missing several of these ids reports only the
    // first, so correcting one may expose the next on the following run.
    missingId: {
      id = R.id.opening_advice_bottom_view;
      View openingAdviceBottomView = ViewBindings.findChildViewById(rootView, id);
      if (openingAdviceBottomView == null) {
        break missingId;
      }

      id = R.id.opening_advice_one_ll;
      // Typed lookups like this one throw ClassCastException at the assignment if the view under
      // the id has another class, rather than taking the missing-id path.
      LinearLayout openingAdviceOneLl = ViewBindings.findChildViewById(rootView, id);
      if (openingAdviceOneLl == null) {
        break missingId;
      }

      id = R.id.opening_advice_one_tv;
      TextView openingAdviceOneTv = ViewBindings.findChildViewById(rootView, id);
      if (openingAdviceOneTv == null) {
        break missingId;
      }

      id = R.id.opening_advice_three_ll;
      LinearLayout openingAdviceThreeLl = ViewBindings.findChildViewById(rootView, id);
      if (openingAdviceThreeLl == null) {
        break missingId;
      }

      id = R.id.opening_advice_three_tv;
      TextView openingAdviceThreeTv = ViewBindings.findChildViewById(rootView, id);
      if (openingAdviceThreeTv == null) {
        break missingId;
      }

      id = R.id.opening_advice_top_view;
      View openingAdviceTopView = ViewBindings.findChildViewById(rootView, id);
      if (openingAdviceTopView == null) {
        break missingId;
      }

      id = R.id.opening_advice_two_ll;
      LinearLayout openingAdviceTwoLl = ViewBindings.findChildViewById(rootView, id);
      if (openingAdviceTwoLl == null) {
        break missingId;
      }

      id = R.id.opening_advice_two_tv;
      TextView openingAdviceTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (openingAdviceTwoTv == null) {
        break missingId;
      }

      id = R.id.opening_dialog_start_video_center_llc;
      // Must be a LinearLayoutCompat or subclass in the layout, not a framework LinearLayout, for
      // the assignment to succeed.
      LinearLayoutCompat openingDialogStartVideoCenterLlc = ViewBindings.findChildViewById(rootView, id);
      if (openingDialogStartVideoCenterLlc == null) {
        break missingId;
      }

      id = R.id.opening_dialog_start_video_people_iv;
      ImageView openingDialogStartVideoPeopleIv = ViewBindings.findChildViewById(rootView, id);
      if (openingDialogStartVideoPeopleIv == null) {
        break missingId;
      }

      id = R.id.tv_opening_start_video;
      TextView tvOpeningStartVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningStartVideo == null) {
        break missingId;
      }

      // The root is cast only after all eleven children are found, so a root that is not a
      // RelativeLayout surfaces as ClassCastException.
      return new OpeningDialogStartVideoLayoutBinding((RelativeLayout) rootView,
          openingAdviceBottomView, openingAdviceOneLl, openingAdviceOneTv, openingAdviceThreeLl,
          openingAdviceThreeTv, openingAdviceTopView, openingAdviceTwoLl, openingAdviceTwoTv,
          openingDialogStartVideoCenterLlc, openingDialogStartVideoPeopleIv, tvOpeningStartVideo);
    }
    // id still holds the value set before the failing lookup; for instance, a missing
    // opening_advice_top_view reports that id even though five earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
