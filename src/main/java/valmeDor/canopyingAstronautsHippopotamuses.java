package valmeDor;

public final class canopyingAstronautsHippopotamuses {
    public static String manpowerKnobSuperveneMutuals(String s1, String s2) {
        // A null argument is concatenated as the text "null".
        return s1 + s2;
    }
}
