/*
 * Runtime-visible marker annotation, usable only on other annotation classes.
 */
package lj

@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class a
