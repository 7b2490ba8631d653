/*
 * Draws the inside of an exposed dropdown box: a read-only text field showing the selected type,
 * and a menu listing every entry in the view model's types. The expanded flag is a MutableState
 * passed in from outside, so this content and its owner read and write the same open or closed
 * value. Picking an item sends its key to onType and closes the menu.
 */
package id.telnovio.mobile.presentation.feature

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
internal class SuratExposedMenuBoxContent(
    private val state: State<SuratViewModel.State>,
    private val expanded: MutableState<Boolean>,
    private val viewModel: SuratViewModel
) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {
    @Composable
    override fun invoke(scope: ExposedDropdownMenuBoxScope) {
        // ExposedDropdownMenu and menuAnchor are members of the box scope, so they are only
        // reachable inside this block.
        with(scope) {
            // Shows the label of the selected type, or its raw key when no option matches
            val selectedLabel = state.value.types.firstOrNull { it.key == state.value.selectedType }?.label ?: state.value.selectedType
            // onValueChange ignores input because the field is read-only, so the selection can
            // change only through the menu items.
            OutlinedTextField(
                value = selectedLabel,
                onValueChange = {},
                readOnly = true,
                label = { Text("Jenis Surat") },
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
                modifier = Modifier
                    .menuAnchor()
                    .fillMaxWidth()
            )
            // A dismiss request, such as a tap outside the menu, sets the shared flag to false.
            ExposedDropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false }
            ) {
                // Items follow the order of types; a click passes the key, not the label, and then
                // closes the menu.
                state.value.types.forEach { type ->
                    DropdownMenuItem(
                        text = { Text(type.label) },
                        onClick = {
                            viewModel.onType(type.key)
                            expanded.value = false
                        }
                    )
                }
            }
        }
    }
}
