/*
 * Binds the views of the portfolio detail layout to typed fields, so callers reach them without
 * repeated id lookups. A caller either calls one of the two inflate methods, which inflate the
 * layout and pass its root on, or calls bind directly on a root it already has. bind looks up each
 * required id under that root in a fixed order. Only if all are found does it pass them to the
 * private constructor, which stores each in a final field. If any lookup comes back null, no
 * binding is made and a NullPointerException names the first missing id; the fields never change
 * afterwards, so a binding stays tied to the one view tree it was made from.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.portfolio.views.PortfolioChartView;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.widget.InScrollViewListView;
import com.obdatro.imaster.widget.ListContainerLayout;

import me.grantland.widget.AutofitTextView;

/**
 * Holds one reference per looked-up view plus the root; getRoot meets the ViewBinding contract by
 * returning the LinearLayout the views were found under.
 */
public final class ActPortfolioDetailBinding implements ViewBinding {
  /**
   * The tree's top view, stored already cast to LinearLayout; bind performs that cast, so a layout
   * whose root is another type fails there rather than here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and, once a binding exists, non-null: bind refuses to build
   * one unless it found every view, so callers need no null checks.
   */
  @NonNull
  public final TextView articleCheckMore;

  @NonNull
  public final TextView btnMonth;

  @NonNull
  public final TextView btnTotal;

  @NonNull
  public final TextView btnYear;

  /**
   * Typed as the project's PortfolioChartView, so the layout must hold that class or a subclass at
   * this id; any other view there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final PortfolioChartView chartView;

  /**
   * Kept as a plain View, so any view type at divider_line is accepted; only its absence fails.
   */
  @NonNull
  public final View dividerLine;

  /**
   * Bound as a TextView, so the view at img_blog_more must be a TextView or a subclass for bind to
   * succeed.
   */
  @NonNull
  public final TextView imgBlogMore;

  @NonNull
  public final ImageView imgCreatorAvatar;

  @NonNull
  public final RelativeLayout info;

  /**
   * A project list type; like chartView, its exact class is enforced by the assignment in bind,
   * not by the null check.
   */
  @NonNull
  public final InScrollViewListView investmentAdviserArticleListview;

  @NonNull
  public final LinearLayout investmentAdviserArticleLl;

  @NonNull
  public final TextView investmentAdviserArticleTitleTv;

  @NonNull
  public final ImageView ivAttentiveIcon;

  @NonNull
  public final LinearLayout latestReallocateHoldingsContainerLl;

  @NonNull
  public final TextView latestReallocateMoreTv;

  @NonNull
  public final TextView latestReallocateTimeTv;

  @NonNull
  public final TextView latestReallocateTitleTv;

  @NonNull
  public final LinearLayout layoutDayIncome;

  @NonNull
  public final LinearLayout layoutMonthIncome;

  @NonNull
  public final ScrollView layoutScrollview;

  /**
   * Typed as the project's ListContainerLayout, as is listContainerStockHoldings; both must use
   * that class or a subclass in the layout.
   */
  @NonNull
  public final ListContainerLayout listContainerLatestReallocate;

  @NonNull
  public final ListContainerLayout listContainerStockHoldings;

  @NonNull
  public final RelativeLayout llUnSubscribe;

  @NonNull
  public final LinearLayout stockHoldingsContainerLl;

  @NonNull
  public final TextView stockHoldingsMoreTv;

  @NonNull
  public final TextView stockHoldingsSubscribeEndTimeTv;

  @NonNull
  public final TextView stockHoldingsTitleTv;

  @NonNull
  public final LinearLayout tagsContainerLl;

  /**
   * Found only under rootView, so a view with the same id elsewhere in the window, outside this
   * tree, is never picked up.
   */
  @NonNull
  public final BaseTitle title;

  @NonNull
  public final LinearLayout totalIncomeContainerLl;

  @NonNull
  public final TextView tvAttentive;

  @NonNull
  public final RelativeLayout tvAttentiveContainerRl;

  @NonNull
  public final TextView tvBlogContent;

  @NonNull
  public final TextView tvBlogDate;

  @NonNull
  public final TextView tvBlogMore;

  @NonNull
  public final TextView tvCreatorNickname;

  @NonNull
  public final TextView tvEverydayIncome;

  @NonNull
  public final TextView tvFocusNum;

  @NonNull
  public final TextView tvIncomeCreateDate;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvMonthIncome;

  @NonNull
  public final TextView tvReallocate;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final RelativeLayout tvShareContainerRl;

  @NonNull
  public final TextView tvSubscribeOrRenewal;

  /**
   * The only field typed from the external autofit library; the layout must use that class at
   * tv_total_income.
   */
  @NonNull
  public final AutofitTextView tvTotalIncome;

  @NonNull
  public final TextView tvTotalIncomeTitle;

  @NonNull
  public final TextView tvWriteBlog;

  @NonNull
  public final RelativeLayout tvWriteBlogContainerRl;

  /**
   * Private, so bind is the only way to create a binding, and every argument has already passed
   * its null check there; the assignments below just copy the references, in field order.
   */
  private ActPortfolioDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView articleCheckMore, @NonNull TextView btnMonth, @NonNull TextView btnTotal,
      @NonNull TextView btnYear, @NonNull PortfolioChartView chartView, @NonNull View dividerLine,
      @NonNull TextView imgBlogMore, @NonNull ImageView imgCreatorAvatar,
      @NonNull RelativeLayout info, @NonNull InScrollViewListView investmentAdviserArticleListview,
      @NonNull LinearLayout investmentAdviserArticleLl,
      @NonNull TextView investmentAdviserArticleTitleTv, @NonNull ImageView ivAttentiveIcon,
      @NonNull LinearLayout latestReallocateHoldingsContainerLl,
      @NonNull TextView latestReallocateMoreTv, @NonNull TextView latestReallocateTimeTv,
      @NonNull TextView latestReallocateTitleTv, @NonNull LinearLayout layoutDayIncome,
      @NonNull LinearLayout layoutMonthIncome, @NonNull ScrollView layoutScrollview,
      @NonNull ListContainerLayout listContainerLatestReallocate,
      @NonNull ListContainerLayout listContainerStockHoldings,
      @NonNull RelativeLayout llUnSubscribe, @NonNull LinearLayout stockHoldingsContainerLl,
      @NonNull TextView stockHoldingsMoreTv, @NonNull TextView stockHoldingsSubscribeEndTimeTv,
      @NonNull TextView stockHoldingsTitleTv, @NonNull LinearLayout tagsContainerLl,
      @NonNull BaseTitle title, @NonNull LinearLayout totalIncomeContainerLl,
      @NonNull TextView tvAttentive, @NonNull RelativeLayout tvAttentiveContainerRl,
      @NonNull TextView tvBlogContent, @NonNull TextView tvBlogDate, @NonNull TextView tvBlogMore,
      @NonNull TextView tvCreatorNickname, @NonNull TextView tvEverydayIncome,
      @NonNull TextView tvFocusNum, @NonNull TextView tvIncomeCreateDate,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabel4,
      @NonNull TextView tvMonthIncome, @NonNull TextView tvReallocate, @NonNull TextView tvShare,
      @NonNull RelativeLayout tvShareContainerRl, @NonNull TextView tvSubscribeOrRenewal,
      @NonNull AutofitTextView tvTotalIncome, @NonNull TextView tvTotalIncomeTitle,
      @NonNull TextView tvWriteBlog, @NonNull RelativeLayout tvWriteBlogContainerRl) {
    this.rootView = rootView;
    this.articleCheckMore = articleCheckMore;
    this.btnMonth = btnMonth;
    this.btnTotal = btnTotal;
    this.btnYear = btnYear;
    this.chartView = chartView;
    this.dividerLine = dividerLine;
    this.imgBlogMore = imgBlogMore;
    this.imgCreatorAvatar = imgCreatorAvatar;
    this.info = info;
    this.investmentAdviserArticleListview = investmentAdviserArticleListview;
    this.investmentAdviserArticleLl = investmentAdviserArticleLl;
    this.investmentAdviserArticleTitleTv = investmentAdviserArticleTitleTv;
    this.ivAttentiveIcon = ivAttentiveIcon;
    this.latestReallocateHoldingsContainerLl = latestReallocateHoldingsContainerLl;
    this.latestReallocateMoreTv = latestReallocateMoreTv;
    this.latestReallocateTimeTv = latestReallocateTimeTv;
    this.latestReallocateTitleTv = latestReallocateTitleTv;
    this.layoutDayIncome = layoutDayIncome;
    this.layoutMonthIncome = layoutMonthIncome;
    this.layoutScrollview = layoutScrollview;
    this.listContainerLatestReallocate = listContainerLatestReallocate;
    this.listContainerStockHoldings = listContainerStockHoldings;
    this.llUnSubscribe = llUnSubscribe;
    this.stockHoldingsContainerLl = stockHoldingsContainerLl;
    this.stockHoldingsMoreTv = stockHoldingsMoreTv;
    this.stockHoldingsSubscribeEndTimeTv = stockHoldingsSubscribeEndTimeTv;
    this.stockHoldingsTitleTv = stockHoldingsTitleTv;
    this.tagsContainerLl = tagsContainerLl;
    this.title = title;
    this.totalIncomeContainerLl = totalIncomeContainerLl;
    this.tvAttentive = tvAttentive;
    this.tvAttentiveContainerRl = tvAttentiveContainerRl;
    this.tvBlogContent = tvBlogContent;
    this.tvBlogDate = tvBlogDate;
    this.tvBlogMore = tvBlogMore;
    this.tvCreatorNickname = tvCreatorNickname;
    this.tvEverydayIncome = tvEverydayIncome;
    this.tvFocusNum = tvFocusNum;
    this.tvIncomeCreateDate = tvIncomeCreateDate;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel4 = tvLabel4;
    this.tvMonthIncome = tvMonthIncome;
    this.tvReallocate = tvReallocate;
    this.tvShare = tvShare;
    this.tvShareContainerRl = tvShareContainerRl;
    this.tvSubscribeOrRenewal = tvSubscribeOrRenewal;
    this.tvTotalIncome = tvTotalIncome;
    this.tvTotalIncomeTitle = tvTotalIncomeTitle;
    this.tvWriteBlog = tvWriteBlog;
    this.tvWriteBlogContainerRl = tvWriteBlogContainerRl;
  }

  /**
   * Returns the LinearLayout stored at construction, the same object on each call, with a narrower
   * type than the View the interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to build layout params for the root from;
   * the root's layout_width and layout_height from the XML are then not turned into params until
   * the caller adds it to a container.
   */
  @NonNull
  public static ActPortfolioDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since addView is called on
   * it; with attachToParent false, parent may be null and only serves to build the root's layout
   * params.
   */
  @NonNull
  public static ActPortfolioDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflate with attach set returns the parent
    // rather than the layout's own root, and bind needs the root itself; parent still lets the
    // inflater build layout params for that root.
    View root = inflater.inflate(R.layout.act_portfolio_detail, parent, false);
    if (attachToParent) {
      // Attaching after inflation adds the root as the parent's last child, keeping the params
      // built above.
      parent.addView(root);
    }
    // bind may still throw here, and when attachToParent was true the root has already been added
    // to parent by then.
    return bind(root);
  }

  /**
   * Works on any view tree, inflated here or elsewhere, as long as each id below exists beneath
   * rootView with a compatible type and rootView itself is a LinearLayout. findChildViewById is
   * generic, so a type mismatch throws ClassCastException at the assignment that receives it,
   * while a missing id ends the block.
   */
  @NonNull
  public static ActPortfolioDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block has two exits: the return at its end when every view is found, and a break
    // from any null check, which lands on the error code below. That code therefore runs only on
    // failure, with id still holding the id that failed.
    missingId: {
      // Example: if article_check_more is present but btn_month and chart_view are both absent,
      // the break at btn_month fires with id set to btn_month's id, and chart_view is never looked
      // up, so only btn_month is reported.
      id = R.id.article_check_more;
      // findChildViewById searches the views under rootView, not rootView itself, so an id set on
      // the root counts as missing; if rootView is not a ViewGroup, this first lookup returns null
      // and the error names article_check_more.
      TextView articleCheckMore = ViewBindings.findChildViewById(rootView, id);
      if (articleCheckMore == null) {
        break missingId;
      }

      id = R.id.btn_month;
      TextView btnMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnMonth == null) {
        break missingId;
      }

      id = R.id.btn_total;
      TextView btnTotal = ViewBindings.findChildViewById(rootView, id);
      if (btnTotal == null) {
        break missingId;
      }

      id = R.id.btn_year;
      TextView btnYear = ViewBindings.findChildViewById(rootView, id);
      if (btnYear == null) {
        break missingId;
      }

      // This assignment is where a layout holding some other view at chart_view fails, with
      // ClassCastException instead of the missing-view message.
      id = R.id.chart_view;
      PortfolioChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      // Any view passes here, since the target type is View.
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.img_blog_more;
      TextView imgBlogMore = ViewBindings.findChildViewById(rootView, id);
      if (imgBlogMore == null) {
        break missingId;
      }

      id = R.id.img_creator_avatar;
      ImageView imgCreatorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgCreatorAvatar == null) {
        break missingId;
      }

      // If the tree holds two views with this id, the first match found in child order is bound;
      // no check for duplicates is made.
      id = R.id.info;
      RelativeLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.investment_adviser_article_listview;
      InScrollViewListView investmentAdviserArticleListview = ViewBindings.findChildViewById(rootView, id);
      if (investmentAdviserArticleListview == null) {
        break missingId;
      }

      id = R.id.investment_adviser_article_ll;
      LinearLayout investmentAdviserArticleLl = ViewBindings.findChildViewById(rootView, id);
      if (investmentAdviserArticleLl == null) {
        break missingId;
      }

      id = R.id.investment_adviser_article_title_tv;
      TextView investmentAdviserArticleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (investmentAdviserArticleTitleTv == null) {
        break missingId;
      }

      id = R.id.iv_attentive_icon;
      ImageView ivAttentiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAttentiveIcon == null) {
        break missingId;
      }

      id = R.id.latest_reallocate_holdings_container_ll;
      LinearLayout latestReallocateHoldingsContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (latestReallocateHoldingsContainerLl == null) {
        break missingId;
      }

      id = R.id.latest_reallocate_more_tv;
      TextView latestReallocateMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (latestReallocateMoreTv == null) {
        break missingId;
      }

      id = R.id.latest_reallocate_time_tv;
      TextView latestReallocateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (latestReallocateTimeTv == null) {
        break missingId;
      }

      id = R.id.latest_reallocate_title_tv;
      TextView latestReallocateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (latestReallocateTitleTv == null) {
        break missingId;
      }

      id = R.id.layout_day_income;
      LinearLayout layoutDayIncome = ViewBindings.findChildViewById(rootView, id);
      if (layoutDayIncome == null) {
        break missingId;
      }

      id = R.id.layout_month_income;
      LinearLayout layoutMonthIncome = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonthIncome == null) {
        break missingId;
      }

      // Nesting does not matter: each child's findViewById reaches its own descendants, so views
      // inside this ScrollView or any other container are found the same way.
      id = R.id.layout_scrollview;
      ScrollView layoutScrollview = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollview == null) {
        break missingId;
      }

      id = R.id.list_container_latest_reallocate;
      ListContainerLayout listContainerLatestReallocate = ViewBindings.findChildViewById(rootView, id);
      if (listContainerLatestReallocate == null) {
        break missingId;
      }

      id = R.id.list_container_stock_holdings;
      ListContainerLayout listContainerStockHoldings = ViewBindings.findChildViewById(rootView, id);
      if (listContainerStockHoldings == null) {
        break missingId;
      }

      id = R.id.ll_un_subscribe;
      RelativeLayout llUnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (llUnSubscribe == null) {
        break missingId;
      }

      id = R.id.stock_holdings_container_ll;
      LinearLayout stockHoldingsContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (stockHoldingsContainerLl == null) {
        break missingId;
      }

      id = R.id.stock_holdings_more_tv;
      TextView stockHoldingsMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (stockHoldingsMoreTv == null) {
        break missingId;
      }

      id = R.id.stock_holdings_subscribe_end_time_tv;
      TextView stockHoldingsSubscribeEndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (stockHoldingsSubscribeEndTimeTv == null) {
        break missingId;
      }

      id = R.id.stock_holdings_title_tv;
      TextView stockHoldingsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (stockHoldingsTitleTv == null) {
        break missingId;
      }

      id = R.id.tags_container_ll;
      LinearLayout tagsContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainerLl == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_income_container_ll;
      LinearLayout totalIncomeContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (totalIncomeContainerLl == null) {
        break missingId;
      }

      id = R.id.tv_attentive;
      TextView tvAttentive = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentive == null) {
        break missingId;
      }

      id = R.id.tv_attentive_container_rl;
      RelativeLayout tvAttentiveContainerRl = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentiveContainerRl == null) {
        break missingId;
      }

      id = R.id.tv_blog_content;
      TextView tvBlogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogContent == null) {
        break missingId;
      }

      id = R.id.tv_blog_date;
      TextView tvBlogDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogDate == null) {
        break missingId;
      }

      id = R.id.tv_blog_more;
      TextView tvBlogMore = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogMore == null) {
        break missingId;
      }

      id = R.id.tv_creator_nickname;
      TextView tvCreatorNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorNickname == null) {
        break missingId;
      }

      id = R.id.tv_everyday_income;
      TextView tvEverydayIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvEverydayIncome == null) {
        break missingId;
      }

      id = R.id.tv_focus_num;
      TextView tvFocusNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusNum == null) {
        break missingId;
      }

      id = R.id.tv_income_create_date;
      TextView tvIncomeCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeCreateDate == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label4;
      TextView tvLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.tv_month_income;
      TextView tvMonthIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthIncome == null) {
        break missingId;
      }

      id = R.id.tv_reallocate;
      TextView tvReallocate = ViewBindings.findChildViewById(rootView, id);
      if (tvReallocate == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_share_container_rl;
      RelativeLayout tvShareContainerRl = ViewBindings.findChildViewById(rootView, id);
      if (tvShareContainerRl == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_or_renewal;
      TextView tvSubscribeOrRenewal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeOrRenewal == null) {
        break missingId;
      }

      // Typed as AutofitTextView, so a plain TextView at tv_total_income fails the assignment even
      // though it would suit the other text fields.
      id = R.id.tv_total_income;
      AutofitTextView tvTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIncome == null) {
        break missingId;
      }

      id = R.id.tv_total_income_title;
      TextView tvTotalIncomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIncomeTitle == null) {
        break missingId;
      }

      id = R.id.tv_write_blog;
      TextView tvWriteBlog = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteBlog == null) {
        break missingId;
      }

      // Last check; once it passes, all fifty-one child lookups have succeeded and id is no longer
      // needed.
      id = R.id.tv_write_blog_container_rl;
      RelativeLayout tvWriteBlogContainerRl = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteBlogContainerRl == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup, so a root that is a ViewGroup but not
      // a LinearLayout passes all lookups and then throws ClassCastException. Arguments follow the
      // constructor's parameter order; many share the TextView type, so swapping two would still
      // compile, and the order must be kept by hand.
      return new ActPortfolioDetailBinding((LinearLayout) rootView, articleCheckMore, btnMonth,
          btnTotal, btnYear, chartView, dividerLine, imgBlogMore, imgCreatorAvatar, info,
          investmentAdviserArticleListview, investmentAdviserArticleLl,
          investmentAdviserArticleTitleTv, ivAttentiveIcon, latestReallocateHoldingsContainerLl,
          latestReallocateMoreTv, latestReallocateTimeTv, latestReallocateTitleTv,
          layoutDayIncome, layoutMonthIncome, layoutScrollview, listContainerLatestReallocate,
          listContainerStockHoldings, llUnSubscribe, stockHoldingsContainerLl, stockHoldingsMoreTv,
          stockHoldingsSubscribeEndTimeTv, stockHoldingsTitleTv, tagsContainerLl, title,
          totalIncomeContainerLl, tvAttentive, tvAttentiveContainerRl, tvBlogContent, tvBlogDate,
          tvBlogMore, tvCreatorNickname, tvEverydayIncome, tvFocusNum, tvIncomeCreateDate,
          tvLabel1, tvLabel2, tvLabel4, tvMonthIncome, tvReallocate, tvShare, tvShareContainerRl,
          tvSubscribeOrRenewal, tvTotalIncome, tvTotalIncomeTitle, tvWriteBlog,
          tvWriteBlogContainerRl);
    }
    // getResourceName gives the full name, such as "com.obdatro.imaster:id/btn_month", rather than
    // the bare number. All ids here come from R, so the name can be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resolved name, ending in btn_month for the
    // example above; nothing is built or returned on this path, so a caller gets either a full
    // binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
