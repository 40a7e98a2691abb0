/*
 * Declares one method that takes a CallScenariosActivity, for implementing classes to act on.
 */
package th.co.velravo.rest.client.settings.callscenario.list;

public interface CallScenariosActivity_GeneratedInjector {
  void injectCallScenariosActivity(CallScenariosActivity callScenariosActivity);
}
