package pj

/**
 * Extends i_2 and adds nothing beyond its single method a.
 */
@SinceKotlin("1.3")
@f_2
interface h_2 : i_2
