package com.fenbenor.zhimashanghu.activity.homepage.equipment;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.utils.Constants;

/**
 * 扫码盒子: the merchant's boxes (devices of type inspiry), on PrintEquipmentActivity's screen.
 * "+" adds one (5151), a row opens its details (5050), a row swiped left unbinds it; the list
 * reloads when one of them reports a change.
 */
public class ScanBoxActivity extends PrintEquipmentActivity {

    public ScanBoxActivity() {
        views = new int[]{R.layout.activity_scan_box, R.id.box_listview, R.id.ll_box_prompt};
        biaoti = "扫码盒子";
        leixing = "inspiry";
        tianjia = AddBoxActivity.class;
        xiangqing = BoxDetailsActivity.class;
        tianjiaCode = Constants.ADD_SAOMABOX;
        xiangqingCode = Constants.BOX_XIANGQING;
    }
}
