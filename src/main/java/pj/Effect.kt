package pj

/**
 * Root of this package's interfaces; CallsInPlace, ConditionalEffect and SimpleEffect extend it. Callers must opt in to ExperimentalContracts.
 */
@SinceKotlin("1.3")
@ExperimentalContracts
interface Effect
