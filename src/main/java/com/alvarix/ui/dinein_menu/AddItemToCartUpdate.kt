package com.alvarix.ui.dinein_menu

// Returns null when the database or its DAO is unavailable.
internal class AddItemToCartUpdate(
  private val appDatabase: com.alvarix.local.database.AppDatabase?,
  private
  val dbCartItem: com.alvarix.model.CartItem
) : suspend (kotlinx.coroutines.CoroutineScope) -> kotlin.Unit? {
  override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope): kotlin.Unit? = invokeSuspend()

  /**
   * The ?. chain skips update entirely when appDatabase or cartDao() is null, writing nothing.
   */
  internal suspend fun invokeSuspend() = appDatabase?.cartDao()?.update(dbCartItem)
}
