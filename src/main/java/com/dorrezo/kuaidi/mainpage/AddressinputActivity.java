/*
 * Gathers an area and an optional keyword and returns them to the caller. doMainJob fills the
 * wheels, routes twelve views through one click listener and loads the search history. The area is
 * held in province, city and district, which only showArea sets, either from the wheel's confirm
 * button or from a history row. submit refuses to run until a province is set, stores any new
 * keyword and area pair, then sets the result and finishes. The same history list object serves
 * the adapter, the row click handler and submit's duplicate check.
 */
package com.dorrezo.kuaidi.mainpage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.AddressinputAdapter;
import com.dorrezo.kuaidi.db.Address;
import com.dorrezo.kuaidi.pullrefresh.XListView;
import com.dorrezo.kuaidi.utils.choosecity.widget.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 输入地址: the area (province / city / district wheel) and a keyword to look couriers or outlets
 * up by, with the earlier searches (FinalDb table of db.Address) listed below. Started by the
 * courier (request 250) and outlet (request 350) tabs of PinpaiActivity; answers result 251 with
 * etstr (the text shown in the tab), area ("省-市", the list query's area), keywords and the three
 * picked names.
 */
public class AddressinputActivity extends AreabaseActivity {
    @Bind(R.id.ivBackgroundsearchexpress) ImageView ivBackgroundsearchexpress;
    @Bind(R.id.ivSearchexpressback) ImageView ivSearchexpressback;
    @Bind(R.id.rlEncyclopedia) RelativeLayout rlEncyclopedia;
    @Bind(R.id.tvSearchtao) TextView tvSearchtao;
    @Bind(R.id.rlSearchtitle) RelativeLayout rlSearchtitle;
    @Bind(R.id.etSearchexpress) EditText etSearchexpress;
    @Bind(R.id.ivSearchexpressclear) ImageView ivSearchexpressclear;
    @Bind(R.id.tvSearchexpresscancel) TextView tvSearchexpresscancel;
    @Bind(R.id.rlSearchinput) RelativeLayout rlSearchinput;
    @Bind(R.id.tvSearchexpresshistorytitle) TextView tvSearchexpresshistorytitle;
    @Bind(R.id.viewLine9) View viewLine9;
    @Bind(R.id.lvSearchexpresshistory) XListView lvSearchexpresshistory;
    @Bind(R.id.rlSearchexpresshistory) RelativeLayout rlSearchexpresshistory;
    @Bind(R.id.tvSearchexpresscompany) TextView tvSearchexpresscompany;
    @Bind(R.id.rlSearchexpresscompany) RelativeLayout rlSearchexpresscompany;
    @Bind(R.id.ivSearchexpressothercompany) ImageView ivSearchexpressothercompany;
    @Bind(R.id.tvSearchexpressothercompany) TextView tvSearchexpressothercompany;
    @Bind(R.id.rlSearchexpressothercompany) RelativeLayout rlSearchexpressothercompany;
    @Bind(R.id.tvSearchexpresscheck) TextView tvSearchexpresscheck;
    @Bind(R.id.llSearchexpress) LinearLayout llSearchexpress;
    @Bind(R.id.tvProvince) TextView tvProvince;
    @Bind(R.id.rlAddress1) RelativeLayout rlAddress1;
    @Bind(R.id.tvCity) TextView tvCity;
    @Bind(R.id.rlAddress2) RelativeLayout rlAddress2;
    @Bind(R.id.tvArea) TextView tvArea;
    @Bind(R.id.rlAddress3) RelativeLayout rlAddress3;
    @Bind(R.id.llAddress) LinearLayout llAddress;
    @Bind(R.id.rlAddress) RelativeLayout rlAddress;
    @Bind(R.id.id_province) WheelView idProvince;
    @Bind(R.id.id_city) WheelView idCity;
    @Bind(R.id.id_district) WheelView idDistrict;
    @Bind(R.id.btn_confirm) Button btnConfirm;
    @Bind(R.id.llChoosecity) LinearLayout llChoosecity;

    private FinalDb finalDb;
    /**
     * Loaded once in doMainJob; pairs saved later on this screen are not added to it.
     */
    private List<Address> list;
    /**
     * The confirmed area; empty until the wheel is confirmed or a history row is picked.
     */
    private String province = "", city = "", district = "";

    @Override
    public int setLayoutId() {
        return themed(R.layout.addressinput);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void doMainJob() {
        super.doMainJob();
        setUpWheels(idProvince, idCity, idDistrict);
        // The three area rows open the wheel, and the confirm button takes the wheel's current
        // names. The two search rows submit the typed keyword or none. Every other registered view
        // (the back arrow, the title bar and cancel) falls to the default branch and closes the
        // screen.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rlAddress1:
                    case R.id.rlAddress2:
                    case R.id.rlAddress3:
                        llChoosecity.setVisibility(View.VISIBLE);
                        break;
                    case R.id.btn_confirm:
                        // Confirming the wheel replaces the area even after a history row has
                        // filled it.
                        showArea(mCurrentProviceName, mCurrentCityName, mCurrentDistrictName);
                        llChoosecity.setVisibility(View.GONE);
                        break;
                    case R.id.ivBackgroundsearchexpress:
                        llChoosecity.setVisibility(View.GONE);
                        break;
                    case R.id.ivSearchexpressclear:
                        etSearchexpress.setText("");
                        break;
                    case R.id.rlSearchexpresscompany:
                    case R.id.tvSearchexpresscheck:
                        submit(etSearchexpress.getText().toString().trim());
                        break;
                    case R.id.rlSearchexpressothercompany:
                        // The other-company row submits an empty keyword, so nothing is added to
                        // the history and only the area is returned.
                        submit("");
                        break;
                    default:
                        back();
                        break;
                }
            }
        };
        View[] views = {rlAddress1, rlAddress2, rlAddress3, btnConfirm, ivBackgroundsearchexpress, ivSearchexpressclear,
                rlSearchexpresscompany, tvSearchexpresscheck, rlSearchexpressothercompany, ivSearchexpressback,
                rlEncyclopedia, tvSearchexpresscancel};
        for (View view : views) {
            view.setOnClickListener(listener);
        }
        etSearchexpress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A typed keyword shows the "search for" row and the clear button.
                String keyword = s.toString().trim();
                rlSearchexpresscompany.setVisibility(keyword.equals("") ? View.GONE : View.VISIBLE);
                ivSearchexpressclear.setVisibility(keyword.equals("") ? View.GONE : View.VISIBLE);
                // The label is updated even while its row is hidden, so it is already right when
                // the row reappears.
                tvSearchexpresscompany.setText("搜索“" + keyword + "”");
            }
        });

        // Newest searches first.
        finalDb = FinalDb.create(this, "star");
        list = new ArrayList<Address>(finalDb.findAll(Address.class));
        Collections.reverse(list);
        // The history block stays hidden when no search has been stored yet.
        rlSearchexpresshistory.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
        lvSearchexpresshistory.setPullRefreshEnable(false);
        lvSearchexpresshistory.setPullLoadEnable(false);
        lvSearchexpresshistory.setAdapter(new AddressinputAdapter(this, list, finalDb, rlSearchexpresshistory));
        lvSearchexpresshistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list view reports data rows one position later than their index in list, so
                // position 1 is the first entry; positions that fall outside the data after the
                // shift are ignored.
                int i = position - 1;
                if (i < 0 || i >= list.size()) {
                    return;
                }
                // Appending "--" guarantees at least three parts. "A-B" becomes "A-B--", which
                // split with limit -1 gives A, B, "" and "", so the district is empty. "A-B-C"
                // gives A, B, C and two empty trailing parts that are not read.
                String[] area = (list.get(i).getIsbn() + "--").split("-", -1);
                showArea(area[0], area[1], area[2]);
                etSearchexpress.setText(list.get(i).getName());
                // A history row submits its stored keyword with its area rebuilt into the same
                // isbn, so the duplicate check matches and no second entry is saved.
                submit(list.get(i).getName());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initBackground(ivBackgroundsearchexpress);
    }

    /**
     * This is the only writer of the three area fields, so the labels always show the values that
     * submit will return.
     */
    private void showArea(String p, String c, String d) {
        province = p;
        city = c;
        district = d;
        tvProvince.setText(p);
        tvCity.setText(c);
        tvArea.setText(d);
    }

    /**
     * Remembers a new keyword / area pair in the history and answers the caller.
     */
    private void submit(String keyword) {
        if (province.equals("")) {
            Toast.makeText(this, "请先选择省市区", Toast.LENGTH_SHORT).show();
            // Without a province there is no area to answer with, so the wheel is opened instead
            // of closing the screen.
            llChoosecity.setVisibility(View.VISIBLE);
            return;
        }
        // The district part is dropped when empty: A, B and "" give "A-B", while A, B and C give
        // "A-B-C", which is the form the row click splits back apart.
        String isbn = province + "-" + city + (district.equals("") ? "" : "-" + district);
        if (!keyword.equals("")) {
            boolean saved = false;
            // A pair counts as saved only if both the keyword and the whole area string match, so
            // the same keyword in another area gets its own entry.
            for (Address address : list) {
                if (keyword.equals(address.getName()) && isbn.equals(address.getIsbn())) {
                    saved = true;
                }
            }
            if (!saved) {
                Address address = new Address();
                address.setName(keyword);
                address.setIsbn(isbn);
                finalDb.save(address);
            }
        }
        Intent in = new Intent();
        // etstr joins the parts with no separator, so A, B, C and keyword K give "ABCK", while
        // area carries only province and city as "A-B".
        in.putExtra("etstr", province + city + district + keyword);
        in.putExtra("area", province + "-" + city);
        in.putExtra("keywords", keyword);
        in.putExtra("mCurrentProviceName", province);
        in.putExtra("mCurrentCityName", city);
        in.putExtra("mCurrentDistrictName", district);
        // Result 251 and its data are set before back finishes the activity, so the caller
        // receives them.
        setResult(251, in);
        back();
    }

    private void back() {
        finish();
        overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first event of a held key; the key is consumed
        // whether it closes the wheel or the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (llChoosecity.isShown()) {
                llChoosecity.setVisibility(View.GONE);
            } else {
                back();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
