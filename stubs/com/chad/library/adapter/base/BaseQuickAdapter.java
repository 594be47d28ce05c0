// Stand-in for the BaseRecyclerViewAdapterHelper library (not served by any registry): a
// RecyclerView adapter over a list, one layout per row, rows filled by convert(), plus
// load-more: binding a row within preLoadNumber of the end asks the listener for more once,
// until loadMoreComplete()/loadMoreFail() (ask again later) or loadMoreEnd() (stop asking).
// No header or footer rows.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected List<T> mData = new ArrayList<>();
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    private final int layoutResId;

    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private int preLoadNumber = 1;
    private boolean loading;
    private boolean loadEnded;

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        // The rows are plain BaseViewHolders (all callers use K = BaseViewHolder).
        return (K) new BaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
        if (position >= getItemCount() - preLoadNumber) {
            requestMore();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** Rows before the data rows; this stand-in has none. */
    public int getHeaderLayoutCount() {
        return 0;
    }

    public List<T> getData() {
        return mData;
    }

    /** Replaces the rows; load-more is open again. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loading = false;
        loadEnded = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start + getHeaderLayoutCount(), newData.size());
    }

    public void setPreLoadNumber(int preLoadNumber) {
        this.preLoadNumber = preLoadNumber;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        loading = false;
        loadEnded = false;
    }

    /** The requested page arrived; more may be asked for. */
    public void loadMoreComplete() {
        loading = false;
    }

    /** No more pages: stop asking until setNewData. */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** Same as loadMoreEnd(); gone is about an end-of-list row, which this stand-in does not show. */
    public void loadMoreEnd(boolean gone) {
        loading = false;
        loadEnded = true;
    }

    /** The request failed; the next bind near the end asks again. */
    public void loadMoreFail() {
        loading = false;
    }

    private void requestMore() {
        if (loadMoreListener == null || loading || loadEnded) {
            return;
        }
        loading = true;
        // Posted, so the listener does not change the adapter in the middle of a layout pass.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadMoreListener.onLoadMoreRequested();
            }
        });
    }
}
