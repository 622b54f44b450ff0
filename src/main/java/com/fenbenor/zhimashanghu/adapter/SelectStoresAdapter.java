/*
 * Lists stores by getStore_name in a ListView and shows a check image on the row whose index
 * matches the positions string passed in at construction. The match is a string comparison against
 * each row's index, so "0" marks the first row and a value like "-1" marks none. The marker cannot
 * change after construction. getView inflates listview_select_stores only for rows it cannot
 * recycle and keeps the name and image views in a ViewHolder tag.
 */
package com.fenbenor.zhimashanghu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.bean.CashierBean;

import java.util.List;

public class SelectStoresAdapter extends BaseAdapter {
    private Context context;
    private List<CashierBean.DataBean> dataBeen;
    /**
     * Selected index as text; must be non-null because getView calls equals on it.
     */
    private String positions;

    public SelectStoresAdapter(Context context, List<CashierBean.DataBean> dataBeen, String positions) {
        this.context = context;
        this.dataBeen = dataBeen;
        this.positions = positions;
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
        // All rows report id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(context,R.layout.listview_select_stores,null);
            viewHolder.tv_stores_name = (TextView) convertView.findViewById(R.id.tv_stores_name);
            viewHolder.iv_stores_xuanzhong = (ImageView) convertView.findViewById(R.id.iv_stores_xuanzhong);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CashierBean.DataBean bean = dataBeen.get(position);
        viewHolder.tv_stores_name.setText(bean.getStore_name());
        // Compares against the index as text, so " 1" or "01" would not match row 1; setting
        // visibility in both branches clears a mark left on a recycled row.
        if (positions.equals(""+position)){
            viewHolder.iv_stores_xuanzhong.setVisibility(View.VISIBLE);
        }else {
            viewHolder.iv_stores_xuanzhong.setVisibility(View.GONE);
        }
        return convertView;
    }
    class ViewHolder{
        TextView tv_stores_name;
        ImageView iv_stores_xuanzhong;
    }
}
