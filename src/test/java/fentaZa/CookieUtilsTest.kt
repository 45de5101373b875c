/*
 * Checks CookieUtils against one URL under Robolectric: setting and reading values, expiring a
 * named cookie or all of them, clearing everything, and reading a value that itself contains
 * equals signs.
 */
package fentaZa

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CookieUtilsTest {
    private val url = "https://example.com/"

    @Test
    fun setsReadsExpiresAndClearsCookies() {
        CookieUtils.setCookie(url, "a=1")
        CookieUtils.setCookie(url, "b=2")
        assertEquals("2", CookieUtils.getCookieValue(url, "b"))
        // An absent cookie reads as the empty string, not null.
        assertEquals("", CookieUtils.getCookieValue(url, "missing"))

        CookieUtils.expireCookies(url, "a")
        assertEquals("", CookieUtils.getCookieValue(url, "a"))
        assertEquals("2", CookieUtils.getCookieValue(url, "b"))

        // With no name, every cookie for the URL expires.
        CookieUtils.expireCookies(url)
        assertEquals("", CookieUtils.getCookieValue(url, "b"))

        CookieUtils.setCookie(url, "c=3")
        CookieUtils.clearAll()
        assertEquals("", CookieUtils.getCookieValue(url, "c"))
    }

    @Test
    fun readsValueThatContainsEqualsSigns() {
        // Only the first equals sign splits the name from the value.
        CookieUtils.setCookie(url, "token=YWJj==")
        assertEquals("YWJj==", CookieUtils.getCookieValue(url, "token"))
    }
}
