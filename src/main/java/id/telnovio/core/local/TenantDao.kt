/*
 * Room queries on the cached tenants table. Both reads sort by name: one returns a single
 * snapshot, the other a Flow that emits again whenever the table changes.
 */
package id.telnovio.core.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface TenantDao {
    @Query("DELETE FROM tenants")
    suspend fun clearAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(tenants: List<TenantEntity>)

    @Query("SELECT * FROM tenants ORDER BY name")
    suspend fun getTenants(): List<TenantEntity>

    @Query("SELECT * FROM tenants ORDER BY name")
    fun observeTenants(): Flow<List<TenantEntity>>
}
