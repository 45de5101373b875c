/*
 * Throws the failure's exception if the Kotlin Result value is a failure, otherwise returns an
 * empty StringBuilder.
 */
package miviNia;

import kotlin.ResultKt;

public final class ResultBuilder {
    public static StringBuilder newBuilder(Object obj) {
        ResultKt.throwOnFailure(obj);
        return new StringBuilder();
    }
}
