// Stand-in for the XListView pull-to-refresh list (me.maxwin.view), written for this project from
// its callers: a ListView with a refresh header (pull down at the top, or tap) and a load-more
// footer (tap, or reach the list's end). Views are built in code; it uses no resources.
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView implements AbsListView.OnScrollListener {
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int PULL_DISTANCE = 60; // dp a pull must travel to refresh on release
    private final TextView header;
    private final TextView footer;
    private IXListViewListener listener;
    private boolean refreshEnabled = true;
    private boolean loadEnabled = true;
    private boolean refreshing;
    private boolean loading;
    private float pullStartY = -1;
    private boolean pulledEnough;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        header = addRow(true);
        footer = addRow(false);
        header.setOnClickListener(v -> startRefresh());
        footer.setOnClickListener(v -> startLoadMore());
        super.setOnScrollListener(this);
        update();
    }

    /** Header and footer rows sit in a frame, so hiding the text leaves no empty row behind. */
    private TextView addRow(boolean top) {
        TextView text = new TextView(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setGravity(Gravity.CENTER);
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(text, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (top) {
            addHeaderView(frame, null, false);
        } else {
            addFooterView(frame, null, false);
        }
        return text;
    }

    private void update() {
        header.setVisibility(refreshEnabled ? VISIBLE : GONE);
        header.setText(refreshing ? "正在刷新..." : pulledEnough ? "松开刷新" : "下拉刷新");
        footer.setVisibility(loadEnabled ? VISIBLE : GONE);
        footer.setText(loading ? "正在加载..." : "查看更多");
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnabled = enable;
        update();
    }

    /** Turning load-more off also ends any load in progress. */
    public void setPullLoadEnable(boolean enable) {
        loadEnabled = enable;
        loading &= enable;
        update();
    }

    public void stopRefresh() {
        refreshing = false;
        update();
    }

    public void stopLoadMore() {
        loading = false;
        update();
    }

    private void startRefresh() {
        if (refreshEnabled && !refreshing && listener != null) {
            refreshing = true;
            update();
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (loadEnabled && !loading && listener != null) {
            loading = true;
            update();
            listener.onLoadMore();
        }
    }

    /** Watched before children see it, so a pull starting on the header or an item counts too. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            pullStartY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
            break;
        case MotionEvent.ACTION_MOVE:
            if (pullStartY >= 0 && refreshEnabled && !refreshing) {
                float pulled = ev.getY() - pullStartY;
                pulledEnough = pulled > PULL_DISTANCE * getResources().getDisplayMetrics().density;
                header.setPadding(header.getPaddingLeft(), header.getPaddingBottom() + (int) Math.max(0, pulled / 2),
                        header.getPaddingRight(), header.getPaddingBottom());
                update();
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            boolean refresh = pulledEnough && ev.getActionMasked() == MotionEvent.ACTION_UP;
            pullStartY = -1;
            pulledEnough = false;
            header.setPadding(header.getPaddingLeft(), header.getPaddingBottom(), header.getPaddingRight(),
                    header.getPaddingBottom());
            update();
            if (refresh) {
                startRefresh();
            }
            break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /** Reaching the footer loads more once there are items; posted, as this also runs in layout. */
    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        if (loadEnabled && !loading && first + visible >= total
                && total > getHeaderViewsCount() + getFooterViewsCount()) {
            post(this::startLoadMore);
        }
    }
}
