package com.obdatro.imaster.home.adapter;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.startup.InitializationProvider;

import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.obdatro.basics.uikit.widget.MyEmptyView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.home.bean.HomeRecommendBean;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * B1: the home tab shows the banners and recommended news of the servers' replies, and logged in, the theme page's
 * topic chips, and with no theme news its 点击刷新 that asks again; at the next start the stored recommended news
 * alone; a recommended-article row shows title and source, and a picture that is no web link is hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRecommedViewHolderTest {

    @Test
    public void homeShowsTheBannersAndNewsOfTheReplies() throws Exception {
        standin.StandIns.start(new File("src/test/resources/standin/b1-home"));
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        for (int wait = 0; wait < 40 && (wait < 12 || recommendList(main.findViewById(R.id.info_view_pager)) == null); wait++) {
            Thread.sleep(250);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }

        // The banner's first page is the income receipt of the reply.
        BannerAdapter banners = ((Banner) main.findViewById(R.id.home_fragment_banner_view)).getAdapter();
        assertEquals(2, banners.getRealCount());
        int first = 0;
        while (banners.getRealPosition(first) != 0) {
            first++;
        }
        RecyclerView.ViewHolder page = banners.onCreateViewHolder(new FrameLayout(main), banners.getItemViewType(first));
        banners.onBindViewHolder(page, first);
        assertEquals("测试收益凭证91天", ((TextView) page.itemView.findViewById(R.id.tv_name)).getText().toString());

        // The recommended list's first row is the reply's first article.
        RecyclerView.Adapter news = recommendList(main.findViewById(R.id.info_view_pager)).getAdapter();
        RecyclerView.ViewHolder row = news.onCreateViewHolder(new FrameLayout(main), news.getItemViewType(0));
        news.onBindViewHolder(row, 0);
        assertEquals("测试资讯标题",
                ((TextView) row.itemView.findViewById(R.id.tv_home_fragment_recommend_title)).getText().toString());

        // Logged in, the theme page shows the user's topics as chips: 全部, then the reply's topic.
        PreferencesUtils.putBoolean(main, AccountInfoUtil.IS_LOGIN_MAIN, true);
        main.findViewById(R.id.home_fragment_theme_tv).performClick();
        ViewPager pager = main.findViewById(R.id.info_view_pager);
        // The pager's scroll to the tab runs on drawn frames, which Robolectric does not draw: one frame past its time ends it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pager.computeScroll();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // 主题 takes the large words with the underline centred under it, and 推荐 the small ones.
        TextView themeTab = main.findViewById(R.id.home_fragment_theme_tv);
        View underline = main.findViewById(R.id.tabs_indicator);
        assertTrue(themeTab.getTextSize() > ((TextView) main.findViewById(R.id.home_fragment_recommend_tv)).getTextSize());
        assertEquals(themeTab.getLeft() + themeTab.getWidth() / 2f, underline.getLeft() + underline.getWidth() / 2f, 1f);
        View theme = ((HomeFragmentPagerAdapter) pager.getAdapter()).getItem(5).getView();
        RecyclerView chips = theme.findViewById(R.id.recycler_view_topic_category);
        for (int wait = 0; wait < 40 && chips.getChildCount() < 2; wait++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertTrue(chips.isShown() && chips.getChildCount() == 2 && chips.getChildAt(1).getHeight() > 0);
        assertEquals("全部", ((TextView) chips.getChildAt(0).findViewById(R.id.tv_topic)).getText().toString());
        assertEquals("测试芯片", ((TextView) chips.getChildAt(1).findViewById(R.id.tv_topic)).getText().toString());

        // The theme news request has no answer (no info/topic data): the list offers 点击刷新, which asks again.
        MyEmptyView empty = theme.findViewById(R.id.view_empty);
        for (int wait = 0; wait < 40 && (empty.getBtn() == null || !empty.getBtn().isShown()); wait++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertTrue(empty.getBtn() != null && empty.getBtn().isShown() && empty.getBtn().getHeight() > 0);
        assertEquals("点击刷新", empty.getBtn().getText().toString());
        long asked = topicRequests();
        empty.getBtn().performClick();
        for (int wait = 0; wait < 40 && topicRequests() == asked; wait++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(asked + 1, topicRequests());

        // At the next start the recommended list shows its stored rows alone, also when the servers refuse its request
        // (a data folder with no replies).
        standin.http.HttpStandIn.start(new File("src/test/resources/standin/b1-home/refused"));
        MainTabActivity again = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        View recommended = ((HomeFragmentPagerAdapter) ((ViewPager) again.findViewById(R.id.info_view_pager)).getAdapter()).getItem(1).getView();
        for (int wait = 0; wait < 40 && standin.http.HttpStandIn.requests().stream().noneMatch(line -> line.contains("/pageQuery {") && line.contains("-> 404")); wait++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        Thread.sleep(200);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(recommendList(recommended) != null && recommendList(recommended).isShown());
        assertFalse(recommended.findViewById(R.id.view_recommend_empty).isShown() || recommended.findViewById(R.id.view_empty).isShown()
                || recommended.findViewById(R.id.layout_loading).isShown());
    }

    @Test
    public void shortLastPageIsNotAskedForAgainOnScroll() throws Exception {
        // The recommended reply holds 15 articles, fewer than a page of 20, so the list is all loaded.
        standin.StandIns.start(new File("src/test/resources/standin/b1-home-short-page"));
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        RecyclerView list = null;
        for (int wait = 0; wait < 40 && list == null; wait++) {
            Thread.sleep(250);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            list = recommendList(main.findViewById(R.id.info_view_pager));
        }
        assertEquals(16, list.getAdapter().getItemCount());

        // Scrolled to its end, the list keeps its 15 articles and the footer.
        list.scrollToPosition(15);
        for (int wait = 0; wait < 20 && list.getAdapter().getItemCount() == 16; wait++) {
            Thread.sleep(150);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(16, list.getAdapter().getItemCount());
    }

    private static long topicRequests() {
        return standin.http.HttpStandIn.requests().stream().filter(line -> line.contains("/info/topic {")).count();
    }

    /** The first list with rows under the home's news pager (the recommended page). */
    private static RecyclerView recommendList(View view) {
        if (view instanceof RecyclerView && view.getId() == R.id.recycler_view
                && ((RecyclerView) view).getAdapter() != null && ((RecyclerView) view).getAdapter().getItemCount() > 1) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recommendList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void rowShowsTextAndHidesNonWebPicture() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        HomeRecommedViewHolder holder = new HomeRecommedViewHolder(parent);

        HomeRecommendBean bean = new HomeRecommendBean();
        bean.setId("42");
        bean.setTitle("半导体板块午后走强");
        bean.setSource("研究所");
        bean.setTypePic("local/pic.png");
        holder.bindViewHolder(0, bean);

        View row = holder.itemView;
        assertEquals("半导体板块午后走强",
                ((TextView) row.findViewById(R.id.tv_home_fragment_recommend_title)).getText().toString());
        assertEquals("研究所",
                ((TextView) row.findViewById(R.id.tv_home_fragment_recommend_source)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.iv_home_fragment_recommend_pic).getVisibility());
    }
}
