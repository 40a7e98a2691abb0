/*
 * Declares an empty interface with no members.
 */
package th.co.velravo.rest.client.advertisement

interface callBack{}
