package com.alvarix.ui.chat

import o2.p_2

/**
 * Only calls navController.q(); nothing else happens here.
 */
fun NavigateBackAction(navController: p_2) {
    navController.q()
}
