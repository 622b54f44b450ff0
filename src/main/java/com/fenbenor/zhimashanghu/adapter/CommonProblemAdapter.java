/*
 * Binds question-and-answer rows where the answer of at most one chosen row is shown and all
 * others are hidden. setSelectItem records or clears the chosen position, and getView reads it on
 * each bind, marking the chosen question as selected and showing its answer.
 */
package com.fenbenor.zhimashanghu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.bean.CommonProblemBean;

import java.util.List;

public class CommonProblemAdapter extends BaseAdapter {
    private Context context;
    private List<CommonProblemBean.DataBean> beanData;

    public CommonProblemAdapter(Context context, List<CommonProblemBean.DataBean> beanData) {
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated only when there is no recycled row; the tag keeps the holder for reuse.
            convertView = View.inflate(context, R.layout.listview_common_problem, null);
            holder.tv_item_problem = (TextView) convertView.findViewById(R.id.tv_item_problem);
            holder.tv_hide_content = (TextView) convertView.findViewById(R.id.tv_hide_content);
            holder.rl_problem = (LinearLayout) convertView.findViewById(R.id.rl_problem);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CommonProblemBean.DataBean dataBean = beanData.get(position);
        holder.tv_item_problem.setText(dataBean.getTitle());
        // The answer text is set even while hidden, so showing it needs only a visibility change.
        holder.tv_hide_content.setText(dataBean.getBody());

        //作点击效果
        if (selectItem == position) {
            // The chosen row is always shown open; setSelectItem handles collapsing it again.
            holder.tv_item_problem.setSelected(true);
            holder.tv_hide_content.setVisibility(View.VISIBLE);

        } else {
            // 隐藏掉
            holder.tv_hide_content.setVisibility(View.GONE);
            holder.tv_item_problem.setSelected(false);
        }


        return convertView;
    }


    /**
     * This stores the position, or -1 when the same row is chosen again so that tapping it twice
     * collapses it, and the caller must call notifyDataSetChanged for the row to toggle.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = (this.selectItem == selectItem) ? -1 : selectItem;
    }

    /**
     * -1 means no row is open, so the list starts fully collapsed.
     */
    private int selectItem = -1;

    class ViewHolder {
        TextView tv_item_problem;
        TextView tv_hide_content;
        LinearLayout rl_problem;
    }
}
