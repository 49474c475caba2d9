/*
 * Lets this Java package reach the Kotlin spToPx conversion helper.
 */
package com.garnemex.outlinetextview;

import android.content.Context;

import ru.belnevio.launcher.utils.KUtilsKt;

final class ConvertUtil {
  private ConvertUtil() {
  }

  static float spToPx(Context context, float sp) {
    return KUtilsKt.spToPx(context, sp);
  }
}
