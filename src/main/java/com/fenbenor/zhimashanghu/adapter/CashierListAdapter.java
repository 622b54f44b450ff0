/*
 * Shows each cashier in the list it is given as one row with the cashier's name. Row views are
 * recycled: a ViewHolder kept in the view's tag saves the lookups, and getView inflates only when
 * the list passes in no view to reuse.
 */
package com.fenbenor.zhimashanghu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.bean.CashierListBean;

import java.util.List;

/**
 * Lists the cashiers of a store by name. The list is held by reference, so a row removed from it
 * goes away on notifyDataSetChanged.
 */
public class CashierListAdapter extends BaseAdapter {
    private Context context;
    private List<CashierListBean.DataBean.MerchantBean> dataBeen;

    public CashierListAdapter(Context context, List<CashierListBean.DataBean.MerchantBean> dataBeen) {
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
        // The id is the position, so ids shift when an earlier row is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflated with no parent, so any layout params on the row layout's root are not applied.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.listview_cashier_list, null);
            viewHolder.tv_cashier_name = (TextView) convertView.findViewById(R.id.tv_cashier_name);
            // The holder is stored in the view's tag. The else branch relies on every recycled
            // view having been built here.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_cashier_name.setText(dataBeen.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        TextView tv_cashier_name;
    }
}
