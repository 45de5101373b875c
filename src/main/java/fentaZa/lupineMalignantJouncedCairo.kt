package fentaZa

open class lupineMalignantJouncedCairo
