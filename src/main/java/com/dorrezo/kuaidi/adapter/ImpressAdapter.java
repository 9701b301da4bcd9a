/*
 * Binds a list of impression tags to rows, reusing recycled rows through a ViewHolder stored as
 * the view tag. Each bind derives one colour and one stroke background from isGoodorbad, applies
 * the colour to both the tag text and its count, and writes the count in parentheses: num 12 gives
 * "(12)".
 */
package com.dorrezo.kuaidi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.bean.ImpressBean;

import java.util.ArrayList;

/**
 * A courier's impression tags with how often each was given. Each row takes the good style when
 * its isGoodorbad is "1" and the bad style otherwise.
 */
public class ImpressAdapter extends BaseAdapter {
    private ArrayList<ImpressBean> list = new ArrayList<>();
    private LayoutInflater mInflater;

    public ImpressAdapter(Context context, ArrayList<ImpressBean> list) {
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
            convertView = mInflater.inflate(R.layout.impressitem, null);
            holder = new ViewHolder();
            holder.tvImpressitem = (TextView) convertView.findViewById(R.id.tvImpressitem);
            holder.tvImpressitemnumber = (TextView) convertView.findViewById(R.id.tvImpressitemnumber);
            holder.rlImpressitem = (RelativeLayout) convertView.findViewById(R.id.rlImpressitem);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImpressBean impressBean = list.get(position);
        // The test is "1".equals(...), so a null or any other value, such as "0", takes the bad
        // colour instead of throwing.
        int color = "1".equals(impressBean.isGoodorbad) ? Color.rgb(199, 92, 3) : Color.rgb(44, 173, 196);
        holder.tvImpressitem.setTextColor(color);
        holder.tvImpressitemnumber.setTextColor(color);
        // The background is reset on every bind, so a recycled row never keeps the stroke of the
        // tag it showed before.
        holder.rlImpressitem.setBackgroundResource("1".equals(impressBean.isGoodorbad) ? R.drawable.impressstrokegood : R.drawable.impressstrokebad);
        holder.tvImpressitem.setText(impressBean.text);
        // Set visible on every bind, whatever visibility the inflated layout or an earlier use
        // gave the count view.
        holder.tvImpressitemnumber.setVisibility(View.VISIBLE);
        holder.tvImpressitemnumber.setText("(" + impressBean.num + ")");
        return convertView;
    }

    /**
     * Not static, so each holder keeps a reference to its enclosing adapter.
     */
    public class ViewHolder {
        public TextView tvImpressitem, tvImpressitemnumber;
        public RelativeLayout rlImpressitem;
    }
}
