/*
 * Packs one deferred call and up to three arguments into a Runnable. The constructor stores them
 * untouched; run switches on action, casts first, second and third to the types that branch
 * expects, and makes one call. Branches 0 to 5 forward to static helpers, 6 to 8 run ad callbacks,
 * and the remaining ones report a call's outcome to a CallCallback.
 */
package androidx.room;

import ad.AdManager;

import kotlin.jvm.functions.Function2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import adview.AdData;
import adview.AdItem;
import adview.AdRenderer;
import adview.AdViewHolder;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import net.CallCallback;
import net.CallHolder;
import net.HttpCall;
import net.HttpResponse;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable whose action picks one call. first, second and third are its three arguments, cast to
 * what that action expects. A wrong type fails only when run.
 */
public final class CallbackRunnable implements Runnable {
    // action selects the call; first, second and third are its arguments
    public final int action;

    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * Argument order is action first, then the three objects in the order the chosen branch casts
     * them.
     */
    public CallbackRunnable(int action, Object first, Object second, Object third) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any action outside 0 to 9, negatives included, lands in the default branch.
        switch (action) {
            case 0:
                QueryInterceptorDatabase.d((QueryInterceptorDatabase) first, (String) second, (Object[]) third);
                return;
            case 1:
                QueryInterceptorDatabase.f((QueryInterceptorDatabase) first, (String) second, (List) third);
                return;
            case 2:
                AudioRendererEventListener.EventDispatcher.e((AudioRendererEventListener.EventDispatcher) first,
                        (Format) second, (DecoderReuseEvaluation) third);
                return;
            case 3:
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) first,
                        (DrmSessionEventListener) second, (Exception) third);
                return;
            case 4:
                MediaSourceEventListener.EventDispatcher.d((MediaSourceEventListener.EventDispatcher) first,
                        (MediaSourceEventListener) second, (MediaLoadData) third);
                return;
            case 5:
                VideoRendererEventListener.EventDispatcher.i((VideoRendererEventListener.EventDispatcher) first,
                        (Format) second, (DecoderReuseEvaluation) third);
                return;
            case 6:
                Function2 feedAdShower = (Function2) first;
                Activity activity = (Activity) second;
                ViewGroup viewGroup = (ViewGroup) third;
                // The three null checks run before invoke, so a null argument throws instead of
                // reaching feedAdShower.
                Intrinsics.checkNotNullParameter(feedAdShower, "$showFeedAd");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(viewGroup, "$adContainer");
                feedAdShower.invoke(activity, viewGroup);
                return;
            case 7:
                AdManager adManager = (AdManager) first;
                AdData adData = (AdData) second;
                AdRenderer adRenderer = (AdRenderer) third;
                Intrinsics.checkNotNullParameter(adManager, "$renderCallback");
                Intrinsics.checkNotNullParameter(adData, "$ad");
                Intrinsics.checkNotNullParameter(adRenderer, "this$0");
                // Sizes are read when run executes; on a view not yet laid out, getWidth and
                // getHeight return 0, so onRendered would get 0 by 0.
                View view = adRenderer.view;
                adManager.onRendered(adData, view.getWidth(), view.getHeight());
                return;
            case 8:
                AdManager adManager2 = (AdManager) first;
                AdItem adItem = (AdItem) second;
                AdViewHolder adViewHolder = (AdViewHolder) third;
                // Same report as the previous branch but without null checks, so a null holder or
                // view fails with NullPointerException.
                adManager2.onRendered(adItem, adViewHolder.view.getWidth(), adViewHolder.view.getHeight());
                return;
            case 9:
                CallHolder callHolder = (CallHolder) first;
                CallCallback callCallback = (CallCallback) second;
                HttpResponse httpResponse = (HttpResponse) third;
                // callHolder.call must hold an HttpCall or this cast throws.
                HttpCall httpCall = (HttpCall) callHolder.call;
                // Cancellation is checked when run executes, not when the response arrived, so a
                // call canceled in between gets onFailure with an IOException reading Canceled and
                // the response is dropped.
                if (httpCall.delegate.isCanceled()) {
                    callCallback.onFailure(httpCall, new IOException("Canceled"));
                    return;
                } else {
                    callCallback.onResponse(httpCall, httpResponse);
                    return;
                }
            default:
                CallHolder callHolder2 = (CallHolder) first;
                // Reuses the callCallback variable declared in branch 9, since all cases of a Java
                // switch share one scope.
                callCallback = (CallCallback) second;
                Throwable th = (Throwable) third;
                // The throwable in third goes to onFailure unchanged, with the holder's call cast
                // to HttpCall as in branch 9.
                callCallback.onFailure((HttpCall) callHolder2.call, th);
                return;
        }
    }
}
