/*
 * Draws a resource image inside text, scaled to a fixed pixel height with its aspect ratio kept,
 * and centred on the line's font box instead of resting on the baseline. The height comes from the
 * constructor in dp or px; when it is zero, the first draw sets it to the baseline y and keeps it.
 */
package com.obdatro.basics.uikit.style;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.obdatro.imaster.utils.ScreenUtils;

public class CenterAlignImageSpan extends ImageSpan {

    private Context context;
    private int height = 0;
    public CenterAlignImageSpan(Context context, int resourceId) {
        // The literal 0 picks the int dp overload, so height stays zero until draw sets it.
        this(context,resourceId,0);
        this.context = context;
    }

    public CenterAlignImageSpan(Context context, int resourceId,int dp) {
        super(context, resourceId);
        this.context = context;
        height =(int) (context.getResources().getDisplayMetrics().density*dp);
    }

    public CenterAlignImageSpan(Context context, int resourceId,float px) {
        super(context, resourceId);
        this.context = context;
        height =(int) px;

    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        if (drawable == null)
            return;

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // 未指定高度时，首次绘制以baseline作为高度并保留
        if(height == 0 ){
            height = y;
        }

        //图片的新宽度 = （新高度/旧高度）*旧宽度
        int newWidth = ((height)*drawable.getBounds().width())/drawable.getBounds().height();
        drawable.setBounds(0, 0, newWidth, height);
        // top居中
        // y为baseline, top为行的topy
        int transY = y + fm.ascent + ((fm.descent - fm.ascent) - drawable.getBounds().bottom) / 2 + (int) ScreenUtils.dpToPx(context, 0.3f);
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

}
