/*
 * Fluent builder: with() makes a composer holding the technique, a 1000 ms default duration, an
 * optional interpolator and a listener list. playOn builds a fresh AnimatorSet on each call, so
 * one composer can animate several views. It returns a YoYoString wrapping the started set.
 */
package com.dorrezo.kuaidi.utils.animation;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 用法: YoYo.with(Techniques.Flash).withListener(l).interpolate(i).duration(ms).playOn(view)
 */
public class YoYo {

    public static AnimationComposer with(Techniques techniques) {
        return new AnimationComposer(techniques);
    }

    public static final class AnimationComposer {
        private final Techniques techniques;
        private final List<Animator.AnimatorListener> listeners = new ArrayList<>();
        private Interpolator interpolator;
        /**
         * Applied to every animator the technique adds, not split between them.
         */
        private long duration = 1000;

        private AnimationComposer(Techniques techniques) {
            this.techniques = techniques;
        }

        public AnimationComposer withListener(Animator.AnimatorListener listener) {
            // Listeners accumulate and are added to the set in the order given.
            listeners.add(listener);
            return this;
        }

        public AnimationComposer interpolate(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public AnimationComposer duration(long duration) {
            this.duration = duration;
            return this;
        }

        public YoYoString playOn(View target) {
            AnimatorSet set = new AnimatorSet();
            // The technique must add its animators first, because setDuration and setInterpolator
            // on the set pass values to the children already in it.
            techniques.prepare(set, target);
            set.setDuration(duration);
            // With no interpolator given, the set keeps its default.
            if (interpolator != null) {
                set.setInterpolator(interpolator);
            }
            for (Animator.AnimatorListener l : listeners) {
                set.addListener(l);
            }
            set.start();
            return new YoYoString(set);
        }
    }

    /**
     * 正在播放的动画
     */
    public static final class YoYoString {
        /**
         * Holds the set that playOn already started.
         */
        private final AnimatorSet animator;

        private YoYoString(AnimatorSet animator) {
            this.animator = animator;
        }
    }
}
