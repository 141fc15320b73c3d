package pj

/**
 * A marker subtype of Effect that adds no members of its own.
 */
@SinceKotlin("1.3")
@ExperimentalContracts
interface CallsInPlace : Effect
