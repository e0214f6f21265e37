/*
 * Button content that shows the ic_collection icon followed by the text "Collection". Both
 * elements start from the same captured modifier. The icon gets c_2.p with 22f, and the text gets
 * androidx.compose.foundation.layout.a_2.r with 8f as its first value.
 */
package com.alvarix.ui.menu

import G.v0_2
import X.p0_2
import Y0.y_2
import Z.m_2
import androidx.compose.foundation.layout.c_2
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.GilroySemiFont
import h7.a_2
import m0.r_2

private class OfferMenuKt_OfferMenu_10_7_1_1_5_4(
  modifier: r_2,
  collectionBtnContainerColor: Long,
) : Function3<v0_2, m_2, Int, Unit> {
  private val modifier: r_2

  private val collectionBtnContainerColor: Long

  init {
    this.modifier = modifier
    this.collectionBtnContainerColor = collectionBtnContainerColor
  }

  override fun invoke(
    buttonScope: v0_2,
    composer: m_2,
    i: Int,
  ) {
    p0_2.a(a_2.u(R.drawable.ic_collection, composer, 0), null, c_2.p(this.modifier, 22f), 0L, composer, 56, 8)
    val gilroySemiFont = GilroySemiFont
    val fontWeight = y_2(500)
    val textModifier = androidx.compose.foundation.layout.a_2.r(this.modifier, 8f, 0.0f, 0.0f, 0.0f, 14)
    // The text uses GilroySemiFont at weight 500 and receives collectionBtnContainerColor, the
    // colour captured when this content was created.
    CommonTextViewSize16(textModifier, "Collection", 0L, fontWeight, this.collectionBtnContainerColor, gilroySemiFont, 0, null, composer, 199728, 196)
  }
}
