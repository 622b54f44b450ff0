/*
 * Builds rows of an icon and a title from a caller-supplied list. A bundled drawable is chosen for
 * five known type keys; any other type loads the record's icon through Glide. The list is kept by
 * reference, so the caller owns it and must notify the adapter after changing it.
 */
package com.fenbenor.zhimashanghu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.bean.HomePageBean;

import java.util.List;

public class HomePageAdapter extends BaseAdapter {

private Context context;
private List<HomePageBean.DataBean> data;

    public HomePageAdapter(Context context, List<HomePageBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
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
            convertView = View.inflate(context, R.layout.listview_home_page, null);
            viewHolder.iv_main_icon = convertView.findViewById(R.id.iv_main_icon);
            viewHolder.tv_main_text = convertView.findViewById(R.id.tv_main_text);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HomePageBean.DataBean userBean = data.get(position);
      // type must not be null because equals is called on it. Any value outside the five keys
      // takes the Glide path.
      String type = userBean.getType();
        // Cancels any Glide load still pending for a recycled row; without this, a slow remote
        // image from an earlier position could land on top of a bundled drawable set below.
        Glide.with(context).clear(viewHolder.iv_main_icon);
        if (type.equals("huabei")){
            viewHolder.iv_main_icon.setImageResource(R.drawable.huabeifenqi);
        }else if (type.equals("yulibao")){
            viewHolder.iv_main_icon.setImageResource(R.drawable.yulibao);
        }else if (type.equals("shouyinyuan")){
            viewHolder.iv_main_icon.setImageResource(R.drawable.shouyinyuanguanli);
        }else if (type.equals("shebei")){
            viewHolder.iv_main_icon.setImageResource(R.drawable.shebeiguanli);
        }else if (type.equals("xinyongka")){
            viewHolder.iv_main_icon.setImageResource(R.drawable.yinhangka);
        }else {
            // The load runs asynchronously, so the image appears after getView returns. The clear
            // call above keeps it tied to this row's current record.
            Glide.with(context).load(userBean.getIcon()).into(viewHolder.iv_main_icon);
        }
        viewHolder.tv_main_text.setText(userBean.getTitle());
        return convertView;
    }
    class ViewHolder{
        ImageView iv_main_icon;
        TextView tv_main_text;
    }
}
