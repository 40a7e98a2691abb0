/*
 * Declares the Dagger component tree for the app: SingletonC at the root, with ActivityRetainedC
 * and ServiceC beneath it, ActivityC and ViewModelC under ActivityRetainedC, FragmentC and ViewC
 * under ActivityC, and ViewWithFragmentC under FragmentC. Each parent links to a child by
 * installing a builder module that names the child as a subcomponent and binds the child's Builder
 * to the matching Hilt builder type. The components also implement injector and entry-point
 * interfaces, which is how the application object, an activity or a fragment reaches the component
 * that injects it.
 */
package de.miverix.android;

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
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import de.miverix.android.main.MainActivity_GeneratedInjector;
import de.miverix.android.main.MainActivity__GeneratedInjector;

import javax.inject.Singleton;

import th.co.velravo.rest.client.callstatistic.ui.main.CallStatisticViewModel_HiltModules;
import th.co.velravo.rest.client.settings.callscenario.addedit.AdditionalFieldBottomSheetFragment_GeneratedInjector;
import th.co.velravo.rest.client.settings.callscenario.addedit.CallScenarioAddEditFragment_GeneratedInjector;
import th.co.velravo.rest.client.settings.callscenario.di.CoroutinesModule;
import th.co.velravo.rest.client.settings.callscenario.di.DataModules;
import th.co.velravo.rest.client.settings.callscenario.fields.CallScenarioFieldAddEditFragment_GeneratedInjector;
import th.co.velravo.rest.client.settings.callscenario.list.CallScenariosActivity_GeneratedInjector;
import th.co.velravo.rest.client.settings.callscenario.list.CallScenariosFragment_GeneratedInjector;
import th.co.velravo.rest.client.settings.callscenario.viewmodels.CallScenariosDetailViewModel_HiltModules;
import th.co.velravo.rest.client.settings.callscenario.viewmodels.CallScenariosViewModel_HiltModules;
import th.co.velravo.rest.client.settings.callscenario.viewmodels.UserViewModel_HiltModules;
import th.co.velravo.rest.client.settings.infodoc.InfoDocumentActivity_GeneratedInjector;
import th.co.velravo.rest.client.settings.infodoc.di.DatabaseModule;
import th.co.velravo.rest.client.settings.infodoc.viewmodel.InfoDocViewModel_HiltModules;

public final class MiverixApp_HiltComponents {
  /**
   * The private constructor keeps this holder from being instantiated; only its nested types
   * matter.
   */
  private MiverixApp_HiltComponents() {
  }

  /**
   * Installing this module in a component makes ServiceC that component's child; SingletonC is the
   * one that installs it.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  abstract interface ServiceCBuilderModule {
    /**
     * Lets code that asks for the library's ServiceComponentBuilder receive ServiceC's builder, so
     * services get a ServiceC without naming the class.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @dagger.Module(subcomponents = ActivityRetainedC.class)
  abstract interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, so an ActivityC is always built beneath an activity-retained
   * component.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  abstract interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, making ViewModelC a sibling of ActivityC under the same
   * parent.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  abstract interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityC, so ViewC sees activity-level bindings as well as those of its
   * ancestors.
   */
  @dagger.Module(subcomponents = ViewC.class)
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityC, making FragmentC its child.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed by FragmentC, so ViewWithFragmentC sits below a fragment rather than directly under
   * an activity.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Holds each view model's BindsModule plus the view model factory module; implementing
   * ViewModelFactoriesEntryPoint lets HiltViewModelFactory read these bindings from a ViewModelC
   * it has built.
   */
  @Subcomponent(
      modules = {
          CallScenariosDetailViewModel_HiltModules.BindsModule.class,
          CallScenariosViewModel_HiltModules.BindsModule.class,
          CallStatisticViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          InfoDocViewModel_HiltModules.BindsModule.class,
          UserViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Extends ViewModelComponentBuilder so the @Binds in ViewModelCBuilderModule can hand it out
    // under that library type.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Declares no modules, so a view created with a fragment only sees bindings inherited from
   * FragmentC and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Each injected fragment type appears here as an injector interface, four in all; the entry
   * points let fragments get default view model factories and build ViewWithFragmentC.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent, AdditionalFieldBottomSheetFragment_GeneratedInjector,
      CallScenarioAddEditFragment_GeneratedInjector, CallScenarioFieldAddEditFragment_GeneratedInjector,
      CallScenariosFragment_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }

  }

  /**
   * Carries the injector interfaces for the listed activities; HiltWrapper_ActivityModule and the
   * default-factory module supply activity-level bindings, and the two builder modules add
   * FragmentC and ViewC as children.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent, MainActivity_GeneratedInjector, MainActivity__GeneratedInjector,
      CallScenariosActivity_GeneratedInjector, InfoDocumentActivity_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Plain view component with no modules of its own; it reaches only bindings from ActivityC and
   * above.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Holds each view model's KeyModule while the matching BindsModule lives in ViewModelC, so the
   * five view model keys are visible at activity and fragment level without the view models
   * themselves being bound there; the lifecycle module and entry point tie this component to an
   * activity's retained lifecycle.
   */
  @Subcomponent(modules = {
      CallScenariosDetailViewModel_HiltModules.KeyModule.class,
      CallScenariosViewModel_HiltModules.KeyModule.class,
      InfoDocViewModel_HiltModules.KeyModule.class,
      CallStatisticViewModel_HiltModules.KeyModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      ActivityCBuilderModule.class,
      ViewModelCBuilderModule.class,
      UserViewModel_HiltModules.KeyModule.class
  })
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }

  }

  /**
   * Child of SingletonC for services; it declares no modules and so uses only singleton-level
   * bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root, singleton-scoped component that injects the application object through
   * MiverixApp_GeneratedInjector; it installs two classes both named CoroutinesModule, which is
   * why the second is written with its full package name.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          CoroutinesModule.class,
          th.co.velravo.rest.client.settings.infodoc.di.CoroutinesModule.class,
          DataModules.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MiverixApp_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }
}
