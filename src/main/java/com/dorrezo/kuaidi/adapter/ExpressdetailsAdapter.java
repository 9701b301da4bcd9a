/*
 * Feeds a ListView one row per trace entry from the list it is handed, which it keeps by
 * reference, so later changes to that list show after notifyDataSetChanged. getView inflates a row
 * only when no recycled view is offered, caching its views and the detail text's starting colours
 * in a ViewHolder stored as the row's tag. It then fills and colours the row by position, passing
 * each trace text through Html2Text before display.
 */
package com.dorrezo.kuaidi.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.bean.SearchexpresshistoryBean;

import java.util.ArrayList;

/**
 * Tracking timeline of a parcel, newest entry first: each row shows the date, the time and the
 * trace text. The first (latest) row is highlighted.
 */
public class ExpressdetailsAdapter extends BaseAdapter {
    private ArrayList<SearchexpresshistoryBean> list = new ArrayList<SearchexpresshistoryBean>();
    private LayoutInflater mInflater;
    private Context context;

    public ExpressdetailsAdapter(Context context, ArrayList<SearchexpresshistoryBean> list) {
        this.context = context;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.expressdetailsitem, null);
            holder = new ViewHolder();
            holder.tvDate = (TextView) convertView.findViewById(R.id.tvExpressdetailsitemdate);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvExpressdetailsitemtime);
            holder.tvContext = (TextView) convertView.findViewById(R.id.tvExpressdetailsitemcontext);
            holder.viewDot = convertView.findViewById(R.id.viewExpressdetailsitemdot);
            // Captured once at inflation, before any highlight is applied, so every later reuse of
            // this row can restore the layout's own colours.
            holder.normal = holder.tvContext.getTextColors();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SearchexpresshistoryBean bean = list.get(position);
        holder.tvDate.setText(bean.date);
        holder.tvTime.setText(bean.time);
        holder.tvContext.setText(Html2Text(bean.context));
        // Both branches set all three colours because a recycled row arrives with whatever colours
        // its previous position gave it, possibly the highlight of position 0.
        if (position == 0) {
            int blue = context.getResources().getColor(R.color.dialogblue);
            holder.tvContext.setTextColor(blue);
            holder.tvTime.setTextColor(blue);
            holder.viewDot.setBackgroundColor(blue);
        } else {
            holder.tvContext.setTextColor(holder.normal);
            holder.tvTime.setTextColor(holder.normal);
            holder.viewDot.setBackgroundColor(0xFFBBBBBB);
        }
        return convertView;
    }

    /**
     * Strips script/style blocks and every tag (an unclosed one too) from a trace text, e.g.
     * "到达<b>上海</b><br" gives "到达上海". Any failure (a null text) gives "".
     */
    public static String Html2Text(String html) {
        try {
            // The first pattern is case-insensitive and lets the dot match newlines; it removes a
            // script or style opening tag through its matching closing tag, using the
            // back-reference \1. The second removes any remaining '<' up to the next '>', with the
            // '>' optional, so "a<br" gives "a".
            return html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1\\s*>", "").replaceAll("<[^>]*>?", "");
        } catch (Exception e) {
            return "";
        }
    }

    static class ViewHolder {
        TextView tvDate;
        TextView tvTime;
        TextView tvContext;
        View viewDot;
        ColorStateList normal;
    }
}
