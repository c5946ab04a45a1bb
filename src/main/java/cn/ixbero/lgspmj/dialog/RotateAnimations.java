/*
 * Paired 200 ms arrow flips about the view centre. fillAfter keeps the end angle, so expand leaves
 * the arrow turned 180 degrees and collapse brings it back.
 */
package cn.ixbero.lgspmj.dialog;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * 向上向下角度动画
 *
 */

public class RotateAnimations {
    public static RotateAnimation expandArrow(){
        RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(200);
        rotate.setInterpolator(new AccelerateDecelerateInterpolator());
        rotate.setFillAfter(true);
        return rotate;
    }

    public static RotateAnimation collapseArrow(){
        RotateAnimation rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(200);
        rotate.setInterpolator(new AccelerateDecelerateInterpolator());
        rotate.setFillAfter(true);
        return rotate;
    }

}
