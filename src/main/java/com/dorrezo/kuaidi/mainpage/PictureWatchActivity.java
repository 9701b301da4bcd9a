/*
 * Shows a swipeable pager of photos passed in by the caller. The intent carries the list under
 * "photo" and the starting page under "position". PictureWatchAdapter renders the list, and the
 * pager opens on the requested index.
 */
package com.dorrezo.kuaidi.mainpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.PictureWatchAdapter;
import com.dorrezo.kuaidi.utils.photocrop.Photo;

import java.util.ArrayList;
import java.util.List;

public class PictureWatchActivity extends Activity {

    private Context mContext = null;
    private ViewPager picWatchviewpager;
    private int position;
    private List<Photo> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.picwatch);
        picWatchviewpager = (ViewPager) findViewById(R.id.picWatchviewpager);
        Intent intent = getIntent();
        // Defaults to 1 when the extra is absent; ViewPager clamps the index to the adapter's
        // range, so with a single photo it shows page 0.
        position = intent.getIntExtra("position", 1);
        // The cast expects the sender to have put an ArrayList of Photo; a missing extra yields
        // null here.
        list = (ArrayList<Photo>) intent.getSerializableExtra("photo");
        PictureWatchAdapter pictureWatchAdapter = new PictureWatchAdapter(mContext, list);
        picWatchviewpager.setAdapter(pictureWatchAdapter);
        picWatchviewpager.setCurrentItem(position);


    }
}
