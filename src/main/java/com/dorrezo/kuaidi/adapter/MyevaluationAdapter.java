/*
 * Adapts a list of evaluation records into rows, each inflated once with its child views cached in
 * a ViewHolder stored as the view's tag, so recycled rows skip the lookups. getView groups rows by
 * date: a row shows its date header only when its date differs from the previous row's, and the
 * first row always shows it. Each row also picks a good or bad icon and label from the record's
 * type and fills a nested grid with a new EvaluationimpressAdapter built from that record's own
 * sub-list and type.
 */
package com.dorrezo.kuaidi.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.bean.MyevaluationitemBean;
import com.dorrezo.kuaidi.utils.viewutils.MeasureGridview;

import java.util.ArrayList;

public class MyevaluationAdapter extends BaseAdapter {
    private ArrayList<MyevaluationitemBean> list = new ArrayList<>();
    private Context context;
    /**
     * Date of the last header this adapter made visible; getView compares against it and updates
     * it as rows are bound, so its value follows the order rows happen to be drawn in.
     */
    private String isTitlevisiable = "";
    private LayoutInflater mInflater;

    public MyevaluationAdapter(Context context, ArrayList<MyevaluationitemBean> list) {
        this.context = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);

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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.myevaluationitem, null);
            holder = new ViewHolder();
            holder.tvMyevaitemtitle = (TextView) convertView.findViewById(R.id.tvMyevaitemtitle);
            holder.tvMyevaitem = (TextView) convertView.findViewById(R.id.tvMyevaitem);
            holder.tvMyevaitemtext = (TextView) convertView.findViewById(R.id.tvMyevaitemtext);
            holder.ivMyevaitemgoodorbad = (ImageView) convertView.findViewById(R.id.ivMyevaitemgoodorbad);
            holder.tvMyevaitemgoodorbad = (TextView) convertView.findViewById(R.id.tvMyevaitemgoodorbad);
            holder.gvComments = (MeasureGridview) convertView.findViewById(R.id.gvComments);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Header chosen from the last-drawn date; the position check below then sets visibility
        // and text again, so its outcome is what the row shows.
        if (list.get(position).date.equals(isTitlevisiable)) {
            holder.tvMyevaitemtitle.setVisibility(View.GONE);
        } else {
            isTitlevisiable = list.get(position).date;
            holder.tvMyevaitemtitle.setVisibility(View.VISIBLE);
            holder.tvMyevaitemtitle.setText(list.get(position).date);
        }
        // Compares with the neighbouring record rather than draw order, so the result is the same
        // whatever order rows bind in; for dates [A, A, B] headers show on rows 0 and 2 and are
        // hidden on row 1.
        if (position == 0) {
            holder.tvMyevaitemtitle.setVisibility(View.VISIBLE);
            holder.tvMyevaitemtitle.setText(list.get(position).date);
        } else {
            if (list.get(position).date.equals(list.get(position - 1).date)) {
                holder.tvMyevaitemtitle.setVisibility(View.GONE);
            } else {
                holder.tvMyevaitemtitle.setVisibility(View.VISIBLE);
                holder.tvMyevaitemtitle.setText(list.get(position).date);
            }
        }

        // Only type "1" gets the good icon and shows the written comment; every other value gets
        // the bad icon and hides the comment text.
        if (list.get(position).type.equals("1")) {
            holder.ivMyevaitemgoodorbad.setBackgroundResource(R.drawable.goodcomment);
            holder.tvMyevaitemgoodorbad.setText("好评");
            holder.tvMyevaitemtext.setVisibility(View.VISIBLE);
        } else {
            holder.ivMyevaitemgoodorbad.setBackgroundResource(R.drawable.badcomment);
            holder.tvMyevaitemgoodorbad.setText("差评");
            holder.tvMyevaitemtext.setVisibility(View.GONE);
        }

        holder.tvMyevaitem.setText(list.get(position).express_name + " 快递员:" + list.get(position).name);
        holder.tvMyevaitemtext.setText(list.get(position).content);
        // A new nested adapter is made on every bind, so a recycled row never keeps the previous
        // record's impressions; the transparent selector removes the grid's press highlight.
        EvaluationimpressAdapter evaluationimpressAdapter = new EvaluationimpressAdapter(context, list.get(position).list, list.get(position).type);
        holder.gvComments.setSelector(new ColorDrawable(0));
        holder.gvComments.setAdapter(evaluationimpressAdapter);

        return convertView;
    }

    /**
     * Child views found once at inflation and read back from the tag on recycled rows.
     */
    public class ViewHolder {
        public TextView tvMyevaitemtitle;
        public TextView tvMyevaitem;
        public TextView tvMyevaitemtext;
        public ImageView ivMyevaitemgoodorbad;
        public TextView tvMyevaitemgoodorbad;
        public MeasureGridview gvComments;
    }


}
