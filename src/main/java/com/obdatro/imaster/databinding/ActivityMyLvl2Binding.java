/*
 * Wraps the activity_my_lvl2 layout so callers reach its seventeen named child views through typed
 * final fields instead of repeated lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind finds every required child by id, stops at the first one absent and
 * reports it by resource name, and otherwise passes all of them to the private constructor.
 * Because only bind calls that constructor, a returned binding always has every field set, and
 * getRoot gives back the RelativeLayout the children were found under.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityMyLvl2Binding implements ViewBinding {
  /**
   * Root of the inflated tree and the same object bind searched for every child below; it is
   * private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconLevel2;

  @NonNull
  public final ConstraintLayout layoutFooter;

  @NonNull
  public final ConstraintLayout layoutGuestHeader;

  @NonNull
  public final FrameLayout layoutHeader;

  /**
   * The guest and member header layouts are both required by bind, so both fields are always set;
   * showing one or the other is left to the code using this binding.
   */
  @NonNull
  public final ConstraintLayout layoutMemberHeader;

  /**
   * tabLayout and viewPager are stored as separate fields, and nothing in this class links them,
   * so any pairing is done by the caller.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvExpiredDate;

  @NonNull
  public final TextView tvExpiredDateBottom;

  @NonNull
  public final TextView tvExpiredDateText;

  @NonNull
  public final TextView tvLevel2;

  @NonNull
  public final TextView tvMoreInfo;

  @NonNull
  public final TextView tvPurchase;

  @NonNull
  public final TextView tvRemainedDateBottom;

  @NonNull
  public final TextView tvRemainedDateText;

  @NonNull
  public final TextView tvRemainedDays;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so the only way to get an instance is through bind, which checks every view for null
   * first; the constructor itself only stores the references.
   */
  private ActivityMyLvl2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView iconLevel2,
      @NonNull ConstraintLayout layoutFooter, @NonNull ConstraintLayout layoutGuestHeader,
      @NonNull FrameLayout layoutHeader, @NonNull ConstraintLayout layoutMemberHeader,
      @NonNull TabLayout tabLayout, @NonNull BaseTitle title, @NonNull TextView tvExpiredDate,
      @NonNull TextView tvExpiredDateBottom, @NonNull TextView tvExpiredDateText,
      @NonNull TextView tvLevel2, @NonNull TextView tvMoreInfo, @NonNull TextView tvPurchase,
      @NonNull TextView tvRemainedDateBottom, @NonNull TextView tvRemainedDateText,
      @NonNull TextView tvRemainedDays, @NonNull ViewPager viewPager) {
    // Each field is final and assigned once, so the binding stays tied to the views it was built
    // from, and a fresh inflation needs a fresh binding.
    this.rootView = rootView;
    this.iconLevel2 = iconLevel2;
    this.layoutFooter = layoutFooter;
    this.layoutGuestHeader = layoutGuestHeader;
    this.layoutHeader = layoutHeader;
    this.layoutMemberHeader = layoutMemberHeader;
    this.tabLayout = tabLayout;
    this.title = title;
    this.tvExpiredDate = tvExpiredDate;
    this.tvExpiredDateBottom = tvExpiredDateBottom;
    this.tvExpiredDateText = tvExpiredDateText;
    this.tvLevel2 = tvLevel2;
    this.tvMoreInfo = tvMoreInfo;
    this.tvPurchase = tvPurchase;
    this.tvRemainedDateBottom = tvRemainedDateBottom;
    this.tvRemainedDateText = tvRemainedDateText;
    this.tvRemainedDays = tvRemainedDays;
    this.viewPager = viewPager;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyLvl2Binding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent and no attach, so the caller must place getRoot()
    // itself, for example by passing it to setContentView.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * new root.
   */
  @NonNull
  public static ActivityMyLvl2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given, so the parent only
    // supplies layout params and the call returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_my_lvl2, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the layout root, which is the
      // view bind must search.
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a child still throws even though its root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMyLvl2Binding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so the error names the first missing one.
    int id;
    // The labeled block is a single exit for all seventeen lookups: each break skips the return
    // below and falls through to the throw, with id still holding the id that failed.
    missingId: {
      id = R.id.icon_level2;
      // findChildViewById returns null when no view below rootView has the id; a view that has the
      // id but a different class instead fails the assignment's cast with ClassCastException, not
      // the missing-view error.
      ImageView iconLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (iconLevel2 == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      ConstraintLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layout_guest_header;
      ConstraintLayout layoutGuestHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuestHeader == null) {
        break missingId;
      }

      id = R.id.layout_header;
      FrameLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_member_header;
      ConstraintLayout layoutMemberHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemberHeader == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several are absent: if both tab_layout
      // and view_pager are missing, the message names tab_layout, because it is checked first.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_expired_date;
      TextView tvExpiredDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredDate == null) {
        break missingId;
      }

      id = R.id.tv_expired_date_bottom;
      TextView tvExpiredDateBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredDateBottom == null) {
        break missingId;
      }

      id = R.id.tv_expired_date_text;
      TextView tvExpiredDateText = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredDateText == null) {
        break missingId;
      }

      id = R.id.tv_level2;
      TextView tvLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel2 == null) {
        break missingId;
      }

      id = R.id.tv_more_info;
      TextView tvMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfo == null) {
        break missingId;
      }

      id = R.id.tv_purchase;
      TextView tvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      id = R.id.tv_remained_date_bottom;
      TextView tvRemainedDateBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainedDateBottom == null) {
        break missingId;
      }

      id = R.id.tv_remained_date_text;
      TextView tvRemainedDateText = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainedDateText == null) {
        break missingId;
      }

      id = R.id.tv_remained_days;
      TextView tvRemainedDays = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainedDays == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view; the cast of rootView throws
      // ClassCastException if the layout's top element is not a RelativeLayout.
      return new ActivityMyLvl2Binding((RelativeLayout) rootView, iconLevel2, layoutFooter,
          layoutGuestHeader, layoutHeader, layoutMemberHeader, tabLayout, title, tvExpiredDate,
          tvExpiredDateBottom, tvExpiredDateText, tvLevel2, tvMoreInfo, tvPurchase,
          tvRemainedDateBottom, tvRemainedDateText, tvRemainedDays, viewPager);
    }
    // getResourceName turns the int id into the "package:type/entry" form for the message, e.g.
    // com.obdatro.imaster:id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned; a single missing view makes bind throw instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
