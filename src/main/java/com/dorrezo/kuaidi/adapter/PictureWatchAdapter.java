/*
 * Pages through local photos in a ViewPager. Each page is a new ImageView built in
 * instantiateItem, loaded by Glide from the photo's file path and scaled to fit, and added to the
 * pager; destroyItem removes it again.
 */
package com.dorrezo.kuaidi.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrezo.kuaidi.utils.photocrop.Photo;

import java.io.File;
import java.util.List;

/**
 * 图片预览，每页一张图片
 */
public class PictureWatchAdapter extends PagerAdapter {
    private Context context;
    private List<Photo> list;

    public PictureWatchAdapter(Context context, List<Photo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so a view matches its key
        // only by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        Glide.with(context).load(new File(list.get(position).getPath())).fitCenter().into(imageView);
        // Filled to the pager's size so fitCenter scales the photo within the whole page.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
