/*
 * Scrolls a LoopView to targetIndex at a fixed 10 per run. The first run turns the index gap into
 * a distance and picks the direction. Each later run moves totalScrollY, shrinks the remaining
 * distance by the same amount and posts 1000 to redraw. When less than 1 remains, the task cancels
 * its timer and posts 2000 to settle.
 */
package com.fenbenor.zhimashanghu.customdialog;

import java.util.Timer;
import java.util.TimerTask;

final class MyTimerTask extends TimerTask {
    final int targetIndex;
    final Timer timer;
    final LoopView loopView;
    float scrollSpeed;
    float remainingDistance;

    MyTimerTask(LoopView loopview, int i, Timer timer) {
        this.loopView = loopview;
        this.targetIndex = i;
        this.timer = timer;
        this.remainingDistance = 2.147484E09F;
        this.scrollSpeed = 0.0F;
    }

    @Override
    public final void run() {
        // the sentinel value marks the first run, when the distance to the target item is computed
        if (this.remainingDistance == 2.147484E09F) {
            // The gap in items times the item pitch (spacingMultiplier times textHeight) gives the
            // distance. A target above the selected item makes it positive and the speed negative.
            this.remainingDistance = ((this.targetIndex - LoopView.getSelectItem(loopView)) * loopView.spacingMultiplier * loopView.textHeight);
            if (this.targetIndex > LoopView.getSelectItem(loopView)) {
                this.scrollSpeed = -1000.0F;
            } else {
                this.scrollSpeed = 1000.0F;
            }
        }

        if (Math.abs(this.remainingDistance) < 1.0F) {
            this.timer.cancel();
            this.loopView.handler.sendEmptyMessage(2000);
        } else {
            int scroll = (int) ((this.scrollSpeed * 10.0F) / 1000.0F);
            int step = scroll;
            // The last step is cut to what remains. With 25 left, runs move 10, 10, then 5, and
            // the next run finds 0 and stops.
            if (Math.abs(this.remainingDistance) < Math.abs(scroll)) {
                step = (int) -this.remainingDistance;
            }

            this.loopView.totalScrollY -= step;
            this.remainingDistance += step;
            this.loopView.handler.sendEmptyMessage(1000);
        }
    }
}
