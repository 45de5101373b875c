package valmeDor;

public final class luzonIslamizesImprobabilities {
    public static StringBuilder manpowerKnobSuperveneMutuals(String s) {
        // Returns a new builder holding s; a null s becomes "null".
        return new StringBuilder().append(s);
    }
}
