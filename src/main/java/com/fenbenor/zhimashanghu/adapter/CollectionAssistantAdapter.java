/*
 * Binds payment records to rows showing amount, channel, payment status and two forms of the
 * creation time. setData replaces and setLoadMoreData appends to the list the adapter was built
 * with, and each then refreshes the view, which suits a first page followed by later pages. That
 * list is changed in place, so it must be mutable, and the caller's own reference sees the same
 * changes.
 */
package com.fenbenor.zhimashanghu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.bean.FlowingBean;

import java.util.List;

public class CollectionAssistantAdapter extends BaseAdapter {
    private Context context;
    private List<FlowingBean.DataBean.MerchantBean> merchant;

    public CollectionAssistantAdapter(Context context, List<FlowingBean.DataBean.MerchantBean> merchant) {
        this.context = context;
        this.merchant = merchant;
    }

    @Override
    public int getCount() {
        return merchant.size();
    }

    @Override
    public Object getItem(int position) {
        return merchant.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.listview_collection_assistant, null);
            holder.tv_coll_time = (TextView) convertView.findViewById(R.id.tv_coll_time);
            holder.tv_coll_type = (TextView) convertView.findViewById(R.id.tv_coll_type);
            holder.tv_coll_time2 = (TextView) convertView.findViewById(R.id.tv_coll_time2);
            holder.tv_coll_money = (TextView) convertView.findViewById(R.id.tv_coll_money);
            holder.tv_coll_fangshi = (TextView) convertView.findViewById(R.id.tv_coll_fangshi);
            holder.tv_coll_zhuangtai = (TextView) convertView.findViewById(R.id.tv_coll_zhuangtai);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FlowingBean.DataBean.MerchantBean merchantBean = merchant.get(position);
        // The amount is shown with the 元 suffix, so a total_amount of 12.5 reads "12.5元".
        holder.tv_coll_money.setText(merchantBean.getTotal_amount() + "元");

        //支付渠道
        String type_source = merchantBean.getType_source();
        // type_source must not be null; a value outside the five listed sets no channel text.
        if (type_source.equals("alipay")) {
            holder.tv_coll_fangshi.setText("支付宝");
        } else if (type_source.equals("weixin")) {
            holder.tv_coll_fangshi.setText("微信");
        } else if (type_source.equals("jd")) {
            holder.tv_coll_fangshi.setText("京东");
        } else if (type_source.equals("bestpay")) {
            holder.tv_coll_fangshi.setText("翼支付");
        } else if (type_source.equals("unionpay")) {
            holder.tv_coll_fangshi.setText("银联");
        }

        //状态 1为已支付 2为未支付 3为已退款 4为交易关闭
        int pay_status = merchantBean.getPay_status();
        // Each status sets both a type label and a short result word; other values set neither.
        if (pay_status == 1) {
            holder.tv_coll_type.setText("已支付");
            holder.tv_coll_zhuangtai.setText("成功");
        } else if (pay_status == 2) {
            holder.tv_coll_type.setText("未支付");
            holder.tv_coll_zhuangtai.setText("失败");

        } else if (pay_status == 3) {
            holder.tv_coll_type.setText("已退款");
            holder.tv_coll_zhuangtai.setText("退款");

        } else if (pay_status == 4) {
            holder.tv_coll_type.setText("交易关闭");
            holder.tv_coll_zhuangtai.setText("关闭");

        }

        String time = merchantBean.getCreated_at();
        // For a created_at shaped like yyyy-MM-dd HH:mm:ss, this yields "MM-dd HH:mm". A shorter
        // string throws StringIndexOutOfBoundsException.
        String substring = time.substring(5, 10);
        String substring1 = time.substring(11, 16);
        holder.tv_coll_time.setText(substring + " " + substring1);


        // Month and day are cut out again, so a created_at shaped yyyy-MM-dd HH:mm:ss gives
        // "MM月dd日".
        String substring2 = time.substring(5, 7);
        String substring3 = time.substring(8, 10);
        holder.tv_coll_time2.setText(substring2 + "月" + substring3 + "日");


        return convertView;
    }

    class ViewHolder {
        TextView tv_coll_time;
        TextView tv_coll_type;
        TextView tv_coll_time2;
        TextView tv_coll_money;
        TextView tv_coll_fangshi;
        TextView tv_coll_zhuangtai;
    }


    /**
     * The list is cleared before data is copied in, so passing the list from getCurrentData leaves
     * the adapter empty.
     */
    public void setData(List<FlowingBean.DataBean.MerchantBean> data) {
        merchant.clear();
        merchant.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page after the rows already shown.
     */
    public void setLoadMoreData(List<FlowingBean.DataBean.MerchantBean> loadMoreData) {
        merchant.addAll(loadMoreData);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made to it show only after notifyDataSetChanged.
     */
    public List<FlowingBean.DataBean.MerchantBean> getCurrentData() {
        return merchant;
    }
}
