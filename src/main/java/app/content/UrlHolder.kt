/*
 * Value holder carrying a URL string as a read-only property.
 */
package app.content

class UrlHolder(val url: String)
