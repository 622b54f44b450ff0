/*
 * Animates a fling on a LoopView as a repeating timer task. Each run moves totalScrollY by one
 * hundredth of the current velocity, slows the velocity by 20 toward zero, and posts message 1000
 * so the view's handler redraws it. On the first run the starting velocity is clamped to ±2000.
 * Once speed is 20 or less, the task cancels its own timer and posts 2000 so the view settles.
 * When looping is off, reaching either end snaps the scroll to that bound.
 */
package com.fenbenor.zhimashanghu.customdialog;

import java.util.Timer;
import java.util.TimerTask;

final class LoopTimerTask extends TimerTask {
    final float initialVelocity;
    final Timer timer;
    final LoopView loopView;
    float currentVelocity;

    LoopTimerTask(LoopView loopview, float f, Timer timer) {
        this.loopView = loopview;
        this.initialVelocity = f;
        this.timer = timer;
        // Clamped values never exceed 2000 in magnitude, so once this value is replaced it cannot
        // come back.
        this.currentVelocity = 2.147484E09F;
    }

    @Override
    public final void run() {
        // the sentinel value marks the first run, when the fling velocity is clamped to +/-2000
        if (this.currentVelocity == 2.147484E09F) {
            if (Math.abs(this.initialVelocity) > 2000.0f) {
                if (this.initialVelocity > 0.0f) {
                    this.currentVelocity = 2000.0f;
                } else {
                    this.currentVelocity = -2000.0f;
                }
            } else {
                this.currentVelocity = this.initialVelocity;
            }
        }

        if (Math.abs(this.currentVelocity) >= 0.0F && Math.abs(this.currentVelocity) <= 20.0F) {
            this.timer.cancel();
            this.loopView.handler.sendEmptyMessage(2000);
        } else {
            int step;
            // A velocity of 2000 gives a step of 20, which lowers totalScrollY. A velocity of
            // -2000 gives -20, which raises it. The int cast drops fractions, so a velocity of 35
            // gives a step of 0.
            step = (int) ((this.currentVelocity * 10.0F) / 1000.0F);
            this.loopView.totalScrollY -= step;
            if (!this.loopView.isLoop) {
                if (this.loopView.totalScrollY <= (int) (-this.loopView.positon * (this.loopView.spacingMultiplier * this.loopView.textHeight))) {
                    // Setting 40 here leaves 20 after the decrement below, so the next run meets
                    // the stop test and the fling ends exactly at the bound.
                    this.currentVelocity = 40.0F;
                    this.loopView.totalScrollY = (int) (-this.loopView.positon * (this.loopView.spacingMultiplier * this.loopView.textHeight));
                } else if (this.loopView.totalScrollY >= (int) ((this.loopView.arrayList.size() - 1 - this.loopView.positon) * (this.loopView.spacingMultiplier * this.loopView.textHeight))) {
                    this.loopView.totalScrollY = (int) ((this.loopView.arrayList.size() - 1 - this.loopView.positon) * (this.loopView.spacingMultiplier * this.loopView.textHeight));
                    this.currentVelocity = -40.0F;
                }
            }

            // Velocity moves 20 closer to zero on every run, so a start of 2000 reaches the stop
            // threshold of 20 after 99 runs.
            if (this.currentVelocity < 0.0F) {
                this.currentVelocity += 20.0F;
            } else {
                this.currentVelocity -= 20.0F;
            }

            this.loopView.handler.sendEmptyMessage(1000);
        }
    }
}
