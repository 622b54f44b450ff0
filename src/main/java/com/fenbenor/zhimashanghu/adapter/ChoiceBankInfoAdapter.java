/*
 * Binds bank branch names to rows with a choice marker and, when a search text is set, underlines
 * and colors the first match inside each name. The chosen position comes from setXuanzhong and the
 * search text from setselect. Both are read on each bind, so the caller refreshes the list after
 * changing them.
 */
package com.fenbenor.zhimashanghu.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.bean.ChoiceBankInfoBean;

import java.util.List;

public class ChoiceBankInfoAdapter extends BaseAdapter {
    private Context context;
    private List<ChoiceBankInfoBean.DataBean> dataBeen;

    public ChoiceBankInfoAdapter(Context context, List<ChoiceBankInfoBean.DataBean> dataBeen) {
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.listview_choice_bank_info, null);
            holder.tv_choice_name = (TextView) convertView.findViewById(R.id.tv_choice_name);
            holder.iv_choice_xuanze = (ImageView) convertView.findViewById(R.id.iv_choice_xuanze);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ChoiceBankInfoBean.DataBean dataBean = dataBeen.get(position);

        // xuanze starts at 0, so the first row shows as chosen until setXuanzhong stores another
        // position.
        if (position == xuanze) {
            holder.iv_choice_xuanze.setImageResource(R.drawable.xuanze5);
        } else {
            holder.iv_choice_xuanze.setImageResource(R.drawable.weixuanzhopng);
        }

        String storename = dataBean.getSubbankName();

        // For the name 中国银行北京分行 and the text 北京, index is 4 and len is 2, giving 中国银行, then 北京
        // underlined in blue, then 分行. contains is case-sensitive while indexOf compares
        // lower-cased strings, and only the first occurrence is marked.
        if (!TextUtils.isEmpty(text) && storename.contains(text)) {
            int index = storename.toLowerCase().indexOf(text.toLowerCase());
            int len = text.length();
            Spanned temp = Html.fromHtml(storename.substring(0, index) + "<u><font color=#1e82d2>" + storename.substring(index, index + len) + "</font></u>" + storename.substring(index + len, storename.length()));
            holder.tv_choice_name.setText(temp);
        } else {
            holder.tv_choice_name.setText(storename);
        }


        return convertView;
    }

    class ViewHolder {
        TextView tv_choice_name;
        ImageView iv_choice_xuanze;
    }

    /**
     * Position drawn with the chosen image.
     */
    private int xuanze = 0;

    public void setXuanzhong(int position) {
        this.xuanze = position;
    }

    /**
     * Search text to highlight; null or empty turns highlighting off.
     */
    private String text;

    /**
     * Takes effect on the next bind of each row.
     */
    public void setselect(String trim) {
        text = trim;
    }
}
