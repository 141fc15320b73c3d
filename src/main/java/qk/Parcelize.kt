/*
 * Marker annotation for classes, kept in compiled output but not visible to reflection.
 */
package qk

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class Parcelize
