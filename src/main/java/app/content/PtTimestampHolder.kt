/*
 * Value holder carrying the ptTimestampUsec string as a read-only property.
 */
package app.content

class PtTimestampHolder(val ptTimestampUsec: String)
