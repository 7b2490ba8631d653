/*
 * Holds the tenants decoded from a response's data key; a missing key yields an empty list.
 */
package id.telnovio.core.model

import kotlinx.serialization.Serializable

@Serializable
data class TenantListResponse(
    val data: List<Tenant> = emptyList()
)
