/*
 * Forwards each new text value to the view model's onKeperluan handler.
 */
package id.telnovio.mobile.presentation.feature

internal class SuratKeperluanChange(
    private val viewModel: SuratViewModel
) : Function1<String, Unit> {
    override fun invoke(value: String) = viewModel.onKeperluan(value)
}
