package com.alvarix.model.state

import com.alvarix.model.FileModel

//feedback
data class OrderHelpInputState (
    val feedBack: String = "",
    val listOfImages:List<FileModel> = emptyList(),
)
