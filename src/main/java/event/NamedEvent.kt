package event

import app.content.PTCacheStore

/**
 * Common base for start and finish events; the id passes through unchanged.
 */
abstract class NamedEvent(id: String) : PTCacheStore(id)
