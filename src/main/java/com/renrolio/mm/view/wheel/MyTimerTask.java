/*
 * Snaps the wheel to targetPosition in steps run repeatedly by a Timer. The first tick computes
 * the pixel distance from the current item to the target. Each tick then moves totalScrollY 10
 * pixels toward the target and posts 1000 for a redraw. It finishes by posting 2000 once less than
 * one pixel remains.
 */
package com.renrolio.mm.view.wheel;

import java.util.Timer;
import java.util.TimerTask;

final class MyTimerTask extends TimerTask {
	MyTimerTask(LoopView loopView, int targetPosition, Timer timer) {
        this.loopView = loopView;
		this.targetPosition = targetPosition;
		this.timer = timer;
		distance = 2.147484E+009F;
		velocity = 000F;
	}

	@Override
	public final void run() {
		if (distance == 2.147484E+009F) {
            // Example: target 3, current item 1 and itemHeight 50 give distance 100 and velocity
            // -1000. Each step is then -10, raising totalScrollY by 10 and cutting distance to 90,
            // 80 and so on. Equal positions give 0, which stops on this same tick.
            distance = (float) (targetPosition - LoopView.getCurrentItem(loopView)) * loopView.lineSpacingMultiplier * loopView.maxTextHeight;
			if (targetPosition > LoopView.getCurrentItem(loopView)) {
                velocity = -1000F;
			} else {
                velocity = 1000F;
			}
		}
		if (Math.abs(distance) < 1.0F) {
			timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
			return;
		}
		int j = (int) ((velocity * 10F) / 1000F);
		// The final step shrinks to the remainder: distance 4.5 gives j = -4, leaving 0.5, which
		// passes the under-1 stop check.
		if (Math.abs(distance) < Math.abs(j)) {
			j = (int) -distance;
		}
        loopView.totalScrollY = loopView.totalScrollY - j;
        distance = distance + j;
        loopView.handler.sendEmptyMessage(1000);
	}

	final Timer timer;
	float distance;
	final LoopView loopView;
	final int targetPosition;
	float velocity;
}
