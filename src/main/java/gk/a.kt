package gk

import kotlin.math.ln
import kotlin.math.sqrt
import kotlin.math.ulp

/**
 * Math related constants.
 */
internal object a {
    /** Natural logarithm of 2 */
    @JvmField
    val b = ln(2.0)

    /** A tiny Double value that is comparable to `1.0 + tinyValue != 1.0` */
    @JvmField
    val c = 1.0.ulp

    /** Square root of [c] */
    @JvmField
    val d = sqrt(c)

    /**
     * Fourth root of c. With c = 2^-52, d = 2^-26 and e = 2^-13.
     */
    @JvmField
    val e = sqrt(d)

    /**
     * Reciprocals of d and e: f = 2^26 and g = 2^13.
     */
    @JvmField
    val f = 1.0 / d

    @JvmField
    val g = 1.0 / e
}
