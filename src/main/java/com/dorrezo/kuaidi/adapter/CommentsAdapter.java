/*
 * Shows a list of CommentBean values as rows, each with a checkbox and a text label, and tracks
 * which rows are checked. The checked state lives in a static map from position to Boolean, set to
 * false for every position when the adapter is constructed. The ids of checked rows are added to,
 * and removed from, the caller's listSelect, which the caller reads as the result. A tap on either
 * the checkbox or the label toggles both the map entry and listSelect; getView restores each
 * checkbox from the map, so recycled rows show the right state.
 */
package com.dorrezo.kuaidi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.bean.CommentBean;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentsAdapter extends BaseAdapter {

    private ArrayList<CommentBean> list = new ArrayList<>();
    /**
     * The caller's list, changed in place: an id is added when its row is checked and removed when
     * it is unchecked.
     */
    private ArrayList<String> listSelect = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Static, so one map is shared by every instance; each constructor replaces it with a new map,
     * resetting the state any earlier adapter reads through getIsSelected.
     */
    private static HashMap<Integer, Boolean> isSelected;
    /**
     * A drawable resource id set as the background of each checkbox when its row is inflated.
     */
    private int checkboxBackground;

    public CommentsAdapter(Context context, ArrayList<CommentBean> list, ArrayList<String> listSelect, int checkboxBackground) {
        this.context = context;
        this.list = list;
        this.listSelect = listSelect;
        this.mInflater = LayoutInflater.from(context);
        this.isSelected = new HashMap<Integer, Boolean>();
        this.checkboxBackground = checkboxBackground;
        // Must run after list is assigned and the map created: it seeds false for positions 0 to
        // size-1, and getView unboxes map values, so a missing position would throw
        // NullPointerException.
        initDate();


    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        CommentsAdapter.isSelected = isSelected;
    }

    // 初始化
    private void initDate() {
        // Only positions present at construction get an entry; rows added to the list later have
        // none.
        for (int i = 0; i < list.size(); i++) {
            getIsSelected().put(i, false);

        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.commentitem, null);
            viewHolder = new ViewHolder();
            viewHolder.cbCommentitem = (CheckBox) convertView.findViewById(R.id.cbCommentitem);
            viewHolder.tvCommentitem = (TextView) convertView.findViewById(R.id.tvCommentitem);
            // The background is applied only at inflation because it is the same for every row.
            viewHolder.cbCommentitem.setBackgroundResource(checkboxBackground);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvCommentitem.setText(list.get(position).value);
        final  int po = position ;
        final CheckBox cb= viewHolder.cbCommentitem;
        // When this listener runs the CheckBox has already flipped its own state, so the listener
        // only mirrors it. For example, with three rows, tapping row 1 turns the map into
        // {0:false, 1:true, 2:false} and adds row 1's id to listSelect; a second tap removes it.
        viewHolder.cbCommentitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if ((Boolean) isSelected.get(po)) {
                    isSelected.put(po, false);
                    setIsSelected(isSelected);
                    // remove(Object) drops the first element equal to this row's id.
                    listSelect.remove(list.get(position).id);



                } else {
                    isSelected.put(po, true);
                    setIsSelected(isSelected);
                    listSelect.add(list.get(position).id);

                }
            }
        });
        // A label tap does not toggle the checkbox by itself, so this listener flips the map entry
        // and listSelect and then sets cb to match.
        viewHolder.tvCommentitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if ((Boolean) isSelected.get(po)) {
                    isSelected.put(po, false);
                    setIsSelected(isSelected);
                    listSelect.remove(list.get(position).id);
                    cb.setChecked(false);

                } else {
                    isSelected.put(po, true);
                    setIsSelected(isSelected);
                    listSelect.add(list.get(position).id);
                    cb.setChecked(true);

                }
            }
        });

        // The checked state is restored from the map on every bind, so a recycled row shows its
        // current position's state rather than the previous row's.
        viewHolder.cbCommentitem.setChecked((Boolean) getIsSelected().get(position));

        return convertView;
    }

    /**
     * Holds the label and checkbox of one row, found once at inflation.
     */
    public class ViewHolder {
        TextView tvCommentitem;
        CheckBox cbCommentitem;
    }
}
