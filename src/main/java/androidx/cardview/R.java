package androidx.cardview;

public final class R {
    /**
     * Values are attribute resource ids. Their order fixes each attribute's index when styled
     * attributes are read.
     */
    public static final class styleable {
        public static final int[] CardView = {
            16843071,
            16843072,
            2130903183,
            2130903184,
            2130903185,
            2130903187,
            2130903188,
            2130903189,
            2130903299,
            2130903300,
            2130903302,
            2130903303,
            2130903305
        };
    }
}
