/*
 * Declares an empty open class that DistanceCalculator extends.
 */
package fentaZa

open class BaseWorker
