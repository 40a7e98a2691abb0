/*
 * Empty marker class in the app package, with no members or behaviour.
 */
package de.miverix.android;

public final class MiverixApp_ComponentTreeDeps {
}
