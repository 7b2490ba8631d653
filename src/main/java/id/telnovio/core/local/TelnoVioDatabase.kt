/*
 * Room database at schema version 1, with tenants as its only entity table, exposing both DAOs.
 */
package id.telnovio.core.local

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [TenantEntity::class], version = 1, exportSchema = false)
abstract class TelnoVioDatabase : RoomDatabase() {
    abstract fun tenantDao(): TenantDao
    abstract fun announcementDao(): AnnouncementDao
}
