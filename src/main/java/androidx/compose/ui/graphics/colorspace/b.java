package androidx.compose.ui.graphics.colorspace;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/** Merged small callbacks; a picks which one runs. */
public final class b implements HttpLoggingInterceptor.Logger {
    public final int a;

    public b(int kind) {
        this.a = kind;
    }

    /** Kind 0: OkHttp's log lines go to the app log. */
    @Override
    public final void log(String message) {
        Log.d("OkHttp", message);
    }
}
