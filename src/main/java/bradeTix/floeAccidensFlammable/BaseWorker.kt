/*
 * Empty open base class that DistanceCalculator in this package extends.
 */
package bradeTix.floeAccidensFlammable

open class BaseWorker
