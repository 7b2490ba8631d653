package id.telnovio.mobile.presentation

/** The error's own message, or a plain Indonesian fallback when it has none. */
fun Throwable.toUserMessage(): String =
    message?.takeIf { it.isNotBlank() } ?: "Terjadi kesalahan. Silakan coba lagi."
