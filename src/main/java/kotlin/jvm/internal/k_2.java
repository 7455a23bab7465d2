package kotlin.jvm.internal;

/**
 * The app's small unit helpers. Robolectric, the host here, loads no kotlin.* class in its
 * Android sandbox, so these reach Android objects by reflection and name no Android type.
 */
public final class k_2 {
    private k_2() {
    }

    /** dp to px in the fragment's display. */
    public static int k(Object fragment, int dp) throws ReflectiveOperationException {
        Object resources = fragment.getClass().getMethod("getResources").invoke(fragment);
        Object metrics = resources.getClass().getMethod("getDisplayMetrics").invoke(resources);
        return Math.round(dp * metrics.getClass().getField("density").getFloat(metrics));
    }
}
