package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.stringWriterM
import com.liulishuo.russell.internal.optics.WPrism
import com.liulishuo.russell.internal.optics.json.Json
import com.liulishuo.russell.internal.tell
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toPersistentMap
import kotlin.TypeCastException

internal class PiggyBack<T : Any>: WPrism<Json, T> {

    private val key = "value"

    // A source that is not a Json.Obj, or a missing value, ends up as Left.
    override fun wget(source: Json): Pair<String, Either<Throwable, T>> = ("" to try {
        @Suppress("UNCHECKED_CAST")
        Right((source as Json.Obj).map[key] as? T ?: throw TypeCastException("null cannot be cast to non-null type T"))
    } catch (t: Throwable) {
        Left<Throwable>(t)
    }).tell(stringWriterM, ".$key")


    // Anything other than a Json.Obj is replaced by an empty object before the value is put in.
    override fun wset(source: Json?, t: T): Pair<String, Either<Throwable, Json>> =
            ("" to try {
                // Other keys of an existing object are kept, and put overwrites any earlier value.
                val map = (source as? Json.Obj)?.map?.toPersistentMap() ?: persistentMapOf()
                Right(Json.Obj(map.put(key, t)))
            } catch (t: Throwable) {
                Left<Throwable>(t)
            }).tell(stringWriterM, ".$key")
}
