/*
 * Declares an empty open class, which DistanceMeasurer extends.
 */
package syviTia

open class BaseWorker
