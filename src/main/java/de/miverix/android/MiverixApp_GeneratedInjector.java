/*
 * Declares the single method a component implements to inject MiverixApp.
 */
package de.miverix.android;

public interface MiverixApp_GeneratedInjector {
  void injectMiverixApp(MiverixApp miverixApp);
}
