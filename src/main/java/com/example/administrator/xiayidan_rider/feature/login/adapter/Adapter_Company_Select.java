/*
 * Feeds a ListView with company names, one row per company, showing the name of the company at
 * that position. Counts and items come straight from the shared list, and row ids are simply
 * positions.
 */
package com.example.administrator.xiayidan_rider.feature.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.register.model.CompanyModel;

import java.util.List;

/**
 * The companies found by a search, one name a row. The list is kept by reference, so the caller
 * changes it and calls notifyDataSetChanged.
 */
public class Adapter_Company_Select extends BaseAdapter {
    private List<CompanyModel.Company> list;
    private Context context;

    /**
     * list must be non-null, since getCount calls size on it.
     */
    public Adapter_Company_Select(List<CompanyModel.Company> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and its text overwritten, so it never shows an older company's
        // name. A new row is inflated without attaching, which leaves attaching to the ListView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_company_select, parent, false);
        }
        TextView name = convertView.findViewById(R.id.company_select_name);
        name.setText(list.get(position).getCompanyName());
        return convertView;
    }
}
