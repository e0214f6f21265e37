/*
 * A second do-nothing Float callback that behaves exactly like noOpFloatCallback.
 */
package com.alvarix.ui.business_information

val noOpFloatCallbackSecond: (Float) -> Unit = {}
