/*
 * Returns the localized label for a "Sign in with Apple" button. The label is chosen from the
 * locale's language code alone, except for Chinese, where the country also decides. Any language
 * without its own case gets the English text, so callers always get a non-null string.
 */
package com.prirovan.connector.sdk.util;

import java.util.Locale;

public class AppleSigninLocalizer {

    /**
     * A null locale throws NullPointerException at getLanguage.
     */
    public static String getButtonText(Locale locale) {
        // Cases match lowercase ISO language codes as returned by Locale.getLanguage; a locale
        // built with an unlisted code, such as "eo", falls to the default.
        switch (locale.getLanguage()) {
            case "en":
                return "Sign in with Apple";
            case "it":
                return "Accedi con Apple";
            case "fr":
                return "Connexion avec Apple";
            case "de":
                return "Mit Apple anmelden";
            case "pl":
                return "Zaloguj się, używając konta Apple";
            case "pt":
                return "Iniciar sessão com a Apple";
            case "sv":
                return "Logga in med Apple";
            case "uk":
                return "Увійти з Apple";
            case "ca":
                return "Inicia sessió amb Apple";
            case "zh":
                // Chinese is split by region: CN gets one text, TW and HK share another, and any
                // other region, such as SG, or no region at all, gets English.
                switch (locale.getCountry()) {
                    case "CN":
                        return "通过Apple登录";
                    case "TW":
                    case "HK":
                        return "使用Apple登入";
                    default:
                        return "Sign in with Apple";
                }
            case "cs":
                return "Přihlásit se přes Apple";
            case "no":
                return "Logg på med Apple";
            case "tr":
                return "Apple ile Giriş Yap";
            case "ru":
                return "Вход с Apple";
            case "ro":
                return "Autentifica\u021bi\u2011v\u0103 cu Apple";
            case "da":
                return "Log ind med Apple";
            case "ko":
                return "Apple로 로그인";
            case "ja":
                return "Appleでサインイン";
            case "es":
                return "Iniciar sesión con Apple";
            case "he":
                return "התחברות באמצעות Apple";
            case "hr":
                return "Prijava s Appleom";
            case "hi":
                return "Apple से साइन इन करें";
            case "nl":
                return "Log in met Apple";
            case "el":
                return "Σύνδεση μέσω Apple";
            case "hu":
                return "Bejelentkezés az Apple-lel";
            case "ar":
                return "تسجيل الدخول باستخدام Apple";
            case "fi":
                return "Kirjaudu sisään Applella";
            case "ms":
                return "Daftar masuk dengan Apple";
            case "sk":
                return "Prihlásiť sa cez Apple";
            case "th":
                return "ลงชื่อเข้าด้วย Apple";
            case "vi":
                return "Đăng nhập bằng Apple";
            case "id":
                return "Masuk dengan Apple";
            // Also covers an empty language code, as in Locale.ROOT.
            default:
                return "Sign in with Apple";
        }
    }
}
