/*
 * Binds the meigu_etf_bankuai_layout tree, rooted at a MeiGuETFBanKuaiLayout, to nine plain views
 * plus three nested MeiguEtfBankuaiItemBinding objects for the bankuai_first, bankuai_second and
 * bankuai_third children. Both inflate overloads inflate without attaching, optionally add the
 * root to the parent, and finish in bind. bind resolves each id in a fixed order and hands each of
 * the three children to MeiguEtfBankuaiItemBinding.bind as soon as it is found. A missing view at
 * either level aborts with a NullPointerException, so a constructed binding never holds a null.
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

import com.evtanix.hq.ui.controller.us.meigu.MeiGuETFBanKuaiLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class MeiguEtfBankuaiLayoutBinding implements ViewBinding {
  @NonNull
  private final MeiGuETFBanKuaiLayout rootView;

  /**
   * Nested binding over the bankuai_first child. Its text views are reached as
   * bankuaiFirst.bankuaiName and so on, and its getRoot returns that child view.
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

  private MeiguEtfBankuaiLayoutBinding(@NonNull MeiGuETFBanKuaiLayout rootView,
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
  public MeiGuETFBanKuaiLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeiguEtfBankuaiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false flag, so the root is returned detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeiguEtfBankuaiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true, so the parent only supplies layout params;
    // a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.meigu_etf_bankuai_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeiguEtfBankuaiLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bankuai_first;
      // Fetched as a plain View, because the nested bind does its own lookups and casts this child
      // to MeiGuETFBankuaiItem.
      View bankuaiFirst = rootView.findViewById(id);
      if (bankuaiFirst == null) {
        break missingId;
      }
      // The nested bind runs before any later id is checked. A child missing one of its own four
      // views therefore throws with that inner id, even if, say, more_text is absent too.
      MeiguEtfBankuaiItemBinding binding_bankuaiFirst = MeiguEtfBankuaiItemBinding.bind(bankuaiFirst);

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
      MeiguEtfBankuaiItemBinding binding_bankuaiSecond = MeiguEtfBankuaiItemBinding.bind(bankuaiSecond);

      id = R.id.bankuai_third;
      View bankuaiThird = rootView.findViewById(id);
      if (bankuaiThird == null) {
        break missingId;
      }
      MeiguEtfBankuaiItemBinding binding_bankuaiThird = MeiguEtfBankuaiItemBinding.bind(bankuaiThird);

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

      // A root that is not a MeiGuETFBanKuaiLayout throws ClassCastException here, after all
      // twelve lookups have succeeded.
      return new MeiguEtfBankuaiLayoutBinding((MeiGuETFBanKuaiLayout) rootView, binding_bankuaiFirst,
          bankuaiLayout, binding_bankuaiSecond, binding_bankuaiThird, divideBottom, etfExplain,
          etfTitle, expandFlag, expandLayout, moreFlag, moreLayout, moreText);
    }
    // Only a missing top-level id reaches this point. For example, if etf_title is absent, id is
    // R.id.etf_title, because every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
