/*
 * Lays its children side by side in one row and scrolls the whole view horizontally to uncover the
 * menu; the scroll offset, kept within 0..mMenuWidth, is its only open state.
 * onInterceptTouchEvent records the down point and takes over a gesture once it moves mostly
 * sideways past the touch slop. onTouchEvent then follows the drag and snaps on release.
 * mMenuWidth is set in onMeasure, so a row must be measured before its swipe can open anything.
 */
package xmlr.leaf.truthordare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose first child (the content) fills the row's width and whose other children (the
 * menu) wait beside it, out of sight on the right. A swipe to the left drags the menu in; let go
 * past half the menu's width it opens, else it closes. Taps still reach the children.
 */
public class SwipeMenuView extends ViewGroup {
    /**
     * The sum of the menu children's measured widths, recomputed on each measure; it is also the
     * farthest the row may scroll.
     */
    private int mMenuWidth;
    private int mTouchSlop;
    /**
     * mLastX moves with each event so drags apply in steps, while mDownX and mDownY stay at the
     * down point to judge the gesture's direction.
     */
    private float mDownX, mDownY, mLastX;

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Only the plain swipe (false) is drawn, so this keeps nothing.
     */
    public SwipeMenuView setIos(boolean ios) {
        return this;
    }

    /**
     * Only the swipe to the left (true), with the menu on the right, is drawn, so this keeps
     * nothing.
     */
    public SwipeMenuView setLeftSwipe(boolean leftSwipe) {
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At least one child is needed; the content's measured size becomes the row's own size, so
        // the menu adds no width.
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        mMenuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // Menu items get an unbounded width, so wrap_content takes their natural width, while
            // their height is forced to the content's so the menu fills the row.
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    0, menu.getLayoutParams().width), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            mMenuWidth += menu.getMeasuredWidth();
        }
        setMeasuredDimension(content.getMeasuredWidth(), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children go end to end from x = 0: with content 1080 wide and a menu 300 wide, the
            // menu sits at 1080..1380, past the right edge until scrolled.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                // The move must pass the slop and be more sideways than vertical; a mostly
                // vertical move is left to the list.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    // The list must not scroll while the row is dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Returning true takes the rest of the gesture: the children get
                    // ACTION_CANCEL, and later events go to onTouchEvent.
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A finger moving left makes mLastX - x positive and raises the scroll; at scroll
                // 100, a move from 500 to 460 gives 140, then clamped to 0..mMenuWidth.
                int x = getScrollX() + (int) (mLastX - ev.getX());
                scrollTo(Math.max(0, Math.min(mMenuWidth, x)), 0);
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a 300-wide menu, a release at scroll 151 opens fully to 300, while 150
                // closes to 0.
                scrollTo(getScrollX() > mMenuWidth / 2 ? mMenuWidth : 0, 0);
                break;
        }
        // Consuming every event keeps the rest of a gesture coming here once it has been taken.
        return true;
    }

    /**
     * A row that the list takes away comes back closed.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scrollTo(0, 0);
    }
}
