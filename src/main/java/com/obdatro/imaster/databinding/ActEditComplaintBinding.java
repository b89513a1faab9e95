/*
 * Binds the act_edit_complaint layout, whose LinearLayout root must contain an EditText with id
 * et_blog_content and a BaseTitle with id title. inflate builds the tree and calls bind. bind
 * looks up et_blog_content first, then title, and returns a binding only when both exist;
 * otherwise it throws NullPointerException carrying the first missing id's resource name.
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

public final class ActEditComplaintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBlogContent;

  @NonNull
  public final BaseTitle title;

  private ActEditComplaintBinding(@NonNull LinearLayout rootView,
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
  public static ActEditComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEditComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the explicit addView does it,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.act_edit_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActEditComplaintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.et_blog_content;
      EditText etBlogContent = ViewBindings.findChildViewById(rootView, id);
      if (etBlogContent == null) {
        // Breaking here skips the title lookup, so only et_blog_content is named even if title is
        // also missing.
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-id error if the layout root is not a
      // LinearLayout.
      return new ActEditComplaintBinding((LinearLayout) rootView, etBlogContent, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
