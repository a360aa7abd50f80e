package androidx.recyclerview;

public final class R {
    /**
     * Values are attribute resource ids. Their order fixes each attribute's index when styled
     * attributes are read.
     */
    public static final class styleable {
        public static final int[] RecyclerView = {
            16842948,
            16842987,
            16842993,
            2130903439,
            2130903440,
            2130903441,
            2130903442,
            2130903443,
            2130903572,
            2130903848,
            2130903909,
            2130903920
        };
    }
}
