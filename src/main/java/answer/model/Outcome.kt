/*
 * Tags a value as a success or a failure. NoValue holds an Any.
 */
package answer.model

sealed class Outcome<out T>(val value: T) {
  class Success<T>(value: T) : Outcome<T>(value)
  object NoValue : Outcome<Any>(Any())
  class Failure<T>(value: T) : Outcome<T>(value)
}
