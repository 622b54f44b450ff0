/*
 * Fills a ListView with entries from ApplyCreditBean, one row each, showing a title, a
 * description, an icon loaded by Glide, up to three text labels and an apply button. getView
 * inflates listview_novice_card only when nothing is recycled and caches all seven views in a
 * ViewHolder tag. Labels are hidden first, then shown again only when their text is present. Each
 * bind also sets a new click listener on tv_no_shenqing, which starts WebView3Activity with that
 * row's url under the extra key "webview3_s".
 */
package com.fenbenor.zhimashanghu.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.activity.homepage.creditcard.WebView3Activity;
import com.fenbenor.zhimashanghu.bean.ApplyCreditBean;

import java.util.List;

public class NoviceCardAdapter extends BaseAdapter {
    private Context context;
    private List<ApplyCreditBean.DataBean> dataBeen;

    public NoviceCardAdapter(Context context, List<ApplyCreditBean.DataBean> dataBeen) {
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
        ViewHolder viewHolder;
        // A null convertView leads to inflating the layout and looking up all seven views once;
        // reused rows read them back from the tag.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(context,R.layout.listview_novice_card,null);
            viewHolder.iv_no_icon = (ImageView) convertView.findViewById(R.id.iv_no_icon);
            viewHolder.tv_no_title = (TextView) convertView.findViewById(R.id.tv_no_title);
            viewHolder.tv_no_content = (TextView) convertView.findViewById(R.id.tv_no_content);
            viewHolder.tv_no_text1 = (TextView) convertView.findViewById(R.id.tv_no_text1);
            viewHolder.tv_no_text2 = (TextView) convertView.findViewById(R.id.tv_no_text2);
            viewHolder.tv_no_text3 = (TextView) convertView.findViewById(R.id.tv_no_text3);
            viewHolder.tv_no_shenqing = (TextView) convertView.findViewById(R.id.tv_no_shenqing);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ApplyCreditBean.DataBean bean = dataBeen.get(position);
        viewHolder.tv_no_title.setText(bean.getTitle());
        viewHolder.tv_no_content.setText(bean.getDesc());
        // Glide loads the icon from getIcon_a without blocking, into the holder's ImageView, so a
        // recycled row is pointed at the new row's image.
        Glide.with(context).load(bean.getIcon_a()).into(viewHolder.iv_no_icon);
        // A reused row first hides the labels of the row it showed before.
        viewHolder.tv_no_text1.setVisibility(View.GONE);
        viewHolder.tv_no_text2.setVisibility(View.GONE);
        viewHolder.tv_no_text3.setVisibility(View.GONE);
        String lable1 = bean.getLable1();
        // Only a non-null, non-empty label is shown, with its text.
        // TextUtils.isEmpty covers both null and "".
        if (!TextUtils.isEmpty(lable1)) {
            viewHolder.tv_no_text1.setVisibility(View.VISIBLE);
            viewHolder.tv_no_text1.setText(lable1);
        }
        String lable2 = bean.getLable2();
        if (!TextUtils.isEmpty(lable2)) {
            viewHolder.tv_no_text2.setVisibility(View.VISIBLE);
            viewHolder.tv_no_text2.setText(lable2);
        }
        String lable3 = bean.getLable3();
        if (!TextUtils.isEmpty(lable3)) {
            viewHolder.tv_no_text3.setVisibility(View.VISIBLE);
            viewHolder.tv_no_text3.setText(lable3);
        }
        // Made final so the anonymous listener can capture it; the listener is replaced on every
        // bind, so a recycled button always opens the url of the row it now shows.
        final String url = bean.getUrl();
        viewHolder.tv_no_shenqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts WebView3Activity from the adapter's context, passing the url as a string
                // extra under "webview3_s", the key both sides must agree on.
                Intent it = new Intent(context, WebView3Activity.class);
                it.putExtra("webview3_s", url);
                context.startActivity(it);

            }
        });

        return convertView;
    }
    /**
     * Caches the icon, the two main texts, the three labels and the apply button for one inflated
     * row.
     */
    class ViewHolder{
        ImageView iv_no_icon;
        TextView tv_no_title;
        TextView tv_no_content;
        TextView tv_no_text1;
        TextView tv_no_text2;
        TextView tv_no_text3;
        TextView tv_no_shenqing;
    }
}
