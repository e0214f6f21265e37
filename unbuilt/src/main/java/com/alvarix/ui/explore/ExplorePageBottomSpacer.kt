package com.alvarix.ui.explore

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.alvarix.base.MainActivity
import com.alvarix.compose_collapsing_app_bar.toDp
import kotlin.jvm.functions.Function3

class ExplorePageBottomSpacer(
    private val modifier : Modifier
) : Function3<LazyItemScope, Composer?, Int, Unit> {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Composer?, p3: Int) {
        // Throws ClassCastException if the composition's context is not MainActivity.
        val activity = LocalContext.current as MainActivity
        // The list ends with blank space as tall as the activity's bottom navigation, converted by
        // toDp.
        Spacer(
            modifier = modifier.height(
                activity.bottomNavigationHeight.toDp()
            )
        )
    }
}
