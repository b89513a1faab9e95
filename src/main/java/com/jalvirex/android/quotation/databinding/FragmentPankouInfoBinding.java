/*
 * Binds the fragment_pankou_info view tree, rooted at a LinearLayout, to twenty typed child
 * fields. Most of them are title/value pairs: a TextView title next to a TextMarqueeView value.
 * Alongside those sit two image views and three layout containers. inflate builds the layout and
 * delegates to bind. bind resolves each child by id in a fixed order and only constructs the
 * binding when all twenty are found. On the first missing id it throws a NullPointerException
 * naming it, so callers never see a binding with null fields.
 */
package com.jalvirex.android.quotation.databinding;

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

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.TextMarqueeView;

public final class FragmentPankouInfoBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields from here on come in pairs: a TextView title followed by a TextMarqueeView value
   * with the same prefix.
   */
  @NonNull
  public final TextView fragmentIndexPankouDealvalueTitle;

  @NonNull
  public final TextMarqueeView fragmentIndexPankouDealvalueValue;

  @NonNull
  public final TextView fragmentIndexPankouLmrTitle;

  @NonNull
  public final TextMarqueeView fragmentIndexPankouLmrValue;

  @NonNull
  public final TextView fragmentIndexPankouMaxheightTitle;

  @NonNull
  public final TextMarqueeView fragmentIndexPankouMaxheightValue;

  @NonNull
  public final TextView fragmentIndexPankouMaxlowTitle;

  @NonNull
  public final TextMarqueeView fragmentIndexPankouMaxlowValue;

  /**
   * Unlike its neighbours, this field is declared as a plain TextView, not a TextMarqueeView, so
   * it has no pairing title field.
   */
  @NonNull
  public final TextView fragmentIndexPankouNow;

  @NonNull
  public final TextView fragmentIndexPankouOpenTitle;

  @NonNull
  public final TextMarqueeView fragmentIndexPankouOpenValue;

  @NonNull
  public final TextView fragmentIndexPankouTurnoverRateTitle;

  @NonNull
  public final TextMarqueeView fragmentIndexPankouTurnoverRateValue;

  /**
   * Both this field and fragmentIndexPankouUppercent are declared as TextMarqueeView, not
   * TextView.
   */
  @NonNull
  public final TextMarqueeView fragmentIndexPankouUp;

  @NonNull
  public final TextMarqueeView fragmentIndexPankouUppercent;

  /**
   * Two ImageViews follow; each is looked up by its own id and bound independently.
   */
  @NonNull
  public final ImageView imgStopFlag;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Declared as LinearLayout, not ImageView, even though ivArrow beside it is an ImageView.
   */
  @NonNull
  public final LinearLayout ivArrowLayout;

  @NonNull
  public final LinearLayout llIndexArea;

  /**
   * The last child in lookup order, so a layout missing only this view fails after nineteen
   * successful lookups.
   */
  @NonNull
  public final RelativeLayout rlTenderInfo;

  /**
   * All twenty-one arguments are positional, and same-typed title or value parameters sit close
   * together. Reordering a call so that two TextViews or two TextMarqueeViews swap still compiles
   * but binds the wrong views, so this order must stay in step with the call in bind.
   */
  private FragmentPankouInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentIndexPankouDealvalueTitle,
      @NonNull TextMarqueeView fragmentIndexPankouDealvalueValue,
      @NonNull TextView fragmentIndexPankouLmrTitle,
      @NonNull TextMarqueeView fragmentIndexPankouLmrValue,
      @NonNull TextView fragmentIndexPankouMaxheightTitle,
      @NonNull TextMarqueeView fragmentIndexPankouMaxheightValue,
      @NonNull TextView fragmentIndexPankouMaxlowTitle,
      @NonNull TextMarqueeView fragmentIndexPankouMaxlowValue,
      @NonNull TextView fragmentIndexPankouNow,
      @NonNull TextView fragmentIndexPankouOpenTitle,
      @NonNull TextMarqueeView fragmentIndexPankouOpenValue,
      @NonNull TextView fragmentIndexPankouTurnoverRateTitle,
      @NonNull TextMarqueeView fragmentIndexPankouTurnoverRateValue,
      @NonNull TextMarqueeView fragmentIndexPankouUp,
      @NonNull TextMarqueeView fragmentIndexPankouUppercent, @NonNull ImageView imgStopFlag,
      @NonNull ImageView ivArrow, @NonNull LinearLayout ivArrowLayout,
      @NonNull LinearLayout llIndexArea, @NonNull RelativeLayout rlTenderInfo) {
    this.rootView = rootView;
    this.fragmentIndexPankouDealvalueTitle = fragmentIndexPankouDealvalueTitle;
    this.fragmentIndexPankouDealvalueValue = fragmentIndexPankouDealvalueValue;
    this.fragmentIndexPankouLmrTitle = fragmentIndexPankouLmrTitle;
    this.fragmentIndexPankouLmrValue = fragmentIndexPankouLmrValue;
    this.fragmentIndexPankouMaxheightTitle = fragmentIndexPankouMaxheightTitle;
    this.fragmentIndexPankouMaxheightValue = fragmentIndexPankouMaxheightValue;
    this.fragmentIndexPankouMaxlowTitle = fragmentIndexPankouMaxlowTitle;
    this.fragmentIndexPankouMaxlowValue = fragmentIndexPankouMaxlowValue;
    this.fragmentIndexPankouNow = fragmentIndexPankouNow;
    this.fragmentIndexPankouOpenTitle = fragmentIndexPankouOpenTitle;
    this.fragmentIndexPankouOpenValue = fragmentIndexPankouOpenValue;
    this.fragmentIndexPankouTurnoverRateTitle = fragmentIndexPankouTurnoverRateTitle;
    this.fragmentIndexPankouTurnoverRateValue = fragmentIndexPankouTurnoverRateValue;
    this.fragmentIndexPankouUp = fragmentIndexPankouUp;
    this.fragmentIndexPankouUppercent = fragmentIndexPankouUppercent;
    this.imgStopFlag = imgStopFlag;
    this.ivArrow = ivArrow;
    this.ivArrowLayout = ivArrowLayout;
    this.llIndexArea = llIndexArea;
    this.rlTenderInfo = rlTenderInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the returned root is detached and its layout_ attributes get no
   * parent to build layout params from.
   */
  @NonNull
  public static FragmentPankouInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPankouInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root itself; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_pankou_info, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPankouInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    // Every failed lookup breaks out of this block past the return, leaving id set to the view
    // that was not found.
    missingId: {
      id = R.id.fragment_index_pankou_dealvalue_title;
      TextView fragmentIndexPankouDealvalueTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentIndexPankouDealvalueTitle == null) {
        break missingId;
      }

      id = R.id.fragment_index_pankou_dealvalue_value;
      // The assignment casts the result to TextMarqueeView, so a layout that puts another view
      // class under this id throws ClassCastException rather than the missing-view error.
      TextMarqueeView fragmentIndexPankouDealvalueValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentIndexPankouDealvalueValue == null) {
        break missingId;
      }

      id = R.id.fragment_index_pankou_lmr_title;
      TextView fragmentIndexPankouLmrTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentIndexPankouLmrTitle == null) {
        break missingId;
      }

      id = R.id.fragment_index_pankou_lmr_value;
      TextMarqueeView fragmentIndexPankouLmrValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentIndexPankouLmrValue == null) {
        break missingId;
      }

      id = R.id.fragment_index_pankou_maxheight_title;
      TextView fragmentIndexPankouMaxheightTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentIndexPankouMaxheightTitle == null) {
        break missingId;
      }

      id = R.id.fragment_index_pankou_maxheight_value;
      TextMarqueeView fragmentIndexPankouMaxheightValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentIndexPankouMaxheightValue == null) {
        break missingId;
      }

      id = R.id.fragment_index_pankou_maxlow_title;
      TextView fragmentIndexPankouMaxlowTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentIndexPankouMaxlowTitle == null) {
        break missingId;
      }

      id = R.id.fragment_index_pankou_maxlow_value;
      TextMarqueeView fragmentIndexPankouMaxlowValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentIndexPankouMaxlowValue == null) {
        break missingId;
      }

      id = R.id.fragment_index_pankou_now;
      TextView fragmentIndexPankouNow = ViewBindings.findChildViewById(rootView, id);
      if (fragmentIndexPankouNow == null) {
        break missingId;
      }

      id = R.id.fragment_index_pankou_open_title;
      TextView fragmentIndexPankouOpenTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentIndexPankouOpenTitle == null) {
        break missingId;
      }

      id = R.id.fragment_index_pankou_open_value;
      TextMarqueeView fragmentIndexPankouOpenValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentIndexPankouOpenValue == null) {
        break missingId;
      }

      id = R.id.fragment_index_pankou_turnover_rate_title;
      TextView fragmentIndexPankouTurnoverRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentIndexPankouTurnoverRateTitle == null) {
        break missingId;
      }

      id = R.id.fragment_index_pankou_turnover_rate_value;
      TextMarqueeView fragmentIndexPankouTurnoverRateValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentIndexPankouTurnoverRateValue == null) {
        break missingId;
      }

      id = R.id.fragment_index_pankou_up;
      // Declared as TextMarqueeView, matching the value fields above rather than the
      // fragmentIndexPankouNow TextView.
      TextMarqueeView fragmentIndexPankouUp = ViewBindings.findChildViewById(rootView, id);
      if (fragmentIndexPankouUp == null) {
        break missingId;
      }

      id = R.id.fragment_index_pankou_uppercent;
      TextMarqueeView fragmentIndexPankouUppercent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentIndexPankouUppercent == null) {
        break missingId;
      }

      id = R.id.img_stop_flag;
      ImageView imgStopFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgStopFlag == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_arrow_layout;
      // Assigned to a LinearLayout variable, so the view under iv_arrow_layout must be a
      // LinearLayout or the assignment throws ClassCastException.
      LinearLayout ivArrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowLayout == null) {
        break missingId;
      }

      id = R.id.ll_index_area;
      LinearLayout llIndexArea = ViewBindings.findChildViewById(rootView, id);
      if (llIndexArea == null) {
        break missingId;
      }

      id = R.id.rl_tender_info;
      RelativeLayout rlTenderInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlTenderInfo == null) {
        break missingId;
      }

      // Runs only after all twenty lookups returned non-null. The root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new FragmentPankouInfoBinding((LinearLayout) rootView, fragmentIndexPankouDealvalueTitle,
          fragmentIndexPankouDealvalueValue, fragmentIndexPankouLmrTitle,
          fragmentIndexPankouLmrValue, fragmentIndexPankouMaxheightTitle,
          fragmentIndexPankouMaxheightValue, fragmentIndexPankouMaxlowTitle,
          fragmentIndexPankouMaxlowValue, fragmentIndexPankouNow, fragmentIndexPankouOpenTitle,
          fragmentIndexPankouOpenValue, fragmentIndexPankouTurnoverRateTitle,
          fragmentIndexPankouTurnoverRateValue, fragmentIndexPankouUp, fragmentIndexPankouUppercent,
          imgStopFlag, ivArrow, ivArrowLayout, llIndexArea, rlTenderInfo);
    }
    // Example: if the first sixteen lookups succeed and iv_arrow is absent, id is R.id.iv_arrow,
    // and the message ends with id/iv_arrow. getResourceName throws Resources.NotFoundException
    // instead if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
