/*
 * A LinearLayout that pairs a text field for a graphic captcha with an image showing that captcha,
 * loaded over HTTP with a cookie-aware downloader. Every instance shares one static ImageLoader.
 * The first instance to construct initialises it with its own CookieImageLoader, and later
 * instances adopt that same downloader, so cookie listeners reach the object that really
 * downloads. The image loads only after setCheckCodeUrl has supplied a URL provider and
 * getCheckCodeImg is called, either by the caller or by a tap on the image.
 */
package com.torvotra.ui.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.interfaces.cookie.IOnReceiveCookie;
import com.obdatro.imaster.utils.image.CookieImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 带图形验证码的编辑框
 */
public class CheckCodeEdit  extends LinearLayout{
	
	private Context context;
	
	private EditText etCheckCode;
	
	private ImageView imgCheckCode;
	
	private IGetCheckCodeUrl getCheckCodeUrl;
	
	/**
	 * Downloader that setOnReceiveCookieListener configures. Once an earlier instance has
	 * installed its downloader in checkCodeLoader, this field points to that shared object and not
	 * to one made here.
	 */
	private CookieImageLoader imageLoader;
	
	/**
	 * Downloader given to checkCodeLoader by the first instance to initialise it; stays null until
	 * then.
	 */
	private static CookieImageLoader installedImageLoader;
	
	/**
	 * The captcha's own loader: the shared ImageLoader singleton is set up by the application with
	 * a downloader that no listener can reach.
	 */
	private static final ImageLoader checkCodeLoader = new ImageLoader() {};
	
	/**
	 * 图片加载配置
	 */
	public DisplayImageOptions options;
	
	/**
	 * One listener per view, so the record of already shown URIs is kept per instance.
	 */
	protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	/**
	 * Works only after construction, because intiViews assigns imageLoader. From the second
	 * instance on, this reaches the same shared downloader that every other instance configures.
	 */
	public void setOnReceiveCookieListener(IOnReceiveCookie onReceiveCookieListener){
		imageLoader.setOnReceiveCookieListener(onReceiveCookieListener);
	}
	
	public CheckCodeEdit(Context context) {
		super(context);
		intiViews(context);
	}


	
	public CheckCodeEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		intiViews(context);
	}
	
	public CheckCodeEdit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		intiViews(context);
	}

	private void intiViews(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.layout_check_edit, this);
		
		// Caching is on, but getCheckCodeImg evicts the URL before each display, so a cached image
		// never stands in for a fresh captcha.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(null)
		.showImageForEmptyUri(null)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.build();


		etCheckCode = (EditText) findViewById(R.id.check_edit_edit_et_check_code);
		imgCheckCode = (ImageView) findViewById(R.id.check_edit_img_check_code);
		// Tapping the image fetches a new captcha.
		imgCheckCode.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getCheckCodeImg();
			}
		});
		
		// A downloader and config are built for every instance, but only the first one's are ever
		// installed, in the branch below.
		imageLoader = new CookieImageLoader(getContext().getApplicationContext());
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getContext().getApplicationContext())
        .imageDownloader(imageLoader).build();
		// The captcha loader keeps its first configuration, so later instances reuse the cookie
		// downloader installed by the first one.
		if (!checkCodeLoader.isInited()) {
			checkCodeLoader.init(config);
			installedImageLoader = imageLoader;
		} else if (installedImageLoader != null) {
			imageLoader = installedImageLoader;
		}
		
	}
	
	/**
	 * 获取验证码
	 */
	public String getCheckCode() {
		// Returns the current text, which is empty if nothing was typed.
		return etCheckCode.getEditableText().toString();
	}

	public void setHint(String hint) {
		etCheckCode.setHint(hint);
	}

	/**
	 * 清除缓存并重新加载图形验证码
	 */
	public void getCheckCodeImg() {
		// Does nothing until setCheckCodeUrl is called. The provider is asked again on every load,
		// so it may return a different URL each time.
		if (null != getCheckCodeUrl) {
			String url = getCheckCodeUrl.getCheckCodeUrl();
			// Evicting the URL from both caches forces a new download even when the URL is
			// unchanged.
			MemoryCacheUtils.removeFromCache(url, checkCodeLoader.getMemoryCache());
			DiskCacheUtils.removeFromCache(url, checkCodeLoader.getDiskCache());
			checkCodeLoader.displayImage(url, imgCheckCode, options, animateFirstListener);
		}
	}


    private class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Fades in only the first completed load of a given URI in this view. Refreshing
                // the same URL again shows it without animation, and the list grows by one entry
                // per distinct URI.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
    
	public void setText(String verifyCode) {
		this.etCheckCode.setText(verifyCode);
	}
	
	public void setInputType(int inputType) {
		this.etCheckCode.setInputType(inputType);
	}
	
	/**
	 * Stores the provider only; call getCheckCodeImg afterwards to load the first image.
	 */
	public void setCheckCodeUrl(IGetCheckCodeUrl getCheckCodeUrl) {
		this.getCheckCodeUrl = getCheckCodeUrl;
	}
	
}
