/*
 * ViewGroup that places its children side by side: the left menu, the content, and an optional
 * right menu. Which part shows is set by scrollX: 0 when the left menu is open, menuWidth when
 * closed, and 2 × menuWidth when the right menu is open. setState updates the two open flags,
 * animates scrollX to the matching position and tells the listener which sides changed. During a
 * drag, scrollX follows the finger, and release picks the state from where it stopped. A tap on
 * the visible strip of content closes any open menu.
 */
package com.dorrezo.kuaidi.utils.slidingmenuqq;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 左右两侧滑菜单：子View依次为左菜单、内容、右菜单，横向排开，
 * 关闭时显示内容，拖动或 scrollLeftMenu() 打开菜单，点内容区关闭。
 */
public class BinarySlidingMenu extends ViewGroup {

    public interface OnMenuOpenListener {
        /**
         * @param isOpen 打开或关闭
         * @param flag   0 左菜单, 1 右菜单
         */
        void onMenuOpen(boolean isOpen, int flag);
    }

    /**
     * The running open/close animation. It is cancelled before a new one starts and when a touch
     * goes down, so only one thing moves scrollX at a time.
     */
    private ValueAnimator scroller;
    private final int touchSlop;
    private int menuWidth;
    /**
     * At most one flag is true: each setState call passes either false for the right side or two
     * exclusive conditions.
     */
    private boolean isLeftOpen, isRightOpen;
    private float downX, downY, lastX;
    private boolean isDragging;
    private OnMenuOpenListener onMenuOpenListener;

    public BinarySlidingMenu(Context context) {
        this(context, null);
    }

    public BinarySlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnMenuOpenListener(OnMenuOpenListener l) {
        onMenuOpenListener = l;
    }

    //打开或关闭左菜单
    public void scrollLeftMenu() {
        setState(!isLeftOpen, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // Each menu takes four fifths of the width: 864 on a 1080-wide view.
        menuWidth = w * 4 / 5;
        for (int i = 0; i < getChildCount(); i++) {
            // Child 1 (the content) gets the full width and the others get menuWidth; all get the
            // full height.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(i == 1 ? w : menuWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The children sit end to end: at 1080 wide, the left menu covers 0–864, the content
            // 864–1944 and the right menu 1944–2808.
            child.layout(x, 0, x + child.getMeasuredWidth(), b - t);
            x += child.getMeasuredWidth();
        }
        // After a layout pass, the view snaps to the state's position, unless an animation or a
        // drag is moving it.
        if ((scroller == null || !scroller.isRunning()) && !isDragging) {
            scrollTo(targetX(), 0);
        }
    }

    private int targetX() {
        // With menuWidth 864, these positions are 0, 1728 or 864.
        return isLeftOpen ? 0 : isRightOpen ? 2 * menuWidth : menuWidth;
    }

    private int maxX() {
        // The scroll range includes the right menu only when there are more than two children.
        return getChildCount() > 2 ? 2 * menuWidth : menuWidth;
    }

    private void setState(boolean leftOpen, boolean rightOpen) {
        // The changes are computed before the flags are overwritten, so the listener only hears
        // about sides whose state changed.
        boolean leftChanged = leftOpen != isLeftOpen, rightChanged = rightOpen != isRightOpen;
        isLeftOpen = leftOpen;
        isRightOpen = rightOpen;
        if (scroller != null) {
            scroller.cancel();
        }
        // Animates from wherever the view is now, over 300 ms.
        scroller = ValueAnimator.ofInt(getScrollX(), targetX()).setDuration(300);
        scroller.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                scrollTo((Integer) a.getAnimatedValue(), 0);
            }
        });
        scroller.start();
        if (onMenuOpenListener != null) {
            if (leftChanged) {
                onMenuOpenListener.onMenuOpen(isLeftOpen, 0);
            }
            if (rightChanged) {
                onMenuOpenListener.onMenuOpen(isRightOpen, 1);
            }
        }
    }

    //菜单打开时点在内容上
    private boolean onContent(float x) {
        // At 1080 wide with menuWidth 864: with the left menu open, x > 864 is content; with the
        // right menu open, x < 216 is.
        return (isLeftOpen && x > menuWidth) || (isRightOpen && x < getWidth() - menuWidth);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                isDragging = false;
                // A down on the content while a menu is open is taken here, so its release closes
                // the menu instead of reaching the children.
                return onContent(downX);
            case MotionEvent.ACTION_MOVE:
                //横向拖动才拦截，竖向留给菜单里的列表
                float dx = Math.abs(ev.getX() - downX);
                // Only a move past the touch slop that is mostly horizontal starts a drag.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    isDragging = true;
                    // The drag is measured from here, so the slop distance does not cause a jump.
                    lastX = ev.getX();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                isDragging = false;
                if (scroller != null) {
                    // Catches a moving menu where it is.
                    scroller.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(x - downX) > touchSlop) {
                    isDragging = true;
                }
                // Moving the finger right lowers scrollX and reveals the left menu; the value is
                // clamped to 0..maxX.
                int sx = (int) Math.max(0, Math.min(maxX(), getScrollX() + lastX - x));
                scrollTo(sx, 0);
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!isDragging) {
                    //点击内容区关闭菜单
                    setState(false, false);
                } else {
                    isDragging = false;
                    int scrollX = getScrollX();
                    // With menuWidth 864, a release below 432 opens the left menu and one above
                    // 1296 opens the right menu (if it exists); anything else closes both. For
                    // example, a release at 1400 opens the right menu.
                    setState(scrollX < menuWidth / 2, getChildCount() > 2 && scrollX > menuWidth * 3 / 2);
                }
                break;
        }
        return true;
    }
}
