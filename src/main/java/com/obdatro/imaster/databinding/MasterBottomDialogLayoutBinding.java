/*
 * Binds master_bottom_dialog_layout, whose title area is an included layout exposed as its own
 * ImasterDialogTipTitleBinding rather than as a plain view. bind finds the content container,
 * dialog layout and scroll view by id, then finds the title container and hands it to that nested
 * binding's bind. The outer holder is built only after all four steps succeed.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.databinding.ImasterDialogTipTitleBinding;
import com.obdatro.imaster.R;

public final class MasterBottomDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * A nested binding wrapping the view found by title_container, not a View itself.
   */
  @NonNull
  public final ImasterDialogTipTitleBinding titleContainer;

  private MasterBottomDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull LinearLayout dialogLayout,
      @NonNull ScrollView scrollView,
      @NonNull ImasterDialogTipTitleBinding titleContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.dialogLayout = dialogLayout;
    this.scrollView = scrollView;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterBottomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasterBottomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.master_bottom_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterBottomDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_container;
      // Kept as a plain View because the nested binding does the typed work; this null check
      // covers the included view itself being absent.
      View titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }
      // Runs only after the title container is found. Anything this nested bind throws propagates
      // out of this method unchanged, since nothing here catches it.
      ImasterDialogTipTitleBinding titleContainerBinding = ImasterDialogTipTitleBinding.bind(titleContainer);

      return new MasterBottomDialogLayoutBinding((LinearLayout) rootView, contentContainer,
          dialogLayout, scrollView, titleContainerBinding);
    }
    // id holds whichever of content_container, dialog_layout, scroll_view or title_container was
    // checked last, so the message names the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
