package valmeDor;

import java.util.List;

public final class proditorsBenefactionsOsier {
    /**
     * Appends the list's current size, then s, to the same builder.
     */
    public static StringBuilder manpowerKnobSuperveneMutuals(List list, StringBuilder builder, String s) {
        builder.append(list.size());
        builder.append(s);
        return builder;
    }
}
