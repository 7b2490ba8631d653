/*
 * Keeps app settings (tenant slug, API base URL, theme, language and push toggles by category) in
 * one Preferences DataStore. Each setting is read as a Flow that emits the current value and then
 * each change. Setters are suspend functions, and each runs a single DataStore edit. Push toggles
 * have no fixed accessors: callers pass one of the public companion keys to the two generic
 * notification methods.
 */
package id.telnovio.core.local

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The app's Preferences DataStore, one per process. */
private val Context.dataStore by preferencesDataStore(name = "telnovio_preferences")

/**
 * Hilt injects the application context, so the store's lifetime is not tied to any Activity.
 */
@Singleton
class UserPreferences @Inject constructor(
    @ApplicationContext private val context: Context
) {
    // DataStore matches keys by their name string, so renaming a string here points the key at a
    // different stored value.
    private object Keys {
        val TENANT_SLUG = stringPreferencesKey("tenant_slug")
        val API_BASE_URL = stringPreferencesKey("api_base_url")
        val THEME_MODE = stringPreferencesKey("theme_mode")
        val LANGUAGE = stringPreferencesKey("language")
        val PUSH_ANNOUNCEMENTS = booleanPreferencesKey("push_announcements")
        val PUSH_EVENTS = booleanPreferencesKey("push_events")
        val PUSH_PAYMENTS = booleanPreferencesKey("push_payments")
        val PUSH_ALERTS = booleanPreferencesKey("push_alerts")
        val PUSH_PACKAGES = booleanPreferencesKey("push_packages")
        val PUSH_VISITORS = booleanPreferencesKey("push_visitors")
    }

    // Each flow emits null until a value is stored, and again after it is removed.
    val tenantSlug: Flow<String?> = context.dataStore.data.map { it[Keys.TENANT_SLUG] }
    val apiBaseUrl: Flow<String?> = context.dataStore.data.map { it[Keys.API_BASE_URL] }
    val themeMode: Flow<String?> = context.dataStore.data.map { it[Keys.THEME_MODE] }
    val language: Flow<String?> = context.dataStore.data.map { it[Keys.LANGUAGE] }

    // A null or blank slug clears the stored value
    suspend fun setTenantSlug(slug: String?) {
        // edit applies the lambda to a mutable copy and commits it in one step; for example,
        // setTenantSlug("  ") removes the key, so tenantSlug emits null.
        context.dataStore.edit { prefs ->
            if (slug.isNullOrBlank()) {
                prefs.remove(Keys.TENANT_SLUG)
            } else {
                prefs[Keys.TENANT_SLUG] = slug
            }
        }
    }

    // A null or blank URL clears the stored value
    suspend fun setApiBaseUrl(url: String?) {
        context.dataStore.edit { prefs ->
            if (url.isNullOrBlank()) {
                prefs.remove(Keys.API_BASE_URL)
            } else {
                prefs[Keys.API_BASE_URL] = url
            }
        }
    }

    // Unlike the two setters above, any string is stored as given, including an empty one.
    suspend fun setThemeMode(mode: String) {
        context.dataStore.edit { prefs ->
            prefs[Keys.THEME_MODE] = mode
        }
    }

    suspend fun setLanguage(language: String) {
        context.dataStore.edit { prefs ->
            prefs[Keys.LANGUAGE] = language
        }
    }

    // Accepts any Boolean key, such as PUSH_EVENTS from the companion object.
    suspend fun setNotificationPreference(key: Preferences.Key<Boolean>, enabled: Boolean) {
        context.dataStore.edit { prefs ->
            prefs[key] = enabled
        }
    }

    // An absent key yields the default, so toggles start as on: with nothing stored, PUSH_EVENTS
    // emits true, and after setNotificationPreference(PUSH_EVENTS, false) it emits false.
    fun notificationPreference(key: Preferences.Key<Boolean>, default: Boolean = true): Flow<Boolean> {
        return context.dataStore.data.map { it[key] ?: default }
    }

    // Public keys that callers pass to setNotificationPreference and notificationPreference.
    companion object {
        val PUSH_ANNOUNCEMENTS = booleanPreferencesKey("push_announcements")
        val PUSH_EVENTS = booleanPreferencesKey("push_events")
        val PUSH_PAYMENTS = booleanPreferencesKey("push_payments")
        val PUSH_ALERTS = booleanPreferencesKey("push_alerts")
        val PUSH_PACKAGES = booleanPreferencesKey("push_packages")
        val PUSH_VISITORS = booleanPreferencesKey("push_visitors")
    }
}
