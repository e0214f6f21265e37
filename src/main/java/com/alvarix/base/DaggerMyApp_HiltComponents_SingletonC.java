/*
 * Builds and wires the app's object graph for Hilt. Builder turns an ApplicationContextModule into
 * a SingletonCImpl, which holds lazily built, cached providers for the database, user repository,
 * HTTP and Retrofit stack, preferences and Context. Child components come from builders that each
 * component hands out: singleton to activity-retained to activity to fragment or view, with
 * view-model components under activity-retained and service components directly under the
 * singleton. Each child keeps references to all of its ancestors. ViewModels are made by
 * ViewModelCImpl's SwitchingProvider, which picks a constructor by integer id and fills it from
 * the shared singleton providers and the component's SavedStateHandle.
 */
package com.alvarix.base;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import androidx.fragment.app.Fragment;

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

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;


/**
 * The raw Provider fields and the (T) casts inside each SwitchingProvider raise rawtypes and
 * unchecked warnings. Type correctness rests on each provider's id matching the switch case that
 * builds the class its field and map key stand for.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerMyApp_HiltComponents_SingletonC {
  // The private constructor leaves the static builder() method as the only way in.
  private DaggerMyApp_HiltComponents_SingletonC() {
  }

  // Each call returns a new, empty Builder. Nothing is shared until build() creates a
  // SingletonCImpl.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * This is the only input the whole graph needs. Cases 0, 6 and 7 of
     * SingletonCImpl.SwitchingProvider and case 13 of the view-model provider all read the context
     * through it.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * The module is checked for null and then dropped. SingletonCImpl.SwitchingProvider reaches
     * every NetworkModule binding through static NetworkModule_* factory methods, so no module
     * instance is kept.
     */
    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      Objects.requireNonNull(networkModule);
      return this;
    }

    /**
     * Null is rejected here at once. build()'s requirement check can therefore fail only when this
     * setter was never called at all.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Objects.requireNonNull(applicationContextModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule fragmentGetContextFixModule) {
      // Always fails with a NullPointerException.
      throw null;
    }

    /**
     * applicationContextModule stays null unless applicationContextModule() was called. It goes to
     * Preconditions.checkBuilderRequirement before the component is built, and every Context-based
     * binding later reads its context.
     */
    public MyApp_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // The builders below share one rule: setters reject null through requireNonNull, and build()
  // passes the field, which may still be unset, to Preconditions.checkBuilderRequirement before
  // constructing the component.
  public static final class ActivityRetainedCBuilder implements MyApp_HiltComponents.ActivityRetainedC.Builder {
    /**
     * This singleton becomes the parent of every retained component this builder creates. It is
     * set once by SingletonCImpl.retainedComponentBuilder.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Only the setter writes this field. It is handed to ActivityRetainedCImpl, whose initialize
     * receives it.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Objects.requireNonNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public MyApp_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // ActivityRetainedCImpl.activityComponentBuilder hands out this builder. It carries both
  // ancestors so that the new ActivityCImpl can pass them on to its fragment, view and view-model
  // builders.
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
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // ActivityCImpl.fragmentComponentBuilder creates this builder. It holds the three ancestors a
  // FragmentCImpl needs to build view-with-fragment components.
  public static final class FragmentCBuilder implements MyApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Objects.requireNonNull(fragment);
      return this;
    }

    @Override
    public MyApp_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // FragmentCImpl.viewWithFragmentComponentBuilder creates this builder. It carries the full chain
  // of four ancestors, from singleton down to fragment, into each ViewWithFragmentCImpl.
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
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // ActivityCImpl.viewComponentBuilder creates this builder. Unlike ViewWithFragmentCBuilder it
  // has no fragment ancestor, so its views hang directly under the activity.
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
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Its parent is the activity-retained component, not an activity. A ViewModelCImpl therefore
  // holds no ActivityCImpl reference, and its ViewModels can outlive a single activity instance.
  public static final class ViewModelCBuilder implements MyApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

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
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Objects.requireNonNull(viewModelLifecycle);
      return this;
    }

    @Override
    public MyApp_HiltComponents.ViewModelC build() {
      // Both setters must have been called. The checks run in this order, so when both values are
      // missing, the SavedStateHandle is the one reported.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Services hang directly off the singleton with no activity ancestors. The only shared state a
  // ServiceCImpl can reach is the singleton's providers.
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
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Holds only its ancestor chain and offers no bindings of its own. It is the deepest component
  // in the activity branch.
  public static final class ViewWithFragmentCImpl extends MyApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * The self-reference field, used in every component class here, lets the component pass itself
     * to child builders and providers in the same way it passes its ancestor fields.
     */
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

  // Built by FragmentCBuilder. It keeps the activity component so that ViewModel requests from a
  // fragment can be delegated to it.
  public static final class FragmentCImpl extends MyApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Fragments reuse the activity's factory. A fragment's ViewModels therefore come from the same
     * key set and from a ViewModelCBuilder tied to the same ActivityRetainedCImpl as the
     * activity's.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }
  }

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

  // Built once per ActivityCBuilder.build(). It is the point where the ViewModel key set and the
  // view-model component builder are assembled for activities and, through delegation, for their
  // fragments.
  public static final class ActivityCImpl extends MyApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectMainActivity(MainActivity activity) {
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Every call rebuilds the key set and creates a new ViewModelCBuilder. The factory receives
      // the keys together with a builder from which ViewModelCImpl components can be made, each
      // tied to this activity's retained component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<String> getViewModelKeys() {
      // The expected size of 17 matches the 17 add calls below and the 17 entries in
      // ViewModelCImpl.getHiltViewModelMap. Adding a ViewModel means adding it to this set, to
      // that map and to a new SwitchingProvider case.
      SetBuilder<String> setBuilder = SetBuilder.newSetBuilder(17);
      setBuilder.add(BaseViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.add(BookingHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.add(BranchSelectionViewmodel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.add(CartViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.add(ChatViewmodel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.add(DienInViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.add(DineInHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.add(DineInMenuViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.add(HelpOrderDetailViewmodel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.add(HelpOrderViewmodel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.add(HomePageViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.add(NotificationsViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.add(OrderHelpChatViewmodel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.add(OrderHelpInputViewmodel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.add(OrderHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.add(TrackOrderViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      setBuilder.add(VerifyEmailViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      return setBuilder.build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new, empty ViewModelCBuilder on every call. A caller must set both
      // SavedStateHandle and ViewModelLifecycle before build().
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }
  }

  // One instance is made per ViewModelCBuilder.build(). Its providers create ViewModels that share
  // the singleton dependencies but receive this component's SavedStateHandle.
  public static final class ViewModelCImpl extends MyApp_HiltComponents.ViewModelC {
    /**
     * Kept as a field because SwitchingProvider cases 12 and 16 read it from the component when
     * they construct their ViewModels.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * These providers, unlike the singleton ones, are not wrapped in DoubleCheck. Every get()
     * therefore constructs a new ViewModel, and only the dependencies passed into it are shared.
     */
    private Provider baseViewModelProvider;

    private Provider bookingHistoryViewModelProvider;

    private Provider branchSelectionViewmodelProvider;

    private Provider cartViewModelProvider;

    private Provider chatViewmodelProvider;

    private Provider dienInViewModelProvider;

    private Provider dineInHistoryViewModelProvider;

    private Provider dineInMenuViewModelProvider;

    private Provider helpOrderDetailViewmodelProvider;

    private Provider helpOrderViewmodelProvider;

    private Provider homePageViewModelProvider;

    private Provider notificationsViewModelProvider;

    private Provider orderHelpChatViewmodelProvider;

    private Provider orderHelpInputViewmodelProvider;

    private Provider orderHistoryViewModelProvider;

    private Provider trackOrderViewModelProvider;

    private Provider verifyEmailViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // The ancestor fields are assigned before initialize because it passes them into each
      // SwitchingProvider. The SavedStateHandle is also set before any provider can run.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Each id must equal the switch case in SwitchingProvider.get that builds the same class.
      // For example, cartViewModelProvider gets id 3, and case 3 returns new CartViewModel() with
      // no arguments. A mismatch would hand out the wrong class under a map key.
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
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class names, and lookup goes by the requested class's name. For
      // example, asking for CartViewModel finds "com.alvarix.ui.online_basket.CartViewModel",
      // which maps to cartViewModelProvider with id 3, which constructs a new CartViewModel.
      Map<String, Provider<ViewModel>> map = DaggerCollections.newLinkedHashMapWithExpectedSize(17);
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
      // After the 17 puts above, the map is not empty, so the unmodifiable wrapper is returned and
      // callers cannot add or remove entries.
      return map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    }

    @SuppressWarnings("unchecked")
    public static final class SwitchingProvider<T> implements Provider<T> {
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
        // Dependencies come from the singleton's DoubleCheck providers. Every ViewModel that takes
        // UserManagementRepo or MyPreferences therefore receives the same instance as all others
        // built from this SingletonCImpl.
        switch (id) {
          case 0: // com.alvarix.base.BaseViewModel 
          return (T) new BaseViewModel((UserManagementRepo) singletonCImpl.provideUserManagementRepoProvider.get());

          case 1: // com.alvarix.ui.booking_history.BookingHistoryViewModel 
          // On first use, provideApiServiceProvider runs singleton case 2. That case builds
          // Retrofit, which in turn builds OkHttpClient and GsonConverterFactory. Later ViewModels
          // get the cached ApiService.
          return (T) new BookingHistoryViewModel((ApiService) singletonCImpl.provideApiServiceProvider.get());

          case 2: // com.alvarix.ui.branch_selection.BranchSelectionViewmodel 
          return (T) new BranchSelectionViewmodel((UserManagementRepo) singletonCImpl.provideUserManagementRepoProvider.get());

          case 3: // com.alvarix.ui.online_basket.CartViewModel 
          return (T) new CartViewModel();

          case 4: // com.alvarix.viewmodel.ChatViewmodel 
          // Arguments are passed in the constructor's parameter order: repository first, then
          // preferences. The casts are unchecked and would fail only at runtime if a provider
          // returned another type.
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
          // The first argument is the SavedStateHandle owned by this ViewModelCImpl, not a shared
          // one. Two OrderHelpChatViewmodel instances from different components therefore see
          // different handles.
          return (T) new OrderHelpChatViewmodel(viewModelCImpl.savedStateHandle, (UserManagementRepo) singletonCImpl.provideUserManagementRepoProvider.get(), (MyPreferences) singletonCImpl.providePreferenceProvider.get());

          case 13: // com.alvarix.viewmodel.OrderHelpInputViewmodel 
          {
            // This takes the Context straight from applicationContextModule. Case 16 instead
            // goes through provideContextProvider, which passes that value through
            // NetworkModule.provideContext.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            return (T) new OrderHelpInputViewmodel(context);
          }

          case 14: // com.alvarix.ui.order_history.OrderHistoryViewModel 
          return (T) new OrderHistoryViewModel((ApiService) singletonCImpl.provideApiServiceProvider.get());

          case 15: // com.alvarix.ui.track_order.TrackOrderViewModel 
          return (T) new TrackOrderViewModel((UserManagementRepo) singletonCImpl.provideUserManagementRepoProvider.get(), (MyPreferences) singletonCImpl.providePreferenceProvider.get());

          case 16: // com.alvarix.ui.verify_email.VerifyEmailViewModel 
          // Unlike case 13, the Context comes from the cached provideContextProvider, that is,
          // singleton case 7. The other arguments are the preferences, the repository and this
          // component's SavedStateHandle, in that order.
          return (T) new VerifyEmailViewModel((Context) singletonCImpl.provideContextProvider.get(), (MyPreferences) singletonCImpl.providePreferenceProvider.get(), (UserManagementRepo) singletonCImpl.provideUserManagementRepoProvider.get(), viewModelCImpl.savedStateHandle);

          // Any id outside 0 through 16 raises an AssertionError carrying the id. This can only
          // happen if initialize and this switch fall out of step.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Parent of the activity and view-model components. All ActivityCImpl and ViewModelCImpl
  // instances built from one retained component share its single cached lifecycle object.
  public static final class ActivityRetainedCImpl extends MyApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Assigned once in initialize. Through DoubleCheck, the first get() creates the lifecycle and
     * every later call returns that same instance.
     */
    private Provider provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // The nested provider's case 0 returns a new RetainedLifecycleImpl. Its result is read through
      // getActivityRetainedLifecycle.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call creates a new ActivityCBuilder bound to this retained component. Several
      // activity components built this way all reach the same retained lifecycle.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast is unchecked. The object built by case 0 of the nested SwitchingProvider must be
      // usable as ActivityRetainedLifecycle, or this line throws ClassCastException.
      return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
    }

    @SuppressWarnings("unchecked")
    public static final class SwitchingProvider<T> implements Provider<T> {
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
          // Creates a new RetainedLifecycleImpl on each call. Caching comes entirely from the
          // DoubleCheck wrapper applied in initialize.
          return (T) new RetainedLifecycleImpl();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Holds only the singleton reference, so code injected at service level reaches only the
  // singleton's cached providers.
  public static final class ServiceCImpl extends MyApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  // Root of the graph. Its eight providers are all wrapped in DoubleCheck, so each object is built
  // at most once per SingletonCImpl, on its first get(), and then cached.
  public static final class SingletonCImpl extends MyApp_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Every field in this group is written only by initialize. Each holds a DoubleCheck around a
     * SwitchingProvider whose id selects the factory call.
     */
    private Provider provideDatabaseProvider;

    private Provider provideUserManagementRepoProvider;

    private Provider provideApiServiceProvider;

    private Provider provideRetrofitProvider;

    private Provider provideHttpClientProvider;

    private Provider provideConverterFactoryProvider;

    private Provider providePreferenceProvider;

    private Provider provideContextProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      // This must be set before initialize and before any provider runs. Cases 0, 6 and 7 of
      // SwitchingProvider read applicationContextModule, which throws a NullPointerException if
      // the module is null.
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Assignment order differs from id order, with 4 and 5 set before 3 and 2. SwitchingProvider
      // reads these fields only inside get(), so the order does not matter as long as initialize
      // finishes before the first get().
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 0));
      this.provideUserManagementRepoProvider = DoubleCheck.provider(new SwitchingProvider<UserManagementRepo>(singletonCImpl, 1));
      this.provideHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 4));
      this.provideConverterFactoryProvider = DoubleCheck.provider(new SwitchingProvider<GsonConverterFactory>(singletonCImpl, 5));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 3));
      this.provideApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(singletonCImpl, 2));
      this.providePreferenceProvider = DoubleCheck.provider(new SwitchingProvider<MyPreferences>(singletonCImpl, 6));
      this.provideContextProvider = DoubleCheck.provider(new SwitchingProvider<Context>(singletonCImpl, 7));
    }

    @Override
    public void injectMyApp(MyApp myApp) {
      // Delegates to injectMyApp2, which sets MyApp's database member from the cached AppDatabase
      // provider.
      injectMyApp2(myApp);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, so this component binds no value for the fragment-context flag.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Returns a new builder per call. Every retained component it builds shares this singleton's
      // cached providers.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Returns a new builder per call. Services built from it share the same singleton providers
      // as activities and ViewModels.
      return new ServiceCBuilder(singletonCImpl);
    }

    private MyApp injectMyApp2(MyApp instance) {
      // On the first call this runs case 0 and builds the database. MyApp then holds the same
      // AppDatabase instance that later provideDatabaseProvider.get() calls return.
      MyApp_MembersInjector.injectMDatabase(instance, (AppDatabase) provideDatabaseProvider.get());
      return instance;
    }

    @SuppressWarnings("unchecked")
    public static final class SwitchingProvider<T> implements Provider<T> {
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
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            return (T) NetworkModule_ProvideDatabaseFactory.provideDatabase(context);
          }

          case 1: // com.alvarix.data.repo.UserManagementRepo
          // The repository factory takes no arguments, so building it pulls in no other binding.
          return (T) NetworkModule_ProvideUserManagementRepoFactory.provideUserManagementRepo();

          case 2: // com.alvarix.network.ApiService
          // Trace of the first call: provideRetrofitProvider.get() runs case 3. That case fetches
          // case 4 (OkHttpClient) and case 5 (GsonConverterFactory), combines them into Retrofit,
          // and passes the Retrofit to provideApiService. Later calls return cached values at each
          // step.
          return (T) NetworkModule_ProvideApiServiceFactory.provideApiService((Retrofit) singletonCImpl.provideRetrofitProvider.get());

          case 3: // retrofit2.Retrofit
          // The client comes first and the converter factory second, matching provideRetrofit's
          // parameters. Both come from cached providers, so every Retrofit user shares one
          // OkHttpClient.
          return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit((OkHttpClient) singletonCImpl.provideHttpClientProvider.get(), (GsonConverterFactory) singletonCImpl.provideConverterFactoryProvider.get());

          case 4: // okhttp3.OkHttpClient
          return (T) NetworkModule_ProvideHttpClientFactory.provideHttpClient();

          case 5: // retrofit2.converter.gson.GsonConverterFactory
          return (T) NetworkModule_ProvideConverterFactoryFactory.provideConverterFactory();

          case 6: // com.alvarix.utils.MyPreferences
          {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            // Preferences are built from the application Context. Through DoubleCheck, every
            // ViewModel that takes MyPreferences shares this one instance.
            return (T) NetworkModule_ProvidePreferenceFactory.providePreference(context);
          }

          case 7: // android.content.Context
          {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            // The module's Context is passed through NetworkModule.provideContext, and the result
            // is cached. VerifyEmailViewModel, in view-model case 16, receives this cached value.
            return (T) NetworkModule_ProvideContextFactory.provideContext(context);
          }

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
