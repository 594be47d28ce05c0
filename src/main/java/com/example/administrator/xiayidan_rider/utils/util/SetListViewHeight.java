package com.example.administrator.xiayidan_rider.utils.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Sizes a ListView (inside a scrolling parent) to the height of all its rows, so every row shows.
 * The adapter must be set before setListViewHeight runs.
 */
public class SetListViewHeight {
    private Context context;
    private ListView listView;

    public SetListViewHeight(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
    }

    public void setListViewHeight() {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Rows are measured at the list's width, or the screen's width before the list is laid
        // out, so wrapped text counts.
        int width = listView.getWidth() > 0 ? listView.getWidth()
                : context.getResources().getDisplayMetrics().widthPixels;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, heightSpec);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
    }
}
