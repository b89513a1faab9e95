/*
 * Wraps the topic_item_view layout, a FrameLayout root holding an ImageView and a TextView. bind
 * looks both up by id and uses the root itself as layoutTopicItem, so that field and getRoot
 * return the same object. The binding is returned only if both lookups succeed; otherwise a
 * NullPointerException names the missing id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class TopicItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBtn;

  /**
   * Same object as rootView; it is never looked up by id, so it can never be the view named when
   * bind throws.
   */
  @NonNull
  public final FrameLayout layoutTopicItem;

  @NonNull
  public final TextView tvTopicName;

  private TopicItemViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBtn,
      @NonNull FrameLayout layoutTopicItem, @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.ivBtn = ivBtn;
    this.layoutTopicItem = layoutTopicItem;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached with parent lending layout params only; addView below
    // attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.topic_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicItemViewBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.iv_btn;
      ImageView ivBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBtn == null) {
        break missingId;
      }

      // Taken from the root between the two lookups; id still holds R.id.iv_btn here, but only the
      // cast can fail, throwing ClassCastException for a root that is not a FrameLayout.
      FrameLayout layoutTopicItem = (FrameLayout) rootView;

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      return new TopicItemViewBinding((FrameLayout) rootView, ivBtn, layoutTopicItem, tvTopicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
