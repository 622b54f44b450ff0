/*
 * Binds a list of payment channels, showing for each one its description, rate, amount range and a
 * status-dependent icon, and lets the user mark one channel as chosen. The status decides whether
 * the row offers the tap area for choosing or a state label instead. A tap on that area passes the
 * channel's ways_type to the listener set through setOnClickMyTextView, stores the row in
 * xuanzhong and refreshes the list, so only that row draws the chosen image. The listener has to
 * be set before any tap, since onClick calls it without a null check.
 */
package com.fenbenor.zhimashanghu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.bean.AppChnnelBean;

import java.util.List;

public class AppChnnelAdapter extends BaseAdapter {
    private Context context;
    private List<AppChnnelBean.DataBean> beanData;

    /**
     * Position of the chosen row; -1 matches no position, so every row draws the unchosen image
     * until a tap or setXuanzhong.
     */
    private int xuanzhong = -1;

    public AppChnnelAdapter(Context context, List<AppChnnelBean.DataBean> beanData) {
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
        // Every row reports id 0; nothing here relies on ids.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated only when no recycled view is offered; the holder saved as the tag spares
            // later findViewById calls.
            convertView = View.inflate(context, R.layout.listview_app_chnnel, null);
            holder.iv_chnnel_icon = (ImageView) convertView.findViewById(R.id.iv_chnnel_icon);
            holder.iv_chnnel_xuanzhong = (ImageView) convertView.findViewById(R.id.iv_chnnel_xuanzhong);
            holder.tv_chnnel_name = (TextView) convertView.findViewById(R.id.tv_chnnel_name);
            holder.tv_chnnel_feilv = (TextView) convertView.findViewById(R.id.tv_chnnel_feilv);
            holder.tv_chnnel_xiane = (TextView) convertView.findViewById(R.id.tv_chnnel_xiane);
            holder.tv_chnnel_shengqing = (TextView) convertView.findViewById(R.id.tv_chnnel_shengqing);
            holder.llchnnel_xuanzhong = (LinearLayout) convertView.findViewById(R.id.llchnnel_xuanzhong);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AppChnnelBean.DataBean dataBean = beanData.get(position);

        // Status 0 and 3 show the wallet icon and the choose area; 1 and 2 show the bank icon with
        // the label "已开通" or "申请中" and hide the choose area. Any other status changes only the
        // icon.
        int status = dataBean.getStatus();
        if (status == 0) {
            holder.iv_chnnel_icon.setImageResource(R.drawable.daoqianbao);
            holder.llchnnel_xuanzhong.setVisibility(View.VISIBLE);
            holder.tv_chnnel_shengqing.setVisibility(View.GONE);
        } else if (status == 3) {
            holder.iv_chnnel_icon.setImageResource(R.drawable.daoqianbao);
            holder.llchnnel_xuanzhong.setVisibility(View.VISIBLE);
            holder.tv_chnnel_shengqing.setVisibility(View.GONE);
        } else if (status == 1) {
            holder.iv_chnnel_icon.setImageResource(R.drawable.daoyinhang);
            holder.llchnnel_xuanzhong.setVisibility(View.GONE);
            holder.tv_chnnel_shengqing.setVisibility(View.VISIBLE);
            holder.tv_chnnel_shengqing.setText("已开通");
        } else if (status == 2) {
            holder.iv_chnnel_icon.setImageResource(R.drawable.daoyinhang);
            holder.llchnnel_xuanzhong.setVisibility(View.GONE);
            holder.tv_chnnel_shengqing.setVisibility(View.VISIBLE);
            holder.tv_chnnel_shengqing.setText("申请中");
        } else {
            holder.iv_chnnel_icon.setImageResource(R.drawable.daoqianbao);
        }


        holder.tv_chnnel_name.setText(dataBean.getWays_desc());
        holder.tv_chnnel_feilv.setText(dataBean.getRate());
        // The amount range is written as start~end, so an ed_s of 100 and an ed_e of 5000 give
        // "100~5000".
        holder.tv_chnnel_xiane.setText(dataBean.getEd_s() + "~" + dataBean.getEd_e());

        if (xuanzhong == position) {
            holder.iv_chnnel_xuanzhong.setImageResource(R.drawable.xuanzhong);
        } else {
            holder.iv_chnnel_xuanzhong.setImageResource(R.drawable.weixuanzhopng);
        }
        // A final copy of the holder, so the click listener below reaches the views of the row it
        // was bound to.
        final ViewHolder clickedHolder = holder;
        holder.llchnnel_xuanzhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image set here shows at once; the rebind from notifyDataSetChanged below
                // then draws the chosen image only on row xuanzhong.
                if (clickedHolder.iv_chnnel_xuanzhong.isSelected()) {
                    clickedHolder.iv_chnnel_xuanzhong.setImageResource(R.drawable.weixuanzhopng);
                } else {
                    clickedHolder.iv_chnnel_xuanzhong.setImageResource(R.drawable.xuanzhong);
                }

                // The listener receives the channel's ways_type, not the row position.
                onClickMyTextView.myTextViewClick(dataBean.getWays_type());

                // Tapping the already chosen row keeps it chosen; tapping never clears the choice.
                xuanzhong = position;
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Only stores the position; rows change on their next bind, so the caller refreshes the list
     * for the change to show.
     */
    public void setXuanzhong(int position) {
        this.xuanzhong = position;
    }

    class ViewHolder {
        ImageView iv_chnnel_icon;
        ImageView iv_chnnel_xuanzhong;
        TextView tv_chnnel_name;
        TextView tv_chnnel_feilv;
        TextView tv_chnnel_xiane;
        TextView tv_chnnel_shengqing;
        LinearLayout llchnnel_xuanzhong;
    }

    private onClickMyTextView onClickMyTextView;

    public void setOnClickMyTextView(onClickMyTextView onClickMyTextView) {
        this.onClickMyTextView = onClickMyTextView;
    }

    public interface onClickMyTextView {

        /**
         * Called with the tapped channel's ways_type.
         */
        void myTextViewClick(int position);
    }
}
