/*
 * Wraps a scrollable child inside a ViewPager2 so that drags along the pager's axis reach the
 * child while the child can still scroll that way. On each intercepted touch event it finds the
 * nearest ancestor ViewPager2 and toggles requestDisallowInterceptTouchEvent on its own parent. It
 * claims the gesture on ACTION_DOWN. On ACTION_MOVE, once the drag passes touch slop, it decides
 * whether the pager or the child keeps it. The down position is stored in fields and read by the
 * later move events.
 */
package io.github.fenratix.hacg.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewGroupKt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.Iterator;

public final class NestedScrollableHost extends FrameLayout {
    /**
     * Minimum drag distance in pixels before a gesture is classified.
     */
    private int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private float initialX;
    private float initialY;

    public NestedScrollableHost(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean canScrollInOrientation(int orientation, float delta) {
        // This is the negated sign of the finger's movement. A drag of +30 (right or down) gives
        // direction -1, which asks whether the children can scroll back toward the start. A delta
        // of zero gives 0.
        int direction = -(int) Math.signum(delta);
        switch (orientation) {
            case ViewPager2.ORIENTATION_HORIZONTAL: {
                // True as soon as any child can scroll in that direction.
                Iterator<View> children = ViewGroupKt.getChildren(this).iterator();
                while (children.hasNext()) {
                    if (children.next().canScrollHorizontally(direction)) {
                        return true;
                    }
                }
                return false;
            }
            case ViewPager2.ORIENTATION_VERTICAL: {
                Iterator<View> children = ViewGroupKt.getChildren(this).iterator();
                while (children.hasNext()) {
                    if (children.next().canScrollVertically(direction)) {
                        return true;
                    }
                }
                return false;
            }
            default:
                // Only the two ViewPager2 orientations are accepted.
                throw new IllegalArgumentException();
        }
    }

    private void handleTouchEvent(final MotionEvent e) {
        ViewPager2 pager = getParentViewPager();
        if (pager == null) return;
        int orientation = pager.getOrientation();
        // When no child can scroll either way along the pager's axis, the parent's interception is
        // left untouched.
        if (!canScrollInOrientation(orientation, -1F) && !canScrollInOrientation(orientation, 1F)) {
            return;
        }
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            initialX = e.getX();
            initialY = e.getY();
            ViewParent parent = getParent();
            // Blocks the parent from intercepting until the move events show which way the drag
            // goes.
            parent.requestDisallowInterceptTouchEvent(true);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = e.getX() - initialX;
            float dy = e.getY() - initialY;
            boolean isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
            // Halve the movement along the pager's own axis so the child wins ties
            float scaledDx = Math.abs(dx) * (isVpHorizontal ? .5f : 1f);
            float scaledDy = Math.abs(dy) * (isVpHorizontal ? 1f : .5f);
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // Example with a horizontal pager and slop 16: dx=40 and dy=30 scale to 20 and 30.
                // The gesture therefore counts as vertical, and the parent may intercept again.
                if (isVpHorizontal == scaledDy > scaledDx) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // Along the pager's axis, the child keeps the drag only while it can scroll in
                    // the drag's direction. At the child's edge, the pager takes over.
                    if (canScrollInOrientation(orientation, isVpHorizontal ? dx : dy)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
        }
    }

    private ViewPager2 getParentViewPager() {
        View v = (getParent() instanceof View) ? (View) getParent() : null;
        // Walks up the View ancestors and stops at a parent that isn't a View. It returns null
        // when no ancestor is a ViewPager2.
        while (v != null && !(v instanceof ViewPager2)) {
            ViewParent parent = v.getParent();
            v = parent instanceof View ? (View) parent : null;
        }
        return v instanceof ViewPager2 ? (ViewPager2) v : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        handleTouchEvent(e);
        // The host never intercepts for itself; only the parent's interception flag changes.
        return super.onInterceptTouchEvent(e);
    }
}
