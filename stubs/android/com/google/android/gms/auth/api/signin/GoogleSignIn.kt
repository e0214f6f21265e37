// Stand-in for Google sign-in's com.google.android.gms.auth.api.signin.GoogleSignIn
// (play-services-auth): hands out a client that never signs anyone in.
package com.google.android.gms.auth.api.signin

import android.content.Context

object GoogleSignIn {
    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions) = GoogleSignInClient()
}
