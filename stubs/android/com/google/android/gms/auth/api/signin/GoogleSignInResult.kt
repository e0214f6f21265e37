// Stand-in for Google sign-in's GoogleSignInResult (play-services-auth).
package com.google.android.gms.auth.api.signin

import com.google.android.gms.common.api.Status

class GoogleSignInResult(val signInAccount: GoogleSignInAccount?, val status: Status)
