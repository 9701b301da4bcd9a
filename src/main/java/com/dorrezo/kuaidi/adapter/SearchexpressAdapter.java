/*
 * Lists candidate courier companies, one name per row, from a list of SearchexpresshistoryBean of
 * which only express_name is read. Rows are recycled without a ViewHolder, so the company text
 * view is looked up again on every bind.
 */
package com.dorrezo.kuaidi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.bean.SearchexpresshistoryBean;

import java.util.ArrayList;

/**
 * Rows of the companies the server guesses for a typed number (Api/Courier/maybe): each shows the
 * company's name.
 */
public class SearchexpressAdapter extends BaseAdapter {
    private ArrayList<SearchexpresshistoryBean> list = new ArrayList<SearchexpresshistoryBean>();
    private LayoutInflater mInflater;

    public SearchexpressAdapter(Context context, ArrayList<SearchexpresshistoryBean> list) {
        this.list = list;
        mInflater = LayoutInflater.from(context);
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
        if (convertView == null) {
            // A new row is inflated only when the list offers no recycled one.
            convertView = mInflater.inflate(R.layout.searchexpressitem, null);
        }
        ((TextView) convertView.findViewById(R.id.tvSearchexpressitemcompany)).setText(list.get(position).express_name);
        return convertView;
    }
}
