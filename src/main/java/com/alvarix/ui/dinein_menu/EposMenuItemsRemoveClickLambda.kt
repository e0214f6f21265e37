package com.alvarix.ui.dinein_menu

internal class EposMenuItemsRemoveClickLambda(
  private val onRemoveItemClick: kotlin.jvm.functions.Function1<com.alvarix.model.DineInMenus, kotlin.Unit>,
  private
      val itemViewState: com.alvarix.model.DineInMenus
) : kotlin.jvm.internal.Lambda<kotlin.Unit>(1), kotlin.jvm.functions.Function1<kotlin.Int, kotlin.Unit> {
  /**
   * The click offset is unused; any click removes the same captured itemViewState.
   */
  override fun invoke(offset: kotlin.Int) {
    onRemoveItemClick(
      itemViewState
    )
  }
}
