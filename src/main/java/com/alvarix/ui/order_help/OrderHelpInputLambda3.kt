/*
 * Renders one lazy-list item as a white card with rounded corners and a faint shadow, and has
 * MediaUploadCardContent draw the card's body. The class holds the modifier, input state, result
 * launcher and viewmodel it was built with. Each invoke hands these same objects on to the card
 * content.
 */
package com.alvarix.ui.order_help

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import com.alvarix.model.state.OrderHelpInputState
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.white
import com.alvarix.viewmodel.OrderHelpInputViewmodel

/**
 * The launcher is passed through to the card content. Nothing in this class launches it.
 */
internal class OrderHelpInputLambda3(
    private val modifier: Modifier,
    private val state: OrderHelpInputState,
    private val dirty: Int,
    private val launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val viewmodel: OrderHelpInputViewmodel
) {
    @Composable
    operator fun invoke(it: LazyItemScope) {
        // Padding comes before shadow in the chain, so the shadow is drawn around the inset card
        // and not across the 24 dp vertical margins. With defaultElevation at 0 dp, the 0.7 dp
        // shadow at 30 percent black alpha gives the card its only sense of depth.
        Card(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp)
                .shadow(
                    elevation = 0.7.dp,
                    shape = RoundedCornerShape(20.dp),
                    spotColor = black.copy(alpha = 0.3f)
                ),
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(containerColor = white),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            // Passes on the same modifier this item was built with, unchanged.
            MediaUploadCardContent(modifier, state, launcher, viewmodel).invoke(this)
        }
    }
}
