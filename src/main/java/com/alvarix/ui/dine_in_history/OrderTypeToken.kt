/*
 * Subclassing TypeToken keeps Order as a runtime type for Gson's fromJson.
 */
package com.alvarix.ui.dine_in_history

import com.alvarix.model.Order
import com.google.gson.reflect.TypeToken

class OrderTypeToken : TypeToken<Order>()
