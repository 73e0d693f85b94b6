/*
 * Fling animation for the wheel: a Timer runs this task repeatedly, and each tick moves
 * LoopView.totalScrollY by a speed that decays toward zero. After each move it posts message 1000
 * so MessageHandler redraws. Once the speed has shrunk to 20 or less, it cancels its own Timer and
 * posts 2000 to report that scrolling stopped. In non-looping mode it clamps the scroll at the
 * first and last items and turns the remaining motion into a short bounce.
 */
package com.renrolio.mm.view.wheel;

import java.util.Timer;
import java.util.TimerTask;

final class LoopTimerTask extends TimerTask {
	/**
	 * velocity starts at a sentinel that run treats as "not yet computed", so initialVelocity is
	 * clamped on the first tick.
	 */
	LoopTimerTask(LoopView loopView, float initialVelocity, Timer timer) {
        this.loopView = loopView;
		this.initialVelocity = initialVelocity;
		this.timer = timer;
		velocity = 2.147484E+009F;
	}

	@Override
	public final void run() {
		// First tick only: speeds beyond ±2000 are capped, so 3500 becomes 2000 and -2600 becomes
		// -2000. Smaller speeds are used as given.
		if (velocity == 2.147484E+009F) {
			if (Math.abs(initialVelocity) > 2000F) {
				if (initialVelocity > 0.0F) {
                    velocity = 2000F;
				} else {
                    velocity = -2000F;
				}
			} else {
                velocity = initialVelocity;
			}
		}
		if (Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F) {
			timer.cancel();
			loopView.handler.sendEmptyMessage(2000);
			return;
		}
		int j;
		// Per-tick step in pixels, truncated toward zero: velocity 2000 gives 20 and 1980 gives
		// 19. A positive velocity lowers totalScrollY.
		j = (int) ((velocity * 10F) / 1000F);
		loopView.totalScrollY = loopView.totalScrollY - j;
		if (!loopView.isLoop) {
			float itemHeight = loopView.lineSpacingMultiplier * loopView.maxTextHeight;
			// Limits are relative to positon. With positon 2 and itemHeight 60, the top limit is
			// -120; with 10 items, the bottom limit is 420.
			if (loopView.totalScrollY <= (int) ((float) (-loopView.positon) * itemHeight)) {
                // Setting ±40 here means the decay below leaves ±20, so the next tick takes the
                // stop branch. Hitting an edge therefore ends the fling one tick later.
                velocity = 40F;
                loopView.totalScrollY = (int) ((float) (-loopView.positon) * itemHeight);
			} else if (loopView.totalScrollY >= (int) ((float) (loopView.arrayList
					.size() - 1 - loopView.positon) * itemHeight)) {
                loopView.totalScrollY = (int) ((float) (loopView.arrayList
						.size() - 1 - loopView.positon) * itemHeight);
                velocity = -40F;
			}
		}
		// Shrinks the magnitude by 20 per tick whatever the sign, so a start of 2000 reaches the
		// stop threshold after 99 moving ticks.
		if (velocity < 0.0F) {
            velocity = velocity + 20F;
		} else {
            velocity = velocity - 20F;
		}
        loopView.handler.sendEmptyMessage(1000);
	}

	final Timer timer;
	final float initialVelocity;
	final LoopView loopView;
	float velocity;
}
