package com.wevey.selector.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.fenbenor.zhimashanghu.R;

/**
 * Sums up a Huabei instalment before it is collected: product amount, periods, who bears the
 * fee, amount paid and amount per period. Left button cancels, right button goes on to collect.
 */
public class HuabeiFenqiDialog extends BaseDialog {

    private HuabeiFenqiDialog(final Builder builder) {
        super(builder.context);
        setView(R.layout.dialog_huabei_fenqi, builder.width, builder.height, Gravity.CENTER);
        setText(R.id.tv_huabei_shanghu, builder.shanghuText, 0, 0);
        setText(R.id.tv_huabei_qishu, builder.qishuText, 0, 0);
        setText(R.id.tv_huabei_chengdan, builder.chengdanText, 0, 0);
        setText(R.id.tv_huabei_zhifu, builder.zhifuText, 0, 0);
        setText(R.id.tv_huabei_meiqi, builder.meiqiText, 0, 0);
        findViewById(R.id.tv_huabei_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.clickLeftButton(HuabeiFenqiDialog.this, v);
                }
            }
        });
        findViewById(R.id.tv_huabei_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.clickRightButton(HuabeiFenqiDialog.this, v);
                }
            }
        });
    }

    public static class Builder {
        private final Context context;
        private float height;
        private float width;
        private String shanghuText;
        private String qishuText;
        private String chengdanText;
        private String zhifuText;
        private String meiqiText;
        private DialogInterface.OnLeftAndRightClickListener<HuabeiFenqiDialog> listener;

        public Builder(Context context) {
            this.context = context;
        }

        /** Height as a fraction of the screen height. */
        public Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        /** Width as a fraction of the screen width. */
        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        /** The product amount. */
        public Builder setShanghuText(String shanghuText) {
            this.shanghuText = shanghuText;
            return this;
        }

        /** The number of periods. */
        public Builder setQishuText(String qishuText) {
            this.qishuText = qishuText;
            return this;
        }

        /** Who bears the fee. */
        public Builder setChengdanText(String chengdanText) {
            this.chengdanText = chengdanText;
            return this;
        }

        /** The amount the buyer pays. */
        public Builder setZhifuText(String zhifuText) {
            this.zhifuText = zhifuText;
            return this;
        }

        /** The amount per period. */
        public Builder setMeiqiText(String meiqiText) {
            this.meiqiText = meiqiText;
            return this;
        }

        public Builder setOnclickListener(DialogInterface.OnLeftAndRightClickListener<HuabeiFenqiDialog> listener) {
            this.listener = listener;
            return this;
        }

        public HuabeiFenqiDialog build() {
            return new HuabeiFenqiDialog(this);
        }
    }
}
