/*
 * Empty open base class that the workers in this package extend.
 */
package alreLia

open class BaseWorker
