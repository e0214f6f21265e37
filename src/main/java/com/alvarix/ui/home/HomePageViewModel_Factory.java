/*
 * Builds HomePageViewModel, which takes no dependencies, so the factory holds no state and
 * create() reuses one shared instance from InstanceHolder.
 */
package com.alvarix.ui.home;

import dagger.internal.Factory;

public final class HomePageViewModel_Factory implements Factory {
  @Override
  public HomePageViewModel get() {
    // Although the factory is shared, each call still returns a new view model.
    return newInstance();
  }

  public static HomePageViewModel_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static HomePageViewModel newInstance() {
    return new HomePageViewModel();
  }

  public static final class InstanceHolder {
    private static final HomePageViewModel_Factory INSTANCE = new HomePageViewModel_Factory();

    private InstanceHolder() {
    }

    public static HomePageViewModel_Factory getInstance() {
      return INSTANCE;
    }
  }
}
