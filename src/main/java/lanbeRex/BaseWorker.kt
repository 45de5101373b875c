/*
 * Declares an empty open base class, which DistanceCalculator extends.
 */
package lanbeRex

open class BaseWorker
