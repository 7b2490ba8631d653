/*
 * Pairs the signed-in user with their tenant, which is null when there is none.
 */
package id.telnovio.core.repository

import id.telnovio.core.model.Tenant
import id.telnovio.core.model.UserProfile

data class SignInResult(
    val user: UserProfile,
    val tenant: Tenant?,
)
