/*
 * Builds ViewModels whose constructor takes a single repository, finding that constructor's
 * parameter class by reflection over the subclass's generic superclass chain. create asks
 * findRepositoryClass for the first type argument assignable to DataSourceRepository. It rejects
 * the bare interface and any interface, then looks up the model class's public constructor with
 * exactly that parameter type and passes in the held repository. A subclass must therefore name a
 * concrete repository class as its type argument, directly or through an intermediate generic
 * superclass.
 */
package com.evtanix.component.wt.margintransaction.feature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtanix.lib.uiframework.utils.Log4Lib
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * [repository]
 * 泛型记得传类型是[DataSourceRepository]，否则要补全[findRepositoryClass]
 */
abstract class RepositoryViewModelFactory<Repository : DataSourceRepository>(
    val repository: Repository
) : ViewModelProvider.Factory {

    companion object {
        const val logTag = "RepositoryViewModelFactory"

    }


    /**
     * 加入if分支后就可以忽略泛型的具体类型了
     */
    fun findRepositoryClass(
        targetClass: Class<*>
    ): Class<*>? {
        try {
            // The walk starts at the subclass's direct superclass; for a subclass of
            // RepositoryViewModelFactory<FooRepository> that superclass is a ParameterizedType
            // whose argument is FooRepository.
            var genericSuperclass: Type? = this.javaClass.genericSuperclass
            while (genericSuperclass != null) {
                if (genericSuperclass is ParameterizedType) {
                    // 1. 直接是泛型
                    val argType: Array<Type> = genericSuperclass.actualTypeArguments
                    // Only arguments that are plain Class objects count, so a type variable or
                    // nested generic is skipped and the walk climbs higher.
                    for (arg in argType) {
                        if (arg is Class<*>) {
                            if (targetClass.isAssignableFrom(arg)) {
                                return arg
                            }
                        }
                    }
                    // With no match at this level, the walk continues from the raw class's own
                    // generic superclass.
                    if (genericSuperclass.rawType is Class<*>) {
                        genericSuperclass =
                            (genericSuperclass.rawType as Class<*>).genericSuperclass
                        continue
                    }
                }
                // A non-generic class in the chain is stepped over; the loop ends once Object's
                // superclass, null, is reached and null is returned.
                if (genericSuperclass is Class<*>) {
                    genericSuperclass = genericSuperclass.genericSuperclass
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        try {
            val repositoryClass = findRepositoryClass(DataSourceRepository::class.java)
                ?: throw IllegalArgumentException("RepositoryViewModelFactory<DataSourceRepository>,\u6ca1\u6709\u627e\u5230\u6cdb\u578b")
            // findRepositoryClass returns the interface itself when it is the declared type
            // argument, because isAssignableFrom holds for equal classes; both checks turn that
            // case into an explicit error.
            if (repositoryClass == DataSourceRepository::class.java) {
                throw IllegalArgumentException("RepositoryViewModelFactory<DataSourceRepository>,\u6cdb\u578b\u5fc5\u987b\u662fDataSourceRepository\u7684\u5b50\u7c7b\uff0c\u4e0d\u80fd\u662fDataSourceRepository\u672c\u8eab")
            }
            if (repositoryClass.isInterface) {
                throw IllegalArgumentException("RepositoryViewModelFactory<DataSourceRepository>,\u6cdb\u578b\u5fc5\u987b\u662fDataSourceRepository\u7684\u5b50\u7c7b,\u4e0d\u80fd\u662f\u63a5\u53e3")
            }
            Log4Lib.debug(logTag, repositoryClass.name + "repositoryClass")
            // getConstructor matches exact parameter types, so a ViewModel constructor declared
            // with a supertype of the repository class is not found, and the NoSuchMethodException
            // is rewrapped below.
            return modelClass.getConstructor(repositoryClass).newInstance(repository)
        } catch (e: NoSuchMethodException) {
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
