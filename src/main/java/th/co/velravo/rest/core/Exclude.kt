/*
 * Runtime field annotation read by the Gson exclusion strategies; a bare @Exclude sets both flags
 * true.
 */
package th.co.velravo.rest.core

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Exclude(val deserialize: Boolean = true, val serialize: Boolean = true)
