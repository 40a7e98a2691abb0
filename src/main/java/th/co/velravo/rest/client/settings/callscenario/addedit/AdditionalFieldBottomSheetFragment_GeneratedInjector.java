/*
 * Declares a single method that injects dependencies into an AdditionalFieldBottomSheetFragment
 * instance.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit;

public interface AdditionalFieldBottomSheetFragment_GeneratedInjector {
  void injectAdditionalFieldBottomSheetFragment(
      AdditionalFieldBottomSheetFragment additionalFieldBottomSheetFragment);
}
