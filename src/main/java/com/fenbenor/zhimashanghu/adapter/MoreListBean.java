/*
 * Feeds a ListView one row per monthly entry of YulibaoDataBean, showing getAmount divided by 100
 * and rounded to four decimals beside getProfitDate with dashes added. Though named like a bean,
 * the class extends BaseAdapter and serves rows from the list given to its constructor. getView
 * inflates listview_more_hangqing only when nothing can be recycled, caches the views in a
 * ViewHolder tag, and on every bind resets the colour, the hidden-label visibility and both texts.
 */
package com.fenbenor.zhimashanghu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.bean.YulibaoDataBean;

import java.math.BigDecimal;
import java.util.List;

public class MoreListBean extends BaseAdapter{
    private Context context;
    private List<YulibaoDataBean.DataBean.MonthListBean> dataBeen;

    public MoreListBean(Context context, List<YulibaoDataBean.DataBean.MonthListBean> dataBeen) {
        this.context = context;
        this.dataBeen = dataBeen;
    }

    @Override
    public int getCount() {
        return dataBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder is built once per inflated row; a recycled row hands it back through getTag
        // instead of repeating findViewById.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.listview_more_hangqing, null);
            viewHolder.ll_hq_back = (LinearLayout) convertView.findViewById(R.id.ll_hq_back);
            viewHolder.tv_hq_time = (TextView) convertView.findViewById(R.id.tv_hq_time);
            viewHolder.tv_hq_lv = (TextView) convertView.findViewById(R.id.tv_hq_lv);
            viewHolder.tv_hq_yincang = (TextView) convertView.findViewById(R.id.tv_hq_yincang);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        YulibaoDataBean.DataBean.MonthListBean bean = dataBeen.get(position);
        // Row 0 takes more_type and all later rows take more_bak; both branches are needed because
        // a recycled view keeps its old background.
        if (position == 0){
            viewHolder.ll_hq_back.setBackgroundResource(R.color.more_type);
        }else {
            viewHolder.ll_hq_back.setBackgroundResource(R.color.more_bak);
        }
        // Alternates the extra label: hidden on even rows, shown on odd rows.
        if (position%2 == 0){
            viewHolder.tv_hq_yincang.setVisibility(View.GONE);
        }else {
            viewHolder.tv_hq_yincang.setVisibility(View.VISIBLE);
        }
        // The variable holds the amount, not an income field; "250" parses to 250.0 and shows as
        // "2.5". A non-numeric value throws NumberFormatException.
        double tenThousandIncom = Double.parseDouble(bean.getAmount());
        double v = tenThousandIncom / 100;
        viewHolder.tv_hq_lv.setText(retainDecimal(v));
        String priceDate = bean.getProfitDate();
        // getProfitDate must be at least six characters long; "12345678" becomes "1234-56-78".
        String time1 = priceDate.substring(0, 4);
        String substring = priceDate.substring(4, 6);
        String time2 = priceDate.substring(6, priceDate.length());
        viewHolder.tv_hq_time.setText(time1+"-"+substring+"-"+time2);
        return convertView;
    }
    /**
     * Rounds half-down to four places and prints via Double.toString, so trailing zeros vanish and
     * values below 0.001 appear as, for example, "1.0E-4".
     */
    private String retainDecimal(double number) {
        BigDecimal bigDecimal = new BigDecimal(number);
        number = bigDecimal.setScale(4, BigDecimal.ROUND_HALF_DOWN).doubleValue();
        return ""+number;
    }

    class ViewHolder{
        LinearLayout ll_hq_back;
        TextView tv_hq_time;
        TextView tv_hq_lv;
        TextView tv_hq_yincang;
    }
}
