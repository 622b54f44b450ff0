/*
 * Backs a grid of credit-card categories, one cell per item in the list it is given, showing the
 * item's title. getView reuses the cells the grid hands back and keeps each cell's TextView in a
 * ViewHolder stored in its tag.
 */
package com.fenbenor.zhimashanghu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.bean.CreditFenleiBean;

import java.util.List;

/**
 * 信用卡分类格子：每格一个分类名
 */
public class CreditFenleiAdapter extends BaseAdapter {

    private Context context;
    private List<CreditFenleiBean.DataBean> dataBeen;

    public CreditFenleiAdapter(Context context, List<CreditFenleiBean.DataBean> dataBeen) {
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
        // Every cell reports id 0, so only the position tells cells apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.listview_credit_fenlei, null);
            holder.tv_fenlei_title = (TextView) convertView.findViewById(R.id.tv_fenlei_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The title is set on every call, recycled or not, so a reused cell never keeps the
        // previous item's title.
        holder.tv_fenlei_title.setText(dataBeen.get(position).getTitle());
        return convertView;
    }

    class ViewHolder {
        TextView tv_fenlei_title;
    }
}
