/*
 * RecyclerView decoration that reserves space for, and draws, a single divider drawable next to
 * one adapter position. Builder collects the position, which defaults to 0, plus the drawable and
 * the side, both required because the constructor rejects null for either. getItemOffsets insets
 * the matching item by the drawable's intrinsic thickness on that side. onDraw finds the same
 * item, stretches the bounds across the list's cross axis, and lets Orientation cut them down to a
 * strip. Position is asked for its value on every call, so a last-item position follows adapter
 * changes.
 */
package com.evtanix.hq.uicomponent.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class SpecifiedItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "DividerItemDecoration";

    private final Orientation mOrientation;
    private final Drawable mDrawable;
    private final Position mPosition;

    /**
     * Scratch rectangle that is overwritten on every draw instead of allocated per frame.
     */
    private final Rect mBounds = new Rect();

    public SpecifiedItemDecoration(final Builder source) {

        mPosition = source.mPosition;
        // Objects.requireNonNull throws NullPointerException here when the Builder never received
        // a drawable or an orientation.
        mDrawable = Objects.requireNonNull(source.mDrawable);
        mOrientation = Objects.requireNonNull(source.mOrientation);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Used for horizontal lists. The divider spans the list's full height, or the padded height
     * with the canvas clipped to the padding when clipToPadding is on. save and restore keep that
     * clip from reaching other drawing.
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent, View view) {
        canvas.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }
        // The decorated bounds include the item's margins and the inset from getItemOffsets, so a
        // side strip lands in the reserved gap.
        parent.getDecoratedBoundsWithMargins(view, mBounds);
        mBounds.top = top;
        mBounds.bottom = bottom;

        // LEFT example: decorated left 0, translationX 12 and a 2 px drawable give a strip from 12
        // to 14.
        mOrientation.fillItemBoundsTo(mBounds, view, mDrawable);

        mDrawable.setBounds(mBounds);
        mDrawable.draw(canvas);
        canvas.restore();
    }

    /**
     * Used for vertical lists. The divider spans the full width, or the width inside the
     * horizontal padding when clipToPadding is on.
     */
    private void drawVertical(Canvas canvas, RecyclerView parent, View view) {
        canvas.save();
        final int left;
        final int right;
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
        } else {
            left = 0;
            right = parent.getWidth();
        }
        parent.getDecoratedBoundsWithMargins(view, mBounds);
        mBounds.left = left;
        mBounds.right = right;

        mOrientation.fillItemBoundsTo(mBounds, view, mDrawable);

        mDrawable.setBounds(mBounds);
        mDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view,
                               final RecyclerView parent, @NonNull final RecyclerView.State state) {
        // Matching uses getChildAdapterPosition, so only the item bound to the target position
        // gets the offset. Every other item takes the base class result.
        if ((parent.getLayoutManager() != null)
                && (parent.getChildAdapterPosition(view) == mPosition.intValue())) {
            mOrientation.fillItemOffsetsTo(outRect, mDrawable);
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    @Override
    public void onDraw(@NonNull final Canvas canvas, @NonNull final RecyclerView parent,
                       @NonNull final RecyclerView.State state) {
        @Nullable
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager also passes this check because it is a LinearLayoutManager subclass.
        // Any other manager only logs a warning.
        if (layoutManager instanceof LinearLayoutManager) {
            final View view = layoutManager.findViewByPosition(mPosition.intValue());
            // findViewByPosition returns null while the item is not laid out, for example when it
            // is scrolled off screen, so nothing is drawn.
            if (view == null) {
                return;
            }
            // The layout manager's orientation picks the axis the divider spans. The decoration's
            // own Orientation only picks the side.
            if (((LinearLayoutManager) layoutManager).getOrientation()
                    == LinearLayoutManager.VERTICAL) {
                drawVertical(canvas, parent, view);
            } else {
                drawHorizontal(canvas, parent, view);
            }
        } else {
            Log.w(TAG, "Cannot draw for layoutManager:" + layoutManager);
        }
    }

    /**
     * Divider's position
     */
    public static abstract class Position {

        /**
         * Creates a Position that indicates specified position.
         */
        public static Position of(final int position) {
            return new Position() {
                @Override
                public int intValue() {
                    return position;
                }
            };
        }

        /**
         * Creates a Position that indicates last item of specified recyclerView.
         */
        public static Position lastOf(final RecyclerView recyclerView) {
            // Reads the adapter's count at each call and gives -1 when no adapter is set. The
            // Position keeps a reference to the RecyclerView.
            return new Position() {
                @Override
                public int intValue() {
                    @Nullable
                    final RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    return (adapter == null) ? -1 : adapter.getItemCount() - 1;
                }
            };
        }

        /**
         * @return position value
         */
        public abstract int intValue();
    }

    /**
     * Divider's orientation
     */
    public enum Orientation {

        /**
         * Each side trims the stretched bounds to a strip one drawable thick on that edge and
         * reserves the same thickness as an offset. The strip is shifted by the child's
         * translation so the divider follows moving items. LEFT and RIGHT use the intrinsic width,
         * TOP and BOTTOM the intrinsic height.
         */
        LEFT {
            @Override
            public void fillItemBoundsTo(
                    final Rect outRect, final View child, final Drawable drawable) {
                outRect.left += Math.round(child.getTranslationX());
                outRect.right = outRect.left + drawable.getIntrinsicWidth();
            }

            @Override
            public void fillItemOffsetsTo(final Rect outRect, final Drawable drawable) {
                outRect.set(drawable.getIntrinsicWidth(), 0, 0, 0);
            }

        },
        TOP {
            @Override
            public void fillItemBoundsTo(
                    final Rect outRect, final View child, final Drawable drawable) {
                outRect.top += Math.round(child.getTranslationY());
                outRect.bottom = outRect.top + drawable.getIntrinsicHeight();
            }

            @Override
            public void fillItemOffsetsTo(final Rect outRect, final Drawable drawable) {
                outRect.set(0, drawable.getIntrinsicHeight(), 0, 0);
            }

        },
        /**
         * RIGHT example: decorated right 300, translationX 0 and a 2 px drawable give a strip from
         * 298 to 300.
         */
        RIGHT {
            @Override
            public void fillItemBoundsTo(
                    final Rect outRect, final View child, final Drawable drawable) {
                outRect.right += Math.round(child.getTranslationX());
                outRect.left = outRect.right - drawable.getIntrinsicWidth();
            }

            @Override
            public void fillItemOffsetsTo(final Rect outRect, final Drawable drawable) {
                outRect.set(0, 0, drawable.getIntrinsicWidth(), 0);
            }

        },
        BOTTOM {
            @Override
            public void fillItemBoundsTo(
                    final Rect outRect, final View child, final Drawable drawable) {
                outRect.bottom += Math.round(child.getTranslationY());
                outRect.top = outRect.bottom - drawable.getIntrinsicHeight();
            }

            @Override
            public void fillItemOffsetsTo(final Rect outRect, Drawable drawable) {
                outRect.set(0, 0, 0, drawable.getIntrinsicHeight());
            }

        };

        /**
         * Receives bounds already stretched across the cross axis and modifies outRect in place.
         */
        public abstract void fillItemBoundsTo(Rect outRect, View child, Drawable drawable);

        /**
         * Overwrites all four sides of outRect, leaving only this side non-zero.
         */
        public abstract void fillItemOffsetsTo(Rect outRect, Drawable drawable);
    }

    public static final class Builder {

        private Position mPosition;
        private Orientation mOrientation;
        private Drawable mDrawable;

        /**
         * The position defaults to the first adapter item. Drawable and orientation start null and
         * must be set before build.
         */
        public Builder() {
            mPosition = Position.of(0);
        }

        /**
         * Builds and registers the decoration in one step, then returns it, which
         * removeItemDecoration needs in order to detach it.
         */
        public SpecifiedItemDecoration addTo(final RecyclerView recyclerView) {
            final SpecifiedItemDecoration decoration = build();
            recyclerView.addItemDecoration(decoration);
            return decoration;
        }

        /**
         * Builds RecyclerView.ItemDecoration
         */
        public SpecifiedItemDecoration build() {
            return new SpecifiedItemDecoration(this);
        }

        /**
         * Data is set to position which indicates recyclerView's last item.
         */
        public Builder positionLastOf(final RecyclerView recyclerView) {
            return position(Position.lastOf(recyclerView));
        }

        public Builder position(final int position) {
            return position(Position.of(position));
        }

        public Builder position(final Position position) {
            mPosition = position;
            return this;
        }

        public Builder drawable(final Drawable drawable) {
            mDrawable = drawable;
            return this;
        }

        public Builder orientation(final Orientation orientation) {
            mOrientation = orientation;
            return this;
        }

    }
}
