/*
 * Vertical picker that shows rows of an ArrayWheelAdapter around a centre row, with the selection
 * stored as currentItem plus a pixel offset of less than one row. The GestureDetector routes a
 * drag into scrollByPixels, starts a Scroller on a fling, and turns a tap into a direct
 * setCurrentItem call. computeScroll then feeds each fling step into scrollByPixels. Every
 * whole-row move goes through setCurrentItem, which clamps the index and notifies listeners. When
 * a touch ends or a fling stops, settle snaps any leftover offset to the nearest row, and onDraw
 * paints the rows shifted by that offset.
 */
package com.dorrezo.kuaidi.utils.choosecity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.dorrezo.kuaidi.utils.choosecity.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮选择器：中间一行是当前项，拖动、快速滑动或点击上下的条目来切换。
 */
public class WheelView extends View {

    /**
     * While null, nothing but the two frame lines is drawn and touches are declined.
     */
    private ArrayWheelAdapter<?> adapter;
    private int currentItem;
    /**
     * Sets both the measured height and how many rows onDraw paints.
     */
    private int visibleItems = 5;
    private float offset;//拖动中未满一行的偏移, 正数向后
    /**
     * Last Scroller position already consumed; computeScroll feeds only the difference since this
     * value.
     */
    private int lastFlingY;
    /**
     * Called in the order added, and only when the index really changes.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text is 16 scaled pixels and a row is 2.2 times that: with scaledDensity 2 the text
        // is 32 px and itemHeight is (int) 70.4, which is 70.
        float textSize = 16 * context.getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        itemHeight = (int) (textSize * 2.2f);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling so the new touch starts from where the wheel is now.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, so offset grows and later items
                // come into view.
                scrollByPixels(distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The fling starts at 0, so the last consumed position must restart at 0 too.
                lastFlingY = 0;
                // The velocity is negated so a fling moves the same way as a drag; the wide bounds
                // leave the ends to the clamping in scrollByPixels.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -100000, 100000);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                //点击中间行以上或以下的条目
                float fromCenter = e.getY() - getHeight() / 2f;
                // With height 220 and itemHeight 44, a tap at y 190 is 80 px below centre, and
                // round(1.82) is 2, so it selects currentItem + 2; setCurrentItem clamps the
                // result.
                setCurrentItem(currentItem + Math.round(fromCenter / itemHeight));
                return true;
            }
        });
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // currentItem is kept, so it may point past the new adapter's items until setCurrentItem
        // is called.
        offset = 0;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // A relayout is needed because the measured height depends on this count.
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // An empty or missing adapter makes the call a no-op, and no listener fires.
        if (count == 0) {
            return;
        }
        // Clamps to the valid range: with 10 items, 12 becomes 9 and -1 becomes 0.
        index = Math.max(0, Math.min(count - 1, index));
        // offset is cleared even when the index is unchanged, so a caller that wants to keep a
        // remainder must restore it afterwards.
        offset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    private void scrollByPixels(float dy) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        offset += dy;
        // The cast truncates toward zero, so only whole rows move here; for example, with
        // itemHeight 40, an offset of 95 gives 2 steps.
        int steps = (int) (offset / itemHeight);
        if (steps != 0) {
            int target = Math.max(0, Math.min(count - 1, currentItem + steps));
            // The remainder is computed before setCurrentItem clears offset. With 95 px and room
            // to move, the remainder is 95 - 80 = 15. If the index is clamped to one row instead,
            // it is 95 - 40 = 55, and the end check below then zeroes it.
            float rest = offset - (target - currentItem) * itemHeight;
            setCurrentItem(target);
            offset = rest;
        }
        //两端不能再拖
        if ((currentItem == 0 && offset < 0) || (currentItem >= count - 1 && offset > 0)) {
            offset = 0;
        }
        // After this step, |offset| stays below itemHeight, so settle moves at most one row.
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go to other views while the wheel is disabled or empty.
        if (!isEnabled() || adapter == null) {
            return false;
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // If a fling is running, settling waits for computeScroll to see the Scroller finish.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return true;
    }

    //停下时对齐到最近的一行
    private void settle() {
        // More than half a row snaps forward or back: with itemHeight 40, an offset of 25 moves to
        // the next row, while 15 stays put and is dropped.
        if (Math.abs(offset) > itemHeight / 2f) {
            setCurrentItem(currentItem + (offset > 0 ? 1 : -1));
        }
        offset = 0;
        invalidate();
    }

    @Override
    public void computeScroll() {
        // True while the fling is active, including its final step.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Only the movement since the previous frame is applied.
            scrollByPixels(y - lastFlingY);
            lastFlingY = y;
            if (scroller.isFinished()) {
                settle();
            } else {
                // Schedules another frame, which calls computeScroll again.
                postInvalidate();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height fits visibleItems rows plus padding; resolveSize lets an exact or
        // at-most spec from the parent override it.
        int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth() + itemHeight * 3, widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float half = itemHeight / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, linePaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, linePaint);
        if (adapter == null) {
            return;
        }
        // Shifts the baseline so the glyphs are centred vertically on y.
        float baseline = -(textPaint.ascent() + textPaint.descent()) / 2;
        // One extra row on each side covers rows that are only partly visible during a drag; for 5
        // visible rows, i runs from -3 to 3.
        int range = visibleItems / 2 + 1;
        for (int i = -range; i <= range; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= adapter.getItemsCount()) {
                continue;
            }
            // A positive offset moves every row up, toward the later items.
            float y = centerY + i * itemHeight - offset;
            float distance = Math.min(1f, Math.abs(y - centerY) / (range * itemHeight));
            // The colour is set before the alpha because setColor also replaces the alpha.
            textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Rows fade with their distance from the centre. With range 3 and itemHeight 70, a row
            // 70 px away has distance 0.33 and alpha about 187; a row at the edge or beyond has
            // alpha 51.
            textPaint.setAlpha((int) (255 * (1 - distance * 0.8f)));
            canvas.drawText(adapter.getItemText(index), getWidth() / 2f, y + baseline, textPaint);
        }
    }
}
