/*
 * Marker annotation on type usages, kept in compiled output, with no parameters.
 */
package qk

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.TYPE)
annotation class RawValue
