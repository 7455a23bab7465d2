package kotlin.jvm.internal;

import androidx.fragment.app.Fragment;

/** The app's dimension helpers. */
public final class k_2 {
    private k_2() {
    }

    /** dp to px for the fragment's display. */
    public static int k(Fragment fragment, int dp) {
        return Math.round(dp * fragment.getResources().getDisplayMetrics().density);
    }
}
