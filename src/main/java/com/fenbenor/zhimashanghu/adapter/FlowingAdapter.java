/*
 * Lists payment records. Each row shows a channel icon and label picked from the record's
 * type_source, a signed amount and status label picked from pay_status, and the creation time. The
 * data lives in one adapter-owned list that starts empty. setData replaces its contents and
 * setLoadMoreData appends, and both notify the view. getCurrentData returns that same list rather
 * than a copy.
 */
package com.fenbenor.zhimashanghu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.bean.FlowingBean;

import java.util.ArrayList;
import java.util.List;

public class FlowingAdapter extends BaseAdapter {
private Context context;
private List<FlowingBean.DataBean.MerchantBean> merchant;
    public FlowingAdapter(Context context) {
        this.context = context;
        merchant = new ArrayList<>();
    }
    @Override
    public int getCount() {
        return merchant.size();
    }

    @Override
    public Object getItem(int i) {
        return merchant.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView==null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.listview_flowint, null);
            viewHolder.iv_flow_icon = convertView.findViewById(R.id.iv_flow_icon);
            viewHolder.tv_flow_name = convertView.findViewById(R.id.tv_flow_name);
            viewHolder.tv_flow_time = convertView.findViewById(R.id.tv_flow_time);
            viewHolder.tv_flow_money = convertView.findViewById(R.id.tv_flow_money);
            viewHolder.tv_flow_type = convertView.findViewById(R.id.tv_flow_type);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FlowingBean.DataBean.MerchantBean userBean = merchant.get(position);
        // type_source must not be null because equals is called on it. An unknown key falls
        // through to the default icon with an empty label.
        String type_source = userBean.getType_source();
        if (type_source.equals("alipay")){
            viewHolder.iv_flow_icon.setImageResource(R.drawable.zhifubao2);
            viewHolder.tv_flow_name.setText("支付宝");
        }else if(type_source.equals("weixin")){
            viewHolder.iv_flow_icon.setImageResource(R.drawable.weixin);
            viewHolder.tv_flow_name.setText("微信");
        }else if(type_source.equals("jd")){
            viewHolder.iv_flow_icon.setImageResource(R.drawable.jingdong);
            viewHolder.tv_flow_name.setText("京东");
        }else if(type_source.equals("bestpay")){
            viewHolder.iv_flow_icon.setImageResource(R.drawable.yizhifu);
            viewHolder.tv_flow_name.setText("翼支付");
        }else if(type_source.equals("unionpay")){
            viewHolder.iv_flow_icon.setImageResource(R.drawable.yinglian);
            viewHolder.tv_flow_name.setText("银联");
        }else {
            viewHolder.iv_flow_icon.setImageResource(R.drawable.moren);
            viewHolder.tv_flow_name.setText("");
        }
        // Status 3 is the only one shown with a minus sign. Values other than 1 to 4 clear the money
        // and status text.
        int pay_status = userBean.getPay_status();
        // The amount is a sign glued to the raw getter value with no formatting or unit
        // conversion; for example, status 3 with an amount of 25 shows -25.
        if (pay_status==1){
            viewHolder.tv_flow_money.setText("+"+userBean.getTotal_amount());
            viewHolder.tv_flow_type.setText("已支付");
            // Status 1 is the only one drawn in bottomColor; statuses 2 to 4 share tv_feilv.
            viewHolder.tv_flow_type.setTextColor(context.getResources().getColor(R.color.bottomColor));
        }else if(pay_status==2){
            viewHolder.tv_flow_money.setText("+"+userBean.getTotal_amount());
            viewHolder.tv_flow_type.setText("未支付");
            viewHolder.tv_flow_type.setTextColor(context.getResources().getColor(R.color.tv_feilv));
        }else if(pay_status==3){
            viewHolder.tv_flow_money.setText("-"+userBean.getTotal_amount());
            viewHolder.tv_flow_type.setText("退款");
            viewHolder.tv_flow_type.setTextColor(context.getResources().getColor(R.color.tv_feilv));
        }else if(pay_status==4){
            viewHolder.tv_flow_money.setText("+"+userBean.getTotal_amount());
            viewHolder.tv_flow_type.setText("交易关闭");
            viewHolder.tv_flow_type.setTextColor(context.getResources().getColor(R.color.tv_feilv));
        }else {
            viewHolder.tv_flow_money.setText("");
            viewHolder.tv_flow_type.setText("");
        }

        viewHolder.tv_flow_time.setText(userBean.getCreated_at());

        return convertView;
    }
    class ViewHolder{
        ImageView iv_flow_icon;
        TextView tv_flow_name;
        TextView tv_flow_time;
        TextView tv_flow_money;
        TextView tv_flow_type;
    }

    public void setData(List<FlowingBean.DataBean.MerchantBean> data) {
        merchant.clear();
        merchant.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * Appends without removing duplicates, so passing the same page twice shows its rows twice;
     * callers must track which page comes next.
     */
    public void setLoadMoreData(List<FlowingBean.DataBean.MerchantBean> loadMoreData) {
        merchant.addAll(loadMoreData);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so edits made through it change what getView reads, but the view only
     * updates after a later notify.
     */
    public List<FlowingBean.DataBean.MerchantBean> getCurrentData() {
        return merchant;
    }
}
