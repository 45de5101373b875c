package lanbeRex

open class lupineMalignantJouncedCairo
