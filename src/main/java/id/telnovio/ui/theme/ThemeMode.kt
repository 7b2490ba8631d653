package id.telnovio.ui.theme

/**
 * Pilihan tema: ikuti sistem, selalu terang, atau selalu gelap.
 */
enum class ThemeMode { SYSTEM, LIGHT, DARK }
