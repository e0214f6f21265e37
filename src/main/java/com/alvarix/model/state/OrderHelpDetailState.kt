package com.alvarix.model.state

import com.alvarix.model.ProfileMenuModel

//Issue List
data class OrderHelpDetailState(
    val listOfIssues:List<ProfileMenuModel> = emptyList()
)
