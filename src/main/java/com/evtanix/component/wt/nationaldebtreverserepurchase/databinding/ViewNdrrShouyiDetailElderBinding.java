/*
 * Binds the view_ndrr_shouyi_detail_elder layout to typed fields. The inflate overloads create the
 * view tree and pass its root to bind. bind looks up twenty-two child views by resource id and
 * hands them, with the root cast to GuoZhaiShouyiDetailView, to the private constructor. The
 * constructor is private and bind returns only after every lookup succeeds, so each public field
 * of a returned instance refers to a view found in that tree. The fields are final, so a binding
 * stays tied to the one tree it was built from, and another tree needs a new call to bind or
 * inflate.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase.GuoZhaiShouyiDetailView;
import com.evtanix.plat.android.R;

public final class ViewNdrrShouyiDetailElderBinding implements ViewBinding {
  /**
   * Held as GuoZhaiShouyiDetailView rather than View, so getRoot can return that subtype and
   * callers reach its own methods without casting.
   */
  @NonNull
  private final GuoZhaiShouyiDetailView rootView;

  @NonNull
  public final TextView cankaoShouxufei;

  @NonNull
  public final TextView daoqishouyi;

  @NonNull
  public final TextView daoqishouyiMoney;

  /**
   * Typed RelativeLayout, like nianhuashouyilvHelp; bind throws ClassCastException when assigning
   * the lookup result if the view with this id is of another class.
   */
  @NonNull
  public final RelativeLayout guozhaiShouyiHelp;

  @NonNull
  public final TextView help;

  @NonNull
  public final TextView jixiDays;

  @NonNull
  public final TextView jixiDaysText;

  @NonNull
  public final View middleLine;

  @NonNull
  public final View middleLine2;

  @NonNull
  public final TextView nianhualvDetail;

  @NonNull
  public final TextView nianhuashouyilv;

  @NonNull
  public final RelativeLayout nianhuashouyilvHelp;

  @NonNull
  public final TextView nianhuashouyilvPercent;

  @NonNull
  public final TextView realNianhuashouyilv;

  @NonNull
  public final TextView realNianhuashouyilvPercent;

  @NonNull
  public final TextView shouxufeiMoney;

  @NonNull
  public final TextView shouyiDetail;

  @NonNull
  public final TextView shouyiDetailTitle;

  @NonNull
  public final TextView yuqiShouyi;

  @NonNull
  public final TextView yuqiShouyiMoney;

  @NonNull
  public final TextView zhanyongDays;

  @NonNull
  public final TextView zhanyongDaysText;

  /**
   * Private, so bind is the only way to build an instance; it stores each argument unchanged and
   * checks nothing, relying on bind having found every view first.
   */
  private ViewNdrrShouyiDetailElderBinding(@NonNull GuoZhaiShouyiDetailView rootView,
      @NonNull TextView cankaoShouxufei, @NonNull TextView daoqishouyi,
      @NonNull TextView daoqishouyiMoney, @NonNull RelativeLayout guozhaiShouyiHelp,
      @NonNull TextView help, @NonNull TextView jixiDays, @NonNull TextView jixiDaysText,
      @NonNull View middleLine, @NonNull View middleLine2, @NonNull TextView nianhualvDetail,
      @NonNull TextView nianhuashouyilv, @NonNull RelativeLayout nianhuashouyilvHelp,
      @NonNull TextView nianhuashouyilvPercent, @NonNull TextView realNianhuashouyilv,
      @NonNull TextView realNianhuashouyilvPercent, @NonNull TextView shouxufeiMoney,
      @NonNull TextView shouyiDetail, @NonNull TextView shouyiDetailTitle,
      @NonNull TextView yuqiShouyi, @NonNull TextView yuqiShouyiMoney,
      @NonNull TextView zhanyongDays, @NonNull TextView zhanyongDaysText) {
    this.rootView = rootView;
    this.cankaoShouxufei = cankaoShouxufei;
    this.daoqishouyi = daoqishouyi;
    this.daoqishouyiMoney = daoqishouyiMoney;
    this.guozhaiShouyiHelp = guozhaiShouyiHelp;
    this.help = help;
    this.jixiDays = jixiDays;
    this.jixiDaysText = jixiDaysText;
    this.middleLine = middleLine;
    this.middleLine2 = middleLine2;
    this.nianhualvDetail = nianhualvDetail;
    this.nianhuashouyilv = nianhuashouyilv;
    this.nianhuashouyilvHelp = nianhuashouyilvHelp;
    this.nianhuashouyilvPercent = nianhuashouyilvPercent;
    this.realNianhuashouyilv = realNianhuashouyilv;
    this.realNianhuashouyilvPercent = realNianhuashouyilvPercent;
    this.shouxufeiMoney = shouxufeiMoney;
    this.shouyiDetail = shouyiDetail;
    this.shouyiDetailTitle = shouyiDetailTitle;
    this.yuqiShouyi = yuqiShouyi;
    this.yuqiShouyiMoney = yuqiShouyiMoney;
    this.zhanyongDays = zhanyongDays;
    this.zhanyongDaysText = zhanyongDaysText;
  }

  /**
   * Returns the same object that was passed to bind, which for the inflate overloads is the root
   * they just inflated.
   */
  @Override
  @NonNull
  public GuoZhaiShouyiDetailView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no parent-derived layout params and the
   * caller must add it to a container itself.
   */
  @NonNull
  public static ViewNdrrShouyiDetailElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false so that the returned view is the layout root, not
   * the parent, and bind can search under it; passing parent still lets the inflater build layout
   * params from it.
   */
  @NonNull
  public static ViewNdrrShouyiDetailElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ndrr_shouyi_detail_elder, parent, false);
    // With attachToParent true, parent must be non-null, or parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in a fixed order and stops at the first missing one; every lookup must
   * succeed before the constructor runs, so a partly bound object is never returned.
   */
  @NonNull
  public static ViewNdrrShouyiDetailElderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so the code after
    // the block runs only when a view is missing.
    missingId: {
      // id is reassigned before every lookup so that after a break it still holds the id that
      // failed. For example, if cankao_shouxufei and daoqishouyi are found but daoqishouyi_money
      // is not, id is left at R.id.daoqishouyi_money and the nineteen later ids are never looked
      // up.
      id = R.id.cankao_shouxufei;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when nothing matches.
      TextView cankaoShouxufei = ViewBindings.findChildViewById(rootView, id);
      if (cankaoShouxufei == null) {
        break missingId;
      }

      id = R.id.daoqishouyi;
      TextView daoqishouyi = ViewBindings.findChildViewById(rootView, id);
      if (daoqishouyi == null) {
        break missingId;
      }

      id = R.id.daoqishouyi_money;
      TextView daoqishouyiMoney = ViewBindings.findChildViewById(rootView, id);
      if (daoqishouyiMoney == null) {
        break missingId;
      }

      id = R.id.guozhai_shouyi_help;
      RelativeLayout guozhaiShouyiHelp = ViewBindings.findChildViewById(rootView, id);
      if (guozhaiShouyiHelp == null) {
        break missingId;
      }

      id = R.id.help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.jixi_days;
      TextView jixiDays = ViewBindings.findChildViewById(rootView, id);
      if (jixiDays == null) {
        break missingId;
      }

      id = R.id.jixi_days_text;
      TextView jixiDaysText = ViewBindings.findChildViewById(rootView, id);
      if (jixiDaysText == null) {
        break missingId;
      }

      id = R.id.middle_line;
      View middleLine = ViewBindings.findChildViewById(rootView, id);
      if (middleLine == null) {
        break missingId;
      }

      id = R.id.middle_line2;
      View middleLine2 = ViewBindings.findChildViewById(rootView, id);
      if (middleLine2 == null) {
        break missingId;
      }

      id = R.id.nianhualv_detail;
      TextView nianhualvDetail = ViewBindings.findChildViewById(rootView, id);
      if (nianhualvDetail == null) {
        break missingId;
      }

      id = R.id.nianhuashouyilv;
      TextView nianhuashouyilv = ViewBindings.findChildViewById(rootView, id);
      if (nianhuashouyilv == null) {
        break missingId;
      }

      id = R.id.nianhuashouyilv_help;
      RelativeLayout nianhuashouyilvHelp = ViewBindings.findChildViewById(rootView, id);
      if (nianhuashouyilvHelp == null) {
        break missingId;
      }

      id = R.id.nianhuashouyilv_percent;
      TextView nianhuashouyilvPercent = ViewBindings.findChildViewById(rootView, id);
      if (nianhuashouyilvPercent == null) {
        break missingId;
      }

      id = R.id.real_nianhuashouyilv;
      TextView realNianhuashouyilv = ViewBindings.findChildViewById(rootView, id);
      if (realNianhuashouyilv == null) {
        break missingId;
      }

      id = R.id.real_nianhuashouyilv_percent;
      TextView realNianhuashouyilvPercent = ViewBindings.findChildViewById(rootView, id);
      if (realNianhuashouyilvPercent == null) {
        break missingId;
      }

      id = R.id.shouxufei_money;
      TextView shouxufeiMoney = ViewBindings.findChildViewById(rootView, id);
      if (shouxufeiMoney == null) {
        break missingId;
      }

      id = R.id.shouyi_detail;
      TextView shouyiDetail = ViewBindings.findChildViewById(rootView, id);
      if (shouyiDetail == null) {
        break missingId;
      }

      id = R.id.shouyi_detail_title;
      TextView shouyiDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (shouyiDetailTitle == null) {
        break missingId;
      }

      id = R.id.yuqi_shouyi;
      TextView yuqiShouyi = ViewBindings.findChildViewById(rootView, id);
      if (yuqiShouyi == null) {
        break missingId;
      }

      id = R.id.yuqi_shouyi_money;
      TextView yuqiShouyiMoney = ViewBindings.findChildViewById(rootView, id);
      if (yuqiShouyiMoney == null) {
        break missingId;
      }

      id = R.id.zhanyong_days;
      TextView zhanyongDays = ViewBindings.findChildViewById(rootView, id);
      if (zhanyongDays == null) {
        break missingId;
      }

      id = R.id.zhanyong_days_text;
      TextView zhanyongDaysText = ViewBindings.findChildViewById(rootView, id);
      if (zhanyongDaysText == null) {
        break missingId;
      }

      // The root's type is not checked until here: a root of any other class can pass every lookup
      // and still fail at this cast with ClassCastException.
      return new ViewNdrrShouyiDetailElderBinding((GuoZhaiShouyiDetailView) rootView,
          cankaoShouxufei, daoqishouyi, daoqishouyiMoney, guozhaiShouyiHelp, help, jixiDays,
          jixiDaysText, middleLine, middleLine2, nianhualvDetail, nianhuashouyilv,
          nianhuashouyilvHelp, nianhuashouyilvPercent, realNianhuashouyilv,
          realNianhuashouyilvPercent, shouxufeiMoney, shouyiDetail, shouyiDetailTitle, yuqiShouyi,
          yuqiShouyiMoney, zhanyongDays, zhanyongDaysText);
    }
    // getResourceName turns the int id back into its package:type/name form so the message names
    // the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never need to
    // null-check the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
