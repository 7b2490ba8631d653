/*
 * Forwards each new text value to the view model's onAtasNama handler.
 */
package id.telnovio.mobile.presentation.feature

internal class SuratAtasNamaChange(
    private val viewModel: SuratViewModel
) : Function1<String, Unit> {
    override fun invoke(value: String) = viewModel.onAtasNama(value)
}
