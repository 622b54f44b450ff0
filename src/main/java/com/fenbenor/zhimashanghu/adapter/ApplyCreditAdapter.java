/*
 * Binds credit offers to rows showing an icon loaded by Glide, a title, a description, a user
 * figure and up to three optional labels. getView reuses recycled rows through a ViewHolder kept
 * as the view tag and rebinds every field from the DataBean at that position.
 */
package com.fenbenor.zhimashanghu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.bean.ApplyCreditBean;

import java.util.List;

public class ApplyCreditAdapter extends BaseAdapter {
    private Context context;
    private List<ApplyCreditBean.DataBean> dataBeen;

    public ApplyCreditAdapter(Context context, List<ApplyCreditBean.DataBean> dataBeen) {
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated only when no recycled row is offered; the holder stored as the tag lets
            // later binds skip the view lookups.
            convertView = View.inflate(context, R.layout.listview_apply_credit, null);
            holder.iv_apply_icon = (ImageView) convertView.findViewById(R.id.iv_apply_icon);
            holder.tv_apply_title = (TextView) convertView.findViewById(R.id.tv_apply_title);
            holder.tv_apply_content = (TextView) convertView.findViewById(R.id.tv_apply_content);
            holder.tv_apply_text1 = (TextView) convertView.findViewById(R.id.tv_apply_text1);
            holder.tv_apply_text2 = (TextView) convertView.findViewById(R.id.tv_apply_text2);
            holder.tv_apply_text3 = (TextView) convertView.findViewById(R.id.tv_apply_text3);
            holder.tv_apply_shu = (TextView) convertView.findViewById(R.id.tv_apply_shu);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ApplyCreditBean.DataBean dataBean = dataBeen.get(position);
        holder.tv_apply_title.setText(dataBean.getTitle());
        holder.tv_apply_shu.setText(dataBean.getUsers());
        holder.tv_apply_content.setText(dataBean.getDesc());
        // Glide loads the icon_a address asynchronously; loading into the same ImageView of a
        // reused row replaces its earlier request, so an old icon does not land on the new row.
        Glide.with(context).load(dataBean.getIcon_a()).into(holder.iv_apply_icon);

        // A label is shown only when it is non-empty. A reused row first hides the labels of the
        // row it showed before.
        holder.tv_apply_text1.setVisibility(View.GONE);
        holder.tv_apply_text2.setVisibility(View.GONE);
        holder.tv_apply_text3.setVisibility(View.GONE);
        // TextUtils.isEmpty treats null and "" alike, so a missing label keeps its view hidden.
        String lable1 = dataBean.getLable1();
        if (!TextUtils.isEmpty(lable1)) {
            holder.tv_apply_text1.setVisibility(View.VISIBLE);
            holder.tv_apply_text1.setText(lable1);
        }
        String lable2 = dataBean.getLable2();
        if (!TextUtils.isEmpty(lable2)) {
            holder.tv_apply_text2.setVisibility(View.VISIBLE);
            holder.tv_apply_text2.setText(lable2);
        }
        String lable3 = dataBean.getLable3();
        if (!TextUtils.isEmpty(lable3)) {
            holder.tv_apply_text3.setVisibility(View.VISIBLE);
            holder.tv_apply_text3.setText(lable3);
        }

        return convertView;
    }

    /**
     * Holds the row's views, found once at inflation.
     */
    class ViewHolder {
        ImageView iv_apply_icon;
        TextView tv_apply_title;
        TextView tv_apply_content;
        TextView tv_apply_text1;
        TextView tv_apply_text2;
        TextView tv_apply_text3;
        TextView tv_apply_shu;
    }
}
