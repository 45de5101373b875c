package melleVio

open class lupineMalignantJouncedCairo
