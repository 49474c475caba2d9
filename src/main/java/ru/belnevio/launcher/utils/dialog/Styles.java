package ru.belnevio.launcher.utils.dialog;

/**
 * Идентификаторы стилей диалогов.
 */
public enum Styles {

    PROGRESS,

    IOS,

    /**
     * Стандартный диалог ANDROID.
     */
    ANDROID_DEFAULT,

    STANDARD,

    /**
     * лоадер на lottie
     */
    LOTTIE_ANIMATION,

    SUCCESS,

    FAILED,

    ALERT,

}
