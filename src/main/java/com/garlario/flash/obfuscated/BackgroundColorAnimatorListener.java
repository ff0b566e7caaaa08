/*
 * Forwards each animation frame's value to the owner's background view as its background color, so
 * an animator running over color values repaints the view on every frame.
 */
package com.garlario.flash.obfuscated;

import android.animation.ValueAnimator;

public final class BackgroundColorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	public final int mode;
	public final ColorAnimationHost owner;

	public BackgroundColorAnimatorListener(ColorAnimationHost owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		switch (this.mode) {
		case 0:
			// The animated value is cast to Integer, so the animator must produce Integer values
			// or this cast throws ClassCastException.
			this.owner.backgroundView.setBackgroundColor((Integer) animation.getAnimatedValue());
			break;
		default:
			this.owner.backgroundView.setBackgroundColor((Integer) animation.getAnimatedValue());
		}

	}
}
