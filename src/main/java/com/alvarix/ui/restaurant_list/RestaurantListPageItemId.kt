package com.alvarix.ui.restaurant_list

import com.alvarix.model.Restaurant

// Derives the list key of an item from its restaurant id.
internal class RestaurantListPageItemId (private val filterList: List<Restaurant>) : (Int) -> Any {
  /**
   * Keys must be unique, because Compose rejects duplicate keys. An index outside filterList
   * throws.
   */
  override operator fun invoke(index: Int): Any {
    return filterList[index].id
  }
}
