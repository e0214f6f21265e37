/*
 * Immutable holder of a branch list, empty until a copy supplies one.
 */
package com.alvarix.model.state

import com.alvarix.model.Branch

data class BranchState(
    val listOfBranches: List<Branch> = emptyList()
)
