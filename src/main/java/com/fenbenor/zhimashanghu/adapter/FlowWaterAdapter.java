/*
 * Lists transaction records as rows of shop name, instalment count, creation time and total
 * amount, backed by one list that starts empty. setData replaces the list contents, while loadmore
 * and setLoadMoreData both append. Each of the three calls notifyDataSetChanged so the list view
 * redraws. getCurrentData hands out the live list, so changes made through it are not announced to
 * the view until one of those methods runs.
 */
package com.fenbenor.zhimashanghu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.bean.FlowWaterBean;

import java.util.ArrayList;
import java.util.List;

public class FlowWaterAdapter extends BaseAdapter {
private Context context;
private List<FlowWaterBean.DataBean.MerchantBean> userBeen ;
    private List<FlowWaterBean.DataBean.MerchantBean> newBeen;
    public FlowWaterAdapter(Context context) {
        this.context = context;
        userBeen = new ArrayList<>();
    }
    @Override
    public int getCount() {
        return userBeen.size();
    }

    @Override
    public Object getItem(int i) {
        return userBeen.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView==null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.listview_flow_water, null);
            viewHolder.tv_water_name = convertView.findViewById(R.id.tv_water_name);
            viewHolder.tv_water_qishu = convertView.findViewById(R.id.tv_water_qishu);
            viewHolder.tv_water_time = convertView.findViewById(R.id.tv_water_time);
            viewHolder.tv_water_money = convertView.findViewById(R.id.tv_water_money);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FlowWaterBean.DataBean.MerchantBean userBean = userBeen.get(position);
        viewHolder.tv_water_name.setText(userBean.getShop_name());
        // Wraps the count in the label text; for example, a count of 12 shows 共12期.
        viewHolder.tv_water_qishu.setText("共"+userBean.getHb_fq_num()+"期");
        viewHolder.tv_water_time.setText(userBean.getCreated_at());
        // Concatenating with an empty string makes the argument a String, so setText shows the
        // value as text whatever type the getter returns.
        viewHolder.tv_water_money.setText(userBean.getTotal_amount()+"");
        return convertView;
    }

    class ViewHolder{
        TextView tv_water_name;
        TextView tv_water_qishu;
        TextView tv_water_time;
        TextView tv_water_money;
    }

    public void loadmore(List<FlowWaterBean.DataBean.MerchantBean> collection) {
        userBeen.addAll(collection);
        notifyDataSetChanged();
    }
    /**
     * Clears before adding so a refresh replaces the rows rather than duplicating them. The
     * elements are copied into the adapter's own list, so later changes to the passed list are not
     * seen.
     */
    public void setData(List<FlowWaterBean.DataBean.MerchantBean> data) {
        userBeen.clear();
        userBeen.addAll(data);
        notifyDataSetChanged();
    }
    public void setLoadMoreData(List<FlowWaterBean.DataBean.MerchantBean> loadMoreData) {
        userBeen.addAll(loadMoreData);
        notifyDataSetChanged();
    }

    public List<FlowWaterBean.DataBean.MerchantBean> getCurrentData() {
        return userBeen;
    }
}
