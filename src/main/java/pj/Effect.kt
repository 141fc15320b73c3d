package pj

/**
 * Root of this package's interfaces; a_2, b_2 and i_2 extend it. Callers must opt in to f_2.
 */
@SinceKotlin("1.3")
@f_2
interface e_2
