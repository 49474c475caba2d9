/*
 * Binds the samp_playerlist_generic layout, whose root is a RelativeLayout, to typed fields for
 * five TextViews and a RecyclerView. inflate creates the tree and passes its root to bind. bind
 * looks up each child by id in field order and builds the binding only when all six are present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.belnevio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnevio.mobile.R;

public final class SampPlayerlistGenericBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idtag;

  @NonNull
  public final TextView nicktag;

  @NonNull
  public final TextView pingtag;

  /**
   * Exposed as found; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView scoretag;

  @NonNull
  public final TextView tabtitle;

  private SampPlayerlistGenericBinding(@NonNull RelativeLayout rootView, @NonNull TextView idtag,
      @NonNull TextView nicktag, @NonNull TextView pingtag, @NonNull RecyclerView recyclerView,
      @NonNull TextView scoretag, @NonNull TextView tabtitle) {
    this.rootView = rootView;
    this.idtag = idtag;
    this.nicktag = nicktag;
    this.pingtag = pingtag;
    this.recyclerView = recyclerView;
    this.scoretag = scoretag;
    this.tabtitle = tabtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SampPlayerlistGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampPlayerlistGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and then attaches through addView. The View passed to
    // bind is therefore the layout root, never parent. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.samp_playerlist_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SampPlayerlistGenericBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it names the first missing view. For
    // example, a layout lacking pingtag passes idtag and nicktag, then breaks with id equal to
    // R.id.pingtag.
    missingId: {
      id = R.id.idtag;
      TextView idtag = ViewBindings.findChildViewById(rootView, id);
      if (idtag == null) {
        break missingId;
      }

      id = R.id.nicktag;
      TextView nicktag = ViewBindings.findChildViewById(rootView, id);
      if (nicktag == null) {
        break missingId;
      }

      id = R.id.pingtag;
      TextView pingtag = ViewBindings.findChildViewById(rootView, id);
      if (pingtag == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scoretag;
      TextView scoretag = ViewBindings.findChildViewById(rootView, id);
      if (scoretag == null) {
        break missingId;
      }

      id = R.id.tabtitle;
      TextView tabtitle = ViewBindings.findChildViewById(rootView, id);
      if (tabtitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other root class throws
      // ClassCastException here, after every lookup has succeeded.
      return new SampPlayerlistGenericBinding((RelativeLayout) rootView, idtag, nicktag, pingtag,
          recyclerView, scoretag, tabtitle);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form of id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
