/*
 * Exposes E and PI as compile-time Double constants taken from java.lang.Math, placed in the
 * multifile facade class MathKt.
 */
@file:JvmMultifileClass
@file:JvmName("MathKt")

package gk

@SinceKotlin("1.2")
const val E: Double = Math.E

@SinceKotlin("1.2")
const val PI: Double = Math.PI
