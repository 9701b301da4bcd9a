package com.dorrezo.kuaidi.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.adapter.PhonenumberAdapter;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.companylist.Company;
import com.dorrezo.kuaidi.utils.companylist.PhoneModel;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 电话大全: the express companies' customer-service numbers, by the first letter of their pinyin.
 * In edit mode each row gets a star; starred companies are kept as Company rows in the "star"
 * FinalDb and listed first under 常用 once editing ends. Calls go through PhonecallDialog (adapter).
 */
public class PhonenumberFragment extends Fragment {
    /**
     * Sort letter, company code (as in res/raw/companies.txt), name and service number, sorted by
     * letter.
     */
    private static final String[][] COMPANIES = {
            {"B", "huitongkuaidi", "百世汇通", "95320"},
            {"D", "debangwuliu", "德邦物流", "95353"},
            {"E", "ems", "EMS", "11183"},
            {"J", "jd", "京东快递", "950616"},
            {"S", "shentong", "申通快递", "95543"},
            {"S", "shunfeng", "顺丰速运", "95338"},
            {"T", "tiantian", "天天快递", "4001888888"},
            {"Y", "yuantong", "圆通速递", "95554"},
            {"Y", "yunda", "韵达快递", "95546"},
            {"Z", "zhaijisong", "宅急送", "4006789000"},
            {"Z", "zhongtong", "中通快递", "95311"}};

    private FinalDb finalDb;
    private PhonenumberAdapter phonenumberAdapter;
    private boolean isStarMode = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phonenumber, container, false);
        finalDb = FinalDb.create(getActivity(), "star");
        ListView lvPhonenumber = (ListView) view.findViewById(R.id.lvPhonenumber);
        phonenumberAdapter = new PhonenumberAdapter(getActivity(), companies(), finalDb);
        lvPhonenumber.setAdapter(phonenumberAdapter);
        final TextView tvPhonenumberedit = (TextView) view.findViewById(R.id.tvPhonenumberedit);
        tvPhonenumberedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isStarMode = !isStarMode;
                tvPhonenumberedit.setText(isStarMode ? "完成" : "编辑");
                phonenumberAdapter.setStarMode(isStarMode);
                if (isStarMode) {
                    phonenumberAdapter.notifyDataSetChanged();
                } else {
                    // Re-sorted so the companies starred while editing move to the top.
                    phonenumberAdapter.updateListView(companies());
                }
            }
        });
        return view;
    }

    private List<PhoneModel> companies() {
        List<PhoneModel> list = new ArrayList<PhoneModel>();
        List<PhoneModel> others = new ArrayList<PhoneModel>();
        for (String[] company : COMPANIES) {
            PhoneModel phoneModel = new PhoneModel();
            phoneModel.setCompanytype(company[1]);
            phoneModel.setName(company[2]);
            phoneModel.setPhone(company[3]);
            phoneModel.setImgSrc(Constant.URLIMAGE + "express/" + company[1] + ".png");
            // The names are the constants above, so they need no quoting.
            boolean star = finalDb.findAllByWhere(Company.class, "name = '" + company[2] + "'").size() != 0;
            phoneModel.setIsStar(star);
            phoneModel.setSortLetters(star ? "常用" : company[0]);
            (star ? list : others).add(phoneModel);
        }
        list.addAll(others);
        return list;
    }
}
