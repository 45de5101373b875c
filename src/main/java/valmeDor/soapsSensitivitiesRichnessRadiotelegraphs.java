package valmeDor;

import java.util.Random;

public final class soapsSensitivitiesRichnessRadiotelegraphs {
    public static int manpowerKnobSuperveneMutuals(long seed) {
        // The same seed always gives the same int, because each call builds a new Random.
        return new Random(seed).nextInt();
    }
}
