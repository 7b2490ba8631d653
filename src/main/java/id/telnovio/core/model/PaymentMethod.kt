/*
 * Enumerates six payment methods, each pairing a lowercase apiValue string with a separate display
 * label.
 */
package id.telnovio.core.model

enum class PaymentMethod(val apiValue: String, val label: String) {
    TRANSFER("transfer", "Transfer"),
    QRIS("qris", "QRIS"),
    TUNAI("tunai", "Tunai"),
    GOPAY("gopay", "GoPay"),
    OVO("ovo", "OVO"),
    DANA("dana", "DANA"),
}
