/*
 * Declares a single method that performs field injection into a given
 * CallScenarioFieldAddEditFragment.
 */
package th.co.velravo.rest.client.settings.callscenario.fields;

public interface CallScenarioFieldAddEditFragment_GeneratedInjector {
    void injectCallScenarioFieldAddEditFragment(
            CallScenarioFieldAddEditFragment callScenarioFieldAddEditFragment);
}
