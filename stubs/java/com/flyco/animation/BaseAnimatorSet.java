// Stand-in for FlycoAnimation's com.flyco.animation.BaseAnimatorSet (not served by any registry): the common type of
// the enter/exit animations that flyco dialogs take in showAnim(..)/dismissAnim(..). Plays its animators on a view.
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {
    protected long duration = 500;

    /** The animators this animation plays on the given view. */
    protected abstract Animator[] animators(View view);

    public AnimatorSet playOn(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators(view));
        set.setDuration(duration);
        set.start();
        return set;
    }
}
