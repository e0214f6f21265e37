/*
 * Parcelable argument holder for one merchant name, printed as Args(merchantName=...).
 */
package app.payment.sheet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MerchantArgs(
	private val merchantName: String
) : Parcelable {
	override fun toString(): String = "Args(merchantName=$merchantName)"
}
