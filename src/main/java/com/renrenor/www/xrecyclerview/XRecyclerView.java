/*
 * Extends RecyclerView with a pull-to-refresh header, extra header and footer views, and a
 * load-more footer. setAdapter wraps the caller's adapter in WrapAdapter, which orders the rows as
 * refresh header, added headers, inner items, added footers, then the load-more footer.
 * WrapAdapter forwards every inner data change as a full refresh. onTouchEvent grows the refresh
 * header while the list is at the top; on release past refreshDistance it sets refreshing and
 * calls onRefreshX. onScrollStateChanged starts load-more when scrolling stops at the last row.
 * Callers end each cycle with refreshComplete, loadMoreComplete or noMoreLoading, which clear the
 * flags that block a new cycle.
 */
package com.renrenor.www.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可下拉刷新、上拉加载更多、可加头部和尾部的RecyclerView
 */
public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH = -1;
    private static final int TYPE_LOAD_MORE = -2;
    /**
     * Headers count down from -1000 and footers from -2000, so each extra view gets its own
     * negative view type, apart from TYPE_REFRESH and TYPE_LOAD_MORE.
     */
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footViews = new ArrayList<>();
    private final TextView refreshHeader;
    private final TextView loadMoreFooter;
    /**
     * The 60dp pull that arms a refresh; it is also the height the header holds while refreshing,
     * and the height of the load-more footer.
     */
    private final int refreshDistance;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Set by noMoreLoading and cleared only by refreshComplete; while it is true, reaching the end
     * starts no load-more.
     */
    private boolean noMore;
    private int progressStyle;
    /**
     * A value of -1 means no previous touch Y is recorded.
     */
    private float lastY = -1;
    private LoadingListener loadingListener;
    private WrapAdapter wrapAdapter;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        refreshHeader = label(context);
        // The header starts collapsed at height 0, and dragging changes its height.
        refreshHeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        loadMoreFooter = label(context);
        loadMoreFooter.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refreshDistance));
        loadMoreFooter.setVisibility(GONE);
    }

    private static TextView label(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xff888888);
        return view;
    }

    public interface LoadingListener {
        /** 旧版页面实现的是 onRefresh */
        default void onRefreshX() {
            onRefresh();
        }

        default void onRefresh() {
        }

        void onLoadMore();

        /**
         * Called only from refreshComplete.
         */
        void onFinish();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        // Disabling hides the footer at once; enabling it again does not show the footer by
        // itself.
        if (!enabled) {
            loadMoreFooter.setVisibility(GONE);
        }
    }

    /** 加载更多时进度的样式 */
    public void setLoadingMoreProgressStyle(int style) {
        progressStyle = style;
    }

    public void setLaodingMoreProgressStyle(int style) {
        setLoadingMoreProgressStyle(style);
    }

    public void setHeaderBg(int color) {
        refreshHeader.setBackgroundColor(color);
        // Also turns the header text white.
        refreshHeader.setTextColor(0xffffffff);
    }

    public void addHeaderView(View view) {
        // The wrapper reads headerViews live, so views added before setAdapter are picked up when
        // it is set; notifyWrapper covers views added later.
        headerViews.add(view);
        notifyWrapper();
    }

    public void addFootView(View view) {
        footViews.add(view);
        notifyWrapper();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void refreshComplete() {
        refreshing = false;
        // Clearing noMore here means a refresh makes load-more possible again; onFinish fires only
        // after the header has collapsed.
        noMore = false;
        setRefreshHeight(0);
        if (loadingListener != null) {
            loadingListener.onFinish();
        }
    }

    public void loadMoreComplete() {
        loadingMore = false;
        loadMoreFooter.setVisibility(GONE);
    }

    public void noMoreLoading() {
        loadingMore = false;
        noMore = true;
        loadMoreFooter.setText("没有更多了");
        // When load-more is enabled, the footer stays visible showing the end text.
        loadMoreFooter.setVisibility(loadingMoreEnabled ? VISIBLE : GONE);
    }

    private void setRefreshHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        // Negative heights clamp to 0, so dragging back up collapses the header without going
        // below zero.
        lp.height = Math.max(0, height);
        refreshHeader.setLayoutParams(lp);
        // While refreshing, the refreshing text always wins. Otherwise the release text shows once
        // the height reaches refreshDistance (120 at density 2), and the pull text shows below
        // that.
        refreshHeader.setText(refreshing ? "正在刷新..." : height >= refreshDistance ? "松开刷新" : "下拉刷新");
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Recovers a starting Y when no ACTION_DOWN was seen after lastY was reset.
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Halving the finger movement makes the header grow at half speed; for example, a
                // 100 pixel drag adds 50 pixels.
                float dy = (e.getRawY() - lastY) / 2;
                lastY = e.getRawY();
                // Upward moves only shrink a header that is already open. While refreshing, the
                // header is frozen and moves go to normal scrolling.
                if (pullRefreshEnabled && !refreshing && isAtTop()
                        && (dy > 0 || refreshHeader.getLayoutParams().height > 0)) {
                    setRefreshHeight((int) (refreshHeader.getLayoutParams().height + dy));
                    // Consumes the move so the list does not scroll at the same time.
                    return true;
                }
                break;
            default:
                // Any other action, such as up or cancel, ends the gesture and clears lastY.
                lastY = -1;
                if (pullRefreshEnabled && !refreshing && refreshHeader.getLayoutParams().height > 0) {
                    // A release at or past refreshDistance snaps the header to exactly
                    // refreshDistance and starts the refresh; a shorter pull collapses the header.
                    if (refreshHeader.getLayoutParams().height >= refreshDistance) {
                        refreshing = true;
                        setRefreshHeight(refreshDistance);
                        if (loadingListener != null) {
                            loadingListener.onRefreshX();
                        }
                    } else {
                        setRefreshHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private boolean isAtTop() {
        // Since && binds before ||, this is true when there are no children, or when the refresh
        // header is attached and its top is not above the list's top.
        return getChildCount() == 0 || refreshHeader.getParent() != null && refreshHeader.getTop() >= 0;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more starts only once scrolling has stopped and no refresh, load-more or end state
        // is active.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || loadingMore
                || noMore || refreshing || wrapAdapter == null) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int last = -1;
        // GridLayoutManager extends LinearLayoutManager, so grids pass this check; with other
        // managers, last stays -1 and fails the check below.
        if (layoutManager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        // last must reach the final wrapper position, which is the load-more footer, and the list
        // must hold more items than attached children. For example, 0 headers, 20 items and 0
        // footers give 22 positions, so last must be 21.
        if (last >= wrapAdapter.getItemCount() - 1 && layoutManager.getItemCount() > layoutManager.getChildCount()) {
            loadingMore = true;
            loadMoreFooter.setText("正在加载...");
            loadMoreFooter.setVisibility(VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The span lookup and the load-more check both read the wrapper stored here.
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            // In a grid, wrapper rows take a full row and inner items take one span. The lookup
            // reads wrapAdapter when called, so it works whichever of adapter and manager is set
            // first.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return wrapAdapter != null && wrapAdapter.isWrapper(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    private void notifyWrapper() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** 刷新头、头部、内容、尾部、加载更多 */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            // Every inner change is forwarded as a full data change, so wrapper positions, which
            // are shifted by headers(), never need offsetting.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        private int headers() {
            // The extra 1 is the refresh header at position 0.
            return 1 + headerViews.size();
        }

        boolean isWrapper(int position) {
            // For example, with 2 headers and 5 items, positions 0 to 2 and 8 onward are wrapper
            // rows.
            return position < headers() || position >= headers() + adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            // The refresh header and the load-more footer are always counted, so an empty inner
            // adapter with no extras still gives 2 rows.
            return headers() + adapter.getItemCount() + footViews.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // For example, with 2 headers, 5 items and 1 footer: position 0 is TYPE_REFRESH, 1 and
            // 2 are -1000 and -1001, 3 to 7 take the inner types of 0 to 4, 8 is -2000, and 9 is
            // TYPE_LOAD_MORE.
            int inner = position - headers();
            if (position == 0) {
                return TYPE_REFRESH;
            } else if (inner < 0) {
                return TYPE_HEADER - (position - 1);
            } else if (inner < adapter.getItemCount()) {
                return adapter.getItemViewType(inner);
            } else if (inner - adapter.getItemCount() < footViews.size()) {
                return TYPE_FOOTER - (inner - adapter.getItemCount());
            }
            return TYPE_LOAD_MORE;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH) {
                view = refreshHeader;
            } else if (viewType == TYPE_LOAD_MORE) {
                view = loadMoreFooter;
            } else if (viewType <= TYPE_FOOTER) {
                view = footViews.get(TYPE_FOOTER - viewType);
            } else if (viewType <= TYPE_HEADER) {
                view = headerViews.get(TYPE_HEADER - viewType);
            } else {
                return adapter.onCreateViewHolder(parent, viewType);
            }
            // The same view objects are reused across holders, so a view still attached elsewhere
            // is detached before a new holder takes it.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // The empty anonymous subclass is there because RecyclerView.ViewHolder is abstract.
            return new ViewHolder(view) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Wrapper rows have nothing to bind; inner rows bind at their inner index.
            if (!isWrapper(position)) {
                adapter.onBindViewHolder(holder, position - headers());
            }
        }
    }
}
