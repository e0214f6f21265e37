/*
 * Collects a prospective partner's business details and resolves the postcode through a lookup
 * before the user can continue. The form fields live in Compose state, and most of them use
 * rememberSaveable so they survive configuration changes. The lookup response is read from the
 * view model's getPostCode state, but only while a lookup flag is raised. A successful lookup
 * fills a remembered BecomePartner and an address string. Next copies the current fields into that
 * object and navigates with it appended to the CompanyInfoScreen route.
 */
package com.alvarix.ui.become_partner

import androidx.compose.material3.ExperimentalMaterial3Api
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseBottomSheetDialog
import com.alvarix.base.BaseViewModel
import com.alvarix.model.BecomePartner
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.BottomViewWithProgress
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.passAsArgument
import com.alvarix.utils.showCustomToast
import com.alvarix.data.ApiResult.Status
import androidx.hilt.navigation.compose.hiltViewModel
import com.alvarix.model.Postcode

/**
 * The company-type sheet picks the label and hint for the name field and sets businessType. The
 * Next button is enabled only when the company type, name, building and looked-up address are all
 * non-empty.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun CheckForLookUpScreen(
  modifier: Modifier = Modifier,
  baseViewModel: BaseViewModel = hiltViewModel(),
  navController: NavController
) {
  var businessName by rememberSaveable { mutableStateOf("") }
  var companyNumber by rememberSaveable { mutableStateOf("") }
  var businessNameTitle by rememberSaveable { mutableStateOf("Company name") }
  var businessNameHint by rememberSaveable { mutableStateOf("Enter company name") }
  var buildingNo by rememberSaveable { mutableStateOf("") }
  // Starts at 0 before any type is chosen, then becomes 2 for registered kinds and 1 for the rest.
  var businessType by rememberSaveable { mutableStateOf(0) }
  // Uses plain remember, unlike the input fields, so after a configuration change the address is
  // lost and Next stays disabled until another lookup succeeds.
  var postcodeResult by remember { mutableStateOf("") }
  var postCode by rememberSaveable { mutableStateOf("") }
  // Recomputed on every composition of the form column instead of being set by event handlers.
  var isEnable by remember { mutableStateOf(false) }
  // Gates response handling so the collected state is only acted on after a Lookup click. It is
  // cleared on ERROR or SUCCESS, so each toast and result assignment happens once rather than on
  // every recomposition.
  var isCallSearchPostCodeApi by remember { mutableStateOf(false) }
  var isLoading by remember { mutableStateOf(false) }
  // Held with remember, not rememberSaveable, so its fields are rebuilt from the saved inputs each
  // time Next is pressed.
  val becomePartner = remember { BecomePartner() }
  val context: Context = LocalContext.current
  val postcodeByIdResponse by baseViewModel.getPostCode.collectAsState()
  var companyType by rememberSaveable { mutableStateOf("") }
  var companyTypeIndex by rememberSaveable { mutableStateOf(0) }
  var selectCompanyDialog by remember { mutableStateOf(false) }
  var isVisible by remember { mutableStateOf(false) }
  val companyTypeList = remember {
    mutableStateListOf("Limited Company", "Limited Liability Partnership",
      "Solo Trader", "Not Registered Company", "Other")
  }
  if (selectCompanyDialog) {
    BaseBottomSheetDialog(
      title = "Company Type",
      onDismiss = {
        selectCompanyDialog = false
      }
    ) {
      // The callback gets the chosen label and its index, and the index is fed back so the sheet
      // can mark the current choice.
      CompanyTypeDialog(companyTypeList, companyTypeIndex) { s, i ->
        companyType = s
        companyTypeIndex = i
        // Registered companies ask for a company name, everything else for a trading name
        if (!companyType.equals("Solo Trader", ignoreCase = true) && !companyType.equals("Not Registered Company", ignoreCase = true) && !companyType.equals("Other", ignoreCase = true)) {
          businessType = 2
          businessNameTitle = "Company name"
          businessNameHint = "Enter company name"
        } else {
          businessType = 1
          businessNameTitle = "Business trading name"
          businessNameHint = "Enter business name"
        }
        // Closes the sheet only after the selection has been applied.
        selectCompanyDialog = false
      }
    }
  }
  Scaffold(containerColor = offWhite, topBar = {
    Column(modifier = modifier.background(color = white, shape = RectangleShape)) {
      HeaderViewWithCenterTitleAndBack(modifier = modifier.padding(horizontal = 12.dp), title
          = "Your Business Details", textAlign = TextAlign.Start, onBackClick = {
          navController.popBackStack()
      })
      BottomViewWithProgress(progress = 1)
    }
  }, bottomBar = {
    Row(modifier = modifier.fillMaxWidth().background(color = colorResource(R.color.white), shape =
        RectangleShape).padding(top = 12.dp, bottom = 20.dp), horizontalArrangement =
        Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
      // Copies the latest field values before navigating, because the user may edit them after the
      // lookup filled the object. The empty-address check repeats the enabled condition for
      // postcodeResult.
      AppThemeButton(text = stringResource(R.string.next), onClick = {
          becomePartner.company_type = companyType
          becomePartner.restaurant_name = businessName
          becomePartner.building_no = buildingNo
          if (postcodeResult.toNonNullString() != "")
              navController.navigate(NavigationItem.CompanyInfoScreen.route +
                  becomePartner.passAsArgument())
      }, enabled = isEnable, contentPadding = PaddingValues(40.dp, 15.dp, 40.dp, 15.dp))
    }
  }) { innerPadding: PaddingValues ->
      // Handle the postcode lookup response while a lookup is pending
      if (isCallSearchPostCodeApi) {
          // A null response or any other status falls through to the empty branch, leaving the
          // flag raised until a decisive status arrives.
          when (postcodeByIdResponse?.status) {
              Status.ERROR -> {
                  isLoading = false
                  // The flag is cleared after the toast, so the error state stays in the view
                  // model but is ignored until the next Lookup click.
                  context.showCustomToast("Invalid Postcode")
                  isCallSearchPostCodeApi = false
              }

              // The flag stays true here, so a later recomposition that carries SUCCESS or ERROR
              // is still handled.
              Status.LOADING -> {
                  isLoading = true
              }

              Status.SUCCESS -> {
                  isLoading = false
                  // Data that is missing or not a Postcode is treated the same as an invalid
                  // postcode.
                  val model = postcodeByIdResponse?.data as? Postcode
                  if (model != null) {
                      // Built from the typed postcode plus the returned street, so "AB1 2CD" with
                      // street "High Street" shows "AB1 2CD, High Street". Later edits to the
                      // postcode field do not clear this value.
                      postcodeResult = "${postCode}, ${model.street}"
                      becomePartner.company_type = companyType
                      becomePartner.restaurant_name = businessName
                      becomePartner.building_no = buildingNo
                      becomePartner.postcode = model
                      // The raw typed postcode is stored alongside the looked-up model.
                      becomePartner.restaurant_postcode = postCode
                  } else
                      context.showCustomToast("Invalid Postcode")
                  isCallSearchPostCodeApi = false
              }

              else -> {
              }
          }
      }
      Column(modifier = modifier.padding(innerPadding).fillMaxSize().padding(top = 12.dp)
          .padding(horizontal = 20.dp).verticalScroll(rememberScrollState())) {
          // With type, name and building filled but no successful lookup, postcodeResult is empty,
          // so this yields false.
          isEnable = companyType.length > 0 && businessName.length > 0 &&
                buildingNo.length > 0 && postcodeResult.length > 0
        CommonTextViewSize16(text = "Company Type", modifier = modifier.padding(top = 24.dp, bottom = 10.dp))
          // Read-only field; tapping it raises the flag that shows the company-type sheet.
          CustomReadOnlyTextField(text = companyType, hint =
                "Select Company Type") {
                selectCompanyDialog = true
          }
        CommonTextViewSize16(text = businessNameTitle, modifier = modifier.padding(top = 24.dp, bottom = 10.dp))
        CommonTextField(modifier =
             modifier.fillMaxWidth().background(color = colorResource(R.color.white), shape =
            RoundedCornerShape(40.dp)), hint = businessNameHint, value =
            businessName, singleLine = true, keyboardOptions =
            KeyboardOptions(imeAction = ImeAction.Next), onValueChange = {
              businessName = it
            })
          CommonTextViewSize16(text = "Building number/name", modifier = modifier.padding(top = 24.dp, bottom = 10.dp))
          CommonTextField(modifier =
             modifier.fillMaxWidth().background(color = colorResource(R.color.white), shape =
             RoundedCornerShape(40.dp)), hint = "Enter building number/name", value =
            buildingNo, singleLine = true, keyboardOptions =
            KeyboardOptions(imeAction = ImeAction.Next), onValueChange = {
              buildingNo = it
          })
          CommonTextViewSize16(text = "Business Postcode", modifier = modifier.padding(top = 24.dp, bottom = 10.dp))
          Box(modifier = modifier.fillMaxWidth()) {
              CommonTextField(modifier =
                     modifier.fillMaxWidth().background(color = colorResource(R.color.white), shape =
                    RoundedCornerShape(40.dp)), hint = "Enter business postcode", value =
                    postCode, singleLine = true, keyboardOptions =
                    KeyboardOptions(imeAction = ImeAction.Done), onValueChange = {
                      postCode = it
                  })
              // The Lookup pill sits inside the postcode field at its end. It uses the primary
              // colour when text is present and a half-transparent dark colour otherwise, and
              // passes 500L to debounceClickable.
              CommonTextViewSize14(text = "Lookup Address", fontSize = 10.sp, color = white,
                fontFamily = GilroySemiFont, modifier =
                  modifier.align(Alignment.CenterEnd).padding(end = 12.dp).background(color =
                      if (postCode.length > 0) colorResource(R.color.primary_color) else
                      colorResource(R.color.black_1C1C1C).copy(alpha = 0.5f), shape = RoundedCornerShape(20.dp))
                      .padding(horizontal = 10.dp, vertical = 4.dp).debounceClickable(500L) {
                    // With an empty postcode the click does nothing, so no request is made and no
                    // flag is raised.
                    if (postCode.length > 0) {
                      baseViewModel.getPostCodeListApi(postCode)
                      // The flag is raised right after the request starts, so the next state the
                      // view model emits is processed by the block above.
                      isCallSearchPostCodeApi = true
                    }
                  })
          }
          // The address row appears only after a successful lookup.
          if (postcodeResult.toNonNullString() != "") {
              CommonTextViewSize16(text = "Business address", modifier = modifier.padding(top = 24.dp, bottom = 10.dp))
              // The empty onValueChange discards edits, so the field always shows the looked-up
              // value.
              CommonTextField(modifier =
                     modifier.fillMaxWidth().background(color = colorResource(R.color.white), shape =
                    RoundedCornerShape(40.dp)), hint = "Enter business address", value =
                    postcodeResult, singleLine = true, onValueChange = {
              })
          }
        MarginVertical(margin = 50)
      }
      // Shown while isLoading is true; it is set by the LOADING status and cleared by ERROR or
      // SUCCESS.
      if (isLoading) LoadingUiComponent()
  }
}
