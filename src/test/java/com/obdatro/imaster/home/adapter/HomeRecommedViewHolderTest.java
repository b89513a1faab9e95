package com.obdatro.imaster.home.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.home.bean.HomeRecommendBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** B1: a recommended-article row shows title and source; a picture that is no web link is hidden. */
@RunWith(RobolectricTestRunner.class)
public class HomeRecommedViewHolderTest {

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
