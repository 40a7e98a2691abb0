/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package de.miverix.android.common.rest;

public interface WebserviceBean {
}
