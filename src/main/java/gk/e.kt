/*
 * Declares four public inline functions, two over pairs of UInt and two over pairs of ULong. Each
 * passes both arguments unchanged to a function in nj and returns its result. They are marked as
 * available since Kotlin 1.5 and as formerly experimental under unsigned types.
 */
@file:JvmName("e")

package gk

import kotlin.ExperimentalUnsignedTypes
import kotlin.SinceKotlin
import kotlin.WasExperimental

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
@uj.f
public inline fun a(a: UInt, b: UInt): UInt =
        nj.b(a, b)

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
@uj.f
public inline fun c(a: UInt, b: UInt): UInt =
        nj.n(a, b)

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
@uj.f
public inline fun b(a: ULong, b: ULong): ULong =
        nj.j(a, b)


@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
@uj.f
public inline fun d(a: ULong, b: ULong): ULong =
        nj.v(a, b)
