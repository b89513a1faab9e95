// Stand-in for the image preview library com.previewlibrary (JCenter, not served by any registry): only the members this app calls.
package com.previewlibrary;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

import java.util.ArrayList;

/**
 * Full-screen pager over the images handed in by GPreviewBuilder, each shown through the loader
 * set in ZoomMediaLoader, with a "n/total" indicator. A tap on an image closes the page.
 */
public class GPreviewActivity extends FragmentActivity {

    private ArrayList<String> paths;
    private ViewPager pager;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paths = getIntent().getStringArrayListExtra(GPreviewBuilder.KEY_PATHS);
        if (paths == null) {
            paths = new ArrayList<>();
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(0xFFFFFFFF);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        root.addView(indicator, lp);
        setContentView(root);

        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return PhotoFragment.of(paths.get(position));
            }

            @Override
            public int getCount() {
                return paths.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        int start = getIntent().getIntExtra(GPreviewBuilder.KEY_POSITION, 0);
        if (start >= 0 && start < paths.size()) {
            pager.setCurrentItem(start, false);
        }
        // The indicator is always the text "n/total". The indicator type set with
        // GPreviewBuilder.setType is never read, unlike the library, which shows dots for
        // IndicatorType.Dot.
        showIndicator(pager.getCurrentItem());
    }

    private void showIndicator(int position) {
        indicator.setText(paths.isEmpty() ? "" : (position + 1) + "/" + paths.size());
    }

    public ViewPager getViewPager() {
        return pager;
    }

    /** One image page. */
    public static class PhotoFragment extends Fragment {

        static PhotoFragment of(String path) {
            PhotoFragment f = new PhotoFragment();
            Bundle args = new Bundle();
            args.putString("path", path);
            f.setArguments(args);
            return f;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Each page is a plain ImageView with no pinch or double-tap zoom and no enter or exit
            // zoom animation, unlike the library, whose preview pages can be zoomed and animate
            // from the thumbnail.
            ImageView image = new ImageView(inflater.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            });
            IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
            String path = getArguments() == null ? null : getArguments().getString("path");
            if (loader != null && path != null) {
                loader.displayImage(this, path, image, new MySimpleTarget() {
                    @Override
                    public void onResourceReady() {
                    }

                    @Override
                    public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
                    }
                });
            }
            return image;
        }

        @Override
        public void onStop() {
            IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
            if (loader != null) {
                loader.onStop(this);
            }
            super.onStop();
        }
    }
}
