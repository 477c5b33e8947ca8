/*
 * Adapts Animator.AnimatorListener to three optional actions, run on start, end and cancel, while
 * repeat does nothing. Any null action is skipped. Because the framework follows a cancel with
 * onAnimationEnd, a cancelled animation runs both the cancel and end actions.
 */
package ui;

import android.animation.Animator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AnimatorCallbackListener implements Animator.AnimatorListener {
    public final Function0<Unit> onCancelAction;

    public final Function0<Unit> onEndAction;

    public final Function0<Unit> onStartAction;

    /**
     * The arguments are in start, end, cancel order, which differs from the field declaration
     * order, so keep the argument order when calling.
     */
    public AnimatorCallbackListener(Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03) {
        this.onStartAction = function0;
        this.onEndAction = function02;
        this.onCancelAction = function03;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // A null animator from the caller throws before any action runs.
        Intrinsics.checkNotNullParameter(animator, "p0");
        Function0<Unit> function0 = this.onCancelAction;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "p0");
        Function0<Unit> function0 = this.onEndAction;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        // Repeats are checked for a null animator only and trigger no action.
        Intrinsics.checkNotNullParameter(animator, "p0");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "p0");
        Function0<Unit> function0 = this.onStartAction;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
