/*
 * Declares the method an injection component implements to fill a CallScenarioAddEditFragment's
 * dependencies.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit;

public interface CallScenarioAddEditFragment_GeneratedInjector {
  void injectCallScenarioAddEditFragment(
      CallScenarioAddEditFragment callScenarioAddEditFragment);
}
