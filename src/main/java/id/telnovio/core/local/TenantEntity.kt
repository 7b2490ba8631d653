package id.telnovio.core.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached community, so the list still shows when the network fails. */
@Entity(tableName = "tenants")
data class TenantEntity(
    @PrimaryKey val id: String,
    val slug: String,
    val name: String,
    val type: String?,
    val city: String?,
    val province: String?,
    val location: String?,
    val communityTypeLabel: String?,
    val logoUrl: String?,
    val primaryColor: String?,
    val accentColor: String?,
)
