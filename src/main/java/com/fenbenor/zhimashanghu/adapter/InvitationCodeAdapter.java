/*
 * Lists invitation records as rows of name, phone, uid and area, with a copy button on each row.
 * Tapping the button opens a two-button confirmation dialog. The right button puts that row's code
 * on the system clipboard and shows a toast; the left one only closes the dialog. Row data sits in
 * an adapter-owned list that starts empty, is replaced by setData or extended by setLoadMoreData,
 * and is followed each time by notifyDataSetChanged.
 */
package com.fenbenor.zhimashanghu.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.bean.InvitationCodeBean;
import com.fenbenor.zhimashanghu.utils.ToastUtil;
import com.wevey.selector.dialog.DialogInterface;
import com.wevey.selector.dialog.NormalAlert2Dialog;

import java.util.ArrayList;
import java.util.List;

public class InvitationCodeAdapter extends BaseAdapter {
private Context context;
private List<InvitationCodeBean.DataBean> mArrayList;

    public InvitationCodeAdapter(Context context) {
        this.context = context;
        mArrayList = new ArrayList<>();
    }
    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return mArrayList.get(i);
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
            convertView = View.inflate(context, R.layout.listview_invitation_code, null);
            viewHolder.tv_code_name = convertView.findViewById(R.id.tv_code_name);
            viewHolder.tv_code_phone = convertView.findViewById(R.id.tv_code_phone);
            viewHolder.tv_code_code = convertView.findViewById(R.id.tv_code_code);
            viewHolder.tv_code_diqu = convertView.findViewById(R.id.tv_code_diqu);
            viewHolder.tv_code_fuzhi = convertView.findViewById(R.id.tv_code_fuzhi);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        InvitationCodeBean.DataBean dataBean = mArrayList.get(position);
        viewHolder.tv_code_name.setText(dataBean.getName());
        viewHolder.tv_code_phone.setText(dataBean.getPhone());
        viewHolder.tv_code_code.setText(dataBean.getUid());
        viewHolder.tv_code_diqu.setText(dataBean.getProvince_city_area());
        // Reads the code back from the view just filled and trims it, so the copied text is the
        // uid without surrounding whitespace. It is captured on each bind, so a row's listener
        // copies the code of the record it was last bound to.
        String trim = viewHolder.tv_code_code.getText().toString().trim();
        // A new listener replaces the old one on every bind, which keeps a recycled row from
        // copying an earlier record's code.
        viewHolder.tv_code_fuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is built and shown on each tap using the adapter's context, so
                // that context must be able to host a dialog window.
                new NormalAlert2Dialog.Builder(context)
                        .setHeight(0.2f)
                        .setWidth(0.65f)
                        .setContentText("是否复制邀请码？")
                        .setContentTextSize(15)
                        .setContentTextColor(R.color.biaoti)
                        .setLeftButtonText("取消")
                        .setLeftButtonTextColor(R.color.bbbbb)
                        .setRightButtonText("确定")
                        .setRightButtonTextColor(R.color.bbbbb)
                        .setButtonTextSize(17)
                        .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlert2Dialog>() {
                            @Override
                            public void clickLeftButton(NormalAlert2Dialog dialog, View view) {
                                dialog.dismiss();
                            }

                            @Override
                            public void clickRightButton(NormalAlert2Dialog dialog, View view) {
                                // The service is looked up on each tap rather than cached; this is
                                // the android.content ClipboardManager, whose setText takes plain
                                // text.
                                ClipboardManager mClipboardManager=(ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                // 将文本内容放到系统剪贴板里。
                                mClipboardManager.setText(trim);
                                // The toast follows setText, so it shows only if the clipboard
                                // call returned without throwing.
                                ToastUtil.showToast(context,"复制成功");
                                dialog.dismiss();

                            }
                        })
                        .build()
                        .show();
            }
        });


        return convertView;
    }
    class ViewHolder{
        TextView tv_code_name;
        TextView tv_code_phone;
        TextView tv_code_code;
        TextView tv_code_diqu;
        TextView tv_code_fuzhi;
    }

    public void setData(List<InvitationCodeBean.DataBean> data) {
        mArrayList.clear();
        mArrayList.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * Appends as given, with no check for duplicates.
     */
    public void setLoadMoreData(List<InvitationCodeBean.DataBean> loadMoreData) {
        mArrayList.addAll(loadMoreData);
        notifyDataSetChanged();
    }

    /**
     * Hands out the live list; adding to it skips notifyDataSetChanged, so the view may show stale
     * rows until the next setData or setLoadMoreData.
     */
    public List<InvitationCodeBean.DataBean> getCurrentData() {
        return mArrayList;
    }

}
