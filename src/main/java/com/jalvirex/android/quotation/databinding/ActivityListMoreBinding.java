/*
 * Binds a list screen: the swipe-back root, a pull-to-refresh list, a title bar with progress, and
 * three header columns, each built from a LinearLayout, an ImageView and a TextView. The inflate
 * overloads inflate the layout and pass its root to bind. bind casts the root, then looks up
 * twelve children one after another and stops at the first one missing, throwing
 * NullPointerException with that id's resource name. Instances hold only these references and
 * never change them.
 */
package com.jalvirex.android.quotation.databinding;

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

import com.obdatro.imaster.ui.views.BaseTitleWithProgress;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshListView;
import com.jalvirex.android.quotation.views.swipeback.SwipeBackLinearLayout;

/**
 * Holds the views of R.layout.activity_list_more. Its SwipeBackLinearLayout and
 * PullToRefreshListView come from the com.jalvirex.android.quotation.views packages, which differ
 * from the info.views classes used by ActivityInfoListMoreBinding. The layout root must be that
 * exact class.
 */
public final class ActivityListMoreBinding implements ViewBinding {
  /**
   * getRoot returns this field, which is the same object as activityListMoreLl.
   */
  @NonNull
  private final SwipeBackLinearLayout rootView;

  @NonNull
  public final SwipeBackLinearLayout activityListMoreLl;

  @NonNull
  public final PullToRefreshListView activityListMoreRefreshview;

  /**
   * The three column groups repeat the same trio. bind looks up each trio in img, ll, tv order, so
   * a missing column-1 image is reported before a missing column-1 container.
   */
  @NonNull
  public final ImageView activityListMoreTitleCol1Img;

  @NonNull
  public final LinearLayout activityListMoreTitleCol1Ll;

  @NonNull
  public final TextView activityListMoreTitleCol1Tv;

  @NonNull
  public final ImageView activityListMoreTitleCol2Img;

  @NonNull
  public final LinearLayout activityListMoreTitleCol2Ll;

  @NonNull
  public final TextView activityListMoreTitleCol2Tv;

  @NonNull
  public final ImageView activityListMoreTitleCol3Img;

  @NonNull
  public final LinearLayout activityListMoreTitleCol3Ll;

  @NonNull
  public final TextView activityListMoreTitleCol3Tv;

  @NonNull
  public final BaseTitleWithProgress baseTitleWithProgress;

  private ActivityListMoreBinding(@NonNull SwipeBackLinearLayout rootView,
      @NonNull SwipeBackLinearLayout activityListMoreLl,
      @NonNull PullToRefreshListView activityListMoreRefreshview,
      @NonNull ImageView activityListMoreTitleCol1Img,
      @NonNull LinearLayout activityListMoreTitleCol1Ll,
      @NonNull TextView activityListMoreTitleCol1Tv,
      @NonNull ImageView activityListMoreTitleCol2Img,
      @NonNull LinearLayout activityListMoreTitleCol2Ll,
      @NonNull TextView activityListMoreTitleCol2Tv,
      @NonNull ImageView activityListMoreTitleCol3Img,
      @NonNull LinearLayout activityListMoreTitleCol3Ll,
      @NonNull TextView activityListMoreTitleCol3Tv,
      @NonNull BaseTitleWithProgress baseTitleWithProgress) {
    this.rootView = rootView;
    this.activityListMoreLl = activityListMoreLl;
    this.activityListMoreRefreshview = activityListMoreRefreshview;
    this.activityListMoreTitleCol1Img = activityListMoreTitleCol1Img;
    this.activityListMoreTitleCol1Ll = activityListMoreTitleCol1Ll;
    this.activityListMoreTitleCol1Tv = activityListMoreTitleCol1Tv;
    this.activityListMoreTitleCol2Img = activityListMoreTitleCol2Img;
    this.activityListMoreTitleCol2Ll = activityListMoreTitleCol2Ll;
    this.activityListMoreTitleCol2Tv = activityListMoreTitleCol2Tv;
    this.activityListMoreTitleCol3Img = activityListMoreTitleCol3Img;
    this.activityListMoreTitleCol3Ll = activityListMoreTitleCol3Ll;
    this.activityListMoreTitleCol3Tv = activityListMoreTitleCol3Tv;
    this.baseTitleWithProgress = baseTitleWithProgress;
  }

  @Override
  @NonNull
  public SwipeBackLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the call returns the inflated root rather than parent, and bind
    // receives the view it casts.
    View root = inflater.inflate(R.layout.activity_list_more, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label block lets every failed lookup jump straight to the throw below with id naming the
    // view that failed.
    missingId: {
      // The root's own id cannot be found by a search of its children, so the root is cast
      // directly and id is left unchanged.
      SwipeBackLinearLayout activityListMoreLl = (SwipeBackLinearLayout) rootView;

      id = R.id.activity_list_more_refreshview;
      // If two children hold this id, the match under the child that comes first wins, since
      // findChildViewById goes through the children in order and returns the first hit.
      PullToRefreshListView activityListMoreRefreshview = ViewBindings.findChildViewById(rootView, id);
      if (activityListMoreRefreshview == null) {
        break missingId;
      }

      id = R.id.activity_list_more_title_col1_img;
      ImageView activityListMoreTitleCol1Img = ViewBindings.findChildViewById(rootView, id);
      if (activityListMoreTitleCol1Img == null) {
        break missingId;
      }

      id = R.id.activity_list_more_title_col1_ll;
      LinearLayout activityListMoreTitleCol1Ll = ViewBindings.findChildViewById(rootView, id);
      if (activityListMoreTitleCol1Ll == null) {
        break missingId;
      }

      id = R.id.activity_list_more_title_col1_tv;
      TextView activityListMoreTitleCol1Tv = ViewBindings.findChildViewById(rootView, id);
      if (activityListMoreTitleCol1Tv == null) {
        break missingId;
      }

      id = R.id.activity_list_more_title_col2_img;
      ImageView activityListMoreTitleCol2Img = ViewBindings.findChildViewById(rootView, id);
      if (activityListMoreTitleCol2Img == null) {
        break missingId;
      }

      id = R.id.activity_list_more_title_col2_ll;
      LinearLayout activityListMoreTitleCol2Ll = ViewBindings.findChildViewById(rootView, id);
      if (activityListMoreTitleCol2Ll == null) {
        break missingId;
      }

      id = R.id.activity_list_more_title_col2_tv;
      TextView activityListMoreTitleCol2Tv = ViewBindings.findChildViewById(rootView, id);
      if (activityListMoreTitleCol2Tv == null) {
        break missingId;
      }

      id = R.id.activity_list_more_title_col3_img;
      ImageView activityListMoreTitleCol3Img = ViewBindings.findChildViewById(rootView, id);
      if (activityListMoreTitleCol3Img == null) {
        break missingId;
      }

      id = R.id.activity_list_more_title_col3_ll;
      LinearLayout activityListMoreTitleCol3Ll = ViewBindings.findChildViewById(rootView, id);
      if (activityListMoreTitleCol3Ll == null) {
        break missingId;
      }

      id = R.id.activity_list_more_title_col3_tv;
      TextView activityListMoreTitleCol3Tv = ViewBindings.findChildViewById(rootView, id);
      if (activityListMoreTitleCol3Tv == null) {
        break missingId;
      }

      // The id name baseTitleWithProgress also appears in ActivityInfoListMoreBinding; each bind
      // searches only the root it is given, so the two layouts do not interfere.
      id = R.id.baseTitleWithProgress;
      BaseTitleWithProgress baseTitleWithProgress = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleWithProgress == null) {
        break missingId;
      }

      return new ActivityListMoreBinding((SwipeBackLinearLayout) rootView, activityListMoreLl,
          activityListMoreRefreshview, activityListMoreTitleCol1Img, activityListMoreTitleCol1Ll,
          activityListMoreTitleCol1Tv, activityListMoreTitleCol2Img, activityListMoreTitleCol2Ll,
          activityListMoreTitleCol2Tv, activityListMoreTitleCol3Img, activityListMoreTitleCol3Ll,
          activityListMoreTitleCol3Tv, baseTitleWithProgress);
    }
    // Turns the int id into its full resource name, for example one ending in
    // id/activity_list_more_title_col2_tv when that is the first lookup to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
