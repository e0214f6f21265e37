/*
 * Backs a notification settings screen in which each of seven notification entries (positions 0 to
 * 6 inside each menu) can be turned on separately in each of three menus (positions 0 to 2). Each
 * entry's choice is stored on the logged-in user as a code from "0" to "7". On creation those
 * codes are decoded into (menu, entry) pairs, applied to the entries' isShowAns flags, and each
 * menu's isCheck is derived from its entries. onEvent changes the flags in the Compose state, and
 * on save they are encoded back into seven codes, sent through updateProfile, and the outcome is
 * emitted on stateObserver.
 */
package com.alvarix.ui.notification

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.ProfileMenuModel
import com.alvarix.model.User
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import com.alvarix.data.ApiResult.Status

@HiltViewModel
class NotificationsViewModel @Inject constructor(
    private val userManagementRepo: UserManagementRepo,
    private val preferences: MyPreferences
) : ViewModel() {
    /**
     * Must be declared above the init block, because property initializers and init blocks run in
     * source order and init reads and rewrites this state.
     */
    private var _uiState = mutableStateOf(UiState(menuList = getNotificationList()))
    val uiState: State<UiState> = _uiState

    /**
     * With no replay or buffer, emit waits for current collectors and is lost when nobody is
     * collecting, so the screen must already be collecting before a save finishes.
     */
    private var _stateObserver = MutableSharedFlow<UiObserver>()
    val stateObserver = _stateObserver.asSharedFlow()

    /**
     * The seven codes below start at "0" and are only filled by divideListWise, so they hold
     * current values only after getNotificationCount has run.
     */
    private var placeCount = "0"
    private var acceptCount = "0"
    private var rejectCount = "0"
    private var deliveredCount = "0"
    private var tableCount = "0"
    private var statusCount = "0"
    private var importantUpdateCount = "0"

    init {
        // Each stored code is a bitmask over the three menus (1, 2, 4); a pair is (menu index, entry index).
        val map = mutableListOf<Pair<Int, Int>>()
        // For example, order_place "5" (1 + 4) adds (0, 0) and (2, 0): entry 0 is on in menus 0
        // and 2. A null user, a null field or any string outside "0" to "7" adds nothing, so that
        // entry stays off in every menu.
        when (preferences.getLoggedInUser()?.order_place) {
            "0" -> {
                map.addAll(listOf())
            }
            "1" -> {
                map.addAll(listOf(Pair(0, 0)))
            }
            "2" -> {
                map.addAll(listOf(Pair(1, 0)))
            }
            "3" -> {
                map.addAll(listOf(Pair(0, 0), Pair(1, 0)))
            }
            "4" -> {
                map.addAll(listOf(Pair(2, 0)))
            }
            "5" -> {
                map.addAll(listOf(Pair(0, 0), Pair(2, 0)))
            }
            "6" -> {
                map.addAll(listOf(Pair(1, 0), Pair(2, 0)))
            }
            "7" -> {
                map.addAll(listOf(Pair(0, 0), Pair(1, 0), Pair(2, 0)))
            }
        }

        // Same decoding as above for entry position 1; each block differs only in the field read
        // and the entry index.
        when (preferences.getLoggedInUser()?.order_accept) {
            "0" -> {
                map.addAll(listOf())
            }
            "1" -> {
                map.addAll(listOf(Pair(0, 1)))
            }
            "2" -> {
                map.addAll(listOf(Pair(1, 1)))
            }
            "3" -> {
                map.addAll(listOf(Pair(0, 1), Pair(1, 1)))
            }
            "4" -> {
                map.addAll(listOf(Pair(2, 1)))
            }
            "5" -> {
                map.addAll(listOf(Pair(0, 1), Pair(2, 1)))
            }
            "6" -> {
                map.addAll(listOf(Pair(1, 1), Pair(2, 1)))
            }
            "7" -> {
                map.addAll(listOf(Pair(0, 1), Pair(1, 1), Pair(2, 1)))
            }
        }

        when (preferences.getLoggedInUser()?.order_reject) {
            "0" -> {
                map.addAll(listOf())
            }
            "1" -> {
                map.addAll(listOf(Pair(0, 2)))
            }
            "2" -> {
                map.addAll(listOf(Pair(1, 2)))
            }
            "3" -> {
                map.addAll(listOf(Pair(0, 2), Pair(1, 2)))
            }
            "4" -> {
                map.addAll(listOf(Pair(2, 2)))
            }
            "5" -> {
                map.addAll(listOf(Pair(0, 2), Pair(2, 2)))
            }
            "6" -> {
                map.addAll(listOf(Pair(1, 2), Pair(2, 2)))
            }
            "7" -> {
                map.addAll(listOf(Pair(0, 2), Pair(1, 2), Pair(2, 2)))
            }
        }

        when (preferences.getLoggedInUser()?.order_delivered) {
            "0" -> {
                map.addAll(listOf())
            }
            "1" -> {
                map.addAll(listOf(Pair(0, 3)))
            }
            "2" -> {
                map.addAll(listOf(Pair(1, 3)))
            }
            "3" -> {
                map.addAll(listOf(Pair(0, 3), Pair(1, 3)))
            }
            "4" -> {
                map.addAll(listOf(Pair(2, 3)))
            }
            "5" -> {
                map.addAll(listOf(Pair(0, 3), Pair(2, 3)))
            }
            "6" -> {
                map.addAll(listOf(Pair(1, 3), Pair(2, 3)))
            }
            "7" -> {
                map.addAll(listOf(Pair(0, 3), Pair(1, 3), Pair(2, 3)))
            }
        }

        when (preferences.getLoggedInUser()?.book_table) {
            "0" -> {
                map.addAll(listOf())
            }
            "1" -> {
                map.addAll(listOf(Pair(0, 4)))
            }
            "2" -> {
                map.addAll(listOf(Pair(1, 4)))
            }
            "3" -> {
                map.addAll(listOf(Pair(0, 4), Pair(1, 4)))
            }
            "4" -> {
                map.addAll(listOf(Pair(2, 4)))
            }
            "5" -> {
                map.addAll(listOf(Pair(0, 4), Pair(2, 4)))
            }
            "6" -> {
                map.addAll(listOf(Pair(1, 4), Pair(2, 4)))
            }
            "7" -> {
                map.addAll(listOf(Pair(0, 4), Pair(1, 4), Pair(2, 4)))
            }
        }

        when (preferences.getLoggedInUser()?.book_status) {
            "0" -> {
                map.addAll(listOf())
            }
            "1" -> {
                map.addAll(listOf(Pair(0, 5)))
            }
            "2" -> {
                map.addAll(listOf(Pair(1, 5)))
            }
            "3" -> {
                map.addAll(listOf(Pair(0, 5), Pair(1, 5)))
            }
            "4" -> {
                map.addAll(listOf(Pair(2, 5)))
            }
            "5" -> {
                map.addAll(listOf(Pair(0, 5), Pair(2, 5)))
            }
            "6" -> {
                map.addAll(listOf(Pair(1, 5), Pair(2, 5)))
            }
            "7" -> {
                map.addAll(listOf(Pair(0, 5), Pair(1, 5), Pair(2, 5)))
            }
        }

        when (preferences.getLoggedInUser()?.important_update) {
            "0" -> {
                map.addAll(listOf())
            }
            "1" -> {
                map.addAll(listOf(Pair(0, 6)))
            }
            "2" -> {
                map.addAll(listOf(Pair(1, 6)))
            }
            "3" -> {
                map.addAll(listOf(Pair(0, 6), Pair(1, 6)))
            }
            "4" -> {
                map.addAll(listOf(Pair(2, 6)))
            }
            "5" -> {
                map.addAll(listOf(Pair(0, 6), Pair(2, 6)))
            }
            "6" -> {
                map.addAll(listOf(Pair(1, 6), Pair(2, 6)))
            }
            "7" -> {
                map.addAll(listOf(Pair(0, 6), Pair(1, 6), Pair(2, 6)))
            }
        }

        // Entry flags have to be applied before changeSwitch, because the menu switches are
        // derived from them.
        checkChangeAccordingIds(map)
        changeSwitch()
    }

    /**
     * A menu is switched on only when every one of its entries is on. Because all() is true for an
     * empty list, a menu with no entries is always switched on.
     */
    private fun changeSwitch() {
        val menuList =
            uiState.value.menuList.map {
                val result = if (it.newFaqList.all { it.isShowAns }) {
                    it.copy(isCheck = true)
                } else it.copy(isCheck = false)
                result
            }
        _uiState.value = _uiState.value.copy(menuList = menuList)
    }

    /**
     * Matches by list position, not by id, so the order of getNotificationList must line up with
     * the menu and entry indexes used in init. Every entry not named in the map is set off, not
     * left unchanged.
     */
    private fun checkChangeAccordingIds(map: List<Pair<Int, Int>>) {
        val menuList = _uiState.value.menuList.mapIndexed { index, profileMenuModel ->
            profileMenuModel.copy(
                newFaqList = profileMenuModel.newFaqList.mapIndexed { index2, faq ->
                    faq.copy(isShowAns = map.any { it.first == index && it.second == index2 })
                }
            )
        }
        _uiState.value = _uiState.value.copy(menuList = menuList)
    }

    // Encodes the enabled menus of one entry back into the bitmask code (menu 0 -> 1, menu 1 -> 2, menu 2 -> 4).
    private fun countOccurrences(list: List<Triple<Int, Int, Boolean>>): String {
        // Only the menu index of the enabled triples is used. With three entries the code is "7"
        // without checking which menus they are.
        val ones = list.filter { it.third }

        return if (ones.size == 1) {
            val pair = ones.first().first
            when (pair) {
                0 -> "1"
                1 -> "2"
                2 -> "4"
                else -> "0"
            }
        } else if (ones.size == 2) {
            // For example, enabled menus [2, 0] contain 0 and 2, so the result is "5".
            val pairList = ones.map { it.first }
            if (pairList.contains(0) && pairList.contains(1)) "3"
            else if (pairList.contains(0) && pairList.contains(2)) "5"
            else if (pairList.contains(1) && pairList.contains(2)) "6"
            else "4"
        } else if (ones.size == 3) {
            "7"
        } else "0"
    }

    /**
     * Groups the flattened flags by entry position and encodes each group. For example, entry 1
     * enabled in menus 0 and 2 gives acceptCount = "5", which init decodes back to the same pairs.
     */
    private fun divideListWise(list: List<Triple<Int, Int, Boolean>>) {
        val fourTrue: List<Triple<Int, Int, Boolean>> = list.filter { it.second == 0 }
        placeCount = countOccurrences(fourTrue)

        val fiveTrue: List<Triple<Int, Int, Boolean>> = list.filter { it.second == 1 }
        acceptCount = countOccurrences(fiveTrue)

        val sixTrue: List<Triple<Int, Int, Boolean>> = list.filter { it.second == 2 }
        rejectCount = countOccurrences(sixTrue)

        val sevenTrue: List<Triple<Int, Int, Boolean>> = list.filter { it.second == 3 }
        deliveredCount = countOccurrences(sevenTrue)

        val eightTrue: List<Triple<Int, Int, Boolean>> = list.filter { it.second == 4 }
        tableCount = countOccurrences(eightTrue)

        val nineTrue: List<Triple<Int, Int, Boolean>> = list.filter { it.second == 5 }
        statusCount = countOccurrences(nineTrue)

        val tenTrue: List<Triple<Int, Int, Boolean>> = list.filter { it.second == 6 }
        importantUpdateCount = countOccurrences(tenTrue)
    }

    /**
     * Sets the in-progress flag at once, before the request starts. Reads the seven code fields,
     * so getNotificationCount must run first, as onEvent does for OnSaveList.
     */
    private fun executeUpdateAccount() {
        _uiState.value = _uiState.value.copy(isCallUpdateNotification = true)
        viewModelScope.launch {
            val hashMap = hashMapOf<String, String>().apply {
                put("order_place", placeCount)
                put("order_accept", acceptCount)
                put("order_reject", rejectCount)
                put("order_delivered", deliveredCount)
                put("book_table", tableCount)
                put("book_status", statusCount)
                put("important_update", importantUpdateCount)
            }
            val response = userManagementRepo.updateProfile(hashMap)
            when (response.status) {
                Status.ERROR -> {
                    // The flag is cleared on error and on success; a LOADING result leaves it set.
                    _uiState.value = uiState.value.copy(isCallUpdateNotification = false)
                    _stateObserver.emit(UiObserver.OnErrorResponse(response.message.toNonNullString()))
                }
                Status.LOADING -> {}
                Status.SUCCESS -> {
                    _uiState.value = uiState.value.copy(isCallUpdateNotification = false)
                    // The user returned by the server replaces the stored one, so the next time
                    // this ViewModel is created, init reads the saved codes.
                    preferences.saveLoggedInUser(user = response.data as User?)
                    _stateObserver.emit(UiObserver.OnSuccessResponse)
                }
            }
        }
    }

    /**
     * The parameter name hides the uiState property, so the current state is reached through
     * this.uiState. Only the entry with the matching id inside the menu with the matching id is
     * flipped; all other entries stay as they are.
     */
    private fun getMenuList(uiState: UiStateEvent.OnCheckChangeListener): List<ProfileMenuModel> {
        return this.uiState.value.menuList.map { profileMenuModel ->
            if (profileMenuModel.id == uiState.menuModel.id) {
                profileMenuModel.copy(
                    newFaqList = profileMenuModel.newFaqList.map { faq ->
                        if (faq.id == uiState.faqModel.id) faq.copy(isShowAns = !faq.isShowAns) else faq
                    }
                )
            } else profileMenuModel
        }
    }

    /**
     * Flattens the menus into (menu index, entry index, enabled) triples in list order. mapIndexed
     * is used here only for its side effect of filling faqList.
     */
    private fun getNotificationCount() {
        val faqList = mutableListOf<Triple<Int, Int, Boolean>>()
        uiState.value.menuList.mapIndexed { index, profileMenuModel ->
            profileMenuModel.newFaqList.mapIndexed { index1, faq ->
                faqList.add(
                    Triple(index, index1, faq.isShowAns)
                )
            }
        }

        divideListWise(faqList)
    }

    /**
     * Handles three events. A single-entry toggle is followed by changeSwitch so the menu switch
     * tracks its entries. A save encodes the flags and then sends them, in that order. A main
     * switch change sets the menu and its entries directly.
     */
    fun onEvent(event: UiStateEvent) {
        if (event is UiStateEvent.OnCheckChangeListener) {
            val menuList = getMenuList(event)
            _uiState.value =
                _uiState.value.copy(
                    menuList = menuList,
                )

            changeSwitch()
        } else if (event is UiStateEvent.OnSaveList) {
            getNotificationCount()
            executeUpdateAccount()
        } else if (event is UiStateEvent.OnCheckMainSwitch) {
            // changeSwitch is not needed after this, because isCheck and every entry of the
            // changed menu are set to the same value. Menus with other ids are copied unchanged.
            val menuList = uiState.value.menuList.map { profileMenuModel ->
                if (event.menuModel.id == profileMenuModel.id) {
                    // The main switch sets the menu and all of its entries to the same state
                    profileMenuModel.copy(
                        isCheck = event.isCheck,
                        newFaqList = profileMenuModel.newFaqList.mapIndexed { _, faq ->
                            faq.copy(isShowAns = event.isCheck)
                        }
                    )
                } else profileMenuModel.copy()
            }
            _uiState.value = _uiState.value.copy(
                menuList = menuList
            )
        }
    }
}
