/*
 * Shows the merchant's store name, ID, address, phone and short name, all taken from the launching
 * intent's extras. Tapping the short-name row opens MerchantAbbreviationActivity, and tapping the
 * phone row opens ContactsActivity with the current phone. When either one returns,
 * onActivityResult uses the result code and extra key to update the matching label in place.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityMerchantInfoBinding;
import com.fenbenor.zhimashanghu.utils.Constants;

public class MerchantInfoActivity extends BaseActivity<ActivityMerchantInfoBinding> {
    private TextView tv_info_dianming;
    private TextView tv_info_bianhao;
    private TextView tv_info_dizhi;
    private TextView tv_info_phone;
    private TextView tv_info_jiancheng;
    private LinearLayout ll_info_jiancheng;
    private LinearLayout ll_info_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_info);
        MyApplication.getAppManager().addActivity(this);
        tv_info_dianming = findViewById(R.id.tv_info_dianming);
        tv_info_bianhao = findViewById(R.id.tv_info_bianhao);
        tv_info_dizhi = findViewById(R.id.tv_info_dizhi);
        tv_info_phone = findViewById(R.id.tv_info_phone);
        tv_info_jiancheng = findViewById(R.id.tv_info_jiancheng);
        ll_info_jiancheng = findViewById(R.id.ll_info_jiancheng);
        ll_info_phone = findViewById(R.id.ll_info_phone);

        setTitle("商户信息");

        Intent intent = getIntent();
        // Each extra is read as a Serializable and cast to String, so the launcher must put these
        // values in as Strings under exactly these keys.
        String phone = (String) intent.getSerializableExtra("shanghu_phone_shang");
        String store_id = (String) intent.getSerializableExtra("shanghu_xinxi_id_shang");
        String store_name = (String) intent.getSerializableExtra("shanghu_name_shang");
        String address = (String) intent.getSerializableExtra("shanghu_address_shang");
        String store_short_name = (String) intent.getSerializableExtra("dianpu_jianchegn_shang");

        // When the short name is null or empty, the label keeps the text and colour from the
        // layout. Only a real name replaces it and gets the confirmed colour.
        if (!TextUtils.isEmpty(store_short_name)){
            tv_info_jiancheng.setText(store_short_name);
            tv_info_jiancheng.setTextColor(getResources().getColor(R.color.colorQueren));
        }

        tv_info_dianming.setText(store_name);
        tv_info_bianhao.setText(store_id);
        tv_info_dizhi.setText(address);
        tv_info_phone.setText(phone);

        ll_info_jiancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MerchantInfoActivity.this,MerchantAbbreviationActivity.class);
                // The request code is SHANGHU_JIANCHENG, but the reply is checked by the result
                // code that MerchantAbbreviationActivity sets.
                startActivityForResult(intent,Constants.SHANGHU_JIANCHENG);
            }
        });

        ll_info_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the phone number as it is shown now, which may already have been changed
                // by an earlier ContactsActivity result.
                String trim = tv_info_phone.getText().toString().trim();
                Intent intents = new Intent(MerchantInfoActivity.this,ContactsActivity.class);
                intents.putExtra("merchant_phont_s",trim);
                startActivityForResult(intents,Constants.MERCHANT_PHONT_BIAO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks go by resultCode and need a non-null extra, so a cancel or a return without
        // data leaves the labels as they were.
        if (Constants.SHANGHU_JIANCHENG == resultCode && null != data && null != data.getStringExtra("shanghu_jiancheng_neirong_s")) {
            String jianchegn = data.getStringExtra("shanghu_jiancheng_neirong_s");
            // Gives the new short name the same confirmed colour used in onCreate.
            tv_info_jiancheng.setText(jianchegn);
            tv_info_jiancheng.setTextColor(getResources().getColor(R.color.colorQueren));
        }
        if (Constants.MERCHANT_PHONT_BIAO == resultCode && null != data && null != data.getStringExtra("merchant_phont_neirong_s")) {
            String stringExtra = data.getStringExtra("merchant_phont_neirong_s");
            tv_info_phone.setText(stringExtra);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
