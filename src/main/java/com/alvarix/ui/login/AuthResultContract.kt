/*
 * Adapts Google sign-in to the Activity Result API. createIntent launches the sign-in screen, and
 * parseResult turns the returned intent into an already completed Task. Callers get null when the
 * activity did not finish with RESULT_OK. Otherwise they get either a successful Task holding the
 * account or a failed Task built from the reported status.
 */
package com.alvarix.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class AuthResultContract : ActivityResultContract<Int, Task<GoogleSignInAccount>?>() {

    override fun createIntent(context: Context, input: Int): Intent {

        val googleSignInClient = getGoogleSignInClient(context)
        val intent = googleSignInClient.signInIntent
        // The Int launch input travels as the "input" extra, and parseResult never reads it back.
        return intent.putExtra("input", input)

    }

    override fun parseResult(resultCode: Int, intent: Intent?): Task<GoogleSignInAccount>? {
        // A cancelled or other non-OK result yields null rather than a failed Task, so callers
        // must check for null first.
        if (resultCode != Activity.RESULT_OK) {
            return null
        }
        val signInResult: GoogleSignInResult = if (intent == null) {
            GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR)
        } else {
            val status = intent.getParcelableExtra<Status>("googleSignInStatus")
            val signInAccount = intent.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
            // An account that is present wins even if a status extra is also set. For example,
            // with no account and no status the result is RESULT_INTERNAL_ERROR.
            if (signInAccount != null) {
                GoogleSignInResult(signInAccount, Status.RESULT_SUCCESS)
            } else {
                GoogleSignInResult(null, status ?: Status.RESULT_INTERNAL_ERROR)
            }
        }
        val status = signInResult.status
        val signInAccount = signInResult.signInAccount
        // Both branches return a completed Task, so its listeners fire at once, and a failure
        // surfaces as an ApiException carrying the status.
        return if (status.isSuccess && signInAccount != null) Tasks.forResult(signInAccount)
        else Tasks.forException(ApiExceptionUtil.fromStatus(status))
    }

}
