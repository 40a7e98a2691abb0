/*
 * Declares an empty class with no members that is visible only within this module.
 */
package th.co.velravo.rest.model

internal class ExternalSyntheticBackport0
