/*
 * Shows the phone's contacts as a list from which friends can be picked for import. doMainJob sets
 * up the list and starts loadContacts, which reads the contact phone rows on a background thread
 * and turns each into a SortModel with an index letter and spelling tokens. It then hands the
 * contacts, the two shared label lists and the confirm text view to an ImportfriendAdapter on the
 * UI thread. The helper methods take index letters and tokens from the provider's sort key and
 * fall back to the name, and search filters the loaded contacts by number or spelling. The back
 * arrow, its row and the back key each close the screen with the same animation.
 */
package com.dorrezo.kuaidi.mainpage;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.ImportfriendAdapter;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.pullrefresh.XListView;
import com.dorrezo.kuaidi.utils.addressbook.CharacterParser;
import com.dorrezo.kuaidi.utils.addressbook.SortModel;
import com.dorrezo.kuaidi.utils.addressbook.SortToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ImportfriendActivity extends BaseActivity {
    @Bind(R.id.ivBackgroundaddress)
    ImageView ivBackgroundaddress;
    @Bind(R.id.ivAddressback)
    ImageView ivAddressback;

    @Bind(R.id.rlAddressback)
    RelativeLayout rlAddressback;
    @Bind(R.id.rlAddress)
    RelativeLayout rlAddress;
    @Bind(R.id.lvAddress)
    XListView lvAddress;
    @Bind(R.id.tvImportsure)
    TextView tvImportsure;

    /**
     * The same two list objects are handed to ImportfriendAdapter once the contacts load;
     * doMainJob first seeds each with one label entry.
     */
    private ArrayList<String> list = new ArrayList<>();
    private ArrayList<String> listselect = new ArrayList<>();
    private ImportfriendAdapter importfriendAdapter;
    private CharacterParser characterParser = CharacterParser.getInstance();
    /**
     * Null until the loader thread reaches the loop. It is assigned on that thread and first read
     * on the UI thread inside the posted Runnable, so search must not run before then.
     */
    private List<SortModel> mAllContactsList;
    /**
     * Matches one or more consecutive CJK Unified Ideographs. parseSortKey splits on it so that
     * only the Latin spelling pieces between those characters remain.
     */
    String chReg = "[\\u4E00-\\u9FA5]+";

    @Override
    public int setLayoutId() {
        // Chooses the theme from the "isday" flag in the "login" preferences: "0" or an absent
        // value selects DeliveryActivity1, and anything else selects DeliveryActivity2. Android
        // applies a theme only to views inflated after setTheme is called.
        SharedPreferences shared = getSharedPreferences("login", MODE_PRIVATE);
        String isday = shared.getString("isday", "0");
        if (isday.equals("0")) {
            setTheme(R.style.DeliveryActivity1);
        } else {
            setTheme(R.style.DeliveryActivity2);
        }
        return R.layout.importfriend;
    }

    @Override
    protected void doMainJob() {
        super.doMainJob();

        // Both pull gestures are turned off, so only loadContacts fills the list.
        lvAddress.setPullRefreshEnable(false);
        lvAddress.setPullLoadEnable(false);
        // The label "通讯录" (address book) goes into both lists before the adapter is built from
        // them.
        list.add("通讯录");
        listselect.add("通讯录");
        // loadContacts returns at once, and the list has no adapter until its worker thread posts
        // the result back.
        loadContacts();
        rlAddressback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImportfriendActivity.this.finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            }
        });
        ivAddressback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImportfriendActivity.this.finish();
                overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields that doMainJob and onResume use.
        ButterKnife.bind(this);
    }
    //开启一个子线程

    private void loadContacts() {
        // The provider query and the loop run off the UI thread. Every view or Toast change is
        // posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = null;
                try {
                    ContentResolver cr = getApplicationContext().getContentResolver();

                    //获取手机联系人

                    //CONTENT_URI是ContactsContract.CommonDataKinds.Phone类中的一个常量

                    //获取联系人就是查询这个URI

                    //projection指定查询结果中返回的字段（列）：姓名、电话号码和排序键

                    //Phone.CONTENT_URI指向手机联系人的内容提供者的Uri

                    cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY}, null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY + " COLLATE LOCALIZED ASC"); //排序名称

                    // A null cursor, or one with no rows, takes the else branch and shows the
                    // toast instead of building an adapter.
                    if (cursor != null && cursor.getCount() != 0) {
                        // The column indices are looked up once and reused for every row.
                        int PHONES_NUMBER_INDEX = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                        int PHONES_DISPLAY_NAME_INDEX = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

                        int SORT_KEY_INDEX = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);

                        if (cursor.getCount() > 0) {

                            mAllContactsList = new ArrayList<>();

                            // Rows come in the query's order, which is the sort key with localized
                            // collation, so mAllContactsList keeps that order.
                            while (cursor.moveToNext()) {

                                String phoneNumber = cursor.getString(PHONES_NUMBER_INDEX);

                                // Rows with a null or empty number are skipped and never reach the
                                // list.
                                if (TextUtils.isEmpty(phoneNumber))
                                    continue;
                                //得到联系人名称

                                String contactName = cursor.getString(PHONES_DISPLAY_NAME_INDEX);

                                //得到联系人的排序键
                                String sortKey = cursor.getString(SORT_KEY_INDEX);

                                SortModel entity = new SortModel(contactName, phoneNumber, sortKey);
                                /// Sorting name
                                String sortLetters = getSortLetterBySortKey(sortKey);
                                // A non-blank sort key gives the letter. Only a missing or blank
                                // key falls back to converting the display name.
                                if (sortLetters == null) {
                                    sortLetters = getSortLetter(contactName);
                                }
                                entity.sortLetters = sortLetters;


                                // The token holds the Latin pieces of the sort key, which the name
                                // branch of search matches against.
                                entity.sortToken = parseSortKey(sortKey);

                                mAllContactsList.add(entity);

                            }

                        }

                        // The cursor is closed as soon as the rows are read. The finally block
                        // checks isClosed, so it does not close it a second time.
                        cursor.close();

                        // mAllContactsList is non-null here because the enclosing check already
                        // required a non-zero row count.
                        Log.e("1", mAllContactsList.size() + "");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Built on the UI thread because it is attached to lvAddress.
                                // tvImportsure and the two label lists are handed over together
                                // with the contacts.
                                importfriendAdapter = new ImportfriendAdapter(ImportfriendActivity.this, list, listselect, tvImportsure, mAllContactsList);
                                lvAddress.setAdapter(importfriendAdapter);//填充自定义适配器
                            }
                        });

                    } else {
                        // Toast 只能在主线程显示
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "未获得读取联系人权限 或 未获得联系人数据", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any failure in the query or the loop is logged and the toast is shown. The
                    // list is then left without an adapter.
                    Log.e("xbc", "loadContacts failed", e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "未获得读取联系人权限 或 未获得联系人数据", Toast.LENGTH_SHORT).show();
                        }
                    });
                } finally {
                    // Covers the paths where an exception left the cursor open.
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
        }).start();
    }

    /**
     * Gives a fallback index letter from the display name. A null name gives "#". Otherwise the
     * name is converted by characterParser.getSelling and its first character is upper-cased, kept
     * if it is A to Z and replaced by "#" if not. For example, a result starting with "w" gives
     * "W", and one starting with a digit gives "#".
     */
    private String getSortLetter(String name) {
        String letter = "#";
        if (name == null) {
            return letter;
        }
        //汉字转换成拼音
        String pinyin = characterParser.getSelling(name);
        String sortString = pinyin.substring(0, 1).toUpperCase(Locale.CHINESE);
        // 正则表达式，判断首字母是否是英文字母
        if (sortString.matches("[A-Z]")) {
            letter = sortString.toUpperCase(Locale.CHINESE);
        }

        return letter;
    }

    /**
     * Gives an index letter from the provider sort key. A null or blank key returns null, so the
     * caller falls back to the name. Otherwise the first non-space character is upper-cased and
     * kept only if it is A to Z. For example, " bob" gives "B", and a key starting with a Chinese
     * character or a digit gives "#".
     */
    private String getSortLetterBySortKey(String sortKey) {
        if (sortKey == null || "".equals(sortKey.trim())) {
            return null;
        }

        String letter = "#";

        //转换成大写字母
        String sortString = sortKey.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
        // 正则表达式，判断首字母是否是英文字母
        if (sortString.matches("[A-Z]")) {
            letter = sortString.toUpperCase(Locale.CHINESE);

        }


        return letter;
    }

    /**
     * Filters mAllContactsList by the typed text. It skips contacts with a null name or number and
     * never adds the same contact twice, as judged by equals.
     */
    private List<SortModel> search(String str) {
        List<SortModel> filterList;// 过滤后的list
        filterList = new ArrayList<SortModel>();
        // Text starting with a digit, '/' or '+' is treated as a number. Hyphens and whitespace
        // are removed, so "138-0013 8000" becomes "13800138000", and that is matched against
        // simpleNumber, while the raw text is matched against the name.
        if (str.matches("^([0-9]|[/+]).*")) {// 正则表达式 匹配电话号码
            String simpleStr = str.replaceAll("\\-|\\s", "");
            for (SortModel contact : mAllContactsList) {
                if (contact.number == null || contact.name == null)
                    continue;
                if (contact.simpleNumber.contains(simpleStr)
                        || contact.name.contains(str)) {
                    if (!filterList.contains(contact))
                        filterList.add(contact);
                }
            }
        } else {// 按照姓名匹配
            // Any other text is matched case-insensitively against the name, the sort key with its
            // spaces removed, and the token's initials and full spelling. For example, "zs" finds
            // a contact whose simpleSpell is "zs".
            for (SortModel contact : mAllContactsList) {
                if (contact.number == null || contact.name == null)
                    continue;

                if (contact.name.toLowerCase(Locale.CHINESE).contains(
                        str.toLowerCase(Locale.CHINESE))
                        || contact.sortKey.toLowerCase(Locale.CHINESE)
                        .replace(" ", "")//去空格匹配
                        .contains(str.toLowerCase(Locale.CHINESE))
                        || contact.sortToken.simpleSpell
                        .toLowerCase(Locale.CHINESE).contains(
                                str.toLowerCase(Locale.CHINESE))
                        || contact.sortToken.wholeSpell.toLowerCase(
                        Locale.CHINESE).contains(
                        str.toLowerCase(Locale.CHINESE))) {
                    if (!filterList.contains(contact))
                        filterList.add(contact);
                }
            }
        }


        return filterList;
    }

    /**
     * Removes the spaces from the sort key, splits it on runs of Chinese characters, then appends
     * the first letter of each non-empty piece to simpleSpell and the whole piece to wholeSpell.
     * For example, "li 李 si 四" becomes "li李si四", splits into "li" and "si", and appends "ls" and
     * "lisi". A null or empty key returns the token untouched.
     */
    public SortToken parseSortKey(String sortKey) {
        SortToken token = new SortToken();
        if (sortKey != null && sortKey.length() > 0) {
            String[] enStrs = sortKey.replace(" ", "").split(
                    chReg);
            for (String enStr : enStrs) {
                if (enStr.length() > 0) {
                    token.simpleSpell += enStr.charAt(0);
                    token.wholeSpell += enStr;
                }

            }
        }
        return token;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The background image is applied again on every resume, not only at creation.
        initBackground(ivBackgroundaddress);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is handled, so auto-repeat events are ignored. Returning true
        // consumes the event, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
            overridePendingTransition(R.anim.mainmenu_old_in, R.anim.left_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
