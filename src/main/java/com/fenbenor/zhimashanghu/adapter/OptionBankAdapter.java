/*
 * Renders the OptionBankBean entries it is given, one row each with the bank name. A recycled row
 * is reused through the ViewHolder in its tag instead of being inflated again.
 */
package com.fenbenor.zhimashanghu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.bean.OptionBankBean;

import java.util.List;

/**
 * One bank name per row, for the bank list and the bank search.
 */
public class OptionBankAdapter extends BaseAdapter {
    private Context context;
    private List<OptionBankBean.DataBean> dataBeen;

    public OptionBankAdapter(Context context, List<OptionBankBean.DataBean> dataBeen) {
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
        // Every row reports id 0; the position is the only handle on a row.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when the list passes in no view to reuse, and then stores the holder in
        // the new view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.listview_option_bank, null);
            holder.tv_option_yinhang = (TextView) convertView.findViewById(R.id.tv_option_yinhang);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name is set on every bind, so a reused row shows this position's bank and not the
        // one it showed before.
        holder.tv_option_yinhang.setText(dataBeen.get(position).getBankname());
        return convertView;
    }

    class ViewHolder {
        TextView tv_option_yinhang;
    }
}
