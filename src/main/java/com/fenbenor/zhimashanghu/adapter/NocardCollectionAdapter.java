/*
 * Lists the fee tiers in a ListView, each row showing an amount range "ed_s~ed_e" and a rate with
 * "%", plus a mark image showing whether the row is the chosen one. The chosen position lives in
 * xuanze, which starts at -1 and changes only through the xuanze method. That method calls
 * notifyDataSetChanged, which makes the list rebind its rows through getView so that only the
 * matching row gets the xuanzhong image.
 */
package com.fenbenor.zhimashanghu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.bean.NocardCollectionBean;

import java.util.List;

public class NocardCollectionAdapter extends BaseAdapter {
    private Context context;
    private List<NocardCollectionBean.DataBean> data;
    /**
     * Selected row index; -1 matches no position, so at first no row is marked.
     */
    private int xuanze = -1;
    public NocardCollectionAdapter(Context context, List<NocardCollectionBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates listview_nocard_collection only when no recycled row is given, and stores the
        // found views as the tag.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(context,R.layout.listview_nocard_collection,null);
            viewHolder.tv_card_fanwei = (TextView) convertView.findViewById(R.id.tv_card_fanwei);
            viewHolder.tv_card_feiyong = (TextView) convertView.findViewById(R.id.tv_card_feiyong);
            viewHolder.iv_card_xuanze = (ImageView) convertView.findViewById(R.id.iv_card_xuanze);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        NocardCollectionBean.DataBean bean = data.get(position);
        // For example ed_s "100" and ed_e "5000" show as "100~5000", and rate "0.6" shows as
        // "0.6%".
        viewHolder.tv_card_fanwei.setText(bean.getEd_s()+"~"+bean.getEd_e());
        viewHolder.tv_card_feiyong.setText(bean.getRate()+"%");
        // Both branches set an image so a recycled row that was selected before goes back to
        // weixuanzhopng.
        if (xuanze == position){
            viewHolder.iv_card_xuanze.setImageResource(R.drawable.xuanzhong);
        }else {
            viewHolder.iv_card_xuanze.setImageResource(R.drawable.weixuanzhopng);
        }
        return convertView;
    }
    class ViewHolder{
        TextView tv_card_fanwei;
        TextView tv_card_feiyong;
        ImageView iv_card_xuanze;
    }

    /**
     * Stores the new selected index and asks the list to redraw; passing -1 clears every mark.
     */
    public void xuanze(int x){
        this.xuanze = x;
        notifyDataSetChanged();
    }
}
