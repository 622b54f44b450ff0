/*
 * Shows a fixed list of merchant entries as rows with a name and a marker image. The marker is
 * visible only on the row whose position equals the index passed to the constructor. The caller's
 * list is used as given and is never changed here, so it directly backs getCount, getItem and
 * getView.
 */
package com.fenbenor.zhimashanghu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.bean.DuiShaixuanBean;

import java.util.List;

public class DuiShaixuanAdapter extends BaseAdapter {
    private List<DuiShaixuanBean.DataBean.MerchantBean> merchant;
    private Context context;
    /**
     * Row index that gets the visible marker. A value outside 0 to size-1, such as -1, leaves
     * every marker hidden. This class has no setter, so the index is fixed for the adapter's life.
     */
    private int integer;

    public DuiShaixuanAdapter(Context context, List<DuiShaixuanBean.DataBean.MerchantBean> merchant, int integer) {
        this.context = context;
        this.merchant = merchant;
        this.integer = integer;
    }
    @Override
    public int getCount() {
        return merchant.size();
    }

    @Override
    public Object getItem(int i) {
        return merchant.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView==null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.listview_duizhang_shaixuan, null);
            viewHolder.tv_shai_name = convertView.findViewById(R.id.tv_shai_name);
            viewHolder.tv_shai_xuanzhong = convertView.findViewById(R.id.tv_shai_xuanzhong);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DuiShaixuanBean.DataBean.MerchantBean userBean = merchant.get(position);
        viewHolder.tv_shai_name.setText(userBean.getName());
        // Both branches set visibility because a recycled row may still carry the marker state of
        // an earlier position.
        if (integer==position){
            viewHolder.tv_shai_xuanzhong.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tv_shai_xuanzhong.setVisibility(View.GONE);
        }
        return convertView;
    }
    class ViewHolder{
        TextView tv_shai_name;
        ImageView tv_shai_xuanzhong;
    }
}
