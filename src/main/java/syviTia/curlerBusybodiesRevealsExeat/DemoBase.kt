/*
 * Declares an empty open class that Measurer and ScoreCalculator extend.
 */
package syviTia.curlerBusybodiesRevealsExeat

open class DemoBase
