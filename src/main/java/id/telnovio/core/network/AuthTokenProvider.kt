/*
 * A singleton holder of the current access token, shared by the interceptor and by collectors of
 * the accessToken StateFlow.
 */
package id.telnovio.core.network

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class AuthTokenProvider @Inject constructor() {
    private val mutex = Mutex()
    private val _accessToken = MutableStateFlow<String?>(null)
    val accessToken: StateFlow<String?> = _accessToken.asStateFlow()

    /**
     * Writes are serialized through the mutex.
     */
    suspend fun setAccessToken(token: String?) = mutex.withLock {
        _accessToken.value = token
    }

    /**
     * This is a non-suspending read of the latest value; it skips the mutex.
     */
    fun getAccessTokenSync(): String? = _accessToken.value
}
