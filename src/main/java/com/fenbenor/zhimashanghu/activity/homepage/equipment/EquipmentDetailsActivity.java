/*
 * Shows one print-equipment record from the launching intent and lets the user edit it in
 * ModifyEquipmentActivity. onCreate reads the record, fills the fixed rows, and shows or hides the
 * optional rows depending on which values are empty. The edit button forwards the same record.
 * When the editor returns data, onActivityResult sets a result for this screen's caller and
 * finishes.
 */
package com.fenbenor.zhimashanghu.activity.homepage.equipment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.PrintEquipmentBean;
import com.fenbenor.zhimashanghu.databinding.ActivityEquipmentDetailsBinding;
import com.fenbenor.zhimashanghu.utils.Constants;

public class EquipmentDetailsActivity extends BaseActivity<ActivityEquipmentDetailsBinding> {

    /**
     * The text views hold the values, and the LinearLayout rows wrap the optional values that
     * onCreate shows or hides.
     */
    private TextView tv_details_mendian;
    private TextView tv_details_shouyin;
    private TextView tv_details_shebei;
    private TextView tv_details_miyao;
    private TextView tv_details_canshu1;
    private TextView tv_details_canshu2;
    private TextView tv_details_canshu3;
    private TextView tv_details_canshu4;
    private TextView tv_details_canshu5;
    private LinearLayout ll_details_canshu2;
    private LinearLayout ll_details_canshu3;
    private LinearLayout ll_details_canshu4;
    private LinearLayout ll_details_canshu5;
    private LinearLayout ll_details_shouyin;
    private LinearLayout ll_details_canshu1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_details);
        // Registers with the app-wide activity manager; onDestroy releases it through
        // finishActivity.
        MyApplication.getAppManager().addActivity(this);
        tv_details_mendian = findViewById(R.id.tv_details_mendian);
        tv_details_shouyin = findViewById(R.id.tv_details_shouyin);
        tv_details_shebei = findViewById(R.id.tv_details_shebei);
        tv_details_miyao = findViewById(R.id.tv_details_miyao);
        tv_details_canshu1 = findViewById(R.id.tv_details_canshu1);
        tv_details_canshu2 = findViewById(R.id.tv_details_canshu2);
        tv_details_canshu3 = findViewById(R.id.tv_details_canshu3);
        tv_details_canshu4 = findViewById(R.id.tv_details_canshu4);
        tv_details_canshu5 = findViewById(R.id.tv_details_canshu5);
        ll_details_canshu2 = findViewById(R.id.ll_details_canshu2);
        ll_details_canshu3 = findViewById(R.id.ll_details_canshu3);
        ll_details_canshu4 = findViewById(R.id.ll_details_canshu4);
        ll_details_canshu5 = findViewById(R.id.ll_details_canshu5);
        ll_details_shouyin = findViewById(R.id.ll_details_shouyin);
        ll_details_canshu1 = findViewById(R.id.ll_details_canshu1);
        setTitle("设备详情");
        TextView xiugai2 = setXiugai2();
        // The launcher must supply a PrintEquipmentBean.DataBean under this key, because the lines
        // below dereference it without a null check. It is final because the anonymous click
        // listener captures it.
        final PrintEquipmentBean.DataBean dataBean = (PrintEquipmentBean.DataBean) getIntent().getSerializableExtra("dayin_shebei_xaingqing_s");
        // Store, device name and key are set with no empty check.
        tv_details_mendian.setText(dataBean.getStore_name());
        tv_details_shebei.setText(dataBean.getPrint_name());
        tv_details_miyao.setText(dataBean.getPrint_key());

        // The merchant and first-parameter rows collapse to GONE when the value is null or "",
        // since TextUtils.isEmpty covers both.
        String merchant_name = dataBean.getMerchant_name();
        if (!TextUtils.isEmpty(merchant_name)) {
            tv_details_shouyin.setText(merchant_name);
        } else {
            ll_details_shouyin.setVisibility(View.GONE);
        }
        String print_a = dataBean.getPrint_a();
        if (!TextUtils.isEmpty(print_a)) {
            tv_details_canshu1.setText(print_a);
        } else {
            ll_details_canshu1.setVisibility(View.GONE);
        }
        // Rows b to e are only ever switched to VISIBLE, never hidden, so an empty value leaves
        // the row's layout visibility in place. Example: with print_d = "x" and print_e = null,
        // the canshu4 row gets its text and VISIBLE, and the canshu5 row is left untouched.
        String print_b = dataBean.getPrint_b();
        if (!TextUtils.isEmpty(print_b)) {
            tv_details_canshu2.setText(print_b);
            ll_details_canshu2.setVisibility(View.VISIBLE);
        }
        String print_c = dataBean.getPrint_c();
        if (!TextUtils.isEmpty(print_c)) {
            tv_details_canshu3.setText(print_c);
            ll_details_canshu3.setVisibility(View.VISIBLE);
        }
        String print_d = dataBean.getPrint_d();
        if (!TextUtils.isEmpty(print_d)) {
            tv_details_canshu4.setText(print_d);
            ll_details_canshu4.setVisibility(View.VISIBLE);
        }
        String print_e = dataBean.getPrint_e();
        if (!TextUtils.isEmpty(print_e)) {
            tv_details_canshu5.setText(print_e);
            ll_details_canshu5.setVisibility(View.VISIBLE);
        }

        // Sends the unchanged record to the editor under the same key, tagged with SHEBEI_XIUGAI
        // so onActivityResult can recognise the reply.
        xiugai2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Intent intent = new Intent(EquipmentDetailsActivity.this, ModifyEquipmentActivity.class);
                    intent.putExtra("dayin_shebei_xaingqing_s", dataBean);
                    startActivityForResult(intent, Constants.SHEBEI_XIUGAI);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the edit request code, and only when an Intent came back; the editor's
        // resultCode is ignored.
        if (Constants.SHEBEI_XIUGAI == requestCode) {
            if (data != null) {
                // Returns the launching intent itself, so the caller also receives the original
                // record extra together with the marker extra.
                Intent intent = getIntent();
                String str = "fgfDgf5";
                intent.putExtra("fSdnfs", str);
                // The caller sees SHEBEI_XIANGQING as the result code; finishing right away means
                // this screen never shows edited values.
                setResult(Constants.SHEBEI_XIANGQING, intent);
                finish();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Counterpart of addActivity in onCreate.
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }

}
