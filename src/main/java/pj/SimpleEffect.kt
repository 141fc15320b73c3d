package pj

@SinceKotlin("1.3")
@f_2
interface i_2 : e_2 {

    /**
     * Takes a Boolean and returns a b_2. Callers must opt in to f_2.
     */
    @f_2
    fun a(booleanExpression: Boolean): b_2
}
