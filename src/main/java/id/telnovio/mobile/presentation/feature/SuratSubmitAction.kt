/*
 * Acts as a no-argument callback that calls the view model's submit.
 */
package id.telnovio.mobile.presentation.feature

internal class SuratSubmitAction(
    private val viewModel: SuratViewModel
) : Function0<Unit> {
    override fun invoke() = viewModel.submit()
}
