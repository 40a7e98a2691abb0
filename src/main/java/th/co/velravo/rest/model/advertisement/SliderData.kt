/*
 * Holds a single mutable image URL string for one slider entry.
 */
package th.co.velravo.rest.model.advertisement

class SliderData(var imgUrl: String)
