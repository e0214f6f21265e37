/*
 * Float callback that ignores its argument, for slots that need a handler but should do nothing.
 */
package com.alvarix.ui.business_information

val noOpFloatCallback: (Float) -> Unit = {}
