/*
 * Binds the view_three_index_dialog layout, whose root must be a LinearLayout, to typed references
 * for a RelativeLayout container, two blank Views and eleven TextViews. The inflate overloads
 * inflate the layout and hand its root to bind. bind resolves all fourteen views in declaration
 * order. It returns a binding only when every view exists, and otherwise throws with the first
 * missing id's name.
 */
package com.jalvirex.android.quotation.databinding;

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

import com.jalvirex.android.quotation.R;

/**
 * A view binding which maps views using view binding feature from Jetpack.
 */
public final class ViewThreeIndexDialogBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. getRoot returns it, and it is the only field
   * not obtained by an id lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * See: R.id.chat_view_container
   */
  @NonNull
  public final RelativeLayout chatViewContainer;

  /**
   * See: R.id.dialog_blank_view1
   */
  @NonNull
  public final View dialogBlankView1;

  /**
   * See: R.id.dialog_blank_view2
   */
  @NonNull
  public final View dialogBlankView2;

  /**
   * See: R.id.index_col1_1
   */
  @NonNull
  public final TextView indexCol11;

  /**
   * See: R.id.index_col2_1
   */
  @NonNull
  public final TextView indexCol21;

  /**
   * See: R.id.index_col2_2
   */
  @NonNull
  public final TextView indexCol22;

  /**
   * See: R.id.index_col3_1
   */
  @NonNull
  public final TextView indexCol31;

  /**
   * See: R.id.index_col4_1
   */
  @NonNull
  public final TextView indexCol41;

  /**
   * See: R.id.index_col5_1
   */
  @NonNull
  public final TextView indexCol51;

  /**
   * See: R.id.index_col6_1
   */
  @NonNull
  public final TextView indexCol61;

  /**
   * See: R.id.three_index_hide_img
   */
  @NonNull
  public final TextView threeIndexHideImg;

  /**
   * See: R.id.three_index_tv1
   */
  @NonNull
  public final TextView threeIndexTv1;

  /**
   * See: R.id.three_index_tv2
   */
  @NonNull
  public final TextView threeIndexTv2;

  /**
   * See: R.id.three_index_tv3
   */
  @NonNull
  public final TextView threeIndexTv3;

  /**
   * Private, so instances come only from bind, which passes non-null views. The argument order
   * here must match the order bind passes them: most parameters share the TextView type, so a
   * swapped pair would still compile.
   */
  private ViewThreeIndexDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout chatViewContainer, @NonNull View dialogBlankView1,
      @NonNull View dialogBlankView2, @NonNull TextView indexCol11, @NonNull TextView indexCol21,
      @NonNull TextView indexCol22, @NonNull TextView indexCol31, @NonNull TextView indexCol41,
      @NonNull TextView indexCol51, @NonNull TextView indexCol61, @NonNull TextView threeIndexHideImg,
      @NonNull TextView threeIndexTv1, @NonNull TextView threeIndexTv2,
      @NonNull TextView threeIndexTv3) {
    this.rootView = rootView;
    this.chatViewContainer = chatViewContainer;
    this.dialogBlankView1 = dialogBlankView1;
    this.dialogBlankView2 = dialogBlankView2;
    this.indexCol11 = indexCol11;
    this.indexCol21 = indexCol21;
    this.indexCol22 = indexCol22;
    this.indexCol31 = indexCol31;
    this.indexCol41 = indexCol41;
    this.indexCol51 = indexCol51;
    this.indexCol61 = indexCol61;
    this.threeIndexHideImg = threeIndexHideImg;
    this.threeIndexTv1 = threeIndexTv1;
    this.threeIndexTv2 = threeIndexTv2;
    this.threeIndexTv3 = threeIndexTv3;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout; the object is the same root that was
   * given to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static ViewThreeIndexDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThreeIndexDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. A
    // requested attachment is done separately below, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_three_index_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThreeIndexDialogBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id; when a lookup returns null, the block breaks with id still
    // pointing at that view.
    int id;
    missingId: {
      // Lookups run in a fixed order, and each one searches again under rootView. A view whose id
      // matches but whose class is not the declared type throws ClassCastException on assignment
      // rather than reaching the missing-id path.
      id = R.id.chat_view_container;
      RelativeLayout chatViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatViewContainer == null) {
        break missingId;
      }

      id = R.id.dialog_blank_view1;
      View dialogBlankView1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogBlankView1 == null) {
        break missingId;
      }

      id = R.id.dialog_blank_view2;
      View dialogBlankView2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogBlankView2 == null) {
        break missingId;
      }

      id = R.id.index_col1_1;
      TextView indexCol11 = ViewBindings.findChildViewById(rootView, id);
      if (indexCol11 == null) {
        break missingId;
      }

      id = R.id.index_col2_1;
      TextView indexCol21 = ViewBindings.findChildViewById(rootView, id);
      if (indexCol21 == null) {
        break missingId;
      }

      id = R.id.index_col2_2;
      TextView indexCol22 = ViewBindings.findChildViewById(rootView, id);
      if (indexCol22 == null) {
        break missingId;
      }

      id = R.id.index_col3_1;
      TextView indexCol31 = ViewBindings.findChildViewById(rootView, id);
      if (indexCol31 == null) {
        break missingId;
      }

      id = R.id.index_col4_1;
      TextView indexCol41 = ViewBindings.findChildViewById(rootView, id);
      if (indexCol41 == null) {
        break missingId;
      }

      id = R.id.index_col5_1;
      TextView indexCol51 = ViewBindings.findChildViewById(rootView, id);
      if (indexCol51 == null) {
        break missingId;
      }

      id = R.id.index_col6_1;
      TextView indexCol61 = ViewBindings.findChildViewById(rootView, id);
      if (indexCol61 == null) {
        break missingId;
      }

      id = R.id.three_index_hide_img;
      TextView threeIndexHideImg = ViewBindings.findChildViewById(rootView, id);
      if (threeIndexHideImg == null) {
        break missingId;
      }

      id = R.id.three_index_tv1;
      TextView threeIndexTv1 = ViewBindings.findChildViewById(rootView, id);
      if (threeIndexTv1 == null) {
        break missingId;
      }

      id = R.id.three_index_tv2;
      TextView threeIndexTv2 = ViewBindings.findChildViewById(rootView, id);
      if (threeIndexTv2 == null) {
        break missingId;
      }

      id = R.id.three_index_tv3;
      TextView threeIndexTv3 = ViewBindings.findChildViewById(rootView, id);
      if (threeIndexTv3 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The root cast fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new ViewThreeIndexDialogBinding((LinearLayout) rootView, chatViewContainer,
          dialogBlankView1, dialogBlankView2, indexCol11, indexCol21, indexCol22, indexCol31,
          indexCol41, indexCol51, indexCol61, threeIndexHideImg, threeIndexTv1, threeIndexTv2,
          threeIndexTv3);
    }
    // For example, if only three_index_tv3 is missing, the first thirteen lookups pass and id
    // holds R.id.three_index_tv3. The message is then the fixed prefix followed by that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
