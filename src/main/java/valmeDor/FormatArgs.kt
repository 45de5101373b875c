package valmeDor

/**
 * Formats [format] with the first [count] elements of [args].
 */
fun formatArgs(
    args: Array<out Any?>,
    count: Int,
    format: String,
    expressionText: String
) = String.format(format, *args.copyOf(count))
