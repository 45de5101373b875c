/*
 * Declares an empty open base class, extended by DistanceSampler and DistanceSorter.
 */
package melleVio

open class BaseWorker
