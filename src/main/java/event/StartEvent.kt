/*
 * Abstract NamedEvent subtype extended by the start events that wrap an Outcome.
 */
package event

abstract class StartEvent(id: String) : NamedEvent(id)
