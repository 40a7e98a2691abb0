package th.co.velravo.rest.client.utils
