/*
 * A TextWatcher that, while its field has focus, fires validationEvent on every edit and then
 * clears the error styling on parentInputLayout once the text is a valid email. It never applies
 * the error style itself, so marking invalid input is left to validationEvent.
 */
package com.melvinia.beacon.internal.presentation.common.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import attachments.ThemeStyle
import com.google.android.material.textfield.TextInputLayout
import org.koin.core.component.KoinComponent
import app.reflect.KoinHelper
import org.koin.core.Koin
import org.koin.core.component.inject
import com.melvinia.beacon.internal.data.extensions.isValidEmail
import styling.InputLayoutStyler

class FocusBasedEmailTextWatcher(
    private val editText: EditText,
    private val parentInputLayout: TextInputLayout,
    private val validationEvent: () -> Unit
) : TextWatcher, KoinComponent {

    override fun getKoin(): Koin = KoinHelper.getKoin()

    private val colors: ThemeStyle by inject()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * The focus check keeps text set in code while the field is unfocused from triggering
     * validation.
     */
    override fun afterTextChanged(text: Editable) {
        if (editText.hasFocus()) {
            validate(text)
        }
    }

    private fun validate(textValue: Editable) {
        validationEvent()
        // Runs after validationEvent, so a valid email resets the layout style even if the
        // callback styled it.
        resetIfValid(textValue, colors)
    }

    /**
     * Invalid input leaves the current style untouched.
     */
    private fun resetIfValid(textValue: Editable, colors: ThemeStyle) {
        val input = textValue.toString()

        if (input.isValidEmail()) {
            InputLayoutStyler.applyStyle(parentInputLayout, isError = false, colors = colors, null)
        }
    }
}
