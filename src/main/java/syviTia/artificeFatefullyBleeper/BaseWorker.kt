/*
 * Empty open base class that DistanceCalculator and ReadingSummer extend.
 */
package syviTia.artificeFatefullyBleeper

open class BaseWorker
