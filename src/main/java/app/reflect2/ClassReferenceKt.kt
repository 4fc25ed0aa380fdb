package app.reflect2

import kotlin.reflect.KClass

val <T : Any> KClass<T>.javaClass: Class<T>
    get() = java

// Primitive classes are mapped to their boxed wrapper classes.
@Suppress("UNCHECKED_CAST")
val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() = java.run {
        // Only primitive classes are remapped. Any other class is returned unchanged.
        if (isPrimitive) {
            // Matches on JVM primitive names, so int's class becomes Integer. An unlisted name
            // falls back to the class itself.
            when (name) {
                "boolean" -> java.lang.Boolean::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "short" -> java.lang.Short::class.java
                "int" -> java.lang.Integer::class.java
                "long" -> java.lang.Long::class.java
                "float" -> java.lang.Float::class.java
                "double" -> java.lang.Double::class.java
                "void" -> Void::class.java
                else -> this
            } as Class<T>
        } else this
    }

val <T : Any> Class<T>.kotlinClass: KClass<T>
    get() = kotlin
