/*
 * Wraps act_topic_management in a holder with a search view, three RecyclerViews, nine TextViews,
 * a title bar, an empty view and the root itself, which is exposed twice: through getRoot and as
 * fmContainer. bind looks up fifteen children by id in a fixed order and throws on the first
 * absent one; only fmContainer skips the lookup. inflate creates the tree first and then calls
 * bind on its root.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.MyEmptyView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.ui.common.IOSSearchView;

public final class ActTopicManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public fields are final and set once by the constructor from views that bind has already
   * checked for null.
   */
  @NonNull
  public final IOSSearchView etSearchHome;

  /**
   * fmContainer is not a separate child: bind fills it with the root itself, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final LinearLayout fmContainer;

  @NonNull
  public final RecyclerView recyclerViewAllTopic;

  @NonNull
  public final RecyclerView recyclerViewHotTopic;

  @NonNull
  public final RecyclerView recyclerViewMyTopic;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvAllTopic;

  @NonNull
  public final TextView tvConcept;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvHotTopic;

  @NonNull
  public final TextView tvIndustry;

  @NonNull
  public final TextView tvMyTopic;

  @NonNull
  public final TextView tvMyTopicHint;

  @NonNull
  public final TextView tvQuotation;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final MyEmptyView viewEmptyMyTopic;

  /**
   * Parameter order must match the argument order in bind; nine TextView parameters and three
   * RecyclerView parameters sit side by side, so a swap would compile and bind the wrong view.
   */
  private ActTopicManagementBinding(@NonNull LinearLayout rootView,
      @NonNull IOSSearchView etSearchHome, @NonNull LinearLayout fmContainer,
      @NonNull RecyclerView recyclerViewAllTopic, @NonNull RecyclerView recyclerViewHotTopic,
      @NonNull RecyclerView recyclerViewMyTopic, @NonNull BaseTitle title,
      @NonNull TextView tvAllTopic, @NonNull TextView tvConcept, @NonNull TextView tvEdit,
      @NonNull TextView tvHotTopic, @NonNull TextView tvIndustry, @NonNull TextView tvMyTopic,
      @NonNull TextView tvMyTopicHint, @NonNull TextView tvQuotation, @NonNull TextView tvRegion,
      @NonNull MyEmptyView viewEmptyMyTopic) {
    this.rootView = rootView;
    this.etSearchHome = etSearchHome;
    this.fmContainer = fmContainer;
    this.recyclerViewAllTopic = recyclerViewAllTopic;
    this.recyclerViewHotTopic = recyclerViewHotTopic;
    this.recyclerViewMyTopic = recyclerViewMyTopic;
    this.title = title;
    this.tvAllTopic = tvAllTopic;
    this.tvConcept = tvConcept;
    this.tvEdit = tvEdit;
    this.tvHotTopic = tvHotTopic;
    this.tvIndustry = tvIndustry;
    this.tvMyTopic = tvMyTopic;
    this.tvMyTopicHint = tvMyTopicHint;
    this.tvQuotation = tvQuotation;
    this.tvRegion = tvRegion;
    this.viewEmptyMyTopic = viewEmptyMyTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTopicManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTopicManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true, parent must be non-null for
    // the addView call below.
    View root = inflater.inflate(R.layout.act_topic_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTopicManagementBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so that after a break the exception can name the view that was
    // not found.
    int id;
    missingId: {
      // The search view is checked first; if it is missing, none of the later ids are searched and
      // the error names et_search_home.
      id = R.id.et_search_home;
      IOSSearchView etSearchHome = ViewBindings.findChildViewById(rootView, id);
      if (etSearchHome == null) {
        break missingId;
      }

      // The root layout itself is the fm_container view
      LinearLayout fmContainer = (LinearLayout) rootView;

      // fmContainer needed no lookup, so id still holds R.id.et_search_home until it is reassigned
      // here, and a missing-view error can never name fm_container.
      id = R.id.recycler_view_all_topic;
      RecyclerView recyclerViewAllTopic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAllTopic == null) {
        break missingId;
      }

      id = R.id.recycler_view_hot_topic;
      RecyclerView recyclerViewHotTopic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHotTopic == null) {
        break missingId;
      }

      id = R.id.recycler_view_my_topic;
      RecyclerView recyclerViewMyTopic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMyTopic == null) {
        break missingId;
      }

      // If several views under the root share the title id, only the one that findChildViewById
      // returns is bound.
      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_all_topic;
      TextView tvAllTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTopic == null) {
        break missingId;
      }

      id = R.id.tv_concept;
      TextView tvConcept = ViewBindings.findChildViewById(rootView, id);
      if (tvConcept == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_hot_topic;
      TextView tvHotTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTopic == null) {
        break missingId;
      }

      id = R.id.tv_industry;
      TextView tvIndustry = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustry == null) {
        break missingId;
      }

      id = R.id.tv_my_topic;
      TextView tvMyTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTopic == null) {
        break missingId;
      }

      id = R.id.tv_my_topic_hint;
      TextView tvMyTopicHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTopicHint == null) {
        break missingId;
      }

      id = R.id.tv_quotation;
      TextView tvQuotation = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotation == null) {
        break missingId;
      }

      id = R.id.tv_region;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      // The empty view is the last required child; reaching the constructor below means all
      // fifteen lookups returned non-null.
      id = R.id.view_empty_my_topic;
      MyEmptyView viewEmptyMyTopic = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyMyTopic == null) {
        break missingId;
      }

      // rootView is passed both as the root and as fmContainer, so both fields depend on the root
      // being a LinearLayout and the cast throws ClassCastException otherwise.
      return new ActTopicManagementBinding((LinearLayout) rootView, etSearchHome, fmContainer,
          recyclerViewAllTopic, recyclerViewHotTopic, recyclerViewMyTopic, title, tvAllTopic,
          tvConcept, tvEdit, tvHotTopic, tvIndustry, tvMyTopic, tvMyTopicHint, tvQuotation,
          tvRegion, viewEmptyMyTopic);
    }
    // getResourceName gives the id's full name, for example "<package>:id/tv_region", which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
