/*
 * Shows one place on a 2D AMap. onCreate applies the day or night theme, binds two back controls
 * and creates the MapView. When both coordinates are given, the camera moves there at zoom 15.
 * When an address is given, an asynchronous keyword search for it runs, limited to the passed city
 * code. onPoiSearched then draws the hits and fits the camera to them, or shows a toast. Every
 * activity lifecycle callback is forwarded to the MapView, and the query field links the search
 * callback to its request.
 */
package com.dorrezo.kuaidi.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.overlay.PoiOverlay;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorrezo.kuaidi.R;

/**
 * Full-screen map of an outlet, opened from CheckexpressoutletsdetailsActivity with "address" and
 * "code" (city code) and, from the map row, "lat" / "lng". The outlet gets a red marker; the places
 * matching its address in that city are searched and added as markers too.
 */
public class MapallActivity extends Activity implements PoiSearch.OnPoiSearchListener {
    private MapView mapall;
    private AMap aMap;
    /**
     * Kept so onPoiSearched can check that a result belongs to this request.
     */
    private PoiSearch.Query query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences mySharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        if (mySharedPreferences.getString("isday", "0").equals("0")) {
            // The theme is set before setContentView so the inflated views take its attributes.
            setTheme(R.style.DeliveryActivity1);
        } else {
            setTheme(R.style.DeliveryActivity2);
        }
        setContentView(R.layout.mapall);
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.rlEncyclopedia).setOnClickListener(back);
        findViewById(R.id.ivMapallback).setOnClickListener(back);
        mapall = (MapView) findViewById(R.id.mapall);
        // The MapView must receive onCreate with the saved state before getMap is used.
        mapall.onCreate(savedInstanceState);
        aMap = mapall.getMap();

        Intent in = getIntent();
        String address = in.getStringExtra("address");
        String lat = in.getStringExtra("lat");
        String lng = in.getStringExtra("lng");
        // Both strings must be present and non-empty before they are parsed; otherwise no camera
        // move or marker happens, and only the search below can place anything.
        if (lat != null && lng != null && !lat.equals("") && !lng.equals("")) {
            LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            aMap.addMarker(new MarkerOptions().position(latLng).title(address)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        }
        if (address != null && !address.equals("")) {
            // Keyword is the address, the category is left empty, and the search is bounded by the
            // city code. With page size 10 and page 0 (the first page), at most 10 places come
            // back.
            query = new PoiSearch.Query(address, "", in.getStringExtra("code"));
            query.setPageSize(10);
            query.setPageNum(0);
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // The result arrives later through onPoiSearched on this activity.
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * Code 1000 is success; a result for an older query is dropped.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // query is non-null here, because the search only starts after it is set. Any other
        // outcome, including an empty hit list, falls to the nomapinfo toast.
        if (rCode == 1000 && result != null && query.equals(result.getQuery()) && result.getPois() != null && result.getPois().size() > 0) {
            PoiOverlay poiOverlay = new PoiOverlay(aMap, result.getPois());
            poiOverlay.addToMap();
            // zoomToSpan fits the camera to all found markers, replacing the zoom-15 view set in
            // onCreate.
            poiOverlay.zoomToSpan();
        } else {
            Toast.makeText(this, getResources().getString(R.string.nomapinfo), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Single-item lookups are never requested, so this callback does nothing.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle callback is passed on to the MapView after the activity's own, as the map
        // view requires.
        mapall.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapall.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapall.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapall.onDestroy();
    }
}
