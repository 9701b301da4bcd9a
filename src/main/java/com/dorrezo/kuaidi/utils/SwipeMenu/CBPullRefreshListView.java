/*
 * Extends the pull-to-refresh list so that each row can be dragged left to reveal menu buttons.
 * setAdapter wraps the caller's adapter in MenuAdapter, which places each content view in a
 * SwipeRow whose buttons are built once per new row from the SwipeMenuCreator. dispatchTouchEvent
 * sees every touch before the list does. A mostly horizontal drag beyond touch slop cancels the
 * list's own gesture and scrolls the touched row; on release the row snaps fully open or shut.
 * Only one row is tracked as open, and touching another row or disabling swipe closes it. The
 * creator is read when rows are created, so set it before rows are built.
 */
package com.dorrezo.kuaidi.utils.SwipeMenu;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.pullrefresh.XListView;

import java.util.List;

/**
 * 可下拉刷新、上拉加载，且每行可左滑显示菜单的 ListView。
 * 每行包在 SwipeRow 里：行内容占满宽度，菜单排在右侧屏幕外，左滑时滚动出来。
 */
public class CBPullRefreshListView extends XListView {
    private boolean mSwipeEnable = true;
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * Minimum horizontal travel in pixels before a drag counts as a swipe.
     */
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * Row scrollX at ACTION_DOWN, so a drag on an already open row continues from its open offset.
     */
    private int mStartScroll;
    /**
     * True once the current gesture has been taken as a swipe; later moves scroll the row instead
     * of the list.
     */
    private boolean mSwiping;
    private SwipeRow mTouchRow;
    /**
     * Row left fully open, or null when none is open.
     */
    private SwipeRow mOpenRow;

    public CBPullRefreshListView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CBPullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
        if (!swipeEnable) {
            // Closing here stops a row from staying open while touches bypass the swipe handling.
            closeMenu();
        }
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    /**
     * Snaps the row shut at once, with no animation.
     */
    public void closeMenu() {
        if (mOpenRow != null) {
            mOpenRow.scrollTo(0, 0);
            mOpenRow = null;
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Null passes through unchanged so the adapter can be cleared.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With swipe disabled, every event goes straight to the list.
        if (!mSwipeEnable) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                // Off-row points give INVALID_POSITION, so getChildAt gets an out-of-range index
                // and returns null. Rows that are not SwipeRow also give a null touch row.
                View child = getChildAt(pointToPosition((int) mDownX, (int) mDownY) - getFirstVisiblePosition());
                mTouchRow = child instanceof SwipeRow ? (SwipeRow) child : null;
                // Touching the open row leaves it open, so it can be dragged shut or its buttons
                // tapped; a touch anywhere else closes it.
                if (mOpenRow != mTouchRow) {
                    closeMenu();
                }
                mStartScroll = mTouchRow == null ? 0 : mTouchRow.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                // A swipe starts only on a row that has a menu (menuWidth > 0), when horizontal
                // travel is beyond slop and larger than vertical travel. The !mSwiping check makes
                // this test run until it first passes in a gesture.
                if (!mSwiping && mTouchRow != null && mTouchRow.menuWidth > 0 && Math.abs(dx) > mTouchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mSwiping = true;
                    // Sending a copy as ACTION_CANCEL makes the list drop its pressed state,
                    // long-press and scroll tracking. The copy comes from obtain, so it is
                    // recycled after use.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSwiping) {
                    // Dragging left makes dx negative, which raises scrollX, clamped to [0,
                    // menuWidth]. With menuWidth 300 and start 0: dx -120 gives 120 and dx -400
                    // gives 300; from open (300), dx +100 gives 200.
                    mTouchRow.scrollTo((int) Math.max(0, Math.min(mTouchRow.menuWidth, mStartScroll - dx)), 0);
                    // Consuming the move keeps the list from scrolling or pulling during the
                    // swipe.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // Snaps by half the width: with menuWidth 300, scrollX 160 opens and 150
                    // closes, since 150 > 150 is false.
                    boolean open = mTouchRow.getScrollX() > mTouchRow.menuWidth / 2;
                    mTouchRow.scrollTo(open ? mTouchRow.menuWidth : 0, 0);
                    mOpenRow = open ? mTouchRow : null;
                    // Consuming the release stops an item click from firing after a swipe.
                    return true;
                }
                break;
        }
        // ACTION_DOWN and all non-swipe events always reach the list.
        return super.dispatchTouchEvent(ev);
    }

    public interface OnMenuItemClickListener {
        /**
         * position is the adapter position last bound to the row; index is the button's place in
         * the menu.
         */
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    // 一行：内容 + 右侧菜单
    /** Ids of a row's menu buttons, in menu order. */
    private static final int[] ITEM_IDS = {R.id.swipemenuitem0, R.id.swipemenuitem1};

    /**
     * Horizontal row with the content at index 0 and the menu container last; the list scrolls it
     * by scrollX in [0, menuWidth] to slide the menu in.
     */
    private class SwipeRow extends LinearLayout {
        private View content;
        private LinearLayout menuView;
        /**
         * Sum of the item widths in pixels; it stays 0 for an empty menu, which turns swiping off
         * for that row.
         */
        private int menuWidth;
        /**
         * Updated on every bind, so the click listener reports the current item after the row is
         * recycled.
         */
        private int position;

        /**
         * Buttons are built once per row, and each click listener captures the menu created for
         * that row.
         */
        SwipeRow(Context context, final SwipeMenu menu) {
            super(context);
            menuView = new LinearLayout(context);
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                SwipeMenuItem item = items.get(i);
                ImageView iv = new ImageView(context);
                // A resource id of 0 means unset, so nothing is applied.
                if (item.background != 0) {
                    iv.setBackgroundResource(item.background);
                }
                if (item.icon != 0) {
                    iv.setImageResource(item.icon);
                }
                iv.setScaleType(ImageView.ScaleType.CENTER);
                // Only the first ITEM_IDS.length buttons get an id.
                if (i < ITEM_IDS.length) iv.setId(ITEM_IDS[i]);
                iv.setPadding(item.left, 0, item.right, 0);
                final int index = i;
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a button first snaps the open row shut, then reports the row's
                        // position and the button index.
                        closeMenu();
                        if (mOnMenuItemClickListener != null) {
                            mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                        }
                    }
                });
                menuView.addView(iv, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
                menuWidth += item.width;
            }
            // The container is exactly menuWidth wide, matching the upper scroll clamp.
            addView(menuView, new LinearLayout.LayoutParams(menuWidth, LayoutParams.MATCH_PARENT));
        }

        /**
         * Returning early when the adapter hands back the same view avoids removing and re-adding
         * it. A new view replaces the old one at index 0, so the menu stays last.
         */
        void setContent(View view) {
            if (view == content) {
                return;
            }
            if (content != null) {
                removeView(content);
            }
            content = view;
            // Width is forced to MATCH_PARENT; the height comes from the view's own layout params,
            // or WRAP_CONTENT when it has none.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            addView(view, 0, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
        }
    }

    // 把行内容包进 SwipeRow，其余交给原 adapter
    private class MenuAdapter extends BaseAdapter {
        /**
         * Counts, ids, view types, enabled flags and observers are all passed through, so the
         * wrapped adapter's data-change notifications reach the list directly.
         */
        private ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every row this adapter returns is a SwipeRow, so a recycled convertView can be cast.
            // Its old content is passed to the wrapped adapter as that adapter's convertView.
            SwipeRow row = (SwipeRow) convertView;
            if (row == null) {
                // The creator runs once per new row and receives no position, so every row gets
                // the same menu layout.
                SwipeMenu menu = new SwipeMenu();
                if (mMenuCreator != null) {
                    mMenuCreator.create(menu);
                }
                row = new SwipeRow(getContext(), menu);
            }
            row.setContent(mAdapter.getView(position, row.content, parent));
            row.position = position;
            // Resetting scroll stops a recycled row that was open from showing its menu for
            // another item.
            row.scrollTo(0, 0);
            return row;
        }
    }
}
