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

    /** The permission explanation: an android.app.AlertDialog with the title and message, not yet shown. */
    public static Object h(Object activity, String title, String message) throws ReflectiveOperationException {
        ClassLoader loader = activity.getClass().getClassLoader();
        Class<?> builderClass = Class.forName("android.app.AlertDialog$Builder", true, loader);
        Object builder = builderClass.getConstructor(Class.forName("android.content.Context", false, loader)).newInstance(activity);
        builderClass.getMethod("setTitle", CharSequence.class).invoke(builder, title);
        builderClass.getMethod("setMessage", CharSequence.class).invoke(builder, message);
        return builderClass.getMethod("create").invoke(builder);
    }
}
