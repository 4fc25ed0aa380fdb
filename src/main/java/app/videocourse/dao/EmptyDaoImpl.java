/*
 * Implements the empty DAO; its static method lists no required auto-migration specs.
 */
package app.videocourse.dao;

import java.util.Collections;
import java.util.List;

public final class EmptyDaoImpl implements EmptyDao {

  public static List<Class<?>> getRequiredAutoMigrationSpecs() {
    return Collections.emptyList();
  }

}
