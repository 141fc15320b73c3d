package pj

/**
 * Extends SimpleEffect and adds nothing beyond its single method implies.
 */
@SinceKotlin("1.3")
@ExperimentalContracts
interface h_2 : SimpleEffect
