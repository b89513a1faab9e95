/*
 * Turns horizontal touch gestures into drag, fling, over-scroll and spring-back motion for a curve
 * view and reports the resulting offsets through listeners. onTouchEvent feeds a VelocityTracker
 * and routes down, move, up and cancel events to handlers that set the shared state field and
 * start FlingRunnable. FlingRunnable.run then picks a frame step by state, advances one
 * OverScroller, and usually reposts itself after DEFAULT_POST_DELAY until the motion settles. The
 * touch path and the runnables share currentOffset, scrollOffset, lastDirection and locked, while
 * subclasses supply the abstract step and edge hooks. The constructor starts a HandlerThread, and
 * every posted runnable and message runs on that thread rather than on the caller's.
 */
package com.evtanix.android.component.curve.view.landkcurve;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.evtanix.android.component.curve.view.CurveGraph;
import com.evtanix.lib.log.Logger;

/**
 * Base for horizontal fling helpers: subclasses decide how steps map onto the curve, and this
 * class owns the state machine and the frame loop.
 */
public abstract class AbsFlingHelper {
    /**
     * X of the previous touch event, truncated to int; handleTouchMove measures each step against
     * it.
     */
    public int lastTouchX;
    /**
     * Direction from the last resolve, used as the fallback whenever computeRawOffset gives a
     * value that Utils.isFlingDirection rejects.
     */
    public int lastDirection;
    /**
     * Raw finger distance accumulated while over-scrolling; applyOverScroll passes it to
     * offsetCompute as the start of each step's range.
     */
    public int scrollOffset;
    /**
     * Displaced offset that is reported to listeners; dragging grows it through offsetCompute, and
     * the spring-back frames drive it back toward 0.
     */
    public int currentOffset;
    /**
     * Holds one of the STATE_ constants and is read and written both by touch handling and by
     * runnables on the handler thread.
     */
    public int state = STATE_IDLE;

    /**
     * Pixel-per-second thresholds from ViewConfiguration; a release slower than the minimum ends
     * without a fling.
     */
    public int minFlingVelocity;
    public int maxFlingVelocity;

    /**
     * Obtained lazily on the first event and released by run's default branch once no finger is
     * down.
     */
    public VelocityTracker velocityTracker;

    public FlingRunnable flingRunnable = new FlingRunnable();

    /**
     * All runnables and MSG_CALLBACK execute on this thread's looper.
     */
    public HandlerThread handlerThread;
    public Handler handler;

    public FlingUpdateListener updateListener;
    public FlingListener flingListener;
    /**
     * Without it computeOffset returns 0, so dragging past the edge changes scrollOffset but never
     * currentOffset.
     */
    public AbsOffsetCompute offsetCompute;
    /**
     * Set while a spring-back, scroll or over-scroll animation runs; it is only a flag exposed
     * through isLocked.
     */
    public boolean locked = false;
    public float viewWidth;

    public static final String LOG_TAG = "AbsFlingHelper";
    /**
     * Used twice: passed to Utils.scaleDuration for spring-backs, and as the divisor of scroll
     * friction in startScroll, which doubles that friction.
     */
    public static final float SPRING_FRICTION_FACTOR = 0.5f;
    /**
     * When this message arrives, the handler calls onPrepareFling and then onFlingFinished;
     * stopFling removes any pending one.
     */
    public static final int MSG_CALLBACK = 11;
    /**
     * Delay in milliseconds between animation frames posted through postRunnableDelayed.
     */
    public static final int DEFAULT_POST_DELAY = 30;
    /**
     * overScrollRunnable restarts a fling at this fraction of the scroller's current velocity.
     */
    public static final float EDGE_SCROLL_RATIO = 0.6f;
    public static final float FRICTION_SCALE = 1f;
    /**
     * Makes computeCurrentVelocity report pixels per second.
     */
    public static final int VELOCITY_UNITS = 1000;
    public static final int MAX_FLING_DURATION = 20 * 1000;

    /**
     * isIdleState treats IDLE, TOUCHING and RELEASED as idle; the other states mean an animation
     * owns the offset.
     */
    protected static final int STATE_IDLE = -1;
    private static final int STATE_TOUCHING = 0;
    private static final int STATE_RELEASED = 1;
    private static final int STATE_FLINGING = 2;
    private static final int STATE_SPRING_BACK = 3;
    protected static final int STATE_SCROLLING = 4;
    private static final int STATE_SCROLLING_BEYOND = 5;
    private static final int STATE_OVER_SPRING_BACK = 6;

    /**
     * A positive delta or distance maps to LEFT and a negative one to RIGHT; 0 means no direction.
     */
    protected static final int DIRECTION_RIGHT = 9;
    protected static final int DIRECTION_LEFT = 10;

    /**
     * In this class onFlingBegin fires from startFling, onFlingStart from startOverScroll,
     * onFlingCancel from startScroll, onOverScrollStart from startSpringBack, onFlingStop from
     * applyOverScroll, onSpringBackStart when an over-scroll bound is reached, onSpringBackEnd
     * when a spring-back finishes, and onFlingEnd when a velocity fling runs out.
     */
    public interface FlingListener {
        void onFlingStart();

        void onFlingStop();

        void onSpringBackStart();

        void onSpringBackEnd();

        void onOverScrollStart();

        void onFlingCancel();

        void onFlingEnd();

        void onFlingBegin();
    }

    /**
     * onFlingFrame passes the raw scroller step for this frame and the total scroller distance;
     * the returned step is what gets applied to currentOffset.
     */
    public abstract int computeScrollDelta(int totalDistance, int totalDuration);

    /**
     * Returning false ends the scroll frame loop and leads into the spring-back path at the end of
     * onFlingFrame.
     */
    public abstract boolean applyFlingStep(int delta, int elapsed, int duration);

    /**
     * The result is used as a direction, not as a distance.
     */
    public abstract int computeRawOffset();

    /**
     * Called on each move with the negated finger step; true means the move is over-scrolling and
     * is routed into applyOverScroll.
     */
    public abstract boolean scrollInDirection(int scrollStep, int partly);

    /**
     * Integer.MIN_VALUE means no over-edge amount; any other value is reported through
     * onOverScroll and hands the motion over to velocityRunnable.
     */
    public abstract int scrollOverEdge(int scrollStep, int partly);

    /**
     * For example, a delta of 5 gives DIRECTION_LEFT, -5 gives DIRECTION_RIGHT and 0 gives 0.
     */
    public int computeDirectionFromDelta(int delta) {
        if (delta > 0) {
            return DIRECTION_LEFT;
        } else if (delta < 0) {
            return DIRECTION_RIGHT;
        }
        return 0;
    }

    /**
     * Delegates to offsetCompute, which turns the raw range from start to end into the real step.
     */
    public final int computeOffset(int start, int end) {
        if (offsetCompute != null) {
            return offsetCompute.compute(start, end);
        }
        return 0;
    }

    /**
     * Used by getOverScrollOffset as the last fallback, with the sign of currentOffset.
     */
    public int computeDirection(int totalDistance) {
        if (totalDistance > 0) {
            return DIRECTION_LEFT;
        } else if (totalDistance < 0) {
            return DIRECTION_RIGHT;
        }
        return 0;
    }

    public AbsOffsetCompute getOffsetCompute() {
        return offsetCompute;
    }

    public FlingListener getFlingListener() {
        return flingListener;
    }

    /**
     * RELEASED counts as idle because handleTouchMove sets it for ordinary drags that are not
     * over-scrolling.
     */
    public boolean isIdleState() {
        return state == STATE_IDLE || state == STATE_TOUCHING
                || state == STATE_RELEASED;
    }

    /**
     * Hook called with DIRECTION_RIGHT on release, cancel and plain moves, and with DIRECTION_LEFT
     * when a touch interrupts a velocity fling.
     */
    public void onStateChanged(int what) {
    }

    /**
     * Nulling the field makes the next onTouchEvent obtain a fresh tracker.
     */
    public final void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public final void dispatchScroll(int direction, int distance) {
        if (updateListener != null) {
            updateListener.onScrollUpdate(direction, distance);
        }
    }

    /**
     * onScrollUpdate receives a direction and either currentOffset or 0 to show the unshifted
     * state; onOverScroll receives a per-frame delta or a scrollOverEdge result during a velocity
     * fling.
     */
    public interface FlingUpdateListener {
        void onOverScroll(int scrolledOffset);

        void onScrollUpdate(int direction, int offset);
    }

    /**
     * Like releaseFling but without velocity: an over-scrolled drag springs back from
     * currentOffset, a running STATE_SCROLLING animation is left alone, and anything else springs
     * back from the edge offset or goes idle.
     */
    public final void cancelFling() {
        onStateChanged(DIRECTION_RIGHT);
        setLocked(false);
        switch (state) {
            case STATE_SPRING_BACK:
                if (currentOffset != 0) {
                    flingRunnable.startSpringBack(currentOffset);
                } else {
                    state = STATE_IDLE;
                }
                break;
            case STATE_SCROLLING:
                break;
            default:
                int rawOffset = computeEdgeOffset();
                if (rawOffset != 0) {
                    flingRunnable.startSpringBack(rawOffset);
                } else {
                    state = STATE_IDLE;
                    flingRunnable.reset();
                }
                break;
        }
    }

    public boolean stopFling() {
        removeMessage(MSG_CALLBACK);
        if (flingRunnable != null) {
            // Captured here because the reset() below zeroes currentOffset; the return value tells
            // the caller whether the view was shifted.
            boolean hasOffset = currentOffset != 0;
            handler.removeCallbacks(flingRunnable);
            state = STATE_IDLE;
            flingRunnable.reset();
            flingRunnable.cancelCallbacks();
            setLocked(false);
            return hasOffset;
        }
        return false;
    }

    /**
     * The start edge wins when both edges report an offset; the base getters return 0, so without
     * overrides this is always 0.
     */
    public final int computeEdgeOffset() {
        int startOffset = getStartEdgeOffset();
        int endOffset = getEndEdgeOffset();
        if (startOffset != 0) {
            return startOffset;
        } else if (endOffset != 0) {
            return endOffset;
        }
        return 0;
    }

    public int getStartEdgeOffset() {
        return 0;
    }

    public int getEndEdgeOffset() {
        return 0;
    }

    /**
     * Chooses what follows finger-up from the state the gesture reached.
     */
    public final void releaseFling() {
        onStateChanged(DIRECTION_RIGHT);
        setLocked(false);
        int rawOffset;
        switch (state) {
            // A plain drag ended, so it flings when fast enough; the velocity is negated, so with
            // a minFlingVelocity of 150 a release at 1200 px/s calls startFling(-1200).
            case STATE_RELEASED:
                flingRunnable.reset();
                velocityTracker.computeCurrentVelocity(VELOCITY_UNITS, maxFlingVelocity);
                int velocity = (int) velocityTracker.getXVelocity();
                if (Math.abs(velocity) > minFlingVelocity) {
                    flingRunnable.startFling(-velocity);
                } else {
                    state = STATE_IDLE;
                    flingRunnable.reset();
                    flingRunnable.stopAnimation();
                }
                break;
            // Released while over-scrolled: if the projected fling distance exceeds the offset and
            // the velocity has the same sign, the motion continues as an over-scroll fling. For
            // example, an offset of 40 with a velocity of 800 gives startOverScroll(40, -800) when
            // the projected distance is over 40. Otherwise it springs back.
            case STATE_SPRING_BACK:
                // The raw drag total is only meaningful while the finger is down.
                scrollOffset = 0;
                velocityTracker.computeCurrentVelocity(VELOCITY_UNITS, maxFlingVelocity);
                int vel = (int) velocityTracker.getXVelocity();
                if (Math.abs(Utils.getFlingDistance(-vel)) > Math.abs(currentOffset)) {
                    if (vel * currentOffset > 0) {
                        flingRunnable.startOverScroll(currentOffset, -vel);
                        break;
                    }
                }
                if (currentOffset != 0) {
                    flingRunnable.startSpringBack(currentOffset);
                } else {
                    rawOffset = computeEdgeOffset();
                    if (rawOffset != 0) {
                        flingRunnable.startSpringBack(rawOffset);
                    } else {
                        state = STATE_IDLE;
                    }
                }
                break;
            // Any other state springs back from an edge offset if the subclass reports one;
            // otherwise it resets to idle.
            default:
                rawOffset = computeEdgeOffset();
                if (rawOffset != 0) {
                    flingRunnable.startSpringBack(rawOffset);
                } else {
                    state = STATE_IDLE;
                    flingRunnable.reset();
                }
                break;
        }
    }

    /**
     * The real step must be computed from the old scrollOffset before that value advances. For
     * example, with scrollOffset 100 and distance 20, compute(100, 120) is asked for the step; if
     * it returns 10, currentOffset grows by 10 while scrollOffset becomes 120.
     */
    public final void applyOverScroll(int direction, int distance) {
        if (flingListener != null) {
            flingListener.onFlingStop();
        }
        int realStep = computeOffset(scrollOffset, scrollOffset + distance);
        scrollOffset += distance;
        currentOffset += realStep;
        state = STATE_SPRING_BACK;
        dispatchScroll(direction, currentOffset);
    }

    /**
     * Computes the finger step since the last event and decides whether it over-scrolls or is an
     * ordinary drag.
     */
    public final void handleTouchMove(MotionEvent ev, boolean isScroll) {
        int currentX = (int) ev.getX();
        int step = currentX - lastTouchX;
        int direction = computeRawOffset();
        if (!Utils.isFlingDirection(direction)) {
            // With no usable raw direction, a finger moving right (positive step) means
            // DIRECTION_RIGHT.
            direction = step > 0 ? DIRECTION_RIGHT : DIRECTION_LEFT;
        }
        // True when the resolved direction matches the previous one.
        boolean directionChanged = direction == lastDirection;
        boolean overScrolled = scrollInDirection(direction, -step);
        boolean directionOpposite = !overScrolled && currentOffset != 0;
        Logger.tag(LOG_TAG).log("onTouchMove overScroll is " + overScrolled);
        // A move that no longer over-scrolls while an offset remains, in the same direction,
        // reports offset 0 and clears the offsets, so the view snaps back to its unshifted place.
        if (directionOpposite && directionChanged) {
            dispatchScroll(direction, 0);
            flingRunnable.reset();
        } else {
            setLocked(false);
            // When isScroll is false, the only effect is updating lastTouchX.
            if (isScroll) {
                if (overScrolled) {
                    lastDirection = direction;
                    state = STATE_SPRING_BACK;
                    applyOverScroll(direction, step);
                } else {
                    state = STATE_RELEASED;
                    onStateChanged(DIRECTION_RIGHT);
                }
            }
        }

        // Updated on every move, so the next step is measured from this event.
        lastTouchX = currentX;
    }

    /**
     * Each event is added to the tracker before dispatch, so the velocity read on ACTION_UP
     * includes the final movement. ACTION_MASK strips the pointer index, and actions not listed
     * here only feed the tracker.
     */
    public void onTouchEvent(MotionEvent event, boolean isScroll) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                handleTouchDown(event);
                break;
            case MotionEvent.ACTION_UP:
                releaseFling();
                break;
            case MotionEvent.ACTION_MOVE:
                handleTouchMove(event, isScroll);
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelFling();
                break;
        }
    }

    /**
     * A touch during a velocity fling stops it and becomes RELEASED, so a later finger-up can
     * fling again; from idle it becomes TOUCHING, and the other states are left unchanged.
     */
    public final void handleTouchDown(MotionEvent ev) {
        int currentX = (int) ev.getX();
        if (state == STATE_FLINGING) {
            onStateChanged(DIRECTION_LEFT);
            flingRunnable.stopAnimation();
            state = STATE_RELEASED;
        }
        if (state == STATE_IDLE) {
            state = STATE_TOUCHING;
        }
        lastTouchX = currentX;
    }

    public boolean hasOffset() {
        return currentOffset != 0;
    }

    public int getCurrentOffset() {
        return currentOffset;
    }

    public int getState() {
        return state;
    }

    public FlingUpdateListener getUpdateListener() {
        return updateListener;
    }

    /**
     * Falls back to lastDirection when the raw value is not a fling direction, and stores the
     * result either way.
     */
    public int resolveDirection() {
        int rawDirection = computeRawOffset();
        if (!Utils.isFlingDirection(rawDirection)) {
            rawDirection = lastDirection;
        }
        lastDirection = rawDirection;
        return rawDirection;
    }

    /**
     * Returns a direction: the resolved one, or else the sign of currentOffset, so a positive
     * offset gives DIRECTION_LEFT.
     */
    public int getOverScrollOffset() {
        int direction = resolveDirection();
        if (!Utils.isFlingDirection(direction)) {
            direction = computeDirection(currentOffset);
        }
        return direction;
    }

    /**
     * The base value is false, so canScrollBeyond and the bound check in applyDelta never fire
     * unless a subclass overrides this.
     */
    public boolean canOverScroll() {
        return false;
    }

    public boolean canRecoverFrom(int distance) {
        return false;
    }

    public boolean isDirectionAllowed(int direction, int offset) {
        return true;
    }

    /**
     * True only for DIRECTION_RIGHT with a distance between -overScrollLimit and 0 inclusive; with
     * a limit of 200, -150 passes and -210 does not.
     */
    public final boolean canScrollBeyond(int direction, int totalOverDistance) {
        return (direction == DIRECTION_RIGHT)
                && (totalOverDistance <= 0) && (totalOverDistance >= -CurveGraph.overScrollLimit) && canOverScroll();
    }

    public void removeMessage(int what) {
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    public boolean isEdgeAnimating() {
        return false;
    }

    /**
     * onPrepareFling and onFlingFinished run in that order on the handler thread when MSG_CALLBACK
     * is handled.
     */
    public void onPrepareFling() {
    }

    public void onFlingFinished() {
    }

    /**
     * Called when the offset reaches an over-scroll bound while isEdgeAnimating is true.
     */
    public void onEdgeReached() {
    }

    /**
     * Each construction starts its own thread; the fling thresholds are scaled by
     * ViewConfiguration for the application context's display.
     */
    public final void initHandler() {
        final ViewConfiguration configuration = ViewConfiguration.get(com.evtanix.lib.utils.Utils.getContext());
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        handlerThread = new HandlerThread("AbsFlingHelper");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_CALLBACK) {
                    onPrepareFling();
                    onFlingFinished();
                }
            }
        };
    }

    public AbsFlingHelper() {
        initHandler();
    }

    public void sendMessage(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    public void sendMessageDelayed(int what, int delay) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(what, delay);
        }
    }

    public void removeCallback(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    public void postRunnable(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Schedules the next frame DEFAULT_POST_DELAY ms later; this paces all frame loops.
     */
    public void postRunnableDelayed(Runnable runnable) {
        handler.postDelayed(runnable, DEFAULT_POST_DELAY);
    }

    public void postRunnableAfter(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Quitting the looper means anything posted afterwards does not run; pending work is also
     * cleared from the queue.
     */
    public void destroy() {
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * A single runnable whose run method branches on the outer state, so each start method only
     * needs to set state and post this.
     */
    public class FlingRunnable implements Runnable {
        /**
         * Scroller x at the previous frame; each frame's delta is measured against it.
         */
        public int lastPosition;

        /**
         * One scroller shared by every animation, so starting one replaces whatever was running.
         */
        public final OverScroller scroller = new OverScroller(com.evtanix.lib.utils.Utils.getContext());

        @Override
        public void run() {
            switch (state) {
                case STATE_FLINGING:
                    onVelocityFrame();
                    break;
                case STATE_RELEASED:
                    if (scroller.isFinished()) {
                        reset();
                    }
                    break;
                case STATE_SCROLLING:
                    onFlingFrame();
                    break;
                case STATE_SCROLLING_BEYOND:
                    onOverScrollFrame();
                    break;
                case STATE_OVER_SPRING_BACK:
                    onSpringBackFrame();
                    break;
                default:
                    // TOUCHING and SPRING_BACK mean a finger is still down.
                    boolean touching = state == STATE_TOUCHING || state == STATE_SPRING_BACK;
                    stopAnimation();
                    reset();
                    // The tracker belongs to the touch in progress, so it is kept while touching.
                    if (!touching) {
                        releaseVelocityTracker();
                    }
                    setLocked(false);
                    break;
            }
        }

        /**
         * Each frame subtracts the scroller delta from currentOffset. If that subtraction would
         * cross zero, the offset is pinned to 0 and any remaining momentum goes to
         * overScrollRunnable. For example, an offset of 10 with a delta of 15 leaves a residual of
         * -5; the sign product is -50, so the offset is pinned. When the scroller stops with an
         * offset left, the view springs back.
         */
        public final void onOverScrollFrame() {
            final boolean more = scroller.computeScrollOffset();
            final int currentX = scroller.getCurrX();
            int delta = lastPosition - currentX;
            lastPosition = currentX;
            int direction = computeDirectionFromDelta(delta);
            final int residual = currentOffset - delta;
            if (currentOffset * residual < 0) {
                currentOffset = 0;
                if (updateListener != null) {
                    updateListener.onScrollUpdate(direction, 0);
                }
                if (more) {
                    postRunnableDelayed(overScrollRunnable);
                }
                return;
            }
            if (more) {
                currentOffset -= delta;
                if (updateListener != null) {
                    updateListener.onScrollUpdate(direction, currentOffset);
                }
                postRunnableDelayed(this);
                return;
            }
            if (currentOffset != 0) {
                startSpringBack(currentOffset);
            }
        }

        /**
         * springBack with bounds 0..0 animates from offset to 0 and reports false when there is
         * nothing to do. Its duration is adjusted through Utils.scaleDuration. lastPosition starts
         * at offset, so the first frame's delta is measured from it.
         */
        public void startSpringBack(int offset) {
            currentOffset = offset;
            scroller.abortAnimation();
            scroller.setFriction(ViewConfiguration.getScrollFriction());
            final boolean more = scroller.springBack(offset, 0, 0, 0, 0, 0);
            if (more) {
                Utils.scaleDuration(scroller, SPRING_FRICTION_FACTOR);
                state = STATE_OVER_SPRING_BACK;
                lastPosition = offset;
                postRunnableDelayed(this);
                setLocked(true);
                if (flingListener != null) {
                    flingListener.onOverScrollStart();
                }
            } else {
                state = STATE_IDLE;
                setLocked(false);
            }
        }

        /**
         * Each frame subtracts the scroller delta through applyDelta, which ends the loop early at
         * an over-scroll bound. When the scroller finishes, a nonzero offset is reported as 0;
         * locked is cleared here only when currentOffset had already reached 0.
         */
        public final void onSpringBackFrame() {
            boolean more = scroller.computeScrollOffset();
            if (more) {
                int currentX = scroller.getCurrX();
                int delta = lastPosition - currentX;
                lastPosition = currentX;
                boolean completely = applyDelta(delta);
                if (completely) {
                    return;
                }
                int direction = resolveDirection();
                dispatchScroll(direction, currentOffset);
                postRunnableDelayed(this);
            } else {
                boolean isFinished = false;
                if (currentOffset != 0) {
                    int direction = resolveDirection();
                    dispatchScroll(direction, 0);
                } else {
                    isFinished = true;
                }
                state = STATE_IDLE;
                if (isFinished) {
                    setLocked(false);
                }
                reset();
                if (flingListener != null) {
                    flingListener.onSpringBackEnd();
                }
            }

        }

        /**
         * A negative velocity starts at Integer.MAX_VALUE and a positive one at 0, so the position
         * can move either way within the 0..Integer.MAX_VALUE bounds without hitting them.
         */
        public void startFling(final int initialVelocity) {
            final int startX = initialVelocity < 0 ? Integer.MAX_VALUE : 0;
            if (initialVelocity < 0) {
                lastDirection = DIRECTION_RIGHT;
            } else {
                lastDirection = DIRECTION_LEFT;
            }
            lastPosition = startX;
            scroller.setFriction(ViewConfiguration.getScrollFriction() * FRICTION_SCALE);
            scroller.fling(startX, 0, initialVelocity, 0, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
            state = AbsFlingHelper.STATE_FLINGING;
            postRunnableDelayed(this);
            if (flingListener != null) {
                flingListener.onFlingBegin();
            }
        }

        /**
         * The delta here is current minus last, the reverse of the spring-back frames. When
         * scrollOverEdge reports nothing or the delta is 0, the raw delta is forwarded. Otherwise
         * the edge amount is forwarded and velocityRunnable is posted instead of this, handing the
         * motion to startScroll.
         */
        public final void onVelocityFrame() {
            boolean more = scroller.computeScrollOffset();
            int currentX = scroller.getCurrX();
            int delta = currentX - lastPosition;
            lastPosition = currentX;
            int direction = computeDirectionFromDelta(delta);
            int overScroll = scrollOverEdge(direction, delta);
            if (overScroll == Integer.MIN_VALUE || delta == 0) {
                if (more) {
                    if (updateListener != null) {
                        updateListener.onOverScroll(delta);
                    }
                    postRunnableDelayed(this);
                } else {
                    stopAnimation();
                    reset();
                    if (flingListener != null) {
                        flingListener.onFlingEnd();
                    }
                }
            } else {
                if (more) {
                    if (updateListener != null) {
                        updateListener.onOverScroll(overScroll);
                    }
                    postRunnable(velocityRunnable);
                } else {
                    stopAnimation();
                    reset();
                    if (flingListener != null) {
                        flingListener.onFlingEnd();
                    }
                }
            }
        }

        /**
         * Here duration is the total scroller distance and elapsed is the distance already
         * covered. Each accepted step adds to currentOffset, which is pinned at -overScrollLimit
         * when it reaches that bound. When the scroller stops or a step is rejected, the view
         * springs back from currentOffset if the direction is allowed.
         */
        public final void onFlingFrame() {
            if (scroller.computeScrollOffset()) {
                int currentX = scroller.getCurrX();
                int duration = Math.abs(scroller.getStartX() - scroller.getFinalX());
                int elapsed = currentX - scroller.getStartX();
                int step = currentX - lastPosition;
                step = computeScrollDelta(step, duration);
                boolean flingStatus = applyFlingStep(step, elapsed, duration);
                if (flingStatus) {
                    currentOffset += step;
                    int direction = getOverScrollOffset();
                    if (canScrollBeyond(direction, currentOffset)) {
                        currentOffset = -CurveGraph.overScrollLimit;
                        dispatchScroll(direction, currentOffset);
                        scroller.abortAnimation();
                        if (isEdgeAnimating()) {
                            onEdgeReached();
                            if (flingListener != null) {
                                flingListener.onSpringBackStart();
                            }
                        }
                        return;
                    }
                    if (isDirectionAllowed(direction, currentOffset)) {
                        dispatchScroll(direction, currentOffset);
                        lastPosition = currentX;
                        postRunnableDelayed(this);
                    } else {
                        dispatchScroll(direction, 0);
                        state = STATE_IDLE;
                        scroller.abortAnimation();
                        reset();
                    }
                    return;
                }
            }
            scroller.abortAnimation();
            int offset = currentOffset;
            int direction = resolveDirection();
            if (isDirectionAllowed(direction, offset)) {
                startSpringBack(offset);
            } else {
                state = STATE_IDLE;
                setLocked(false);
                reset();
            }
        }

        /**
         * Returns true when a rightward spring-back step crosses -overScrollLimit or 0 and
         * over-scrolling is enabled. The offset is snapped to that bound unless canRecoverFrom
         * says otherwise, and the scroller stops. For example, with a limit of 200, an offset of
         * -210 and a delta of -15 give -195, which is at least -200, so the offset becomes -200.
         * Otherwise the delta is just subtracted.
         */
        public final boolean applyDelta(int delta) {
            int direction = resolveDirection();
            boolean startOverScroll = currentOffset <= -CurveGraph.overScrollLimit
                    && currentOffset - delta >= -CurveGraph.overScrollLimit;
            boolean endOverScroll = currentOffset <= 0 && currentOffset - delta >= 0;
            boolean endEdgeReached = isEdgeAnimating();
            boolean overScroll = canOverScroll();
            if (direction == DIRECTION_RIGHT && overScroll && (startOverScroll || endOverScroll)) {
                int targetOffset = startOverScroll ? -CurveGraph.overScrollLimit : 0;
                if (currentOffset != targetOffset && !canRecoverFrom(currentOffset)) {
                    currentOffset = targetOffset;
                    dispatchScroll(direction, currentOffset);
                } else {
                    setLocked(false);
                }
                scroller.abortAnimation();
                if (endEdgeReached) {
                    onEdgeReached();
                    if (flingListener != null) {
                        flingListener.onSpringBackStart();
                    }
                }
                return true;
            }
            currentOffset -= delta;
            return false;
        }

        /**
         * Removes only this runnable; cancelCallbacks also removes velocityRunnable and
         * overScrollRunnable.
         */
        public void stopAnimation() {
            state = STATE_IDLE;
            removeCallback(this);
            scroller.abortAnimation();
            setLocked(false);
        }

        public void cancelCallbacks() {
            removeCallback(velocityRunnable);
            removeCallback(overScrollRunnable);
            removeCallback(this);
        }

        /**
         * Reads velocity from the tracker's recorded movements and restarts the motion as a scroll
         * from offset 0.
         */
        public Runnable velocityRunnable = new Runnable() {
            @Override
            public void run() {
                velocityTracker.computeCurrentVelocity(VELOCITY_UNITS, maxFlingVelocity);
                int velocity = (int) velocityTracker.getXVelocity();
                startScroll(0, -velocity);
            }
        };

        /**
         * For example, a scroller velocity of 1000 restarts a fling at 600, but only when that
         * exceeds minFlingVelocity.
         */
        public Runnable overScrollRunnable = new Runnable() {
            @Override
            public void run() {
                setLocked(false);
                float maxVelocity = Utils.getCurrentVelocity(scroller);
                int correctVel = (int) (maxVelocity * EDGE_SCROLL_RATIO);
                if (Math.abs(correctVel) > minFlingVelocity) {
                    startFling(correctVel);
                }
            }
        };

        /**
         * Friction is divided by SPRING_FRICTION_FACTOR, so this scroll decelerates faster than a
         * fling. The startX argument becomes currentOffset, not the scroller start.
         */
        public void startScroll(int startX, int initialVelocity) {
            setLocked(true);
            final int start = initialVelocity < 0 ? Integer.MAX_VALUE : 0;
            scroller.setFriction(ViewConfiguration.getScrollFriction() / AbsFlingHelper.SPRING_FRICTION_FACTOR);
            scroller.fling(start, 0, initialVelocity, 0, 0, Integer.MAX_VALUE, 0, 0);
            lastPosition = start;
            currentOffset = startX;
            state = AbsFlingHelper.STATE_SCROLLING;
            postRunnableDelayed(this);
            if (flingListener != null) {
                flingListener.onFlingCancel();
            }
        }

        /**
         * Same scroller setup as startFling, but it keeps the starting offset and enters
         * STATE_SCROLLING_BEYOND, so onOverScrollFrame handles the frames.
         */
        public void startOverScroll(int startX, int initialVelocity) {
            final int start = initialVelocity < 0 ? Integer.MAX_VALUE : 0;
            lastPosition = start;
            currentOffset = startX;
            scroller.setFriction(ViewConfiguration.getScrollFriction() * FRICTION_SCALE);
            scroller.fling(start, 0, initialVelocity, 0, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
            state = AbsFlingHelper.STATE_SCROLLING_BEYOND;
            setLocked(true);
            postRunnableDelayed(this);
            if (flingListener != null) {
                flingListener.onFlingStart();
            }
        }

        /**
         * Clears offsets and the frame position only; state and the scroller are left as they are.
         */
        public void reset() {
            currentOffset = 0;
            scrollOffset = 0;
            lastPosition = 0;
        }
    }

    public void setViewWidth(float viewWidth) {
        this.viewWidth = viewWidth;
    }

    public float getViewWidth() {
        return this.viewWidth;
    }

    public void setFlingListener(FlingListener flingListener) {
        this.flingListener = flingListener;
    }

    public void setUpdateListener(FlingUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setOffsetCompute(AbsOffsetCompute absOffsetCompute) {
        this.offsetCompute = absOffsetCompute;
    }

    public void setLocked(boolean lock) {
        this.locked = lock;
    }
}
