/*
 * Captures the BecomePartner type in a TypeToken so that Gson can deserialize it.
 */
package com.alvarix.ui.app_navigation

import com.alvarix.model.BecomePartner
import com.google.gson.reflect.TypeToken

class AppNavHostComposable122FromJson : TypeToken<BecomePartner>()
