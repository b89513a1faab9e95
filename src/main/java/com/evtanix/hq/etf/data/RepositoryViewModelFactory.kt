/*
 * Builds any requested ViewModel by reflectively calling its constructor with this factory's
 * repository. The repository's class is taken from the type argument in the subclass's superclass
 * chain, not from the repository instance, so a subclass must bind a concrete class there. create
 * validates the resolved class before the constructor lookup and rethrows reflection failures as
 * RuntimeException.
 */
package com.evtanix.hq.etf.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtanix.hq.etf.data.source.IDataRepository
import com.evtanix.lib.uiframework.utils.Log4Lib
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 数据仓库
 * desc: ViewModel Factory， 主要用于创建指定的 ViewModel实例
 */

abstract class RepositoryViewModelFactory<Repository : IDataRepository>(val repository: Repository) : ViewModelProvider.Factory {
    val logTag = "RepositoryViewModelFactory"

    /**
     * 获取Type 泛型类型 Repository (IDataRepository) 的子类(Class)
     * 根据 IDataRepository 反推为子类
     */
    fun resolveRepositoryClass(targetClass: Class<*>): Class<*>? {
        try {
            // For example, a subclass declared as RepositoryViewModelFactory<FooRepository> yields
            // a ParameterizedType whose argument FooRepository is returned on the first pass.
            var genericSuperclass = this.javaClass.genericSuperclass
            while (genericSuperclass != null) {
                when (genericSuperclass) {
                    is ParameterizedType -> {
                        for (item in genericSuperclass.actualTypeArguments) {
                            // Arguments that are type variables or parameterized types are not
                            // Class instances and are skipped, so a subclass still generic over
                            // Repository yields nothing at that level.
                            if (item is Class<*> && targetClass.isAssignableFrom(item)) {
                                return item
                            }
                        }
                        val rawType = genericSuperclass.rawType
                        if (rawType is Class<*>) {
                            genericSuperclass = rawType.genericSuperclass
                            continue
                        }

                    }
                    is Class<*> -> {
                        genericSuperclass = genericSuperclass.genericSuperclass
                    }
                    else -> {
                    }
                }
            }
            // Reached once the climb passes Object, whose generic superclass is null.
            return null
        } catch (e: Exception) {
            // The exception is swallowed and null is returned, which create reports as a missing
            // type argument.
            e.printStackTrace()
        }
        return null
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        try {
            //获取 RepositoryViewModel< DataSourceRepository子类 > 的 Real 值
            val repositoryClass = resolveRepositoryClass(IDataRepository::class.java)
                    ?: throw IllegalArgumentException("RepositoryViewModelFactory<DataSourceRepository>,没有找到泛型")
            if (repositoryClass == IDataRepository::class.java) {
                throw IllegalArgumentException("RepositoryViewModelFactory<DataSourceRepository>,泛型必须是DataSourceRepository的子类，不能是DataSourceRepository本身")
            }
            if (repositoryClass.isInterface) {
                throw IllegalArgumentException("RepositoryViewModelFactory<DataSourceRepository>,泛型必须是DataSourceRepository的子类,不能是接口")
            }
            // The lookup after this log needs a public constructor whose single parameter type is
            // exactly the resolved class; one declared with a supertype is not found and ends in
            // NoSuchMethodException.
            Log4Lib.d(logTag, "${repositoryClass.name}repositoryClass")
            //假设 HomeViewModel< APIServiceRepository> extend ViewModel
            //传入仓库用于构造函数HomeViewModel(private APIServiceRepository repository) 初始化
            return modelClass.getConstructor(repositoryClass).newInstance(this.repository)
        } catch (e: NoSuchMethodException) {
            // Only reflection failures are wrapped; the IllegalArgumentException thrown by the
            // checks above passes through unchanged.
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }
}
