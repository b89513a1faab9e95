/*
 * Wraps the views of the hx_hangqing_us_etf_item layout in typed final fields, so callers avoid
 * repeated id lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * finds each required child once, wraps three of them in nested row bindings, and throws with the
 * resource name of the first id that is absent. The root must be a HangQingUSEtfItem, because bind
 * casts it and getRoot returns that type.
 */
package com.evtanix.hq.ui.controller.us.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.ui.controller.us.view.HangQingUSEtfItem;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxHangqingUsEtfItemBinding implements ViewBinding {

  /**
   * Kept private and exposed only through getRoot, typed as the custom item view rather than a
   * plain View.
   */
  @NonNull
  private final HangQingUSEtfItem rootView;

  /**
   * The three bankuai entries hold nested MeiguEtfBankuaiItemBinding objects rather than views, so
   * their children are reached one level deeper, through that binding's own fields.
   */
  @NonNull
  public final MeiguEtfBankuaiItemBinding bankuaiFirst;

  @NonNull
  public final LinearLayout bankuaiLayout;

  @NonNull
  public final MeiguEtfBankuaiItemBinding bankuaiSecond;

  @NonNull
  public final MeiguEtfBankuaiItemBinding bankuaiThird;

  @NonNull
  public final HXUIView divideBottom;

  @NonNull
  public final HXUIImageView etfExplain;

  @NonNull
  public final HXUITextView etfTitle;

  @NonNull
  public final ImageView expandFlag;

  @NonNull
  public final RelativeLayout expandLayout;

  @NonNull
  public final HXUIImageView moreFlag;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final HXUITextView moreText;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private HxHangqingUsEtfItemBinding(@NonNull HangQingUSEtfItem rootView,
      @NonNull MeiguEtfBankuaiItemBinding bankuaiFirst, @NonNull LinearLayout bankuaiLayout,
      @NonNull MeiguEtfBankuaiItemBinding bankuaiSecond,
      @NonNull MeiguEtfBankuaiItemBinding bankuaiThird, @NonNull HXUIView divideBottom,
      @NonNull HXUIImageView etfExplain, @NonNull HXUITextView etfTitle,
      @NonNull ImageView expandFlag, @NonNull RelativeLayout expandLayout,
      @NonNull HXUIImageView moreFlag, @NonNull LinearLayout moreLayout,
      @NonNull HXUITextView moreText) {
    this.rootView = rootView;
    this.bankuaiFirst = bankuaiFirst;
    this.bankuaiLayout = bankuaiLayout;
    this.bankuaiSecond = bankuaiSecond;
    this.bankuaiThird = bankuaiThird;
    this.divideBottom = divideBottom;
    this.etfExplain = etfExplain;
    this.etfTitle = etfTitle;
    this.expandFlag = expandFlag;
    this.expandLayout = expandLayout;
    this.moreFlag = moreFlag;
    this.moreLayout = moreLayout;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public HangQingUSEtfItem getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingUsEtfItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingUsEtfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true LayoutInflater returns the
    // parent instead of the inflated layout, and bind would then cast the wrong view; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.hx_hangqing_us_etf_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingUsEtfItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw below with id still holding the missing view's id.
    missingId: {
      id = R.id.bankuai_first;
      View bankuaiFirst = rootView.findViewById(id);
      if (bankuaiFirst == null) {
        break missingId;
      }
      // The found view is wrapped at once, so if bankuai_second is missing, id is left at
      // R.id.bankuai_second and this first nested binding is simply dropped.
      MeiguEtfBankuaiItemBinding bankuaiFirstBinding = MeiguEtfBankuaiItemBinding.bind(bankuaiFirst);

      id = R.id.bankuai_layout;
      LinearLayout bankuaiLayout = rootView.findViewById(id);
      if (bankuaiLayout == null) {
        break missingId;
      }

      id = R.id.bankuai_second;
      View bankuaiSecond = rootView.findViewById(id);
      if (bankuaiSecond == null) {
        break missingId;
      }
      MeiguEtfBankuaiItemBinding bankuaiSecondBinding = MeiguEtfBankuaiItemBinding.bind(bankuaiSecond);

      id = R.id.bankuai_third;
      View bankuaiThird = rootView.findViewById(id);
      if (bankuaiThird == null) {
        break missingId;
      }
      MeiguEtfBankuaiItemBinding bankuaiThirdBinding = MeiguEtfBankuaiItemBinding.bind(bankuaiThird);

      id = R.id.divide_bottom;
      HXUIView divideBottom = rootView.findViewById(id);
      if (divideBottom == null) {
        break missingId;
      }

      id = R.id.etf_explain;
      HXUIImageView etfExplain = rootView.findViewById(id);
      if (etfExplain == null) {
        break missingId;
      }

      id = R.id.etf_title;
      HXUITextView etfTitle = rootView.findViewById(id);
      if (etfTitle == null) {
        break missingId;
      }

      id = R.id.expand_flag;
      ImageView expandFlag = rootView.findViewById(id);
      if (expandFlag == null) {
        break missingId;
      }

      id = R.id.expand_layout;
      RelativeLayout expandLayout = rootView.findViewById(id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.more_flag;
      HXUIImageView moreFlag = rootView.findViewById(id);
      if (moreFlag == null) {
        break missingId;
      }

      id = R.id.more_layout;
      LinearLayout moreLayout = rootView.findViewById(id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.more_text;
      HXUITextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a HangQingUSEtfItem, and it
      // runs only after every child was found.
      return new HxHangqingUsEtfItemBinding((HangQingUSEtfItem) rootView, bankuaiFirstBinding,
          bankuaiLayout, bankuaiSecondBinding, bankuaiThirdBinding, divideBottom, etfExplain,
          etfTitle, expandFlag, expandLayout, moreFlag, moreLayout, moreText);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message names
    // the entry, for example one ending in id/more_text when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
