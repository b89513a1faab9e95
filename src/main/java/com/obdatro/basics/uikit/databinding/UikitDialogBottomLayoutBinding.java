/*
 * Binds the bottom dialog layout: a LinearLayout root with a close image, a content container, a
 * dialog layout, a title container and a title text. The title pieces are found directly instead
 * of through a nested binding. bind checks the five children in order and throws with the resource
 * name of the first one missing; both inflate overloads end there.
 */
package com.obdatro.basics.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.R;

public final class UikitDialogBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView tvTitle;

  private UikitDialogBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull LinearLayout contentContainer,
      @NonNull LinearLayout dialogLayout, @NonNull RelativeLayout titleContainer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.contentContainer = contentContainer;
    this.dialogLayout = dialogLayout;
    this.titleContainer = titleContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitDialogBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitDialogBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets this layout's root; attaching here then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.uikit_dialog_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitDialogBottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup and read after the block, so a break reports the first
    // missing view. With btn_close present and content_container absent, the message names
    // content_container and the later views go unchecked.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      LinearLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five were found; the root must be a LinearLayout or this cast throws.
      return new UikitDialogBottomLayoutBinding((LinearLayout) rootView, btnClose, contentContainer,
          dialogLayout, titleContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
