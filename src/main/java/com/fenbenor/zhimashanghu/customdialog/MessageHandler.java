/*
 * Turns codes posted by the timer tasks into work on the handler's looper thread. Code 1000
 * redraws the LoopView, 2000 calls settleScroll and 3000 calls notifySelected.
 */
package com.fenbenor.zhimashanghu.customdialog;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {
    final LoopView loopView;

    MessageHandler(LoopView loopview) {
        this.loopView = loopview;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        if (paramMessage.what == 1000) {
            loopView.invalidate();
        }

        if (paramMessage.what == 2000) {
            LoopView.settleScroll(loopView);
        } else if (paramMessage.what == 3000) {
            loopView.notifySelected();
        }

        super.handleMessage(paramMessage);
    }
}
