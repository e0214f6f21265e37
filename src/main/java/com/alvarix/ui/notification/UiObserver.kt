package com.alvarix.ui.notification

/**
 * Sealed class has restricted class hierarchies
 * @object representing single instance of the class for a successful response
 * @data class representing single string error
 */
sealed class UiObserver {
    /**
     * One shared instance, since success carries no payload.
     */
    object OnSuccessResponse: UiObserver()
    /**
     * Carries the error message as plain text.
     */
    data class OnErrorResponse(val error: String): UiObserver()
}
