/*
 * Binds home_fragment_news_layout, a RelativeLayout screen section with thirteen required
 * children. Among them are text and image views, nested layouts, a plain View, a RecyclerView and
 * a RecyclerViewWrapper. inflate creates the tree and passes it to bind. bind resolves each id in
 * turn and builds the holder only when all are present, otherwise throwing with the first missing
 * id. The two list containers are exposed as fields for callers to configure; nothing here sets
 * adapters or layout managers.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.RecyclerViewWrapper;
import com.obdatro.imaster.R;

public final class HomeFragmentNewsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout homeFragmentNewsTypeLl;

  @NonNull
  public final TextView homeFragmentNewsTypeTv;

  @NonNull
  public final TextView homeFragmentNoticeTypeTv;

  @NonNull
  public final TextView homeFragmentReportTypeTv;

  @NonNull
  public final RelativeLayout homeNewsTimeLl;

  @NonNull
  public final TextView homeNewsTimeResourceTv;

  @NonNull
  public final TextView homeNewsTimeTv;

  @NonNull
  public final ImageView ivIconDate;

  @NonNull
  public final View ivShadow;

  @NonNull
  public final LinearLayout layoutTopicManagement;

  @NonNull
  public final RelativeLayout layoutTopicRow;

  @NonNull
  public final RecyclerView recyclerViewTopicCategory;

  @NonNull
  public final RecyclerViewWrapper recyclerViewWrapper;

  /**
   * The argument order matches the order of the lookups in bind; changing one without the other
   * would swap same-typed fields silently.
   */
  private HomeFragmentNewsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout homeFragmentNewsTypeLl, @NonNull TextView homeFragmentNewsTypeTv,
      @NonNull TextView homeFragmentNoticeTypeTv, @NonNull TextView homeFragmentReportTypeTv,
      @NonNull RelativeLayout homeNewsTimeLl, @NonNull TextView homeNewsTimeResourceTv,
      @NonNull TextView homeNewsTimeTv, @NonNull ImageView ivIconDate, @NonNull View ivShadow,
      @NonNull LinearLayout layoutTopicManagement, @NonNull RelativeLayout layoutTopicRow,
      @NonNull RecyclerView recyclerViewTopicCategory,
      @NonNull RecyclerViewWrapper recyclerViewWrapper) {
    this.rootView = rootView;
    this.homeFragmentNewsTypeLl = homeFragmentNewsTypeLl;
    this.homeFragmentNewsTypeTv = homeFragmentNewsTypeTv;
    this.homeFragmentNoticeTypeTv = homeFragmentNoticeTypeTv;
    this.homeFragmentReportTypeTv = homeFragmentReportTypeTv;
    this.homeNewsTimeLl = homeNewsTimeLl;
    this.homeNewsTimeResourceTv = homeNewsTimeResourceTv;
    this.homeNewsTimeTv = homeNewsTimeTv;
    this.ivIconDate = ivIconDate;
    this.ivShadow = ivShadow;
    this.layoutTopicManagement = layoutTopicManagement;
    this.layoutTopicRow = layoutTopicRow;
    this.recyclerViewTopicCategory = recyclerViewTopicCategory;
    this.recyclerViewWrapper = recyclerViewWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentNewsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached view without container-derived LayoutParams; attach it yourself or use the
    // three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentNewsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation; the addView below performs the
    // attach. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.home_fragment_news_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentNewsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Thirteen lookups follow, each breaking to the throw on null. For example, if iv_shadow is
      // absent, the first eight succeed, the ninth breaks, and nothing after it is checked.
      id = R.id.home_fragment_news_type_ll;
      LinearLayout homeFragmentNewsTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentNewsTypeLl == null) {
        break missingId;
      }

      id = R.id.home_fragment_news_type_tv;
      TextView homeFragmentNewsTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentNewsTypeTv == null) {
        break missingId;
      }

      id = R.id.home_fragment_notice_type_tv;
      TextView homeFragmentNoticeTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentNoticeTypeTv == null) {
        break missingId;
      }

      id = R.id.home_fragment_report_type_tv;
      TextView homeFragmentReportTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentReportTypeTv == null) {
        break missingId;
      }

      id = R.id.home_news_time_ll;
      RelativeLayout homeNewsTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (homeNewsTimeLl == null) {
        break missingId;
      }

      id = R.id.home_news_time_resource_tv;
      TextView homeNewsTimeResourceTv = ViewBindings.findChildViewById(rootView, id);
      if (homeNewsTimeResourceTv == null) {
        break missingId;
      }

      id = R.id.home_news_time_tv;
      TextView homeNewsTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (homeNewsTimeTv == null) {
        break missingId;
      }

      id = R.id.iv_icon_date;
      ImageView ivIconDate = ViewBindings.findChildViewById(rootView, id);
      if (ivIconDate == null) {
        break missingId;
      }

      // Because the target type is View, this lookup can fail only when the id is absent, never
      // because of a class mismatch.
      id = R.id.iv_shadow;
      View ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.layout_topic_management;
      LinearLayout layoutTopicManagement = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopicManagement == null) {
        break missingId;
      }

      id = R.id.layout_topic_row;
      RelativeLayout layoutTopicRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopicRow == null) {
        break missingId;
      }

      // Both list views must exist. Either one's absence aborts binding, even if the caller never
      // uses that list.
      id = R.id.recycler_view_topic_category;
      RecyclerView recyclerViewTopicCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTopicCategory == null) {
        break missingId;
      }

      id = R.id.recycler_view_wrapper;
      RecyclerViewWrapper recyclerViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWrapper == null) {
        break missingId;
      }

      // Reached with every local non-null; the RelativeLayout cast is the last way binding can
      // still fail.
      return new HomeFragmentNewsLayoutBinding((RelativeLayout) rootView, homeFragmentNewsTypeLl,
          homeFragmentNewsTypeTv, homeFragmentNoticeTypeTv, homeFragmentReportTypeTv, homeNewsTimeLl,
          homeNewsTimeResourceTv, homeNewsTimeTv, ivIconDate, ivShadow, layoutTopicManagement,
          layoutTopicRow, recyclerViewTopicCategory, recyclerViewWrapper);
    }
    // Converts the numeric id left from the failed lookup into a readable package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
