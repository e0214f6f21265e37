/*
 * Picks the change-password or create-password endpoint and returns the raw Retrofit response.
 */
package com.alvarix.data.repo

import com.alvarix.model.User
import retrofit2.Response

suspend fun UserManagementRepo.changePasswordRequest(
    userId: String,
    password: String?,
    currentPassword: String?
): Response<User> {
    // A null or empty current password selects create; a null new password is sent as an empty
    // string.
    return if (!currentPassword.isNullOrEmpty()) {
        this.apiService.callChangePassword(
            userId,
            password.orEmpty(),
            currentPassword,
        )
    } else {
        this.apiService.callCreatePassword(
            userId,
            password.orEmpty(),
        )
    }
}
