/*
 * Builds typed references to the views of the settings screen layout so callers can reach its
 * sliders, switches, labels and section rows without looking each one up again. Control runs from
 * either inflate overload into bind, which searches the root's descendants for each required id in
 * a fixed order and only then calls the private constructor. Lookup stops at the first absent id
 * and throws, so a returned binding never holds a null field. Every field is final, so a binding
 * keeps the views it was built with, and inflating again yields a separate instance over a new
 * view tree.
 */
package com.belnevio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnevio.mobile.R;

/**
 * Immutable holder of one view tree: instances come only from bind, directly or through inflate,
 * and getRoot satisfies the ViewBinding contract by returning the tree's top view.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, kept private and exposed through getRoot; bind casts the root
   * to ConstraintLayout, so a layout whose top element is another class cannot produce a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, unlike the other fields, so whatever widget class sits at this id is
   * accepted, and callers get only View methods unless they cast.
   */
  @NonNull
  public final View back;

  @NonNull
  public final LinearLayout bottomButtonsLayout;

  /**
   * Container, SeekBar and TextView fields come in this three-type pattern for several settings;
   * the binding only stores them and does not link a slider's progress to its text, so any syncing
   * between them happens outside this class.
   */
  @NonNull
  public final LinearLayout brightnessLayout;

  @NonNull
  public final SeekBar brightnessSb;

  @NonNull
  public final TextView brightnessValue;

  @NonNull
  public final RelativeLayout buttonLocation;

  @NonNull
  public final LinearLayout buttonLocationLayout;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final LinearLayout carsQualityLayout;

  @NonNull
  public final SeekBar carsQualitySb;

  @NonNull
  public final TextView carsQualityValue;

  @NonNull
  public final LinearLayout chatVisibilityLayout;

  /**
   * A SwitchCompat; its checked state is neither read nor set here, so whatever state it shows
   * comes from the layout or from the code that uses this binding.
   */
  @NonNull
  public final SwitchCompat chatVisibilityTB;

  /**
   * Typed as RelativeLayout, so the view with this id must be a RelativeLayout or a subclass, or
   * bind fails when it assigns the lookup result.
   */
  @NonNull
  public final RelativeLayout control;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final RelativeLayout controlMethodAutoButtons;

  @NonNull
  public final RelativeLayout controlMethodAutoJoyStick;

  @NonNull
  public final LinearLayout controlMethodAutoLayout;

  @NonNull
  public final LinearLayout drawingRangeLayout;

  @NonNull
  public final SeekBar drawingRangeSb;

  @NonNull
  public final TextView drawingRangeValue;

  @NonNull
  public final LinearLayout effectsVolumeLayout;

  @NonNull
  public final SeekBar effectsVolumeSb;

  @NonNull
  public final TextView effectsVolumeValue;

  @NonNull
  public final LinearLayout familiesVisibilityLayout;

  @NonNull
  public final SwitchCompat familiesVisibilityTB;

  /**
   * The three font RelativeLayouts are kept as separate fields with no shared selection state, so
   * any one-of-three choice among them has to be tracked by the caller.
   */
  @NonNull
  public final RelativeLayout fontBig;

  @NonNull
  public final RelativeLayout fontDefault;

  @NonNull
  public final RelativeLayout fontMedium;

  @NonNull
  public final LinearLayout fontSizeLayout;

  @NonNull
  public final LinearLayout fpsCounterLayout;

  @NonNull
  public final SwitchCompat fpsCounterTB;

  @NonNull
  public final LinearLayout generalSoundLayout;

  @NonNull
  public final SeekBar generalSoundSb;

  @NonNull
  public final TextView generalSoundValue;

  @NonNull
  public final RelativeLayout graphics;

  @NonNull
  public final LinearLayout graphicsLayout;

  @NonNull
  public final LinearLayout hudVisibilityLayout;

  @NonNull
  public final SwitchCompat hudVisibilityTB;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout maxFPSLayout;

  @NonNull
  public final SeekBar maxFPSSb;

  @NonNull
  public final TextView maxFPSValue;

  @NonNull
  public final LinearLayout nicksVisibilityLayout;

  @NonNull
  public final SwitchCompat nicksVisibilityTB;

  /**
   * Like the other RelativeLayout fields, these two are stored only as references; this class
   * attaches no listeners or behavior to them.
   */
  @NonNull
  public final RelativeLayout reinstall;

  @NonNull
  public final RelativeLayout reset;

  @NonNull
  public final LinearLayout resolutionLayout;

  @NonNull
  public final SeekBar resolutionSb;

  @NonNull
  public final TextView resolutionValue;

  @NonNull
  public final LinearLayout shadowQualityLayout;

  @NonNull
  public final SeekBar shadowQualitySb;

  @NonNull
  public final TextView shadowQualityValue;

  @NonNull
  public final RelativeLayout sound;

  @NonNull
  public final LinearLayout soundLayout;

  @NonNull
  public final LinearLayout specEffectsLayout;

  @NonNull
  public final SeekBar specEffectsSb;

  @NonNull
  public final TextView specEffectsValue;

  @NonNull
  public final LinearLayout timeVisibilityLayout;

  @NonNull
  public final SwitchCompat timeVisibilityTB;

  /**
   * Declared as TextView, so a subclass such as Button at this id would still bind, since the
   * lookup result only has to be assignable to TextView.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout vegetationQualityLayout;

  @NonNull
  public final SeekBar vegetationQualitySb;

  @NonNull
  public final TextView vegetationQualityValue;

  @NonNull
  public final LinearLayout voiceVolumeLayout;

  @NonNull
  public final SeekBar voiceVolumeSb;

  @NonNull
  public final TextView voiceVolumeValue;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every argument
   * was found under the same root and none is null.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull View back,
      @NonNull LinearLayout bottomButtonsLayout, @NonNull LinearLayout brightnessLayout,
      @NonNull SeekBar brightnessSb, @NonNull TextView brightnessValue,
      @NonNull RelativeLayout buttonLocation, @NonNull LinearLayout buttonLocationLayout,
      @NonNull LinearLayout buttonsLayout, @NonNull LinearLayout carsQualityLayout,
      @NonNull SeekBar carsQualitySb, @NonNull TextView carsQualityValue,
      @NonNull LinearLayout chatVisibilityLayout, @NonNull SwitchCompat chatVisibilityTB,
      @NonNull RelativeLayout control, @NonNull LinearLayout controlLayout,
      @NonNull RelativeLayout controlMethodAutoButtons,
      @NonNull RelativeLayout controlMethodAutoJoyStick,
      @NonNull LinearLayout controlMethodAutoLayout, @NonNull LinearLayout drawingRangeLayout,
      @NonNull SeekBar drawingRangeSb, @NonNull TextView drawingRangeValue,
      @NonNull LinearLayout effectsVolumeLayout, @NonNull SeekBar effectsVolumeSb,
      @NonNull TextView effectsVolumeValue, @NonNull LinearLayout familiesVisibilityLayout,
      @NonNull SwitchCompat familiesVisibilityTB, @NonNull RelativeLayout fontBig,
      @NonNull RelativeLayout fontDefault, @NonNull RelativeLayout fontMedium,
      @NonNull LinearLayout fontSizeLayout, @NonNull LinearLayout fpsCounterLayout,
      @NonNull SwitchCompat fpsCounterTB, @NonNull LinearLayout generalSoundLayout,
      @NonNull SeekBar generalSoundSb, @NonNull TextView generalSoundValue,
      @NonNull RelativeLayout graphics, @NonNull LinearLayout graphicsLayout,
      @NonNull LinearLayout hudVisibilityLayout, @NonNull SwitchCompat hudVisibilityTB,
      @NonNull RelativeLayout main, @NonNull LinearLayout mainLayout,
      @NonNull LinearLayout maxFPSLayout, @NonNull SeekBar maxFPSSb, @NonNull TextView maxFPSValue,
      @NonNull LinearLayout nicksVisibilityLayout, @NonNull SwitchCompat nicksVisibilityTB,
      @NonNull RelativeLayout reinstall, @NonNull RelativeLayout reset,
      @NonNull LinearLayout resolutionLayout, @NonNull SeekBar resolutionSb,
      @NonNull TextView resolutionValue, @NonNull LinearLayout shadowQualityLayout,
      @NonNull SeekBar shadowQualitySb, @NonNull TextView shadowQualityValue,
      @NonNull RelativeLayout sound, @NonNull LinearLayout soundLayout,
      @NonNull LinearLayout specEffectsLayout, @NonNull SeekBar specEffectsSb,
      @NonNull TextView specEffectsValue, @NonNull LinearLayout timeVisibilityLayout,
      @NonNull SwitchCompat timeVisibilityTB, @NonNull TextView title,
      @NonNull LinearLayout vegetationQualityLayout, @NonNull SeekBar vegetationQualitySb,
      @NonNull TextView vegetationQualityValue, @NonNull LinearLayout voiceVolumeLayout,
      @NonNull SeekBar voiceVolumeSb, @NonNull TextView voiceVolumeValue) {
    // Plain reference assignments: the fields point at the live views inside the inflated tree, so
    // changes made through a field show on screen and vice versa.
    this.rootView = rootView;
    this.back = back;
    this.bottomButtonsLayout = bottomButtonsLayout;
    this.brightnessLayout = brightnessLayout;
    this.brightnessSb = brightnessSb;
    this.brightnessValue = brightnessValue;
    this.buttonLocation = buttonLocation;
    this.buttonLocationLayout = buttonLocationLayout;
    this.buttonsLayout = buttonsLayout;
    this.carsQualityLayout = carsQualityLayout;
    this.carsQualitySb = carsQualitySb;
    this.carsQualityValue = carsQualityValue;
    this.chatVisibilityLayout = chatVisibilityLayout;
    this.chatVisibilityTB = chatVisibilityTB;
    this.control = control;
    this.controlLayout = controlLayout;
    this.controlMethodAutoButtons = controlMethodAutoButtons;
    this.controlMethodAutoJoyStick = controlMethodAutoJoyStick;
    this.controlMethodAutoLayout = controlMethodAutoLayout;
    this.drawingRangeLayout = drawingRangeLayout;
    this.drawingRangeSb = drawingRangeSb;
    this.drawingRangeValue = drawingRangeValue;
    this.effectsVolumeLayout = effectsVolumeLayout;
    this.effectsVolumeSb = effectsVolumeSb;
    this.effectsVolumeValue = effectsVolumeValue;
    this.familiesVisibilityLayout = familiesVisibilityLayout;
    this.familiesVisibilityTB = familiesVisibilityTB;
    this.fontBig = fontBig;
    this.fontDefault = fontDefault;
    this.fontMedium = fontMedium;
    this.fontSizeLayout = fontSizeLayout;
    this.fpsCounterLayout = fpsCounterLayout;
    this.fpsCounterTB = fpsCounterTB;
    this.generalSoundLayout = generalSoundLayout;
    this.generalSoundSb = generalSoundSb;
    this.generalSoundValue = generalSoundValue;
    this.graphics = graphics;
    this.graphicsLayout = graphicsLayout;
    this.hudVisibilityLayout = hudVisibilityLayout;
    this.hudVisibilityTB = hudVisibilityTB;
    this.main = main;
    this.mainLayout = mainLayout;
    this.maxFPSLayout = maxFPSLayout;
    this.maxFPSSb = maxFPSSb;
    this.maxFPSValue = maxFPSValue;
    this.nicksVisibilityLayout = nicksVisibilityLayout;
    this.nicksVisibilityTB = nicksVisibilityTB;
    this.reinstall = reinstall;
    this.reset = reset;
    this.resolutionLayout = resolutionLayout;
    this.resolutionSb = resolutionSb;
    this.resolutionValue = resolutionValue;
    this.shadowQualityLayout = shadowQualityLayout;
    this.shadowQualitySb = shadowQualitySb;
    this.shadowQualityValue = shadowQualityValue;
    this.sound = sound;
    this.soundLayout = soundLayout;
    this.specEffectsLayout = specEffectsLayout;
    this.specEffectsSb = specEffectsSb;
    this.specEffectsValue = specEffectsValue;
    this.timeVisibilityLayout = timeVisibilityLayout;
    this.timeVisibilityTB = timeVisibilityTB;
    this.title = title;
    this.vegetationQualityLayout = vegetationQualityLayout;
    this.vegetationQualitySb = vegetationQualitySb;
    this.vegetationQualityValue = vegetationQualityValue;
    this.voiceVolumeLayout = voiceVolumeLayout;
    this.voiceVolumeSb = voiceVolumeSb;
    this.voiceVolumeValue = voiceVolumeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout on every call; it is the view a host should place on
    // screen, since all other fields live beneath it.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the layout is inflated detached and, per
    // LayoutInflater behavior, without layout params derived from a parent, so the caller must
    // attach the root and supply params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on to the inflater; with false, inflate returns the layout's
    // own root rather than the parent, which is what bind needs, while a non-null parent still
    // lets the root get matching layout params.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Attachment is done by hand after inflation instead; a true flag requires a non-null parent,
    // because parent.addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view surfaces here as the exception thrown by bind, so both inflate overloads
    // fail the same way on an incomplete layout.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed and can be turned into the error message below.
    int id;
    // Each step below stores its id in id before searching, then leaves the block on a null
    // result; the first missing id in this order is the one reported, even when later ids are also
    // absent.
    missingId: {
      // Lookups use the resource ids from R, so renaming or deleting a view id in the layout
      // breaks this code at compile time rather than silently skipping the field.
      id = R.id.back;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null if
      // rootView is not a ViewGroup, in which case this first check already ends the search.
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        // A null result means the id is absent from this tree, which bind treats as fatal, because
        // every field of the binding is declared non-null.
        break missingId;
      }

      id = R.id.bottomButtonsLayout;
      LinearLayout bottomButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsLayout == null) {
        break missingId;
      }

      id = R.id.brightnessLayout;
      LinearLayout brightnessLayout = ViewBindings.findChildViewById(rootView, id);
      if (brightnessLayout == null) {
        break missingId;
      }

      id = R.id.brightnessSb;
      // The generic return type is cast to SeekBar at this assignment, so a view of another class
      // under this id throws ClassCastException here instead of taking the missing-id path.
      SeekBar brightnessSb = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSb == null) {
        break missingId;
      }

      id = R.id.brightnessValue;
      TextView brightnessValue = ViewBindings.findChildViewById(rootView, id);
      if (brightnessValue == null) {
        break missingId;
      }

      id = R.id.buttonLocation;
      RelativeLayout buttonLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocation == null) {
        break missingId;
      }

      id = R.id.buttonLocationLayout;
      LinearLayout buttonLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocationLayout == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.carsQualityLayout;
      LinearLayout carsQualityLayout = ViewBindings.findChildViewById(rootView, id);
      if (carsQualityLayout == null) {
        break missingId;
      }

      id = R.id.carsQualitySb;
      SeekBar carsQualitySb = ViewBindings.findChildViewById(rootView, id);
      if (carsQualitySb == null) {
        break missingId;
      }

      id = R.id.carsQualityValue;
      TextView carsQualityValue = ViewBindings.findChildViewById(rootView, id);
      if (carsQualityValue == null) {
        break missingId;
      }

      id = R.id.chatVisibilityLayout;
      LinearLayout chatVisibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatVisibilityLayout == null) {
        break missingId;
      }

      id = R.id.chatVisibilityTB;
      // A platform Switch placed at this id would fail the cast, since SwitchCompat and the
      // framework Switch are separate classes; the layout must use SwitchCompat or a subclass.
      SwitchCompat chatVisibilityTB = ViewBindings.findChildViewById(rootView, id);
      if (chatVisibilityTB == null) {
        break missingId;
      }

      id = R.id.control;
      RelativeLayout control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.controlLayout;
      LinearLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.controlMethodAutoButtons;
      RelativeLayout controlMethodAutoButtons = ViewBindings.findChildViewById(rootView, id);
      if (controlMethodAutoButtons == null) {
        break missingId;
      }

      id = R.id.controlMethodAutoJoyStick;
      RelativeLayout controlMethodAutoJoyStick = ViewBindings.findChildViewById(rootView, id);
      if (controlMethodAutoJoyStick == null) {
        break missingId;
      }

      id = R.id.controlMethodAutoLayout;
      LinearLayout controlMethodAutoLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlMethodAutoLayout == null) {
        break missingId;
      }

      id = R.id.drawingRangeLayout;
      LinearLayout drawingRangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawingRangeLayout == null) {
        break missingId;
      }

      id = R.id.drawingRangeSb;
      SeekBar drawingRangeSb = ViewBindings.findChildViewById(rootView, id);
      if (drawingRangeSb == null) {
        break missingId;
      }

      id = R.id.drawingRangeValue;
      TextView drawingRangeValue = ViewBindings.findChildViewById(rootView, id);
      if (drawingRangeValue == null) {
        break missingId;
      }

      id = R.id.effectsVolumeLayout;
      LinearLayout effectsVolumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (effectsVolumeLayout == null) {
        break missingId;
      }

      id = R.id.effectsVolumeSb;
      SeekBar effectsVolumeSb = ViewBindings.findChildViewById(rootView, id);
      if (effectsVolumeSb == null) {
        break missingId;
      }

      id = R.id.effectsVolumeValue;
      TextView effectsVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (effectsVolumeValue == null) {
        break missingId;
      }

      id = R.id.familiesVisibilityLayout;
      LinearLayout familiesVisibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (familiesVisibilityLayout == null) {
        break missingId;
      }

      id = R.id.familiesVisibilityTB;
      SwitchCompat familiesVisibilityTB = ViewBindings.findChildViewById(rootView, id);
      if (familiesVisibilityTB == null) {
        break missingId;
      }

      id = R.id.fontBig;
      RelativeLayout fontBig = ViewBindings.findChildViewById(rootView, id);
      if (fontBig == null) {
        break missingId;
      }

      id = R.id.fontDefault;
      RelativeLayout fontDefault = ViewBindings.findChildViewById(rootView, id);
      if (fontDefault == null) {
        break missingId;
      }

      id = R.id.fontMedium;
      RelativeLayout fontMedium = ViewBindings.findChildViewById(rootView, id);
      if (fontMedium == null) {
        break missingId;
      }

      id = R.id.fontSizeLayout;
      LinearLayout fontSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeLayout == null) {
        break missingId;
      }

      id = R.id.fpsCounterLayout;
      LinearLayout fpsCounterLayout = ViewBindings.findChildViewById(rootView, id);
      if (fpsCounterLayout == null) {
        break missingId;
      }

      id = R.id.fpsCounterTB;
      SwitchCompat fpsCounterTB = ViewBindings.findChildViewById(rootView, id);
      if (fpsCounterTB == null) {
        break missingId;
      }

      id = R.id.generalSoundLayout;
      LinearLayout generalSoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (generalSoundLayout == null) {
        break missingId;
      }

      id = R.id.generalSoundSb;
      SeekBar generalSoundSb = ViewBindings.findChildViewById(rootView, id);
      if (generalSoundSb == null) {
        break missingId;
      }

      id = R.id.generalSoundValue;
      TextView generalSoundValue = ViewBindings.findChildViewById(rootView, id);
      if (generalSoundValue == null) {
        break missingId;
      }

      id = R.id.graphics;
      RelativeLayout graphics = ViewBindings.findChildViewById(rootView, id);
      if (graphics == null) {
        break missingId;
      }

      id = R.id.graphicsLayout;
      LinearLayout graphicsLayout = ViewBindings.findChildViewById(rootView, id);
      if (graphicsLayout == null) {
        break missingId;
      }

      id = R.id.hudVisibilityLayout;
      LinearLayout hudVisibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (hudVisibilityLayout == null) {
        break missingId;
      }

      id = R.id.hudVisibilityTB;
      SwitchCompat hudVisibilityTB = ViewBindings.findChildViewById(rootView, id);
      if (hudVisibilityTB == null) {
        break missingId;
      }

      id = R.id.main;
      RelativeLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.maxFPSLayout;
      LinearLayout maxFPSLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxFPSLayout == null) {
        break missingId;
      }

      id = R.id.maxFPSSb;
      // Same pattern as the other sliders: a SeekBar subclass such as AppCompatSeekBar is
      // assignable and binds without error.
      SeekBar maxFPSSb = ViewBindings.findChildViewById(rootView, id);
      if (maxFPSSb == null) {
        break missingId;
      }

      id = R.id.maxFPSValue;
      TextView maxFPSValue = ViewBindings.findChildViewById(rootView, id);
      if (maxFPSValue == null) {
        break missingId;
      }

      id = R.id.nicksVisibilityLayout;
      LinearLayout nicksVisibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicksVisibilityLayout == null) {
        break missingId;
      }

      id = R.id.nicksVisibilityTB;
      SwitchCompat nicksVisibilityTB = ViewBindings.findChildViewById(rootView, id);
      if (nicksVisibilityTB == null) {
        break missingId;
      }

      id = R.id.reinstall;
      RelativeLayout reinstall = ViewBindings.findChildViewById(rootView, id);
      if (reinstall == null) {
        break missingId;
      }

      id = R.id.reset;
      RelativeLayout reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.resolutionLayout;
      LinearLayout resolutionLayout = ViewBindings.findChildViewById(rootView, id);
      if (resolutionLayout == null) {
        break missingId;
      }

      id = R.id.resolutionSb;
      SeekBar resolutionSb = ViewBindings.findChildViewById(rootView, id);
      if (resolutionSb == null) {
        break missingId;
      }

      id = R.id.resolutionValue;
      TextView resolutionValue = ViewBindings.findChildViewById(rootView, id);
      if (resolutionValue == null) {
        break missingId;
      }

      id = R.id.shadowQualityLayout;
      LinearLayout shadowQualityLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowQualityLayout == null) {
        break missingId;
      }

      id = R.id.shadowQualitySb;
      SeekBar shadowQualitySb = ViewBindings.findChildViewById(rootView, id);
      if (shadowQualitySb == null) {
        break missingId;
      }

      id = R.id.shadowQualityValue;
      TextView shadowQualityValue = ViewBindings.findChildViewById(rootView, id);
      if (shadowQualityValue == null) {
        break missingId;
      }

      id = R.id.sound;
      RelativeLayout sound = ViewBindings.findChildViewById(rootView, id);
      if (sound == null) {
        break missingId;
      }

      id = R.id.soundLayout;
      LinearLayout soundLayout = ViewBindings.findChildViewById(rootView, id);
      if (soundLayout == null) {
        break missingId;
      }

      id = R.id.specEffectsLayout;
      LinearLayout specEffectsLayout = ViewBindings.findChildViewById(rootView, id);
      if (specEffectsLayout == null) {
        break missingId;
      }

      id = R.id.specEffectsSb;
      SeekBar specEffectsSb = ViewBindings.findChildViewById(rootView, id);
      if (specEffectsSb == null) {
        break missingId;
      }

      id = R.id.specEffectsValue;
      TextView specEffectsValue = ViewBindings.findChildViewById(rootView, id);
      if (specEffectsValue == null) {
        break missingId;
      }

      id = R.id.timeVisibilityLayout;
      LinearLayout timeVisibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeVisibilityLayout == null) {
        break missingId;
      }

      id = R.id.timeVisibilityTB;
      SwitchCompat timeVisibilityTB = ViewBindings.findChildViewById(rootView, id);
      if (timeVisibilityTB == null) {
        break missingId;
      }

      id = R.id.title;
      // A TextView-derived widget here, for example a Button, passes both the null check and the
      // assignment, so this check only proves that some TextView exists.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vegetationQualityLayout;
      LinearLayout vegetationQualityLayout = ViewBindings.findChildViewById(rootView, id);
      if (vegetationQualityLayout == null) {
        break missingId;
      }

      id = R.id.vegetationQualitySb;
      SeekBar vegetationQualitySb = ViewBindings.findChildViewById(rootView, id);
      if (vegetationQualitySb == null) {
        break missingId;
      }

      id = R.id.vegetationQualityValue;
      TextView vegetationQualityValue = ViewBindings.findChildViewById(rootView, id);
      if (vegetationQualityValue == null) {
        break missingId;
      }

      id = R.id.voiceVolumeLayout;
      LinearLayout voiceVolumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceVolumeLayout == null) {
        break missingId;
      }

      id = R.id.voiceVolumeSb;
      SeekBar voiceVolumeSb = ViewBindings.findChildViewById(rootView, id);
      if (voiceVolumeSb == null) {
        break missingId;
      }

      id = R.id.voiceVolumeValue;
      TextView voiceVolumeValue = ViewBindings.findChildViewById(rootView, id);
      // This is the last required id; reaching the return below means every lookup in the block
      // found its view.
      if (voiceVolumeValue == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order; several neighbors share a type, so
      // swapping, say, two LinearLayout arguments would compile and silently bind the wrong views,
      // and the cast of rootView throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, back, bottomButtonsLayout,
          brightnessLayout, brightnessSb, brightnessValue, buttonLocation, buttonLocationLayout,
          buttonsLayout, carsQualityLayout, carsQualitySb, carsQualityValue, chatVisibilityLayout,
          chatVisibilityTB, control, controlLayout, controlMethodAutoButtons,
          controlMethodAutoJoyStick, controlMethodAutoLayout, drawingRangeLayout, drawingRangeSb,
          drawingRangeValue, effectsVolumeLayout, effectsVolumeSb, effectsVolumeValue,
          familiesVisibilityLayout, familiesVisibilityTB, fontBig, fontDefault, fontMedium,
          fontSizeLayout, fpsCounterLayout, fpsCounterTB, generalSoundLayout, generalSoundSb,
          generalSoundValue, graphics, graphicsLayout, hudVisibilityLayout, hudVisibilityTB, main,
          mainLayout, maxFPSLayout, maxFPSSb, maxFPSValue, nicksVisibilityLayout,
          nicksVisibilityTB, reinstall, reset, resolutionLayout, resolutionSb, resolutionValue,
          shadowQualityLayout, shadowQualitySb, shadowQualityValue, sound, soundLayout,
          specEffectsLayout, specEffectsSb, specEffectsValue, timeVisibilityLayout,
          timeVisibilityTB, title, vegetationQualityLayout, vegetationQualitySb,
          vegetationQualityValue, voiceVolumeLayout, voiceVolumeSb, voiceVolumeValue);
    }
    // Reached only through a break; getResourceName turns the int id into the package:type/entry
    // form, so a missing title view would be reported as com.belnevio.mobile:id/title rather than
    // as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so that bind's non-null return type holds; the exception
    // propagates unchanged through both inflate overloads to whoever requested the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
