/*
 * Each constant adds its own property animators to an AnimatorSet supplied by YoYo, which then
 * sets timing and starts it. Flash fades alpha out and in twice, RotateOut fades while turning 200
 * degrees, and SlideOutLeft fades while moving left. All animators in a constant play together.
 */
package com.dorrezo.kuaidi.utils.animation;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 动画效果，每种效果把自己的属性动画放进 AnimatorSet
 */
public enum Techniques {
    //闪烁
    Flash {
        @Override
        void prepare(AnimatorSet set, View target) {
            set.playTogether(ObjectAnimator.ofFloat(target, "alpha", 1, 0, 1, 0, 1));
        }
    },
    //旋转并淡出（绕中心点）
    RotateOut {
        @Override
        void prepare(AnimatorSet set, View target) {
            set.playTogether(ObjectAnimator.ofFloat(target, "alpha", 1, 0),
                    ObjectAnimator.ofFloat(target, "rotation", 0, 200));
        }
    },
    //向左滑出并淡出
    SlideOutLeft {
        @Override
        void prepare(AnimatorSet set, View target) {
            set.playTogether(ObjectAnimator.ofFloat(target, "alpha", 1, 0),
                    ObjectAnimator.ofFloat(target, "translationX", 0, -target.getRight()));
        }
    };

    abstract void prepare(AnimatorSet set, View target);
}
