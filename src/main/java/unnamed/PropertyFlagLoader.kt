package unnamed

import android.content.Context
import com.evtanix.plat.properties.runtime.PropertyBuilder
import java.lang.reflect.Modifier
import java.util.Properties

/**
 * Fills the boolean switches of a module's property object from a properties file. The key of a
 * switch is its name as a bean property ("afterHoursEnabled" for setAfterHoursEnabled / isAfterHoursEnabled,
 * or the public field's name); a key that is absent keeps the current value.
 */
internal object PropertyFlagLoader {

    /** The bundled asset merged with the stored file (the file wins). */
    fun loadInitial(target: Any, context: Context?, fileName: String) {
        if (context == null) return
        apply(target, PropertyBuilder.loadFromAssets(context, fileName), PropertyBuilder.loadFromFile(context, fileName))
    }

    /** Only the keys present in the cached file. */
    fun reload(target: Any, context: Context, fileName: String) {
        apply(target, Properties(), PropertyBuilder.loadFromCache(context, fileName))
    }

    fun apply(target: Any, assetProps: Properties, fileProps: Properties) {
        for (method in target.javaClass.methods) {
            val name = method.name
            if (!name.startsWith("set") || name.length <= 3) continue
            val types = method.parameterTypes
            if (types.size != 1 || types[0] != java.lang.Boolean.TYPE) continue
            val key = name[3].lowercaseChar() + name.substring(4)
            val value = PropertyBuilder.getMergedProperty(assetProps, fileProps, key) ?: continue
            method.invoke(target, PropertyBuilder.isEqual("true", value.trim()))
        }
        for (field in target.javaClass.fields) {
            if (field.type != java.lang.Boolean.TYPE || Modifier.isStatic(field.modifiers) || Modifier.isFinal(field.modifiers)) continue
            val value = PropertyBuilder.getMergedProperty(assetProps, fileProps, field.name) ?: continue
            field.setBoolean(target, PropertyBuilder.isEqual("true", value.trim()))
        }
    }
}
