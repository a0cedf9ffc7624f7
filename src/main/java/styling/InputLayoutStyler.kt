package styling

import attachments.ThemeStyle
import com.google.android.material.textfield.TextInputLayout

/**
 * Styles a form's input layout for its error state: an error shows its text, a valid field clears
 * it and takes the header colour for its outline.
 */
object InputLayoutStyler {

    fun applyStyle(layout: TextInputLayout, isError: Boolean, colors: ThemeStyle, errorText: String?) {
        if (isError) {
            layout.error = errorText
        } else {
            layout.error = null
            layout.isErrorEnabled = false
            layout.boxStrokeColor = colors.headerColor
        }
    }
}
