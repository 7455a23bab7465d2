/*
 * Inflates the launcher layout into a binding and then drives its progress bar with a looping
 * animation. inflate must run before startProgressAnimation, because it sets binding, which the
 * animation reads.
 */
package app.startup;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.databinding.ActivityLauncherBinding;
import com.cshzm.browser.R;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import kotlin.jvm.internal.Intrinsics;

public final class LauncherView {
    public ActivityLauncherBinding binding;

    public ObjectAnimator animator;

    public final ConstraintLayout inflate(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        View view = LayoutInflater.from(context).inflate(R.layout.activity_launcher, null, false);
        // id tracks which view is being looked up, so the exception below names the first required
        // child not found.
        int id = R.id.progress_bar;
        QMUIProgressBar progressBar = (QMUIProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
        if (progressBar != null) {
            id = R.id.splash_ad_container;
            FrameLayout splashAdContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.splash_ad_container);
            if (splashAdContainer != null) {
                // Assumes the layout's root is a ConstraintLayout; any other root type would throw
                // ClassCastException here.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                this.binding = new ActivityLauncherBinding(constraintLayout, progressBar, splashAdContainer);
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                return constraintLayout;
            }
        }
        // Reached only when a child is absent: id is progress_bar if that lookup failed, else
        // splash_ad_container.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Expects inflate to have run first; if binding is still null, this path throws.
     */
    public final void startProgressAnimation() {
        ActivityLauncherBinding activityLauncherBinding = this.binding;
        if (activityLauncherBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Animates progress from 0 to 100 over 10 seconds, jumping back to 0 and repeating without
        // end.
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(activityLauncherBinding.progressBar, "progress", new int[]{0, 100});
        progressAnimator.setDuration(10000L);
        progressAnimator.setRepeatMode(ValueAnimator.RESTART);
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.start();
        // Kept in animator, the only handle here for stopping an animation that never ends by
        // itself; calling this again starts another without stopping the first.
        this.animator = progressAnimator;
    }
}
