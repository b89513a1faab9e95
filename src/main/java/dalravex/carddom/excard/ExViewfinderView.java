/*
 * Draws the camera scanning overlay for card capture and turns taps on it into torch, cancel,
 * photo and mode actions. onDraw picks a layout from the scan type held by DomCardManager: either
 * a dimmed framing rectangle with a moving scan line and corner marks, or a layout that shades
 * around card quads supplied through setQuad. Both layouts rebuild the torch, back and photo hit
 * rectangles on every draw, and onTouchEvent reads those same rectangles, so taps only reach these
 * buttons after a first draw. Error flags set by setErrorInfo or reset by clear choose the tip
 * text through getTips and the quad outline colour. setActivity must be called before a quad
 * layout is drawn or a back or photo tap is handled.
 */
package dalravex.carddom.excard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import dalravex.carddom.CameraManager;
import dalravex.carddom.DomCardManager;
import dalravex.carddom.ExStatus;
import dalravex.carddom.ViewUtil;
import dalravex.domUtils.LogUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class ExViewfinderView extends View {
    /**
     * Mask dims the area outside the framing rectangle, frame colours the corner marks, and
     * support colours the credit text in the scan layout.
     */
    private final int maskColor, frameColor, supportColor;
    private final Paint paint;
    /**
     * Thickness in pixels of the scan line strip; it also shortens the strip's travel so the strip
     * stays inside the frame.
     */
    private final int LINE_WIDTH = 4;
    /**
     * Pixels the scan line moves per frame: with a 500 px tall frame it is drawn at offsets 16 to
     * 480, then skips one frame while lineStep resets.
     */
    private final int LINE_SPEED = 16;
    /**
     * Alpha restored before the quad outline is stroked, because the shading pass left alpha 0xA0
     * on the same paint.
     */
    private static final int OPAQUE = 0xFF;
    /**
     * Resource Drawable
     */
    private Drawable mTipDrawable, lineDrawable;
    /**
     * Decoded once in the constructor: the logo sits beside the credit text, and takePhoto is the
     * shutter image shown when the activity asks for it.
     */
    private Bitmap logo, takePhoto;
    /**
     * Hit rectangles tested in onTouchEvent; the draw methods rewrite the torch, back and photo
     * ones each frame, while mCameraRect and mQuadModeRect are set once in the constructor.
     * mlineRect is reused as the scan line bounds.
     */
    private Rect mPhotoRect, mBackRect, mCameraRect, mTorchRect, mQuadModeRect, mlineRect;
    /**
     * Scan-layout button centres, fixed on first draw from frame.top; screen is the real display
     * size taken at construction and used for quad clipping and button placement.
     */
    private Point photoPoint, backPoint, torchPoint, screen;

    /**
     * Each button is built at BUTTON_WIDTH_HEIGHT * mScale and drawn by calling draw(canvas,
     * context) after the canvas is moved to its hit rectangle's centre.
     */
    private Torch mTorch;

    private Back mBack;

    private Photo mPhoto;
    /**
     * 自定义参数
     */
    private boolean mShowPhoto = false, useSelectMode = true, isFar = false, isOut = false, isAngleError = false, isReflective = false, isFocusError = false, isCover = false;
    /**
     * Static, so every instance shares one torch state; the constructor resets it to false and a
     * torch tap flips it together with the camera flashlight.
     */
    public static boolean bLight;
    /**
     * 扫描框区域
     */
    private Rect frame;
    /**
     * 提示语
     */
    private String pointErrorText, areaErrorText, supportText, reflectiveErrorText, focusErrorText, tipText, angleErrorText, coverErrorText;
    /**
     * Unscaled credit text size, used for the quad layout and as the credit text's x offset in the
     * scan layout; the scan layout's actual text size is supportTextsize.
     */
    private int supportTextSize = 40;
    private float GUIDE_FONT_SIZE = 24.0F;
    /**
     * Offset of the scan line below frame.top; each scan-layout draw advances it, and it goes back
     * to 0 once the strip would cross the bottom.
     */
    private int lineStep = 0;
    /**
     * Screen density divided by 1.5: a density of 3.0 gives 2.0, turning 60 px buttons into 120
     * px.
     */
    private float mScale = 1f;
    private float supportTextsize;
    //横竖版紧用的PATH
    private Path mPath = new Path(), innerPath = new Path();
    //弹出框工具
    private Paint mPaint = new Paint();
    /**
     * Reused scratch rectangle for the tip background, so no Rect is allocated per frame.
     */
    private Rect mBounds = new Rect();
    /**
     * 横屏还是竖屏标记
     */
    public static final int ORIENTATION_LANDSCAPE_LEFT = 1;

    /**
     * Values accepted by setOrientation; drawDefaultQuad uses them to rotate the tip box, and
     * clear passes the current one to DomCardManager.
     */
    public static final int ORIENTATION_LANDSCAPE_RIGHT = 2;

    public static final int ORIENTATION_PORTRAIT = 3;

    public static final int ORIENTATION_PORTRAIT_UPSIDE_DOWN = 4;

    /**
     * Last value given to setOrientation; any value outside 1 to 4 leaves the tip unrotated.
     */
    private int orientation;
    /**
     * 定位用
     */
    private float vertexData[];
    private final Rect rect;
    /**
     * 动画间隔
     */
    private static final long ANIMATION_DELAY = 10L;

    private Context mContext;
    /**
     * Tip text size and colour, read once from DomCardManager at construction.
     */
    private int errorTipTextSize;
    private int errorTipTextColor;
    /**
     * Host activity set by setActivity; the quad layout reads isShowTakePhoto from it and back and
     * photo taps call into it, so it must be set before either runs.
     */
    private ExCardActivity activity;

    /**
     * Loads drawables and bitmaps by resource name from the package DomCardManager reports, and
     * sizes buttons by mScale. screen has to be set first because the margin, the mode button and
     * the shutter position are all derived from it.
     */
    public ExViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        //屏幕的尺寸
        screen = getRealScreenSize();
        // The integer division happens before conversion to float: a 1080 px wide screen gives 54,
        // and a 1079 px one gives 53.
        float margin = screen.x / 20;

        paint = new Paint();
        //自定义阴影颜色
        maskColor = Color.parseColor("#60000000");
        frameColor = Color.parseColor("#ff1a6cc7");
        supportColor = Color.WHITE;
        mlineRect = new Rect();
        errorTipTextSize = DomCardManager.getInstance().getErrorTextSize();
        errorTipTextColor = DomCardManager.getInstance().getErrorTextColor();
        pointErrorText = "缺角，请放置到屏幕中间";
        areaErrorText = "距离太远，请靠近屏幕一些";
        reflectiveErrorText = "图像有反光，请调整光线";
        focusErrorText = "图像模糊，请调整距离";
        angleErrorText = "变形过大，请放正一点";
        coverErrorText = "图像有遮挡，请调整";
        supportText = "本技术由示例科技支持";
        tipText = "tip";
        //加载线图片
        int linId = ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "drawable",
                "dalravex_view_scan_line");
        lineDrawable = mContext.getResources().getDrawable(linId);

        // Screen bounds grown by margin on every side; a 1080 x 2340 screen with margin 54 spans
        // -54,-54 to 1134,2394.
        rect = new Rect(-(int) margin, -(int) margin, screen.x + (int) margin, screen.y + (int) margin);

        mShowPhoto = DomCardManager.getInstance().isShowPhoto();

        useSelectMode = DomCardManager.getInstance().isUseSelectMode();

        // With density 3.0, mScale is 2.0 and the scan-layout credit text becomes 22 * 2 = 44 px.
        mScale = (getResources().getDisplayMetrics().density / 1.5f);
        supportTextsize = SUPPORT_FONT_SIZE * mScale;

        //加载图片
        int logoId = ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "drawable",
                "dalravex_logo1");
        logo = BitmapFactory.decodeResource(getResources(), logoId);
        int takePhotoId = ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "drawable",
                "dalravex_bt_takephoto");
        takePhoto = BitmapFactory.decodeResource(getResources(), takePhotoId);

        mTorch = new Torch(BUTTON_WIDTH_HEIGHT * mScale, BUTTON_WIDTH_HEIGHT * mScale, context);
        mBack = new Back(BUTTON_WIDTH_HEIGHT * mScale, BUTTON_WIDTH_HEIGHT * mScale, context);
        mPhoto = new Photo(BUTTON_WIDTH_HEIGHT * mScale, BUTTON_WIDTH_HEIGHT * mScale, context);

        // Mode button centre: x uses an unscaled 120 px, while y sits three scaled button sizes
        // above the bottom, e.g. 2340 - 2.0 * 180 = 1980.
        Point point = new Point(BUTTON_WIDTH_HEIGHT * 2, (int) (screen.y - mScale * BUTTON_WIDTH_HEIGHT * 3));
        mQuadModeRect = ViewUtil.rectGivenCenter(point, BUTTON_WIDTH_HEIGHT * mScale, BUTTON_WIDTH_HEIGHT * mScale);

        //初始化拍照按钮区域
        Point originPoint = new Point((screen.x >> 1) - takePhoto.getWidth() / 2, (screen.y >> 1) + screen.y / 4 - takePhoto.getHeight() / 2);
        mCameraRect = ViewUtil.rectGivenCenter(originPoint, takePhoto.getWidth(), takePhoto.getHeight());

        // Reset here because bLight is static and may still hold the torch state of an earlier
        // instance.
        bLight = false;
        int tipsId = ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "drawable",
                "dalravex_view_tipsbackground");

        mTipDrawable = getResources().getDrawable(tipsId);
    }

    /**
     * Adds 0.5 before truncating, which rounds non-negative results: 24 dp at density 2.75 gives
     * 66.5, stored as 66.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dip2px with the same rounding: 100 px at density 3.0 gives 33.83, stored as 33.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Base button size in pixels before scaling by mScale; the scan layout also uses it unscaled
     * for the x positions of the back and torch buttons.
     */
    private static final int BUTTON_WIDTH_HEIGHT = 60;

    /**
     * 按钮按压失效点
     */
    private static final int BUTTON_TOUCH_TOLERANCE = 20;
    /**
     * Base credit text size for the scan layout, multiplied by mScale in the constructor.
     */
    private static final float SUPPORT_FONT_SIZE = 22f;

    /**
     * The layout is chosen from DomCardManager's scan type on every frame, so a mode switch made
     * in onTouchEvent shows on the next draw; any other scan type draws no layout.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (DomCardManager.getInstance().getScanType() == DomCardManager.ScanType.SCAN_QUAD) {
            //显示四个定位点及线
            drawDefaultQuad(canvas, true);

        } else if (DomCardManager.getInstance().getScanType() == DomCardManager.ScanType.DEFAULT_QUAD) {
            //显示扫描线
            drawDefaultScan(canvas);
        } else if (DomCardManager.getInstance().getScanType() == DomCardManager.ScanType.NO_SCAN_QUAD) {
            //无四边定位
            drawDefaultQuad(canvas, false);
        }

        if (useSelectMode) {
            paint.setColor(Color.GREEN);
            canvas.save();
            canvas.translate(mQuadModeRect.exactCenterX(), mQuadModeRect.exactCenterY());
            canvas.restore();
        }

    }

    /**
     * Draws the framing-rectangle layout and ends by scheduling a redraw of only the frame area
     * after ANIMATION_DELAY ms, which keeps the scan line moving while this layout stays active.
     * If CameraManager has no framing rectangle yet, it returns before drawing or scheduling
     * anything.
     */
    private void drawDefaultScan(Canvas canvas) {

        Point screen = getRealScreenSize();
        // The first non-null framing rectangle is cached and kept for the life of the view.
        if (null == frame) {
            frame = CameraManager.get().getFramingRect();
        }

        if (null == frame) {
            return;
        }

        // Button centres are fixed once, halfway down to frame.top; the rectangles below are still
        // rebuilt from them every frame.
        if (null == backPoint) {
            backPoint = new Point(BUTTON_WIDTH_HEIGHT * 2, frame.top / 2);
        }
        if (null == photoPoint) {
            photoPoint = new Point(screen.x / 2, frame.top / 2);
        }
        if (null == torchPoint) {
            torchPoint = new Point(screen.x - BUTTON_WIDTH_HEIGHT * 2, frame.top / 2);
        }

        mTorchRect = ViewUtil.rectGivenCenter(torchPoint, BUTTON_WIDTH_HEIGHT * mScale, BUTTON_WIDTH_HEIGHT * mScale);
        mBackRect = ViewUtil.rectGivenCenter(backPoint, BUTTON_WIDTH_HEIGHT * mScale, BUTTON_WIDTH_HEIGHT * mScale);
        mPhotoRect = ViewUtil.rectGivenCenter(photoPoint, BUTTON_WIDTH_HEIGHT * mScale, BUTTON_WIDTH_HEIGHT * mScale);

        //重新绘制扫描线
        lineStep += LINE_SPEED;
        // The strip is drawn only while its bottom edge stays inside the frame height; on the
        // frame where it would pass, lineStep goes back to 0 and no line is drawn.
        if (lineStep < frame.bottom - frame.top - LINE_WIDTH) {
            mlineRect.set(frame.left, frame.top + lineStep, frame.right, frame.top + LINE_WIDTH + lineStep);
            lineDrawable.setBounds(mlineRect);
            lineDrawable.draw(canvas);
        } else {
            lineStep = 0;
        }

        // Four bands cover everything outside frame; the +1 offsets leave frame's right column and
        // bottom row of pixels uncovered, so those edges count as part of the frame.
        paint.setColor(maskColor);
        canvas.drawRect(0, 0, getWidth(), frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, getWidth(), frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, getWidth(), getHeight(), paint);

        paint.setColor(frameColor);

        //四角边框长度
        int aLength = (frame.bottom - frame.top) / 20;
        // Each corner gets two bars about 11 px thick and aLength long, where aLength is a
        // twentieth of the frame height, e.g. 25 px for a 500 px frame.
        canvas.drawRect(frame.left, frame.top, frame.left + aLength + 1, frame.top + 11, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + 11, frame.top + aLength + 1, paint);

        canvas.drawRect(frame.right - aLength, frame.top, frame.right + 1, frame.top + 11, paint);
        canvas.drawRect(frame.right - 10, frame.top, frame.right + 1, frame.top + aLength + 1, paint);

        canvas.drawRect(frame.left, frame.bottom - 10, frame.left + aLength + 1, frame.bottom + 1, paint);
        canvas.drawRect(frame.left, frame.bottom - aLength, frame.left + 11, frame.bottom + 1, paint);

        canvas.drawRect(frame.right - aLength, frame.bottom - 10, frame.right + 1, frame.bottom + 1, paint);
        canvas.drawRect(frame.right - 10, frame.bottom - aLength, frame.right + 1, frame.bottom + 1, paint);

        // The restore at the start of the torch block below pops this save, which keeps the save
        // stack balanced.
        canvas.save();

        //错误提示
        tipText = getTips();
        if (null != tipText) {
            canvas.save();
            // Reset because the mask and corner steps left a colour on this shared paint.
            paint.reset();
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(errorTipTextColor);
            paint.setTextSize(errorTipTextSize);
            // The tip is centred at mid-height and rotated 90 degrees, so it reads along the
            // frame's long side.
            canvas.translate(getWidth() - frame.width() / 3 - frame.left, getHeight() >> 1);
            canvas.rotate(90f);
            canvas.drawText(tipText, 0, 0, paint);
            canvas.restore();
        }

        if (null != supportText && DomCardManager.getInstance().isShowLogo()) {
            canvas.save();
            paint.reset();
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(supportColor);
            paint.setTextSize(supportTextsize);
            // Credit text is anchored supportTextSize px right of frame.left at mid-height and
            // rotated 90 degrees; the logo is placed in the same rotated space.
            canvas.translate(frame.left + supportTextSize, getHeight() >> 1);
            canvas.rotate(90f);
            canvas.drawText(supportText, 0, 0, paint);
            // With the 10-character credit text at 44 px, the logo starts 220 px plus its own
            // width left of the centred text anchor; the vertical offset centres the logo on the
            // text's height above the baseline.
            int textTranslation = (int) (supportText.length() * supportTextsize / 2) + logo.getWidth();
            int logoTransaction = (int) ((supportTextsize + logo.getHeight()) / 2);
            canvas.drawBitmap(logo, -textTranslation, -logoTransaction, paint);
            canvas.restore();
        }

        if (null != mTorch) {
            canvas.restore();
            canvas.save();
            // Each button is drawn around its hit rectangle's centre and rotated 90 degrees to
            // match the rotated text of this layout.
            canvas.translate(mTorchRect.exactCenterX(), mTorchRect.exactCenterY());
            canvas.rotate(90);
            mTorch.draw(canvas, mContext);
            canvas.restore();
        }

        if (mShowPhoto) {
            canvas.save();
            canvas.translate(mPhotoRect.exactCenterX(), mPhotoRect.exactCenterY());
            canvas.rotate(90);
            mPhoto.draw(canvas, mContext);
            canvas.restore();
        }

        if (null != mBack) {
            canvas.save();
            canvas.translate(mBackRect.exactCenterX(), mBackRect.exactCenterY());
            canvas.rotate(90);
            mBack.draw(canvas, mContext);
            canvas.restore();
        }
        //只刷新扫描框的内容，其他地方不刷新
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    /**
     * 四边定位
     *
     * @param canvas
     */
    private void drawDefaultQuad(Canvas canvas, boolean scanQuad) {

        // Draws the quad layouts with unrotated buttons one scaled button size down from the top,
        // at the left, middle and right; with mScale 2.0 on a 1080 px screen they are centred at
        // (120,120), (540,120) and (960,120). When scanQuad is true, the area around the supplied
        // quads is shaded and outlined; when it is false, no quad is drawn. The tip box comes last
        // so it sits above everything else.
        mTorchRect = ViewUtil.rectGivenCenter(
                new Point((int) (screen.x - BUTTON_WIDTH_HEIGHT * mScale), (int) (BUTTON_WIDTH_HEIGHT * mScale)),
                BUTTON_WIDTH_HEIGHT * mScale, BUTTON_WIDTH_HEIGHT * mScale);
        mBackRect = ViewUtil.rectGivenCenter(new Point((int) (BUTTON_WIDTH_HEIGHT * mScale), (int) (BUTTON_WIDTH_HEIGHT * mScale)),
                BUTTON_WIDTH_HEIGHT * mScale, BUTTON_WIDTH_HEIGHT * mScale);
        mPhotoRect = ViewUtil.rectGivenCenter(new Point(screen.x >> 1, (int) (BUTTON_WIDTH_HEIGHT * mScale)),
                BUTTON_WIDTH_HEIGHT * mScale, BUTTON_WIDTH_HEIGHT * mScale);


        //绘制四边定位点
        if (null != vertexData) {
            mPaint.reset();
            mPaint.setColor(Color.BLACK);
            mPaint.setAlpha(0xA0);
            mPaint.setStyle(Paint.Style.FILL);
            // mPaint arrives as a translucent black fill; drawQuad uses it for the shading and
            // then turns it into a stroke for the outline.
            drawQuad(canvas, vertexData, mPaint, scanQuad);//绘制中心区域的定位框
        }
        //照片按钮
        if (mShowPhoto) {
            canvas.save();
            canvas.translate(mPhotoRect.exactCenterX(), mPhotoRect.exactCenterY());
            mPhoto.draw(canvas, mContext);
            canvas.restore();
        }
        //手电筒按钮
        canvas.save();
        canvas.translate(mTorchRect.exactCenterX(), mTorchRect.exactCenterY());
        mTorch.draw(canvas, mContext);
        canvas.restore();
        //返回按钮
        canvas.save();
        canvas.translate(mBackRect.exactCenterX(), mBackRect.exactCenterY());
        mBack.draw(canvas, mContext);
        canvas.restore();
        //拍照按钮
        if (activity.isShowTakePhoto()) {
            canvas.save();
            // The shutter bitmap's top-left corner is placed at mCameraRect's centre.
            mPaint.reset();
            canvas.translate(mCameraRect.exactCenterX(), mCameraRect.exactCenterY());
            canvas.drawBitmap(takePhoto, 0, 0, mPaint);
            canvas.restore();
        }

        //技术支持文字及logo
        if (DomCardManager.getInstance().isShowLogo()) {
            canvas.save();
            mPaint.reset();
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setColor(Color.WHITE);
            mPaint.setTextSize(supportTextSize);
            // Credit text is centred horizontally 150 px above the bottom, at the unscaled
            // supportTextSize.
            canvas.translate(getWidth() >> 1, getHeight() - 150);
            canvas.rotate(0);
            canvas.drawText(supportText, 0, 0, mPaint);
            // >> binds looser than * and +, so these work out to (length * size) / 2 and (height +
            // size) / 2; with 10 characters at size 40, the logo starts 200 px plus its width left
            // of the anchor.
            int textTranslation = (supportText.length() * supportTextSize >> 1) + logo.getWidth();
            int logoTransaction = logo.getHeight() + supportTextSize >> 1;
            canvas.drawBitmap(logo, -textTranslation, -logoTransaction, mPaint);
            canvas.restore();
        }
        // getTips returns an empty string when no error flag is set, and in that case the whole
        // tip box is skipped.
        String text = getTips();

        if (!"".equals(text)) {
            mPaint.reset();
            mPaint.setColor(errorTipTextColor);
            mPaint.setTextSize(errorTipTextSize);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mBounds.set(0, 0, 0, 0);
            // Bounds are measured at the origin, shifted left by half their width to match centred
            // alignment, then padded by twice the text size sideways and half of it vertically: a
            // 200 px wide text with top -30 and bottom 8 at size 40 ends as -180,-50 to 180,28.
            mPaint.getTextBounds(text, 0, text.length(), mBounds);
            mBounds.offset(-mBounds.width() / 2, 0);
            mBounds.set(mBounds.left - 2 * errorTipTextSize,
                    mBounds.top - (errorTipTextSize >> 1),
                    mBounds.right + 2 * errorTipTextSize,
                    mBounds.bottom + (errorTipTextSize >> 1));

            canvas.save();
            canvas.translate(getWidth() >> 1, getHeight() >> 1);

            // Box and text rotate together around the view centre so the tip follows the current
            // orientation.
            switch (orientation) {
                case ORIENTATION_PORTRAIT:
                    canvas.rotate(0f);
                    break;
                case ORIENTATION_LANDSCAPE_LEFT:
                    canvas.rotate(-270f);
                    break;
                case ORIENTATION_LANDSCAPE_RIGHT:
                    canvas.rotate(-90f);
                    break;
                case ORIENTATION_PORTRAIT_UPSIDE_DOWN:
                    canvas.rotate(-180f);
                    break;
                default:
                    break;
            }

            mTipDrawable.setBounds(mBounds);
            mTipDrawable.draw(canvas);
            canvas.drawText(text, 0, 0, mPaint);
            canvas.restore();
        }
    }

    /**
     * 四边定位点绘制
     *
     * @param canvas
     * @param quad
     * @param paint
     */
    private void drawQuad(Canvas canvas, float[] quad, Paint paint, boolean scanQuad) {

        // Takes a flat array of one or more quads, each four x,y points; an empty array or a
        // length that is not a multiple of 8 draws nothing. With scanQuad, it returns before
        // drawing when all eight values of the first quad are zero. Otherwise it builds one path
        // from every quad's edges, each clipped to the screen, adds a loop around the whole
        // screen, and fills that path with the given paint; innerPath is then built as the
        // outline.
        if (quad.length % 8 == 0 && quad.length != 0) {
            if (scanQuad) {
                //若是四边定位角标，应去除PATH内区域
                if (quad[0] == 0 && quad[1] == 0 && quad[2] == 0 && quad[3] == 0 &&
                        quad[4] == 0 && quad[5] == 0 && quad[6] == 0 && quad[7] == 0) {
                    //如果当前边角点是空，那么不绘制
                    return;
                }
                canvas.save();
                mPath.reset();
                // Each quad's points are paired into edges 0-1, 1-2, 2-3 and 3-0, so the list
                // below holds every inner point twice.
                int count = 8;
                int drawSize = quad.length / count;

                for (int c = 0; c < drawSize; c++) {
                    List<PointF> list = new ArrayList<>();
                    list.add(new PointF(quad[c * count], quad[c * count + 1]));
                    list.add(new PointF(quad[c * count + 2], quad[c * count + 3]));
                    list.add(new PointF(quad[c * count + 2], quad[c * count + 3]));
                    list.add(new PointF(quad[c * count + 4], quad[c * count + 5]));
                    list.add(new PointF(quad[c * count + 4], quad[c * count + 5]));
                    list.add(new PointF(quad[c * count + 6], quad[c * count + 7]));
                    list.add(new PointF(quad[c * count + 6], quad[c * count + 7]));
                    list.add(new PointF(quad[c * count + 0], quad[c * count + 1]));

                    for (int i = 0; i < list.size() / 2; i++) {
                        //线段的起点与终点
                        PointF start = list.get(i * 2);
                        PointF end = list.get(i * 2 + 1);
                        // Edge 0 clips its start against the left and top sides and its end
                        // against the right and top; edge 1 uses the right, top and bottom; edge 2
                        // the right, bottom and left; edge 3 the left, bottom and top.
                        switch (i) {
                            case 0:
                                //当前线段的起点是否小于0，如果是起点-》0，y=k(x-x0)+y0
                                if (start.x < 0) {
                                    // A start left of the screen is replaced by the edge's
                                    // crossing with x = 0: the edge from (-10,0) to (90,100) gives
                                    // (0,10).
                                    mPath.lineTo(0, getY(start, end, 0));
                                }
                                //当前线段的起点是否小于0，如果是起点-》x=(y-y0)/k+x0    k=(y2-y1)/(x2-x1)
                                else if (start.y < 0) {
                                    mPath.lineTo(getX(start, end, 0), 0);
                                }
                                //无越界情况
                                else {
                                    mPath.lineTo(start.x, start.y);
                                }
                                //重复上述逻辑判断
                                if (end.x > screen.x) {
                                    mPath.lineTo(screen.x, getY(start, end, screen.x));
                                } else if (end.y < 0) {
                                    mPath.lineTo(getX(start, end, 0), 0);
                                } else {
                                    mPath.lineTo(end.x, end.y);
                                }
                                break;
                            case 1:
                                //当前线段的起点是否大于屏幕最大宽度，如果是x=屏幕宽度，y=k(x-x0)+y0
                                if (start.x > screen.x) {
                                    mPath.lineTo(screen.x, getY(start, end, screen.x));
                                }
                                //当前线段的起点是否小于0，如果是起点-》x=(y-y0)/k+x0    k=(y2-y1)/(x2-x1)
                                else if (start.y < 0) {
                                    mPath.lineTo(getX(start, end, 0), 0);
                                }
                                //无越界情况
                                else {
                                    mPath.lineTo(start.x, start.y);
                                }
                                //重复上述逻辑判断
                                if (end.x > screen.x) {
                                    mPath.lineTo(screen.x, getY(start, end, screen.x));
                                } else if (end.y > screen.y) {
                                    mPath.lineTo(getX(start, end, screen.y), screen.y);
                                } else {
                                    mPath.lineTo(end.x, end.y);
                                }
                                break;
                            case 2:
                                //当前线段的起点是否大于屏幕最大宽度，如果是x=屏幕宽度，y=k(x-x0)+y0
                                if (start.x > screen.x) {
                                    mPath.lineTo(screen.x, getY(start, end, screen.x));
                                }
                                //当前线段的起点是否大于屏幕最大高度，如果是起点-》x=(y-y0)/k+x0    k=(y2-y1)/(x2-x1)
                                else if (start.y > screen.y) {
                                    mPath.lineTo(getX(start, end, screen.y), screen.y);
                                }
                                //无越界情况
                                else {
                                    mPath.lineTo(start.x, start.y);
                                }
                                //重复上述逻辑判断
                                if (end.x < 0) {
                                    mPath.lineTo(0, getY(start, end, 0));
                                } else if (end.y > screen.y) {
                                    mPath.lineTo(getX(start, end, screen.y), screen.y);
                                } else {
                                    mPath.lineTo(end.x, end.y);
                                }
                                break;
                            case 3:
                                //当前线段的起点是否小于0，如果是起点-》0，y=k(x-x0)+y0
                                if (start.x < 0) {
                                    mPath.lineTo(0, getY(start, end, 0));
                                }
                                //当前线段的起点是否大于屏幕最大高度，如果是起点-》x=(y-y0)/k+x0    k=(y2-y1)/(x2-x1)
                                else if (start.y > screen.y) {
                                    mPath.lineTo(getX(start, end, screen.y), screen.y);
                                }
                                //无越界情况
                                else {
                                    mPath.lineTo(start.x, start.y);
                                }
                                //重复上述逻辑判断
                                if (end.x < 0) {
                                    mPath.lineTo(0, getY(start, end, 0));
                                } else if (end.y < 0) {
                                    mPath.lineTo(getX(start, end, 0), 0);
                                } else {
                                    mPath.lineTo(end.x, end.y);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                //线绘制完毕，顺时针完善最大屏边框
                mPath.lineTo(0, 0);
                // After all edges, the path runs around the full screen border and is closed; the
                // quad edges and the border are filled together in a single drawPath call.
                mPath.lineTo(0, screen.y);
                mPath.lineTo(screen.x, screen.y);
                mPath.lineTo(screen.x, 0);
                mPath.lineTo(0, 0);
                mPath.setLastPoint(0, 0);
                mPath.close();
                canvas.drawPath(mPath, paint);
                //开始绘制内框
                innerPath.reset();
                // Logs only the first quad's four points, even when the array holds more than one
                // quad.
                LogUtils.i("四边取图: vertexData=a(" + quad[0] + "," + quad[1] + ")-b(" + quad[2] + "," + quad[3] + ")-c(" + quad[4] + "," + quad[5] + ")-d(" + quad[6] + "," + quad[7] + ")");
                for (int i = 0; i < quad.length / 8; i++) {
                    // For each quad, moveTo starts a separate contour that visits array offsets 0,
                    // 4, 2, 6 and then returns to 0.
                    innerPath.moveTo(quad[i * 8], quad[i * 8 + 1]);
                    innerPath.lineTo(quad[i * 8], quad[i * 8 + 1]);
                    innerPath.lineTo(quad[i * 8 + 4], quad[i * 8 + 5]);
                    innerPath.lineTo(quad[i * 8 + 2], quad[i * 8 + 3]);
                    innerPath.lineTo(quad[i * 8 + 6], quad[i * 8 + 7]);
                    innerPath.lineTo(quad[i * 8], quad[i * 8 + 1]);
                }
                // Moves the path's final point to the last x,y pair in the array before the
                // contour is closed.
                innerPath.setLastPoint(quad[quad.length - 2], quad[quad.length - 1]);
                innerPath.close();
                // Pops the save made before the path work; the early return above comes before
                // that save, so it leaves the stack untouched.
                canvas.restore();
            }

            //有错误时定位框显示红色
            if (isAngleError || isOut || isFar || isReflective || isFocusError) {
                // Any of five error flags turns the outline red, while isCover alone keeps it
                // white. The same paint did the shading, so alpha, width and style are all reset
                // here.
                paint.setColor(Color.RED);
            } else {
                paint.setColor(Color.WHITE);
            }
            paint.setAlpha(OPAQUE);
            //线宽
            paint.setStrokeWidth(6.0f);
            //画笔起始状态（STROKE为空心，这才是我们想要的，不容许出现实心）
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            // With scanQuad false, innerPath is neither rebuilt nor drawn.
            if (scanQuad) {
                //绘制
                canvas.drawPath(innerPath, paint);
            }
        }
    }

    /**
     * Requests a full redraw; invalidate has to be called on the UI thread, unlike the
     * postInvalidate used by clear and the torch tap.
     */
    public void drawViewfinder() {
        invalidate();
    }

    /**
     * Solves the line through start and end for x at a given y; when both points share a y, the
     * float division gives infinity or NaN instead of throwing.
     */
    private float getX(PointF start, PointF end, float y) {
        return ((y - start.y) * (end.x - start.x) / (end.y - start.y) + start.x);
    }

    /**
     * Solves the same line for y at a given x, as in the clipping example giving (0,10); when both
     * points share an x, the result is infinity or NaN.
     */
    private float getY(PointF start, PointF end, float x) {
        return ((x - start.x) * (end.y - start.y) / (end.x - start.x) + start.y);
    }

    /**
     * Handles only the first finger-down: a 20 x 20 rectangle around the touch is tested against
     * the torch, back, photo and mode rectangles in that order, and only the first hit acts. It
     * always returns false, so the view does not take over the gesture and gets no later events
     * from it; a NullPointerException from any handler is swallowed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {//监听的是按下事件
                case MotionEvent.ACTION_DOWN://单点触摸按下动作
                    Point touchPoint = new Point((int) event.getX(), (int) event.getY());
                    //按钮失效点处理
                    Rect touchRect = ViewUtil.rectGivenCenter(touchPoint, BUTTON_TOUCH_TOLERANCE, BUTTON_TOUCH_TOLERANCE);
                    //FLASH_TORCH
                    if (mTorchRect != null && Rect.intersects(mTorchRect, touchRect)) {
                        // Switches the flashlight and the shared bLight flag together, then asks
                        // for a redraw that may be posted from any thread.
                        if (bLight) {
                            CameraManager.get().disableFlashlight();
                            bLight = false;
                        } else {
                            CameraManager.get().enableFlashlight();
                            bLight = true;
                        }
                        postInvalidate();
                    } else if (mBackRect != null && Rect.intersects(mBackRect, touchRect)) {//BUTTON_BACK
                        // Records a cancelled status and calls nativeOnDetected before the
                        // activity is finished.
                        DomCardManager.getInstance().setExStatus(ExStatus.RECOGNIZE_CANCEL);
                        DomCardManager.getInstance().nativeOnDetected();
                        activity.finish();
                    } else if ((mPhotoRect != null && Rect.intersects(mPhotoRect, touchRect)) && mShowPhoto) {
                        activity.onPhotoBtnClickID();
                    } else if ((mQuadModeRect != null && Rect.intersects(mQuadModeRect, touchRect)) && useSelectMode) {
                        //SELECT_MODE
                        clear();
                        // Each tap on the mode button moves one step around the cycle
                        // DEFAULT_QUAD, SCAN_QUAD, NO_SCAN_QUAD, after clear has wiped the current
                        // error flags.
                        if (DomCardManager.getInstance().getScanType() == DomCardManager.ScanType.DEFAULT_QUAD) {
                            LogUtils.i("四边定位");
                            DomCardManager.getInstance().setScanType(DomCardManager.ScanType.SCAN_QUAD);
                        } else if (DomCardManager.getInstance().getScanType() == DomCardManager.ScanType.SCAN_QUAD) {
                            LogUtils.i("无定位");
                            DomCardManager.getInstance().setScanType(DomCardManager.ScanType.NO_SCAN_QUAD);
                        } else if (DomCardManager.getInstance().getScanType() == DomCardManager.ScanType.NO_SCAN_QUAD) {
                            LogUtils.i("扫描框");
                            DomCardManager.getInstance().setScanType(DomCardManager.ScanType.DEFAULT_QUAD);
                        }
                    }
                    break;
            }
        } catch (
                NullPointerException e) {
        }
        return false;
    }

    /**
     * Resets the five flags that setErrorInfo sets and leaves isCover as it is. In custom mode it
     * reports the cleared state and current orientation to DomCardManager.imageOnError, then posts
     * a redraw that works from any thread.
     */
    public void clear() {
        isFar = false;
        isOut = false;
        isAngleError = false;
        isReflective = false;
        isFocusError = false;

        if (DomCardManager.getInstance().isCustom()) {
            DomCardManager.getInstance().imageOnError(isFocusError, isReflective, isFar, isOut, isAngleError, isCover, null, orientation);
        }

        postInvalidate();
    }

    public Point getRealScreenSize() {
        // Starts from the DisplayMetrics size, then overwrites it with Display.getRealSize found
        // through reflection, which reports the full display; if the lookup or call throws, the
        // metrics values are kept.
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int heightPixels = outMetrics.heightPixels;
        int widthPixels = outMetrics.widthPixels;
        try {
            //通过反射获取屏幕真实尺寸，失败时使用DisplayMetrics的尺寸
            Point point = new Point();
            Method mMethod = Display.class.getMethod("getRealSize", Point.class);
            mMethod.invoke(display, point);
            heightPixels = point.y;
            widthPixels = point.x;
        } catch (Exception e) {
        }
        return new Point(widthPixels, heightPixels);
    }

    /**
     * 控件弹出信息请求结构
     */
    private String getTips() {
        // Returns the tip for the highest-priority flag that is set, in the order focus,
        // reflection, missing corner, distance, angle, cover; with no flag set it returns an empty
        // string.
        if (isFocusError) {
            return focusErrorText;
        } else if (isReflective) {
            return reflectiveErrorText;
        } else if (isOut) {
            return pointErrorText;
        } else if (isFar) {
            return areaErrorText;
        } else if (isAngleError) {
            return angleErrorText;
        } else if (isCover) {
            return coverErrorText;
        }
        return "";
    }

    public void setActivity(ExCardActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the five flags without asking for a redraw, so they take effect on the next draw;
     * isCover is not among them.
     */
    public void setErrorInfo(boolean isFar, boolean isOut, boolean isAngle, boolean isReflective, boolean isFocus) {
        this.isFar = isFar;
        this.isOut = isOut;
        this.isAngleError = isAngle;
        this.isReflective = isReflective;
        this.isFocusError = isFocus;
    }

    /**
     * Expects one of the ORIENTATION_ constants; only the quad layout's tip box and clear's report
     * use it.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Keeps the caller's own array, so later changes to it show on the next draw; null turns quad
     * drawing off.
     */
    public void setQuad(float[] vertexData) {
        this.vertexData = vertexData;
    }

    /**
     * Writes the static field, so it sets the torch flag for every instance; it does not switch
     * the flashlight itself.
     */
    public void setbLight(boolean bLight) {
        ExViewfinderView.bLight = bLight;
    }
}
