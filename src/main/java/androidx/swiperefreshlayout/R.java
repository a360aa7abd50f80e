package androidx.swiperefreshlayout;

public final class R {
    /**
     * A single attribute id, so it is read at index 0.
     */
    public static final class styleable {
        public static final int[] SwipeRefreshLayout = {
            2130903954
        };
    }
}
