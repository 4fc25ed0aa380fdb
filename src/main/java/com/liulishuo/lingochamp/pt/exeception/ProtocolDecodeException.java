/*
 * A final checked exception type with no members beyond those inherited from Exception.
 */
package com.liulishuo.lingochamp.pt.exeception;

public final class ProtocolDecodeException extends Exception
{
}
