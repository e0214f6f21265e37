/*
 * Shows a web page inside Compose by wrapping an Android WebView in AndroidView and stacking a
 * centred loading indicator over it in a Box. The WebViewClient callback and the overlay share one
 * remembered flag, so the indicator stays visible until the WebView reports that a page has
 * finished loading.
 */
package com.alvarix.ui.common_webview

import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.LoadingUiComponent
import androidx.navigation.NavController

@Composable
fun AppWebView(
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel,
    navController: NavController,
    url: String
) {

    // Starts true so the loader appears before the first page finishes; it is only ever set back
    // to false.
    var isLoadingUrl by remember {
        mutableStateOf(true)
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The factory builds and configures the WebView once, and update calls loadUrl with the
        // current url each time it runs.
        AndroidView(
            factory = { context ->

                val webView = WebView(context)
                webView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                webView.settings.javaScriptEnabled = true
                webView.scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
                webView.settings.loadsImagesAutomatically = true
                webView.settings.domStorageEnabled = true
                webView.settings.allowContentAccess = true
                webView.settings.databaseEnabled = true
                webView.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        // Writing this state triggers recomposition, which removes the loading
                        // overlay.
                        isLoadingUrl = false
                    }
                }
                webView.webChromeClient = object : WebChromeClient() {
                }
                webView
            },
            update = { webView ->
                webView.loadUrl(url)
            }
        )
        // Because it is declared after the AndroidView, the loader is drawn above the WebView.
        if (isLoadingUrl) {
            LoadingUiComponent()
        }
    }
}
