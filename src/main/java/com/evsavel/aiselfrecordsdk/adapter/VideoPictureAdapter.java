/*
 * Drives an endlessly looping image carousel over a list of VideoInfo. The adapter reports a huge
 * virtual page count and maps each virtual position back to a real item with position modulo the
 * item count, so swiping either way never reaches an end. init attaches it to a
 * VideoPictureViewPager, jumps to a middle page aligned to the first item, starts the pager's
 * auto-advance timer and has it build one indicator dot per item. After that, page changes go back
 * to the pager as real indexes for the dots.
 */
package com.evsavel.aiselfrecordsdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.aiselfrecordsdk.model.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoPictureAdapter extends PagerAdapter
        implements ViewPager.OnPageChangeListener {
    private List<VideoInfo> data;
    private List<View> dataView= new ArrayList<>();
    private Context mContext;
    private VideoPictureViewPager mView;
    private OnAutoViewPagerItemClickListener listener;

    public VideoPictureAdapter(Context context,List<VideoInfo> data){
        this.mContext=context;
        this.data=data;
    }

    public VideoPictureAdapter(Context context,List<VideoInfo> datas,OnAutoViewPagerItemClickListener listener){
        this.mContext=context;
        this.data=datas;
        this.listener=listener;
    }

    public void init(VideoPictureViewPager mView,VideoPictureAdapter video)
    {
        this.mView=mView;
        mView.setAdapter(this);
        mView.addOnPageChangeListener(this);
        // With no items the pager is attached but left empty, with no start page, timer or dots;
        // the modulo below would otherwise divide by zero.
        if(data==null || data.size()==0){
            return;
        }
        // start in the middle of the virtual range, aligned to the first item
        int index=Integer.MAX_VALUE/2-Integer.MAX_VALUE/2%getRealCount();
        // With 4 items, Integer.MAX_VALUE/2 is 1073741823 and 1073741823 % 4 is 3, so the pager
        // starts at 1073741820, whose remainder by 4 is 0, the first item.
        mView.setCurrentItem(index);
        mView.start();
        mView.updatePointView(getRealCount());
    }

    /**
     * Needs init to have run first, because the dots are refreshed through the pager stored there.
     */
    public void add(VideoInfo videoInfo){
        data.add(videoInfo);
        notifyDataSetChanged();
        mView.updatePointView(getRealCount());
    }


    public int getRealCount(){
        return data==null?0:data.size();
    }



    @Override
    public int getCount() {
        // A null or empty list gives zero pages; any other list reports Integer.MAX_VALUE.
        return getRealCount()==0?0:Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its own view, which instantiateItem returns, so a direct
        // comparison identifies it.
        return view==object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }



    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view=LayoutInflater.from(mContext).inflate(R.layout.aiselfrecord_item_video_show,container,false);
        ImageView imageView=view.findViewById(R.id.imageView);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // The click reports the real index: virtual page 1073741821 with 4 items gives
                    // index 1 and that item's data.
                    listener.onItemClick(position%getRealCount(),data.get(position%getRealCount()));
                }
            }
        });
        loadImage(imageView,position,data.get(position%getRealCount()));
        container.addView(view);
        return view;
    }



    // 预留给用户实现显示效果的接口
    public void loadImage(ImageView view, int position, VideoInfo infoData){
        view.setImageBitmap(infoData.getVideoImage());
    }



    public void setListener(OnAutoViewPagerItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnAutoViewPagerItemClickListener<T>{
        void onItemClick(int position,T infoData);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Converts the virtual page to a real index before the pager updates its dots.
        mView.onPageSelected(position%getRealCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
