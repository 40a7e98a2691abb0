/*
 * Marker annotation with no members; it declares no retention policy, so it defaults to CLASS
 * retention.
 */
package de.miverix.annotationprocessing.annotations;

public @interface AuthenticatedRestClient {
}
