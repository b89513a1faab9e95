/*
 * Binds the blog_item layout: a LinearLayout root with two required TextViews. Both inflate
 * overloads go through bind, which finds the children in order. It returns a binding whose fields
 * are never null, or throws on the first missing id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class BlogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBlogContent;

  @NonNull
  public final TextView tvBlogDate;

  private BlogItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBlogContent,
      @NonNull TextView tvBlogDate) {
    this.rootView = rootView;
    this.tvBlogContent = tvBlogContent;
    this.tvBlogDate = tvBlogDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied separately after inflation, so parent here only provides layout
    // params.
    View root = inflater.inflate(R.layout.blog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlogItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if tv_blog_content is present but tv_blog_date is not, id holds
    // R.id.tv_blog_date at the break. The exception then reports that id's resource name.
    missingId: {
      id = R.id.tv_blog_content;
      TextView tvBlogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogContent == null) {
        break missingId;
      }

      id = R.id.tv_blog_date;
      TextView tvBlogDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, even after both
      // children were found.
      return new BlogItemBinding((LinearLayout) rootView, tvBlogContent, tvBlogDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
