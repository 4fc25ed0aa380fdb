/*
 * A Room DAO interface with no methods, giving the database nothing to query.
 */
package app.videocourse.dao;

import androidx.room.Dao;

@Dao
public interface EmptyDao {
}
