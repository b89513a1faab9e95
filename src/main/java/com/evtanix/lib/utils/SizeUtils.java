package com.evtanix.lib.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * 单位转换和获取尺寸有关的操作类.
 *
 */
public final class SizeUtils {
    // Not intended to be instantiated.
    public SizeUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Converts a dp value to its equivalent px value.
     *
     * @param dp Value to be converted.
     * @return the converted px value.
     */
    public static int dp2px(final float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 3dp at density 1.5 gives 4.5 + 0.5, which is 5px. Negative results truncate
        // toward zero.
        final float scale = Utils.e().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Converts a px value to its equivalent dp value.
     *
     * @param px Value to be converted.
     * @return the converted dp value.
     */
    public static int px2dp(final float px) {
        final float scale = Utils.e().getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    /**
     * Converts a px value to its equivalent sp value.
     *
     * @param px Value to be converted.
     * @return the converted sp value.
     */
    public static int px2sp(final float px) {
        // scaledDensity includes the user's font-size setting, so sp results change with that
        // preference while dp results do not.
        final float fontScale = Utils.e().getResources().getDisplayMetrics().scaledDensity;
        return (int) (px / fontScale + 0.5f);
    }

    /**
     * Converts a sp value to its equivalent px value.
     *
     * @param sp Value to be converted.
     * @return the converted px value.
     */
    public static int sp2px(final float sp) {
        final float fontScale = Utils.e().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }

    /**
     * Convert value between units.
     *
     * @param value  The value to be converted.
     * @param format The unit.
     *               <ul>
     *               <li>{@link TypedValue#COMPLEX_UNIT_PX}</li>
     *               <li>{@link TypedValue#COMPLEX_UNIT_DIP}</li>
     *               <li>{@link TypedValue#COMPLEX_UNIT_SP}</li>
     *               <li>{@link TypedValue#COMPLEX_UNIT_PT}</li>
     *               <li>{@link TypedValue#COMPLEX_UNIT_IN}</li>
     *               <li>{@link TypedValue#COMPLEX_UNIT_MM}</li>
     *               </ul>
     * @return value in the unit
     */
    public static float convertUnit(final float value, final int format) {
        // Any format not listed returns 0.
        switch (format) {
            case TypedValue.COMPLEX_UNIT_PX:
                return value;

            case TypedValue.COMPLEX_UNIT_DIP:
                return value
                        * Utils.e().getResources().getDisplayMetrics().density;

            case TypedValue.COMPLEX_UNIT_SP:
                return value
                        * Utils.e().getResources().getDisplayMetrics().scaledDensity;

            // A point is 1/72 inch. For example, 72pt at xdpi 320 gives 320px. Only the horizontal
            // density is used.
            case TypedValue.COMPLEX_UNIT_PT:
                return value
                        * Utils.e().getResources().getDisplayMetrics().xdpi * (1.0f / 72);

            case TypedValue.COMPLEX_UNIT_IN:
                return value
                        * Utils.e().getResources().getDisplayMetrics().xdpi;

            // 25.4 mm per inch, so 25.4mm gives exactly xdpi pixels.
            case TypedValue.COMPLEX_UNIT_MM:
                return value
                        * Utils.e().getResources().getDisplayMetrics().xdpi * (1.0f / 25.4f);
        }
        return 0;
    }

    /**
     * Returns the width of the view whose width is specified wrap_content.
     *
     * @param view The view.
     * @return the width of view
     */
    public static int getViewWidth(final View view) {
        int[] sizes = measureView(view);
        return sizes[0];
    }
    
    /**
     * Returns the height of the view whose height is specified wrap_content.
     *
     * @param view The view.
     * @return the height of view
     */
    public static int getViewHeight(final View view) {
    	int[] sizes = measureView(view);
    	return sizes[1];
    }

	/**
	 * Measures a view that need not be attached. Returns {measuredWidth, measuredHeight}. Without
	 * layout params it is treated as MATCH_PARENT by WRAP_CONTENT.
	 */
	public static int[] measureView(final View v) {
		ViewGroup.LayoutParams p = v.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// Parent spec 0 with padding 0 keeps an explicit width exact, while MATCH_PARENT and
		// WRAP_CONTENT measure unconstrained.
		int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int heightSpec;
		// Only a positive, fixed height is enforced. MATCH_PARENT and WRAP_CONTENT are negative
		// and take the unconstrained branch.
		if (lpHeight > 0) {
			heightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
		} else {
			heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		}

		v.measure(widthSpec, heightSpec);
		int[] r = new int[] { v.getMeasuredWidth(), v.getMeasuredHeight() };
		return r;
	}
	
	/**
	 * A width of 0 is taken to mean the view is not laid out yet, so it is measured unconstrained
	 * instead. Returns null for a null view.
	 */
	public static int[] getViewSize(View view) {
		if (view == null) {
			return null;
		}

		int[] viewSize = new int[2];
		int width = view.getWidth();
		if (width != 0) {
			viewSize[0] = width;
			viewSize[1] = view.getHeight();

		} else {
			view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			viewSize[0] = view.getMeasuredWidth();
			viewSize[1] = view.getMeasuredHeight();
		}

		return viewSize;
	}

	public interface onGetSizeListener {
		void onSizeReady(View view);
	}

	/**
	 * The callback runs later through the view's message queue, so a pending layout can finish
	 * first. It receives the view, not its size.
	 */
	public static void getSizeWhenReady(final View view, final onGetSizeListener listener) {
		view.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onSizeReady(view);
				}
			}
		});
	}

	/**
	 * 动态设置ListView高度
	 */
	public static void setListViewHeightByChildren(ListView listView) {
		// Each row is built with a null convertView and measured unconstrained. Dividers are added
		// between rows, count - 1 of them. For example, three 40px rows with a 2px divider give
		// 124. The list must already have layout params.
		Adapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}

		int height = 0;
		int count = adapter.getCount();
		for (int index = 0; index < count; index++) {
			View listItem = adapter.getView(index, null, listView);
			listItem.measure(0, 0);
			height += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
		layoutParams.height = height + (listView.getDividerHeight() * Math.max(0, count - 1));
		listView.setLayoutParams(layoutParams);
	}

	/**
	 * 设置View的大小
	 *
	 * @param view        View
	 * @param length      期望的大小
	 * @param orientation view方向, if 0 width else height
	 */
	public static void setViewSize(View view, int length, int orientation) {
		if (view == null) {
			return;
		}

		// Without existing params there is nothing to change, so the call is a no-op.
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp == null) {
			return;
		}

		if (orientation == 0) {
			lp.width = length;

		} else {
			lp.height = length;
		}

		// Changing the params in place does not relayout the view by itself.
		view.requestLayout();
	}

	/**
	 * Scales the image to the screen width, keeping its aspect ratio. Index 0 is the scaled height
	 * and index 1 the scaled width. For example, 500x250 on a 1080px screen gives factor 2.16 and
	 * returns {540, 1080}.
	 */
	public static int[] getScaledImageSize(int resourceId) {
		WindowManager manager = (WindowManager) Utils.e().getSystemService(Context.WINDOW_SERVICE);
		int[] dimen = new int[2];
		DisplayMetrics metrics = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(metrics);
		BitmapFactory.Options options = BitmapUtils.readBitmapOptions(Utils.e().getResources(), resourceId);
		int width = options.outWidth;
		double height = options.outHeight;
		//计算长宽的缩放比例
		double widthFactor = metrics.widthPixels / (double) width;
		//按比例缩放后的长度
		int scaledHeight = (int) (height * widthFactor);
		dimen[0] = scaledHeight;
		dimen[1] = (int) (width * (scaledHeight / height));
		return dimen;
	}
}
