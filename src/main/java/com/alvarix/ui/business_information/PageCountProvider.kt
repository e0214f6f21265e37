package com.alvarix.ui.business_information

// Number of pages in the business information pager
object PageCountProvider : Function0<Int> {
  /**
   * Fixed at 2, independent of any list size.
   */
  override fun invoke(): Int {
    return 2
  }
}
