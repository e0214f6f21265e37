/*
 * Holds the generic List<FAQ> type for Gson, which a plain class literal cannot express.
 */
package com.alvarix.ui.app_navigation

import com.alvarix.model.FAQ
import com.google.gson.reflect.TypeToken

class AppNavHostComposable124FromJson : TypeToken<List<FAQ>>()
