/*
 * Wraps an inflated fragment_other_stock_layout view tree whose root is a ScrollView, and exposes
 * its named children as final fields: four RelativeLayout containers and twenty-five TextViews.
 * Both inflate overloads end in bind. bind looks up every child by id once, in a fixed order. It
 * either builds the binding from all of them or throws, naming the first id it could not find.
 * After construction nothing is looked up again, so callers read the fields directly, and every
 * reference stays tied to the tree that was bound.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;

public final class FragmentOtherStockLayoutBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot. The cast that produced it in bind throws
   * ClassCastException if the layout root is anything other than a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is final and is set once by the private constructor. After bind returns
   * it is never null and cannot be swapped for another view.
   */
  @NonNull
  public final RelativeLayout cdrStockContainerRl;

  @NonNull
  public final TextView cdrStockTv;

  @NonNull
  public final TextView cxcLayoutTv;

  @NonNull
  public final TextView cybStockTv;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final TextView gpgsLayoutTv;

  @NonNull
  public final TextView hsStockExchangeTv;

  @NonNull
  public final TextView jccLayoutTv;

  @NonNull
  public final TextView jhjjLayoutTv;

  @NonNull
  public final TextView lwjtsLayoutTv;

  @NonNull
  public final TextView lxjjLayoutTv;

  @NonNull
  public final RelativeLayout quitStockContainerRl;

  @NonNull
  public final TextView quitStockNumTv;

  @NonNull
  public final TextView quitStockTv;

  @NonNull
  public final RelativeLayout riskStockContainerRl;

  @NonNull
  public final TextView riskStockNumTv;

  @NonNull
  public final TextView riskStockTv;

  @NonNull
  public final RelativeLayout riskSzContainerRl;

  @NonNull
  public final TextView riskSzNumTv;

  @NonNull
  public final TextView riskSzTv;

  @NonNull
  public final TextView sbzsLayoutTv;

  @NonNull
  public final TextView scgpLayoutTv;

  @NonNull
  public final TextView shStockExchangeTv;

  @NonNull
  public final TextView shszStockTv;

  @NonNull
  public final TextView szStockExchangeTv;

  @NonNull
  public final TextView yxgLayoutTv;

  @NonNull
  public final TextView zfLayoutTv;

  @NonNull
  public final TextView zsjyLayoutTv;

  @NonNull
  public final TextView zxbStockTv;

  /**
   * Private, so an instance can only come from bind. By the time bind calls here, it has already
   * checked every child argument against null.
   */
  private FragmentOtherStockLayoutBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout cdrStockContainerRl, @NonNull TextView cdrStockTv,
      @NonNull TextView cxcLayoutTv, @NonNull TextView cybStockTv, @NonNull TextView emptyTv,
      @NonNull TextView gpgsLayoutTv, @NonNull TextView hsStockExchangeTv,
      @NonNull TextView jccLayoutTv, @NonNull TextView jhjjLayoutTv, @NonNull TextView lwjtsLayoutTv,
      @NonNull TextView lxjjLayoutTv, @NonNull RelativeLayout quitStockContainerRl,
      @NonNull TextView quitStockNumTv, @NonNull TextView quitStockTv,
      @NonNull RelativeLayout riskStockContainerRl, @NonNull TextView riskStockNumTv,
      @NonNull TextView riskStockTv, @NonNull RelativeLayout riskSzContainerRl,
      @NonNull TextView riskSzNumTv, @NonNull TextView riskSzTv, @NonNull TextView sbzsLayoutTv,
      @NonNull TextView scgpLayoutTv, @NonNull TextView shStockExchangeTv,
      @NonNull TextView shszStockTv, @NonNull TextView szStockExchangeTv,
      @NonNull TextView yxgLayoutTv, @NonNull TextView zfLayoutTv, @NonNull TextView zsjyLayoutTv,
      @NonNull TextView zxbStockTv) {
    this.rootView = rootView;
    this.cdrStockContainerRl = cdrStockContainerRl;
    this.cdrStockTv = cdrStockTv;
    this.cxcLayoutTv = cxcLayoutTv;
    this.cybStockTv = cybStockTv;
    this.emptyTv = emptyTv;
    this.gpgsLayoutTv = gpgsLayoutTv;
    this.hsStockExchangeTv = hsStockExchangeTv;
    this.jccLayoutTv = jccLayoutTv;
    this.jhjjLayoutTv = jhjjLayoutTv;
    this.lwjtsLayoutTv = lwjtsLayoutTv;
    this.lxjjLayoutTv = lxjjLayoutTv;
    this.quitStockContainerRl = quitStockContainerRl;
    this.quitStockNumTv = quitStockNumTv;
    this.quitStockTv = quitStockTv;
    this.riskStockContainerRl = riskStockContainerRl;
    this.riskStockNumTv = riskStockNumTv;
    this.riskStockTv = riskStockTv;
    this.riskSzContainerRl = riskSzContainerRl;
    this.riskSzNumTv = riskSzNumTv;
    this.riskSzTv = riskSzTv;
    this.sbzsLayoutTv = sbzsLayoutTv;
    this.scgpLayoutTv = scgpLayoutTv;
    this.shStockExchangeTv = shStockExchangeTv;
    this.shszStockTv = shszStockTv;
    this.szStockExchangeTv = szStockExchangeTv;
    this.yxgLayoutTv = yxgLayoutTv;
    this.zfLayoutTv = zfLayoutTv;
    this.zsjyLayoutTv = zsjyLayoutTv;
    this.zxbStockTv = zxbStockTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. With a null parent, the inflater
   * creates no layout params for the root from its layout width and height attributes.
   */
  @NonNull
  public static FragmentOtherStockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is still used to build the root's layout params even when attachToParent is
   * false. If attachToParent is true, parent must be non-null, or the addView call throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentOtherStockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false here so that it returns the layout root rather
    // than the parent. With true it would return parent, and bind would then search the parent and
    // try to cast it to ScrollView.
    View root = inflater.inflate(R.layout.fragment_other_stock_layout, parent, false);
    // Adding the root by hand after inflation attaches it to the parent while root still points at
    // the inflated ScrollView that bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view that is already inflated and searches it and its descendants with findViewById;
   * it inflates nothing itself.
   */
  @NonNull
  public static FragmentOtherStockLayoutBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below with one break.
    // Locals declared inside are out of scope there, and only a full set of successful lookups
    // reaches the return.
    missingId: {
      // Lookups run in declaration order. When several ids are missing, the exception names the
      // earliest one in this sequence, so cdr_stock_container_rl is reported ahead of any
      // TextView.
      id = R.id.cdr_stock_container_rl;
      // If a view with this id exists but is not a RelativeLayout, the cast throws
      // ClassCastException instead of the missing-view error.
      RelativeLayout cdrStockContainerRl = (RelativeLayout) rootView.findViewById(id);
      if (cdrStockContainerRl == null) {
        break missingId;
      }

      id = R.id.cdr_stock_tv;
      TextView cdrStockTv = (TextView) rootView.findViewById(id);
      if (cdrStockTv == null) {
        break missingId;
      }

      id = R.id.cxc_layout_tv;
      TextView cxcLayoutTv = (TextView) rootView.findViewById(id);
      if (cxcLayoutTv == null) {
        break missingId;
      }

      id = R.id.cyb_stock_tv;
      TextView cybStockTv = (TextView) rootView.findViewById(id);
      if (cybStockTv == null) {
        break missingId;
      }

      // Example: if only empty_tv is absent, the four lookups above succeed, the break fires here
      // with id holding R.id.empty_tv, and the message ends with that id's resource name.
      id = R.id.empty_tv;
      TextView emptyTv = (TextView) rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.gpgs_layout_tv;
      TextView gpgsLayoutTv = (TextView) rootView.findViewById(id);
      if (gpgsLayoutTv == null) {
        break missingId;
      }

      id = R.id.hs_stock_exchange_tv;
      TextView hsStockExchangeTv = (TextView) rootView.findViewById(id);
      if (hsStockExchangeTv == null) {
        break missingId;
      }

      id = R.id.jcc_layout_tv;
      TextView jccLayoutTv = (TextView) rootView.findViewById(id);
      if (jccLayoutTv == null) {
        break missingId;
      }

      id = R.id.jhjj_layout_tv;
      TextView jhjjLayoutTv = (TextView) rootView.findViewById(id);
      if (jhjjLayoutTv == null) {
        break missingId;
      }

      id = R.id.lwjts_layout_tv;
      TextView lwjtsLayoutTv = (TextView) rootView.findViewById(id);
      if (lwjtsLayoutTv == null) {
        break missingId;
      }

      id = R.id.lxjj_layout_tv;
      TextView lxjjLayoutTv = (TextView) rootView.findViewById(id);
      if (lxjjLayoutTv == null) {
        break missingId;
      }

      id = R.id.quit_stock_container_rl;
      RelativeLayout quitStockContainerRl = (RelativeLayout) rootView.findViewById(id);
      if (quitStockContainerRl == null) {
        break missingId;
      }

      id = R.id.quit_stock_num_tv;
      TextView quitStockNumTv = (TextView) rootView.findViewById(id);
      if (quitStockNumTv == null) {
        break missingId;
      }

      id = R.id.quit_stock_tv;
      TextView quitStockTv = (TextView) rootView.findViewById(id);
      if (quitStockTv == null) {
        break missingId;
      }

      id = R.id.risk_stock_container_rl;
      RelativeLayout riskStockContainerRl = (RelativeLayout) rootView.findViewById(id);
      if (riskStockContainerRl == null) {
        break missingId;
      }

      id = R.id.risk_stock_num_tv;
      TextView riskStockNumTv = (TextView) rootView.findViewById(id);
      if (riskStockNumTv == null) {
        break missingId;
      }

      id = R.id.risk_stock_tv;
      TextView riskStockTv = (TextView) rootView.findViewById(id);
      if (riskStockTv == null) {
        break missingId;
      }

      id = R.id.risk_sz_container_rl;
      RelativeLayout riskSzContainerRl = (RelativeLayout) rootView.findViewById(id);
      if (riskSzContainerRl == null) {
        break missingId;
      }

      id = R.id.risk_sz_num_tv;
      TextView riskSzNumTv = (TextView) rootView.findViewById(id);
      if (riskSzNumTv == null) {
        break missingId;
      }

      id = R.id.risk_sz_tv;
      TextView riskSzTv = (TextView) rootView.findViewById(id);
      if (riskSzTv == null) {
        break missingId;
      }

      id = R.id.sbzs_layout_tv;
      TextView sbzsLayoutTv = (TextView) rootView.findViewById(id);
      if (sbzsLayoutTv == null) {
        break missingId;
      }

      id = R.id.scgp_layout_tv;
      TextView scgpLayoutTv = (TextView) rootView.findViewById(id);
      if (scgpLayoutTv == null) {
        break missingId;
      }

      id = R.id.sh_stock_exchange_tv;
      TextView shStockExchangeTv = (TextView) rootView.findViewById(id);
      if (shStockExchangeTv == null) {
        break missingId;
      }

      id = R.id.shsz_stock_tv;
      TextView shszStockTv = (TextView) rootView.findViewById(id);
      if (shszStockTv == null) {
        break missingId;
      }

      id = R.id.sz_stock_exchange_tv;
      TextView szStockExchangeTv = (TextView) rootView.findViewById(id);
      if (szStockExchangeTv == null) {
        break missingId;
      }

      id = R.id.yxg_layout_tv;
      TextView yxgLayoutTv = (TextView) rootView.findViewById(id);
      if (yxgLayoutTv == null) {
        break missingId;
      }

      id = R.id.zf_layout_tv;
      TextView zfLayoutTv = (TextView) rootView.findViewById(id);
      if (zfLayoutTv == null) {
        break missingId;
      }

      id = R.id.zsjy_layout_tv;
      TextView zsjyLayoutTv = (TextView) rootView.findViewById(id);
      if (zsjyLayoutTv == null) {
        break missingId;
      }

      id = R.id.zxb_stock_tv;
      TextView zxbStockTv = (TextView) rootView.findViewById(id);
      if (zxbStockTv == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups returned non-null. rootView is cast after the
      // children, so a root of the wrong type shows up as ClassCastException only once every child
      // has been found.
      return new FragmentOtherStockLayoutBinding((ScrollView) rootView, cdrStockContainerRl,
          cdrStockTv, cxcLayoutTv, cybStockTv, emptyTv, gpgsLayoutTv, hsStockExchangeTv,
          jccLayoutTv, jhjjLayoutTv, lwjtsLayoutTv, lxjjLayoutTv, quitStockContainerRl,
          quitStockNumTv, quitStockTv, riskStockContainerRl, riskStockNumTv, riskStockTv,
          riskSzContainerRl, riskSzNumTv, riskSzTv, sbzsLayoutTv, scgpLayoutTv, shStockExchangeTv,
          shszStockTv, szStockExchangeTv, yxgLayoutTv, zfLayoutTv, zsjyLayoutTv, zxbStockTv);
    }
    // getResourceName turns the integer id back into its full name in package:type/entry form,
    // ending in something like id/empty_tv, which can be matched against the layout far more
    // easily than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never get a partly filled binding. The
    // message names just one id, even if more are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
