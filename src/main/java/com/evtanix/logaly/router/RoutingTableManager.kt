/*
 * Resolves a RoutingInfo path to a controller method and invokes it by reflection.
 * createRouterMeta lazily loads the service class and then the path class, filling two shared
 * caches under a lock. getMethod finds the declared method from each parameter's first type. The
 * private invokeMethod creates a controller instance and converts each JSON argument with
 * parseModelByType, which recurses through getList and getMap for collections. callMethod wraps
 * this chain into a CallResponse, and callers choose a synchronous overload or one posted to a
 * dedicated handler thread.
 */
package com.evtanix.logaly.router

import android.os.Handler
import android.os.HandlerThread
import com.evtanix.logaly.annotations.model.RouterMeta
import com.evtanix.logaly.log.Log
import com.evtanix.logaly.router.interface_.IRouterPath
import com.evtanix.logaly.router.interface_.IRouterResponseListener
import com.evtanix.logaly.router.interface_.IRouterService
import com.evtanix.logaly.router.utils.ReflectUtil
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import org.json.JSONObject

/**
 * 路由表管理器，通过路由信息反射调用对应方法
 */
object RoutingTableManager {

    const val TAG = "Logaly.Router"

    /**
     * 路由服务缓存
     */
    private val routerPathByService = linkedMapOf<String, Class<out IRouterPath>>()

    /**
     * 路由方法缓存
     */
    private val routerMetaByPath = linkedMapOf<String, RouterMeta>()


    private val reflectUtil: ReflectUtil = ReflectUtil()


    /**
     * The HandlerThread is started before its looper is read, and there is only one, so
     * asynchronous calls run one after another on that thread.
     */
    private var handler: Handler = run {
        val routerHandlerThread = HandlerThread("router handler thread")
        routerHandlerThread.start()
        Handler(routerHandlerThread.looper)
    }

    /**
     * 使用反射的方式，通过路由信息动态调用方法
     */
    private fun <T> callMethod(routingInfo: RoutingInfo): CallResponse<T> {
        // A null model covers both a service class that could not be loaded and a path its route
        // class does not register; both give the same 'not found' message.
        val model = createRouterMeta(routingInfo)
        if (model == null) {
            val errorMessage = "${routingInfo.path}找不到映射信息"
            return CallResponse(false, errorMessage)
        }
        // classType is nullable in RouterMeta, so a registration without a class is reported as a
        // failure instead of being dereferenced.
        val clz = model.classType
        if (clz == null) {
            val errorMessage = "${routingInfo.path}classType = null"
            return CallResponse(false, errorMessage)
        }
        return try {
            val method = getMethod(clz, model)
            CallResponse<T>(true).also {
                // The cast to T is unchecked because of type erasure, so a wrong T is not caught
                // here and only fails where the caller uses the value.
                it.response = invokeMethod(clz, method, model, routingInfo) as T
            }
        } catch (e: Exception) {
            // getMethod and invokeMethod log and rethrow their exceptions, so those exceptions end
            // up here with the path prefixed to the message.
            CallResponse(false, "${routingInfo.path} == ${e.message}")
        }
    }

    /**
     * 创建并获取路由服务信息
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    private fun createRouterMeta(routingInfo: RoutingInfo): RouterMeta? {
        // A service is loaded once per service key, through its public no-arg constructor. A path
        // with fewer than three segments gives an empty class name, which Class.forName rejects,
        // so the error is logged and null returned.
        if (!routerPathByService.containsKey(routingInfo.serviceName)) {
            try {
                (Class.forName(routingInfo.serviceClass).getConstructor().newInstance() 
                    as IRouterService).cacheRouterPathByService(routerPathByService)
            } catch (e: Exception) {
                Log.printErrorStackTrace(TAG, e, "")
                return null
            }
        }

        // On a cache miss the route class is instantiated and writes every route of its service,
        // not only this one; the requested entry is then read back. If the loaded service did not
        // register this service key, the ?. chain yields null.
        return routerMetaByPath[routingInfo.path] ?: run {
            try {
                (routerPathByService[routingInfo.serviceName]?.getConstructor()
                    ?.newInstance() as? IRouterPath)
                    ?.cacheRouterMetaByPath(routerMetaByPath)
                routerMetaByPath[routingInfo.path]
            } catch (_: Exception) {
                // Failures while instantiating or registering the route class are not logged and
                // end as null. Whatever the lookup produced, null included, is then written under
                // the path through a cast that lets the map hold nulls.
                null
            }.also {
                (routerMetaByPath as LinkedHashMap<String, RouterMeta?>)[routingInfo.path] = it
            }
        }
    }

    /**
     * 按照传入List中的对象递归生成每一个对象
     */
    private fun getList(arg: Type, paramName: String, params: Any?): Any? {
        // Only an ArrayList is accepted. Anything else throws with the parameter name in the
        // message, which callMethod turns into a failed response.
        return if (params is ArrayList<*>) {
            if (params.isEmpty()) {
                // An empty list is returned as the same instance, since there is nothing to
                // convert.
                return params
            }
            arrayListOf<Any?>().apply {
                // Each element is parsed against the element type with its index as its name, so
                // an error raised inside the third element names it '2'.
                params.forEachIndexed { index, it ->
                    add(parseModelByType(arg, index.toString(), it))
                }
            }
        } else {
            throw Exception("${paramName}不是List类型")
        }
    }

    /**
     * 按照传入Map数据生成Map对象，通过Map的类型判定，生成对应的Map类，递归生成Key Value对象
     */
    private fun getMap(keyType: Type, valueType: Type, paramName: String, params: Any?): Any? {
        // LinkedHashMap is tested before HashMap because it is a subclass. In the reverse order an
        // ordered map would be copied into a HashMap and lose its entry order.
        return if (params is LinkedHashMap<*, *>) {
            if (params.isEmpty()) {
                return params
            }
            var index = 0
            linkedMapOf<Any?, Any?>().apply {
                for (entry in params) {
                    // Keys and values are converted separately and named by entry position, as
                    // 'key0', 'value0', 'key1', and so on.
                    val key = parseModelByType(keyType, "key" + index, entry.key)
                    val value = parseModelByType(valueType, "value" + index, entry.value)
                    put(key, value)
                    index++
                }
            }
        } else if (params is HashMap<*, *>) {
            if (params.isEmpty()) {
                return params
            }
            var index = 0
            hashMapOf<Any?, Any?>().apply {
                for (entry in params) {
                    val key = parseModelByType(keyType, "key" + index, entry.key)
                    val value = parseModelByType(valueType, "value" + index, entry.value)
                    put(key, value)
                    index++
                }
            }
        } else {
            // Any other Map implementation, such as a TreeMap, is rejected here.
            throw Exception("${paramName}不是Map类型")
        }
    }

    /**
     * 反射获取Class中的方法，这里只做路由转发，因此无需管Modifier类型带来的影响
     */
    private fun getMethod(clz: Class<*>, model: RouterMeta): Method {
        try {
            // Only the first type of each MethodParam is the parameter's class; later types are
            // generic arguments and play no part in the lookup. For example, addHttp resolves to
            // addHttp(HttpRequest).
            val paramClz: Array<Class<*>?> = arrayOfNulls(model.params.size)
            for (i in 0 until model.params.size) {
                paramClz[i] = model.params[i].types[0] as? Class<*>
            }
            // getDeclaredMethod searches only the controller class itself, so the target must be
            // declared there and not inherited. isAccessible allows private methods to be called.
            val method: Method = clz.getDeclaredMethod(model.method, *paramClz)
            method.isAccessible = true
            return method
        } catch (e: Exception) {
            Log.printErrorStackTrace(TAG, e, "")
            throw e
        }
    }

    /**
     * 解析通信参数递归生成JsonObject中的实例对象
     * @param type method中参数的java.lang.reflect.Type类型
     * @param paramName 参数名
     * @param params 通信参数实际对象
     * @param typeParams 泛型参数数组
     */
    private fun parseModelByType(type: Type, paramName: String, params: Any?, typeParams: ArrayList<Type> = arrayListOf()): Any? {
        // A missing argument or field stays null and is passed through without conversion.
        if (params == null) {
            return params
        }
        return if (type is Class<*>) {
            // Types that ReflectUtil marks as original data or as Object are returned unchanged.
            if (reflectUtil.isReturnOriginData(type)) {
                params
            } else if (reflectUtil.isObject(type)) {
                params
            } else if (reflectUtil.isList(type)) {
                // A raw List class gets its element type only from typeParams, and only the
                // top-level argument supplies them. Nested fields of type List<X> arrive as
                // ParameterizedType instead and take the branch further down.
                if (typeParams.size != 1) {
                    throw Exception("List找不到类型参数")
                }
                if (reflectUtil.isBasicDataType(typeParams[0])) {
                    params
                } else {
                    getList(typeParams[0], paramName, params)
                }
            } else if (reflectUtil.isMap(type)) {
                // A raw Map needs exactly two typeParams: the key type, then the value type.
                if (typeParams.size != 2) {
                    throw Exception("Map找不到类型参数")
                }
                if (reflectUtil.isBasicDataType(typeParams[0]) && reflectUtil.isBasicDataType(typeParams[1])) {
                    params
                } else {
                    getMap(typeParams[0], typeParams[1], paramName, params)
                }
            } else {
                // A JSONObject is mapped onto a new instance field by field. Only fields declared
                // on the class itself are visited, JSON keys without a matching field are ignored,
                // and fields whose key is absent keep the value getClassObj gave them.
                if (params is JSONObject) {
                    val clazz: Class<*> = Class.forName(type.name)
                    val classObj = reflectUtil.getClassObj(clazz, params)
                    clazz.declaredFields.forEach { field ->
                        //params map中获取字段的值
                        params.opt(field.name)?.let { value ->
                            val setField = clazz.getDeclaredField(field.name)
                            setField.isAccessible = true
                            // Basic-typed fields take the JSON value directly. All other fields
                            // recurse with the field's generic type, so nested objects, lists and
                            // maps are rebuilt too.
                            if (reflectUtil.isBasicDataType(setField.genericType)) {
                                setField.set(classObj, value)
                            } else {
                                setField.set(classObj, parseModelByType(setField.genericType, field.name, value))
                            }
                        }
                    }
                    classObj
                } else {
                    // A non-JSON source is copied by field name into a new instance of the target
                    // type. A source of a different class works as long as its field names match.
                    val clazz: Class<*> = Class.forName(type.name)
                    val classObj = reflectUtil.getClassObj(clazz, params)
                    //遍历实例对象自身成员，取params中同名对应的变量，以及同名的变量类型判断，是否需要递归内部类
                    for (field in reflectUtil.getClassAllField(clazz)) {
                        // Static fields are skipped, so class-level state of the target is not
                        // written from the source.
                        if (Modifier.isStatic(field.modifiers)) {
                            continue
                        }
                        //params 反射取值
                        val value = reflectUtil.getFieldValue(params, field.name)
                        // A null source value leaves the target field untouched instead of
                        // clearing it.
                        value?.let {
                            //params 实例对象 反射取值
                            reflectUtil.getFieldFromAll(classObj, field.name)?.let { setField ->
                                if (reflectUtil.isBasicDataType(setField.genericType)) {
                                    setField.set(classObj, value)
                                } else {
                                    setField.set(classObj, parseModelByType(setField.genericType, field.name, value))
                                }
                            }
                        }
                    }
                    classObj
                }
            }
        } else if (type is ParameterizedType) {
            // Generic List and Map types carry their arguments in actualTypeArguments; for
            // example, List<HttpRequest> gives HttpRequest as the element type.
            if (reflectUtil.isList(type.rawType)) {
                val actualType = type.actualTypeArguments[0]
                if (reflectUtil.isBasicDataType(actualType)) {
                    params
                } else {
                    getList(actualType, paramName, params)
                }
            } else if (reflectUtil.isMap(type.rawType)) {
                val actualType1 = type.actualTypeArguments[0]
                val actualType2 = type.actualTypeArguments[1]
                if (reflectUtil.isBasicDataType(actualType1) && reflectUtil.isBasicDataType(actualType2)) {
                    params
                } else {
                    getMap(actualType1, actualType2, paramName, params)
                }
            } else {
                // Other parameterized types are returned without conversion.
                params
            }
        } else {
            // Wildcards, type variables and generic array types are not converted either.
            params
        }
    }

    /**
     * 对外暴露的重载方法，在路由线程中异步调用
     * @param callback 为空时不回调调用结果
     */
    fun <T> invokeMethod(routingInfo: RoutingInfo, callback: IRouterResponseListener<T>? = null) {
        // Each call is queued on the router thread, and the callback also runs there, not on the
        // caller's thread. With a null callback the result is dropped.
        handler.post {
            val response = callMethod<T>(routingInfo)
            callback?.callResponse(response)
        }
    }

    /**
     * Runs on the caller's thread. createRouterMeta is synchronized, so cache fills from this
     * overload and from the router thread do not interleave.
     */
    fun <T> invokeMethod(routingInfo: RoutingInfo): CallResponse<T> {
        return callMethod(routingInfo)
    }

    /**
     * 执行反射调用，涉及到构造函数的反射
     */
    @Suppress("UNCHECKED_CAST")
    private fun invokeMethod(clz: Class<*>, method: java.lang.reflect.Method, model: RouterMeta, routingInfo: RoutingInfo): Any? {
        try {
            // A new controller is constructed for every invocation through its no-arg declared
            // constructor, which may be private. Instance fields therefore do not carry over
            // between routed calls.
            val constructor: Constructor<*> = clz.getDeclaredConstructor()
            constructor.isAccessible = true
            // Arguments are built in MethodParam order, matching the parameter classes used in
            // getMethod. Each value is read from the routing JSON by parameter name, and types
            // after the first become typeParams. For addHttp this is one argument: the 'request'
            // value parsed into HttpRequest with empty typeParams.
            val args = Array(model.params.size) {
                val paramName = model.params[it].name
                val typeParams = arrayListOf<Type>().apply {
                    for (i in 1 until model.params[it].types.size) {
                        add(model.params[it].types[i])
                    }
                }
                parseModelByType(model.params[it].types[0], paramName, routingInfo.params.opt(paramName), typeParams)
            }
            //调用方法，参数可空
            return method.invoke(constructor.newInstance(), *args)
        } catch (e: Exception) {
            Log.printErrorStackTrace(TAG, e, "")
            throw e
        }
    }
}
