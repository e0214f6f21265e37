/*
 * Holds one composable lambda instance that wraps ExplorePageSingletonContent under a fixed key,
 * created untracked and shared as a singleton.
 */
package com.alvarix.ui.explore

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ExplorePageSingletons {
  internal val lambda1: (Any?, Composer, Int) -> Any? = composableLambdaInstance(
      key = -1393014816,
      tracked = false,
      block = ExplorePageSingletonContent
  )
}
