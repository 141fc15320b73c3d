package pj

/**
 * Subtype of Effect, and the result type of SimpleEffect.implies.
 */
@SinceKotlin("1.3")
@ExperimentalContracts
interface ConditionalEffect : Effect
