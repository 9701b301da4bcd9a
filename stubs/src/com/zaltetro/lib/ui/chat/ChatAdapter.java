// Stand-in for the customer-service chat SDK (com.zaltetro): list rows of the visitor's messages, on the right.
// Image messages show their picture and open it through the committed ImageClickListener.
package com.zaltetro.lib.ui.chat;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltetro.cache.ImageCache;
import com.zaltetro.lib.ui.entity.KFChatEntity;

import java.util.List;

public class ChatAdapter extends BaseAdapter {
    final Context context;
    private final List<KFChatEntity> list;

    public ChatAdapter(Context context, List<KFChatEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        KFChatEntity entity = list.get(i);
        String content = entity.getContent();
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.RIGHT);
        row.setPadding(20, 10, 20, 10);
        if (content.startsWith("<img")) {
            ImageView iv = new ImageView(context);
            int size = (int) (120 * context.getResources().getDisplayMetrics().density);
            row.addView(iv, new LinearLayout.LayoutParams(size, size));
            Glide.with(context).load(ImageCache.getInstance(context).getFile(content.substring(10, content.length() - 2))).centerCrop().into(iv);
            iv.setOnClickListener(new ImageClickListener(this, entity));
        } else {
            TextView tv = new TextView(context);
            tv.setText(content);
            tv.setTextColor(Color.BLACK);
            tv.setBackgroundColor(Color.rgb(0xb2, 0xe2, 0x81));
            tv.setPadding(20, 14, 20, 14);
            row.addView(tv);
        }
        return row;
    }
}
