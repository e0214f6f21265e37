package com.alvarix.base;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.lifecycle.SavedStateHandle;

import c2.u_2;

import java.util.Map;
import java.util.Set;

import sa.c_2;
import sa.e_2;
import sa.f_2;
import sa.g_2;

import wa.b_2;
import wa.d_2;

import xa.i_2;

import za.a_2;

/**
 * The builder getters wire the tree. SingletonC opens ActivityRetainedC and ServiceC,
 * ActivityRetainedC opens ActivityC, ActivityC opens FragmentC, ViewC and ViewModelC, and
 * FragmentC opens ViewWithFragmentC.
 */
public final class MyApp_HiltComponents {
  private MyApp_HiltComponents() {
  }

  /**
   * Each builder module binds a component's Builder to the same va type that its parent's getter
   * returns. Change both together or the tree no longer connects.
   */
  public interface ServiceCBuilderModule {
    va.d_2 bind(ServiceC.Builder builder);
  }

  public interface ViewModelCBuilderModule {
    va.f_2 bind(ViewModelC.Builder builder);
  }

  public interface ActivityCBuilderModule {
    va.a_2 bind(ActivityC.Builder builder);
  }

  public interface FragmentCBuilderModule {
    va.c_2 bind(FragmentC.Builder builder);
  }

  public interface ViewWithFragmentCBuilderModule {
    va.g_2 bind(ViewWithFragmentC.Builder builder);
  }

  public interface ViewCBuilderModule {
    va.e_2 bind(ViewC.Builder builder);
  }

  public interface ActivityRetainedCBuilderModule {
    va.b_2 bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Root of the tree and the only component implementing MyApp_GeneratedInjector.
   */
  public abstract static class SingletonC implements MyApp_GeneratedInjector, xa.c_2, a_2 {
    public abstract Set getDisableFragmentGetContextFix();

    @Override
    public abstract va.b_2 retainedComponentBuilder();

    public abstract va.d_2 serviceComponentBuilder();
  }

  public abstract static class ViewModelC implements f_2, d_2, a_2 {
    @Override
    public abstract Map getHiltViewModelAssistedMap();

    @Override
    public abstract Map getHiltViewModelMap();

    /**
     * Both setters return the builder type, so the handle and lifecycle can be chained before
     * build().
     */
    public interface Builder extends va.f_2 {
      @Override
      f_2 build();

      @Override
      va.f_2 savedStateHandle(SavedStateHandle handle);

      @Override
      va.f_2 viewModelLifecycle(ra.b_2 lifecycle);
    }
  }

  public abstract static class ActivityRetainedC implements sa.b_2, xa.a_2, xa.e_2, a_2 {
    @Override
    public abstract va.a_2 activityComponentBuilder();

    @Override
    public abstract ra.a_2 getActivityRetainedLifecycle();

    /**
     * The holder is the only input this builder declares before build().
     */
    public interface Builder extends va.b_2 {
      @Override
      sa.b_2 build();

      @Override
      va.b_2 savedStateHandleHolder(i_2 holder);
    }
  }

  /**
   * This is the only component implementing MainActivity_GeneratedInjector. It is also the only
   * place ViewModel, view and fragment builders are reached from.
   */
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, sa.a_2, wa.a_2, wa.f_2, a_2 {
    public abstract va.c_2 fragmentComponentBuilder();

    @Override
    public abstract b_2 getHiltInternalFactoryFactory();

    @Override
    public abstract va.f_2 getViewModelComponentBuilder();

    @Override
    public abstract Set getViewModelKeys();

    public abstract va.e_2 viewComponentBuilder();

    public interface Builder extends va.a_2 {
      @Override
      va.a_2 activity(Activity activity);

      @Override
      sa.a_2 build();
    }
  }

  public abstract static class ViewWithFragmentC implements g_2, a_2 {
    public interface Builder extends va.g_2 {
      g_2 build();

      va.g_2 view(View view);
    }
  }

  public abstract static class FragmentC implements c_2, a_2 {
    public abstract b_2 getHiltInternalFactoryFactory();

    public abstract va.g_2 viewWithFragmentComponentBuilder();

    public interface Builder extends va.c_2 {
      c_2 build();

      va.c_2 fragment(u_2 fragment);
    }
  }

  public abstract static class ViewC implements e_2, a_2 {
    public interface Builder extends va.e_2 {
      e_2 build();

      va.e_2 view(View view);
    }
  }

  public abstract static class ServiceC implements sa.d_2, a_2 {
    public interface Builder extends va.d_2 {
      sa.d_2 build();

      va.d_2 service(Service service);
    }
  }
}
