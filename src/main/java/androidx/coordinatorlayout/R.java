package androidx.coordinatorlayout;

public final class R {
    /**
     * Values are attribute resource ids. Their order fixes each attribute's index when styled
     * attributes are read.
     */
    public static final class styleable {
        public static final int[] CoordinatorLayout = {
            2130903563,
            2130903935
        };
    
        public static final int[] CoordinatorLayout_Layout = {
            16842931,
            2130903573,
            2130903574,
            2130903575,
            2130903624,
            2130903634,
            2130903635
        };
    }
}
