/*
 * Packs one of several deferred calls and its arguments into a Runnable. The constructors only
 * store the four fields. run then switches on action, casts target and argument to what that
 * branch needs and makes a single call, so nothing is checked until run executes.
 */
package androidx.profileinstaller;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.widget.TextView;
import androidx.core.view.ViewKt;

import com.mivovex.android.rocketbrowser.databinding.ItemSearchHistorySectionBinding;
import com.mivovex.android.rocketbrowser.ui.search.adapter.SearchHistorySectionAdapter;
import com.mivovex.android.rocketbrowser.views.FlexBoxMaxLinesLayout;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.concurrent.CopyOnWriteArraySet;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable whose action picks one of five calls. value is an int argument, and target and argument
 * are objects cast to the types that action expects. A wrong type fails with ClassCastException
 * only when run.
 */
public final class ValueCallbackRunnable implements Runnable {
    // action selects the call; value, target and argument are its arguments
    public final int action;
    public final int value;

    public final Object target;

    public final Object argument;

    /**
     * Takes the int before the second object, while the constructor below takes both objects
     * first, so callers must order arguments to match the signature they pick.
     */
    public ValueCallbackRunnable(Object target, int value, Object argument, int action) {
        this.action = action;
        this.target = target;
        this.argument = argument;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 to 3 have their own cases; 4 and any other value, including negatives, reach the
        // default branch.
        switch (action) {
            case 0:
                DeviceProfileWriter.a((DeviceProfileWriter) target, value, argument);
                return;
            case 1:
                FlexBoxMaxLinesLayout flexBoxMaxLinesLayout = (FlexBoxMaxLinesLayout) target;
                SearchHistorySectionAdapter.SearchHistorySectionViewHolder searchHistorySectionViewHolder = (SearchHistorySectionAdapter.SearchHistorySectionViewHolder) argument;
                int defaultValue = SearchHistorySectionAdapter.SearchHistorySectionViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(flexBoxMaxLinesLayout, "$layoutManager");
                Intrinsics.checkNotNullParameter(searchHistorySectionViewHolder, "this$0");
                int maxVisibleLines = flexBoxMaxLinesLayout.getMaxVisibleLines();
                boolean selected = true;
                ItemSearchHistorySectionBinding itemSearchHistorySectionBinding = searchHistorySectionViewHolder.binding;
                // A maxVisibleLines of exactly 20 takes this branch, where the toggle shows only
                // when the layout holds two or more flex lines, so a single line hides it.
                if (maxVisibleLines == 20) {
                    int size = flexBoxMaxLinesLayout.getFlexLinesInternal().size();
                    TextView textView = itemSearchHistorySectionBinding.btnToggle;
                    Intrinsics.checkNotNullExpressionValue(textView, "btnToggle");
                    ViewKt.setVisible(textView, size >= 2);
                } else {
                    int visibleItemCount = flexBoxMaxLinesLayout.getVisibleItemCount();
                    TextView textView2 = itemSearchHistorySectionBinding.btnToggle;
                    Intrinsics.checkNotNullExpressionValue(textView2, "btnToggle");
                    // Here the toggle shows only while fewer items are visible than value: with
                    // value 8, five visible items show it and eight hide it.
                    ViewKt.setVisible(textView2, visibleItemCount < value);
                }
                TextView textView3 = itemSearchHistorySectionBinding.btnToggle;
                // Selection state and label follow the same test as the visibility choice, so all
                // three agree with maxVisibleLines.
                if (maxVisibleLines != 20) {
                    selected = false;
                }
                textView3.setSelected(selected);
                TextView textView4 = itemSearchHistorySectionBinding.btnToggle;
                if (textView4 instanceof TextView) {
                    textView4.setText(maxVisibleLines == 20 ? "收起" : "展开");
                    return;
                }
                return;
            case 2:
                DrmSessionEventListener.EventDispatcher.f((DrmSessionEventListener.EventDispatcher) target,
                        (DrmSessionEventListener) argument, value);
                return;
            case 3:
                ListenerSet.a((CopyOnWriteArraySet) target, value, (ListenerSet.Event) argument);
                return;
            default:
                Function0 function0 = (Function0) target;
                Function1 argAction = (Function1) argument;
                // Both null checks run before value is read, so a null callback throws even when
                // it would not have been invoked.
                Intrinsics.checkNotNullParameter(function0, "$onReward");
                Intrinsics.checkNotNullParameter(argAction, "$onInvalid");
                // Only a value of exactly 200 calls onReward with no argument; any other value,
                // say 404, is boxed and passed to onInvalid, so exactly one of the two runs.
                if (value == 200) {
                    function0.invoke();
                    return;
                } else {
                    argAction.invoke(Integer.valueOf(value));
                    return;
                }
        }
    }

    /**
     * Same fields as the first constructor, but with both objects first and value third.
     */
    public ValueCallbackRunnable(Object target, Object argument, int value, int action) {
        this.action = action;
        this.target = target;
        this.argument = argument;
        this.value = value;
    }

    /**
     * Fixes action at 4, which run handles in its default branch, with target holding onReward and
     * argument holding onInvalid.
     */
    public ValueCallbackRunnable(int value, Function0 onReward, Function1 onInvalid) {
        this.action = 4;
        this.value = value;
        this.target = onReward;
        this.argument = onInvalid;
    }
}
