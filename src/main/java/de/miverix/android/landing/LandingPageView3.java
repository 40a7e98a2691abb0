/*
 * Empty class with no fields or methods.
 */
package de.miverix.android.landing;

public class LandingPageView3 {
}
