package app.pray.god.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lanberia.library_weather.wnl.module.pray.god.PrayGodInviteFragment;

/**
 * EN: Listener for {@code InviteHideAnimListener} interactions.
 * ZH: {@code InviteHideAnimListener} 的交互监听实现。
 */
public class InviteHideAnimListener extends AnimatorListenerAdapter {
    /** EN: Owning fragment instance. ZH: 所属 Fragment 实例。 */
    public final PrayGodInviteFragment fragment;

    /**
     * EN: Creates the listener and binds it to the owner.
     * ZH: 创建监听器并绑定到所属对象。
     * @param fragment EN: Owning {@code PrayGodInviteFragment} instance.
     *                 ZH: 所属的 {@code PrayGodInviteFragment} 实例。
     */
    public InviteHideAnimListener(PrayGodInviteFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * EN: Called when the animation ends and hides the hand animation view.
     * ZH: 动画结束后隐藏手势动画视图。
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Each tap adds a new listener, so this one goes once it has run.
        animation.removeListener(this);
        fragment.handAnimation.setVisibility(View.GONE);
    }
}
