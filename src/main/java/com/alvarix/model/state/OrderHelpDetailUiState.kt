/*
 * Sealed UI event type whose single case carries one ProfileMenuModel issue.
 */
package com.alvarix.model.state

import com.alvarix.model.ProfileMenuModel

sealed class OrderHelpDetailUiState {
    data class OnIssueCheckChanged(val issue: ProfileMenuModel): OrderHelpDetailUiState()
}
