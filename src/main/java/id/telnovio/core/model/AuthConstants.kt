/*
 * Holds two fixed sign-in callback targets for mobile: a web URL and an app deep link.
 */
package id.telnovio.core.model

object AuthConstants {
    const val MOBILE_CALLBACK_URL = "https://app.sample-host.example/mobile/auth/callback"
    const val MOBILE_DEEP_LINK_URL = "sampleapp://auth/callback"
}
