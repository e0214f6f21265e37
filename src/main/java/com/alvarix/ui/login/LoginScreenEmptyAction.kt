/*
 * A no-op lambda of type () -> Unit, for callbacks that should do nothing.
 */
package com.alvarix.ui.login

val `LoginScreenEmptyAction` = {}
