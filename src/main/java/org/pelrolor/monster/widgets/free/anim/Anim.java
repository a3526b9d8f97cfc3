package org.pelrolor.monster.widgets.free.anim;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import org.pelrolor.monster.widgets.free.R;

/**
 * 
 * The Anim class plays animations on views
 * 
 */
public class Anim {

	/**
	 * Play fade animation of View{@link View}
	 * 
	 * @param view
	 */
	public static void animate(Context context, View view) {

		// Play the fade animation on the view
		Animation animationFade = AnimationUtils.loadAnimation(context, R.anim.fade);
		// Reset the freshly loaded animation so it starts from its first frame on every call.
		animationFade.reset();
		view.startAnimation(animationFade);

	}
}
