/*
 * Appends the exception's localized message and then command to the caller's StringBuilder, which
 * the caller sees changed in place.
 */
package valmeDor

import kotlin.text.trimIndent

object ErrorReporter {
    fun report(e: Exception, stringBuilder: StringBuilder, command: String, signal: String){
        stringBuilder.append(e.localizedMessage)
        stringBuilder.append(command)
        val error = signal + stringBuilder.toString().trimIndent()

    }
}
