/*
 * Binds the more_article_activity layout. It inflates a LinearLayout root and finds a
 * RecyclerView, a ProgressBar, a SwipeRefreshLayout, a loading LinearLayout and a BaseTitle by id.
 * bind checks the five in a fixed order and builds a binding only when all exist. Otherwise it
 * throws an exception naming the first id not found. Every public field of a returned binding is
 * therefore non-null and stays tied to the same inflated tree.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class MoreArticleActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView articleListView;

  @NonNull
  public final ProgressBar articleProgressbar;

  /**
   * Typed as SwipeRefreshLayout, so refresh listeners and the refreshing state are set through
   * this field.
   */
  @NonNull
  public final SwipeRefreshLayout btnLoadType;

  @NonNull
  public final LinearLayout listMoreLoading;

  @NonNull
  public final BaseTitle title;

  /**
   * Private, so instances come only from bind after each child has passed its null check.
   */
  private MoreArticleActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView articleListView, @NonNull ProgressBar articleProgressbar,
      @NonNull SwipeRefreshLayout btnLoadType, @NonNull LinearLayout listMoreLoading,
      @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.articleListView = articleListView;
    this.articleProgressbar = articleProgressbar;
    this.btnLoadType = btnLoadType;
    this.listMoreLoading = listMoreLoading;
    this.title = title;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreArticleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container, which is what an
    // activity's content view expects.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreArticleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here. Attaching happens separately and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.more_article_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreArticleActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it holds the first missing one. If
    // list_more_loading is absent, the list, progress bar and refresh layout are found, id is
    // R.id.list_more_loading and the title lookup is skipped.
    missingId: {
      id = R.id.article_list_view;
      RecyclerView articleListView = ViewBindings.findChildViewById(rootView, id);
      if (articleListView == null) {
        break missingId;
      }

      id = R.id.article_progressbar;
      ProgressBar articleProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (articleProgressbar == null) {
        break missingId;
      }

      id = R.id.btn_load_type;
      SwipeRefreshLayout btnLoadType = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadType == null) {
        break missingId;
      }

      id = R.id.list_more_loading;
      LinearLayout listMoreLoading = ViewBindings.findChildViewById(rootView, id);
      if (listMoreLoading == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws even when every child was found.
      return new MoreArticleActivityBinding((LinearLayout) rootView, articleListView,
          articleProgressbar, btnLoadType, listMoreLoading, title);
    }
    // The resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
