/*
 * Holds the Compose state for a cart and checkout screen and turns it into money totals, labels
 * and an order request. Pricing runs as a chain: applyRewards sets the reward redemption and then
 * calls validateVoucher. validateVoucher sets the voucher discount and free-delivery flag, then
 * calls cartCalculations. cartCalculations sets service and delivery fees, then either applies
 * offers or clears them, and both routes end in showCalculatedAmountsAndMoveNext, which derives
 * cartDiscount and the display strings. cartTotal reads the resulting fields on every access,
 * isValidOrder gates checkout, generateOrderParams flattens everything into string parameters, and
 * clearAllData returns the fields to their declared starting values.
 */
package com.alvarix.ui.online_basket

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.AddressModel
import com.alvarix.model.CartItem
import com.alvarix.model.DefaultInstructions
import com.alvarix.model.OfferCheckOrder
import com.alvarix.model.OfferProduct
import com.alvarix.model.PaymentMethod
import com.alvarix.model.Restaurant
import com.alvarix.model.RestaurantVoucher
import com.alvarix.model.Rewards
import com.alvarix.model.SiteSettings
import com.alvarix.model.UploadCartItems
import com.alvarix.model.User
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.format
import com.alvarix.utils.formatMili
import com.alvarix.utils.formatMiliWithCaps
import com.alvarix.utils.getDeliveryDate
import com.alvarix.utils.showCustomToast
import com.google.gson.Gson
import java.text.DecimalFormat
import java.text.SimpleDateFormat

@HiltViewModel
class CartViewModel @Inject constructor() : ViewModel() {
    val myApp = MyApp.ourInstance
    val myPreferences = myApp.myPreferences
    /**
     * Read once when the view model is built, so every label built later uses this symbol even if
     * the stored preference changes afterwards.
     */
    val currency = myApp.myPreferences.currencySymbol()
    private val _params = MutableLiveData<Any>()
    var isOpenFirstTime = mutableStateOf(true)
    /**
     * Together with collectionClicked this starts the screen on delivery; clearAllData restores
     * the same pair.
     */
    var deliveryClicked = mutableStateOf(true)
    var collectionClicked = mutableStateOf(false)
    var enableDelivery = mutableStateOf(false)
    var enableCollection = mutableStateOf(false)
    var validateRestaurantOpening = mutableStateOf(false)
    var deliverableAddress = mutableStateOf<AddressModel?>(null)
    var defaultAddress = mutableStateOf<AddressModel?>(null)
    var defaultPostcode = mutableStateOf<String?>(null)
    var siteSettings = mutableStateOf<SiteSettings?>(null)
    var selectedTimeSlot = mutableStateOf<String?>(null)
    var deliveryTimeSlot = mutableStateOf<String?>("")
    var pickupTimeSlot = mutableStateOf<String?>("")
    var selectedDeliveryTimeSlot = mutableStateOf<String?>(null)
    var selectedPickupTimeSlot = mutableStateOf<String?>(null)
    var offerCheckOrder = mutableStateOf<OfferCheckOrder?>(null)
    var appliedPriceOffer = mutableStateOf<OfferCheckOrder?>(null)
    var priceOffer = mutableStateOf<OfferCheckOrder?>(null)
    var appliedRewards = mutableStateOf<Rewards?>(null)
    var selectedSlot = mutableStateOf<String?>(null)
    var selectedSlotDelivery = mutableStateOf<String?>(null)
    var appliedVoucher = mutableStateOf<RestaurantVoucher?>(null)
    var showFreeProducts = mutableStateOf(false)
    var showRewards = mutableStateOf(false)
    var showSelectAddressDialog = mutableStateOf(false)
    var OfferProductTitle = mutableStateOf("")
    /**
     * Stays -1 until set; the free items built from eligible offers in applyOffers copy this value
     * as their restaurant id.
     */
    var res_id = mutableStateOf(-1)
    var restaurantName = mutableStateOf("")
    var currentAddress = mutableStateOf("")
    /**
     * Compared against the exact lowercase strings "delivery" and "pickup". With any other value,
     * including the empty default, cartCalculations leaves the fees untouched and cartTotal uses
     * the pickup formula.
     */
    var orderType = mutableStateOf("")
    /**
     * A value of "asap" (any case) makes generateOrderParams send the current time instead of this
     * slot.
     */
    var firstSlot = mutableStateOf("")
    var firstDate = mutableStateOf("")
    var selectedDeliverySlot = mutableStateOf("")
    var selectedDeliveryDate = mutableStateOf("")
    var selectedPickupSlot = mutableStateOf("")
    var selectedPickupDate = mutableStateOf("")
    var selectedDateText = mutableStateOf("")
    var customerId = mutableStateOf("")
    var orderNote = mutableStateOf("")
    var orderNoteWithMsg = mutableStateOf("")
    /**
     * The money fields below hold plain Float amounts in the display currency. They are written by
     * the pricing chain and summed by cartTotal.
     */
    var cartSubtotal = mutableStateOf(0f)
    var cartServiceFee = mutableStateOf(0f)
    var cartDeliveryFee = mutableStateOf(0f)
    /**
     * Amount taken off by a server offer. applyOffers rebuilds it, and cartCalculations zeroes it
     * whenever a voucher is applied, so offers and vouchers never add up together.
     */
    var cartOffer = mutableStateOf(0f)
    var cartTip = mutableStateOf(0f)
    var cartRedeem = mutableStateOf(0f)
    var cartCharity = mutableStateOf(0f)
    var cartRewardDiscount = mutableStateOf(0f)
    var cartDiscount = mutableStateOf(0f)
    /**
     * Holds either a percentage or, when flatOfferMode is true, the flat offer amount itself.
     * Labels read it according to that flag.
     */
    var offerPercentage = mutableStateOf(0f)
    var voucherDiscount = mutableStateOf(0f)
    var flatOfferMode = mutableStateOf(false)
    var offerApplied = mutableStateOf(false)
    var multiplePriceOfferApplied = mutableStateOf(false)
    /**
     * Name kept as spelled; it is set only by applyOffers, cartCalculations and clearAllData.
     */
    var multiplPriceOfferApplicable = mutableStateOf(false)
    var freeDelivery = mutableStateOf(false)
    var voucherApplied = mutableStateOf(false)
    var validVoucher = mutableStateOf(false)
    var showDateUI = mutableStateOf(false)
    var fromList = mutableStateOf(false)
    var checkApplyVoucher = mutableStateOf(false)
    var isRewardsCheck = mutableStateOf(false)
    var isCharityCheck = mutableStateOf(false)
    var rewardsDiscountText = mutableStateOf("")
    var rewardsPointText = mutableStateOf("")
    var rewardsPointAmount = mutableStateOf("")
    /**
     * Default label that showCalculatedAmountsAndMoveNext replaces; clearAllData puts the same
     * default back.
     */
    var cartDiscountText = mutableStateOf("Discount")
    var cartDiscountAmount = mutableStateOf("")
    var cartCharityText = mutableStateOf("Charity")
    var cartCharityAmount = mutableStateOf("")
    var restaurant = mutableStateOf<Restaurant?>(null)
    val listOfCategory = SnapshotStateList<Any>()
    /**
     * Offer and discount recalculation in cartCalculations runs only while this list has entries.
     */
    val listOfMenu = SnapshotStateList<Any>()
    /**
     * The rest of the view model reads no quantities or prices from this list. It works from
     * cartSubtotal and uploadCartArray instead.
     */
    val cartItems = SnapshotStateList<CartItem>()
    val cartSuggestions = SnapshotStateList<Any>()
    /**
     * Item payload sent in the order's carts field; when it is empty, no items are sent, free ones
     * included.
     */
    val uploadCartArray = SnapshotStateList<UploadCartItems>()
    /**
     * Zero-priced lines produced by offers; generateOrderParams places them ahead of the paid
     * items.
     */
    val freeItems = SnapshotStateList<CartItem>()
    val listOfCheckoutMsg = SnapshotStateList<DefaultInstructions>()
    val selectedDeliveryInstructions = SnapshotStateList<DefaultInstructions>()
    /**
     * A delegated Compose property, so it is read and assigned directly rather than through value.
     */
    var loggedInUser: User? by mutableStateOf(null)
    var promoCode = mutableStateOf("")
    var selectedPayment = mutableStateOf<PaymentMethod?>(null)
    var showPaymentDialog = mutableStateOf(false)
    var split = mutableStateOf(false)
    var paidFull = mutableStateOf(false)
    /**
     * Resets cartOffer and offerPercentage first, so an offer from an earlier run never survives.
     * With no offerCheckOrder it stops there, without recomputing labels or cartDiscount.
     */
    fun applyOffers() {
        cartOffer.value = 0f
        offerPercentage.value = 0f
        if (offerCheckOrder.value != null) {
            // A non-empty eligible_offers list selects the free-product path, which lets the user
            // claim products instead of a price reduction.
            if (offerCheckOrder.value?.eligible_offers != null && offerCheckOrder.value?.eligible_offers?.size!! > 0) {
                multiplePriceOfferApplied.value = false
                showFreeProducts.value = true
                OfferProductTitle.value = "Claim your free product(s)"
                // The offer only counts when its order type matches the selected one
                var checkdelivery = false
                if (orderType.value == "delivery" && offerCheckOrder.value?.order_type.equals("delivery", true)) {
                    checkdelivery = true
                }
                if (orderType.value == "pickup" && offerCheckOrder.value?.order_type.equals("pickup", true)) {
                    checkdelivery = true
                }
                // On a matching order type the chosen priceOffer wins over the server offer. Only
                // checked products with a positive quantity become free lines, and the early
                // return skips the applied_offers and offer_amount handling below.
                if (checkdelivery) {
                    offerApplied.value = true
                    multiplePriceOfferApplied.value = true
                    multiplPriceOfferApplicable.value = false
                    appliedPriceOffer.value =  if (priceOffer.value != null) priceOffer.value else offerCheckOrder.value
                    offerPercentage.value = 0f
                    cartOffer.value = 0f
                    // freeItems is cleared only inside this test, so when the applied offer has no
                    // products, free lines from an earlier run remain in the list.
                    if (appliedPriceOffer.value != null && (appliedPriceOffer.value?.offerProducts?.size ?: 0) > 0) {
                        val arrayList: ArrayList<OfferProduct> = appliedPriceOffer.value?.offerProducts!!
                        freeItems.clear()
                        for (offerProduct in arrayList) {
                            if (offerProduct.checked && offerProduct.quantity> 0) {
                                val cartItem = CartItem()
                                cartItem.Menu_price = 0f
                                cartItem.menu_id = 0
                                cartItem.id = 0
                                cartItem.menu_name = offerProduct.name
                                cartItem.menu_size = ""
                                cartItem.res_id = res_id.value
                                cartItem.menu_type = ""
                                cartItem.quantity = offerProduct.quantity
                                cartItem.Addon_name = "Offer"
                                cartItem.Addon_price = 0f
                                cartItem.Total = 0f
                                freeItems.add(cartItem)
                                OfferProductTitle.value = "Free product(s) selected, Click to view/change"
                            }
                        }
                    }
                    showCalculatedAmountsAndMoveNext()
                    return
                } else {
                    if (checkdelivery) {
                        offerApplied.value = true
                        multiplePriceOfferApplied.value = true
                        multiplPriceOfferApplicable.value = true
                        return
                    }
                }
            }
            // Reached when there are no eligible offers or their order type does not match. The
            // price-offer state is then set to an empty OfferCheckOrder and the free lines are
            // rebuilt from applied_offers alone.
            multiplePriceOfferApplied.value = false
            appliedPriceOffer.value = OfferCheckOrder()
            showFreeProducts.value = false
            freeItems.clear()
            if (offerCheckOrder.value?.applied_offers != null && offerCheckOrder.value?.applied_offers?.size!! > 0) {
                val arrayList = offerCheckOrder.value?.applied_offers
                val it: Iterator<*> = arrayList?.iterator()!!
                while (it.hasNext()) {
                    // Every element of applied_offers must be a CartItem; the destructuring keeps
                    // its third, fifth and eleventh components as product id, name and quantity.
                    val (_, _, product_id, _, name, _, _, _, _, _, product_quantity) = it.next() as CartItem
                    val cartItem = CartItem()
                    cartItem.Menu_price = 0f
                    cartItem.menu_id = product_id
                    cartItem.menu_name = name
                    cartItem.menu_size = ""
                    // Unlike the eligible-offer path, these lines take the restaurant id from the
                    // offer response rather than from res_id.
                    cartItem.res_id = offerCheckOrder.value?.restaurant_id!!.toInt()
                    cartItem.menu_type = ""
                    cartItem.quantity = product_quantity
                    cartItem.Addon_name = "Offer"
                    cartItem.Addon_price = 0f
                    cartItem.Total = 0f
                    freeItems.add(cartItem)
                    offerApplied.value = true
                    offerPercentage.value = 0f
                    cartOffer.value = 0f
                }
            }
            // The flat offer amount applies only when it is positive and strictly below the
            // subtotal. For example, offer_amount 5 on a subtotal of 20 gives cartOffer 5, and a
            // subtotal of 5 leaves it at 0.
            if (offerCheckOrder.value?.offer_amount!! > 0 && cartSubtotal.value > offerCheckOrder.value?.offer_amount!!) {
                cartOffer.value = offerCheckOrder.value?.offer_amount!!
                // With offer_percentage 10 the label shows 10 as a percentage. With
                // offer_percentage 0 the amount 5 is copied into offerPercentage and flatOfferMode
                // marks it as money.
                if (offerCheckOrder.value?.offer_percentage!! > 0 && offerCheckOrder.value?.offer_amount!! > 0) {
                    offerPercentage.value = offerCheckOrder.value?.offer_percentage!!
                    flatOfferMode.value = false
                    offerApplied.value = true
                } else if (offerCheckOrder.value?.offer_amount!! > 0) {
                    offerPercentage.value = offerCheckOrder.value?.offer_amount!!
                    flatOfferMode.value = true
                    offerApplied.value = true
                }
            }
            showCalculatedAmountsAndMoveNext()
        }
    }
    /**
     * Works out whether the chosen reward can be redeemed and how much it takes off. Every path
     * ends in exactly one validateVoucher(false) call, which reruns the fee, voucher and offer
     * chain. cartCalculations never calls this method, so reward figures refresh only when it is
     * called.
     */
    fun applyRewards() {
        // A reward whose minimum order exceeds the subtotal is dropped entirely: the selection and
        // the redeem amount are cleared.
        if (appliedRewards.value != null && (appliedRewards.value?.minimum_order)!! > cartSubtotal.value) {
            appliedRewards.value = null
            cartRedeem.value = 0f
            showRewards.value = false
        } else if (appliedRewards.value != null) {
            val total_earn_point: Int
            // A guest counts as having 0 points. In the value_type 1 branch, 0 >= rewardPoint
            // needs rewardPoint <= 0, which the inner rewardPoint > 0 test then rejects. In the
            // other branch, 0 > rewardPoint needs a negative rewardPoint, which the same test
            // rejects. So a guest never redeems.
            total_earn_point = if (loggedInUser != null) {
                loggedInUser?.total_earn_point!!
            } else {
                0
            }
            // Percentage-style reward: it needs a positive reward_percentage, at least rewardPoint
            // points, and a subtotal at or above the minimum order.
            if (appliedRewards.value?.value_type == 1) {
                if (appliedRewards.value?.reward_percentage!! > 0 && total_earn_point >= offerCheckOrder.value?.rewardPoint!! && cartSubtotal.value >= appliedRewards.value?.minimum_order!!) {
                    if (offerCheckOrder.value?.rewardPoint!! > 0) {
                        // The amount redeemed is the offer response's rewardPoint figure. It
                        // counts as a discount only while the user has ticked rewards.
                        cartRedeem.value = offerCheckOrder.value?.rewardPoint!!
                        cartRewardDiscount.value = if (isRewardsCheck.value && appliedRewards.value != null) {
                            cartRedeem.value
                        } else {
                            0f
                        }
                        // A positive discount such as 2 shows as "-" followed by the currency and
                        // the formatted 2; zero shows with no minus sign.
                        rewardsDiscountText.value = if (cartRewardDiscount.value > 0) {
                            "-" +
                                    currency +
                                    cartRewardDiscount.value.format()
                        } else {
                            currency + cartRewardDiscount.value.format()
                        }
                        showRewards.value = true
                        rewardsPointAmount.value = currency + cartRedeem.value.format()
                        // The percentage goes through the pattern #.#, so 12.5 prints as "12.5"
                        // and 10.0 as "10". The doubled percent sign prints a single literal
                        // percent.
                        rewardsPointText.value = String.format("Redeem " +
                                myPreferences.getRewardPoint()?.reward_totalpoint +
                                " points(%s%%)", DecimalFormat("#.##").format(offerCheckOrder.value?.rewardPercentage!!))
                        validateVoucher(
                            showToast = false,
                        )
                        return
                    }
                }
                // Clearing isRewardsCheck makes the next showCalculatedAmountsAndMoveNext set
                // cartRewardDiscount to 0.
                showRewards.value = false
                isRewardsCheck.value = false
            } else {
                // Point-style reward: it needs positive reward_point, strictly more user points
                // than rewardPoint, and rewardPoint below the subtotal.
                if (appliedRewards.value?.reward_point!! > 0 &&
                    total_earn_point > offerCheckOrder.value?.rewardPoint!! &&
                    offerCheckOrder.value?.rewardPoint!! < cartSubtotal.value
                ) {
                    if (offerCheckOrder.value?.rewardPoint!! > 0) {
                        cartRedeem.value = offerCheckOrder.value?.rewardPoint!!
                        cartRewardDiscount.value = if (isRewardsCheck.value && appliedRewards.value != null) {
                            cartRedeem.value
                        } else {
                            0f
                        }
                        rewardsDiscountText.value = if (cartRewardDiscount.value > 0) {
                            "-" +
                                    currency +
                                    cartRewardDiscount.value.format()
                        } else {
                            currency + cartRewardDiscount.value.format()
                        }
                        showRewards.value = true
                        rewardsPointAmount.value = currency + cartRedeem.value.format()
                        // Unlike the percentage branch, this label takes reward_percentage from
                        // preferences and adds no percent sign.
                        rewardsPointText.value = "Redeem " +
                                myPreferences.getRewardPoint()?.reward_percentage +
                                " points "
                        validateVoucher(
                            showToast = false,
                        )
                        return
                    }
                }
                showRewards.value = false
                isRewardsCheck.value = false
            }
        } else {
            showRewards.value = false
            isRewardsCheck.value = false
        }
        validateVoucher(
            showToast = false,
        )
    }

    /**
     * Sets the service and delivery fees for the current order type, then reapplies offers or
     * clears them. Any exception, including a null restaurant on a delivery order, is caught and
     * printed, and the remaining steps of that run are skipped.
     */
    fun cartCalculations() {
        Log.e("cartCalculations::", "Called")
        try {
            if (orderType.value == "delivery") {
                cartServiceFee.value = if (restaurant.value!!.servicecharge_delivery) {
                    // Charge type 0 is a percentage of the subtotal: service_charge 5 on a
                    // subtotal of 40 gives 2.0. Any other type adds service_charge as a flat
                    // amount.
                    if (restaurant.value!!.service_charge_type == 0) {
                        restaurant.value!!.service_charge / 100 * cartSubtotal.value
                    } else {
                        restaurant.value!!.service_charge
                    }
                } else {
                    0f
                }
                // The delivery fee is 0 under a free-delivery voucher, without a deliverable
                // address, or when the address charge is not positive.
                cartDeliveryFee.value = if (!freeDelivery.value) {
                    if (deliverableAddress.value != null && deliverableAddress.value?.deliveryCharge!! > 0) {
                        deliverableAddress.value!!.deliveryCharge
                    } else {
                        0f
                    }
                } else {
                    0f
                }
            } else if (orderType.value == "pickup") {
                // Unlike the delivery branch, a null restaurant here just gives no service fee.
                cartServiceFee.value = if (restaurant.value != null && restaurant.value!!.servicecharge_picked) {
                    if (restaurant.value!!.service_charge_type == 0) {
                        restaurant.value!!.service_charge / 100 * cartSubtotal.value
                    } else {
                        restaurant.value!!.service_charge
                    }
                } else {
                    0f
                }
                cartDeliveryFee.value = 0f
            }
            if (listOfMenu.size > 0) {
                // Without a voucher, offers are worked out afresh. With one, free lines and the
                // offer amount are cleared and offerApplied ends false, so only the voucher
                // discount reaches cartDiscount.
                with(voucherApplied) {
                    if (!value) {
                        applyOffers()
                    } else {
                        offerApplied.value = true
                        multiplePriceOfferApplied.value = true
                        multiplPriceOfferApplicable.value = false
                        freeItems.clear()
                        offerApplied.value = false
                        cartOffer.value = 0f
                        showCalculatedAmountsAndMoveNext()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns each state field to the value it is declared with, so a new cart starts on delivery
     * with no restaurant, offers, voucher, rewards or payment. The fields set once at
     * construction, such as currency, are left unchanged.
     */
    fun clearAllData() {
        isOpenFirstTime.value = true
        deliveryClicked.value = true
        collectionClicked.value = false
        enableDelivery.value = false
        enableCollection.value = false
        validateRestaurantOpening.value = false
        deliverableAddress.value = null
        defaultAddress.value = null
        defaultPostcode.value = null
        siteSettings.value = null
        selectedTimeSlot.value = null
        selectedDeliverySlot.value = ""
        selectedDeliveryDate.value = ""
        selectedPickupSlot.value = ""
        selectedPickupDate.value = ""
        deliveryTimeSlot.value = ""
        pickupTimeSlot.value = ""
        selectedDeliveryTimeSlot.value = null
        selectedPickupTimeSlot.value = null
        offerCheckOrder.value = null
        appliedPriceOffer.value = null
        priceOffer.value = null
        appliedRewards.value = null
        selectedSlot.value = null
        selectedSlotDelivery.value = null
        appliedVoucher.value = null
        showFreeProducts.value = false
        showRewards.value = false
        showSelectAddressDialog.value = false
        OfferProductTitle.value = ""
        res_id.value = -1
        restaurantName.value = ""
        currentAddress.value = ""
        orderType.value = ""
        firstSlot.value = ""
        firstDate.value = ""
        selectedDateText.value = ""
        customerId.value = ""
        orderNote.value = ""
        orderNoteWithMsg.value = ""
        cartSubtotal.value = 0f
        cartServiceFee.value = 0f
        cartDeliveryFee.value = 0f
        cartOffer.value = 0f
        cartTip.value = 0f
        cartRedeem.value = 0f
        cartCharity.value = 0f
        cartRewardDiscount.value = 0f
        cartDiscount.value = 0f
        offerPercentage.value = 0f
        voucherDiscount.value = 0f
        flatOfferMode.value = false
        offerApplied.value = false
        multiplePriceOfferApplied.value = false
        multiplPriceOfferApplicable.value = false
        freeDelivery.value = false
        voucherApplied.value = false
        validVoucher.value = false
        showDateUI.value = false
        fromList.value = false
        isRewardsCheck.value = false
        isCharityCheck.value = false
        rewardsDiscountText.value = ""
        rewardsPointText.value = ""
        rewardsPointAmount.value = ""
        cartDiscountText.value = "Discount"
        cartDiscountAmount.value = ""
        cartCharityText.value = "Charity"
        cartCharityAmount.value = ""
        restaurant.value = null
        listOfCategory.clear()
        listOfMenu.clear()
        cartItems.clear()
        cartSuggestions.clear()
        uploadCartArray.clear()
        freeItems.clear()
        listOfCheckoutMsg.clear()
        selectedDeliveryInstructions.clear()
        loggedInUser = null
        promoCode.value = ""
        selectedPayment.value = null
        showPaymentDialog.value = false
        split.value = false
        paidFull.value = false
    }

    /**
     * Builds the string map for placing an order. It has no try block, and it requires a logged-in
     * user with a wallet amount, restaurant coordinates, and a selected payment method. A null in
     * any of these throws to the caller. isValidOrder returning true ensures only that a payment
     * method is set.
     */
    fun generateOrderParams(): HashMap<String, String?> {
        val hashParams = HashMap<String, String?>()
        hashParams["customer_id"] = loggedInUser!!.id.toString()
        hashParams["restaurant_id"] = restaurant.value?.id.toString()
        hashParams["customer_email"] = loggedInUser?.username.toNonNullString()
        hashParams["customer_phone"] = loggedInUser?.phone_number.toNonNullString()
        hashParams["customer_name"] = loggedInUser?.first_name.toNonNullString()
        hashParams["source_latitude"] = restaurant.value?.sourcelatitude!!.toNonNullString()
        hashParams["source_longitude"] = restaurant.value?.sourcelongitude!!.toNonNullString()
        // Tax is sent only when the offer response carries a positive tax amount; otherwise both
        // tax keys are "0".
        if (this.offerCheckOrder.value != null && offerCheckOrder.value?.tax_amount!! > 0) {
            hashParams["tax_percentage"] = offerCheckOrder.value?.tax_percentage.toString().toNonNullString()
            hashParams["tax_amount"] = offerCheckOrder.value!!.tax_amount.format()
        } else {
            hashParams["tax_percentage"] = "0"
            hashParams["tax_amount"] = "0"
        }
        // The state holder itself is never null, so this branch is taken whenever the order type
        // is delivery, with values read from the held address.
        if (this.deliverableAddress != null && this.orderType.value == "delivery") {
            hashParams["destination_latitude"] = deliverableAddress.value?.latitude
            hashParams["destination_longitude"] = deliverableAddress.value?.longitude
            hashParams["flat_no"] = deliverableAddress.value?.flatNo
            hashParams["address"] = deliverableAddress.value?.address + "," + deliverableAddress.value?.zipcode
        } else {
            hashParams["destination_latitude"] = ""
            hashParams["destination_longitude"] = ""
            hashParams["flat_no"] = ""
            hashParams["address"] = ""
        }
        // For an order type other than delivery or pickup, the order_type, delivery_charge and
        // driver_tip keys are left out of the map.
        if (orderType.value == "delivery") {
            hashParams["order_type"] = "delivery"
            hashParams["delivery_charge"] = cartDeliveryFee.value.toString()
            hashParams["driver_tip"] = cartTip.value.toString()
        } else if (orderType.value == "pickup") {
            hashParams["order_type"] = orderType.value
            hashParams["delivery_charge"] = ""
            hashParams["driver_tip"] = ""
        }
        hashParams["delivery_instruction"] = ""
        // An "asap" slot sends "now" with the current device time in the hh:mm a pattern; any
        // other slot is sent as stored and marked "later".
        if (firstSlot.value.equals("asap", true)) {
            hashParams["assoonas"] = "now"
            hashParams["delivery_time"] = formatMiliWithCaps(System.currentTimeMillis(), "hh:mm a")
        } else {
            hashParams["assoonas"] = "later"
            hashParams["delivery_time"] = firstSlot.value.toNonNullString()
        }
        // Delivery orders send the note that includes the instruction message; pickup orders send
        // the plain note.
        hashParams["order_description"] = (if (orderType.value == "delivery") orderNoteWithMsg.value else orderNote.value).toNonNullString()
        hashParams["delivery_date"] = getDeliveryDate(firstDate.value).toNonNullString()

        if (offerApplied.value) {
            hashParams["offer_amount"] = cartOffer.value.format()
            hashParams["offer_percentage"] = offerPercentage.value.format()
        } else {
            hashParams["offer_amount"] = "0"
            hashParams["offer_percentage"] = "0"
        }
        hashParams["day_offer"] = ""
        hashParams["service_charge"] = cartServiceFee.value.format()
        if (voucherApplied.value) {
            hashParams["voucher_code"] = appliedVoucher.value?.voucher_code ?: ""
            // For a free-delivery voucher the amount sent is the address's delivery charge,
            // falling back to voucherDiscount when that charge is missing. Only percentage
            // vouchers send their offer value as a percentage.
            hashParams["voucher_amount"] = if (appliedVoucher.value != null && freeDelivery.value &&
                appliedVoucher.value?.offer_mode.equals("free_delivery", true)
            ) deliverableAddress.value?.deliveryCharge?.toString() ?: voucherDiscount.value.toString() else voucherDiscount.value.toString()
            hashParams["voucher_percentage"] = if (appliedVoucher.value?.offer_mode.equals("percentage", true)) appliedVoucher.value?.offer_value.toString() else "0"
        } else {
            hashParams["voucher_code"] = ""
            hashParams["voucher_amount"] = "0.0"
            hashParams["voucher_percentage"] = "0.0"
        }
        hashParams["order_sub_total"] = cartSubtotal.value.format()
        // "cod" stays lowercase; other types get only their first letter upper-cased, so "stripe"
        // becomes "Stripe". An empty type stays empty.
        if (selectedPayment.value?.type.toNonNullString().equals("cod", true)) {
            hashParams["payment_method"] = "cod"
        } else {
            var paymentType = selectedPayment.value?.type.toNonNullString()
            if (paymentType.isNotEmpty()) {
                paymentType = paymentType[0].uppercaseChar().toString() + paymentType.substring(1)
            }
            hashParams["payment_method"] = paymentType
        }
        // Only Stripe payments send the payment method id as card_id.
        if (selectedPayment.value?.type.toNonNullString().equals("stripe", true)) {
            hashParams["card_id"] = selectedPayment.value?.id.toString()
        } else {
            hashParams["card_id"] = ""
        }
        // Cash on delivery is sent as not paid ("NP"); every other method as paid ("P").
        if (selectedPayment.value!!.type.equals("cod", true)) {
            hashParams["payment_status"] = "NP"
        } else {
            hashParams["payment_status"] = "P"
        }
        // Wallet payments send "Yes" only when the balance covers cartTotal: a balance of 30
        // against 25 gives "Yes", and 20 gives "No". Other methods send "No" unless the payment is
        // split, which sends "Yes".
        if (selectedPayment.value?.type.toNonNullString().equals("wallet", true) || !split.value) {
            if (selectedPayment.value?.type.equals("wallet", true)) {
                if (loggedInUser?.wallet_amount!! >= cartTotal) {
                    hashParams["payment_wallet"] = "Yes"
                } else {
                    hashParams["payment_wallet"] = "No"
                }
            } else {
                hashParams["payment_wallet"] = "No"
            }
        } else {
            hashParams["payment_wallet"] = "Yes"
        }
        if (paidFull.value) {
            hashParams["paid_full"] = "Yes"
        } else {
            hashParams["paid_full"] = "No"
        }
        if (split.value) {
            hashParams["split_payment"] = "Yes"
        } else {
            hashParams["split_payment"] = "No"
        }
        // A split non-wallet payment that the balance can't cover sends the whole balance, for
        // example 10 toward 25. Otherwise a balance above the total sends the total. An exactly
        // equal balance, or any other case, leaves wallet_amount out.
        if (!selectedPayment.value?.type.equals("wallet", true) && split.value && loggedInUser?.wallet_amount!! < cartTotal) {
            hashParams["wallet_amount"] = loggedInUser?.wallet_amount!!.format()
        } else if (loggedInUser?.wallet_amount!! > cartTotal) {
            hashParams["wallet_amount"] = cartTotal.format()
        }
        // A missing order point is sent as 0 passed through the same number formatting.
        hashParams["order_point"] = (offerCheckOrder?.value?.order_point ?: 0).toFloat().format()
        // Reward fields are filled only when rewards are ticked and a reward is selected;
        // otherwise reward_used is "N" and the rest are empty.
        if (isRewardsCheck.value && appliedRewards.value != null) {
            hashParams["spent_point"] = appliedRewards.value?.reward_point.toString()
            hashParams["reward_offer"] = cartRewardDiscount.value.toString()
            hashParams["reward_offer_percentage"] = appliedRewards.value?.reward_percentage.toString()
            hashParams["reward_used"] = "Y"
        } else {
            hashParams["reward_used"] = "N"
            hashParams["spent_point"] = ""
            hashParams["reward_offer"] = ""
            hashParams["reward_offer_percentage"] = ""
        }
        hashParams["failed_reason"] = ""
        hashParams["status"] = "Pending"
        hashParams["type"] = "Android"
        hashParams["preparation"] = ""
        hashParams["dont_bell"] = "0"
        hashParams["dont_cutlery"] = "0"
        hashParams["is_favourite"] = "0"
        // cartTotal already includes the charity amount, so a ticked donation is taken back out of
        // the grand total and sent separately. For example, a total of 30 with charity 2 sends 28
        // and 2.
        if (isCharityCheck.value) {
            hashParams["charity_message"] = cartCharityText.value
            hashParams["charity_amount"] = cartCharity.value.format()
            hashParams["order_grand_total"] =
                ((cartTotal - cartCharity.value).format()).toString()
        } else {
            hashParams["order_grand_total"] = (cartTotal.format()).toString()
            hashParams["charity_message"] = ""
            hashParams["charity_amount"] = "0"
        }
        // Free offer lines go first, then the paid items. The customer id on free lines comes from
        // the stored logged-in user in preferences, not from loggedInUser. With no paid items the
        // list stays empty and Gson writes "[]".
        val carts: MutableList<UploadCartItems> = ArrayList()
        if (uploadCartArray.isNotEmpty()) {
            if (freeItems.isNotEmpty()) {
                val freeOfferItems = mutableListOf<UploadCartItems>()
                for (cartItem in freeItems) {
                    val json = UploadCartItems()
                    json.menu_price = cartItem.Menu_price
                    json.menu_id = cartItem.menu_id
                    json.subaddons_name = cartItem.Addon_name
                    json.menu_name = cartItem.menu_name
                    json.quantity = cartItem.quantity
                    json.restaurant_id = cartItem.res_id
                    json.total_price = cartItem.Total
                    json.customer_id = myPreferences.getLoggedInUser()?.id!!
                    freeOfferItems.add(json)
                }
                carts.addAll(freeOfferItems.toMutableList())
            }
            carts.addAll(uploadCartArray)
        }
        hashParams["carts"] = Gson().toJson(carts)
        Log.e("order place data::",Gson().toJson(hashParams))
        return hashParams
    }

    /**
     * Recomputed on every read from the current fields. Delivery adds subtotal, tip, delivery fee,
     * service fee and charity, minus discount and reward discount; pickup leaves out tip and
     * delivery fee. Surcharges and positive tax are added last. Example: 20 + 1 tip + 2.5 delivery
     * + 1 service - 3 discount = 21.5, then + 0.5 surcharge + 1 tax = 23. Nothing clamps the
     * result at zero.
     */
    val cartTotal: Float
        get() {

            val totalSurcharge = if (
                restaurant.value?.surcharges != null &&
                restaurant.value!!.surcharges.isNotEmpty()
            ) {
                var totalSurcharge = 0f
                for (i in 0 until restaurant.value!!.surcharges.size) {
                    totalSurcharge += restaurant.value!!.surcharges[i].surchargeAmount
                }
                totalSurcharge
            } else {
                0f
            }
            val taxAmount: Float = if (offerCheckOrder.value != null && offerCheckOrder.value?.tax_amount!! > 0) {
                offerCheckOrder.value?.tax_amount!!
            } else {
                0f
            }
            var itemTotal =  if (orderType.value == "delivery") {
                (cartSubtotal.value +
                        cartTip.value +
                        cartDeliveryFee.value +
                        cartServiceFee.value -
                        cartDiscount.value -
                        cartRewardDiscount.value+
                        cartCharity.value)

            } else {
                (cartSubtotal.value +
                        cartServiceFee.value -
                        cartDiscount.value -
                        cartRewardDiscount.value)+
                        cartCharity.value

            }
            itemTotal += totalSurcharge
            itemTotal += taxAmount
            return itemTotal

        }

    /**
     * A getter with side effects: reading it can open the address or payment dialog and show
     * toasts. Checks run in order, and the first failure returns false.
     */
    val isValidOrder: Boolean
        get() {
            if (orderType.value == "delivery" && this.deliverableAddress.value == null) {
                showSelectAddressDialog.value = true
                return false
            }
            // The address must report the status "delivery_available" (any case); otherwise the
            // user is told and asked to pick another address.
            if (orderType.value == "delivery" && deliverableAddress.value != null && !deliverableAddress.value?.delivery_status.equals("delivery_available", true)) {
                MyApp.context.showCustomToast("Please select other address,Could not deliver to this address"
                )
                showSelectAddressDialog.value = true
                return false
            }
            // The server's today value is in seconds, hence the multiply by 1000. Formatting both
            // times to yyyy-MM-dd and parsing them back compares whole days only. A server date of
            // the 5th against a device date of the 4th fails, while a device date ahead of the
            // server passes.
            if (siteSettings.value != null && siteSettings.value?.today != null) {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                val orderPlacedTime = formatMili(siteSettings.value?.today!! * 1000L, "yyyy-MM-dd")
                val currentTime = formatMili(System.currentTimeMillis(), "yyyy-MM-dd")
                val date1 = dateFormat.parse(orderPlacedTime)
                val date2 = dateFormat.parse(currentTime)
                if (date1.compareTo(date2) > 0) {
                    MyApp.context.showCustomToast("Please check device date")
                    return false
                }
            }
            if (selectedPayment.value == null) {
                showPaymentDialog.value = true
                return false
            }
            return true
        }
    /**
     * Derives cartRewardDiscount and cartDiscount from the current amounts and rebuilds the
     * discount, reward and charity labels. The flat, percentage and plain-discount paths all end
     * here.
     */
    fun showCalculatedAmountsAndMoveNext() {
        try {
            cartRewardDiscount.value = if (isRewardsCheck.value && appliedRewards.value != null) (
                    cartRedeem.value)
            else 0f

            if (voucherDiscount.value > 0 || cartOffer.value > 0) {
                voucherDiscount.value + cartOffer.value
            }

            // The discount is the voucher plus the offer, for example 2 + 3 = 5. Because
            // cartCalculations zeroes cartOffer when a voucher is applied, in practice only one of
            // the two is non-zero after that path.
            cartDiscount.value =
                if (voucherDiscount.value > 0 || cartOffer.value > 0
                ) voucherDiscount.value + cartOffer.value
                else 0f

            // Voucher labels show the calculated percentage for percentage vouchers and the
            // voucher's own value for the others.
            if (voucherApplied.value) {
                cartDiscountText.value = if (appliedVoucher.value?.offer_mode.equals(
                        "percentage",
                        true
                    )
                ) {
                    String.format(
                        "Discount (%s%%)",
                        appliedVoucher.value!!.calculated_percentage.format()
                    )
                } else {

                    "Discount (" + currency +
                            appliedVoucher.value!!.offer_value.format() + ")"

                }
            } else {
                // Without a voucher, the offer figure is preferred. In percentage mode %s prints
                // the raw Float, so 10 shows as "Discount (10.0%)". When offerPercentage is 0 but
                // a discount exists, that discount is shown; otherwise the label is empty.
                cartDiscountText.value =
                    if (offerPercentage.value > 0) if (flatOfferMode.value) {

                        "Discount (" + currency +
                                offerPercentage.value.format() + ")"

                    } else {
                        String.format("Discount (%s%%)", offerPercentage.value)
                    } else if (cartDiscount.value > 0) if (flatOfferMode.value) {

                        "Discount (" + currency +
                                cartDiscount.value.format() + ")"
                    } else {
                        String.format("Discount (%s%%)", cartDiscount.value)
                    } else ""
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // Set outside the try block, so the amount strings are refreshed even when building the
        // label throws.
        cartDiscountAmount.value = "-" +
                currency +
                cartDiscount.value.format().toString() + ""

        rewardsDiscountText.value = "-" +
                currency +
                cartRewardDiscount.value.format() + ""

        // The charity label is updated only for a ticked, positive donation with site settings
        // loaded; otherwise it keeps its previous text.
        if (siteSettings.value != null && cartCharity.value > 0 && isCharityCheck.value
        ) {
            cartCharityText.value = siteSettings.value?.charity_message.toNonNullString()
            cartCharityAmount.value = currency + cartCharity.value.format().toString()
        }
    }
    /**
     * Sets the voucher discount from appliedVoucher and then always reruns cartCalculations.
     * Without a voucher it clears the voucher state. offer_mode must match exactly, with no case
     * folding; an unrecognised mode leaves the voucher marked applied with a zero discount.
     */
    fun validateVoucher(showToast: Boolean) {
        try {
            // Reset first so that removing a free-delivery voucher lets cartCalculations charge
            // delivery again.
            freeDelivery.value = false
            if (appliedVoucher.value != null) {
                voucherDiscount.value = 0f
                voucherApplied.value = true
                validVoucher.value = true
                when (appliedVoucher.value?.offer_mode) {
                    "percentage" -> {
                        // A percentage voucher gives its precomputed total only when it is enabled
                        // for both delivery and pickup, each flag being "true" or "1" in any case.
                        voucherDiscount.value =
                            if ((appliedVoucher.value!!.delivery_type.equals(
                                    "true",
                                    true
                                ) || appliedVoucher.value!!.delivery_type.equals("1", true)) &&
                                (appliedVoucher.value!!.pickup_type.equals(
                                    "true",
                                    true
                                ) || appliedVoucher.value!!.pickup_type.equals("1", true))
                            ) {
                                appliedVoucher.value!!.calculated_total
                            } else {
                                0f
                            }
                        if (voucherDiscount.value > 0 && showToast) {
                            MyApp.context.showCustomToast("Promo code applied successfully")
                        }
                    }
                    "price" -> {
                        // A price voucher gives its fixed value when either the delivery or the
                        // pickup flag is enabled.
                        voucherDiscount.value =
                            if (appliedVoucher.value!!.delivery_type.equals(
                                    "true",
                                    true
                                ) || appliedVoucher.value!!.delivery_type.equals("1", true)
                            ) {
                                appliedVoucher.value!!.offer_value
                            } else if (appliedVoucher.value!!.pickup_type.equals(
                                    "true",
                                    true
                                ) || appliedVoucher.value!!.pickup_type.equals("1", true)
                            ) {
                                appliedVoucher.value!!.offer_value
                            } else {
                                0f
                            }
                        if (voucherDiscount.value > 0 && showToast) {
                            MyApp.context.showCustomToast("Promo code applied successfully")
                        }
                    }
                    "free_delivery" -> {
                        // No money discount; the fee zeroed here stays 0 because freeDelivery
                        // makes cartCalculations choose 0 for the delivery fee.
                        voucherDiscount.value = 0f
                        cartDeliveryFee.value = 0f
                        voucherApplied.value = true
                        freeDelivery.value = true
                    }
                }
            } else {
                voucherApplied.value = false
                voucherDiscount.value = 0f
            }
            // Recomputing here keeps fees, offers and labels consistent with the voucher just
            // applied or removed.
            cartCalculations()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
