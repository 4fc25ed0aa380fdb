/*
 * Gives extension properties that convert between Kotlin KClass and Java Class references, with
 * javaObjectType turning primitive classes into their boxed wrapper classes.
 */
package app.reflect2

import kotlin.reflect.KClass

val <T : Any> KClass<T>.javaClass: Class<T>
    get() = java

// Primitive classes are mapped to their boxed wrapper classes.
@Suppress("UNCHECKED_CAST")
val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() = java.run {
        // Only primitive classes are remapped; any other class, wrappers included, is returned
        // unchanged.
        if (isPrimitive) {
            // Matches on the primitive's Java name, so the primitive class named int yields
            // java.lang.Integer and void yields Void.
            when (name) {
                "boolean" -> Class.forName("java.lang.Boolean")
                "byte" -> Class.forName("java.lang.Byte")
                "char" -> Class.forName("java.lang.Character")
                "short" -> Class.forName("java.lang.Short")
                "int" -> Class.forName("java.lang.Integer")
                "long" -> Class.forName("java.lang.Long")
                "float" -> Class.forName("java.lang.Float")
                "double" -> Class.forName("java.lang.Double")
                "void" -> Void::class.java
                else -> this
            } as Class<T>
        } else this
    }

val <T : Any> Class<T>.kotlinClass: KClass<T>
    get() = kotlin
