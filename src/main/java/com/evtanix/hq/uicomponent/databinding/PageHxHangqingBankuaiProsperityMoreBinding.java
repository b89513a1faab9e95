/*
 * Wraps an inflated page_hx_hangqing_bankuai_prosperity_more layout and holds typed references to
 * its ProsperityPage root and nine named child views. Both inflate overloads end in bind, which
 * looks each child up by id in a fixed order. bind builds the binding only after every lookup
 * succeeds, so any instance holds non-null views. A missing child stops binding with a
 * NullPointerException naming the first absent id, and a root of another type fails at the cast.
 * Callers place the page through getRoot and reach its children through the public fields.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.bankuai.prosperity.ProsperityContainer;
import com.evtanix.hq.uicomponent.bankuai.prosperity.ProsperityListContainer;
import com.evtanix.hq.uicomponent.bankuai.prosperity.ProsperityPage;
import com.evtanix.hq.uicomponent.view.TabView;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;
import com.zenvivo.android.b2c.libandroid.HXVerticalScrollView;

public final class PageHxHangqingBankuaiProsperityMoreBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as ProsperityPage because bind casts the
   * inflated root to that class.
   */
  @NonNull
  private final ProsperityPage rootView;

  /**
   * Like the other public fields, this is assigned once from bind's lookup of the matching id
   * inside rootView and is never reassigned.
   */
  @NonNull
  public final ProsperityContainer frameProsperity;

  @NonNull
  public final HXUITextView hushenProsperityListPageTitle;

  @NonNull
  public final ProsperityListContainer hushenSectorProsperity;

  @NonNull
  public final HXUIImageView hushenSectorProsperityListPageBack;

  @NonNull
  public final HXUITextView hushenSectorProsperityListPageDesc;

  @NonNull
  public final HXUITextView hushenSectorProsperityListPageTitle;

  @NonNull
  public final HXUIFrameLayout hushenSectorProsperityListPageTop;

  @NonNull
  public final HXVerticalScrollView hushenSectorProsperityListPageVerticalScrollView;

  @NonNull
  public final TabView tabProsperity;

  /**
   * Private, so bind is the only way to create a binding, and every argument has already been
   * checked for null by then.
   */
  private PageHxHangqingBankuaiProsperityMoreBinding(@NonNull ProsperityPage rootView,
      @NonNull ProsperityContainer frameProsperity,
      @NonNull HXUITextView hushenProsperityListPageTitle,
      @NonNull ProsperityListContainer hushenSectorProsperity,
      @NonNull HXUIImageView hushenSectorProsperityListPageBack,
      @NonNull HXUITextView hushenSectorProsperityListPageDesc,
      @NonNull HXUITextView hushenSectorProsperityListPageTitle,
      @NonNull HXUIFrameLayout hushenSectorProsperityListPageTop,
      @NonNull HXVerticalScrollView hushenSectorProsperityListPageVerticalScrollView,
      @NonNull TabView tabProsperity) {
    this.rootView = rootView;
    this.frameProsperity = frameProsperity;
    this.hushenProsperityListPageTitle = hushenProsperityListPageTitle;
    this.hushenSectorProsperity = hushenSectorProsperity;
    this.hushenSectorProsperityListPageBack = hushenSectorProsperityListPageBack;
    this.hushenSectorProsperityListPageDesc = hushenSectorProsperityListPageDesc;
    this.hushenSectorProsperityListPageTitle = hushenSectorProsperityListPageTitle;
    this.hushenSectorProsperityListPageTop = hushenSectorProsperityListPageTop;
    this.hushenSectorProsperityListPageVerticalScrollView = hushenSectorProsperityListPageVerticalScrollView;
    this.tabProsperity = tabProsperity;
  }

  @Override
  @NonNull
  public ProsperityPage getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHxHangqingBankuaiProsperityMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHxHangqingBankuaiProsperityMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without attaching it; the addView below does the attaching instead.
    View root = inflater.inflate(R.layout.page_hx_hangqing_bankuai_prosperity_more, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static PageHxHangqingBankuaiProsperityMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id in id before the lookup, so a break leaves id holding the lookup
    // that failed.
    missingId: {
      id = R.id.frame_prosperity;
      ProsperityContainer frameProsperity = rootView.findViewById(id);
      if (frameProsperity == null) {
        break missingId;
      }

      // Example: if frame_prosperity was found but this title was not, id holds
      // R.id.hushen_prosperity_list_page_title at the break and the message names that resource;
      // the later ids are never checked.
      id = R.id.hushen_prosperity_list_page_title;
      HXUITextView hushenProsperityListPageTitle = rootView.findViewById(id);
      if (hushenProsperityListPageTitle == null) {
        break missingId;
      }

      id = R.id.hushen_sector_prosperity;
      ProsperityListContainer hushenSectorProsperity = rootView.findViewById(id);
      if (hushenSectorProsperity == null) {
        break missingId;
      }

      id = R.id.hushen_sector_prosperity_list_page_back;
      HXUIImageView hushenSectorProsperityListPageBack = rootView.findViewById(id);
      if (hushenSectorProsperityListPageBack == null) {
        break missingId;
      }

      id = R.id.hushen_sector_prosperity_list_page_desc;
      HXUITextView hushenSectorProsperityListPageDesc = rootView.findViewById(id);
      if (hushenSectorProsperityListPageDesc == null) {
        break missingId;
      }

      id = R.id.hushen_sector_prosperity_list_page_title;
      HXUITextView hushenSectorProsperityListPageTitle = rootView.findViewById(id);
      if (hushenSectorProsperityListPageTitle == null) {
        break missingId;
      }

      id = R.id.hushen_sector_prosperity_list_page_top;
      HXUIFrameLayout hushenSectorProsperityListPageTop = rootView.findViewById(id);
      if (hushenSectorProsperityListPageTop == null) {
        break missingId;
      }

      id = R.id.hushen_sector_prosperity_list_page_vertical_scroll_view;
      HXVerticalScrollView hushenSectorProsperityListPageVerticalScrollView = rootView.findViewById(id);
      if (hushenSectorProsperityListPageVerticalScrollView == null) {
        break missingId;
      }

      id = R.id.tab_prosperity;
      TabView tabProsperity = rootView.findViewById(id);
      if (tabProsperity == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast throws ClassCastException
      // if the layout root is not a ProsperityPage.
      return new PageHxHangqingBankuaiProsperityMoreBinding((ProsperityPage) rootView,
          frameProsperity, hushenProsperityListPageTitle, hushenSectorProsperity,
          hushenSectorProsperityListPageBack, hushenSectorProsperityListPageDesc,
          hushenSectorProsperityListPageTitle, hushenSectorProsperityListPageTop,
          hushenSectorProsperityListPageVerticalScrollView, tabProsperity);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
