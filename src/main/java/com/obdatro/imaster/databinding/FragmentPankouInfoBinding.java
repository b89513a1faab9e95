/*
 * Binds the fragment_pankou_info layout, whose root is a LinearLayout, to twenty final fields.
 * Seven are typed TextView, eight TextMarqueeView, two ImageView, two LinearLayout and one
 * RelativeLayout. Control always passes through bind, whether the caller uses an inflate overload
 * or hands in a tree it already has. bind resolves each child once by id in a set order and casts
 * the root only after that, so a binding either holds every view or is never created. Callers then
 * read or update the views through the fields without further lookups.
 */
package com.obdatro.imaster.databinding;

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

import com.obdatro.imaster.R;
import com.jalvirex.android.quotation.views.TextMarqueeView;

public final class FragmentPankouInfoBinding implements ViewBinding {
  /**
   * The root LinearLayout, reachable only through getRoot; it is the view bind received, narrowed
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentIndexPankouDealvalueTitle;

  /**
   * Typed as TextMarqueeView, so bind's cast requires the layout to declare that class, or a
   * subclass of it, at this id.
   */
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

  @NonNull
  public final TextMarqueeView fragmentIndexPankouUp;

  @NonNull
  public final TextMarqueeView fragmentIndexPankouUppercent;

  @NonNull
  public final ImageView imgStopFlag;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout ivArrowLayout;

  /**
   * Container views such as this LinearLayout and rlTenderInfo are required just like the leaf
   * views inside them; no id in this binding is optional.
   */
  @NonNull
  public final LinearLayout llIndexArea;

  @NonNull
  public final RelativeLayout rlTenderInfo;

  /**
   * Receives the views bind has already found, in the same order as the fields. It only stores
   * them and runs no checks of its own.
   */
  private FragmentPankouInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentIndexPankouDealvalueTitle,
      @NonNull TextMarqueeView fragmentIndexPankouDealvalueValue,
      @NonNull TextView fragmentIndexPankouLmrTitle,
      @NonNull TextMarqueeView fragmentIndexPankouLmrValue,
      @NonNull TextView fragmentIndexPankouMaxheightTitle,
      @NonNull TextMarqueeView fragmentIndexPankouMaxheightValue,
      @NonNull TextView fragmentIndexPankouMaxlowTitle,
      @NonNull TextMarqueeView fragmentIndexPankouMaxlowValue, @NonNull TextView fragmentIndexPankouNow,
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
    // Returns the exact LinearLayout that bind was given, whose descendants are the views every
    // field points into.
    return rootView;
  }

  @NonNull
  public static FragmentPankouInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the caller to add the root to a
    // container later.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_pankou_info against an optional parent. A non-null parent supplies layout
   * params for the root, and attachToParent true then adds the root as that parent's last child.
   */
  @NonNull
  public static FragmentPankouInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is fixed at false, because true would make it return
    // the parent instead of the new root, which bind would then search and cast to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_pankou_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be the layout's root LinearLayout itself, not a parent of it. Its
   * children would still be found, but the root cast at the end would fail.
   */
  @NonNull
  public static FragmentPankouInfoBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    // Breaking out of this block skips the return and leaves id set to the lookup that failed,
    // which is all the code after the block uses.
    missingId: {
      // This is the first id checked, so if it and any later ids are missing, only this one is
      // reported.
      id = R.id.fragment_index_pankou_dealvalue_title;
      TextView fragmentIndexPankouDealvalueTitle = (TextView) rootView.findViewById(id);
      if (fragmentIndexPankouDealvalueTitle == null) {
        break missingId;
      }

      id = R.id.fragment_index_pankou_dealvalue_value;
      // If a view of a different class sits under this id, the cast throws ClassCastException
      // before the null check is reached.
      TextMarqueeView fragmentIndexPankouDealvalueValue = (TextMarqueeView) rootView.findViewById(id);
      if (fragmentIndexPankouDealvalueValue == null) {
        break missingId;
      }

      id = R.id.fragment_index_pankou_lmr_title;
      TextView fragmentIndexPankouLmrTitle = (TextView) rootView.findViewById(id);
      if (fragmentIndexPankouLmrTitle == null) {
        break missingId;
      }

      id = R.id.fragment_index_pankou_lmr_value;
      TextMarqueeView fragmentIndexPankouLmrValue = (TextMarqueeView) rootView.findViewById(id);
      if (fragmentIndexPankouLmrValue == null) {
        break missingId;
      }

      id = R.id.fragment_index_pankou_maxheight_title;
      TextView fragmentIndexPankouMaxheightTitle = (TextView) rootView.findViewById(id);
      if (fragmentIndexPankouMaxheightTitle == null) {
        break missingId;
      }

      id = R.id.fragment_index_pankou_maxheight_value;
      TextMarqueeView fragmentIndexPankouMaxheightValue = (TextMarqueeView) rootView.findViewById(id);
      if (fragmentIndexPankouMaxheightValue == null) {
        break missingId;
      }

      id = R.id.fragment_index_pankou_maxlow_title;
      TextView fragmentIndexPankouMaxlowTitle = (TextView) rootView.findViewById(id);
      if (fragmentIndexPankouMaxlowTitle == null) {
        break missingId;
      }

      id = R.id.fragment_index_pankou_maxlow_value;
      TextMarqueeView fragmentIndexPankouMaxlowValue = (TextMarqueeView) rootView.findViewById(id);
      if (fragmentIndexPankouMaxlowValue == null) {
        break missingId;
      }

      id = R.id.fragment_index_pankou_now;
      TextView fragmentIndexPankouNow = (TextView) rootView.findViewById(id);
      if (fragmentIndexPankouNow == null) {
        break missingId;
      }

      id = R.id.fragment_index_pankou_open_title;
      TextView fragmentIndexPankouOpenTitle = (TextView) rootView.findViewById(id);
      if (fragmentIndexPankouOpenTitle == null) {
        break missingId;
      }

      id = R.id.fragment_index_pankou_open_value;
      TextMarqueeView fragmentIndexPankouOpenValue = (TextMarqueeView) rootView.findViewById(id);
      if (fragmentIndexPankouOpenValue == null) {
        break missingId;
      }

      id = R.id.fragment_index_pankou_turnover_rate_title;
      TextView fragmentIndexPankouTurnoverRateTitle = (TextView) rootView.findViewById(id);
      if (fragmentIndexPankouTurnoverRateTitle == null) {
        break missingId;
      }

      id = R.id.fragment_index_pankou_turnover_rate_value;
      TextMarqueeView fragmentIndexPankouTurnoverRateValue = (TextMarqueeView) rootView.findViewById(id);
      if (fragmentIndexPankouTurnoverRateValue == null) {
        break missingId;
      }

      id = R.id.fragment_index_pankou_up;
      TextMarqueeView fragmentIndexPankouUp = (TextMarqueeView) rootView.findViewById(id);
      if (fragmentIndexPankouUp == null) {
        break missingId;
      }

      id = R.id.fragment_index_pankou_uppercent;
      TextMarqueeView fragmentIndexPankouUppercent = (TextMarqueeView) rootView.findViewById(id);
      if (fragmentIndexPankouUppercent == null) {
        break missingId;
      }

      // Example: if img_stop_flag is missing, the fifteen lookups above succeed, the break fires
      // here with id equal to R.id.img_stop_flag, and the remaining four ids are never searched.
      id = R.id.img_stop_flag;
      ImageView imgStopFlag = (ImageView) rootView.findViewById(id);
      if (imgStopFlag == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_arrow_layout;
      LinearLayout ivArrowLayout = (LinearLayout) rootView.findViewById(id);
      if (ivArrowLayout == null) {
        break missingId;
      }

      id = R.id.ll_index_area;
      LinearLayout llIndexArea = (LinearLayout) rootView.findViewById(id);
      if (llIndexArea == null) {
        break missingId;
      }

      id = R.id.rl_tender_info;
      RelativeLayout rlTenderInfo = (RelativeLayout) rootView.findViewById(id);
      if (rlTenderInfo == null) {
        break missingId;
      }

      // Reached only with all twenty children non-null. The root cast happens last, so a wrong
      // root type is reported only after every child lookup has passed.
      return new FragmentPankouInfoBinding((LinearLayout) rootView,
          fragmentIndexPankouDealvalueTitle, fragmentIndexPankouDealvalueValue,
          fragmentIndexPankouLmrTitle, fragmentIndexPankouLmrValue,
          fragmentIndexPankouMaxheightTitle, fragmentIndexPankouMaxheightValue,
          fragmentIndexPankouMaxlowTitle, fragmentIndexPankouMaxlowValue, fragmentIndexPankouNow,
          fragmentIndexPankouOpenTitle, fragmentIndexPankouOpenValue,
          fragmentIndexPankouTurnoverRateTitle, fragmentIndexPankouTurnoverRateValue,
          fragmentIndexPankouUp, fragmentIndexPankouUppercent, imgStopFlag, ivArrow, ivArrowLayout,
          llIndexArea, rlTenderInfo);
    }
    // Converts the failing integer id into its package:type/entry resource name, so the message
    // points at a named entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind with an exception rather than a null result, so no half-filled binding can escape.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
