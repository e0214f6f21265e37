/*
 * Each call returns a fresh Compose MutableState that starts as true.
 */
package com.alvarix.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

fun isCallHomePageApiState(): MutableState<Boolean> = mutableStateOf(true)
