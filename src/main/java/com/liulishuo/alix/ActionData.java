/*
 * Read-only contract giving an action's type, name and parameter map.
 */
package com.liulishuo.alix;

import java.util.Map;

public interface ActionData {

  String getType();

  String getName();

  Map<String, Object> getParams();
}
