/*
 * Declares the one injection method that supplies a MainActivity's dependencies.
 */
package de.miverix.android.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
