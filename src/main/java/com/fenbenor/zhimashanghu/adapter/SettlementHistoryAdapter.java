/*
 * Binds a list of settlement records to ListView rows built from listview_settlement_history.
 * getView reuses a recycled row through the ViewHolder kept in its tag, shows the
 * ll_history_xianshi block only on the first row, cuts created_at down to its date part and
 * colours the status text by status code. The list is read directly on every call, so later
 * changes to it appear once the list view redraws.
 */
package com.fenbenor.zhimashanghu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.bean.SettlementTodayBean;

import java.util.List;

public class SettlementHistoryAdapter extends BaseAdapter{

    private Context context;
    /**
     * Held by reference, not copied; a null list makes getCount throw NullPointerException.
     */
    private List<SettlementTodayBean.DataBean.MerchantBean> merchant;

    public SettlementHistoryAdapter(Context context, List<SettlementTodayBean.DataBean.MerchantBean> merchant) {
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
        // Every row reports id 0, so ids don't tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are looked up by id only when a row is first inflated; recycled rows take them
        // from the tag set below.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.listview_settlement_history,null);
            viewHolder.tv_history_time = convertView.findViewById(R.id.tv_history_time);
            viewHolder.tv_history_money = convertView.findViewById(R.id.tv_history_money);
            viewHolder.tv_history_type = convertView.findViewById(R.id.tv_history_type);
            viewHolder.ll_history_xianshi = convertView.findViewById(R.id.ll_history_xianshi);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches are needed because a recycled view may have been showing row 0 before.
        if(position == 0){
            viewHolder.ll_history_xianshi.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ll_history_xianshi.setVisibility(View.GONE);
        }

        SettlementTodayBean.DataBean.MerchantBean merchantBean = merchant.get(position);

        String created_at = merchantBean.getCreated_at();
        // Keeps the first ten characters, so "yyyy-MM-dd HH:mm:ss" shows as "yyyy-MM-dd"; a null
        // value or one shorter than ten characters throws.
        String substring = created_at.substring(0, 10);

        viewHolder.tv_history_time.setText(substring);
        viewHolder.tv_history_money .setText(merchantBean.getAmount());
        viewHolder.tv_history_type .setText(merchantBean.getStatus_desc());

        int status = merchantBean.getStatus();

        // Only status codes 1 and 2 set a colour here.
        if(status == 1){
            viewHolder.tv_history_type.setTextColor(context.getResources().getColor(R.color.today_type));
        }else if(status == 2){
            viewHolder.tv_history_type.setTextColor(context.getResources().getColor(R.color.colorQueren));
        }

        return convertView;
    }

    class ViewHolder{
        TextView tv_history_time;
        TextView tv_history_money;
        TextView tv_history_type;
        LinearLayout ll_history_xianshi;
    }
}
