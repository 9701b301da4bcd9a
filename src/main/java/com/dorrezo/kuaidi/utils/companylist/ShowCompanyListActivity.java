/*
 * Builds a list of express companies from a raw text resource and shows it grouped by letter.
 * setLayoutId picks one of two themes from a stored preference and names the layout. doMainJob
 * parses each "code,name" line into a PhoneModel with a logo URL and a sort letter, sorts the
 * list, then binds the adapter and the click listener. The adapter and the click handler share the
 * same sorted list and its indices, so the list must not change after binding. A tap returns the
 * chosen company to the caller.
 */
package com.dorrezo.kuaidi.utils.companylist;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.addressbook.CharacterParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the express companies of res/raw/companies.txt ("code,name" lines), grouped by the pinyin
 * initial of their names. Tapping one returns result code 4 with "companytype" (the code) and
 * "companyname".
 */
public class ShowCompanyListActivity extends BaseActivity {
    /**
     * Filled once in doMainJob; positions in this list are also the ListView row positions.
     */
    private List<PhoneModel> list = new ArrayList<PhoneModel>();
    private ImageLoader imageLoader;

    @Override
    public int setLayoutId() {
        SharedPreferences shared = getSharedPreferences("login", MODE_PRIVATE);
        // A missing "isday" value falls back to "0", which selects the first style; any other
        // value selects the second.
        if (shared.getString("isday", "0").equals("0")) {
            setTheme(R.style.DeliveryActivity1);
        } else {
            setTheme(R.style.DeliveryActivity2);
        }
        return R.layout.companylist;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only at creation, so the background is set again each
        // time the screen returns to the front.
        initBackground((ImageView) findViewById(R.id.ivCompanylistbackground));
    }

    @Override
    protected void doMainJob() {
        super.doMainJob();
        imageLoader = new ImageLoader(this);
        findViewById(R.id.rlEncyclopedia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            }
        });
        CharacterParser parser = CharacterParser.getInstance();
        try {
            // Decoding as UTF-8 keeps non-ASCII company names intact.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.companies), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // The limit of 2 keeps any later commas inside the name: "abc,Foo, Inc" gives code
                // "abc" and name "Foo, Inc".
                String[] s = line.trim().split(",", 2);
                // Lines that begin with "#" and lines without a comma are skipped.
                if (line.startsWith("#") || s.length < 2) {
                    continue;
                }
                PhoneModel model = new PhoneModel();
                model.setCompanytype(s[0]);
                model.setName(s[1]);
                // The logo address is built from the code alone: Constant.URLIMAGE + "company/" +
                // code + ".png".
                model.setImgSrc(Constant.URLIMAGE + "company/" + s[0] + ".png");
                String letter = parser.getSelling(s[1]).substring(0, 1).toUpperCase();
                // Anything outside A–Z, such as a digit, goes into the "#" group.
                model.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
                list.add(model);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // "#" goes after the letters; within a letter the names keep their pinyin order.
        final CharacterParser p = parser;
        Collections.sort(list, new Comparator<PhoneModel>() {
            @Override
            public int compare(PhoneModel a, PhoneModel b) {
                // Between groups, letters sort alphabetically and "#" comes last; for example, "B"
                // against "#" returns -1. Inside a group, the spellings are computed again on each
                // comparison and compared ignoring case.
                if (!a.getSortLetters().equals(b.getSortLetters())) {
                    if (a.getSortLetters().equals("#")) return 1;
                    if (b.getSortLetters().equals("#")) return -1;
                    return a.getSortLetters().compareTo(b.getSortLetters());
                }
                return p.getSelling(a.getName()).compareToIgnoreCase(p.getSelling(b.getName()));
            }
        });
        ListView lvCompanylist = (ListView) findViewById(R.id.lvCompanylist);
        // The adapter reads the list directly, so sorting must be finished before this line.
        lvCompanylist.setAdapter(new CompanyAdapter());
        lvCompanylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent();
                // position indexes the same sorted list the adapter draws from.
                in.putExtra("companytype", list.get(position).getCompanytype());
                in.putExtra("companyname", list.get(position).getName());
                // Result code 4, carrying the code and the name in the extras.
                setResult(4, in);
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            }
        });
    }

    /**
     * Rows read straight from list; an item's id is its position.
     */
    private class CompanyAdapter extends BaseAdapter {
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
            if (convertView == null) {
                // A recycled row is reused as is, so every field below is reset on each call.
                convertView = LayoutInflater.from(ShowCompanyListActivity.this).inflate(R.layout.companylistitem, null);
            }
            PhoneModel model = list.get(position);
            TextView tvCatalog = (TextView) convertView.findViewById(R.id.tvCompanylistcatalog);
            // The letter header shows only on the first company of its letter.
            boolean first = position == 0 || !list.get(position - 1).getSortLetters().equals(model.getSortLetters());
            // Visibility is set both ways because a recycled row may still show the header from
            // its previous position.
            tvCatalog.setVisibility(first ? View.VISIBLE : View.GONE);
            tvCatalog.setText(model.getSortLetters());
            ((TextView) convertView.findViewById(R.id.tvCompanylistname)).setText(model.getName());
            // The logo is requested again on every bind, including for recycled rows.
            imageLoader.DisplayImage(model.getImgSrc(), (ImageView) convertView.findViewById(R.id.ivCompanylistlogo));
            return convertView;
        }
    }
}
