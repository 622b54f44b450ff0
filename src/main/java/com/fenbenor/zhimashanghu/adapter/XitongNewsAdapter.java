/*
 * Lists the message titles of system-message records, one listview_xitong_news row per record.
 * When a recycled view is offered, getView reuses it through the ViewHolder in its tag. Otherwise
 * it inflates a new row and tags it. In both cases it fills the single TextView with the title at
 * that position.
 */
package com.fenbenor.zhimashanghu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.bean.XitongNewsBean;

import java.util.List;

public class XitongNewsAdapter extends BaseAdapter{

    private Context context;
    /**
     * Not copied; getCount and getItem read this list on each call and throw if it is null.
     */
    private List<XitongNewsBean.DataBean.MerchantBean> merchantBeen;

    public XitongNewsAdapter(Context context, List<XitongNewsBean.DataBean.MerchantBean> merchantBeen) {
        this.context = context;
        this.merchantBeen = merchantBeen;
    }

    @Override
    public int getCount() {
        return merchantBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return merchantBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for every position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.listview_xitong_news,null);
            viewHolder.tv_xitong_news = convertView.findViewById(R.id.tv_xitong_news);
            convertView.setTag(viewHolder);
        }else {
            // The tag was set when this adapter inflated the view.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        XitongNewsBean.DataBean.MerchantBean merchantBean = merchantBeen.get(position);
        viewHolder.tv_xitong_news.setText(merchantBean.getMessage_title());

        return convertView;
    }

    class ViewHolder{
        TextView tv_xitong_news;
    }
}
