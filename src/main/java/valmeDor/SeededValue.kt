/*
 * Computes result once at construction; answer() returns it as it stands.
 */
package valmeDor

class SeededValue(var apis: Repository) : DependencyGraph() {
    var result = Arithmetic.combine(0, SeededRandom.nextSeededInt(1000L), 0)

    fun answer() = result
}
