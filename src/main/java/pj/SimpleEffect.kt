package pj

@SinceKotlin("1.3")
@ExperimentalContracts
interface SimpleEffect : Effect {

    /**
     * Takes a Boolean and returns a ConditionalEffect. Callers must opt in to ExperimentalContracts.
     */
    @ExperimentalContracts
    fun implies(booleanExpression: Boolean): ConditionalEffect
}
