package fentaZa

import android.webkit.CookieManager

class CookieUtils {

    companion object {

        fun setCookie(url: String, cookie: String) {
            // Получаем доступ к CookieManager
            val cookieManager = CookieManager.getInstance()
            // Устанавливаем куку для url
            cookieManager.setCookie(url, cookie)
            // И записываем обратно на флеш устройства
            cookieManager.flush()
        }

        fun expireCookies(url: String) {
            expireCookies(url, null)
        }

        /**
         * A null cookieName empties every cookie for url; entries are set to "name=" with an empty
         * value rather than removed.
         */
        fun expireCookies(url: String, cookieName: String?) {
            // Получаем доступ к CookieManager
            val cookieManager = CookieManager.getInstance()

            // Получаем все куки для url
            val cookieStr = cookieManager.getCookie(url) ?: return

            // разбиваем строку с куками на ключ=значение
            val cookies = cookieStr.split(";".toRegex())
            for (cookie in cookies) {
                // An entry without '=' splits into one field and is skipped.
                val cookieFields = cookie.trim().split("=".toRegex())
                if (cookieFields.size >= 2 && (cookieName == null || cookieName == cookieFields[0])) {
                    // Обнуляем значение куки
                    cookieManager.setCookie(url, cookieFields[0] + "=")
                }
            }
        }

        fun getCookieValue(url: String, cookieName: String): String {
            // Получаем доступ к CookieManager
            val cookieManager = CookieManager.getInstance()

            // Получаем все куки для url
            val cookieStr = cookieManager.getCookie(url) ?: return ""

            // разбиваем строку с куками на ключ=значение
            val cookies = cookieStr.split(";".toRegex())
            // Scanning from the end makes the last entry win when a name occurs more than once.
            for (cookie in cookies.reversed()) {
                val cookieFields = cookie.trim().split("=".toRegex(), 2)
                if (cookieFields.size >= 2 && cookieFields[0] == cookieName) {
                    return cookieFields[1]
                }
            }

            // A missing cookie and one with an empty value both yield "".
            return ""
        }

        fun clearAll() {
            val cookieManager = CookieManager.getInstance()
            // A null callback means no completion notice for this asynchronous removal.
            cookieManager.removeAllCookies(null)
            cookieManager.flush()
        }
    }
}
