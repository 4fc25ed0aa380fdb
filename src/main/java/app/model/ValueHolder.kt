/*
 * Wraps a value that may be null and is read-only. Because T is declared out, it is covariant.
 */
package app.model

class ValueHolder<out T>(val value: T? = null)
