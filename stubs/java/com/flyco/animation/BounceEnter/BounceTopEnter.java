// Stand-in for FlycoAnimation's com.flyco.animation.BounceEnter.BounceTopEnter (not served by any registry):
// the view drops in from above with a small bounce and fades in.
package com.flyco.animation.BounceEnter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.flyco.animation.BaseAnimatorSet;

public class BounceTopEnter extends BaseAnimatorSet {
    @Override
    protected Animator[] animators(View view) {
        float from = -250 * view.getResources().getDisplayMetrics().density;
        ObjectAnimator drop = ObjectAnimator.ofFloat(view, "translationY", from, 0);
        drop.setInterpolator(new OvershootInterpolator());
        return new Animator[]{drop, ObjectAnimator.ofFloat(view, "alpha", 0, 1)};
    }
}
