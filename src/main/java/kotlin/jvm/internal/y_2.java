package kotlin.jvm.internal;

/** A value captured by a lambda and set after it is made. */
public final class y_2 {
    public Object a;
}
