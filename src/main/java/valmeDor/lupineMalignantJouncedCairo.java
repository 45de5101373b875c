package valmeDor;

public final class lupineMalignantJouncedCairo {
    public static double manpowerKnobSuperveneMutuals(int value, double scale, double offset) {
        // offset multiplies the cosine, so value 0 returns offset itself.
        return Math.cos(value * scale) * offset;
    }
}
