/*
 * Runtime-visible marker annotation that can annotate only annotation classes.
 */
package lj

@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class b
