/*
 * Binds the act_portfolio_blog_list layout, whose RelativeLayout root holds a LinearLayout, a
 * ListContainerLayout, a TextView and a BaseTitle. inflate creates the view tree and calls bind.
 * bind resolves the four children by id in field order and, at the first one missing, throws with
 * its resource name.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.widget.ListContainerLayout;

/**
 * Fields are final and filled only by bind through the private constructor, so a binding, once
 * returned, keeps the same view references for its lifetime.
 */
public final class ActPortfolioBlogListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnEdit;

  @NonNull
  public final ListContainerLayout listBlog;

  @NonNull
  public final TextView notice;

  @NonNull
  public final BaseTitle title;

  private ActPortfolioBlogListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnEdit, @NonNull ListContainerLayout listBlog, @NonNull TextView notice,
      @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.listBlog = listBlog;
    this.notice = notice;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPortfolioBlogListBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with a null parent and no attach: the root comes back
    // detached, with no layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPortfolioBlogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_portfolio_blog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPortfolioBlogListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_edit;
      LinearLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.list_blog;
      ListContainerLayout listBlog = ViewBindings.findChildViewById(rootView, id);
      if (listBlog == null) {
        break missingId;
      }

      id = R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; a different root type throws
      // ClassCastException here.
      return new ActPortfolioBlogListBinding((RelativeLayout) rootView, btnEdit, listBlog, notice,
          title);
    }
    // Only a break reaches this line, with id left at the failed lookup, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
