/*
 * Creates an instance of a class by filling each constructor argument from its RouterParam
 * annotation. The value comes from a JSONObject key or from a same-named field on another object.
 * getClassObj takes the first public constructor and requires an annotation on every parameter. It
 * passes each parameter to parseAnnotation, which returns platform, JSON and plain Java values
 * unchanged and calls getClassObj again for other classes. Type checks compare canonical-name
 * prefixes. Field lookups climb the superclass chain, stopping before java.lang.Object, and make
 * each field they find accessible.
 */
package com.evtanix.logaly.router.utils

import com.evtanix.logaly.annotations.RouterParam
import org.json.JSONObject
import java.lang.reflect.Field
import java.lang.reflect.Type

class ReflectUtil {
    /**
     * 判断是否是安卓原生的类型
     * @param Type 需要判断的类型
     * @return 判断结果
     */
    private fun isAndroidClass(any: Type): Boolean {
        // Anything that is not a Class, such as a parameterized List<String>, gets an empty name
        // here, so every prefix check in this class returns false for it.
        val name =
            ((if (any is Class<*>) any as Class<*> else null)?.canonicalName ?: "").toString()
        return name.startsWith("android.")
    }
    /**
     * 判断是否是json的类型
     * @param Type 需要判断的类型
     * @return 判断结果
     */
    private fun isJSONClass(any: Type): Boolean {
        val name =
            ((if (any is Class<*>) any as Class<*> else null)?.canonicalName ?: "").toString()
        // The prefix has no trailing dot, so any class whose name begins with org.json matches,
        // for example org.json.JSONArray.
        return name.startsWith("org.json")
    }
    /**
     * 判断是否是java原生包(java./javax.)的类型
     * @param Type 需要判断的类型
     * @return 判断结果
     */
    private fun isJavaClass(any: Type): Boolean {
        val name =
            ((if (any is Class<*>) any as Class<*> else null)?.canonicalName ?: "").toString()
        return name.startsWith("java.") || name.startsWith("javax.")
    }

    /**
     * 判断是否是java原生包并且不是List和Map的类型
     * @param Type 需要判断的类型
     * @return 判断结果
     */
    private fun isJavaClassWithoutListAndMap(type: Type): Boolean {
        // Excluding List and Map sends those raw types to parseAnnotation's own list branch
        // instead of the plain Java branch.
        return isJavaClass(type) && !isList(type) && !isMap(type)
    }

    /**
     * 判断是否是logaly core原生包的类型
     * @param Type 需要判断的类型
     * @return 判断结果
     */
    private fun isLogalyCore(any: Type): Boolean {
        val name =
            ((if (any is Class<*>) any as Class<*> else null)?.canonicalName ?: "").toString()
        return name.startsWith("com.evtanix.logaly.core")
    }

    /**
     * 判断是否是logaly日志原生包的类型
     * @param Type 需要判断的类型
     * @return 判断结果
     */
    private fun isLogalyLog(any: Type): Boolean {
        val name =
            ((if (any is Class<*>) any as Class<*> else null)?.canonicalName ?: "").toString()
        return name.startsWith("com.evtanix.logaly.log")
    }

    /**
     * 解析注解返回值
     * @param Annotation 注解值
     * @param Type 需要判断的类型
     * @param anyobj 需要判断的类型的值
     * @return  注解返回值
     */
    private fun parseAnnotation(annotation: Annotation, paramType: Type, anyobj: Any): Any? {
        // Stays null for any annotation other than RouterParam, so that constructor argument is
        // passed as null.
        var returnObj: Any? = null
        if (annotation is RouterParam) {
            //判断值类型
            if (anyobj is JSONObject) {
                // A generic parameter such as List<String> is not a Class and is returned as the
                // raw JSON value. So are basic, platform and Object-typed parameters.
                // JSONObject.get throws when the key is missing.
                if (paramType !is Class<*> || isReturnOriginData(paramType) || isObject(paramType)) {
                    //原生返回值类型，直接返回
                    returnObj = anyobj.get(annotation.name)
                } else {
                    //列表特殊处理
                    if (isList(paramType) || isMap(paramType)) {
                        returnObj = anyobj.get(annotation.name)
                    } else {
                        //自定义类型，递归
                        val param =
                            (paramType as Class<*>)
                        // The value from get has static type Any, so this calls the Any overload.
                        // That overload still takes the JSON branch at run time when the nested
                        // value is a JSONObject.
                        returnObj = getClassObj(
                            param, anyobj.get(annotation.name)
                        )
                    }
                }
            } else {
                // For a non-JSON source, the annotation name is read as a field of the source
                // object. A missing field yields null.
                val fieldValue = getFieldValue(anyobj, annotation.name)
                returnObj = fieldValue
            }
        }
        return returnObj
    }

    /**
     * 获取类所有的参数
     * @param Class自定义的取值参数类
     * @return  List<Field>参数内容
     */
    fun getClassAllField(clz: Class<*>): MutableList<Field> {
        val result = mutableListOf<Field>()
        var tmpClz: Class<*>? = clz
        // Collects the subclass's declared fields first, then each superclass's fields, including
        // private ones. It never includes Object's fields.
        while (tmpClz != null && tmpClz.name != "java.lang.Object") {
            val fields = tmpClz.declaredFields
            result.addAll(fields)
            tmpClz = tmpClz.superclass
        }
        return result
    }

    /**
     * 通过构造方法参数上的RouterParam注解创建对应类的实例
     * @param Class自定义的取值参数类
     * @param value 消息体
     * @return  Any创建的实例
     */
    fun getClassObj(clz: Class<*>, value: JSONObject = JSONObject()): Any {
        // Only public constructors are listed, so a class without one fails here with an index
        // error.
        val constructor = clz.constructors[0]
        constructor.isAccessible = true
        //构造方法入参
        val gパラメータタイプes = constructor.genericParameterTypes
        val パラメータカウンタ = gパラメータタイプes.size
        //构造方法入参注解
        val パラメータレートes = constructor.parameterAnnotations
        //没有进行注解
        if (!パラメータカウンタ.equals(パラメータレートes.size)) {
            throw Exception("构造方法参数未增加RouterParam注解")
        }
        //构造方法入参数组
        val eventObjs = arrayOfNulls<Any?>(パラメータカウンタ)
        eventObjs.forEachIndexed { index, _ ->
            //注解
            if (パラメータレートes[index].isNullOrEmpty()) {
                throw Exception("构造方法参数未增加RouterParam注解")
            }
            // Only the first annotation is used. If it is not RouterParam, the argument becomes
            // null.
            val パラメータレート = パラメータレートes[index][0]
            //类型
            val paramType = gパラメータタイプes[index]
            // With the default empty JSONObject, any annotated parameter reads a missing key. A
            // constructor with no parameters still succeeds.
            val anyobj = parseAnnotation(パラメータレート, paramType, value)
            eventObjs[index] = anyobj
        }
        // Null entries are spread into newInstance as null arguments.
        return constructor.newInstance(*(eventObjs as Array<Any>))
    }

    /**
     * 通过构造方法参数上的RouterParam注解创建对应类的实例
     * @param Class自定义的取值参数类
     * @param value 消息体的实体类
     * @return  Any创建的实例
     */
    fun getClassObj(clz: Class<*>, value: Any): Any {
        val constructor = clz.constructors[0]
        constructor.isAccessible = true
        //构造方法入参
        val gパラメータタイプes = constructor.genericParameterTypes
        val パラメータカウンタ = gパラメータタイプes.size
        //构造方法入参注解
        val パラメータレートes = constructor.parameterAnnotations
        //没有进行注解
        if (!パラメータカウンタ.equals(パラメータレートes.size)) {
            throw Exception("构造方法参数未增加RouterParam注解")
        }
        //构造方法入参数组
        val eventObjs = arrayOfNulls<Any?>(パラメータカウンタ)
        eventObjs.forEachIndexed { index, _ ->
            //注解
            if (パラメータレートes[index].isNullOrEmpty()) {
                throw Exception("构造方法参数未增加RouterParam注解")
            }
            val パラメータレート = パラメータレートes[index][0]
            //类型
            val paramType = gパラメータタイプes[index]
            val anyobj = parseAnnotation(パラメータレート, paramType, value)
            eventObjs[index] = anyobj
        }
        return constructor.newInstance(*(eventObjs as Array<Any>))
    }

    /**
     * type 是否是基本数据类型
     * @param Type 需要判断的类型
     * @return  判断结果
     */
    fun isBasicDataType(type: Type): Boolean {
        // Generic types such as ParameterizedType are never counted as basic.
        val any = if (type is Class<*>) type as Class<*> else null
        any ?: return false
        // Boxed types match here. For example, a nullable Int parameter is java.lang.Integer,
        // while a non-null Int is the primitive int and reaches the name fallback below.
        return if (any == String::class.java
            || any == Integer::class.java
            || any == java.lang.Long::class.java
            || any == java.lang.Double::class.java
            || any == java.lang.Float::class.java
            || any == java.lang.Boolean::class.java
        ) {
            true
        } else {
            val any = any
            // Name fallback: primitive class names such as int, long, double, float and boolean,
            // and byte[] all count as basic.
            if ((any == null || any.name != "int") && (any == null || any.name != "java.lang.String") && (any == null || any.name !=
                    "long"
                ) && (any == null || any.name != "double") && (any == null || any.name !=
                    "float"
                ) && (any == null || any.name != "boolean") && any?.canonicalName != "byte[]"
            ) false else true

        }
    }

    /**
     * type 是否是List类型
     * @param Type 需要判断的类型
     * @return  判断结果
     */
    fun isList(type: Type): Boolean {
        // This is an exact match against java.util.List. ArrayList or a parameterized List<String>
        // does not match.
        return type == MutableList::class.java
    }

    /**
     * type 是否是Map类型
     * @param Type 需要判断的类型
     * @return  判断结果
     */
    fun isMap(type: Type): Boolean {
        return type == MutableMap::class.java
    }

    /**
     * type 是否是Object类型--不解析
     * @param Type 需要判断的类型
     * @return  判断结果
     */
    fun isObject(type: Type): Boolean {
        // Any::class.java is java.lang.Object, so an Object-typed parameter receives the raw
        // value.
        return type == Any::class.java
    }

    /**
     * 判断是否是原生的基本类型
     * @param Type 需要判断的类型
     * @return 判断结果
     */
    fun isReturnOriginData(type: Type): Boolean {
        // If any of these checks is true, the value is passed through as-is rather than built
        // recursively.
        return isBasicDataType(type)
                || isJavaClassWithoutListAndMap(type)
                || isJSONClass(type)
                || isAndroidClass(type)
                || isLogalyCore(type)
                || isLogalyLog(type)
    }

    /**
     * 获取类的成员变量值
     * @param Any 需要获取的类
     * @param String 需要获取的成员变量的名
     * @return  获取结果
     */
    fun getFieldValue(obj: Any, name: String): Any? {
        try {
            // Exceptions are printed and turned into null. A missing field and a field holding
            // null both return null, so callers cannot tell them apart.
            val field = getFieldFromAll(obj, name)
            if (field != null) {
                return field.get(obj)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return null
    }

    /**
     * 获取类中声明的对应名称的属性
     * @param Class 需要获取的类
     * @param String 需要获取的名
     * @return  获取结果
     */
    fun getField(clz: Class<*>, name: String): Field? {
        try {
            //循环判断类的所有变量名
            val fields = clz.declaredFields
            // The name is checked against declaredFields first, so a missing name returns null
            // instead of relying on the NoSuchFieldException.
            for (it in fields) {
                if (it.name == name) {
                    val field = clz.getDeclaredField(name)
                    field.isAccessible = true
                    return field
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }


    /**
     * 在对象的类及其父类中获取对应名称的属性
     * @param Any 需要获取的对象
     * @param String 需要获取的名
     * @return  获取结果
     */
    fun getFieldFromAll(obj: Any, name: String): Field? {
        var tmpClz: Class<*>? = obj.javaClass
        // The search runs from the subclass upward, so a subclass field hides a superclass field
        // of the same name.
        while (tmpClz != null && tmpClz.name != "java.lang.Object") {
            val f = getField(tmpClz, name)
            if (f != null) {
                return f
            }
            tmpClz = tmpClz.superclass
        }
        return null
    }
}
