/*
 * Builds HelpOrderDetailViewmodel objects through its no-argument constructor. With no Providers
 * to hold, create() returns one shared factory from InstanceHolder, while each get() still makes a
 * new view model.
 */
package com.alvarix.viewmodel;

import dagger.internal.Factory;

public final class HelpOrderDetailViewmodel_Factory implements Factory<HelpOrderDetailViewmodel> {
  @Override
  public HelpOrderDetailViewmodel get() {
    return newInstance();
  }

  public static HelpOrderDetailViewmodel_Factory create() {
    return InstanceHolder.instance();
  }

  public static HelpOrderDetailViewmodel newInstance() {
    return new HelpOrderDetailViewmodel();
  }

  public static final class InstanceHolder {
    /**
     * The instance is made once, when InstanceHolder first loads.
     */
    private static final HelpOrderDetailViewmodel_Factory INSTANCE = new HelpOrderDetailViewmodel_Factory();

    private InstanceHolder() {
    }

    public static HelpOrderDetailViewmodel_Factory instance() {
      return INSTANCE;
    }
  }
}
