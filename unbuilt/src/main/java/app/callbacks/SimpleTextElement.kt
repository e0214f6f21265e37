/*
 * Pairs a PhoneIdentifier with a TextElementController, handing the identifier on to FieldElement.
 */
package app.callbacks

data class SimpleTextElement(
    override val identifier: PhoneIdentifier,
    override val controller: TextElementController
) : FieldElement(identifier)
