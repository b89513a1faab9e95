/*
 * Binds the ndrr_calendar layout, whose root must be an NdrrCalenderView, to typed references for
 * its nineteen child views so callers skip repeated lookups. Both inflate overloads end in bind,
 * which looks up each required child by ID in a fixed order and builds the binding only if every
 * one is found. The first missing ID ends the search and is reported by resource name in a
 * NullPointerException, so a layout edit that drops or renames one of these views fails when the
 * binding is created rather than later.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase.NdrrCalenderView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class NdrrCalendarBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns the very view that bind received.
   */
  private final NdrrCalenderView rootView;

  public final HXUILinearLayout cententLayout;

  public final RelativeLayout closeLayout;

  public final TextView currentMonth;

  public final TextView currentday;

  public final ViewFlipper flipper;

  public final TextView friday;

  public final HXUILinearLayout headLayout;

  public final ImageView imgClose;

  /**
   * line0 to line2 are bound as plain View, so only View methods are available on them without a
   * cast.
   */
  public final View line0;

  public final View line1;

  public final View line2;

  public final TextView monday;

  public final ImageView nextMonth;

  public final ImageView prevMonth;

  public final TextView saturday;

  public final TextView sunday;

  public final TextView thursday;

  public final TextView tuesday;

  public final TextView wednesday;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private NdrrCalendarBinding(NdrrCalenderView rootView,
      HXUILinearLayout cententLayout, RelativeLayout closeLayout,
      TextView currentMonth, TextView currentday, ViewFlipper flipper,
      TextView friday, HXUILinearLayout headLayout, ImageView imgClose,
      View line0, View line1, View line2, TextView monday,
      ImageView nextMonth, ImageView prevMonth, TextView saturday,
      TextView sunday, TextView thursday, TextView tuesday,
      TextView wednesday) {
    this.rootView = rootView;
    this.cententLayout = cententLayout;
    this.closeLayout = closeLayout;
    this.currentMonth = currentMonth;
    this.currentday = currentday;
    this.flipper = flipper;
    this.friday = friday;
    this.headLayout = headLayout;
    this.imgClose = imgClose;
    this.line0 = line0;
    this.line1 = line1;
    this.line2 = line2;
    this.monday = monday;
    this.nextMonth = nextMonth;
    this.prevMonth = prevMonth;
    this.saturday = saturday;
    this.sunday = sunday;
    this.thursday = thursday;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
  }

  @Override
  public NdrrCalenderView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no LayoutParams from a container and is not attached anywhere.
   */
  public static NdrrCalendarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NdrrCalendarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off and adds the view by hand afterwards, so bind receives
    // the layout's own root, never the parent; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.ndrr_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the inflated ndrr_calendar root; the cast to NdrrCalenderView at the end
   * throws ClassCastException for any other root type.
   */
  public static NdrrCalendarBinding bind(View rootView) {
    // Holds the ID currently being looked up, so that after an early exit it names the view that
    // was missing.
    int id;
    // Labeled block: any break skips the constructor call and drops to the error path below, and
    // the return inside is the only successful way out.
    missingId: {
      // The lookup order decides which ID is reported when several are absent; e.g. with both
      // close_layout and flipper missing, the message names close_layout, since it is checked
      // first.
      id = R.id.centent_layout;
      HXUILinearLayout cententLayout = ViewBindings.findChildViewById(rootView, id);
      if (cententLayout == null) {
        break missingId;
      }

      id = R.id.close_layout;
      RelativeLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.currentMonth;
      TextView currentMonth = ViewBindings.findChildViewById(rootView, id);
      if (currentMonth == null) {
        break missingId;
      }

      id = R.id.currentday;
      TextView currentday = ViewBindings.findChildViewById(rootView, id);
      if (currentday == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.friday;
      TextView friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.head_layout;
      HXUILinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.line0;
      View line0 = ViewBindings.findChildViewById(rootView, id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.monday;
      TextView monday = ViewBindings.findChildViewById(rootView, id);
      if (monday == null) {
        break missingId;
      }

      id = R.id.nextMonth;
      ImageView nextMonth = ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.prevMonth;
      ImageView prevMonth = ViewBindings.findChildViewById(rootView, id);
      if (prevMonth == null) {
        break missingId;
      }

      id = R.id.saturday;
      TextView saturday = ViewBindings.findChildViewById(rootView, id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.sunday;
      TextView sunday = ViewBindings.findChildViewById(rootView, id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.thursday;
      TextView thursday = ViewBindings.findChildViewById(rootView, id);
      if (thursday == null) {
        break missingId;
      }

      id = R.id.tuesday;
      TextView tuesday = ViewBindings.findChildViewById(rootView, id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.wednesday;
      TextView wednesday = ViewBindings.findChildViewById(rootView, id);
      if (wednesday == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view.
      return new NdrrCalendarBinding((NdrrCalenderView) rootView, cententLayout, closeLayout,
          currentMonth, currentday, flipper, friday, headLayout, imgClose, line0, line1, line2,
          monday, nextMonth, prevMonth, saturday, sunday, thursday, tuesday, wednesday);
    }
    // getResourceName gives the full package:type/name form of the ID for the message; the ID
    // comes from R, so it resolves.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
