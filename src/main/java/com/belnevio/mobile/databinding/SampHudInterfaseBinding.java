/*
 * Binds the nineteen required views of the samp_hud_interfase layout to typed fields on an object
 * whose root is a LinearLayout. Inflation goes through the two inflate methods, which may attach
 * the root to a parent and then call bind. bind searches the root's descendants by ID in a fixed
 * order and stops at the first absent view by throwing. An instance is built only when every view
 * is present, so its fields are never null. Some fields use view classes from the StrokeTextView
 * and CircularProgressBar libraries, and the layout must use those classes at the matching IDs.
 */
package com.belnevio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnevio.mobile.R;
import com.maggie.stroketextviewlibrary.StrokeTextView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class SampHudInterfaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed with a library class; the view at armor_progress must be a CircularProgressBar or
   * subclass, or the generic lookup in bind throws ClassCastException on assignment.
   */
  @NonNull
  public final CircularProgressBar armorProgress;

  @NonNull
  public final ImageButton backpackButton;

  @NonNull
  public final TextView cartridgesTextView;

  @NonNull
  public final ImageView cartridgesView;

  /**
   * Same type rule as the progress bars: the view at cash_count_text must be a StrokeTextView for
   * bind to succeed.
   */
  @NonNull
  public final StrokeTextView cashCountText;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  /**
   * Declared as LinearLayout, not an image view, so only LinearLayout and View methods are
   * available on it without a cast.
   */
  @NonNull
  public final LinearLayout dragonImage;

  @NonNull
  public final CircularProgressBar hpProgress;

  /**
   * Also a LinearLayout rather than a Button, so any click handling is set on the container view
   * itself.
   */
  @NonNull
  public final LinearLayout menuButton;

  @NonNull
  public final ImageButton shopButton;

  /**
   * The six stars are separate fields, one per ID from star_1 to star_6, each required; a layout
   * missing any one of them fails bind.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  @NonNull
  public final ImageView star6;

  /**
   * Typed as ImageView, so it has View click handling but no Button-specific API.
   */
  @NonNull
  public final ImageView weaponButton;

  @NonNull
  public final ImageView weaponImage;

  @NonNull
  public final ImageView x2Image;

  /**
   * Private, so instances come only from bind, and the argument order must match the order bind
   * passes them.
   */
  private SampHudInterfaseBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressBar armorProgress, @NonNull ImageButton backpackButton,
      @NonNull TextView cartridgesTextView, @NonNull ImageView cartridgesView,
      @NonNull StrokeTextView cashCountText, @NonNull CircularProgressBar circularProgressBar,
      @NonNull LinearLayout dragonImage, @NonNull CircularProgressBar hpProgress,
      @NonNull LinearLayout menuButton, @NonNull ImageButton shopButton, @NonNull ImageView star1,
      @NonNull ImageView star2, @NonNull ImageView star3, @NonNull ImageView star4,
      @NonNull ImageView star5, @NonNull ImageView star6, @NonNull ImageView weaponButton,
      @NonNull ImageView weaponImage, @NonNull ImageView x2Image) {
    this.rootView = rootView;
    this.armorProgress = armorProgress;
    this.backpackButton = backpackButton;
    this.cartridgesTextView = cartridgesTextView;
    this.cartridgesView = cartridgesView;
    this.cashCountText = cashCountText;
    this.circularProgressBar = circularProgressBar;
    this.dragonImage = dragonImage;
    this.hpProgress = hpProgress;
    this.menuButton = menuButton;
    this.shopButton = shopButton;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.star6 = star6;
    this.weaponButton = weaponButton;
    this.weaponImage = weaponImage;
    this.x2Image = x2Image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SampHudInterfaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it before the views
   * are bound.
   */
  @NonNull
  public static SampHudInterfaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching it lets the inflater derive layout parameters from
    // it; addView below does the attaching.
    View root = inflater.inflate(R.layout.samp_hud_interfase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SampHudInterfaseBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break exits straight to the throw with id on the failed lookup. If star_1 to star_3 are
    // found but star_4 is not, the message names star_4 and star_5, star_6 and the three later
    // views are never searched.
    missingId: {
      id = R.id.armor_progress;
      CircularProgressBar armorProgress = ViewBindings.findChildViewById(rootView, id);
      if (armorProgress == null) {
        break missingId;
      }

      id = R.id.backpack_button;
      ImageButton backpackButton = ViewBindings.findChildViewById(rootView, id);
      if (backpackButton == null) {
        break missingId;
      }

      id = R.id.cartridges_text_view;
      TextView cartridgesTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartridgesTextView == null) {
        break missingId;
      }

      id = R.id.cartridges_view;
      ImageView cartridgesView = ViewBindings.findChildViewById(rootView, id);
      if (cartridgesView == null) {
        break missingId;
      }

      id = R.id.cash_count_text;
      StrokeTextView cashCountText = ViewBindings.findChildViewById(rootView, id);
      if (cashCountText == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.dragon_image;
      LinearLayout dragonImage = ViewBindings.findChildViewById(rootView, id);
      if (dragonImage == null) {
        break missingId;
      }

      id = R.id.hp_progress;
      CircularProgressBar hpProgress = ViewBindings.findChildViewById(rootView, id);
      if (hpProgress == null) {
        break missingId;
      }

      id = R.id.menu_button;
      LinearLayout menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.shop_button;
      ImageButton shopButton = ViewBindings.findChildViewById(rootView, id);
      if (shopButton == null) {
        break missingId;
      }

      id = R.id.star_1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star_2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star_3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star_4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star_5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.star_6;
      ImageView star6 = ViewBindings.findChildViewById(rootView, id);
      if (star6 == null) {
        break missingId;
      }

      id = R.id.weapon_button;
      ImageView weaponButton = ViewBindings.findChildViewById(rootView, id);
      if (weaponButton == null) {
        break missingId;
      }

      id = R.id.weapon_image;
      ImageView weaponImage = ViewBindings.findChildViewById(rootView, id);
      if (weaponImage == null) {
        break missingId;
      }

      id = R.id.x2_image;
      ImageView x2Image = ViewBindings.findChildViewById(rootView, id);
      if (x2Image == null) {
        break missingId;
      }

      // Reached only once all nineteen lookups return views; the cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new SampHudInterfaseBinding((LinearLayout) rootView, armorProgress, backpackButton,
          cartridgesTextView, cartridgesView, cashCountText, circularProgressBar, dragonImage,
          hpProgress, menuButton, shopButton, star1, star2, star3, star4, star5, star6,
          weaponButton, weaponImage, x2Image);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message; an ID
    // with no name would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
