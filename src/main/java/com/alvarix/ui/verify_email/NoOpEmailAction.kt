/*
 * A second zero-argument action that does nothing, with the same behaviour as NoOpAction.
 */
package com.alvarix.ui.verify_email

class NoOpEmailAction : () -> Unit {
    override fun invoke() {
    }
}
