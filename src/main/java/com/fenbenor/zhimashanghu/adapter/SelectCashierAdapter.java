/*
 * Lists merchants by name in a ListView and marks the one whose index equals the positions string
 * given at construction. positions is compared as text against each row's index, so "2" marks row
 * 2, and a value matching no index, such as "-1", marks none. The marker is fixed for the
 * adapter's life, with no setter. getView inflates listview_select_stores only when no row is
 * recycled and caches the two views in a ViewHolder tag.
 */
package com.fenbenor.zhimashanghu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.bean.CashierListBean;

import java.util.List;

public class SelectCashierAdapter extends BaseAdapter {
    private Context context;
    private List<CashierListBean.DataBean.MerchantBean> merchant;
    /**
     * Selected row index kept as a string; it must not be null, since getView calls equals on it.
     */
    private String positions;
    public SelectCashierAdapter(Context context, List<CashierListBean.DataBean.MerchantBean> merchant, String positions) {
        this.context = context;
        this.merchant = merchant;
        this.positions = positions;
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
        // Each row reports id 0.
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
        CashierListBean.DataBean.MerchantBean bean = merchant.get(position);
        viewHolder.tv_stores_name.setText(bean.getName());
        // The index is turned into text before comparing, so "02" would not match row 2; both
        // branches set visibility so a recycled row loses an old mark.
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
