package com.belnevio.mobile.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

public class DensityUtils {

    // Method to convert dp to pixels
    public static int dpToPx(Context context, int dp) {
        // The + 0.5f rounds to the nearest pixel for non-negative input, e.g. 10 dp at density
        // 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26. Negative input is truncated toward
        // zero instead.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    // Method to convert pixels to dp
    public static int pxToDp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        // The same half-up rounding in the other direction, e.g. 100 px at density 3.0 gives 33.33
        // + 0.5, which becomes 33 dp.
        return (int) (px / density + 0.5f);
    }

    // Method to get the scale factor based on device's density
    public static float getScaleFactor(Context context) {
        // densityDpi is an int bucket, widened to float here. Each threshold is inclusive, so
        // exactly 160 dpi falls into the MEDIUM branch. Every call also prints to stdout.
        float density = context.getResources().getDisplayMetrics().densityDpi;

        // Return a scale factor depending on the device's density
        if (density <= 120) {
            System.out.println("Device density: LOW");
            return 0.75f;  // for low density (120 dpi)
        } else if (density <= 160) {
            System.out.println("Device density: MEDIUM");
            return 1.0f;  // default density (160 dpi)
        } else if (density <= 240) {
            System.out.println("Device density: HIGH");
            return 1.5f;  // for high density (240 dpi)
        } else {
            System.out.println("Device density: VERY HIGH");
            return 2.0f;  // for anything above 240 dpi
        }
    }

    // Method to scale view based on the device's density
    public static void scaleView(View view, float scaleFactor) {
        // Scale the view's size (use scale transformations)
        view.setScaleX(scaleFactor);
        // Scale is applied around the view's pivot and leaves its measured layout size unchanged,
        // so neighbouring views do not move.
        view.setScaleY(scaleFactor);
    }

	/**
	 * getTextSize() returns pixels, so the result is set back with COMPLEX_UNIT_PX to avoid a
	 * second sp conversion. Each call multiplies the current size, so repeated calls compound.
	 */
	public static void scaleTextSize(TextView textView, float scaleFactor) {
    // Get the original text size
    float originalTextSize = textView.getTextSize();

    // Multiply the text size by the scale factor
    float scaledTextSize = originalTextSize * scaleFactor;

    // Set the new scaled text size
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTextSize);
}

public static void setTextSizeInSp(Context context, TextView textView, float textSizeInSp) {
	DisplayMetrics metrics = context.getResources().getDisplayMetrics();
	// scaledDensity includes the user's font-scale setting. For example, 14 sp at scaledDensity
	// 3.0 gives 42 px.
	float scaledDensity = metrics.scaledDensity;

	// Convert the desired text size from sp to pixels
	float textSizeInPx = textSizeInSp * scaledDensity;

	// Set the text size in pixels
	textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPx);
}

    // Method to get the scale factor based on the width and height of the screen
    public static float getScaleFactor(Context context, boolean horizontal) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if (windowManager != null) {
            // If no WindowManager is available, metrics stays all zero and the result is 0 divided
            // by the reference.
            windowManager.getDefaultDisplay().getMetrics(metrics);
        }

        // Get the current device's dimensions
        int referenceWidth = horizontal ? metrics.widthPixels : metrics.heightPixels;

        // Example at 480 dpi with 1080 px width: the reference is 1080 / 3 = 360, and the result
        // is 1080 / 360 = 3.0.
        float referenceDP = getReferenceDP(context, horizontal);

        // Return the scale factor based on the reference size and current device density
        return referenceWidth / referenceDP;
    }

    // Method to get reference DP (baseline)
    private static float getReferenceDP(Context context, boolean horizontal) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // densityDpi / 160f keeps the fraction, so 240 dpi divides by 1.5 and 120 dpi by 0.75.
        return horizontal ? metrics.widthPixels / (metrics.densityDpi / 160f) : metrics.heightPixels / (metrics.densityDpi / 160f);
    }

    // Method to adjust text size based on the font scale and screen size
    public static void adjustTextSizeBasedOnScreen(Context context, TextView textView) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        // Adjust the text size based on screen orientation or size
        float aspectRatio = (float) screenWidth / screenHeight;
        // Example: 1080x2400 gives an aspect ratio of 0.45. With a factor of 1.5 the text is
        // scaled by 0.675. The scaling compounds on every call.
        float scaleFactor = getScaleFactor(context) * aspectRatio;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scaleFactor);
    }

    // Method to set the width of a view dynamically based on screen width
    public static void setViewWidthPercentage(Context context, View view, int widthPercentage) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Multiplying before dividing keeps integer precision, e.g. 1080 * 50 / 100 = 540.
        int width = metrics.widthPixels * widthPercentage / 100;
        // The view must already have layout params. It is reassigned below so that a new layout
        // pass is requested.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    // Method to set the height of a view dynamically based on screen height
    public static void setViewHeightPercentage(Context context, View view, int heightPercentage) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int height = metrics.heightPixels * heightPercentage / 100;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    // Method to set padding for a view in dp
    public static void setPaddingInDp(View view, Context context, int left, int top, int right, int bottom) {
        int leftPx = dpToPx(context, left);
        int topPx = dpToPx(context, top);
        int rightPx = dpToPx(context, right);
        int bottomPx = dpToPx(context, bottom);
        view.setPadding(leftPx, topPx, rightPx, bottomPx);
    }

    // Method to set margins for a view in dp
    public static void setMarginsInDp(View view, Context context, int left, int top, int right, int bottom) {
        int leftPx = dpToPx(context, left);
        int topPx = dpToPx(context, top);
        int rightPx = dpToPx(context, right);
        int bottomPx = dpToPx(context, bottom);

        // If the params are not MarginLayoutParams (including null), no margins are applied and
        // nothing is reported.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(leftPx, topPx, rightPx, bottomPx);
            view.setLayoutParams(params);
        }
    }

    // Method to set the position (x, y) of a view in dp
    public static void setPositionInDp(View view, Context context, int x, int y) {
        int xPx = dpToPx(context, x);
        int yPx = dpToPx(context, y);

        // Translation is an offset from the laid-out position, not an absolute coordinate.
        view.setTranslationX(xPx);
        view.setTranslationY(yPx);
    }

    // Method to resize a view based on the scale factor
    public static void resizeView(View view, float scaleFactor) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The values are only meaningful when width and height hold explicit pixel sizes.
        // MATCH_PARENT and WRAP_CONTENT are negative constants. The cast truncates toward zero.
        params.width = (int) (params.width * scaleFactor);
        params.height = (int) (params.height * scaleFactor);
        view.setLayoutParams(params);
    }
	
	
}
