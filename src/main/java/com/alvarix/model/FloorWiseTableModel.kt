/*
 * Pairs a floor name with its tables, which stay unselected unless set explicitly.
 */
package com.alvarix.model

data class FloorWiseTableModel(
    val floorName: String,
    val tableList: List<DienInTableModel>,
    val isSelected: Boolean = false
)
