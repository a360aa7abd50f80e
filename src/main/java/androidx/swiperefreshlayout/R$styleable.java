package androidx.swiperefreshlayout;

/**
 * A single attribute id, so it is read at index 0.
 */
public abstract class R$styleable {
    public static final int[] SwipeRefreshLayout = {
        2130903954
    };
}
