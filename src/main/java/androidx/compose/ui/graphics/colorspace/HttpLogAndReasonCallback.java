package androidx.compose.ui.graphics.colorspace;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

import okhttp3.logging.HttpLoggingInterceptor;
import permission.ExplainReasonCallback;

/** Merged small callbacks; kind picks which one runs. */
public final class HttpLogAndReasonCallback implements HttpLoggingInterceptor.Logger, ExplainReasonCallback {
    public final int kind;

    public HttpLogAndReasonCallback(int kind) {
        this.kind = kind;
    }

    /** Kind 0: OkHttp's log lines go to the app log. */
    @Override
    public final void log(String message) {
        Log.d("OkHttp", message);
    }

    /** Kinds 12 and 13: the media or the storage permissions were refused. */
    @Override
    public final void onExplainReason(Activity activity, List<String> denied) {
        Toast.makeText(activity, kind == 12 ? "未获得媒体文件权限" : "未获得文件读写权限", Toast.LENGTH_SHORT).show();
    }
}
