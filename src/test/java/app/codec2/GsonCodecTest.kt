package app.codec2

import android.util.MalformedJsonException
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The codecs the sign-in network hands its requests and replies to. */
class GsonCodecTest {
    data class Token(val access_token: String? = null, val expires_in: Int = 0)

    private val gson = Gson()

    @Test
    fun decodeGivesRightForJsonAndLeftForNullOrBrokenInput() {
        val ok = GsonDecoder.request(gson, """{"access_token":"abc","expires_in":60}""", Token::class.java)
        assertEquals(Right(Token("abc", 60)), ok)

        val empty = GsonDecoder.request(gson, "null", Token::class.java)
        assertTrue((empty as Left).value is MalformedJsonException)

        val broken = GsonDecoder.request(gson, """{"access_token":""", Token::class.java)
        assertTrue((broken as Left).value is JsonSyntaxException)
    }

    @Test
    fun encodeRoundTripsThroughDecode() {
        val json = GsonEncoder.serialize(gson, Token("t", 5))
        assertEquals(Right(Token("t", 5)), GsonDecoder.request(gson, json, Token::class.java))
        assertEquals("null", GsonEncoder.serialize(gson, null))
    }
}
