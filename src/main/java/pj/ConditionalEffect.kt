package pj

/**
 * Subtype of e_2, and the result type of i_2.a.
 */
@SinceKotlin("1.3")
@f_2
interface b_2 : e_2
