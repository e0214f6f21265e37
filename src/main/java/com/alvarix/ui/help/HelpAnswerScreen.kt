/*
 * Shows a scrollable list of FAQ cards over an animated background, where tapping a card opens its
 * answer and closes every other card. HelpAnswerScreen copies the incoming list into an observable
 * state list and draws each entry with HelpAnswerItemRow. The row keeps no state of its own; it
 * reads isShowAns from its model and passes clicks up. The click handler then replaces each entry
 * with a copy whose flag is true only for the tapped one, which recomposes the rows and switches
 * their arrows and answer animations.
 */
package com.alvarix.ui.help

import android.text.Html
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.model.FAQ
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable

@Composable
fun HelpAnswerItemRow(
    modifier: Modifier = Modifier,
    model: FAQ,
    onItemClick: (FAQ) -> Unit,
) {
    // The bottom padding comes before the background, so the 12dp gap sits outside the white
    // rounded card. The horizontal padding comes after it, so it insets the text inside the card.
    Column(
        modifier = modifier
            .padding(bottom = 12.dp)
            .background(
                color = white,
                shape = RoundedCornerShape(16.dp),
            )
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .debounceClickable {
                onItemClick(model)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        MarginVertical(margin = 16)
        // The caller's modifier is applied here and again on the answer text as well as on the
        // Column, so whatever is passed in affects all three.
        Row(
            modifier = modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            CommonTextViewSize16(
                text = model.question.toNonNullString(),
                fontWeight = FontWeight(600),
            )
            // The arrow points up while the answer is shown and down while it is hidden.
            Icon(
                painter = painterResource(
                    id = if (model.isShowAns) R.drawable.ic_arrow_up
                    else R.drawable.ic_arrow_down,
                ),
                contentDescription = null,
            )
        }

        // On enter, the answer starts 40 pixels above its place, grows down from its top edge,
        // scales from its top centre and fades in from 0.3 alpha. On exit, it slides, shrinks,
        // fades and scales up to 1.2.
        AnimatedVisibility(
            visible = model.isShowAns,
            enter = slideInVertically { -40 } +
                expandVertically(expandFrom = Alignment.Top) +
                scaleIn(transformOrigin = TransformOrigin(0.5f, 0f)) +
                fadeIn(initialAlpha = 0.3f),
            exit = slideOutVertically() +
                shrinkVertically() +
                fadeOut() +
                scaleOut(targetScale = 1.2f),
        ) {
            // FROM_HTML_MODE_COMPACT parses the answer's markup, and toString keeps only the plain
            // text, so links and styling are dropped. This runs every time the content composes.
            val content = Html.fromHtml(
                model.answer.toNonNullString(),
                Html.FROM_HTML_MODE_COMPACT
            ).toString()
            // The answer is drawn at half opacity and cut off after five lines.
            CommonTextViewSize14(
                text = content,
                modifier = modifier
                    .alpha(0.5f)
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                fontWeight = FontWeight(500),
                maxLines = 5,
            )
        }

        MarginVertical(margin = 16)
    }
}

@Composable
fun HelpAnswerScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    baseViewModel: BaseViewModel,
    list: List<FAQ> = ArrayList(),
) {
    // Because this is a snapshot state list, each element replaced in the click handler triggers
    // recomposition of the LazyColumn items.
    val subMenuList = remember { mutableStateListOf<FAQ>() }
    // The entries are rebuilt from list only when list changes. Expanded flags set by clicks last
    // until the next time this runs.
    LaunchedEffect(list) {
        subMenuList.clear()
        subMenuList.addAll(list)
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer { clip = false }
    ) {
        AnimatedScreenBackground()
        // The transparent container lets the AnimatedScreenBackground, drawn first in the Box,
        // show through behind the Scaffold.
        Scaffold(
            containerColor = tranparent,
            topBar = {
                Box(modifier = modifier.padding(horizontal = 20.dp)) {
                    HeaderViewWithCenterTitleAndBack(
                        title = stringResource(R.string.help),
                        maxLines = 5,
                        onBackClick = {
                            navController.popBackStack()
                        },
                    )
                }
            },
        ) {
            // padding(it) applies the Scaffold's inner padding, so the list starts below the top
            // bar.
            Column(
                modifier = modifier
                    .padding(it)
                    .fillMaxSize()
                    .padding(top = 12.dp)
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                LazyColumn {
                    // No key is given, so items are tracked by their position in the list.
                    items(subMenuList) { item ->
                        HelpAnswerItemRow(
                            model = item,
                            onItemClick = { model ->
                                // Expand the clicked question and collapse all others
                                val listIterator = subMenuList.listIterator()
                                while (listIterator.hasNext()) {
                                    val next = listIterator.next()
                                    // This compares the whole FAQ by value. Tapping an open card
                                    // leaves it open instead of toggling it. For three entries,
                                    // tapping the second gives flags false, true, false. Any other
                                    // entry equal in every field to the tapped one would also
                                    // open.
                                    if (model == next) {
                                        // set replaces the element in place without changing the
                                        // list's size, so the iterator stays valid while every
                                        // entry is rewritten.
                                        listIterator.set(
                                            model.copy(isShowAns = true),
                                        )
                                    } else {
                                        listIterator.set(
                                            next.copy(isShowAns = false),
                                        )
                                    }
                                }
                            },
                        )
                    }
                }
            }
        }
    }
}
