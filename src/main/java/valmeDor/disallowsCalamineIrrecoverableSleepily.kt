package valmeDor

/**
 * Formats [format] with the first [count] elements of [args].
 */
object disallowsCalamineIrrecoverableSleepily { fun manpowerKnobSuperveneMutuals(
    args: Array<out Any?>,
    count: Int,
    format: String,
    expressionText: String
) = String.format(format, *args.copyOf(count)) }
