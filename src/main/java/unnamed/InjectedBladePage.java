/*
 * Base page that connects a Hilt-generated component to an HXBladePage. The constructor registers
 * a listener, so injection runs once the page becomes available on a controller.
 * generatedComponent() delegates to a component manager that is created lazily under
 * componentLock. Injection casts the component to the MultiStockPage injector and this page to
 * MultiStockPage, so the cast fails with ClassCastException for any other page type. The injected
 * flag makes repeated availability callbacks inject only once.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.android.biz_selfstock.multistock.MultiStockPage;
import com.evtanix.android.biz_selfstock.multistock.MultiStockPage_GeneratedInjector;
import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * 业务页面基类，基于 Blade 框架实现依赖注入。
 * <p>
 * 提供以下能力：
 * <ul>
 *   <li>ViewModel 工厂
 *   <li>页面可用时自动注入
 * </ul>
 */
public abstract class InjectedBladePage extends HXBladePage
        implements GeneratedComponentManagerHolder {

    // ==================== 组件管理 ====================

    /**
     * 组件管理器，懒加载创建。
     */
    public HXPageComponentManager pageComponentManager;

    /**
     * 组件锁，用于双重检查锁定。
     */
    public final Object componentLock = new Object();

    /**
     * 是否已注入
     */
    public boolean injected = false;

    // ==================== 构造函数 ====================

    /**
     * 注册页面可用性监听器，用于在页面可用时自动注入依赖。
     */
    public InjectedBladePage() {
        registerInjectionListener();
    }

    /**
     * 注册监听器，在页面绑定到 HXUIController 后触发注入。
     */
    private void registerInjectionListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(final HXUIController controller) {
                // This can fire on each availability event; the injected flag inside injectPage
                // limits the work to the first call.
                injectPage();
            }
        });
    }

    // ==================== GeneratedComponentManagerHolder 接口实现 ====================

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // ==================== ViewModel 工厂 ====================

    /**
     * 获取默认的 ViewModel 提供工厂。
     *
     * @return ViewModel 工厂实例
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories
                .getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // ==================== 组件管理器 ====================

    /**
     * 创建组件管理器实例。子类可以覆盖此方法以自定义组件创建逻辑。
     */
    public HXPageComponentManager createComponentManager() {
        // An override must not call componentManager(), because the field is still null at that
        // point and the call would recurse.
        return new HXPageComponentManager(this);
    }

    /**
     * 获取或创建组件管理器，采用双重检查锁定懒加载。
     *
     * @return 组件管理器
     */
    @Override
    public final HXPageComponentManager componentManager() {
        if (pageComponentManager == null) {
            synchronized (componentLock) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two managers.
                if (pageComponentManager == null) {
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    // ==================== 注入实现 ====================

    public void injectPage() {
        if(!injected) {
            // The flag is set before injecting, so a re-entrant call returns early. If injection
            // throws, the flag stays true and injection is not retried.
            injected = true;
            ((MultiStockPage_GeneratedInjector) generatedComponent())
                    .injectMultiStockPage((MultiStockPage) UnsafeCasts.unsafeCast(this));
        }
    }

}
