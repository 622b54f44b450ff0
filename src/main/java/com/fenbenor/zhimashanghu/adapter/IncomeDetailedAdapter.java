/*
 * Lists income records as rows of creation time and an amount shown with a leading plus sign. An
 * adapter-owned list starts empty. setData clears and refills it and setLoadMoreData appends, with
 * both calling notifyDataSetChanged. getCurrentData returns the same live list, not a copy.
 */
package com.fenbenor.zhimashanghu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.bean.IncomeDetailedBean;

import java.util.ArrayList;
import java.util.List;

public class IncomeDetailedAdapter extends BaseAdapter {
private Context context;
private List<IncomeDetailedBean.DataBean.MerchantBean> merchant;

    public IncomeDetailedAdapter(Context context) {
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView==null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.listview_income_detailed, null);
            viewHolder.tv_income_time = convertView.findViewById(R.id.tv_income_time);
            viewHolder.tv_income_money = convertView.findViewById(R.id.tv_income_money);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        IncomeDetailedBean.DataBean.MerchantBean userBean = merchant.get(position);
        viewHolder.tv_income_time.setText(userBean.getCreated_at());
        // The plus is prefixed without checking the value; for example, money 8.5 shows +8.5.
        viewHolder.tv_income_money.setText("+"+userBean.getMoney());
        return convertView;
    }

    class ViewHolder{
        TextView tv_income_time;
        TextView tv_income_money;
    }

    /**
     * Copies the elements of data into the owned list, so the caller may reuse its own list
     * afterwards. A null argument makes addAll throw after the list has already been cleared.
     */
    public void setData(List<IncomeDetailedBean.DataBean.MerchantBean> data) {
        merchant.clear();
        merchant.addAll(data);
        notifyDataSetChanged();
    }
    public void setLoadMoreData(List<IncomeDetailedBean.DataBean.MerchantBean> loadMoreData) {
        merchant.addAll(loadMoreData);
        notifyDataSetChanged();
    }

    public List<IncomeDetailedBean.DataBean.MerchantBean> getCurrentData() {
        return merchant;
    }
}
