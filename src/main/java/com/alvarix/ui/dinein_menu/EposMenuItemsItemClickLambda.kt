/*
 * Adapts an item-click callback into a one-Int-argument function that ignores the Int and always
 * passes the captured menu entry.
 */
package com.alvarix.ui.dinein_menu

internal class EposMenuItemsItemClickLambda(
  private val onItemClick: kotlin.jvm.functions.Function1<com.alvarix.model.DineInMenus, kotlin.Unit>,
  private val itemViewState: com.alvarix.model.DineInMenus
) : kotlin.jvm.internal.Lambda<kotlin.Unit>(1), kotlin.jvm.functions.Function1<kotlin.Int, kotlin.Unit> {
  override fun invoke(p1: kotlin.Int) {
    onItemClick(
      itemViewState
    )
  }
}
