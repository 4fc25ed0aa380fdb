/*
 * Lets an event target point back to the builder that attached it.
 */
package app.event

open abstract class EventSetHolder<T : EventSetHolder<T>> {
    lateinit var set: EventBuilder2<T>
}
