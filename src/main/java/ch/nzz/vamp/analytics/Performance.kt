/*
 * Lists the named timing points the app measures, each tied to the string under which it is
 * reported. The strings mix underscores and hyphens, and C1Init maps to "init-c1", so reports must
 * use eventName rather than the constant's name.
 */
package ch.nzz.vamp.analytics

class Performance {
    /**
     * eventName is the reported identifier; renaming a constant leaves the reported value
     * unchanged.
     */
    enum class Event(val eventName: String) {
        LoadConfig("load_config"),
        ThunderMunicipalities("thunder-municipalities"),
        BaumLoad("baum-load"),
        C1CreateGlobalSession("c1_create_global_session"),
        C1CreateServiceTicket("c1_create_service_ticket"),
        C1AnonymousCountryFromGroup("c1_get_anonymous_country_from_group"),
        C1GetAnonymousUserCountry("c1_get_anonymous_user_country"),
        C1GetAnonymousUserInfo("c1_get_anonymous_user_info"),
        C1GetUserInfo("c1_get_user_info"),
        C1Init("init-c1"),
        C1ValidateSession("c1_validate_session"),
        CheckUserSession("check_user_session"),
        LoadUser("load_user"),
        WebviewVamp("webview_vamp"),
        SplashscreenLoading("splashscreen_loading"),
        WebviewDomLoad("webview_dom_load"),
        WebviewPageLoad("webview_page_load"),
        WebviewPageRender("webview_page_render"),
        WebviewCloseSpinner("webview_close_spinner"),
    }
}
