/*
 * Turns auth redirect strings into a token/error pair, copies tenants between the domain model and
 * the local entity, and funnels failures from network calls into ApiException subtypes.
 * safeApiCall wraps a suspending call and converts what it throws, while mapException classifies
 * an exception that has already been caught. The two error paths differ on HTTP errors:
 * safeApiCall prefers a non-blank error body as the message, and mapException always uses the
 * status message. Tenant theme colors are stored as two flat entity columns and rebuilt into a
 * theme only when at least one is present.
 */
package id.telnovio.core.repository

import android.net.Uri
import id.telnovio.core.local.TenantEntity
import id.telnovio.core.model.Tenant
import id.telnovio.core.model.TenantTheme
import id.telnovio.core.network.ApiException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

// ── Auth redirect parsing ────────────────────────────────────────

/**
 * Extracts the `token` and `error` query parameters from an auth redirect location.
 * Custom-scheme and intent URIs are rewritten to an https base so they can be parsed.
 */
fun parseAuthRedirect(location: String): Pair<String?, String?> {
    val beforeIntent = location.substringBefore("#Intent")
    val normalized = when {
        beforeIntent.startsWith("intent://") -> beforeIntent.replaceFirst("intent://", "https://callback.example/")
        // Any other input, such as a plain https link, is parsed as given.
        beforeIntent.startsWith("telnovio://") -> beforeIntent.replaceFirst("telnovio://", "https://callback.example/")
        else -> beforeIntent
    }
    val uri = Uri.parse(normalized)
    // Each value is null when its parameter is absent, so a redirect carrying only an error yields
    // (null, error).
    return uri.getQueryParameter("token") to uri.getQueryParameter("error")
}

// ── Shared mapping functions ─────────────────────────────────────

internal fun Tenant.toEntity(): TenantEntity = TenantEntity(
    id = id,
    slug = slug,
    name = name,
    type = type,
    city = city,
    province = province,
    location = location,
    communityTypeLabel = communityTypeLabel,
    logoUrl = logoUrl,
    primaryColor = communityPrimaryColor,
    accentColor = communityAccentColor,
)

/**
 * The reverse of toEntity, which writes communityPrimaryColor and communityAccentColor into the
 * two color columns read below.
 */
internal fun TenantEntity.toModel(): Tenant = Tenant(
    id = id,
    slug = slug,
    name = name,
    type = type,
    city = city,
    province = province,
    location = location,
    communityTypeLabel = communityTypeLabel,
    logoUrl = logoUrl,
    theme = if (primaryColor != null || accentColor != null) {
        // A row with only an accent color still gets a theme, with a null primary color; the theme
        // is null only when both columns are null.
        TenantTheme(
            primaryColor = primaryColor,
            accentColor = accentColor,
        )
    } else null,
)

// ── Error mapping ────────────────────────────────────────────────

internal fun mapException(e: Exception): Exception = when (e) {
    is ApiException -> e
    is CancellationException -> e
    is HttpException -> if (e.code() == 401) {
        // Any 401 becomes Unauthorized, and the response is not read.
        ApiException.Unauthorized()
    } else {
        // The message is the HTTP status text, not the response body.
        ApiException.ServerError(e.code(), e.message())
    }
    is IOException -> ApiException.NetworkError(e)
    else -> ApiException.NetworkError(e)
}

/**
 * Catch order matters: HttpException is matched first, and CancellationException must be rethrown
 * before the final Exception clause, which would otherwise report a coroutine cancellation as a
 * NetworkError.
 */
suspend fun <T> safeApiCall(block: suspend () -> T): T = try {
    block()
} catch (e: HttpException) {
    // A body that is missing or blank becomes null, so a 500 with an empty body gives
    // ServerError(500, e.message()).
    val body = e.response()?.errorBody()?.string()?.takeIf { it.isNotBlank() }
    when (e.code()) {
        401 -> throw ApiException.Unauthorized()
        else -> throw ApiException.ServerError(e.code(), body ?: e.message())
    }
} catch (e: IOException) {
    throw ApiException.NetworkError(e)
} catch (e: ApiException) {
    // Already-mapped errors pass through unchanged instead of being wrapped again.
    throw e
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    // Any other failure, such as a parsing error, is reported as a NetworkError that wraps the
    // cause.
    throw ApiException.NetworkError(e)
}
