/*
 * Contact picker that reads every phone-number row from the contacts provider and builds one
 * SortModel per number. The models are sorted by initial letter and shown with a letter header on
 * the first entry of each group. The shared list is filled and sorted once in doMainJob. The
 * adapter and click handler then read it by position, so sort order is both display order and pick
 * order. The theme is chosen from the "isday" value in the "login" preferences.
 */
package com.dorrezo.kuaidi.utils.addressbook;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Contact picker: lists the phone numbers of the address book grouped by the pinyin initial of the
 * contact's name. Tapping one returns result code 8 with "name" and "number". Needs READ_CONTACTS.
 */
public class ContactsActivity extends BaseActivity {
    /**
     * Filled and sorted in place before the adapter is set, and not changed afterwards.
     */
    private List<SortModel> list = new ArrayList<SortModel>();

    @Override
    public int setLayoutId() {
        // setTheme takes effect only for views inflated after it, so it runs before the layout id
        // is returned; an unset value ("0") gives DeliveryActivity1.
        SharedPreferences shared = getSharedPreferences("login", MODE_PRIVATE);
        if (shared.getString("isday", "0").equals("0")) {
            setTheme(R.style.DeliveryActivity1);
        } else {
            setTheme(R.style.DeliveryActivity2);
        }
        return R.layout.contacts;
    }

    @Override
    protected void onResume() {
        super.onResume();
        initBackground((ImageView) findViewById(R.id.ivContactsbackground));
    }

    @Override
    protected void doMainJob() {
        super.doMainJob();
        findViewById(R.id.rlEncyclopedia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // overridePendingTransition must follow finish() directly for the exit animation
                // to apply.
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            }
        });
        CharacterParser parser = CharacterParser.getInstance();
        // Phone.CONTENT_URI has one row per number, so a contact with two numbers appears twice.
        // Column 2 is the provider's primary sort key.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String number = cursor.getString(1);
                // Rows without a number can't be picked.
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                // A contact with no display name is listed under its number.
                String name = cursor.getString(0) == null ? number : cursor.getString(0);
                SortModel model = new SortModel(name, number, cursor.getString(2));
                // Appending "#" keeps substring(0, 1) valid for an empty name. "李四abc1" gives
                // "lsabc1#", hence "L"; a name starting with "1" gives "1", which the next line
                // turns into "#".
                String letter = (parser.getSelling(name) + "#").substring(0, 1).toUpperCase();
                model.sortLetters = letter.matches("[A-Z]") ? letter : "#";
                list.add(model);
            }
            cursor.close();
        }
        // An empty result shows the toast, and the list is then shown empty.
        if (list.size() == 0) {
            Toast.makeText(this, "未获得读取联系人权限 或 未获得联系人数据", Toast.LENGTH_SHORT).show();
        }
        // "#" goes after the letters; within a letter the names keep their pinyin order.
        final CharacterParser p = parser;
        Collections.sort(list, new Comparator<SortModel>() {
            @Override
            public int compare(SortModel a, SortModel b) {
                // Different groups: "#" sorts after every letter, and letters sort alphabetically.
                // Same group: full initials are compared ignoring case, so "ls" comes before "ly".
                // getSelling is recomputed on every comparison.
                if (!a.sortLetters.equals(b.sortLetters)) {
                    if (a.sortLetters.equals("#")) return 1;
                    if (b.sortLetters.equals("#")) return -1;
                    return a.sortLetters.compareTo(b.sortLetters);
                }
                return p.getSelling(a.name).compareToIgnoreCase(p.getSelling(b.name));
            }
        });
        ListView lvContacts = (ListView) findViewById(R.id.lvContacts);
        lvContacts.setAdapter(new ContactsAdapter());
        lvContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent();
                in.putExtra("name", list.get(position).name);
                in.putExtra("number", list.get(position).number);
                // setResult is called before finish so the caller receives the extras.
                setResult(8, in);
                finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            }
        });
    }

    /**
     * Reads the shared list directly; no change notification is needed because the list is
     * complete before setAdapter.
     */
    private class ContactsAdapter extends BaseAdapter {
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
                convertView = LayoutInflater.from(ContactsActivity.this).inflate(R.layout.contactsitem, null);
            }
            SortModel model = list.get(position);
            TextView tvCatalog = (TextView) convertView.findViewById(R.id.tvContactscatalog);
            // The letter header shows only on the first contact of its letter.
            boolean first = position == 0 || !list.get(position - 1).sortLetters.equals(model.sortLetters);
            // Visibility is set both ways on every bind because a recycled view keeps the previous
            // row's state.
            tvCatalog.setVisibility(first ? View.VISIBLE : View.GONE);
            tvCatalog.setText(model.sortLetters);
            ((TextView) convertView.findViewById(R.id.tvContactsname)).setText(model.name);
            ((TextView) convertView.findViewById(R.id.tvContactsnumber)).setText(model.number);
            return convertView;
        }
    }
}
