package com.alvarix.base;

import Aa.b_2;
import Aa.c_2;
import Aa.e_2;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.SavedStateHandle;

import c2.u_2;

import com.alvarix.data.repo.UserManagementRepo;
import com.alvarix.di.NetworkModule;
import com.alvarix.di.NetworkModule_ProvideApiServiceFactory;
import com.alvarix.di.NetworkModule_ProvideContextFactory;
import com.alvarix.di.NetworkModule_ProvideConverterFactoryFactory;
import com.alvarix.di.NetworkModule_ProvideDatabaseFactory;
import com.alvarix.di.NetworkModule_ProvideHttpClientFactory;
import com.alvarix.di.NetworkModule_ProvidePreferenceFactory;
import com.alvarix.di.NetworkModule_ProvideRetrofitFactory;
import com.alvarix.di.NetworkModule_ProvideUserManagementRepoFactory;
import com.alvarix.local.database.AppDatabase;
import com.alvarix.network.ApiService;
import com.alvarix.ui.booking_history.BookingHistoryViewModel;
import com.alvarix.ui.booking_history.BookingHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.alvarix.ui.branch_selection.BranchSelectionViewmodel;
import com.alvarix.ui.branch_selection.BranchSelectionViewmodel_HiltModules_KeyModule_ProvideFactory;
import com.alvarix.ui.dine_in.DienInViewModel;
import com.alvarix.ui.dine_in.DienInViewModel_HiltModules_KeyModule_ProvideFactory;
import com.alvarix.ui.dine_in_history.DineInHistoryViewModel;
import com.alvarix.ui.dine_in_history.DineInHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.alvarix.ui.dinein_menu.DineInMenuViewModel;
import com.alvarix.ui.dinein_menu.DineInMenuViewModel_HiltModules_KeyModule_ProvideFactory;
import com.alvarix.ui.home.HomePageViewModel;
import com.alvarix.ui.home.HomePageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.alvarix.ui.notification.NotificationsViewModel;
import com.alvarix.ui.notification.NotificationsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.alvarix.ui.online_basket.CartViewModel;
import com.alvarix.ui.online_basket.CartViewModel_HiltModules_KeyModule_ProvideFactory;
import com.alvarix.ui.order_history.OrderHistoryViewModel;
import com.alvarix.ui.order_history.OrderHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.alvarix.ui.track_order.TrackOrderViewModel;
import com.alvarix.ui.track_order.TrackOrderViewModel_HiltModules_KeyModule_ProvideFactory;
import com.alvarix.ui.verify_email.VerifyEmailViewModel;
import com.alvarix.ui.verify_email.VerifyEmailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.alvarix.utils.MyPreferences;
import com.alvarix.viewmodel.ChatViewmodel;
import com.alvarix.viewmodel.ChatViewmodel_HiltModules_KeyModule_ProvideFactory;
import com.alvarix.viewmodel.HelpOrderDetailViewmodel;
import com.alvarix.viewmodel.HelpOrderDetailViewmodel_HiltModules_KeyModule_ProvideFactory;
import com.alvarix.viewmodel.HelpOrderViewmodel;
import com.alvarix.viewmodel.HelpOrderViewmodel_HiltModules_KeyModule_ProvideFactory;
import com.alvarix.viewmodel.OrderHelpChatViewmodel;
import com.alvarix.viewmodel.OrderHelpChatViewmodel_HiltModules_KeyModule_ProvideFactory;
import com.alvarix.viewmodel.OrderHelpInputViewmodel;
import com.alvarix.viewmodel.OrderHelpInputViewmodel_HiltModules_KeyModule_ProvideFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import o6.z_2;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import s3.g_2;

import app.di.d_2;
import app.di.f_2;

import xa.i_2;

import app.content.a_2;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerMyApp_HiltComponents_SingletonC {
  // This class cannot be instantiated; builder() is the only way in.
  private DaggerMyApp_HiltComponents_SingletonC() {
  }

  // Each call returns a new Builder. Each build() on it creates a separate singleton component
  // with its own set of providers.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private a_2 applicationContextModule;

    private Builder() {
    }

    /**
     * The argument is only null-checked and then dropped. Nothing from this NetworkModule instance
     * is kept, because every NetworkModule binding is reached through static calls on the
     * NetworkModule_*Factory classes.
     */
    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      Objects.requireNonNull(networkModule);
      return this;
    }

    public Builder applicationContextModule(a_2 applicationContextModule) {
      // A null module is rejected here with a NullPointerException. If this call is skipped
      // entirely, the null is only seen in build().
      this.applicationContextModule = Objects.requireNonNull(applicationContextModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        ta.a_2 fragmentGetContextFixModule) {
      // Always fails with a NullPointerException.
      throw null;
    }

    /**
     * applicationContextModule stays null unless applicationContextModule() was called. It goes to
     * g_2.s before the component is built, and every Context-based binding later reads its field
     * a.
     */
    public MyApp_HiltComponents.SingletonC build() {
      g_2.s(a_2.class, applicationContextModule);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // The builders below share one rule: setters reject null through requireNonNull, and build()
  // passes the field, which may still be unset, to g_2.s before constructing the component.
  public static final class ActivityRetainedCBuilder implements MyApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private i_2 savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        i_2 savedStateHandleHolder) {
      this.savedStateHandleHolder = Objects.requireNonNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public MyApp_HiltComponents.ActivityRetainedC build() {
      g_2.s(i_2.class, savedStateHandleHolder);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  public static final class ActivityCBuilder implements MyApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Objects.requireNonNull(activity);
      return this;
    }

    @Override
    public MyApp_HiltComponents.ActivityC build() {
      g_2.s(Activity.class, activity);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  public static final class FragmentCBuilder implements MyApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private u_2 fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(u_2 fragment) {
      this.fragment = Objects.requireNonNull(fragment);
      return this;
    }

    @Override
    public MyApp_HiltComponents.FragmentC build() {
      g_2.s(u_2.class, fragment);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  public static final class ViewWithFragmentCBuilder implements MyApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Objects.requireNonNull(view);
      return this;
    }

    @Override
    public MyApp_HiltComponents.ViewWithFragmentC build() {
      g_2.s(View.class, view);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  public static final class ViewCBuilder implements MyApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Objects.requireNonNull(view);
      return this;
    }

    @Override
    public MyApp_HiltComponents.ViewC build() {
      g_2.s(View.class, view);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  public static final class ViewModelCBuilder implements MyApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ra.b_2 viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Objects.requireNonNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ra.b_2 viewModelLifecycle) {
      this.viewModelLifecycle = Objects.requireNonNull(viewModelLifecycle);
      return this;
    }

    @Override
    public MyApp_HiltComponents.ViewModelC build() {
      // Both values must be set before build(). The handle is stored on ViewModelCImpl, while the
      // lifecycle only goes to initialize.
      g_2.s(SavedStateHandle.class, savedStateHandle);
      g_2.s(ra.b_2.class, viewModelLifecycle);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  public static final class ServiceCBuilder implements MyApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Objects.requireNonNull(service);
      return this;
    }

    @Override
    public MyApp_HiltComponents.ServiceC build() {
      g_2.s(Service.class, service);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // This component holds only its parent components and exposes no bindings of its own.
  public static final class ViewWithFragmentCImpl extends MyApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  public static final class FragmentCImpl extends MyApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        u_2 fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public va.g_2 viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public wa.b_2 getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }
  }

  // This component holds only its parent components and exposes no bindings of its own.
  public static final class ViewCImpl extends MyApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  public static final class ActivityCImpl extends MyApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * This component is handed to FragmentCBuilder and ViewCBuilder, so the child components it
     * builds hold it as their parent.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * The body is empty, so MainActivity receives no injected members from this component.
     */
    @Override
    public void injectMainActivity(MainActivity activity) {
    }

    @Override
    public va.c_2 fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public va.e_2 viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public wa.b_2 getHiltInternalFactoryFactory() {
      // Each call makes a new factory and a new ViewModelCBuilder. The builder's parents are the
      // singleton and activity-retained components, so ViewModels get no bindings from this
      // activity component.
      return new wa.b_2(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<String> getViewModelKeys() {
      e_2 setBuilder = new e_2(1);
      setBuilder.a(BaseViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.a(BookingHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.a(BranchSelectionViewmodel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.a(CartViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.a(ChatViewmodel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.a(DienInViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.a(DineInHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.a(DineInMenuViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.a(HelpOrderDetailViewmodel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.a(HelpOrderViewmodel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.a(HomePageViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.a(NotificationsViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.a(OrderHelpChatViewmodel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.a(OrderHelpInputViewmodel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.a(OrderHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.a(TrackOrderViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.a(VerifyEmailViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      // The builder's backing list is read directly. After seventeen additions it always holds
      // more than one entry, so the HashSet branch runs, equal keys collapse into one, and the
      // returned set cannot be modified.
      ArrayList<String> contents = (ArrayList<String>) setBuilder.a;
      return contents.isEmpty() ? Collections.emptySet()
          : contents.size() == 1 ? Collections.singleton(contents.get(0))
          : Collections.unmodifiableSet(new HashSet<>(contents));
    }

    @Override
    public f_2 getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }
  }

  public static final class ViewModelCImpl extends MyApp_HiltComponents.ViewModelC {
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Oa.a_2 baseViewModelProvider;

    private Oa.a_2 bookingHistoryViewModelProvider;

    private Oa.a_2 branchSelectionViewmodelProvider;

    private Oa.a_2 cartViewModelProvider;

    private Oa.a_2 chatViewmodelProvider;

    private Oa.a_2 dienInViewModelProvider;

    private Oa.a_2 dineInHistoryViewModelProvider;

    private Oa.a_2 dineInMenuViewModelProvider;

    private Oa.a_2 helpOrderDetailViewmodelProvider;

    private Oa.a_2 helpOrderViewmodelProvider;

    private Oa.a_2 homePageViewModelProvider;

    private Oa.a_2 notificationsViewModelProvider;

    private Oa.a_2 orderHelpChatViewmodelProvider;

    private Oa.a_2 orderHelpInputViewmodelProvider;

    private Oa.a_2 orderHistoryViewModelProvider;

    private Oa.a_2 trackOrderViewModelProvider;

    private Oa.a_2 verifyEmailViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ra.b_2 viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Unlike the singleton providers, these are used as they are, so every get() on them runs a
     * constructor and returns a new ViewModel instance.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ra.b_2 viewModelLifecycleParam) {
      // The integer passed to each SwitchingProvider selects its case in SwitchingProvider.get(),
      // so it must match the case that builds the type named by the field. get() casts to T
      // without a check, so a mismatched id hands back the wrong ViewModel and fails only later,
      // as a ClassCastException where it is used.
      this.baseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.bookingHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.branchSelectionViewmodelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.cartViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.chatViewmodelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.dienInViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.dineInHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.dineInMenuViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.helpOrderDetailViewmodelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.helpOrderViewmodelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.homePageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.notificationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.orderHelpChatViewmodelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.orderHelpInputViewmodelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.orderHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.trackOrderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.verifyEmailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      return Collections.<String, Object>emptyMap();
    }

    @Override
    public Map<String, Oa.a_2> getHiltViewModelMap() {
      // Seventeen entries are put, so this map is never empty and the unmodifiable branch is
      // always taken. Each key is the fully qualified name of the ViewModel class that the
      // provider's case builds, so a key must change when its class is renamed or moved.
      Map<String, Oa.a_2> map = z_2.D(17);
      map.put("com.alvarix.base.BaseViewModel", baseViewModelProvider);
      map.put("com.alvarix.ui.booking_history.BookingHistoryViewModel", bookingHistoryViewModelProvider);
      map.put("com.alvarix.ui.branch_selection.BranchSelectionViewmodel", branchSelectionViewmodelProvider);
      map.put("com.alvarix.ui.online_basket.CartViewModel", cartViewModelProvider);
      map.put("com.alvarix.viewmodel.ChatViewmodel", chatViewmodelProvider);
      map.put("com.alvarix.ui.dine_in.DienInViewModel", dienInViewModelProvider);
      map.put("com.alvarix.ui.dine_in_history.DineInHistoryViewModel", dineInHistoryViewModelProvider);
      map.put("com.alvarix.ui.dinein_menu.DineInMenuViewModel", dineInMenuViewModelProvider);
      map.put("com.alvarix.viewmodel.HelpOrderDetailViewmodel", helpOrderDetailViewmodelProvider);
      map.put("com.alvarix.viewmodel.HelpOrderViewmodel", helpOrderViewmodelProvider);
      map.put("com.alvarix.ui.home.HomePageViewModel", homePageViewModelProvider);
      map.put("com.alvarix.ui.notification.NotificationsViewModel", notificationsViewModelProvider);
      map.put("com.alvarix.viewmodel.OrderHelpChatViewmodel", orderHelpChatViewmodelProvider);
      map.put("com.alvarix.viewmodel.OrderHelpInputViewmodel", orderHelpInputViewmodelProvider);
      map.put("com.alvarix.ui.order_history.OrderHistoryViewModel", orderHistoryViewModelProvider);
      map.put("com.alvarix.ui.track_order.TrackOrderViewModel", trackOrderViewModelProvider);
      map.put("com.alvarix.ui.verify_email.VerifyEmailViewModel", verifyEmailViewModelProvider);
      return map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    }

    @SuppressWarnings("unchecked")
    public static final class SwitchingProvider<T> implements Oa.a_2 {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.alvarix.base.BaseViewModel 
          return (T) new BaseViewModel((UserManagementRepo) singletonCImpl.provideUserManagementRepoProvider.get());

          case 1: // com.alvarix.ui.booking_history.BookingHistoryViewModel 
          return (T) new BookingHistoryViewModel((ApiService) singletonCImpl.provideApiServiceProvider.get());

          case 2: // com.alvarix.ui.branch_selection.BranchSelectionViewmodel 
          return (T) new BranchSelectionViewmodel((UserManagementRepo) singletonCImpl.provideUserManagementRepoProvider.get());

          case 3: // com.alvarix.ui.online_basket.CartViewModel 
          // CartViewModel, HelpOrderDetailViewmodel and HomePageViewModel take no constructor
          // arguments.
          return (T) new CartViewModel();

          case 4: // com.alvarix.viewmodel.ChatViewmodel 
          return (T) new ChatViewmodel((UserManagementRepo) singletonCImpl.provideUserManagementRepoProvider.get(), (MyPreferences) singletonCImpl.providePreferenceProvider.get());

          case 5: // com.alvarix.ui.dine_in.DienInViewModel 
          return (T) new DienInViewModel((UserManagementRepo) singletonCImpl.provideUserManagementRepoProvider.get(), (MyPreferences) singletonCImpl.providePreferenceProvider.get());

          case 6: // com.alvarix.ui.dine_in_history.DineInHistoryViewModel 
          return (T) new DineInHistoryViewModel((ApiService) singletonCImpl.provideApiServiceProvider.get());

          case 7: // com.alvarix.ui.dinein_menu.DineInMenuViewModel 
          return (T) new DineInMenuViewModel((UserManagementRepo) singletonCImpl.provideUserManagementRepoProvider.get(), (MyPreferences) singletonCImpl.providePreferenceProvider.get());

          case 8: // com.alvarix.viewmodel.HelpOrderDetailViewmodel 
          return (T) new HelpOrderDetailViewmodel();

          case 9: // com.alvarix.viewmodel.HelpOrderViewmodel 
          return (T) new HelpOrderViewmodel((UserManagementRepo) singletonCImpl.provideUserManagementRepoProvider.get());

          case 10: // com.alvarix.ui.home.HomePageViewModel 
          return (T) new HomePageViewModel();

          case 11: // com.alvarix.ui.notification.NotificationsViewModel 
          return (T) new NotificationsViewModel((UserManagementRepo) singletonCImpl.provideUserManagementRepoProvider.get(), (MyPreferences) singletonCImpl.providePreferenceProvider.get());

          case 12: // com.alvarix.viewmodel.OrderHelpChatViewmodel 
          // savedStateHandle is the handle given to this ViewModelCImpl's builder.
          // OrderHelpChatViewmodel and VerifyEmailViewModel built from the same component
          // therefore receive the same handle.
          return (T) new OrderHelpChatViewmodel(viewModelCImpl.savedStateHandle, (UserManagementRepo) singletonCImpl.provideUserManagementRepoProvider.get(), (MyPreferences) singletonCImpl.providePreferenceProvider.get());

          case 13: // com.alvarix.viewmodel.OrderHelpInputViewmodel 
          {
            // This takes the Context straight from applicationContextModule.a. Case 16 instead
            // goes through provideContextProvider, which passes that value through
            // NetworkModule.provideContext.
            Context context = singletonCImpl.applicationContextModule.a;
            g_2.t(context);
            return (T) new OrderHelpInputViewmodel(context);
          }

          case 14: // com.alvarix.ui.order_history.OrderHistoryViewModel 
          return (T) new OrderHistoryViewModel((ApiService) singletonCImpl.provideApiServiceProvider.get());

          case 15: // com.alvarix.ui.track_order.TrackOrderViewModel 
          return (T) new TrackOrderViewModel((UserManagementRepo) singletonCImpl.provideUserManagementRepoProvider.get(), (MyPreferences) singletonCImpl.providePreferenceProvider.get());

          case 16: // com.alvarix.ui.verify_email.VerifyEmailViewModel 
          return (T) new VerifyEmailViewModel((Context) singletonCImpl.provideContextProvider.get(), (MyPreferences) singletonCImpl.providePreferenceProvider.get(), (UserManagementRepo) singletonCImpl.provideUserManagementRepoProvider.get(), viewModelCImpl.savedStateHandle);

          // An id with no case fails here, when get() is called, not when the provider is
          // constructed. Adding a ViewModel takes a new id in initialize, a matching case here,
          // and a key in getHiltViewModelMap.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  public static final class ActivityRetainedCImpl extends MyApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * This is set once in initialize and reused, so every getActivityRetainedLifecycle call reads
     * through the same provider object.
     */
    private Oa.a_2 provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        i_2 savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final i_2 savedStateHandleHolderParam) {
      // The nested provider's case 0 returns a new wa.g_2. Its result is read through
      // getActivityRetainedLifecycle.
      this.provideActivityRetainedLifecycleProvider = c_2.b(new b_2(new SwitchingProvider<ra.a_2>(singletonCImpl, activityRetainedCImpl, 0)));
    }

    @Override
    public va.a_2 activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ra.a_2 getActivityRetainedLifecycle() {
      // The cast is unchecked. The object built by case 0 of the nested SwitchingProvider must be
      // usable as ra.a_2, or this line throws ClassCastException.
      return (ra.a_2) provideActivityRetainedLifecycleProvider.get();
    }

    @SuppressWarnings("unchecked")
    public static final class SwitchingProvider<T> implements Oa.a_2 {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          return (T) new wa.g_2();

          // Only id 0 exists in this component; any other id throws.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // This component holds only the singleton component and exposes no bindings of its own.
  public static final class ServiceCImpl extends MyApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  public static final class SingletonCImpl extends MyApp_HiltComponents.SingletonC {
    private final a_2 applicationContextModule;

    /**
     * This instance is passed into every SwitchingProvider, so each get() reads its dependencies
     * from this same component.
     */
    private final SingletonCImpl singletonCImpl = this;

    private Oa.a_2 provideDatabaseProvider;

    private Oa.a_2 provideUserManagementRepoProvider;

    private Oa.a_2 provideApiServiceProvider;

    private Oa.a_2 provideRetrofitProvider;

    private Oa.a_2 provideHttpClientProvider;

    private Oa.a_2 provideConverterFactoryProvider;

    private Oa.a_2 providePreferenceProvider;

    private Oa.a_2 provideContextProvider;

    private SingletonCImpl(a_2 applicationContextModuleParam) {
      // This must be set before initialize and before any provider runs. Cases 0, 6 and 7 of
      // SwitchingProvider read applicationContextModule.a, which throws a NullPointerException if
      // the module is null.
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final a_2 applicationContextModuleParam) {
      this.provideDatabaseProvider = c_2.b(new b_2(new SwitchingProvider<AppDatabase>(singletonCImpl, 0)));
      this.provideUserManagementRepoProvider = c_2.b(new b_2(new SwitchingProvider<UserManagementRepo>(singletonCImpl, 1)));
      this.provideHttpClientProvider = c_2.b(new b_2(new SwitchingProvider<OkHttpClient>(singletonCImpl, 4)));
      this.provideConverterFactoryProvider = c_2.b(new b_2(new SwitchingProvider<GsonConverterFactory>(singletonCImpl, 5)));
      this.provideRetrofitProvider = c_2.b(new b_2(new SwitchingProvider<Retrofit>(singletonCImpl, 3)));
      this.provideApiServiceProvider = c_2.b(new b_2(new SwitchingProvider<ApiService>(singletonCImpl, 2)));
      this.providePreferenceProvider = c_2.b(new b_2(new SwitchingProvider<MyPreferences>(singletonCImpl, 6)));
      this.provideContextProvider = c_2.b(new b_2(new SwitchingProvider<Context>(singletonCImpl, 7)));
    }

    @Override
    public void injectMyApp(MyApp myApp) {
      injectMyApp2(myApp);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    @Override
    public va.b_2 retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public d_2 serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    private MyApp injectMyApp2(MyApp instance) {
      // This get() runs while MyApp is injected, so injecting MyApp calls case 0, which calls
      // NetworkModule.provideDatabase with the module's Context.
      MyApp_MembersInjector.injectMDatabase(instance, (AppDatabase) provideDatabaseProvider.get());
      return instance;
    }

    @SuppressWarnings("unchecked")
    public static final class SwitchingProvider<T> implements Oa.a_2 {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.alvarix.local.database.AppDatabase
          {
            Context context = singletonCImpl.applicationContextModule.a;
            g_2.t(context);
            return (T) NetworkModule_ProvideDatabaseFactory.provideDatabase(context);
          }

          case 1: // com.alvarix.data.repo.UserManagementRepo
          // UserManagementRepo is built with no arguments from this component.
          return (T) NetworkModule_ProvideUserManagementRepoFactory.provideUserManagementRepo();

          case 2: // com.alvarix.network.ApiService
          // ApiService depends on Retrofit, and Retrofit in turn pulls the OkHttpClient and
          // GsonConverterFactory providers. The first ApiService request therefore reaches all
          // three.
          return (T) NetworkModule_ProvideApiServiceFactory.provideApiService((Retrofit) singletonCImpl.provideRetrofitProvider.get());

          case 3: // retrofit2.Retrofit
          return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit((OkHttpClient) singletonCImpl.provideHttpClientProvider.get(), (GsonConverterFactory) singletonCImpl.provideConverterFactoryProvider.get());

          case 4: // okhttp3.OkHttpClient
          return (T) NetworkModule_ProvideHttpClientFactory.provideHttpClient();

          case 5: // retrofit2.converter.gson.GsonConverterFactory
          return (T) NetworkModule_ProvideConverterFactoryFactory.provideConverterFactory();

          case 6: // com.alvarix.utils.MyPreferences
          {
            Context context = singletonCImpl.applicationContextModule.a;
            g_2.t(context);
            return (T) NetworkModule_ProvidePreferenceFactory.providePreference(context);
          }

          case 7: // android.content.Context
          {
            Context context = singletonCImpl.applicationContextModule.a;
            g_2.t(context);
            return (T) NetworkModule_ProvideContextFactory.provideContext(context);
          }

          // The same rule applies to singleton ids: the numbers in initialize and these cases must
          // agree, or the first get() throws AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
