package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.optics.WGetter
import com.liulishuo.russell.internal.optics.WPrism
import kotlin.reflect.KProperty0

/**
 * A value of the json maps that the account API answers with. Each kind's companion is the prism
 * that reads that kind out of a [Json] value and writes it back.
 */
sealed class Json {
    data class Obj(val map: Map<String, *>) : Json() {
        companion object : Kind<Map<String, *>>("object", { (it as? Obj)?.map }, ::Obj)
    }

    data class Arr(val list: List<*>) : Json() {
        companion object : Kind<List<*>>("array", { (it as? Arr)?.list }, ::Arr)
    }

    data class Str(val value: String) : Json() {
        companion object : Kind<String>("string", { (it as? Str)?.value }, ::Str)
    }

    data class Num(val value: Number) : Json() {
        companion object : Kind<Number>("number", { (it as? Num)?.value }, ::Num)
    }

    data class Bool(val value: Boolean) : Json() {
        companion object : Kind<Boolean>("boolean", { (it as? Bool)?.value }, ::Bool)
    }

    abstract class Kind<T>(
        private val kind: String,
        private val read: (Json) -> T?,
        private val wrap: (T) -> Json
    ) : WPrism<Json, T> {
        override fun wget(input: Json): Pair<String, Either<Throwable, T>> =
            ":$kind" to (read(input)?.let { Right(it) } ?: Left(ClassCastException("$input is not a json $kind")))

        override fun wset(input: Json, newValue: T): Pair<String, Either<Throwable, Json>> =
            ":$kind" to Right(wrap(newValue))
    }

    object Utilities {
        @Suppress("UNCHECKED_CAST")
        fun of(raw: Any?): Json? = when (raw) {
            is Map<*, *> -> Obj(raw as Map<String, *>)
            is List<*> -> Arr(raw)
            is String -> Str(raw)
            is Number -> Num(raw)
            is Boolean -> Bool(raw)
            else -> null
        }

        fun raw(json: Json): Any = when (json) {
            is Obj -> json.map
            is Arr -> json.list
            is Str -> json.value
            is Num -> json.value
            is Bool -> json.value
        }

        /** The field [name] of a json object; writing it gives a copy of the object. */
        fun fieldPrism(name: String): WPrism<Map<String, *>, Json> = object : WPrism<Map<String, *>, Json> {
            override fun wget(input: Map<String, *>): Pair<String, Either<Throwable, Json>> =
                ".$name" to (of(input[name])?.let { Right(it) } ?: Left(NoSuchElementException("no field $name")))

            override fun wset(input: Map<String, *>, newValue: Json): Pair<String, Either<Throwable, Map<String, *>>> =
                ".$name" to Right(input + (name to raw(newValue)))
        }
    }

    object Accessors {
        /** The field [name] of the object that a property holds. */
        object OfProperty {
            operator fun get(property: KProperty0<Map<String, *>?>, name: String): WGetter<Unit, Json> = WGetter { _: Unit ->
                property.get()?.let { Utilities.fieldPrism(name).wget(it) } ?: (".$name" to Left(NullPointerException("no object")))
            }
        }

        /** The field [name] of the object that a getter reads. */
        object OfAccessor {
            operator fun get(getter: WGetter<Unit, Json>, name: String): WGetter<Unit, Json> = WGetter { _: Unit ->
                val (log, json) = getter.wget(Unit)
                when (val obj = (json as? Right)?.value) {
                    is Obj -> Utilities.fieldPrism(name).wget(obj.map).let { (log + it.first) to it.second }
                    else -> log to Left((json as? Left)?.value ?: ClassCastException("$obj is not a json object"))
                }
            }
        }
    }
}
