package com.garnemex.outlinetextview;

import android.content.Context;

import ru.belnevio.launcher.utils.KUtilsKtKt;

final class ConvertUtil {
  private ConvertUtil() {
  }

  static float spToPx(Context context, float sp) {
    return KUtilsKtKt.spToPx(context, sp);
  }
}
