/*
 * Empty interface with no methods or constants, used only as a type tag.
 */
package com.liulishuo.russell;

public interface AuthMarker {
}
