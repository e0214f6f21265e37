/*
 * Shows the FAQ screen. On entry it asks the view model for the FAQ list, then copies a successful
 * response into a local state list that drives the rows. A local loading flag controls both when
 * the view model's response is read and what the body shows: a loader while the flag is true, and
 * an empty-state picture when it is false and the list is empty. Tapping a row rewrites the list
 * so that the tapped entry shows its answer and the others hide theirs.
 */
package com.alvarix.ui.faq

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.data.ApiResult
import com.alvarix.model.FAQ
import com.alvarix.ui.help.HelpAnswerItemRow
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.theme.tranparent

@Composable
fun FAQScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    baseViewModel: BaseViewModel = hiltViewModel()
) {
    // The response is nullable, and a null or unfinished status leaves the screen loading.
    val faqResponse by baseViewModel.faqList.collectAsState()
    var isLoading by remember { mutableStateOf(false) }
    // A snapshot list, so each clear, addAll and set below makes the rows recompose; remember
    // keeps it only across recompositions.
    var faqList = remember { mutableStateListOf<FAQ>() }
    // Keyed on Unit, so the request is made once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        baseViewModel.callGetFaqList()
        // Whatever status the flow holds when this flag turns true is read on the next
        // recomposition, so a response already present ends loading at once.
        isLoading = true
    }
    // Responses are read only while loading. After success or an error ends loading, later emissions of
    // faqList leave the list untouched.
    if (isLoading) {
        // success carries the list, an error only ends loading
        when (faqResponse?.status) {
            ApiResult.Status.SUCCESS -> {
                // This write happens during composition and schedules another pass, and in that
                // pass the block above is skipped.
                isLoading = false
                // A success with null data still ends loading and keeps whatever entries
                // the list already held.
                faqResponse?.data?.let {
                    faqList.clear()
                    // The data is cast to a list and only its FAQ elements are kept; data that is
                    // not a List throws here.
                    faqList.addAll((it as List<*>).filterIsInstance<FAQ>())
                }
            }

            ApiResult.Status.ERROR -> {
                isLoading = false
            }

            else -> {

            }
        }
    }

    // Clipping is off so children may draw past this box's bounds; the background is drawn first
    // and shows through the Scaffold's transparent container.
    Box(modifier = Modifier.fillMaxSize().graphicsLayer { clip = false }) {
        AnimatedScreenBackground()
        Scaffold(
            topBar = {
                Box(modifier = modifier.padding(horizontal = 20.dp)) {
                    // Back leaves the screen by popping the navigation back stack.
                    HeaderViewWithCenterTitleAndBack(title = "FAQ") {
                        navController.popBackStack()
                    }
                }
            },
            content = {
                Column(
                    modifier = modifier
                        .padding(it)
                        .fillMaxSize()
                        .padding(top = 12.dp),
                    verticalArrangement = Arrangement.Top,
                ) {
                    if (isLoading)
                        LoadingUiComponent()
                    if (!isLoading) {
                        // This also shows after an error, since no entries were added.
                        if (faqList.size == 0) {
                            // Children build on the caller's modifier, not a fresh Modifier, so
                            // whatever is passed in applies to each of them; weight(1f) gives this
                            // box the column's leftover height so the picture is centred in it.
                            Box(modifier = modifier.weight(1f).fillMaxSize(),
                                contentAlignment = Alignment.Center) {
                                Column {
                                    Box(modifier = modifier.align(Alignment.CenterHorizontally)) {
                                        Image(
                                            painter = painterResource(id = R.drawable.ic_shape),
                                            contentDescription = null,
                                            modifier = modifier.size(200.dp)
                                        )
                                        // Both images are 200dp, so the second, drawn later, sits
                                        // exactly over the first.
                                        Image(
                                            painter = painterResource(id = R.drawable.no_faq_img),
                                            contentDescription = null,
                                            modifier = modifier.align(Alignment.BottomCenter)
                                                .size(200.dp)
                                        )
                                    }
                                    // The text takes half the available width, of which 100dp goes
                                    // to side padding; on a 360dp width that leaves 80dp for the
                                    // words.
                                    CommonTextViewSize16(text = "No FAQs available at the moment.",
                                        fontWeight = FontWeight(600),
                                        modifier = modifier.fillMaxWidth(.5f)
                                            .padding(start = 50.dp, end = 50.dp),
                                        textAlign = TextAlign.Center)
                                }
                            }
                        }
                    }
                    // Composed in every state, including while loading; with an empty list it
                    // shows nothing.
                    LazyColumn(
                        modifier = modifier
                            .padding(horizontal = 20.dp)
                    ) {
                        items(faqList) {
                            // Example: with three entries and the second open, tapping the third
                            // opens it and closes the other two; tapping an entry that is already
                            // open keeps it open.
                            HelpAnswerItemRow(model = it, onItemClick = {
                                // mark only the clicked entry as selected
                                with(faqList.listIterator()) {
                                    while (hasNext()) {
                                        val itl = next()
                                        // Because copy changes isShowAns, and isShowAns is part
                                        // of the equality check, an entry matches only if it is
                                        // still in the state that was clicked. Every entry equal
                                        // to it is marked selected.
                                        if (it == itl) {
                                            set(it.copy(isShowAns = true))
                                        } else
                                            set(itl.copy(isShowAns = false))
                                    }
                                }
                            })
                        }
                    }
                }
            },
            containerColor = tranparent
        )
    }
}
