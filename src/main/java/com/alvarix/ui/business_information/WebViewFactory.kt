/*
 * Creates a WebView for the given Context that fills its parent's width, sizes its height to its
 * content, and has JavaScript turned on before it is returned.
 */
package com.alvarix.ui.business_information

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView

object WebViewFactory : Function1<Context, WebView> {
  override fun invoke(context: Context): WebView {
    var webView: WebView = WebView(context)
    var layoutParams: ViewGroup.LayoutParams =
      ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    webView.setLayoutParams(layoutParams)
    webView.getSettings().setJavaScriptEnabled(true)
    return webView
  }
}
