/*
 * Abstract NamedEvent subtype that finish events such as FinishAnswerEvent extend.
 */
package event

abstract class FinishEvent(id: String) : NamedEvent(id)
