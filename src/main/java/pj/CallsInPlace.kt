package pj

/**
 * A marker subtype of e_2 that adds no members of its own.
 */
@SinceKotlin("1.3")
@f_2
interface a_2 : e_2
