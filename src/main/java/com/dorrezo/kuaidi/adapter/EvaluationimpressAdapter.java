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

import java.util.ArrayList;

/**
 * Adapter for impression tags. isGood applies one colour scheme to every row alike.
 */
public class EvaluationimpressAdapter extends BaseAdapter {
    private ArrayList<String> list = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;
    private String isGood;

    public EvaluationimpressAdapter(Context context, ArrayList<String> list, String isGood) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        this.isGood = isGood;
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
        ViewHolder holder = null;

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

        // Only the exact string "1" gives the good style (orange text, good stroke). Any other
        // value gives the other style. isGood must not be null. Both branches set all three
        // properties, so a recycled row never keeps the previous style.
        if(isGood.equals("1")){
            holder.tvImpressitem.setTextColor(Color.rgb(199, 92, 3));
            holder.tvImpressitemnumber.setTextColor(Color.rgb(199, 92, 3));
            holder.rlImpressitem.setBackgroundResource(R.drawable.impressstrokegood);
        }else{
            holder.tvImpressitem.setTextColor(Color.rgb(44, 173, 196));
            holder.tvImpressitemnumber.setTextColor(Color.rgb(44, 173, 196));
            holder.rlImpressitem.setBackgroundResource(R.drawable.impressstrokebad);
        }
        holder.tvImpressitem.setText(list.get(position));
        // The count view is always hidden, and its text is never set here.
        holder.tvImpressitemnumber.setVisibility(View.GONE);
        return convertView;
    }

    public class ViewHolder {
        public TextView tvImpressitem,tvImpressitemnumber;
        public RelativeLayout rlImpressitem;
    }
}
