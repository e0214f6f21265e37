/*
 * Draws one page of a horizontal pager of saved payment cards, to be called once per page from the
 * pager content with that page's index, which must be valid in saveCardList. The page's distance
 * from the settled position drives a PageScaleGraphicsLayer that enlarges and fades it. The card's
 * brand picks the background image. Over the image sit a badge saying whether this card is the
 * stored default, plus the holder name, masked number and expiry. Tapping the image runs
 * SelectCardAction, which shares the same saveCardList and preferences holder.
 */
package com.alvarix.ui.wallet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.getCardBg
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.debounceClickable
import kotlin.jvm.internal.Ref
import kotlin.math.absoluteValue

/**
 * The list and the preferences holder are shared with the actions built here, so changes made by a
 * tap show up in the next recomposition.
 */
internal class CardPagerItem(
    private val pagerState: PagerState,
    private val thisColumn: ColumnScope,
    private val saveCardList: SnapshotStateList<PaymentMethod>,
    private val preferences: Ref.ObjectRef<MyPreferences>
) {
    @Composable
    fun invoke(
        scope: PagerScope,
        page: Int
    ) {
        // PagerScope is only the receiver for the page content; every value used below comes from
        // pagerState and the constructor fields.
        with(scope) {
            // Distance of this page from the currently settled page, in pages.
            val pageOffset =
                ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction).absoluteValue
            // The offset is clamped to 0..1, so the centred page is drawn 20% larger and any page
            // one or more pages away keeps its normal size: offset 0 gives 1.2, 0.5 gives 1.1, and
            // 1 or more gives 1.0.
            val scale = (1f - pageOffset.coerceIn(0f, 1f)) * 0.2f + 1f

            // The layer block is recreated only when scale or offset changes, not on every
            // recomposition of the page.
            val scaleLayer = remember(scale, pageOffset) {
                PageScaleGraphicsLayer(scale, pageOffset)
            }

            Box(
                modifier = with(thisColumn) {
                    Modifier
                        .graphicsLayer(scaleLayer)
                        .padding(horizontal = 20.dp)
                        .align(Alignment.CenterHorizontally)
                }
            ) {
                // The badge reads "Default" only when a payment method is stored and its id equals
                // this card's id; with nothing stored or another id it reads "Tap to make
                // default".
                val parchecVale =
                    preferences.element.getPaymentMethod()?.let { pm ->
                        if (saveCardList[page].id == pm.id) "Default" else "Tap to make default"
                    } ?: "Tap to make default"
                // When the brand text is empty the generic ic_card drawable is used; otherwise
                // getCardBg picks the drawable resource id from the brand.
                val imageUrl = if (toNonNullString(saveCardList[page].card_brand) != "") {
                    getCardBg(toNonNullString(saveCardList[page].card_brand))
                } else {
                    R.drawable.ic_card
                }
                // Each recomposition builds a new SelectCardAction bound to the current page
                // index, and the tap goes through debounceClickable.
                Image(
                    painter = painterResource(id = imageUrl),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .debounceClickable(onClick = SelectCardAction(preferences, saveCardList, page)))
                // The badge is centred over the card image on a 20% black rounded background so
                // the white text stays readable.
                CommonTextViewSize14(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .background(
                            mateBlack.copy(alpha = 0.2f),
                            RoundedCornerShape(40)
                        )
                        .padding(horizontal = 16.dp),
                    text = parchecVale,
                    fontSize = 8.sp,
                    fontWeight = FontWeight(700),
                    color = white
                )
                // This row is pinned to the card's bottom edge. Name and masked number sit on the
                // left and the expiry on the right. For example, month 3 and year 2027 show as
                // "03/27".
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = 15.dp, end = 15.dp, bottom = 15.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom
                ) {
                    Column {
                        CommonTextViewSize14(
                            text = toNonNullString(saveCardList[page].customer_name),
                            fontSize = 12.sp,
                            fontWeight = FontWeight(500),
                            color = white,
                            lineHeight = 12.sp
                        )
                        // The stored card number is shown after four bullet characters and a
                        // space.
                        CommonTextViewSize14(
                            text = "\u2022\u2022\u2022\u2022 " + saveCardList[page].card_number,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(500),
                            color = white,
                            letterSpacing = 0.5.sp
                        )
                    }
                    // Expiry text is the two-digit month, a slash, then the year's last two digits.
                    CommonTextViewSize14(
                        text = "${saveCardList[page].exp_month.toString().padStart(2, '0')}/${
                            saveCardList[page].exp_year.toString().takeLast(2)
                        }",
                        fontSize = 12.sp,
                        fontWeight = FontWeight(500),
                        color = white,
                        lineHeight = 12.sp
                    )
                }
            }
        }
    }
}
