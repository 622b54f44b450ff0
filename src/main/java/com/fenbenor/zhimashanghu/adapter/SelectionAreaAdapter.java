/*
 * Shows a ListView of area names, one listview_selection_area row per ShengShiQuBean entry, with
 * getAreaName as the only text. The list comes in through the constructor and every adapter method
 * reads it by position. getView inflates a row only when none is recycled and keeps its single
 * TextView in a ViewHolder tag for reuse.
 */
package com.fenbenor.zhimashanghu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.bean.ShengShiQuBean;

import java.util.List;

public class SelectionAreaAdapter extends BaseAdapter {
    private Context context;
    private List<ShengShiQuBean.DataBean> beanData;
    public SelectionAreaAdapter(Context context, List<ShengShiQuBean.DataBean> beanData) {
        this.context = context;
        this.beanData = beanData;
    }

    @Override
    public int getCount() {
        return beanData.size();
    }

    @Override
    public Object getItem(int position) {
        return beanData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; callers that need the entry can use getItem instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates and finds the text view only for a new row; recycled rows return the holder
        // from getTag.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(context,R.layout.listview_selection_area,null);
            viewHolder.tv_selection_area = (TextView) convertView.findViewById(R.id.tv_selection_area);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ShengShiQuBean.DataBean bean = beanData.get(position);
        // Sets the text on every bind, so a reused row never shows the previous area's name.
        viewHolder.tv_selection_area.setText(bean.getAreaName());
        return convertView;
    }
    class ViewHolder{
        TextView tv_selection_area;
    }
}
