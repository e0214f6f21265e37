/*
 * Pairs a form-field identifier with the PhoneNumberController that drives it.
 */
package app.callbacks

data class PhoneNumberElement(
    override val identifier: IdentifierSpec,
    override val controller: PhoneNumberController
) : FieldElement(identifier)
