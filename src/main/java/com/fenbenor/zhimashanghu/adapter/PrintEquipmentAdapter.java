/*
 * Fills one row per device in the given list with two texts, the print name and the store name.
 * Rows passed back by the list are reused through a ViewHolder kept in the view's tag, so only new
 * rows are inflated and have their views looked up.
 */
package com.fenbenor.zhimashanghu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.bean.PrintEquipmentBean;

import java.util.List;

/**
 * Lists devices (print devices or boxes): the device number and the store it belongs to.
 */
public class PrintEquipmentAdapter extends BaseAdapter {
    private Context context;
    private List<PrintEquipmentBean.DataBean> dataBeen;

    public PrintEquipmentAdapter(Context context, List<PrintEquipmentBean.DataBean> dataBeen) {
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
        // The id is the position, so it moves when rows above are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.listview_print_equipment, null);
            viewHolder.tv_print_shebei = (TextView) convertView.findViewById(R.id.tv_print_shebei);
            viewHolder.tv_print_mendian = (TextView) convertView.findViewById(R.id.tv_print_mendian);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both texts are set on every bind, so a reused row carries nothing over from the device
        // it showed before.
        PrintEquipmentBean.DataBean bean = dataBeen.get(position);
        viewHolder.tv_print_shebei.setText(bean.getPrint_name());
        viewHolder.tv_print_mendian.setText(bean.getStore_name());
        return convertView;
    }

    class ViewHolder {
        TextView tv_print_shebei;
        TextView tv_print_mendian;
    }
}
