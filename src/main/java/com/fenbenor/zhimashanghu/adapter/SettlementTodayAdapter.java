/*
 * Binds settlement records to ListView rows built from listview_settlement_today, as the history
 * list does, but shows month, day and time instead of the full date. getView reuses recycled rows
 * through the ViewHolder kept in each row's tag, shows the ll_today_xianshi block only on row 0
 * and colours the status text by status code.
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

public class SettlementTodayAdapter extends BaseAdapter{

    private Context context;
    /**
     * Held by reference; getCount and getView read it on every call, so it must not be null.
     */
    private List<SettlementTodayBean.DataBean.MerchantBean> merchant;

    public SettlementTodayAdapter(Context context, List<SettlementTodayBean.DataBean.MerchantBean> merchant) {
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.listview_settlement_today,null);
            viewHolder.tv_today_time = convertView.findViewById(R.id.tv_today_time);
            viewHolder.tv_today_money = convertView.findViewById(R.id.tv_today_money);
            viewHolder.tv_today_type = convertView.findViewById(R.id.tv_today_type);
            viewHolder.ll_today_xianshi = convertView.findViewById(R.id.ll_today_xianshi);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Visibility is set in both branches because a recycled view may come from row 0.
        if(position == 0){
            viewHolder.ll_today_xianshi.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ll_today_xianshi.setVisibility(View.GONE);
        }

        SettlementTodayBean.DataBean.MerchantBean merchantBean = merchant.get(position);

        String created_at = merchantBean.getCreated_at();
        // Drops the first five and last three characters: "yyyy-MM-dd HH:mm:ss" has 19 characters,
        // so this is substring(5, 16), giving "MM-dd HH:mm". A value shorter than 8 characters
        // throws, because the end index falls below the start.
        String substring = created_at.substring(5, created_at.length() - 3);

        viewHolder.tv_today_time.setText(substring);
        viewHolder.tv_today_money .setText(merchantBean.getAmount());
        viewHolder.tv_today_type .setText(merchantBean.getStatus_desc());

        int status = merchantBean.getStatus();

        // Status codes 1 and 2 get their own colours; any other code sets none here.
        if(status == 1){
            viewHolder.tv_today_type.setTextColor(context.getResources().getColor(R.color.today_type));
        }else if(status == 2){
            viewHolder.tv_today_type.setTextColor(context.getResources().getColor(R.color.colorQueren));
        }

        return convertView;
    }

    class ViewHolder{
        TextView tv_today_time;
        TextView tv_today_money;
        TextView tv_today_type;
        LinearLayout ll_today_xianshi;
    }
}
