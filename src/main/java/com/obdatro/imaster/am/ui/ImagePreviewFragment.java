/*
 * Shows a list of images in a four-column vertical grid, spaced by a gap given in dp. The list
 * comes either from the fragment arguments under a fixed key or from update(). Each time the view
 * is created, onViewCreated builds a new adapter and hands it the current list. update() stores
 * the list and refreshes the adapter only if one has been built. A list passed to update() before
 * the view exists is shown once the view is built.
 */
package com.obdatro.imaster.am.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.basics.uikit.adapter.FullyGridLayoutManager;
import com.obdatro.basics.uikit.adapter.GridSpacingItemDecoration;
import com.obdatro.imaster.R;
import com.obdatro.imaster.am.adapter.ImagePreviewAdapter;
import com.obdatro.imaster.utils.ScreenUtils;
import com.obdatro.imaster.utils.image.ImageData;

import java.util.List;

public class ImagePreviewFragment extends Fragment {

    /**
     * The layout manager and the spacing decoration share this column count, so the gaps line up
     * with the columns.
     */
    private static final int SPAN_COUNT = 4;
    private static final int GRID_SPACE = 6; //dip
    private ImagePreviewAdapter mAdapter;
    private List<ImageData> dataList;
    /**
     * Bundle key under which the arguments carry the parcelable image list.
     */
    private static final String KEY_DATA_PARAM = "key_data_param";

    /**
     * Returns a fragment with no arguments, so unless arguments are set separately the list can
     * only come from update().
     */
    public static ImagePreviewFragment getInstance(){
        return new ImagePreviewFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.base_fragment_image_selector, container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read only while no list is held, so a list given to update() survives a view rebuild.
        if (dataList==null && getArguments()!=null){
            dataList = getArguments().getParcelableArrayList(KEY_DATA_PARAM);
        }
        RecyclerView mRecycler = view.findViewById(R.id.recycler);
        GridLayoutManager mLayoutManager = new FullyGridLayoutManager(getContext(),SPAN_COUNT, LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(mLayoutManager);
        // The gap is converted from dp to pixels for the current screen density, and the int cast
        // drops any fraction.
        mRecycler.addItemDecoration(new GridSpacingItemDecoration(
                SPAN_COUNT,
                (int) ScreenUtils.dpToPx(getContext(),GRID_SPACE),
                false)
        );
        // A fresh adapter is built on each view creation, so update() refreshes the adapter of the
        // most recently built view.
        mAdapter = new ImagePreviewAdapter(getContext());
        mAdapter.setList(dataList);
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * Keeps the list for the next view creation; the adapter is only refreshed once onViewCreated
     * has built it.
     */
    public void update(List<ImageData> datas){
        dataList = datas;
        if (mAdapter!=null){
            mAdapter.setList(datas);
            mAdapter.notifyDataSetChanged();
        }
    }
}
