/*
 * Lists records from a caller-supplied list. Each row shows the item name, the creation time, an
 * amount converted from hundredths by zhuanhuan and signed according to transType, and an arrow
 * image. The list is held as given, so the caller owns it and must call notifyDataSetChanged after
 * changing it.
 */
package com.fenbenor.zhimashanghu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.bean.YulibaoHistoricalBean;

import java.util.List;

public class HistoricalTransactionAdapter extends BaseAdapter {
private Context context;
private List<YulibaoHistoricalBean.DataBean> dataBeen;

    public HistoricalTransactionAdapter(Context context, List<YulibaoHistoricalBean.DataBean> dataBeen) {
        this.context = context;
        this.dataBeen = dataBeen;
    }
    @Override
    public int getCount() {
        return dataBeen.size();
    }

    @Override
    public Object getItem(int i) {
        return dataBeen.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView==null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.listview_history, null);
            viewHolder.tv_history_types = convertView.findViewById(R.id.tv_history_types);
            viewHolder.tv_history_times = convertView.findViewById(R.id.tv_history_times);
            viewHolder.tv_history_moneys = convertView.findViewById(R.id.tv_history_moneys);
            viewHolder.iv_fanhui=convertView.findViewById(R.id.iv_fanhui);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // get(position) relies on the list still holding at least position+1 items, so removing
        // entries without notifying can throw IndexOutOfBoundsException.
        YulibaoHistoricalBean.DataBean userBean = dataBeen.get(position);
        // Types 11, 12 and 15 show the amount with "+", and 13 and 14 with "-". Any other type
        // shows the name and the amount with no sign. transType must not be null.
        String transType = userBean.getTransType();
        // This reset is needed because a recycled row may come from a type 15 row that hid the
        // arrow.
        viewHolder.iv_fanhui.setVisibility(View.VISIBLE);
        if (transType.equals("11")){
            viewHolder.tv_history_types.setText(userBean.getItemName());
            viewHolder.tv_history_moneys.setText("+"+zhuanhuan(userBean.getAmount()));
        }else if (transType.equals("12")){
            viewHolder.tv_history_types.setText(userBean.getItemName());
            viewHolder.tv_history_moneys.setText("+"+zhuanhuan(userBean.getAmount()));
        }else if (transType.equals("13")){
            viewHolder.tv_history_types.setText(userBean.getItemName());
            viewHolder.tv_history_moneys.setText("-"+zhuanhuan(userBean.getAmount()));
        }else if (transType.equals("14")){
            viewHolder.tv_history_types.setText(userBean.getItemName());
            viewHolder.tv_history_moneys.setText("-"+zhuanhuan(userBean.getAmount()));
        }else if (transType.equals("15")){
            viewHolder.tv_history_types.setText(userBean.getItemName());
            viewHolder.tv_history_moneys.setText("+"+zhuanhuan(userBean.getAmount()));
            // Only type 15 hides the arrow (its rows open no details); every row shows it first.
            viewHolder.iv_fanhui.setVisibility(View.GONE);
        }else {
            viewHolder.tv_history_types.setText(userBean.getItemName());
            // The converted value appears here without a sign, so a negative amount in the data
            // keeps its own minus; for example, "-500" shows -5.0.
            viewHolder.tv_history_moneys.setText(zhuanhuan(userBean.getAmount()));
        }
        viewHolder.tv_history_times.setText(userBean.getCreated_at());

        return convertView;
    }
    class ViewHolder{
        TextView tv_history_types;
        TextView tv_history_times;
        TextView tv_history_moneys;
        ImageView iv_fanhui;
    }

    /**
     * Divides by 100 as a double and prints with Double's default formatting. For example, "1234"
     * gives 12.34 and "500" gives 5.0, not 5.00, while "1000000000" prints as 1.0E7. A null or
     * non-numeric string makes parseDouble throw, which stops getView.
     */
    private String zhuanhuan(String jine) {
        double v = Double.parseDouble(jine);
        double v1 = v / 100;
        return v1+"";
    }
}
