package androidx.profileinstaller;

/**
 * Stand-in for profileinstaller's DeviceProfileWriter (off the class path): the body that
 * androidx.profileinstaller.ValueCallbackRunnable names; nothing runs it.
 */
public class DeviceProfileWriter {
    public static void a(DeviceProfileWriter writer, int code, Object data) {
    }
}
