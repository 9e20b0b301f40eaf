package app.comment

object AppConfig {
    /**
     * The site's address without a trailing slash, from the system property `base.url`.
     */
    fun baseUrl(): String = System.getProperty("base.url", "http://localhost:8080").trimEnd('/')
}
