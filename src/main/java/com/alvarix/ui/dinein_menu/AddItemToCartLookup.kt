package com.alvarix.ui.dinein_menu

// Looks up the cart entry for the menu item and variant; null when the database or its DAO is unavailable.
internal class AddItemToCartLookup(
  private val appDatabase: com.alvarix.local.database.AppDatabase?,
  private val menuItem: com.alvarix.model.Menu,
  private
  val variantName: kotlin.jvm.internal.Ref.ObjectRef<kotlin.String>
) : suspend (kotlinx.coroutines.CoroutineScope) -> com.alvarix.model.CartItem? {
  override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope): com.alvarix.model.CartItem? = invokeSuspend()

  /**
   * variantName.element is read when the lookup runs, not at construction, so later writes to the
   * shared ref are used.
   */
  internal suspend fun invokeSuspend() =
      appDatabase?.cartDao()?.getCartMenuItem(menuItem.id, variantName.element)

}
