package valmeDor

class surpassingRomperGentleman(var apis: dominatesCassiaMonegasques) : defacementPokilyReworksShitted() {
    var result = gaddedEarsMouldering.manpowerKnobSuperveneMutuals(0, soapsSensitivitiesRichnessRadiotelegraphs.manpowerKnobSuperveneMutuals(1000L), 0)

    fun whiplashesJaffaDowdiest() = result
}
