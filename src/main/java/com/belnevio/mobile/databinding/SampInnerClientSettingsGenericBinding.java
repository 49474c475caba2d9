/*
 * Binds the widgets of the samp_inner_client_settings_generic layout to typed fields. inflate
 * builds the view tree from the layout and hands its root to bind. bind looks up each required
 * child by id and passes them all to the private constructor. A binding object therefore exists
 * only when all 37 child views were found; otherwise bind throws, naming the first id it could not
 * find. Callers read the public final fields to reach the seek bars, text views, buttons and
 * switch, and use getRoot to place the whole tree on screen.
 */
package com.belnevio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnevio.mobile.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The class is final
 * and its constructor private, so instances come only from bind, directly or through inflate.
 */
public final class SampInnerClientSettingsGenericBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout. It is returned by getRoot and never
   * replaced.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgIcs;

  @NonNull
  public final TextView infoActionKeysPos;

  @NonNull
  public final TextView infoChatInputPos;

  @NonNull
  public final TextView infoChatInputSize;

  @NonNull
  public final TextView infoChatPos;

  @NonNull
  public final TextView infoChatSize;

  @NonNull
  public final TextView infoDialogInputMult;

  /**
   * The buttons and the switch are handed out as found. This class attaches no listeners, so click
   * and change handling belongs to whoever holds the binding.
   */
  @NonNull
  public final Button resetIcsBtn;

  @NonNull
  public final Button saveIcsBtn;

  /**
   * This class sets no range, progress or listener on any seek bar; it only exposes the instances
   * found in the layout.
   */
  @NonNull
  public final SeekBar seekBarActionKeysPosX;

  @NonNull
  public final SeekBar seekBarActionKeysPosY;

  @NonNull
  public final SeekBar seekBarChatFontSize;

  @NonNull
  public final SeekBar seekBarChatInputPosX;

  @NonNull
  public final SeekBar seekBarChatInputPosY;

  @NonNull
  public final SeekBar seekBarChatInputSizeX;

  @NonNull
  public final SeekBar seekBarChatInputSizeY;

  @NonNull
  public final SeekBar seekBarChatPosX;

  @NonNull
  public final SeekBar seekBarChatPosY;

  @NonNull
  public final SeekBar seekBarChatSizeX;

  @NonNull
  public final SeekBar seekBarChatSizeY;

  @NonNull
  public final SeekBar seekBarDialogInputMult;

  @NonNull
  public final Switch switchTimestamp;

  @NonNull
  public final TextView textViewActionKeysPosX;

  @NonNull
  public final TextView textViewActionKeysPosY;

  @NonNull
  public final TextView textViewChatFontSize;

  @NonNull
  public final TextView textViewChatInputPosX;

  @NonNull
  public final TextView textViewChatInputPosY;

  @NonNull
  public final TextView textViewChatInputSizeX;

  @NonNull
  public final TextView textViewChatInputSizeY;

  @NonNull
  public final TextView textViewChatPosX;

  @NonNull
  public final TextView textViewChatPosY;

  @NonNull
  public final TextView textViewChatSizeX;

  @NonNull
  public final TextView textViewChatSizeY;

  @NonNull
  public final TextView textViewDialogInputMult;

  @NonNull
  public final TextView textViewTimestamp;

  @NonNull
  public final TextView titleIcs;

  @NonNull
  public final LinearLayout titleIcsBg;

  /**
   * Only stores the references in parameter order. It does no null checks of its own and relies on
   * bind having checked each view first.
   */
  private SampInnerClientSettingsGenericBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bgIcs, @NonNull TextView infoActionKeysPos,
      @NonNull TextView infoChatInputPos, @NonNull TextView infoChatInputSize,
      @NonNull TextView infoChatPos, @NonNull TextView infoChatSize,
      @NonNull TextView infoDialogInputMult, @NonNull Button resetIcsBtn,
      @NonNull Button saveIcsBtn, @NonNull SeekBar seekBarActionKeysPosX,
      @NonNull SeekBar seekBarActionKeysPosY, @NonNull SeekBar seekBarChatFontSize,
      @NonNull SeekBar seekBarChatInputPosX, @NonNull SeekBar seekBarChatInputPosY,
      @NonNull SeekBar seekBarChatInputSizeX, @NonNull SeekBar seekBarChatInputSizeY,
      @NonNull SeekBar seekBarChatPosX, @NonNull SeekBar seekBarChatPosY,
      @NonNull SeekBar seekBarChatSizeX, @NonNull SeekBar seekBarChatSizeY,
      @NonNull SeekBar seekBarDialogInputMult, @NonNull Switch switchTimestamp,
      @NonNull TextView textViewActionKeysPosX, @NonNull TextView textViewActionKeysPosY,
      @NonNull TextView textViewChatFontSize, @NonNull TextView textViewChatInputPosX,
      @NonNull TextView textViewChatInputPosY, @NonNull TextView textViewChatInputSizeX,
      @NonNull TextView textViewChatInputSizeY, @NonNull TextView textViewChatPosX,
      @NonNull TextView textViewChatPosY, @NonNull TextView textViewChatSizeX,
      @NonNull TextView textViewChatSizeY, @NonNull TextView textViewDialogInputMult,
      @NonNull TextView textViewTimestamp, @NonNull TextView titleIcs,
      @NonNull LinearLayout titleIcsBg) {
    this.rootView = rootView;
    this.bgIcs = bgIcs;
    this.infoActionKeysPos = infoActionKeysPos;
    this.infoChatInputPos = infoChatInputPos;
    this.infoChatInputSize = infoChatInputSize;
    this.infoChatPos = infoChatPos;
    this.infoChatSize = infoChatSize;
    this.infoDialogInputMult = infoDialogInputMult;
    this.resetIcsBtn = resetIcsBtn;
    this.saveIcsBtn = saveIcsBtn;
    this.seekBarActionKeysPosX = seekBarActionKeysPosX;
    this.seekBarActionKeysPosY = seekBarActionKeysPosY;
    this.seekBarChatFontSize = seekBarChatFontSize;
    this.seekBarChatInputPosX = seekBarChatInputPosX;
    this.seekBarChatInputPosY = seekBarChatInputPosY;
    this.seekBarChatInputSizeX = seekBarChatInputSizeX;
    this.seekBarChatInputSizeY = seekBarChatInputSizeY;
    this.seekBarChatPosX = seekBarChatPosX;
    this.seekBarChatPosY = seekBarChatPosY;
    this.seekBarChatSizeX = seekBarChatSizeX;
    this.seekBarChatSizeY = seekBarChatSizeY;
    this.seekBarDialogInputMult = seekBarDialogInputMult;
    this.switchTimestamp = switchTimestamp;
    this.textViewActionKeysPosX = textViewActionKeysPosX;
    this.textViewActionKeysPosY = textViewActionKeysPosY;
    this.textViewChatFontSize = textViewChatFontSize;
    this.textViewChatInputPosX = textViewChatInputPosX;
    this.textViewChatInputPosY = textViewChatInputPosY;
    this.textViewChatInputSizeX = textViewChatInputSizeX;
    this.textViewChatInputSizeY = textViewChatInputSizeY;
    this.textViewChatPosX = textViewChatPosX;
    this.textViewChatPosY = textViewChatPosY;
    this.textViewChatSizeX = textViewChatSizeX;
    this.textViewChatSizeY = textViewChatSizeY;
    this.textViewDialogInputMult = textViewDialogInputMult;
    this.textViewTimestamp = textViewTimestamp;
    this.titleIcs = titleIcs;
    this.titleIcsBg = titleIcsBg;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to LinearLayout, so callers get the
   * concrete root class without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached. The
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static SampInnerClientSettingsGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampInnerClientSettingsGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so that the returned View is the layout's own root
    // rather than parent. A non-null parent still supplies layout params for that root. Attaching
    // is then done by addView, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.samp_inner_client_settings_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated tree, so a layout lacking an expected id fails at this
    // call with the exception from bind.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, such as an existing view. rootView must be a
   * LinearLayout because of the cast in the final constructor call. A different root class fails
   * with ClassCastException, but only after all lookups have succeeded.
   */
  @NonNull
  public static SampInnerClientSettingsGenericBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break it holds the id of the view that was not
    // found. Execution cannot run off the end of this block, because its last statement returns.
    // Any code after the block is therefore reached only through a break.
    missingId: {
      id = R.id.bg_ics;
      // findChildViewById searches below rootView rather than rootView itself. Its result is cast
      // to the declared type at the assignment, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      LinearLayout bgIcs = ViewBindings.findChildViewById(rootView, id);
      if (bgIcs == null) {
        break missingId;
      }

      id = R.id.infoActionKeysPos;
      TextView infoActionKeysPos = ViewBindings.findChildViewById(rootView, id);
      if (infoActionKeysPos == null) {
        break missingId;
      }

      id = R.id.infoChatInputPos;
      TextView infoChatInputPos = ViewBindings.findChildViewById(rootView, id);
      if (infoChatInputPos == null) {
        break missingId;
      }

      id = R.id.infoChatInputSize;
      TextView infoChatInputSize = ViewBindings.findChildViewById(rootView, id);
      if (infoChatInputSize == null) {
        break missingId;
      }

      id = R.id.infoChatPos;
      TextView infoChatPos = ViewBindings.findChildViewById(rootView, id);
      if (infoChatPos == null) {
        break missingId;
      }

      id = R.id.infoChatSize;
      TextView infoChatSize = ViewBindings.findChildViewById(rootView, id);
      if (infoChatSize == null) {
        break missingId;
      }

      id = R.id.infoDialogInputMult;
      TextView infoDialogInputMult = ViewBindings.findChildViewById(rootView, id);
      if (infoDialogInputMult == null) {
        break missingId;
      }

      id = R.id.reset_ics_btn;
      Button resetIcsBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetIcsBtn == null) {
        break missingId;
      }

      id = R.id.save_ics_btn;
      Button saveIcsBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveIcsBtn == null) {
        break missingId;
      }

      id = R.id.seekBarActionKeysPosX;
      SeekBar seekBarActionKeysPosX = ViewBindings.findChildViewById(rootView, id);
      if (seekBarActionKeysPosX == null) {
        break missingId;
      }

      id = R.id.seekBarActionKeysPosY;
      SeekBar seekBarActionKeysPosY = ViewBindings.findChildViewById(rootView, id);
      if (seekBarActionKeysPosY == null) {
        break missingId;
      }

      id = R.id.seekBarChatFontSize;
      SeekBar seekBarChatFontSize = ViewBindings.findChildViewById(rootView, id);
      if (seekBarChatFontSize == null) {
        break missingId;
      }

      id = R.id.seekBarChatInputPosX;
      SeekBar seekBarChatInputPosX = ViewBindings.findChildViewById(rootView, id);
      if (seekBarChatInputPosX == null) {
        break missingId;
      }

      id = R.id.seekBarChatInputPosY;
      SeekBar seekBarChatInputPosY = ViewBindings.findChildViewById(rootView, id);
      if (seekBarChatInputPosY == null) {
        break missingId;
      }

      id = R.id.seekBarChatInputSizeX;
      SeekBar seekBarChatInputSizeX = ViewBindings.findChildViewById(rootView, id);
      if (seekBarChatInputSizeX == null) {
        break missingId;
      }

      id = R.id.seekBarChatInputSizeY;
      SeekBar seekBarChatInputSizeY = ViewBindings.findChildViewById(rootView, id);
      if (seekBarChatInputSizeY == null) {
        break missingId;
      }

      id = R.id.seekBarChatPosX;
      SeekBar seekBarChatPosX = ViewBindings.findChildViewById(rootView, id);
      if (seekBarChatPosX == null) {
        break missingId;
      }

      id = R.id.seekBarChatPosY;
      SeekBar seekBarChatPosY = ViewBindings.findChildViewById(rootView, id);
      if (seekBarChatPosY == null) {
        break missingId;
      }

      id = R.id.seekBarChatSizeX;
      SeekBar seekBarChatSizeX = ViewBindings.findChildViewById(rootView, id);
      if (seekBarChatSizeX == null) {
        break missingId;
      }

      id = R.id.seekBarChatSizeY;
      SeekBar seekBarChatSizeY = ViewBindings.findChildViewById(rootView, id);
      if (seekBarChatSizeY == null) {
        break missingId;
      }

      id = R.id.seekBarDialogInputMult;
      SeekBar seekBarDialogInputMult = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDialogInputMult == null) {
        break missingId;
      }

      // Typed as android.widget.Switch, so the element with this id in the layout must be that
      // class or a subclass. Otherwise the assignment throws ClassCastException.
      id = R.id.switchTimestamp;
      Switch switchTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (switchTimestamp == null) {
        break missingId;
      }

      id = R.id.textViewActionKeysPosX;
      TextView textViewActionKeysPosX = ViewBindings.findChildViewById(rootView, id);
      if (textViewActionKeysPosX == null) {
        break missingId;
      }

      id = R.id.textViewActionKeysPosY;
      TextView textViewActionKeysPosY = ViewBindings.findChildViewById(rootView, id);
      if (textViewActionKeysPosY == null) {
        break missingId;
      }

      id = R.id.textViewChatFontSize;
      TextView textViewChatFontSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewChatFontSize == null) {
        break missingId;
      }

      id = R.id.textViewChatInputPosX;
      TextView textViewChatInputPosX = ViewBindings.findChildViewById(rootView, id);
      if (textViewChatInputPosX == null) {
        break missingId;
      }

      id = R.id.textViewChatInputPosY;
      TextView textViewChatInputPosY = ViewBindings.findChildViewById(rootView, id);
      if (textViewChatInputPosY == null) {
        break missingId;
      }

      id = R.id.textViewChatInputSizeX;
      TextView textViewChatInputSizeX = ViewBindings.findChildViewById(rootView, id);
      if (textViewChatInputSizeX == null) {
        break missingId;
      }

      id = R.id.textViewChatInputSizeY;
      TextView textViewChatInputSizeY = ViewBindings.findChildViewById(rootView, id);
      if (textViewChatInputSizeY == null) {
        break missingId;
      }

      id = R.id.textViewChatPosX;
      TextView textViewChatPosX = ViewBindings.findChildViewById(rootView, id);
      if (textViewChatPosX == null) {
        break missingId;
      }

      id = R.id.textViewChatPosY;
      TextView textViewChatPosY = ViewBindings.findChildViewById(rootView, id);
      if (textViewChatPosY == null) {
        break missingId;
      }

      id = R.id.textViewChatSizeX;
      TextView textViewChatSizeX = ViewBindings.findChildViewById(rootView, id);
      if (textViewChatSizeX == null) {
        break missingId;
      }

      id = R.id.textViewChatSizeY;
      TextView textViewChatSizeY = ViewBindings.findChildViewById(rootView, id);
      if (textViewChatSizeY == null) {
        break missingId;
      }

      id = R.id.textViewDialogInputMult;
      TextView textViewDialogInputMult = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogInputMult == null) {
        break missingId;
      }

      id = R.id.textViewTimestamp;
      TextView textViewTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimestamp == null) {
        break missingId;
      }

      id = R.id.title_ics;
      TextView titleIcs = ViewBindings.findChildViewById(rootView, id);
      if (titleIcs == null) {
        break missingId;
      }

      // This is the last lookup. If only title_ics_bg is absent, all 36 earlier views were found,
      // id equals R.id.title_ics_bg, and the exception names title_ics_bg.
      id = R.id.title_ics_bg;
      LinearLayout titleIcsBg = ViewBindings.findChildViewById(rootView, id);
      if (titleIcsBg == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Most of them share the
      // types TextView or SeekBar, so swapping two of the same type would still compile and bind
      // the wrong widget to a field.
      return new SampInnerClientSettingsGenericBinding((LinearLayout) rootView, bgIcs,
          infoActionKeysPos, infoChatInputPos, infoChatInputSize, infoChatPos, infoChatSize,
          infoDialogInputMult, resetIcsBtn, saveIcsBtn, seekBarActionKeysPosX, seekBarActionKeysPosY,
          seekBarChatFontSize, seekBarChatInputPosX, seekBarChatInputPosY, seekBarChatInputSizeX,
          seekBarChatInputSizeY, seekBarChatPosX, seekBarChatPosY, seekBarChatSizeX, seekBarChatSizeY,
          seekBarDialogInputMult, switchTimestamp, textViewActionKeysPosX, textViewActionKeysPosY,
          textViewChatFontSize, textViewChatInputPosX, textViewChatInputPosY, textViewChatInputSizeX,
          textViewChatInputSizeY, textViewChatPosX, textViewChatPosY, textViewChatSizeX,
          textViewChatSizeY, textViewDialogInputMult, textViewTimestamp, titleIcs, titleIcsBg);
    }
    // getResourceName turns the numeric id into package:type/entry form. For example, a missing
    // save_ics_btn yields "<package>:id/save_ics_btn" in the message. If the id is not a known
    // resource, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers that want to handle it must catch
    // that type. Only the first missing view is reported, because the lookups stop at it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
