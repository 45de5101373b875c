package syviTia

open class unpicksHistrionicsDeclaimed
