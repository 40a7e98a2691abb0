/*
 * Declares the single hook that injects members into an InfoDocumentActivity.
 */
package th.co.velravo.rest.client.settings.infodoc;

public interface InfoDocumentActivity_GeneratedInjector {
  void injectInfoDocumentActivity(InfoDocumentActivity infoDocumentActivity);
}
