/*
 * RecyclerView adapter that shows the getWays_desc text of each AilpayBean in the given list, one
 * recycle_order_zhi row per entry. onCreateViewHolder inflates the row and its holder finds the
 * text view once. onBindViewHolder only sets that text for the position, and getItemCount returns
 * the list size.
 */
package com.fenbenor.zhimashanghu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.bean.OrderCollectionBean;

import java.util.List;

public class OrderZhiAdapter extends RecyclerView.Adapter<OrderZhiAdapter.MyViewHolder> {

    private List<OrderCollectionBean.AilpayBean> list;

    public OrderZhiAdapter(List<OrderCollectionBean.AilpayBean> list) {
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent for layout params but attachToRoot false, since RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_order_zhi, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        //绑定数据
        OrderCollectionBean.AilpayBean s = list.get(position);
        holder.tv_order_name.setText(s.getWays_desc());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds tv_order_name a single time per created row; later binds reuse it.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_order_name;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_order_name = (TextView) itemView.findViewById(R.id.tv_order_name);
        }
    }

}
