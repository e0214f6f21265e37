/*
 * Draws a rating filter slider with a floating label that shows a star and the current value
 * followed by "+". SliderWithCustomLabelsDemo keeps the value in state and passes it to
 * CustomSliderWithLabel, which sends every drag back through onSliderValueChange. The slider draws
 * the sliderValue it is given, so the caller has to write each new value back for the thumb to
 * move. Each drag also snaps to the nearest label key through findNearestLabel, and the label
 * shows content only for an entry whose key equals that snapped key.
 */
package com.alvarix.ui.sort_filter

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.format
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.transparent_primary
import com.alvarix.ui.theme.white
import com.smarttoolfactory.slider.MaterialSliderDefaults
import com.smarttoolfactory.slider.SliderBrushColor
import com.smarttoolfactory.slider.SliderWithLabel

@Composable
fun CustomSliderWithLabel(
    modifier: Modifier = Modifier,
    sliderValue: Float,
    onSliderValueChange: (Float) -> Unit,
    range: ClosedFloatingPointRange<Float>,
    labels: List<Pair<Float, String>>
) {
    // Starts at sliderValue, so before the first drag the label stays empty unless the initial
    // value equals a key exactly, as initValue 0f matches key 0f. Because remember has no keys, a
    // later sliderValue from outside does not reset this or ratting.
    var nearestLabelValue: Float by remember { mutableFloatStateOf(sliderValue) }
    // Holds the raw, unsnapped value that the label text displays.
    var ratting: Float by remember { mutableFloatStateOf(sliderValue) }

    Box(modifier = modifier.padding(horizontal = 12.dp)) {
        val thumbColor = white
        val activeTrackColor = PrimaryColor
        val inactiveTrackColor = colorResource(R.color.grey_E8E8E8)

        // With steps = 0 the values are continuous. A drag to 2.6 snaps nearestLabelValue to 3f,
        // while the text is still built from 2.6.
        SliderWithLabel(
            value = sliderValue,
            onValueChange = { it ->
                ratting = it
                val nearestLabel = findNearestLabel(it, labels)
                nearestLabelValue = nearestLabel
                onSliderValueChange(ratting)
            },
            valueRange = range,
            steps = 0,
            colors = MaterialSliderDefaults.materialColors(
                thumbColor = SliderBrushColor(color = thumbColor),
                activeTrackColor = SliderBrushColor(color = activeTrackColor),
                inactiveTrackColor = SliderBrushColor(color = inactiveTrackColor)
            ),
            label = {
                Box(
                    modifier = modifier
                        .clip(RoundedCornerShape(18.dp))
                        .background(transparent_primary, shape = RectangleShape)
                        .border(BorderStroke(0.5.dp, PrimaryColor), RoundedCornerShape(18.dp))
                ) {
                    Row(
                        modifier = modifier.padding(start = 6.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // When keys are distinct, at most one entry matches, so at most one star
                        // and text pair is drawn.
                        labels.forEach { it ->
                            if (it.first == nearestLabelValue) {
                                val icon = painterResource(R.drawable.ic_fill_star)
                                Icon(
                                    painter = icon, null, modifier = Modifier
                                        .size(15.dp)
                                        .alignBy(LastBaseline),
                                    tint = PrimaryColor,
                                )
                                // The text comes from passing ratting to format and adding "+".
                                // The matched pair's string is not used for it.
                                CommonTextViewSize14(
                                    modifier = Modifier
                                        .padding(horizontal = 2.dp)
                                        .alignBy(LastBaseline),
                                    text = format(ratting) + "+",
                                    fontSize = 13.sp,
                                    color = PrimaryColor,
                                    fontFamily = GilroyMediumBoldFont,
                                    textAlign = TextAlign.Center
                                )

                            }
                        }
                    }
                }
            })

    }
}

@Composable
fun SliderWithCustomLabelsDemo(initValue: Float = 0.0f, onSliderValueChange: (Float) -> Unit) {
    // initValue is read only on first composition. After that, this state follows the values the
    // slider reports.
    var sliderValue by remember { mutableFloatStateOf(initValue) }

    // Keys 0 through 5 give one snap point for each whole rating across the 0f..5f range.
    val list = listOf(
        Pair(0f, "0+"),
        Pair(1f, "1+"),
        Pair(2f, "2+"),
        Pair(3f, "3+"),
        Pair(4f, "4+"),
        Pair(5f, "5+"),
    )
    CustomSliderWithLabel(
        modifier = Modifier.padding(horizontal = 4.dp),
        sliderValue = sliderValue,
        onSliderValueChange = {
            sliderValue = it
            onSliderValueChange(it)
        },
        range = 0f..5f,
        labels = list
    )
}

// Returns the label key closest to the given slider value.
private fun findNearestLabel(sliderValue: Float, labels: List<Pair<Float, String>>): Float {
    // labels must not be empty, because labels[0] throws on an empty list.
    var nearestLabelKey: Float = labels[0].first
    var nearestDistance = Float.MAX_VALUE

    labels.forEach { it ->
        val labelKey = it.first
        val distance = Math.abs(labelKey - sliderValue)
        // The strict comparison keeps the earlier key on a tie. For 2.5, keys 2f and 3f are both
        // 0.5 away, so 2f is returned.
        if (distance < nearestDistance) {
            nearestDistance = distance
            nearestLabelKey = labelKey
        }
    }

    return nearestLabelKey
}
