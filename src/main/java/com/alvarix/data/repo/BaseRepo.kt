/*
 * Gives subclassing repositories a shared ApiService and the inherited getResult error wrapper.
 */
package com.alvarix.data.repo

import com.alvarix.data.remote.data_source.BaseDataSource
import com.alvarix.network.ApiService

open class BaseRepo(
    val apiService: ApiService
): BaseDataSource()
