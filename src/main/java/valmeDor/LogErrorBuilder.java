/*
 * Logs the message and exception at the given level, also prints the stack trace to standard
 * error, then returns a new builder that starts with s1.
 */
package valmeDor;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class LogErrorBuilder {
    public static StringBuilder logAndBuild(Logger logger, Level level, String s, Exception exception, String s1) {
        logger.log(level, s, exception);
        exception.printStackTrace();
        return new StringBuilder().append(s1);
    }
}
