/*
 * Holds the launcher screen's root, its progress bar, and the frame that shows the splash ad.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIProgressBar;

/** View binding of activity_launcher. */
public final class ActivityLauncherBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final QMUIProgressBar progressBar;

    public final FrameLayout splashAdContainer;

    /**
     * Stores the three views as passed. This class has no inflate method, so the caller must
     * inflate the views and find them itself.
     */
    public ActivityLauncherBinding(ConstraintLayout rootView, QMUIProgressBar progressBar, FrameLayout splashAdContainer) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.splashAdContainer = splashAdContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
