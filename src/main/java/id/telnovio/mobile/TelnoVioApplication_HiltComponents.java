/*
 * Defines the Dagger component tree that Hilt uses for the app. SingletonC is the @Singleton root
 * and holds the app-wide modules: application context, core config, local storage and network.
 * Below it sit nested subcomponents for services, activity-retained scope, activities, view
 * models, fragments, views and views inside fragments. Each *CBuilderModule registers one
 * subcomponent as a child of whichever component installs it. It also binds that child's Builder
 * to Hilt's generic builder type, so Hilt's component managers can create children through the
 * entry-point interfaces. The resulting chain runs from SingletonC to ActivityRetainedC and
 * ServiceC, from ActivityRetainedC to ActivityC and ViewModelC, from ActivityC to FragmentC and
 * ViewC, and from FragmentC to ViewWithFragmentC.
 */
package id.telnovio.mobile;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import id.telnovio.core.di.CoreConfigModule;
import id.telnovio.core.local.LocalModule;
import id.telnovio.core.network.NetworkModule;
import id.telnovio.mobile.presentation.AppViewModel_HiltModules;
import id.telnovio.mobile.presentation.auth.AuthViewModel_HiltModules;
import id.telnovio.mobile.presentation.feature.BeritaViewModel_HiltModules;
import id.telnovio.mobile.presentation.feature.IuranViewModel_HiltModules;
import id.telnovio.mobile.presentation.feature.KampanyeViewModel_HiltModules;
import id.telnovio.mobile.presentation.feature.LaporanViewModel_HiltModules;
import id.telnovio.mobile.presentation.feature.PasarViewModel_HiltModules;
import id.telnovio.mobile.presentation.feature.PengaduanViewModel_HiltModules;
import id.telnovio.mobile.presentation.feature.SuratViewModel_HiltModules;

import javax.inject.Singleton;

public final class TelnoVioApplication_HiltComponents {
  /**
   * Private constructor, so this class is never instantiated; it only groups the nested module and
   * component types.
   */
  private TelnoVioApplication_HiltComponents() {
  }

  /**
   * The subcomponents attribute makes ServiceC a child of the component that installs this module,
   * which is SingletonC.
   */
  @dagger.Module(
      subcomponents = TelnoVioApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Lets ServiceComponentManager ask for the generic ServiceComponentBuilder and receive
     * ServiceC's builder.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @dagger.Module(
      subcomponents = TelnoVioApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * SingletonC installs this module, so the activity-retained component is created from the root
     * through this generic builder binding.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @dagger.Module(
      subcomponents = TelnoVioApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * ActivityRetainedC installs this module, so every ActivityC is a child of an
     * activity-retained component, not of the root.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @dagger.Module(
      subcomponents = TelnoVioApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Also installed in ActivityRetainedC, so a ViewModelC can use activity-retained bindings such
     * as the SavedStateHandle and lifecycle modules.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @dagger.Module(
      subcomponents = TelnoVioApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * ActivityC installs this module, so fragment components nest under the activity component of
     * their host.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @dagger.Module(
      subcomponents = TelnoVioApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Plain views get their component from ActivityC through this builder binding.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @dagger.Module(
      subcomponents = TelnoVioApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * FragmentC installs this module, so views created inside a fragment can reach fragment-level
     * bindings.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Bindings from these modules are visible to every descendant component, because Dagger
   * subcomponents inherit their parent's bindings. A module added here becomes available app-wide.
   * Implementing TelnoVioApplication_GeneratedInjector routes application injection through this
   * root. The entry-point interfaces let Hilt's managers get the ActivityRetainedC and ServiceC
   * builders from it.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          CoreConfigModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          LocalModule.class,
          NetworkModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements TelnoVioApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Has no modules of its own, so services see only the bindings inherited from SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          HiltWrapper_SavedStateHandleModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          AppViewModel_HiltModules.KeyModule.class,
          AuthViewModel_HiltModules.KeyModule.class,
          BeritaViewModel_HiltModules.KeyModule.class,
          PasarViewModel_HiltModules.KeyModule.class,
          KampanyeViewModel_HiltModules.KeyModule.class,
          IuranViewModel_HiltModules.KeyModule.class,
          SuratViewModel_HiltModules.KeyModule.class,
          PengaduanViewModel_HiltModules.KeyModule.class,
          LaporanViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Has no scope annotation, so unscoped bindings are recreated on each request. Implementing
   * MainActivity_GeneratedInjector makes MainActivity's field injection resolve against this
   * component. DefaultViewModelFactories.ActivityEntryPoint is how activities obtain the Hilt
   * view-model factory.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      MainActivity_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          AppViewModel_HiltModules.BindsModule.class,
          AuthViewModel_HiltModules.BindsModule.class,
          BeritaViewModel_HiltModules.BindsModule.class,
          PasarViewModel_HiltModules.BindsModule.class,
          KampanyeViewModel_HiltModules.BindsModule.class,
          IuranViewModel_HiltModules.BindsModule.class,
          SuratViewModel_HiltModules.BindsModule.class,
          PengaduanViewModel_HiltModules.BindsModule.class,
          LaporanViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Its entry points give fragments the default view-model factory and the builder for
   * ViewWithFragmentC.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Has no modules, so views see only what they inherit from ActivityC.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Has no modules of its own and inherits fragment, activity and root bindings through FragmentC.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
