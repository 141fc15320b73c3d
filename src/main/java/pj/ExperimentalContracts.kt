package pj

import kotlin.annotation.AnnotationRetention

/**
 * Opt-in marker for the declarations of this package.
 */
@RequiresOptIn
@SinceKotlin("1.3")
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalContracts
