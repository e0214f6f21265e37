package com.alvarix.ui.app_navigation

import com.alvarix.model.OrderHistory
import com.google.gson.reflect.TypeToken

/**
 * Gson type token for OrderHistory, which supplies the target type for decoding the order
 * argument.
 */
class OrderHelpInputTypeToken: TypeToken<OrderHistory>()
