package com.dorrezo.kuaidi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.utils.viewutils.PhonecallDialog;

import java.util.ArrayList;

/**
 * Grid adapter for feedback images. Position 0 always shows the add button, and the other
 * positions load entries from the list.
 */
public class FeedbackgvAdapter extends BaseAdapter {
    private ArrayList<String> list = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;
    private int screenwidth, screenheight;
    private PhonecallDialog phonecallDialog;
    private RequestManager glideRequest;

    public FeedbackgvAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.list = list;

        // One RequestManager is created from the context and reused for every cell.
        glideRequest = Glide.with(context);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);          //定义一个WindowManager对象
        screenwidth = wm.getDefaultDisplay().getWidth();
        screenheight = wm.getDefaultDisplay().getHeight();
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
        int po = position;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.feedbackgvitem, null);
            holder = new ViewHolder();
            holder.ivFeedbackitem = (ImageView) convertView.findViewById(R.id.ivFeedbackitem);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Cells are made square at a third of the screen width less 20 px. With integer division,
        // (1080 - 20) / 3 = 353 px.
        ViewGroup.LayoutParams para = holder.ivFeedbackitem.getLayoutParams();
        para.height = (screenwidth - 20) / 3;
        para.width = (screenwidth - 20) / 3;
        holder.ivFeedbackitem.setLayoutParams(para);

        // Slot 0 never reads list.get(0), so the list's first entry only reserves the add button's
        // place. Image paths start at index 1.
        if (position == 0) {
            glideRequest.load(R.drawable.feedbackadd).fitCenter().into(holder.ivFeedbackitem);
        } else {
            // thumbnail(0.1f) shows a tenth-size preview first. centerCrop fills the square cell.
            glideRequest.load(list.get(po)).centerCrop().thumbnail(0.1f).into(holder.ivFeedbackitem);
        }
        return convertView;
    }

    public class ViewHolder {
        public ImageView ivFeedbackitem;
    }
}
