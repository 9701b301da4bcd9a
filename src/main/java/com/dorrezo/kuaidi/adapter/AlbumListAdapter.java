/*
 * Lists photo albums, each row showing the album's name and a thumbnail of its first photo loaded
 * by Glide from that photo's file path. Rows are recycled through a holder kept in the view's tag.
 */
package com.dorrezo.kuaidi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.utils.PhotoDirectory;
import com.dorrezo.kuaidi.utils.photocrop.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册列表, 每项显示相册名和第一张相片
 */
public class AlbumListAdapter extends  BaseAdapter  {

    private List<PhotoDirectory> listAddAll = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context context;
    

    public AlbumListAdapter(Context context, List<PhotoDirectory> listAddAll) {
        this.listAddAll = listAddAll;
        this.context=context;
        layoutInflater= LayoutInflater.from(context);
    }
	@Override
	public int getCount() {
		return listAddAll.size();
	}

	@Override
	public Object getItem(int position) {
		return listAddAll.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView==null) {
			holder=new Holder();
			// Passing the parent with false applies the parent's layout params without attaching
			// the row, which the list does itself.
			convertView = layoutInflater.inflate(R.layout.picture_list_tv, parent, false);
			holder.tvItem= (TextView) convertView.findViewById(R.id.tvItem);
			holder.iv=(ImageView) convertView.findViewById(R.id.ivst);
			convertView.setTag(holder);
		}else {
			holder= (Holder) convertView.getTag();
		}
		holder.tvItem.setText(listAddAll.get(position).getName());
		// Each album must hold at least one photo, since get(0) throws on an empty list; the image
		// is center-cropped, and a tenth-size thumbnail shows while the full image loads.
		Glide.with(context)
		.load(new File(((Photo) listAddAll.get(position).getPhotos().get(0)).getPath()))
		.centerCrop()
		.thumbnail(0.1f)
		.into(holder.iv);
		return convertView;
	}

	class Holder{

		TextView tvItem;
		ImageView iv;
	}
	

}
