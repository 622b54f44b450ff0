package com.wevey.selector.dialog;

import android.view.View;

/**
 * The listeners of the app's dialogs. Each receives the dialog it came from, so the caller can
 * read it or dismiss it.
 */
public interface DialogInterface {

    interface OnLeftAndRightClickListener<T> {
        void clickLeftButton(T dialog, View view);

        void clickRightButton(T dialog, View view);
    }

    interface OnSingleClickListener<T> {
        void clickSingleButton(T dialog, View view);
    }

    interface OnItemClickListener<T> {
        void onItemClick(T dialog, View button, int position);
    }

    /** The photo dialog: take a picture (paizhao), pick one from the gallery (xiangce) or cancel (quxiao). */
    interface OnShangchuanZhaopianClickListener<T> {
        void clickPaizhaoButton(T dialog, View view);

        void clickXiangceButton(T dialog, View view);

        void clickQuxiaoButton(T dialog, View view);
    }

    /** The collection-assistant card: hide it for good (yincang) or ignore it for now (hulue). */
    interface OnZhushouClickListener<T> {
        void clickYincangButton(T dialog, View view);

        void clickHulueButton(T dialog, View view);
    }
}
