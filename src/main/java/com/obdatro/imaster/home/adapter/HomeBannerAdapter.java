/*
 * Adapter for a carousel built on the banner library's BannerAdapter, with two kinds of page
 * chosen by each BannerBean's type: 0 shows an income-receipt card, and any other value shows an
 * image. Taps on the card open the product-list page, going through capital-account login first
 * when that login is absent. Taps on an image report a click event and may demand a login
 * according to the accountLevel query parameter. They then open a shared page, a scheme, a web
 * page, a fund page, the general browser or a native screen, depending on the bean's fields.
 */
package com.obdatro.imaster.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.imageloader.ImageLoader;
import com.obdatro.imageloader.option.ImageCacheType;
import com.obdatro.imageloader.option.ImageLoadType;
import com.obdatro.imaster.R;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.account_interface.IAccount;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.business.web_interface.IWebPage;
import com.obdatro.imaster.home.bean.BannerBean;
import com.obdatro.imaster.home.bean.ImageBannerBean;
import com.obdatro.imaster.home.bean.IncomeReceiptBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.CommonUtil;
import com.obdatro.imaster.utils.JumpUtils;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.ui.mine.LoginCapitalActivity;
import com.torvotra.utils.AccountUtils;
import com.netease.cloudmusic.datareport.eventtracing.DataReporter;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<BannerBean, RecyclerView.ViewHolder> {

    /**
     * The same list reference handed to the superclass; beans are read from it by index in
     * getItemViewType and onBindView.
     */
    private List<BannerBean> list;
    private Context context;

    public HomeBannerAdapter(Context context, List<BannerBean> beans) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(beans);
        this.context = context;
        list = beans;
    }

    @Override
    public int getItemViewType(int position) {
        // The banner library's positions are turned into a data index with getRealPosition before
        // the list is read, so the view type matches the bean that will be bound.
        int pos = getRealPosition(position);
        return list.get(pos).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        // Only 0 gives the income card; every other type, including unknown ones, gets the image
        // layout.
        if (viewType == 0) {

            return new IncomeReceiptViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fm_home_banner_income, parent, false));

        } else {

            return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fm_home_banner_image, parent, false));

        }

    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerBean data, final int position, int size) {
        if (holder instanceof IncomeReceiptViewHolder) {

            IncomeReceiptViewHolder incomeReceiptViewHolder = (IncomeReceiptViewHolder) holder;

            // The cast assumes beans whose type is 0 wrap an IncomeReceiptBean; any other object
            // here throws a ClassCastException.
            IncomeReceiptBean bean = (IncomeReceiptBean) list.get(position).getObject();

            incomeReceiptViewHolder.tvName.setText(bean.getProd_name());

            incomeReceiptViewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The intent carries the product-list URL as a callback and is used only on
                    // the not-logged-in path, where the login flow receives it.
                    Intent intent = new Intent(context, LoginCapitalActivity.class);
                    intent.putExtra("webview_url_callback", NetUtils.getBaseUrl() + "income-receipt/product-list");
                    if (!AccountInfoUtil.isCapitalLogin(context)) {
                        AccountUtils.loginJumpPage(context, intent, true);
                    } else {
                        WebViewActivity.start(context, NetUtils.getBaseUrl() + "income-receipt/product-list");
                    }

                }
            });

        } else if (holder instanceof ImageViewHolder) {

            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;

            // Non-zero types are assumed to wrap an ImageBannerBean; the bean is final so the
            // click listener can capture it.
            final ImageBannerBean imageBannerBean = (ImageBannerBean) list.get(position).getObject();

            imageViewHolder.simple_banner_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The click is reported on every tap, even when the URL is empty and nothing
                    // else happens.
                    DataReporter.Companion.clickBI().setParam("eventname","首页Banner点击").setParam("page","HomeBannerAdapter").setParam("bannerposition",position)
                            .setParam("bannertitle",imageBannerBean.getData_title()).setParam("bannerlink", imageBannerBean.getUrl()).report();

                    if (!TextUtils.isEmpty(imageBannerBean.getUrl())) {
                        // Reached only when a URL exists; the lambda sets the same event, page,
                        // position, title and link parameters as the report above.
                        DataReporter.Companion.setDataReporter(reporter -> {
                            reporter.setParam("eventname","首页Banner点击").setParam("page","HomeBannerAdapter").setParam("bannerposition",position)
                                    .setParam("bannertitle",imageBannerBean.getData_title()).setParam("bannerlink", imageBannerBean.getUrl());
                        });
                        // For accountLevel "1", "2" or "3", a user without the matching master,
                        // capital or margin login is sent to that login and the tap stops there.
                        // If no IAccount service is found, the tap carries on and opens the page
                        // anyway. Any other value, or no parameter, skips this check.
                        String accountLevel = Uri.parse(imageBannerBean.getUrl()).getQueryParameter("accountLevel");
                        if(accountLevel != null){
                            if(accountLevel.equals("1")){
                                if(!AccountInfoUtil.isMasterlLogin(context)){
                                    IAccount impl = AutoServiceUtil.getServiceImpl(IAccount.class);
                                    if(impl!=null){
                                        impl.loginMaster(context,null);
                                        return;
                                    }
                                }
                            } else if(accountLevel.equals("2")){
                                if(!AccountInfoUtil.isCapitalLogin(context)){
                                    IAccount impl = AutoServiceUtil.getServiceImpl(IAccount.class);
                                    if(impl!=null){
                                        impl.loginCapital(context,null);
                                        return;
                                    }
                                }
                            } else if(accountLevel.equals("3")){
                                if(!AccountInfoUtil.isCreditFundlLogin(context)){
                                    IAccount impl = AutoServiceUtil.getServiceImpl(IAccount.class);
                                    if(impl!=null){
                                        impl.loginMargin(context,null);
                                        return;
                                    }
                                }
                            }
                        }

                        String webviewType = Uri.parse(imageBannerBean.getUrl()).getQueryParameter("webviewType");

                        // Order of precedence: sharing first, then a URL starting with "obdatro"
                        // (case-sensitive) opens as a scheme, then webviewType "1" opens a plain
                        // page, "3" a fund page, and anything else, including absent, the general
                        // browser. A missing page service makes the tap do nothing.
                        if ("html".equalsIgnoreCase(imageBannerBean.getType())) {

                            String url = imageBannerBean.getUrl();
                            String title = imageBannerBean.getData_title();
                            // Sharing is decided before the scheme prefix and webviewType are
                            // looked at, so a shared page always opens in WebViewActivity.
                            boolean needShare = "true".equalsIgnoreCase(imageBannerBean.getData_needshare());
                            if (needShare) {
                                String shareTitle = imageBannerBean.getData_sharetitle();
                                String shareContent = imageBannerBean.getData_sharecontent();
                                String shareIcon = imageBannerBean.getData_shareicon();
                                String shareUrl = imageBannerBean.getData_shareurl();
                                WebViewActivity.startForShare(view.getContext(), url, title, shareUrl, shareTitle, shareContent, shareIcon);
                            }
                            else{
                                if (imageBannerBean.getUrl().startsWith("obdatro")) {
                                    CommonUtil.openSchema(view.getContext(), imageBannerBean.getUrl());
                                } else if("1".equals(webviewType)){//普通网页
                                    IWebPage webPage = AutoServiceUtil.getServiceImpl(IWebPage.class);
                                    if (webPage != null && !TextUtils.isEmpty(url)) {
                                        webPage.start(view.getContext(), url, title);
                                    }
                                }else if("3".equals(webviewType)){//基金页面
                                    IBrowserPage iBrowserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                                    if(!TextUtils.isEmpty(url) && iBrowserPage!=null){
                                        iBrowserPage.startFundWebView(view.getContext(), url);
                                    }
                                }
                                else {
                                    IBrowserPage iBrowserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                                    if(!TextUtils.isEmpty(url) && iBrowserPage!=null){
                                        iBrowserPage.start(view.getContext(), url);
                                    }
                                }
                            }

                        } else if ("native".equalsIgnoreCase(imageBannerBean.getType())) {

                            // The native type hands the whole URL to JumpUtils; types other than
                            // html and native do nothing beyond the reporting above.
                            JumpUtils.startNativeByString(view.getContext(), imageBannerBean.getUrl());

                        }
                    }
                }
            });

            // A null or empty image URL shows the bundled banner drawable, so no network load is
            // started.
            if (TextUtils.isEmpty(imageBannerBean.getImg())) {

                imageViewHolder.simple_banner_iv.setImageResource(R.drawable.home_frgament_banner_icon);

            } else {

                // Loaded as a bitmap sized to the view's current width and height, with one
                // default drawable used both while loading and on error.
                ImageLoader.with(context, imageBannerBean.getImg())
                        .as(ImageLoadType.BITMAP_TYPE).placeholder(R.drawable.fm_home_banner_image_default).error(R.drawable.fm_home_banner_image_default)
                        .widthAndHeight(imageViewHolder.simple_banner_iv.getWidth(), imageViewHolder.simple_banner_iv.getHeight())
                        .diskCacheStrategy(ImageCacheType.AUTOMATIC)
                        .load(imageViewHolder.simple_banner_iv);
            }
        }
    }

    /**
     * The whole item view is stored as root so that a tap anywhere on the card opens the product
     * list.
     */
    static class IncomeReceiptViewHolder extends RecyclerView.ViewHolder {

        private View root;

        private TextView tvName;

        public IncomeReceiptViewHolder(View view) {
            super(view);
            this.root = view;
            tvName = view.findViewById(R.id.tv_name);
        }
    }

    /**
     * Unlike the holder in BannerImageAdapter, this one keeps the size set by the inflated layout
     * and does not resize the image.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView simple_banner_iv;

        public ImageViewHolder(View view) {
            super(view);
            simple_banner_iv = view.findViewById(R.id.simple_banner_iv);
        }
    }
}
