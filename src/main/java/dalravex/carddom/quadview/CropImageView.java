/*
 * Shows a bitmap centred in the view, turned by rotateAngle about the view centre and scaled so
 * its rotated bounding box fits 90% of the tighter view dimension, with a four-corner
 * quadrilateral drawn over it by FloatDrawable. addBit or setVertexData supplies the corners, and
 * the next draw scales them into mDrawableFloat. From then on onTouchEvent edits that array in
 * place and invalidates, so draw repaints. Each draw rebuilds dstRect, wrapRect, scale and the
 * TL/TR/BL/BR screen points, and the touch code reads the values left by the last draw. While a
 * corner is held, draw also paints a circular inset of the image around that corner in a top
 * corner of the view.
 */
package dalravex.carddom.quadview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import dalravex.carddom.DomCardManager;
import dalravex.carddom.ViewUtil;
import dalravex.domUtils.LogUtils;

/**
 * Draws nothing of its own until addBit has given it a bitmap; before that draw returns right
 * after the default View drawing.
 */
public class CropImageView extends View {
    /**
     * Gets wrapRect and the vertex array from configVertex on each draw with rotated true, and
     * draws the quadrilateral over the image.
     */
    protected FloatDrawable mFloatDrawable;
    private Bitmap bitmap;
    protected Context mContext;
    private Drawable magnifier;
    private int left;
    private int right;
    private int bottom;
    private int top;
    private Rect maxRect;
    private float scale;
    private Paint bottomPaint;
    private boolean isFirst;
    /**
     * Angle in degrees, applied about the view centre both to the image and to the bounding box
     * used for fitting.
     */
    private int rotateAngle;
    //四边形点T表示top，B表示bottom，L表示left，R表示right
    private Point TL, TR, BL, BR;
    /**
     * configBounds calls setDstRect on it every draw, so it must be non-null whenever bitmap is;
     * addBit sets both together.
     */
    private EditActivity editActivity;
    /**
     * Eight screen-pixel offsets in pairs ordered TL, TR, BL, BR, each pair being (y down from
     * wrapRect.top, x back from wrapRect.right), so TL sits at (wrapRect.right - [1], wrapRect.top
     * + [0]). Null until a draw with rotated true follows new vertex data.
     */
    private float[] mDrawableFloat;
    /**
     * Called on every ACTION_MOVE, whether or not a corner actually moved.
     */
    private StatusChangeListener mListener;

    //EdgeValue
    private final int EDGE_LT = 1, EDGE_RT = 2, EDGE_LB = 3, EDGE_RB = 4, EDGE_MOVE_IN = 5, EDGE_MOVE_OUT = 6, EDGE_NONE = 7, EDGE_MOVE_OUT_LEFT = 8,
            EDGE_MOVE_OUT_RIGHT = 9, EDGE_MOVE_OUT_TOP = 10, EDGE_MOVE_OUT_BOTTOM = 11, EDGE_MOVE_OUT_LT = 12, EDGE_MOVE_OUT_RT = 13,
            EDGE_MOVE_OUT_LB = 14, EDGE_MOVE_OUT_RB = 15;
    /**
     * Held corner's screen position minus the finger position; draw adds these to
     * mCurrentX/mCurrentY so the inset centres on the corner rather than under the finger.
     */
    private int offsetX = 0, offsetY = 0;
    /**
     * Set on ACTION_DOWN from getTouchEdge; only the four corner values make ACTION_MOVE change
     * anything.
     */
    public int currentEdge = EDGE_NONE;
    /**
     * Last pointer position; move deltas are measured from it.
     */
    private float oldX = 0, oldY = 0;
    private final int STATUS_Touch_SINGLE = 1;
    /**
     * 1 means one finger, 2 a second finger just landed, 3 two fingers still down; corners are
     * dragged only in state 1.
     */
    private int mStatus = STATUS_Touch_SINGLE;

    /**
     * Scale the stored corners were multiplied by when last copied from vertexData, so dividing
     * mDrawableFloat by it gives values in vertexData's units.
     */
    private float lastScale;
    /**
     * Bitmap bounds at natural pixel size, centred in the view, before rotation and scaling.
     */
    private RectF dstRect;
    /**
     * Scratch matrix shared by calculateWrapBox and configVertex; each resets it before use.
     */
    private Matrix matrix = new Matrix();
    /**
     * Axis-aligned box around the rotated dstRect; configVertex then scales it in place about the
     * view centre, so after a draw it holds the on-screen box that the touch code and corner
     * points use.
     */
    private RectF wrapRect = new RectF();
    private RectF floatWrapRect = new RectF();
    private float[] vertexData;
    /**
     * When false, draw leaves the corner overlay, the corner points and the scaling of wrapRect
     * untouched.
     */
    private boolean rotated = true;
    private boolean isInit = true;
    /**
     * The inset occupies a square of side 2*RADIUS.
     */
    private int RADIUS = 120;//小圆半径
    private static final int FACTOR = 2;
    /**
     * True while a corner is held and its last move was accepted on both axes; draw paints the
     * inset only then.
     */
    private boolean isZoom = false;
    /**
     * Finger position as whole pixels, updated on down and on each single-finger move.
     */
    private int mCurrentX, mCurrentY;
    private boolean isLeft = true;//小圆是否在左侧
    /**
     * Circle centred at (RADIUS, RADIUS) so its bounding square starts at the origin and can be
     * placed by translating the canvas.
     */
    private Path zoomPath = new Path();

    public CropImageView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Sets isFirst so the next draw with rotated true discards dragged positions and reloads,
     * scaled, the first eight values of this array; it must hold at least eight.
     */
    public void setVertexData(float[] vertexData) {
        this.vertexData = vertexData;
        isFirst = true;
        invalidate();
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The bitmap is laid out at its pixel size before the fit scale, and isFirst makes the next
     * draw rebuild mDrawableFloat from vertexData.
     */
    public void addBit(EditActivity editActivity, Bitmap bitmap, float[] vertexData) {
        this.editActivity = editActivity;
        this.bitmap = bitmap;
        this.vertexData = vertexData;
        isFirst = true;
        invalidate();
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Looks up the inset frame drawable by name in DomCardManager's package, and builds the
     * circular clip once since RADIUS is fixed.
     */
    private void init(Context context) {
        dstRect = new RectF();
        bottomPaint = new Paint();
        bottomPaint.setColor(Color.WHITE);
        bottomPaint.setStrokeWidth(3);
        mFloatDrawable = new FloatDrawable(context);
        int resourseIdByName = ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "drawable", "dalravex_view_magnifier");
        magnifier = getResources().getDrawable(resourseIdByName);
        zoomPath.addCircle(RADIUS, RADIUS, RADIUS, Path.Direction.CW);
    }

    /**
     * Sets the absolute angle rather than adding to it; the next draw refits the box, but
     * mDrawableFloat keeps its values unless isFirst is set again.
     */
    public void rotateImage(int rotateAngle) {
        this.rotateAngle = rotateAngle;
        invalidate();
    }

    /**
     * scale is set to 1 here, but the next draw recomputes it from the view and bounding box.
     */
    public void reset() {
        rotateAngle = 0;
        scale = 1;
        invalidate();
    }

    /**
     * Order matters: configBounds fills dstRect, calculateWrapBox derives wrapRect from it, and
     * only then can the fit scale be computed; configVertex scales wrapRect in place afterwards.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (bitmap == null) {
            return;
        }

        configBounds();
        calculateWrapBox();
        scale = 1;
        // For a 1080x1920 view and a 2000x1000 bitmap turned 90 degrees, wrapRect is 1000x2000, so
        // scale = min(1.08, 0.96) * 0.9 = 0.864, leaving a margin on the tighter side.
        scale = Math.min(getWidth() / wrapRect.width(), getHeight() / wrapRect.height()) * 0.9f;//填满屏幕
        canvas.save();
        // Scaling about the same centre as the rotation keeps the box and the image centred
        // together.
        canvas.scale(scale, scale, canvas.getWidth() >> 1, canvas.getHeight() >> 1);
        // Drawn before the rotation, so the white bounding box stays axis-aligned behind the
        // turned image.
        canvas.drawRect(wrapRect, bottomPaint);
        canvas.rotate(rotateAngle, canvas.getWidth() >> 1, canvas.getHeight() >> 1);
        canvas.drawBitmap(bitmap, null, dstRect, null);

        canvas.restore();

        if (rotated) {
            LogUtils.i("WRAP:cropwrapleft:" + wrapRect.left + "cropwrapright:" + wrapRect.right + "cropwraptop:" + wrapRect.top + "cropwrapbottom:" + wrapRect.bottom);
            configVertex();
            mFloatDrawable.draw(canvas);
            // Turns the mirrored offsets back into view coordinates. These points are only
            // refreshed while rotated is true, and getTouchEdge and the drag checks read them.
            // Before the first such draw getTouchEdge reports EDGE_NONE.
            TL = new Point((int) (wrapRect.right - mDrawableFloat[1]), (int) (wrapRect.top + mDrawableFloat[0]));
            TR = new Point((int) (wrapRect.right - mDrawableFloat[3]), (int) (wrapRect.top + mDrawableFloat[2]));
            BL = new Point((int) (wrapRect.right - mDrawableFloat[5]), (int) (wrapRect.top + mDrawableFloat[4]));
            BR = new Point((int) (wrapRect.right - mDrawableFloat[7]), (int) (wrapRect.top + mDrawableFloat[6]));
        }

        //画放大镜
        if (isZoom) {
            canvas.save();
            float tlx = mDrawableFloat[0], tly = mDrawableFloat[1], trx = mDrawableFloat[2], tr = mDrawableFloat[3];
            float blx = mDrawableFloat[4], bly = mDrawableFloat[5], brx = mDrawableFloat[6], bry = mDrawableFloat[7];
            Point zoomPoint = new Point(0, 0);
            // The inset goes to the view's top left when isLeft is set, otherwise flush with its
            // top right.
            if (isLeft) {
                zoomPoint = new Point(0, 0);
            } else {
                zoomPoint = new Point(this.getWidth() - RADIUS * 2, 0);
            }

            canvas.translate(zoomPoint.x, zoomPoint.y);
            // Clipping after the translate limits everything that follows to the circle at
            // zoomPoint.
            canvas.clipPath(zoomPath);
            LogUtils.i("zoomPoint:tlx:" + TL.x + "tly:" + TL.y + "CURRNTEX:" + mCurrentX + "currenty:" + mCurrentY + "offsetx:" + offsetX + "offsety:" + offsetY);
            // mCurrentX + offsetX is the held corner's x, so this shift puts the corner at the
            // circle centre; a corner at (400, 300) lands at (120, 120) inside the inset.
            canvas.translate(RADIUS - mCurrentX - offsetX, RADIUS - mCurrentY - offsetY);

            // Repeats the main image's scale and rotation with the same pivots, so the inset shows
            // the image as it appears around the corner.
            canvas.scale(scale, scale, canvas.getWidth() >> 1, canvas.getHeight() >> 1);
            canvas.rotate(rotateAngle, canvas.getWidth() >> 1, canvas.getHeight() >> 1);
            canvas.drawBitmap(bitmap, null, dstRect, null);
            canvas.restore();

            // Drawn after restore, so the frame is not clipped, and it is 6 pixels wider and
            // taller than the circle's square.
            magnifier.setBounds(zoomPoint.x, zoomPoint.y, zoomPoint.x + RADIUS * 2 + 6, zoomPoint.y + RADIUS * 2 + 6);
            magnifier.draw(canvas);
        }


    }

    /**
     * Must run once per draw after calculateWrapBox resets wrapRect, since mapping it again would
     * scale the box twice. On isFirst it copies vertexData[0..7] and multiplies each by scale, so
     * 500 at scale 0.864 becomes 432; later draws keep the edited array.
     */
    private void configVertex() {
        matrix.reset();
        int centerX = getWidth() >> 1;
        int centerY = getHeight() >> 1;
        matrix.postScale(scale, scale, centerX, centerY);

        matrix.mapRect(wrapRect);

        if (isFirst) {
            float[] copy = new float[8];
            mDrawableFloat = copy;
            copy[0] = vertexData[0];
            copy[1] = vertexData[1];
            copy[2] = vertexData[2];
            copy[3] = vertexData[3];
            copy[4] = vertexData[4];
            copy[5] = vertexData[5];
            copy[6] = vertexData[6];
            copy[7] = vertexData[7];

            copy[0] *= scale;
            copy[1] *= scale;
            copy[2] *= scale;
            copy[3] *= scale;
            copy[4] *= scale;
            copy[5] *= scale;
            copy[6] *= scale;
            copy[7] *= scale;
            lastScale = scale;
            isFirst = false;
        }
        // Passed on every draw, so FloatDrawable sees the box and corners as of the latest touch
        // edits.
        mFloatDrawable.setCropViewRectF(wrapRect);
        mFloatDrawable.setVertex(mDrawableFloat);
    }

    /**
     * A bitmap larger than the view gets negative left or top, e.g. width 2000 in a 1080 view
     * gives left = -460; the fit scale in draw brings it back on screen.
     */
    private void configBounds() {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int left = (getWidth() - bitmapWidth) / 2;
        int top = (getHeight() - bitmapHeight) / 2;

        int right = left + bitmapWidth;
        int bottom = top + bitmapHeight;
        dstRect.set(left, top, right, bottom);
        editActivity.setDstRect(dstRect);
    }

    /**
     * mapRect of a rotated rectangle yields the axis-aligned box around its four corners, so 90 or
     * 270 degrees swaps width and height and 45 degrees enlarges both.
     */
    private void calculateWrapBox() {
        wrapRect.set(dstRect);//dstRect在configBounds()中设置，记录将图片旋转前所在的位置
        matrix.reset();
        int centerX = getWidth() >> 1;
        int centerY = getHeight() >> 1;
        matrix.postRotate(rotateAngle, centerX, centerY);

        matrix.mapRect(wrapRect);//wrapRect会记录下来旋转图片后的位置
    }

    /**
     * Value from the most recent draw.
     */
    public synchronized float getScale() {
        return scale;
    }

    /**
     * Last angle set by rotateImage or reset.
     */
    public synchronized int getRotateAngle() {
        return rotateAngle;
    }

    /**
     * Always consumes the event and invalidates, so every touch redraws. The first block tracks
     * the finger count; the switch then acts only for a single finger on a corner.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // mStatus goes from 1 to 2 on the first multi-pointer event and from 2 to 3 on the next.
        if (event.getPointerCount() > 1) {//多点触摸
            if (mStatus == STATUS_Touch_SINGLE) {
                mStatus = 2;
                ////按下的第一个点
                float pointA_x = event.getX(0);
                float pointA_y = event.getY(0);
                ////按下的第二个点
                float pointB_x = event.getX(1);
                float pointB_y = event.getY(1);
            } else if (mStatus == 2) {
                mStatus = 3;//双指持续触摸
            }

        } else {
            if (mStatus == 2 || mStatus == 3) {//如果是在两指触摸移动操作，就还原到初始状态
                //当有两根手指在移动时，也会一次执行move和一次up操作，但这次操作是无效的，只能进入一次后就返回原状态
                oldX = event.getX();
                oldY = event.getY();
            }
            mStatus = STATUS_Touch_SINGLE;//恢复单指状态
        }

        switch (event.getActionMasked()) {
            // Picks the region under the finger from the corner points of the last draw; only the
            // four corners turn on the inset and record offsets.
            case MotionEvent.ACTION_DOWN: {//触屏事件
                oldX = event.getX();
                oldY = event.getY();
                mCurrentX = (int) event.getX();
                mCurrentY = (int) event.getY();
                currentEdge = getTouchEdge((int) oldX, (int) oldY);
                switch (currentEdge) {
                    case EDGE_LT:
                        // Corner x is wrapRect.right - [1] and y is wrapRect.top + [0], so
                        // touching at (395, 305) a corner at (400, 300) gives offsets (5, -5).
                        offsetX = (int) wrapRect.right - (int) mDrawableFloat[1] - (int) oldX;
                        offsetY = (int) wrapRect.top + (int) (mDrawableFloat[0] - oldY);
                        isZoom = true;
                        isLeft = true;
                        break;
                    case EDGE_RT:
                        offsetX = (int) wrapRect.right - (int) mDrawableFloat[3] - (int) oldX;
                        offsetY = (int) wrapRect.top + (int) (mDrawableFloat[2] - oldY);
                        isZoom = true;
                        isLeft = true;
                        break;
                    case EDGE_LB:
                        offsetX = (int) wrapRect.right - (int) mDrawableFloat[5] - (int) oldX;
                        offsetY = (int) wrapRect.top + (int) (mDrawableFloat[4] - oldY);
                        isZoom = true;
                        // The bottom-left corner alone puts the inset at the top right.
                        isLeft = false;
                        break;
                    case EDGE_RB:
                        offsetX = (int) wrapRect.right - (int) mDrawableFloat[7] - (int) oldX;
                        offsetY = (int) wrapRect.top + (int) (mDrawableFloat[6] - oldY);
                        isZoom = true;
                        isLeft = true;
                        break;
                    case EDGE_MOVE_IN:
                    case EDGE_MOVE_OUT:
                    case EDGE_NONE:
                    case EDGE_MOVE_OUT_LEFT:
                    case EDGE_MOVE_OUT_RIGHT:
                    case EDGE_MOVE_OUT_TOP:
                    case EDGE_MOVE_OUT_BOTTOM:
                    case EDGE_MOVE_OUT_LT:
                    case EDGE_MOVE_OUT_RT:
                    case EDGE_MOVE_OUT_LB:
                    case EDGE_MOVE_OUT_RB:
                        isZoom = false;

                        break;
                }
                LogUtils.v("currentEdge：" + currentEdge + "-------");
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {//多触点触屏事件
                break;
            }
            case MotionEvent.ACTION_UP: {//触屏事件抬起
                LogUtils.i("offset:up is execute");
                isZoom = false;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {//多触点触屏事件抬起
                // Lifting one of several fingers drops the held corner, so the remaining finger
                // moves nothing until a new ACTION_DOWN.
                currentEdge = EDGE_NONE;
                break;
            }
            case MotionEvent.ACTION_MOVE: {//移动事件
                if (mStatus != 3) {//3表示正在执行第二根手指的操作
                    if (mStatus == STATUS_Touch_SINGLE) {//一根手指在移动  记住，两根手指放下，再起来一根时，也会执行一次move
                        LogUtils.i("offset:move is execute");
                        // Deltas are truncated to whole pixels, and oldX/oldY advance on every
                        // event even when the move is rejected, so a rejected step is dropped
                        // rather than carried into the next.
                        int mMoveLen_x = (int) (event.getX() - oldX);
                        int mMoveLen_y = (int) (event.getY() - oldY);

                        oldX = event.getX();
                        oldY = event.getY();

                        mCurrentX = (int) event.getX();
                        mCurrentY = (int) event.getY();
                        if (mMoveLen_x != 0 || mMoveLen_y != 0) {
                            // 拖动后的顶点须留在其余三点构成的一侧，并与其余顶点保持至少60的距离
                            double a1, a2, b1, b2, c2;
                            boolean flag1, flag2, flag3, flag4, flag5, flag6;
                            switch (currentEdge) {
                                case EDGE_LT:
                                    // (a1, b1) is where the top-left corner would be after this
                                    // step, in screen coordinates.
                                    a1 = wrapRect.right - mDrawableFloat[1] + mMoveLen_x;
                                    b1 = wrapRect.top + mDrawableFloat[0] + mMoveLen_y;
                                    //绘制放大镜的坐标数据
                                    offsetX = (int) wrapRect.right - (int) mDrawableFloat[1] - (int) oldX;
                                    offsetY = (int) wrapRect.top + (int) (mDrawableFloat[0] - oldY);
                                    // Each flag is the sign of a 2D cross product telling which
                                    // side of a line through two other corners the candidate lies
                                    // on. For flag2 with BL (0, 100), BR (100, 100) and candidate
                                    // (10, 10): 100*(10-100) - 0*10 = -9000 < 0, so the candidate
                                    // is above the bottom edge.
                                    flag1 = (TR.x - BL.x) * (b1 - BL.y) - (TR.y - BL.y) * (a1 - BL.x) < 0;
                                    flag2 = (BR.x - BL.x) * (b1 - BL.y) - (BR.y - BL.y) * (a1 - BL.x) < 0;
                                    flag3 = (TR.x - BR.x) * (b1 - BR.y) - (TR.y - BR.y) * (a1 - BR.x) < 0;
                                    a2 = Math.sqrt((a1 - TR.x) * (a1 - TR.x) + (b1 - TR.y) * (b1 - TR.y));
                                    b2 = Math.sqrt((a1 - BL.x) * (a1 - BL.x) + (b1 - BL.y) * (b1 - BL.y));
                                    c2 = Math.sqrt((a1 - BR.x) * (a1 - BR.x) + (b1 - BR.y) * (b1 - BR.y));
                                    flag4 = a2 > 60 && b2 > 60 && c2 > 60;
                                    // x and y are checked against the box separately, but both
                                    // need all four flags. x is counted back from the right edge,
                                    // so a move right of 10 lowers [1] by 10, while a move down
                                    // raises [0].
                                    if (mCurrentX >= wrapRect.left && mCurrentX <= wrapRect.right && flag1 && flag2 && flag3 && flag4) {
                                        mDrawableFloat[1] -= mMoveLen_x;
                                        flag5 = true;
                                    } else {
                                        mDrawableFloat[1] -= 0;
                                        flag5 = false;
                                    }
                                    if (mCurrentY >= wrapRect.top && mCurrentY <= wrapRect.bottom && flag1 && flag2 && flag3 && flag4) {
                                        mDrawableFloat[0] += mMoveLen_y;
                                        flag6 = true;
                                    } else {
                                        mDrawableFloat[0] += 0;
                                        flag6 = false;
                                    }
                                    // The inset stays up only while both axes were accepted.
                                    isZoom = (flag5 && flag6);
                                    isLeft = true;
                                    break;
                                // Same test for the top-right corner, using lines through TL, BL
                                // and BR with signs for that corner's side.
                                case EDGE_RT:
                                    a1 = wrapRect.right - mDrawableFloat[3] + mMoveLen_x;
                                    b1 = wrapRect.top + mDrawableFloat[2] + mMoveLen_y;
                                    //绘制放大镜的坐标数据
                                    offsetX = (int) wrapRect.right - (int) mDrawableFloat[3] - (int) oldX;
                                    offsetY = (int) wrapRect.top + (int) (mDrawableFloat[2] - oldY);
                                    flag1 = (TL.x - BR.x) * (b1 - BR.y) - (TL.y - BR.y) * (a1 - BR.x) > 0;
                                    flag2 = (BR.x - BL.x) * (b1 - BL.y) - (BR.y - BL.y) * (a1 - BL.x) < 0;
                                    flag3 = (TL.x - BL.x) * (b1 - BL.y) - (TL.y - BL.y) * (a1 - BL.x) > 0;
                                    a2 = Math.sqrt((a1 - TL.x) * (a1 - TL.x) + (b1 - TL.y) * (b1 - TL.y));
                                    b2 = Math.sqrt((a1 - BL.x) * (a1 - BL.x) + (b1 - BL.y) * (b1 - BL.y));
                                    c2 = Math.sqrt((a1 - BR.x) * (a1 - BR.x) + (b1 - BR.y) * (b1 - BR.y));
                                    flag4 = a2 > 60 && b2 > 60 && c2 > 60;
                                    if (mCurrentX <= wrapRect.right && mCurrentX >= wrapRect.left && flag1 && flag2 && flag3 && flag4) {
                                        mDrawableFloat[3] -= mMoveLen_x;
                                        flag5 = true;
                                    } else {
                                        mDrawableFloat[3] -= 0;
                                        flag5 = false;
                                    }
                                    if (mCurrentY <= wrapRect.bottom && mCurrentY >= wrapRect.top && flag1 && flag2 && flag3 && flag4) {
                                        mDrawableFloat[2] += mMoveLen_y;
                                        flag6 = true;
                                    } else {
                                        mDrawableFloat[2] += 0;
                                        flag6 = false;
                                    }
                                    isZoom = (flag5 && flag6);
                                    isLeft =true ;
                                    break;
                                // Same test for the bottom-left corner, using lines through TL, TR
                                // and BR.
                                case EDGE_LB:
                                    a1 = wrapRect.right - mDrawableFloat[5] + mMoveLen_x;
                                    b1 = wrapRect.top + mDrawableFloat[4] + mMoveLen_y;
                                    //绘制放大镜的坐标数据
                                    offsetX = (int) wrapRect.right - (int) mDrawableFloat[5] - (int) oldX;
                                    offsetY = (int) wrapRect.top + (int) (mDrawableFloat[4] - oldY);
                                    flag1 = (TL.x - BR.x) * (b1 - BR.y) - (TL.y - BR.y) * (a1 - BR.x) < 0;
                                    flag2 = (TR.x - BR.x) * (b1 - BR.y) - (TR.y - BR.y) * (a1 - BR.x) < 0;
                                    flag3 = (TR.x - TL.x) * (b1 - TL.y) - (TR.y - TL.y) * (a1 - TL.x) > 0;
                                    a2 = Math.sqrt((a1 - TL.x) * (a1 - TL.x) + (b1 - TL.y) * (b1 - TL.y));
                                    b2 = Math.sqrt((a1 - TR.x) * (a1 - TR.x) + (b1 - TR.y) * (b1 - TR.y));
                                    c2 = Math.sqrt((a1 - BR.x) * (a1 - BR.x) + (b1 - BR.y) * (b1 - BR.y));
                                    flag4 = a2 > 60 && b2 > 60 && c2 > 60;
                                    if (mCurrentX <= wrapRect.right && mCurrentX >= wrapRect.left && flag1 && flag2 && flag3 && flag4) {
                                        mDrawableFloat[5] -= mMoveLen_x;
                                        flag5 = true;
                                    } else {
                                        mDrawableFloat[5] -= 0;
                                        flag5 = false;
                                    }
                                    if (mCurrentY <= wrapRect.bottom && mCurrentY >= wrapRect.top && flag1 && flag2 && flag3 && flag4) {
                                        mDrawableFloat[4] += mMoveLen_y;
                                        flag6 = true;
                                    } else {
                                        mDrawableFloat[4] += 0;
                                        flag6 = false;
                                    }
                                    isZoom = (flag5 && flag6);
                                    isLeft =false ;
                                    break;
                                // Same test for the bottom-right corner, using lines through TL,
                                // TR and BL.
                                case EDGE_RB:
                                    a1 = wrapRect.right - mDrawableFloat[7] + mMoveLen_x;
                                    b1 = wrapRect.top + mDrawableFloat[6] + mMoveLen_y;
                                    //绘制放大镜的坐标数据
                                    offsetX = (int) wrapRect.right - (int) mDrawableFloat[7] - (int) oldX;
                                    offsetY = (int) wrapRect.top + (int) (mDrawableFloat[6] - oldY);
                                    flag1 = (TR.x - BL.x) * (b1 - BL.y) - (TR.y - BL.y) * (a1 - BL.x) > 0;
                                    flag2 = (TL.x - BL.x) * (b1 - BL.y) - (TL.y - BL.y) * (a1 - BL.x) > 0;
                                    flag3 = (TR.x - TL.x) * (b1 - TL.y) - (TR.y - TL.y) * (a1 - TL.x) > 0;
                                    a2 = Math.sqrt((a1 - TL.x) * (a1 - TL.x) + (b1 - TL.y) * (b1 - TL.y));
                                    b2 = Math.sqrt((a1 - TR.x) * (a1 - TR.x) + (b1 - TR.y) * (b1 - TR.y));
                                    c2 = Math.sqrt((a1 - BL.x) * (a1 - BL.x) + (b1 - BL.y) * (b1 - BL.y));
                                    flag4 = a2 > 60 && b2 > 60 && c2 > 60;
                                    if (mCurrentX <= wrapRect.right && mCurrentX >= wrapRect.left && flag1 && flag2 && flag3 && flag4) {
                                        mDrawableFloat[7] -= mMoveLen_x;
                                        flag5 = true;
                                    } else {
                                        mDrawableFloat[7] -= 0;
                                        flag5 = false;
                                    }
                                    if (mCurrentY <= wrapRect.bottom && mCurrentY >= wrapRect.top && flag1 && flag2 && flag3 && flag4) {
                                        mDrawableFloat[6] += mMoveLen_y;
                                        flag6 = true;
                                    } else {
                                        mDrawableFloat[6] += 0;
                                        flag6 = false;
                                    }
                                    isZoom = (flag5 && flag6);
                                    isLeft =true ;
                                    break;
                            }
                        }
                    }
                }
                // Runs on every move event, so a listener must be registered through
                // addStatusChangeListener before the first move.
                mListener.changed();
        }
        }

        // The redraw also refreshes TL through BR from the edited array, ready for the next move's
        // checks.
        invalidate();
        return true;
}



/**
 * Each corner owns a 100-pixel square from -50 inclusive to +50 exclusive; corners are tried in
 * the order TL, TR, BL, BR, so where squares overlap the earlier one wins. Returns EDGE_NONE
 * before a draw has set the corner points.
 */
public int getTouchEdge(int x, int y) {
        if (TL == null) {
        return EDGE_NONE;
        }
        if (TL.x - 50 <= x && x < TL.x + 50 && TL.y - 50 <= y && y < TL.y + 50) {
        return EDGE_LT;
        } else if (TR.x - 50 <= x && x < TR.x + 50 && TR.y - 50 <= y && y < TR.y + 50) {
        return EDGE_RT;
        } else if (BL.x - 50 <= x && x < BL.x + 50 && BL.y - 50 <= y && y < BL.y + 50) {
        return EDGE_LB;
        } else if (BR.x - 50 <= x && x < BR.x + 50 && BR.y - 50 <= y && y < BR.y + 50) {
        return EDGE_RB;
        } else if (wrapRect.contains(x, y)) {
        return EDGE_MOVE_IN;
        } else if (x < wrapRect.left) {
        return EDGE_MOVE_OUT_LEFT;
        } else if (x > wrapRect.right) {
        return EDGE_MOVE_OUT_RIGHT;
        } else if (y < wrapRect.top) {
        return EDGE_MOVE_OUT_TOP;
        } else if (y > wrapRect.bottom) {
        return EDGE_MOVE_OUT_BOTTOM;
        } else if (x < wrapRect.left && y < wrapRect.top) {
        return EDGE_MOVE_OUT_LT;
        } else if (x > wrapRect.right && y < wrapRect.top) {
        return EDGE_MOVE_OUT_RT;
        } else if (x < wrapRect.left && y > wrapRect.bottom) {
        return EDGE_MOVE_OUT_LB;
        } else if (x > wrapRect.right && y > wrapRect.bottom) {
        return EDGE_MOVE_OUT_RB;
        } else {
        return EDGE_MOVE_OUT;
        }
        }

/**
 * Holds a single listener; a later call replaces the earlier one.
 */
public void addStatusChangeListener(StatusChangeListener l) {
        mListener = l;
        }


/**
 * Meaningful only after a draw has copied vertexData.
 */
public float getLastScale() {
        return lastScale;
        }

/**
 * Returns the array the view itself edits, not a copy, so callers see later drags and their writes
 * show on the next draw.
 */
public float[] getmDrawableFloat() {
        return mDrawableFloat;
        }

/**
 * Read on each draw; clearing it freezes the corner points and overlay at their last state.
 */
public void setRotated(boolean rotated) {
        this.rotated = rotated;
        }

/**
 * Replaces the working array; draw reads indices 0 to 7, and a pending isFirst still overwrites it
 * on the next draw.
 */
public void setmDrawableFloat(float[] mDrawableFloat) {
        this.mDrawableFloat = mDrawableFloat;
        }
        }
