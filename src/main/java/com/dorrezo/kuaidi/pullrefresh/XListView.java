/*
 * Adds a header text view whose height follows the finger and a footer text view that starts
 * loads. onTouchEvent grows the header during a downward drag at the top of the list; on release
 * it either starts a refresh or collapses the header. startRefresh and startLoadMore set a busy
 * flag and call the listener, which must later call stopRefresh or stopLoadMore. A load starts
 * from a footer tap, from an upward drag that ends with the footer visible, or, with auto-load on,
 * when scrolling comes to rest there.
 */
package com.dorrezo.kuaidi.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的 ListView：头部和底部各一个 TextView，
 * 下拉超过一定距离松手时 onRefresh，上拉到底、点击底部或（开启自动加载时）滑到底时 onLoadMore。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    private TextView mHeaderView;
    private TextView mFooterView;
    private int mHeaderHeight;
    /**
     * 60 dp in pixels. Pulling the header past this starts a refresh, and the header stays at this
     * height while refreshing; the footer uses the same height.
     */
    private int mTriggerHeight;
    /**
     * -1 means no gesture is under way, and the next touch event then takes its y as the starting
     * point.
     */
    private float mLastY = -1;
    /**
     * Where the finger went down; compared with the release point to detect an upward drag for
     * load-more.
     */
    private float mDownY;
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad = true;
    private boolean mEnableAutoLoad;
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    private String mRefreshTime = "";
    private IXListViewListener mListener;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mTriggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        // A list measures a row of height 0 as "any height": the header wraps a box whose own height is the pulled one.
        LinearLayout header = new LinearLayout(context);
        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.addView(mHeaderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(mFooterView, null, false);
        setPullLoadEnable(true);
        super.setOnScrollListener(this);
    }

    private void setViewHeight(TextView view, int height) {
        // A list measures a row of height 0 as "any height", so the text view's own height is held too.
        view.setHeight(height);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    private void setHeaderHeight(int height) {
        mHeaderHeight = Math.max(0, height);
        mHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight));
        // Labels are checked in this order: refreshing, then past the trigger, then still pulling.
        // E.g. with a 165 px trigger (density 2.75), a 170 px header shows 松开刷新.
        String state = mPullRefreshing ? "正在刷新..." : mHeaderHeight > mTriggerHeight ? "松开刷新" : "下拉刷新";
        mHeaderView.setText(mRefreshTime.equals("") ? state : state + "\n最后更新：" + mRefreshTime);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Also clears a load that is still pending; disabling empties the footer's text and
        // shrinks it to zero height.
        mPullLoading = false;
        mFooterView.setText(enable ? "加载更多" : "");
        setViewHeight(mFooterView, enable ? mTriggerHeight : 0);
    }

    public void setAutoLoadEnable(boolean enable) {
        mEnableAutoLoad = enable;
    }

    public void setRefreshTime(String time) {
        mRefreshTime = time;
        setHeaderHeight(mHeaderHeight);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        mPullLoading = false;
        if (mEnablePullLoad) {
            mFooterView.setText("加载更多");
        }
    }

    private void startRefresh() {
        mPullRefreshing = true;
        // Holds the header open at trigger height, showing the refreshing label, until stopRefresh
        // is called.
        setHeaderHeight(mTriggerHeight);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Ignored while disabled, while a load is already running or during a refresh, so each
        // onLoadMore waits for stopLoadMore.
        if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
            return;
        }
        mPullLoading = true;
        mFooterView.setText("正在加载...");
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Sets a starting point when an event arrives without one, e.g. a move that follows the
        // previous gesture's reset.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
            mDownY = mLastY;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mDownY = mLastY;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Acts only at the top of the list and while no refresh runs, and only when the
                // header is already open or the finger is moving down. The event is then consumed
                // so the list does not scroll.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (mHeaderHeight > 0 || deltaY > 0)) {
                    // The header grows by the finger's movement divided by 1.8, e.g. a 90 px drag
                    // adds 50 px; an upward drag shrinks it, never below 0.
                    setHeaderHeight(mHeaderHeight + (int) (deltaY / 1.8f));
                    setSelection(0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Positive when the finger ended above the point where it went down.
                float pulled = mDownY - ev.getRawY();
                mLastY = -1;
                if (mEnablePullRefresh && !mPullRefreshing && mHeaderHeight > 0) {
                    // Letting go of a pull is no tap on the row under the finger.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    // Releasing past the trigger starts a refresh; a shorter pull springs back to
                    // zero.
                    if (mHeaderHeight > mTriggerHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                } else if (pulled > mTriggerHeight / 2 && getLastVisiblePosition() == getCount() - 1) {
                    // Reached with the header closed: the finger moved up more than half the
                    // trigger height and the last row, the footer, is on screen.
                    startLoadMore();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Auto-load fires only when scrolling comes to rest with the footer visible.
        if (scrollState == SCROLL_STATE_IDLE && mEnableAutoLoad && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
