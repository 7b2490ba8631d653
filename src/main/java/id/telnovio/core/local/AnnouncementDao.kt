package id.telnovio.core.local

import androidx.room.Dao

/** Announcements are not cached yet; the DAO is provided for the database's callers. */
@Dao
interface AnnouncementDao
