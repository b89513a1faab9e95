/*
 * open() stores the page URL, image URL and title in the fragment arguments and shows the dialog
 * under the class's simple name as tag. onCreateView reads the values back, loads the picture with
 * Glide and wires the close and image taps. Because the values live in the arguments, they are
 * still there when the fragment is recreated. A tap calls ADJumpUtils with an empty ad id and
 * openMainFirst false, so the click is logged as "ad_".
 */
package com.obdatro.imaster.ad;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.obdatro.imaster.databinding.DialogHomePageSimpleAdLayoutBinding;

/**
 * The home page's pop-up advertisement: one picture with a close button. Tapping the picture
 * opens the ad's page and closes the dialog.
 */
public class HomePageSimpleAdDialog extends DialogFragment {

    private static final String KEY_PAGE_URL = "page_url";
    private static final String KEY_IMG_URL = "img_url";
    private static final String KEY_TITLE = "title";

    public static HomePageSimpleAdDialog open(FragmentManager fm, String pageUrl, String imgUrl, String title) {
        HomePageSimpleAdDialog dialog = new HomePageSimpleAdDialog();
        Bundle args = new Bundle();
        args.putString(KEY_PAGE_URL, pageUrl);
        args.putString(KEY_IMG_URL, imgUrl);
        args.putString(KEY_TITLE, title);
        dialog.setArguments(args);
        // show() commits a fragment transaction, so the returned dialog does not have its view
        // yet.
        dialog.show(fm, HomePageSimpleAdDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent, title-less theme leaves only the layout's picture and close button over
        // the page.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        DialogHomePageSimpleAdLayoutBinding binding = DialogHomePageSimpleAdLayoutBinding.inflate(inflater, container, false);
        // With no arguments, an empty bundle makes all three values null: no image is loaded, and
        // a tap only dismisses.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final String pageUrl = args.getString(KEY_PAGE_URL);
        final String imgUrl = args.getString(KEY_IMG_URL);
        final String title = args.getString(KEY_TITLE);
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(this).load(imgUrl).into(binding.ivHomeAdImage);
        }
        // dismissAllowingStateLoss does not throw when the host's state has already been saved.
        binding.ivHomeAdClose.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.ivHomeAdImage.setOnClickListener(v -> {
            // The jump needs a non-empty page URL and an attached activity; the dialog closes in
            // either case.
            if (!TextUtils.isEmpty(pageUrl) && getActivity() != null) {
                ADJumpUtils.jumpUrl(getActivity(), pageUrl, title, "", false);
            }
            dismissAllowingStateLoss();
        });
        return binding.getRoot();
    }
}
