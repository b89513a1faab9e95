/*
 * Binds the act_edit_portfolio_blog layout: a LinearLayout root with an EditText et_blog_content
 * and a BaseTitle title. Control flows from either inflate overload into bind, which resolves both
 * ids in order and then passes them to the private constructor. A binding exists only when both
 * views were found, so its two public fields are non-null.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActEditPortfolioBlogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBlogContent;

  @NonNull
  public final BaseTitle title;

  private ActEditPortfolioBlogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etBlogContent, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.etBlogContent = etBlogContent;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActEditPortfolioBlogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so the caller places it, for example
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEditPortfolioBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the flag below decides whether to attach, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.act_edit_portfolio_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActEditPortfolioBlogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.et_blog_content;
      EditText etBlogContent = ViewBindings.findChildViewById(rootView, id);
      if (etBlogContent == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActEditPortfolioBlogBinding((LinearLayout) rootView, etBlogContent, title);
    }
    // Reached only when a lookup failed; the id left from the last assignment names the missing
    // view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
