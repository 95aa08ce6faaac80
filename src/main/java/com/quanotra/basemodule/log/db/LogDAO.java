/*
 * Room data-access interface for logs; it declares no query methods.
 */
package com.quanotra.basemodule.log.db;

import androidx.room.Dao;

@Dao
public interface LogDAO {
}
