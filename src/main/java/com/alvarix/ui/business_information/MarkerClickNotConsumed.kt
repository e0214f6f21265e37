/*
 * Returns false for every marker click, so the map's default marker behaviour still runs.
 */
package com.alvarix.ui.business_information

import com.google.android.gms.maps.model.Marker

val markerClickNotConsumed: (Marker) -> Boolean = { false }
