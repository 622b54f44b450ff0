package com.fenbenor.zhimashanghu.activity.me.bank;

import com.fenbenor.zhimashanghu.R;

/**
 * 更换银行卡 (corporate account, bankcard_type "02"): the same form as BindBackCard7Activity, run by
 * BindBackCard5Activity's flow on this screen's layout, with the company name asked for.
 */
public class BindBackCard6Activity extends BindBackCard5Activity {

    public BindBackCard6Activity() {
        views = new int[]{R.layout.activity_bind_back_card6, R.id.tv_bind6_yinhang, R.id.tv_bind6_diqu,
                R.id.tv_bind6_zhihang, R.id.ed_bind6_gongsi, R.id.ed_bind6_kahao, R.id.ed_bind6_phone,
                R.id.ed_bind6_code, R.id.but_bind6_code};
        bankcardType = "02";
        mingchengTishi = "请输入公司名称";
    }
}
