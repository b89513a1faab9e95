/*
 * Binds the layout hx_hanging_hushen_stocklist_recommend_more, whose root is a GeGuSingleListPage
 * holding nine required child views. These include an HXVerticalScrollView and a
 * SupportHXVerticalTableView. The inflate overloads inflate the layout, add it to the given parent
 * when asked, and delegate to bind. bind resolves the nine children through findViewById on the
 * root, in a fixed order. The first id that resolves to null ends the search with a
 * NullPointerException naming that id, so a returned holder has every field set. Callers reach the
 * views through the public final fields and the typed getRoot.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.gegu.billboard.subpage.GeGuSingleListPage;
import com.evtanix.hq.uicomponent.gegu.billboard.view.SupportHXVerticalTableView;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;
import com.zenvivo.android.b2c.libandroid.HXVerticalScrollView;

public final class HxHangingHushenStocklistRecommendMoreBinding implements ViewBinding {
  /**
   * Typed as GeGuSingleListPage through the cast in bind, so getRoot callers can use that class
   * without a cast of their own.
   */
  @NonNull
  private final GeGuSingleListPage rootView;

  @NonNull
  public final HXUITextView hushenGeguListPageDesc;

  @NonNull
  public final HXUITextView hushenGeguListPageTitle;

  /**
   * An image view. The remaining fields are text views, frame layouts, a scroll view and a table
   * view, so getting a type wrong in the layout surfaces as a ClassCastException inside bind.
   */
  @NonNull
  public final HXUIImageView hushenGeguSingleListPageBack;

  @NonNull
  public final HXUITextView hushenGeguSingleListPageTitle;

  @NonNull
  public final HXUIFrameLayout hushenGeguSingleListPageTop;

  /**
   * The type comes from a separate widget library, not from the HXUI basic widgets that most of
   * the other fields use.
   */
  @NonNull
  public final HXVerticalScrollView hushenGeguSingleListPageVerticalScrollView;

  @NonNull
  public final HXUITextView hushenGeguSingleRecommendPageEdit;

  @NonNull
  public final HXUIFrameLayout hushenGeguSingleRecommendPageEditLayout;

  @NonNull
  public final SupportHXVerticalTableView hushenRecommendListMoreTable;

  /**
   * Private and called only from bind after all nine lookups have succeeded. The parameters follow
   * the same order as the lookups.
   */
  private HxHangingHushenStocklistRecommendMoreBinding(@NonNull GeGuSingleListPage rootView,
      @NonNull HXUITextView hushenGeguListPageDesc,
      @NonNull HXUITextView hushenGeguListPageTitle,
      @NonNull HXUIImageView hushenGeguSingleListPageBack,
      @NonNull HXUITextView hushenGeguSingleListPageTitle,
      @NonNull HXUIFrameLayout hushenGeguSingleListPageTop,
      @NonNull HXVerticalScrollView hushenGeguSingleListPageVerticalScrollView,
      @NonNull HXUITextView hushenGeguSingleRecommendPageEdit,
      @NonNull HXUIFrameLayout hushenGeguSingleRecommendPageEditLayout,
      @NonNull SupportHXVerticalTableView hushenRecommendListMoreTable) {
    this.rootView = rootView;
    this.hushenGeguListPageDesc = hushenGeguListPageDesc;
    this.hushenGeguListPageTitle = hushenGeguListPageTitle;
    this.hushenGeguSingleListPageBack = hushenGeguSingleListPageBack;
    this.hushenGeguSingleListPageTitle = hushenGeguSingleListPageTitle;
    this.hushenGeguSingleListPageTop = hushenGeguSingleListPageTop;
    this.hushenGeguSingleListPageVerticalScrollView = hushenGeguSingleListPageVerticalScrollView;
    this.hushenGeguSingleRecommendPageEdit = hushenGeguSingleRecommendPageEdit;
    this.hushenGeguSingleRecommendPageEditLayout = hushenGeguSingleRecommendPageEditLayout;
    this.hushenRecommendListMoreTable = hushenRecommendListMoreTable;
  }

  @Override
  @NonNull
  public GeGuSingleListPage getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangingHushenStocklistRecommendMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangingHushenStocklistRecommendMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. Attachment is done below, so bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.hx_hanging_hushen_stocklist_recommend_more, parent, false)
        ;
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangingHushenStocklistRecommendMoreBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // The ids are checked in alphabetical order of their names. With
    // hushen_gegu_single_list_page_top missing, for example, the first four lookups succeed and
    // the error names that id.
    missingId: {
      id = R.id.hushen_gegu_list_page_desc;
      HXUITextView hushenGeguListPageDesc = rootView.findViewById(id);
      if (hushenGeguListPageDesc == null) {
        break missingId;
      }

      id = R.id.hushen_gegu_list_page_title;
      HXUITextView hushenGeguListPageTitle = rootView.findViewById(id);
      if (hushenGeguListPageTitle == null) {
        break missingId;
      }

      id = R.id.hushen_gegu_single_list_page_back;
      HXUIImageView hushenGeguSingleListPageBack = rootView.findViewById(id);
      if (hushenGeguSingleListPageBack == null) {
        break missingId;
      }

      id = R.id.hushen_gegu_single_list_page_title;
      HXUITextView hushenGeguSingleListPageTitle = rootView.findViewById(id);
      if (hushenGeguSingleListPageTitle == null) {
        break missingId;
      }

      id = R.id.hushen_gegu_single_list_page_top;
      HXUIFrameLayout hushenGeguSingleListPageTop = rootView.findViewById(id);
      if (hushenGeguSingleListPageTop == null) {
        break missingId;
      }

      id = R.id.hushen_gegu_single_list_page_vertical_scroll_view;
      // The assignment to a typed local casts the found view, so a view with this id but a
      // different class throws ClassCastException rather than breaking to the missing-id error.
      HXVerticalScrollView hushenGeguSingleListPageVerticalScrollView = rootView.findViewById(id);
      if (hushenGeguSingleListPageVerticalScrollView == null) {
        break missingId;
      }

      id = R.id.hushen_gegu_single_recommend_page_edit;
      HXUITextView hushenGeguSingleRecommendPageEdit = rootView.findViewById(id);
      if (hushenGeguSingleRecommendPageEdit == null) {
        break missingId;
      }

      id = R.id.hushen_gegu_single_recommend_page_edit_layout;
      HXUIFrameLayout hushenGeguSingleRecommendPageEditLayout = rootView.findViewById(id);
      if (hushenGeguSingleRecommendPageEditLayout == null) {
        break missingId;
      }

      id = R.id.hushen_recommend_list_more_table;
      SupportHXVerticalTableView hushenRecommendListMoreTable = rootView.findViewById(id);
      if (hushenRecommendListMoreTable == null) {
        break missingId;
      }

      // Reached only after all nine non-null checks pass. It still throws ClassCastException if
      // the root is not a GeGuSingleListPage.
      return new HxHangingHushenStocklistRecommendMoreBinding((GeGuSingleListPage) rootView,
          hushenGeguListPageDesc, hushenGeguListPageTitle, hushenGeguSingleListPageBack,
          hushenGeguSingleListPageTitle, hushenGeguSingleListPageTop,
          hushenGeguSingleListPageVerticalScrollView, hushenGeguSingleRecommendPageEdit,
          hushenGeguSingleRecommendPageEditLayout, hushenRecommendListMoreTable);
    }
    // Maps the id from the failed step to its resource name so the message identifies the entry
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
