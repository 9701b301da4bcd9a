/*
 * Binds a list of PriceBean quotes to rows that show a circular courier icon, a vote text, the
 * courier name, and two styled lines of the form "参考时间：预计N天" and "参考价格：P元". The number inside each
 * line gets the dialogblue color. The fixed text around it gets color666666 or white, depending on
 * the "isday" value in the "login" preferences. The first row always shows a hot icon, and
 * setSelectedIndex moves the chosen marker to a single row.
 */
package com.dorrezo.kuaidi.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.bean.PriceBean;
import com.dorrezo.kuaidi.utils.viewutils.GlideCircleTransform;
import com.dorrezo.kuaidi.utils.viewutils.LoadingDialog;
import com.dorrezo.kuaidi.utils.viewutils.PhonecallDialog;

import java.util.ArrayList;

public class OnlineorderAdapter extends BaseAdapter {
    private Context context;
    private RequestManager glideRequest;
    private LayoutInflater mInflater;

    private LoadingDialog loadingDialog;

    private PhonecallDialog phonecallDialog;
    private ArrayList<PriceBean> list;
    private String fromname;
    private String fromphone;
    private String fromaddress;

    private String toname;
    private String tophone;
    private String toaddress;
    private String weight;

    private String uid;


    private String ss="32.2";
    private String sss="654.2";
    private int selectedIndex; // 选中位置
    public OnlineorderAdapter(Context context, ArrayList<PriceBean> list, String fromname, String fromphone, String fromaddress, String toname, String tophone, String toaddress, String weight,String uid){
        this.list = new ArrayList<PriceBean>();
        // -1 leaves every row unselected until setSelectedIndex is called.
        this.selectedIndex=-1;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        // The caller's list itself is stored, so the row count and items follow its current
        // contents.
        this.list=list;
        this.fromaddress=fromaddress;
        this.fromname=fromname;
        this.fromphone=fromphone;
        this.toaddress=toaddress;
        this.toname=toname;
        this.tophone=tophone;
        this.weight=weight;
        this.uid=uid;
        glideRequest = Glide.with(context);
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
    //选中被点击的item
    public void setSelectedIndex(int ind) {
        // Redraws every row, so the previously chosen row loses its marker.
        selectedIndex = ind;
        notifyDataSetChanged();
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Child views are looked up once per inflated row and cached in its tag; a recycled row
        // reuses the holder, and each view is set again below.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.onlineorderitem,
                    null);
            holder = new ViewHolder();
            holder.ivCheckexpressoutletitems= (ImageView) convertView.findViewById(R.id.ivCheckexpressoutletitems);
            holder.tvOnline1=(TextView)convertView.findViewById(R.id.tvOnline1);
            holder.tvOnline3=(TextView)convertView.findViewById(R.id.tvOnline3);
            holder.tvOnline4=(TextView)convertView.findViewById(R.id.tvOnline4);
            holder.tvOnline5=(TextView)convertView.findViewById(R.id.tvOnline5);
            holder.rbOnlineaddress=(RadioButton)convertView.findViewById(R.id.rbOnlineaddress);
            holder.ivOnlinehoticon=(ImageView)convertView.findViewById(R.id.ivOnlinehoticon);
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

       // Only position 0 gets the hot icon; setting GONE explicitly stops a recycled first-row
       // view from showing the icon at another position.
       if (position==0){

           holder.ivOnlinehoticon.setVisibility(View.VISIBLE);
       }
        else {
           holder.ivOnlinehoticon.setVisibility(View.GONE);
       }

        holder.tvOnline1.setText(list.get(position).vote);
        holder.tvOnline3.setText(list.get(position).express_name);
        // The prefix "参考时间：预计" is 7 characters, so the time value starts at index 7. For example,
        // timeuse "3" gives a 9-character string: blue covers 7..8 and "天" sits at 8..9. timeuse
        // must be non-null.
        SpannableString ss=new SpannableString("参考时间：预计"+list.get(position).timeuse+"天");
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.dialogblue)),
                7,list.get(position).timeuse.length()+7,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvOnline4.setText(ss);

        // The prefix "参考价格：" is 5 characters. For price "12.5" the string has 10 characters: blue
        // covers 5..9 and "元" occupies 9..10.
        SpannableString ss1=new SpannableString("参考价格："+list.get(position).price+"元");
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.dialogblue)),
                5,list.get(position).price.length()+5,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvOnline5.setText(ss1);
        // "isday" defaults to "0" when absent; this value chooses both the label color and the
        // unselected marker drawable.
        SharedPreferences mySharedPreferences5 = context.getSharedPreferences("login",Context.MODE_PRIVATE);
        if(mySharedPreferences5.getString("isday","0").equals("0")) {
            // Paints the fixed text color666666: the prefix at 0..7 and the single character just
            // after the time value.
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color666666)),
                    0, 7,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color666666)),
                    list.get(position).timeuse.length()+7,
                    list.get(position).timeuse.length()+8,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Does the same for the price line: the prefix at 0..5 and the one-character suffix
            // after the price.
            ss1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color666666)),
                    0,5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color666666)),
                    list.get(position).price.length()+5,
                    list.get(position).price.length()+6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);



        }
        else {
            // Any other "isday" value paints the same fixed ranges opaque white, 0xffffffff.
            ss.setSpan(new ForegroundColorSpan(0xffffffff),
                    0, 7,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new ForegroundColorSpan(0xffffffff),
                    list.get(position).timeuse.length()+7,
                    list.get(position).timeuse.length()+8,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss1.setSpan(new ForegroundColorSpan(0xffffffff),
                    0,5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss1.setSpan(new ForegroundColorSpan(0xffffffff),
                    list.get(position).price.length()+5,
                    list.get(position).price.length()+6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Glide loads express_smartico, crops it to a circle and places it in the row, replacing
        // any image a recycled view still holds.
        glideRequest .load(list.get(position).express_smartico)
                .transform(new
                        GlideCircleTransform(context))
                .into( holder.ivCheckexpressoutletitems);

        // The selected row gets recyclechoose in both "isday" cases. Other rows get nochoose_day
        // when "isday" is "0" and recyclenochoose otherwise.
        if (selectedIndex==position){
           if(mySharedPreferences5.getString("isday","0").equals("0")){
               holder.rbOnlineaddress.setBackgroundResource(R.drawable.recyclechoose);
           }
            else {
               holder.rbOnlineaddress.setBackgroundResource(R.drawable.recyclechoose);
           }
        }
        else {
            if(mySharedPreferences5.getString("isday","0").equals("0")){
                holder.rbOnlineaddress.setBackgroundResource(R.drawable.nochoose_day);
            }
            else {
                holder.rbOnlineaddress.setBackgroundResource(R.drawable.recyclenochoose);
            }
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView tvOnline1,tvOnline3,tvOnline4,tvOnline5;
        public ImageView ivCheckexpressoutletitems;
        public RadioButton rbOnlineaddress;
        public ImageView ivOnlinehoticon;

    }

}
