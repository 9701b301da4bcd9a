package com.dorrezo.kuaidi.mainpage;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.utils.viewutils.DeleteaddressDialog;

import java.util.Map;

/**
 * 编辑常用地址: the add-address form filled from the row AddressActivity passes ("name", "phone",
 * "address", "province", "id"). Saving posts Api/Online/editaddress; 删除地址 asks through
 * DeleteaddressDialog, which closes this screen itself. Both end with result 12 (reload).
 */
public class EditaddressActivity extends AddaddressActivity {
    private String id;

    @Override
    protected void doMainJob() {
        super.doMainJob();
        Intent in = getIntent();
        id = in.getStringExtra("id");
        etNotifysendexpressis.setText(in.getStringExtra("name"));
        etNotifysendexpressis2.setText(in.getStringExtra("phone"));
        etNotifysendexpressis3.setText(in.getStringExtra("province"));
        etNotifysendexpressis4.setText(in.getStringExtra("address"));
        // "default" is "1" for the default address; without the extra the box starts unticked.
        ((CheckBox) findViewById(R.id.cbAddaddressdefault)).setChecked("1".equals(in.getStringExtra("default")));
        ((TextView) findViewById(R.id.tvAddaddresstitle)).setText("编辑地址");
        TextView tvAddaddressdelete = (TextView) findViewById(R.id.tvAddaddressdelete);
        tvAddaddressdelete.setVisibility(View.VISIBLE);
        tvAddaddressdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteaddressDialog deleteaddressDialog = new DeleteaddressDialog(EditaddressActivity.this, id);
                deleteaddressDialog.onCreateView();
                deleteaddressDialog.setUiBeforShow();
                deleteaddressDialog.setCanceledOnTouchOutside(true);
                deleteaddressDialog.setCancelable(true);
                deleteaddressDialog.show();
            }
        });
    }

    @Override
    protected void submit(String name, String phone, String province, String address) {
        Map<String, String> params = addressParams(name, phone, province, address);
        params.put("id", id);
        post("Api/Online/editaddress", params);
    }
}
