/*
 * Declares one method that takes a CallScenariosFragment, for implementing classes to act on.
 */
package th.co.velravo.rest.client.settings.callscenario.list;

public interface CallScenariosFragment_GeneratedInjector {
  void injectCallScenariosFragment(CallScenariosFragment callScenariosFragment);
}
