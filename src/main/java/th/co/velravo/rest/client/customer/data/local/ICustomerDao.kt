/*
 * Empty interface declaring no members or queries at all.
 */
package th.co.velravo.rest.client.customer.data.local

interface ICustomerDao
