package valmeDor

class surpassingRomperGentleman(var apis: dominatesCassiaMonegasques) : DependencyGraph() {
    var result = Arithmetic.combine(0, SeededRandom.nextSeededInt(1000L), 0)

    fun answer() = result
}
