package androidx.navigation.common;

public final class R {
    /**
     * Each array lists attribute resource ids. Array order fixes the index used to read each
     * attribute.
     */
    public static final class styleable {
        public static final int[] NavAction = {
            16842960,
            2130903355,
            2130903408,
            2130903418,
            2130903568,
            2130903803,
            2130903804,
            2130903805,
            2130903806
        };
    
        public static final int[] NavArgument = {
            16842755,
            16843245,
            2130903099,
            2130903759
        };
    
        public static final int[] NavDeepLink = {
            16844014,
            2130903043,
            2130903705,
            2130904103
        };
    
        public static final int[] NavGraphNavigator = {
            2130903922
        };
    
        public static final int[] Navigator = {
            16842753,
            16842960
        };
    }
}
