/*
 * Wraps a HomePageViewModel in a b_2 implementation, and the constructor sets the final field
 * once.
 */
package com.alvarix.ui.home;

import X5.b_2;

/**
 * Holds onto the [HomePageViewModel].
 */
public final class HomePageViewModelHolder implements b_2 {
  public final HomePageViewModel viewModel;

  public HomePageViewModelHolder(HomePageViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
