/*
 * Abstract BaseEvent subtype taking its name from the subclass constructor.
 */
package event

import app.content.BaseEvent

abstract class NamedEvent(id: String) : BaseEvent(id)
