/*
 * Gallery result callback that ignores the returned Uri, null or not.
 */
package com.alvarix.ui.chat

import android.net.Uri

val chatScreenGalleryResult : (Uri?) -> Unit = {
}
