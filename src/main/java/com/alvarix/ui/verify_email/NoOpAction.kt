/*
 * A zero-argument action that does nothing when invoked.
 */
package com.alvarix.ui.verify_email

class NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
