/*
 * Empty navigation options block, so navigating with it keeps default options.
 */
package com.alvarix.ui.login

import androidx.navigation.NavOptionsBuilder

val `EmptyNavigateThird`: NavOptionsBuilder.() -> Unit =
    { }
