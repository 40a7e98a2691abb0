/*
 * Lists the three kinds of change that showCRUDStatus turns into a message.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit.model

enum class CRUDStatus {
    CREATE, UPDATE, DELETE
}
